/*
 * Shows a bottom popup for changing the entry details of a given number of staff in one batch: an
 * entry date picked from a date dialog and a work type chosen in a two-button radio group. The
 * date is kept only in the tvChooseDate label and the type only in mJobType. Confirm reads both,
 * packs them as entryDate and workType into a map and passes it to the callback. Like the leaving
 * popup, it observes the hosting activity's lifecycle so it is dismissed when that activity is
 * destroyed.
 */
package com.gb.meltetia.widget.pop.staffpop

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.util.ParamsManager
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.CommonShapeButton
import com.lxj.xpopup.core.BottomPopupView
import java.text.SimpleDateFormat
import java.util.Locale

class OnJobPopup(
        context: Context,
        private val num: Int,
        private val clickCallback: (MutableMap<String, Any>) -> Unit
) : BottomPopupView(context), LifecycleObserver {
    init {
        if (context is AppCompatActivity) {
            val lifecycle = context.lifecycle
            lifecycle.addObserver(this)
        }
    }

    /**
     * Starts as "1", the value of the rbXsg branch below, so confirm sends "1" if the group is
     * never touched.
     */
    private var mJobType: String = "1"

    override fun getImplLayoutId(): Int = R.layout.pop_update_on_job

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    override fun onCreate() {
        super.onCreate()

        this.findViewById<TextView>(R.id.tvTitle).text = SpanUtils()
                .append("将为")
                .append(num.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                .append("名员工批量修改入职信息")
                .create()

        this.findViewById<TextView>(R.id.tvDate).setOnClickListener {
            showDateDialog()
        }
        this.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // The rbXsg id maps to "1" and any other checked id maps to "2"; the text colors are
        // swapped so the checked button shows white text.
        this.findViewById<RadioGroup>(R.id.rgJob).setOnCheckedChangeListener { radioGroup, checkId ->
            when (checkId) {
                com.gb.gongwuyuanqiyeduan.R.id.rbXsg -> {
                    this.findViewById<RadioButton>(R.id.rbXsg).setTextColor(Color.parseColor("#FFFFFF"))
                    this.findViewById<RadioButton>(R.id.rbThtc).setTextColor(Color.parseColor("#666666"))
                    mJobType = "1"
                }
                else -> {
                    this.findViewById<RadioButton>(R.id.rbXsg).setTextColor(Color.parseColor("#666666"))
                    this.findViewById<RadioButton>(R.id.rbThtc).setTextColor(Color.parseColor("#FFFFFF"))
                    mJobType = "2"
                }
            }
        }
        this.findViewById<CommonShapeButton>(R.id.tvEnter).setOnClickListener {
            // The date is read back from the label, so an empty label is the only date check;
            // confirming does not dismiss the popup here.
            if (TextUtils.isEmpty(this.findViewById<TextView>(R.id.tvChooseDate).text)) {
                ToastUtils.showShort("请选择入职日期")
                return@setOnClickListener
            }
            // entryDate carries the label's text as shown, which is in yyyy-MM-dd once a date has
            // been picked.
            val map = ParamsManager().addParams("entryDate", this.findViewById<TextView>(R.id.tvChooseDate).text)
                    .addParams("workType", mJobType).create()
            clickCallback(map)
        }
    }

    private fun showDateDialog() {
        val day = TimeUtils.string2Millis(this.findViewById<TextView>(R.id.tvChooseDate).text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        // Only the label is updated, because it is the one place where the chosen date is kept.
        val datePicker = DatePicker(context, day) { date, view ->
            this.findViewById<TextView>(R.id.tvChooseDate).text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }
        datePicker.setDateDisplayType(1).setDateLimitedType(2).show()
    }

}
