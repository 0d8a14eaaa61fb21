/*
 * Binds a list of job entries for one applicant. Each row shows the job title, a date and two
 * action buttons whose labels and visibility depend on the finalStatus given at construction. Taps
 * on the buttons, the title and the arrow reach the host through the base adapter's child click
 * listener. Long titles are split across two text views: overFlowed waits for layout, measures the
 * first view and moves the text that does not fit into the second.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.v2

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetail
import com.gb.meltetia.widget.CommonShapeButton
import kotlinx.android.synthetic.main.job_apply_details_item.view.*

class JobAdapter(private val finalStatus: String) :
    BaseQuickAdapter<JobApplyDetail.JobDetails, BaseViewHolder>(R.layout.job_apply_details_item) {

    // These ids must be registered here for the host's child click listener to receive taps on
    // them. The first three come from a different package's R class than ivArrow.
    init {
        addChildClickViewIds(
            com.gb.gongwuyuanqiyeduan.R.id.csbOperate1,
            com.gb.gongwuyuanqiyeduan.R.id.csbOperate2,
            com.gb.gongwuyuanqiyeduan.R.id.tvJob1,
            R.id.ivArrow
        )
    }


    // Rows are recycled, so the button visibility is set again on every bind. The status switch
    // runs after the size check, so for "3" and "4" GONE overrides it, and for unmatched values
    // the button labels keep whatever text the row last had.
    override fun convert(helper: BaseViewHolder, item: JobApplyDetail.JobDetails) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.tvJob1).text = item.jobclerk.toString()
            overFlowed(tvJob1, tvJob2)
            findViewById<TextView>(R.id.tvDate).text = item.createDateStr
            // With a single entry the buttons become INVISIBLE, which keeps their space in the
            // row, rather than GONE.
            if (data.size == 1) {
                findViewById<CommonShapeButton>(R.id.csbOperate1).visibility = View.INVISIBLE
                findViewById<CommonShapeButton>(R.id.csbOperate2).visibility = View.INVISIBLE
            } else {
                findViewById<CommonShapeButton>(R.id.csbOperate1).visibility = View.VISIBLE
                findViewById<CommonShapeButton>(R.id.csbOperate2).visibility = View.VISIBLE
            }
            when(finalStatus){
                "1"->{//1.不合适 2.通知面试
                    findViewById<CommonShapeButton>(R.id.csbOperate1).text = "不合适"
                    findViewById<CommonShapeButton>(R.id.csbOperate2).text = "通知面试"
                }
                "2"->{//1.不合适 2.面试通过
                    findViewById<CommonShapeButton>(R.id.csbOperate1).text = "不合适"
                    findViewById<CommonShapeButton>(R.id.csbOperate2).text = "面试通过"
                }
                "3"->{
                    findViewById<CommonShapeButton>(R.id.csbOperate1).visibility = View.GONE
                    findViewById<CommonShapeButton>(R.id.csbOperate2).visibility = View.GONE
                }
                "4"->{
                    findViewById<CommonShapeButton>(R.id.csbOperate1).visibility = View.GONE
                    findViewById<CommonShapeButton>(R.id.csbOperate2).visibility = View.GONE
                }
            }
        }
    }


    // Uses a layout listener because the width is zero until the view has been measured. The check
    // therefore runs once, after the next layout pass following each bind.
    private fun overFlowed(textView: TextView, textView2: TextView) {
        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val paint = textView.paint
                // Removed first so that later layout passes, including one caused by changing
                // textView2 below, do not run the split again.
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val avail = textView.width.toDouble()
                val text = textView.text.toString()
                // For example, a 300px-wide view whose text measures 420px takes the overflow
                // branch, while text measuring 250px hides textView2.
                val textWidth = textView.paint.measureText(text)
                val ellipsize =
                    TextUtils.ellipsize(textView.text.toString(), paint, avail.toFloat(), TextUtils.TruncateAt.END) as String
                // Only text at least as wide as the first line spills over. For an ellipsized
                // "ABC…", index is 3 and tvJob2 gets the text from position 3 to the end.
                if (textWidth >= avail) {
                    //第一行没展示完成
                    val index = TextUtils.indexOf(ellipsize, "…")
                    // If the ellipsized string has no ellipsis character, textView2 keeps its
                    // previous visibility and text.
                    if (index != -1) {
                        textView2.visibility = View.VISIBLE
                        textView2.text = TextUtils.substring(text, index, text.length)
                    }
                } else {
                    //第一行展示完成
                    textView2.visibility = View.GONE
                }
            }
        })

    }
    }
