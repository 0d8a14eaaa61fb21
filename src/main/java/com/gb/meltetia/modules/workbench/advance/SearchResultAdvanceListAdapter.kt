/*
 * Binds each AdvanceInfo to one row of the advance_list_item layout. The page mode given at
 * construction picks which date is shown and whether the status chip is visible. The keyCode and
 * keyword pick which one of the three name fields is passed through KeywordUtil.findSearch. The
 * row's orderStatus picks the chip's colours. The fragment changes keyword and keyCode through the
 * two setters and then refreshes the list, so the new values only take effect when rows are bound
 * again.
 */
package com.gb.meltetia.modules.workbench.advance

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import java.util.Locale

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.KeywordUtil
import kotlinx.android.synthetic.main.advance_list_item.view.*

class SearchResultAdvanceListAdapter(
    private val pageStatue: Int,
    private var keyCode: String,
    private var keyword: String?
) : BaseQuickAdapter<AdvanceInfo, BaseViewHolder>(R.layout.advance_list_item), LoadMoreModule {

    // Only stores the value. Rows already on screen keep their old text until they are bound
    // again, which is why the fragment refreshes right after calling this.
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    // Like setKeyword, this does nothing visible until the next bind.
    fun setKeyCode(keyCode: String) {
        this.keyCode = keyCode
    }


    // Runs for every row that is bound or recycled. Each path below sets all three name views, so
    // a recycled holder never keeps text left over from an earlier row.
    override fun convert(helper: BaseViewHolder, item: AdvanceInfo) {
        val view = helper.itemView
        view.ivCheck.visibility = View.GONE
        // Mode 1 shows applyTime and hides the chip. Mode 2 shows approvedTime with the chip
        // visible. Any other value shows approvedTime with the chip hidden.
        when (pageStatue) {
            1 -> {
                view.csbStatue.visibility = View.GONE
                view.tvDateTxt.text = "提交时间"
                view.tvDate.text = item.applyTime
            }

            2 -> {
                view.csbStatue.visibility = View.VISIBLE
                view.tvDateTxt.text = "审批时间"
                view.tvDate.text = item.approvedTime
            }

            else -> {
                view.csbStatue.visibility = View.GONE
                view.tvDateTxt.text = "审批时间"
                view.tvDate.text = item.approvedTime
            }
        }
        // The chip text is filled in every mode, including the modes where the chip is hidden.
        view.csbStatue.text = item.orderStatusDesc
        // A null or empty keyword skips matching, so all three fields show plain text.
        if (!TextUtils.isEmpty(keyword)) {
            // Only "userName" and "stationedName" are matched by name. Every other keyCode falls
            // to the enterprise branch. The contains check is case-sensitive, so keyword "li" does
            // not match "Li Wei", and that row shows plain text.
            when (keyCode) {
                "userName" -> {
                    if (item.userName.contains(keyword!!)) {
                        view.tvName.text = KeywordUtil.findSearch(
                            Color.parseColor("#FFFF730F"),
                            item.userName,
                            keyword!!
                        )
                        view.tvZc.text = item.stationedName
                        view.tvEnterprise.text = item.enterpriseName

                    } else {
                        view.tvName.text = item.userName
                        view.tvZc.text = item.stationedName
                        view.tvEnterprise.text = item.enterpriseName

                    }
                }

                "stationedName" -> {
                    if (item.stationedName.contains(keyword!!)) {
                        view.tvZc.text = KeywordUtil.findSearch(
                            Color.parseColor("#FFFF730F"),
                            item.stationedName,
                            keyword!!
                        )
                        view.tvName.text = item.userName
                        view.tvEnterprise.text = item.enterpriseName
                    } else {
                        view.tvName.text = item.userName
                        view.tvZc.text = item.stationedName
                        view.tvEnterprise.text = item.enterpriseName

                    }
                }

                else -> {
                    if (item.enterpriseName.contains(keyword!!)) {
                        view.tvEnterprise.text = KeywordUtil.findSearch(
                            Color.parseColor("#FFFF730F"),
                            item.enterpriseName,
                            keyword!!
                        )
                        view.tvName.text = item.userName
                        view.tvZc.text = item.stationedName
                    } else {
                        view.tvName.text = item.userName
                        view.tvZc.text = item.stationedName
                        view.tvEnterprise.text = item.enterpriseName
                    }
                }
            }
        } else {
            view.tvName.text = item.userName
            view.tvZc.text = item.stationedName
            view.tvEnterprise.text = item.enterpriseName
        }
        // The amount is shown with two decimal places, so 1234.56 shows as "1234.56".
        view.tvMoney.text = String.format(Locale.US, "%.2f", item.amount)
        // Status 4 and status 2 each get their own fill and text colour pair. Every other status,
        // including null-free unknown values, gets the default pair.
        when (item.orderStatus) {
            4 -> {
                view.csbStatue.setFillColor(Color.parseColor("#E9F8F5"))
                view.csbStatue.setTextColor(Color.parseColor("#FF2BBB9A"))

            }

            2 -> {
                view.csbStatue.setFillColor(Color.parseColor("#FFF1E6"))
                view.csbStatue.setTextColor(Color.parseColor("#FFFF730F"))
            }

            else -> {
                view.csbStatue.setFillColor(Color.parseColor("#F5F5F5"))
                view.csbStatue.setTextColor(Color.parseColor("#FF666666"))
            }
        }


    }
}
