/*
 * Binds each WorkbenchModule into one mine_item row: the icon comes from a URL or a local
 * drawable, the name is shown, and the description and the arrow and customer-service views depend
 * on the module name. The two verification rows also depend on userState, which setMyUserState
 * stores before redrawing every row. Views are recycled, so each bind resets the description and
 * visibility that a previous item may have set.
 */
package com.gb.meltetia.modules.mine

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.workbench.WorkbenchModule
import com.gb.meltetia.util.glide.GlideUtils

class MineAdapter : BaseQuickAdapter<WorkbenchModule, BaseViewHolder>(R.layout.mine_item),
    LoadMoreModule {

    /**
     * Verification status shared by all rows. It is -1 until setMyUserState is first called and is
     * read only by the two verification branches of convert.
     */
    private var userState: Int = -1
    override fun convert(helper: BaseViewHolder, item: WorkbenchModule) {
        val itemView = helper.itemView
        // An empty or null moduleIcon marks a locally built row, so its drawable resource id is
        // used; otherwise Glide loads the URL into the same ImageView.
        if (TextUtils.isEmpty(item.moduleIcon)) {
            itemView.findViewById<ImageView>(R.id.ic_invitation_friend_iv)
                .setImageResource(item.moduleDrawableIcon)
        } else {
            GlideUtils.load(
                itemView.context,
                item.moduleIcon,
                itemView.findViewById(R.id.ic_invitation_friend_iv)
            )
        }
        itemView.findViewById<TextView>(R.id.tvName).setText(item.moduleName)
        // Cleared first because a recycled holder would otherwise keep the description of a row
        // bound earlier whenever no case below matches this name.
        itemView.findViewById<TextView>(R.id.tvDesc).setText("")

        // Matches the exact names MinePresenter gives its rows, so renaming a row there changes
        // which branch runs here.
        when (item.moduleName) {
            "了解云人事" -> {
                itemView.findViewById<TextView>(R.id.tvDesc).setText("人事/发薪/预支")
            }
            "切换企业身份" -> {
                itemView.findViewById<TextView>(R.id.tvDesc).setText("开启云人事服务")
            }
            "个人实名认证" -> {
                // 1: 已认证, 2: 未通过, 4: 审核中, 其余: 未认证
                when (userState) {
                    UserStatus.Audited -> {
                        itemView.findViewById<TextView>(R.id.tvDesc).setText("已认证")
                        itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
                    }
                    UserStatus.AUDIT_FAILED -> {
                        itemView.findViewById<TextView>(R.id.tvDesc).setText("未通过")
                        itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
                    }
                    UserStatus.UNDER_REVIEW -> {
                        itemView.findViewById<TextView>(R.id.tvDesc).setText("审核中")
                        itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tvDesc).setText("未认证")
                        itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
                    }
                }
            }
            "企业实名认证" -> {
                // Unlike the personal row, this branch leaves the arrow to the block below, which
                // shows it because the name is not 个人实名认证.
                when (userState) {
                    UserStatus.Audited -> {
                        itemView.findViewById<TextView>(R.id.tvDesc).setText("已认证")
                    }
                    UserStatus.AUDIT_FAILED -> {
                        itemView.findViewById<TextView>(R.id.tvDesc).setText("未通过")
                    }
                    UserStatus.UNDER_REVIEW -> {
                        itemView.findViewById<TextView>(R.id.tvDesc).setText("审核中")
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tvDesc).setText("未认证")
                    }
                }
            }
            else -> {

            }
        }

        // Any name containing 客服 (for example 联系客服) shows the call and service-time views and
        // hides the arrow. This runs after the status switch, so its arrow setting wins.
        if (item.moduleName.contains("客服")){
            itemView.findViewById<TextView>(R.id.tvCallService).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvServiceTime).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
        }else{
            itemView.findViewById<TextView>(R.id.tvCallService).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvServiceTime).visibility = View.GONE
            // The personal verification row is skipped so the arrow state chosen in the status
            // switch survives. Every other row gets the arrow back, which undoes a GONE left by
            // recycling.
            if (item.moduleName != "个人实名认证") {
                itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The status lives in the adapter, not in the items, so every row is rebound with
     * notifyDataSetChanged to refresh the verification descriptions.
     */
    fun setMyUserState(state: Int) {
        this.userState = state
        this.notifyDataSetChanged()
    }
}
