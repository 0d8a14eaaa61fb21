/*
 * Binds person records to list rows for a BaseQuickAdapter with load-more support. convert builds
 * a one-line summary of sex, age and mobile, picks an icon by addType, and shows the reason row
 * only when failReason has text. Taps on edit, delete and handle are registered as child clicks,
 * so they go to the adapter's child-click listener and are not handled here.
 */
package com.gb.meltetia.modules.peopleinput.v2

import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class InputPeoplePreAdapter :
    BaseQuickAdapter<InputPeoplePreInfo, BaseViewHolder>(R.layout.item_input_people_new), LoadMoreModule {

    init {
        addChildClickViewIds(
            R.id.ivEdit,
            R.id.ivDel,
            R.id.tvHandle
        )
    }

    override fun convert(holder: BaseViewHolder, item: InputPeoplePreInfo) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tvName).text = item.userName
        // Segments join as "sex | age | mobile", and an empty sex is skipped; a record with age 30
        // and no sex or mobile reads "30 | " followed by the orange placeholder.
        val spanUtils = SpanUtils()
        if (!TextUtils.isEmpty(item.sex)) {
            spanUtils.append("${item.sex} | ")
        }
        spanUtils.append("${item.age} | ")
        if (!TextUtils.isEmpty(item.mobile)) {
            spanUtils.append(item.mobile + "")
        } else {
            spanUtils.append("手机号码待完善")
                .setForegroundColor(Color.parseColor("#ffFF730F"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {

                    }

                    // Skipping super stops ClickableSpan from applying its link color and
                    // underline, so the orange foreground set above shows with no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                })
        }
        itemView.findViewById<TextView>(R.id.tvDesc).text = spanUtils.create()
        itemView.findViewById<TextView>(R.id.tvIdCard).text = "身份证号码：" + item.idCard

        // addType 1, 2 and 9 each get their own icon, and every other value falls back to the last
        // one.
        when (item.addType) {
            1 -> {
                itemView.findViewById<ImageView>(R.id.tvTypeInput).setImageResource(R.drawable.ic_ewm_cam)
            }

            2 -> {
                itemView.findViewById<ImageView>(R.id.tvTypeInput).setImageResource(R.drawable.ic_input_cam)
            }

            9 ->{
                itemView.findViewById<ImageView>(R.id.tvTypeInput).setImageResource(R.drawable.ic_img_cam)
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.tvTypeInput).setImageResource(R.drawable.ic_sg_cam)
            }
        }

        if (!TextUtils.isEmpty(item.failReason)) {
            // Visibility is set in both branches because rows are recycled and would otherwise
            // keep an earlier item's state; the handle button appears only when the reason
            // contains the phrase checked here.
            if (item.failReason!!.contains("匹配到报备订单")) {
                itemView.findViewById<TextView>(R.id.tvHandle).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tvHandle).visibility = View.GONE
            }

            itemView.findViewById<LinearLayout>(R.id.llReson).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvTip).text = item.failReason
        } else {
            itemView.findViewById<LinearLayout>(R.id.llReson).visibility = View.GONE
        }
    }
}
