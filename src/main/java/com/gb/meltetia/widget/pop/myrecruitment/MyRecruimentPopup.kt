/*
 * Provides a bottom-sheet filter for a recruitment search that edits one shared ConditionPopupInfo
 * in place. onCreate copies the object's fields into the views and wires the listeners, each
 * control writes back into that same object, and tvEnter hands it to conditionCallback before
 * closing. Picking a unit or a supplier is left to the caller through clickCallback, so the caller
 * must fill ygdwText/gysText and then call updateText to refresh the labels. The popup observes
 * the hosting activity's lifecycle: the observer is removed in dismiss and added again in onShow.
 */
package com.gb.meltetia.widget.pop.myrecruitment

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.gb.meltetia.util.datePicker.DatePicker
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.pop_my_recruitment_condition.view.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @describe:   招聘人搜索筛选弹窗
 *
 */
class MyRecruimentPopup(context: Context, private val conditionPopupInfo: ConditionPopupInfo, private val clickCallback: (type: Int) -> Unit, private val conditionCallback: (ConditionPopupInfo) -> Unit) : BottomPopupView(context), LifecycleObserver {


    companion object {

        /**
         * Codes sent to clickCallback: 1 asks the caller to pick an employing unit, 2 a supplier,
         * and 3 reports that the filters were just cleared, sent right before the popup closes.
         */
        const val CLICK_TYPE_UNIT = 1
        const val CLICK_TYPE_GYS = 2
        const val CLICK_TYPE_RESET = 3

    }

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        updateText()
        tvAddStartDate.text = conditionPopupInfo.startDate
        tvAddEndDate.text = conditionPopupInfo.endDate
        // Status 0 and 1 label the date range as entry date, and any other value as leaving date.
        // For example, statue 2 checks rbLz. The listener is attached later, so this initial check
        // does not write back.
        when (conditionPopupInfo.statue) {
            0 -> {
                tvAddDate.text = "入职日期"
                rgScope.check(R.id.rbAll)
            }
            1 -> {
                tvAddDate.text = "入职日期"
                rgScope.check(R.id.rbZz)
            }
            else -> {
                tvAddDate.text = "离职日期"
                rgScope.check(R.id.rbLz)
            }
        }
        tvReset.setOnClickListener {
            resetDate()
            clickCallback(CLICK_TYPE_RESET)
            dismiss()
        }

        ivClose.setOnClickListener {
            dismiss()
        }

        tvChooseUnit.setOnClickListener {
            clickCallback(CLICK_TYPE_UNIT)
        }

        etGys.setOnClickListener {
            clickCallback(CLICK_TYPE_GYS)
        }

        tvAddStartDate.setOnClickListener {
            showStartDateDialog()
        }
        tvAddEndDate.setOnClickListener {
            showEndDateDialog()
        }
        // Any id other than rbAll or rbZz maps to 2, which keeps the date label and statue in step
        // with the chosen radio button.
        rgScope.setOnCheckedChangeListener { group, checkedId ->
            conditionPopupInfo.statue = when (checkedId) {
                R.id.rbAll -> {
                    tvAddDate.text = "入职日期"
                    0
                }
                R.id.rbZz -> {
                    tvAddDate.text = "入职日期"
                    1
                }
                else -> {
                    tvAddDate.text = "离职日期"
                    2
                }
            }
        }
        tvEnter.setOnClickListener {
            conditionCallback(conditionPopupInfo)
            dismiss()
        }
    }

    /**
     * Clears the ids, texts, dates and status on the shared object, so the caller's copy is reset
     * too. A type of -1, which is set when an end date is picked, returns to 1; any other type is
     * kept. rgScope.check also fires the change listener, which sets statue to 0 again.
     */
    fun resetDate() {
        conditionPopupInfo.ygdw = null
        conditionPopupInfo.ygdwText = null
        conditionPopupInfo.gys = null
        conditionPopupInfo.gysText = null
        conditionPopupInfo.startDate = null
        conditionPopupInfo.endDate = null
        conditionPopupInfo.statue = 0
        if (conditionPopupInfo.type == -1) {
            conditionPopupInfo.type = 1
        }
        tvAddStartDate.text = null
        tvAddEndDate.text = null
        rgScope.check(R.id.rbAll)
        updateText()
    }

    /**
     * Preselects the shown date parsed as yyyy-MM-dd. Picking a new start wipes the end date, so
     * the end must be chosen again against the new start.
     */
    private fun showStartDateDialog() {
        val dialog = DatePicker(context,
                com.blankj.utilcode.util.TimeUtils.string2Millis(tvAddStartDate.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) { date, _ ->
            tvAddStartDate.text = com.blankj.utilcode.util.TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            conditionPopupInfo.startDate = com.blankj.utilcode.util.TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            conditionPopupInfo.endDate = null
            tvAddEndDate.text = null
        }
        dialog.setDateDisplayType(1)
                .setDateLimitedType(1)
                .show()
    }

    /**
     * An end date needs a start date first. Its picker opens from the start timestamp, and
     * choosing a date sets type to -1.
     */
    private fun showEndDateDialog() {
        if (TextUtils.isEmpty(conditionPopupInfo.startDate)) {
            ToastUtils.showCenterToast(context, "请先选择添加起始日期")
            return
        }
        val dialog = DatePicker(context, com.blankj.utilcode.util.TimeUtils.string2Millis(tvAddEndDate.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) { date, _ ->
            conditionPopupInfo.type = -1
            tvAddEndDate.text = com.blankj.utilcode.util.TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            conditionPopupInfo.endDate = com.blankj.utilcode.util.TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }
        dialog.setDateDisplayType(1)
                .setStartTimestamp(com.blankj.utilcode.util.TimeUtils.string2Millis(conditionPopupInfo.startDate, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)))
                .setDateLimitedType(8)
                .show()
    }

    /**
     * Because of the annotation, the activity's ON_DESTROY also calls this while the observer is
     * still registered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDismiss() {
        super.onDismiss()

    }

    fun updateText() {
        tvChooseUnit.text = conditionPopupInfo.ygdwText
        etGys.text = conditionPopupInfo.gysText
    }

    /**
     * The activity's ON_DESTROY closes the popup through this method. Removing the observer first
     * means later lifecycle events no longer reach a closed popup.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_my_recruitment_condition
    }

    class ConditionPopupInfo() {
        var ygdwText: String? = null//用工单位文本
        var ygdw: String? = null//用工单位ID
        var gysText: String? = null//供应商文本
        var gys: String? = null//供应商ID
        var startDate: String? = null//录入开始时间
        var type = 1
        var endDate: String? = null//录入结束时间
        var statue: Int = 0//0全部  1在职  2离职
        /**
         * Returns true when no supplier, unit, status or dates are set; type and the display texts
         * are not checked.
         */
        fun isRestStatue(): Boolean {
            return TextUtils.isEmpty(gys) && TextUtils.isEmpty(ygdw) && statue == 0 && TextUtils.isEmpty(ygdw) && TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)
        }
    }
}
