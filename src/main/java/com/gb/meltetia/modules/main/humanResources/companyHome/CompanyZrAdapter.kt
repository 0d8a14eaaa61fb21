/*
 * Binds PostOrderInfo rows into company_zr_list_item for a list that supports load-more. Each row
 * shows a title, a summary line, and a price made of two spans. An icon sits before the title only
 * when isAssure() returns 1.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.util.PriceUtils

class CompanyZrAdapter : BaseQuickAdapter<PostOrderInfo,BaseViewHolder>(R.layout.company_zr_list_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: PostOrderInfo) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.tvName).text = item.title
            // Example: city "A", dispatch type "B", a null jobTypeName and 5 recruits give "A | B
            // | | 招5人".
            findViewById<TextView>(R.id.tvDesc).text = "${item.cityName} | ${item.dispatchType} | ${item.jobTypeName ?: ""}| 招${item.recruitQuantity}人"
            // The formatted starting price is bold at sp_15, and the unit text after it is at
            // sp_9; a null unitType adds an empty span.
            findViewById<TextView>(R.id.tvPrice).text = SpanUtils()
                .append(PriceUtils.formatPriceInteger(item.unitPriceFrom.toString()))
                .setFontSize(context.resources.getDimensionPixelSize(R.dimen.sp_15))
                .setBold()
                .append(item.unitType ?: "")
                .setFontSize(context.resources.getDimensionPixelSize(R.dimen.sp_9))
                .create()

            //是否资金托管
            if (item.isAssure() == 1){
                //资金托管
                val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_other_ydb)
                if (drawable != null) {
                    // setCompoundDrawables draws a drawable only at its set bounds, so they are
                    // set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    findViewById<TextView>(R.id.tvName).setCompoundDrawables(drawable,null,null,null)
                }
            }else{
                //其他
                findViewById<TextView>(R.id.tvName).setCompoundDrawables(null,null,null,null)
            }
        }
    }

}
