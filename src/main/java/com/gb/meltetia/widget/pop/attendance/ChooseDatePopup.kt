/*
 * Drop-down panel for picking a start and an end date as "yyyy-MM-dd" strings, kept in a
 * `ChooseDateInfo` that is created if the caller passed none. Tapping a date opens a `DatePicker`
 * seeded from the text currently shown. Picking a start clears the end, and the end picker gets
 * the start as its lower bound. Confirm hands the same `ChooseDateInfo` instance to `onClick`, and
 * reset nulls both dates before calling `onReset`. `setDate` lets the caller fill both dates and
 * refresh the views.
 */
package com.gb.meltetia.widget.pop.attendance

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.util.datePicker.DatePicker
import com.lxj.xpopup.impl.PartShadowPopupView
import java.text.SimpleDateFormat
import java.util.Locale

class ChooseDatePopup(context: Context, var chooseDateInfo: ChooseDateInfo?, private val onClick: (ChooseDateInfo) -> Unit, private val onReset: () -> Unit) :
        PartShadowPopupView(context), LifecycleObserver {

    override fun getImplLayoutId(): Int {
        return R.layout.attendance_choose_date
    }

    init {
        if (context is AppCompatActivity)
            context.lifecycle.addObserver(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Creating the holder here is what lets every later `chooseDateInfo!!` in the handlers
        // rely on a non-null value.
        if (chooseDateInfo == null) {
            chooseDateInfo = ChooseDateInfo()
        }
        // Null dates display as empty text.
        findViewById<TextView>(R.id.tvStartDate).text = chooseDateInfo!!.startDate
        findViewById<TextView>(R.id.tvEndDate).text = chooseDateInfo!!.endDate
        findViewById<TextView>(R.id.tvStartDate).setOnClickListener {
            showDateDialog()
        }

        findViewById<TextView>(R.id.tvEndDate).setOnClickListener {
            // The start date is read from the view text, so the end picker is bounded by whatever
            // start is currently shown.
            showEndDateDialog(findViewById<TextView>(R.id.tvStartDate).text.toString())
        }

        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            // The caller receives the live instance the popup keeps editing, and either date may
            // still be null if it was never picked.
            onClick(chooseDateInfo!!)
            dismiss()
        }

        // Reset nulls both dates and clears their views, then calls onReset instead of
        // onClick.
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            chooseDateInfo!!.startDate = null
            chooseDateInfo!!.endDate = null
            findViewById<TextView>(R.id.tvStartDate).text = null
            findViewById<TextView>(R.id.tvEndDate).text = null
            onReset()
            dismiss()
        }

    }

    private fun showDateDialog() {
        // Seeds the picker with the millis parsed from the shown start date, using the same
        // pattern it writes back.
        val pick = DatePicker(context, TimeUtils.string2Millis(findViewById<TextView>(R.id.tvStartDate).text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) { date, _ ->
            findViewById<TextView>(R.id.tvStartDate).text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            // The view and the model get the same formatted string, so later pickers can parse the
            // view text back.
            chooseDateInfo!!.startDate = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            // A new start date clears the shown end date, so the end has to be picked again
            // against it. chooseDateInfo.endDate is cleared too.
            findViewById<TextView>(R.id.tvEndDate).text = null
            chooseDateInfo!!.endDate = null
        }
        pick.setDateDisplayType(1)
        pick.setDateLimitedType(1)
        pick.show()
    }

    private fun showEndDateDialog(stater: String) {
        // Seeds the end picker from the shown end date, which is empty after a new start date has
        // been picked.
        DatePicker(context, TimeUtils.string2Millis(findViewById<TextView>(R.id.tvEndDate).text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) { date, _ ->
            findViewById<TextView>(R.id.tvEndDate).text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            chooseDateInfo!!.endDate = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }.apply {
            setDateDisplayType(1)
            // End date cannot be earlier than the chosen start date
            setStartTimestamp(TimeUtils.string2Millis(stater, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)))
            setDateLimitedType(8)
        }.show()
    }


    /**
     * Overwrites both dates with the given values, which may be null, without checking their
     * format or order, then mirrors them into the views.
     */
    fun setDate(startDate: String?, endDate: String?) {
        if (chooseDateInfo == null) chooseDateInfo = ChooseDateInfo()
        chooseDateInfo!!.startDate = startDate
        chooseDateInfo!!.endDate = endDate
        findViewById<TextView>(R.id.tvStartDate).text = chooseDateInfo!!.startDate
        findViewById<TextView>(R.id.tvEndDate).text = chooseDateInfo!!.endDate
    }

    /**
     * A mutable holder shared between the caller and the popup, with both dates null until they
     * are set.
     */
    class ChooseDateInfo {
        var startDate: String? = null
        var endDate: String? = null

    }
}
