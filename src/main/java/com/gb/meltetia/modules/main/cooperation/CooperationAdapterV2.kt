/*
 * Binds a CooperationEntityV2 order to one list row. The row holds the title with an optional
 * assurance icon, a price span in two sizes, a one-line recruitment summary and a horizontal row
 * of tags. The tags are split from fdXqTags and shown through a new nested CooperationFlagAdapter
 * built on each bind. All tag rows share one orange style, and every tag after the first gets a
 * left gap.
 */
package com.gb.meltetia.modules.main.cooperation

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils

class CooperationAdapterV2 :
    BaseQuickAdapter<CooperationEntityV2, BaseViewHolder>(R.layout.pickorder_management_list_item),
    LoadMoreModule {


    override fun convert(helper: BaseViewHolder, item: CooperationEntityV2) {
        val view = helper.itemView
        view.findViewById<TextView>(R.id.tvTitle).text = item.title
        // The price from unitPriceFrom is drawn at dp_15 and the unit text right after it at dp_9.
        // A null unitType adds nothing.
        view.findViewById<TextView>(R.id.tvMoney).text = SpanUtils()
                .append(PriceUtils.convertPriceSmart(item.unitPriceFrom.toString()))
                .setFontSize(view.context.resources.getDimensionPixelSize(R.dimen.dp_15))
                .append(item.unitType ?: "")
                .setFontSize(view.context.resources.getDimensionPixelSize(R.dimen.dp_9))
                .create()
        // isAssure 1 puts ic_other_ydb to the left of the title, with bounds set to the drawable's
        // minimum size because setCompoundDrawables draws nothing without bounds. isAssure 0
        // clears the drawable. Any other value leaves whatever drawable the recycled view already
        // had.
        when (item.isAssure) {
            0 -> {
                view.findViewById<TextView>(R.id.tvTitle).setCompoundDrawables(null,null,null,null)
            }
            1 -> {
                val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_other_ydb)
                drawable?.let {
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    view.findViewById<TextView>(R.id.tvTitle).setCompoundDrawables(it, null, null, null)
                }
            }
        }

        // Sets the worker kind in the summary. An empty value or "2" adds nothing, "0" gives
        // "社会工", and any other value gives "学生工".
        val dType = if (TextUtils.isEmpty(item.peopleType) || item.peopleType == "2") {
            ""
        } else {
            if (item.peopleType == "0") {
                "社会工"
            }else{
                "学生工"
            }
        }
        view.findViewById<TextView>(R.id.tvLoc).text = item.provinceWorkName
        val flags = item.fdXqTags?.split(";")
        // For example, peopleType "0", recruitQuantity 20 and dispatchType "X" give "招社会工20人 | X".
        view.findViewById<TextView>(R.id.tvDesc).text = "招${dType}${item.recruitQuantity}人 | ${item.dispatchType}"

        // Only a null tag string hides the tag row. Otherwise each ";"-separated piece becomes a
        // FlagItem of type 1, so "a;b" gives two tags.
        if (flags == null || flags.isEmpty()) {
            view.findViewById<RecyclerView>(R.id.rvFlag).visibility = View.GONE
        } else {
            val datas = mutableListOf<FlagItem>().apply {
                flags.forEach {
                    add(FlagItem(it, 1))
                }
            }
            // A fresh adapter is built on every bind, so tags from a recycled row never carry
            // over.
            view.findViewById<RecyclerView>(R.id.rvFlag).adapter = CooperationFlagAdapter(datas)
            view.findViewById<RecyclerView>(R.id.rvFlag).visibility = View.VISIBLE
        }
    }

    class FlagItem(val text: String, val type: Int)


    class CooperationFlagAdapter(items: MutableList<FlagItem>) :
        BaseQuickAdapter<FlagItem, BaseViewHolder>(R.layout.cooperation_flag_item, items),
        LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: FlagItem) {
            val view = helper.itemView
            // Margins are set in both branches because view holders are recycled. Tags after the
            // first get a dp_5 left gap, and the first tag gets none.
            if (helper.adapterPosition > 0) {
                val cl = view.findViewById<TextView>(R.id.tvFlag).layoutParams as ConstraintLayout.LayoutParams
                val space = view.context.resources.getDimensionPixelSize(R.dimen.dp_5)
                cl.setMargins(space,0,0,0)
            } else {
                val cl = view.findViewById<TextView>(R.id.tvFlag).layoutParams as ConstraintLayout.LayoutParams
                cl.setMargins(0,0,0,0)
            }
            // The type field is not read here, so every tag gets the same orange background and
            // #fb8b24 text.
            view.findViewById<TextView>(R.id.tvFlag).setBackgroundResource(R.drawable.cooperation_flag_bg_origen)
            view.findViewById<TextView>(R.id.tvFlag).setTextColor(Color.parseColor("#fb8b24"))
            view.findViewById<TextView>(R.id.tvFlag).text = item.text
        }
    }
}
