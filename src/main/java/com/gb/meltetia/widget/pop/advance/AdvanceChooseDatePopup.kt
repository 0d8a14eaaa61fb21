/*
 * Drop-down panel for choosing a start and end date as yyyy-MM-dd strings. The two TextViews hold
 * the state: each picker writes its chosen date back into its TextView. The end picker is seeded
 * and bounded from whatever the start TextView currently holds. Confirm passes both texts to the
 * caller; reset clears both and notifies the caller. Neither action closes the panel.
 */
package com.gb.meltetia.widget.pop.advance

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.util.datePicker.DatePicker
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.impl.PartShadowPopupView
import kotlinx.android.synthetic.main.pop_advance_choose_date.view.*
import java.text.SimpleDateFormat
import java.util.Locale

class AdvanceChooseDatePopup(
    val mContext: Context,
    private val startDate: String?,
    private val endDate: String?,
    val callback: (String, String) -> Unit,
    val reset: () -> Unit,
) : PartShadowPopupView(mContext) {
    override fun getImplLayoutId(): Int = R.layout.pop_advance_choose_date

    override fun onCreate() {
        super.onCreate()
        tvStartDate.text = startDate
        tvEndData.text = endDate
        // The picker opens at the currently shown start date, parsed with the same pattern used to
        // write it back, so a date round-trips unchanged.
        tvStartDate.setOnClickListener {
            DatePicker(
                mContext,
                TimeUtils.string2Millis(
                    tvStartDate.text.toString(),
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                ),
                { date, _ ->
                    tvStartDate.text =
                        TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                }
            ).setDateDisplayType(1)
                .setDateLimitedType(1).show()
        }
        // An end date needs a start date to seed and bound its picker, so the end picker is
        // refused until a start date is present.
        tvEndData.setOnClickListener {
            if (TextUtils.isEmpty(tvStartDate.text)) {
                ToastUtils.showCenterToast(mContext, "请选择开始日期")
                return@setOnClickListener
            }
            // The end picker opens at the start date and passes that date to setStartTimestamp, so
            // end choices are tied to the chosen start.
            DatePicker(
                mContext,
                TimeUtils.string2Millis(
                    tvStartDate.text.toString(),
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                ),
                { date, _ ->
                    tvEndData.text =
                        TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                }
            ).setDateDisplayType(1)
                .setStartTimestamp(
                    TimeUtils.string2Millis(
                        tvStartDate.text.toString(),
                        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    )
                )
                .setDateLimitedType(8).show()
        }
        // Both values are read straight from the views, so after a reset or with no end chosen the
        // caller receives empty strings, not nulls.
        csbEnter.setOnClickListener {
            callback.invoke(
                tvStartDate.text.toString(),
                tvEndData.text.toString(),
            )
        }
        csbReset.setOnClickListener {
            // Setting null text makes the views show nothing, so a later confirm yields "" for
            // both dates.
            tvStartDate.text = null
            tvEndData.text = null
            reset.invoke()
        }
    }
}
