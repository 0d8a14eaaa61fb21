/*
 * Binds each HumanResource to a row of a load-more capable list: convert fills the title,
 * headcount and description, sets four tag badges and one flag image from the item, and collects
 * flag strings that a new FlagAdapter shows in the row's inner RecyclerView. The title overflow
 * check in overFlowed waits for layout and then shows any truncated tail of the title in
 * tvLittleTitle. Visibilities are set on every bind because rows are reused.
 */
package com.gb.meltetia.modules.main.humanResources

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils

class HumanResourceAdapter : BaseQuickAdapter<HumanResource, BaseViewHolder>(
    R.layout.human_resource_list_item, null
), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: HumanResource) {
        val itemView = helper.itemView
        (itemView.findViewById(R.id.tvName) as TextView).text = item.title
        // tvName is not yet laid out at bind time, so the width comparison is deferred to the next
        // global layout pass.
        overFlowed(
            (itemView.findViewById(R.id.tvName) as TextView),
            (itemView.findViewById(R.id.tvLittleTitle) as TextView)
        )
        (itemView.findViewById(R.id.tvNum) as TextView).text = SpanUtils().append(
            item.humanNumber.toString()
        ).append("人").setFontSize(itemView.context.resources.getDimensionPixelSize(R.dimen.dp_9))
            .create()
        // Prefix by peopleType: empty gives none, exactly "0" gives the first label and any other
        // value gives the second; e.g. peopleType "1" with workMonth "3" gives the second label,
        // then the month text with 3, then crDateText.
        val people = if (TextUtils.isEmpty(item.peopleType)) {
            ""
        } else if (item.peopleType == "0") {
            "社会工 | "
        } else {
            "学生工 | "
        }
        (itemView.findViewById(R.id.tvDesc) as TextView).text = people + "可做" + (if (TextUtils.isEmpty(
                item.workMonth
            )
        ) {
            "0"
        } else {
            item.workMonth
        }) + "个月 | " + item.crDateText + "出人"

        // Flags keep the order assurance, unit price, region; the region branch always adds one
        // entry, so FlagAdapter never gets an empty list.
        val flags = mutableListOf<String>()

        if (item.isAssure == "1") {
            flags.add("云单保交易")
        }
        if (!TextUtils.isEmpty(item.unitPrice) && !TextUtils.isEmpty(item.unitType)) {
            flags.add("单价${PriceUtils.formatPriceInteger(item.unitPrice)}${item.unitType}起")
        }
        // A ";"-separated province list is shown joined by " | ", e.g. "A;B" becomes the limit
        // prefix plus "A | B"; a province value of "不限" falls to the no-limit label even when
        // isLimitRegion is true.
        if (item.isLimitRegion && item.provinceName != "不限") {
            flags.add(
                "限${item.provinceName.toString().replace(";", " | ")}"
            )
        } else {
            flags.add("不限地区")
        }

        // Each badge is a substring test on fdZyTags, so one tag string can show several badges;
        // empty tags hide all four, and GONE is set explicitly so a reused row drops the previous
        // item's badge.
        if (!TextUtils.isEmpty(item.fdZyTags)) {
            if (item.fdZyTags.contains("爆单")) {
                (itemView.findViewById(R.id.ivBd) as ImageView).visibility = View.VISIBLE
            } else {
                (itemView.findViewById(R.id.ivBd) as ImageView).visibility = View.GONE
            }
        } else {
            (itemView.findViewById(R.id.ivBd) as ImageView).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.fdZyTags)) {
            if (item.fdZyTags.contains("一手资源")) {
                (itemView.findViewById(R.id.tvYszy) as ImageView).visibility = View.VISIBLE
            } else {
                (itemView.findViewById(R.id.tvYszy) as ImageView).visibility = View.GONE
            }
        } else {
            (itemView.findViewById(R.id.tvYszy) as ImageView).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.fdZyTags)) {
            if (item.fdZyTags.contains("优选")) {
                (itemView.findViewById(R.id.tvYx) as ImageView).visibility = View.VISIBLE
            } else {
                (itemView.findViewById(R.id.tvYx) as ImageView).visibility = View.GONE
            }
        } else {
            (itemView.findViewById(R.id.tvYx) as ImageView).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.fdZyTags)) {
            if (item.fdZyTags.contains("平台直供")) {
                (itemView.findViewById(R.id.tvPtzg) as ImageView).visibility = View.VISIBLE
            } else {
                (itemView.findViewById(R.id.tvPtzg) as ImageView).visibility = View.GONE
            }
        } else {
            (itemView.findViewById(R.id.tvPtzg) as ImageView).visibility = View.GONE
        }
        // Only the exact string "1" shows this image; null or any other value hides it.
        if (item.isAddSqyw == "1") {
            (itemView.findViewById(R.id.iv3715) as ImageView).visibility = View.VISIBLE
        } else {
            (itemView.findViewById(R.id.iv3715) as ImageView).visibility = View.GONE
        }


        (itemView.findViewById(R.id.rvFlag) as RecyclerView).adapter = FlagAdapter(flags)

    }

    //检测文本是否溢出，若溢出显示省略文本，否则隐藏
    private fun overFlowed(textView: TextView, tvLittle: TextView) {
        val vto: ViewTreeObserver = textView.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself first so it runs once per bind; by this point
            // textView.width holds the laid-out width.
            override fun onGlobalLayout() {
                val textPaint = textView.paint
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = textView.width.toDouble()
                val text = textView.text.toString()
                val textWidth = textView.paint.measureText(text).toDouble()
                // ellipsize cuts the title to fit the width with "…" at the end, so the ellipsis
                // index equals the count of visible leading characters.
                val ellipsis = TextUtils.ellipsize(
                    textView.text.toString(),
                    textPaint,
                    width.toFloat(),
                    TextUtils.TruncateAt.END
                ) as String
                // When the name overflows, the text from the ellipsis index on goes to tvLittle. If
                // no "…" is found, tvLittle keeps its previous state.
                if (textWidth >= width) {
                    val index = TextUtils.indexOf(ellipsis, "…")
                    if (index != -1) {
                        tvLittle.visibility = View.VISIBLE
                        // Example: "ABCDEFGH" shown as "ABCDE…" gives index 5, so tvLittle shows
                        // "FGH".
                        tvLittle.text = TextUtils.substring(text, index, text.length)
                    }
                } else {
                    tvLittle.visibility = View.GONE
                }
            }
        })
    }

    class FlagAdapter(
        items: MutableList<String>
    ) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.cooperation_flag_item, items
    ), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: String) {
            val itemView = helper.itemView

            // Chips after the first get a dp_5 left margin and the first gets none; both branches
            // set margins because a recycled holder may carry the other case's values.
            if (helper.adapterPosition > 0) {
                val layoutParams = (itemView.findViewById(R.id.tvFlag) as TextView).layoutParams
                (layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.dp_5), 0, 0, 0
                )
            } else {
                ((itemView.findViewById(R.id.tvFlag) as TextView).layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
            }
            (itemView.findViewById(R.id.tvFlag) as TextView).setBackgroundResource(R.drawable.cooperation_flag_bg_white)
            (itemView.findViewById(R.id.tvFlag) as TextView).setTextColor(Color.parseColor("#999999"))
            (itemView.findViewById(R.id.tvFlag) as TextView).text = item
        }
    }
}
