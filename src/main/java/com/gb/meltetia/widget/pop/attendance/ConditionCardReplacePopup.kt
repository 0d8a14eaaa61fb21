/*
 * Shows a bottom popup form of search conditions backed by one ConditionPopupInfo that the caller
 * supplies and that the popup edits in place, so the caller's object changes too. onCreate copies
 * the info into the views and wires listeners. Scope, kqz and date choices are written to the info
 * at once, while the three text boxes are copied only when the enter button is pressed, which sets
 * isNeed, passes the same object to conditionCallback and dismisses. Unit choice and reset are
 * reported through clickCallback, and closing without isNeed set clears the info through
 * resetDate.
 */
package com.gb.meltetia.widget.pop.attendance

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.listPicker.BasePickerData
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * clickCallback receives one of the companion codes, and conditionCallback receives the same
 * conditionPopupInfo instance the popup was built with, not a copy.
 */
class ConditionCardReplacePopup(context: Context, private val conditionPopupInfo: ConditionPopupInfo, private val clickCallback: (clickType: Int) -> Unit, private val conditionCallback: (conditionPopupInfo: ConditionPopupInfo) -> Unit) :
    BottomPopupView(context), LifecycleObserver {

    /**
     * Codes passed to clickCallback: 1 when the unit label is tapped, 5 after the reset button has
     * already cleared the info.
     */
    companion object {
        const val CLICK_TYPE_UPDATE_UNIT = 1
        const val CLICK_TYPE_RESET = 5
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_card_replace_condition
    }

    /**
     * Observing the host activity lets the ON_DESTROY-annotated dismiss close the popup when that
     * activity is destroyed; other contexts are not observed.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The unit label shows ygdwText, which the popup never sets itself; only the caller's
        // changes to the info followed by updateText refresh it.
        updateText()
        findViewById<TextView>(R.id.tvBkStartDate).text = conditionPopupInfo.bkStartDate
        findViewById<TextView>(R.id.tvBkEndDate).text = conditionPopupInfo.bkEndDate
        findViewById<TextView>(R.id.tvAddStartDate).text = conditionPopupInfo.addStartDate
        findViewById<TextView>(R.id.tvAddEndDate).text = conditionPopupInfo.addEndDate
        findViewById<EditText>(R.id.etName).setText(conditionPopupInfo.name)
        // Only the exact string "-1" selects rbAll; any other scope value, such as "0", shows
        // rbMine.
        if ("-1" == conditionPopupInfo.scope) {
            findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbAll)
        } else {
            findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbMine)
        }
        // An empty or null kqz shows the same label as the picker's first item, whose selection
        // stores an empty kqz.
        if (TextUtils.isEmpty(conditionPopupInfo.kqz)) {
            findViewById<TextView>(R.id.etKqz).text = "全部"
        } else {
            findViewById<TextView>(R.id.etKqz).text = conditionPopupInfo.kqz
        }
        findViewById<EditText>(R.id.etKqbc).setText(conditionPopupInfo.kqbc)
        findViewById<EditText>(R.id.etIdCard).setText(conditionPopupInfo.idCard)
        // Writes scope immediately on each change, mapping rbAll to "-1" and anything else to "0",
        // without waiting for the enter button.
        findViewById<RadioGroup>(R.id.rgScope).setOnCheckedChangeListener { group, checkedId ->
            if (R.id.rbAll == checkedId) {
                conditionPopupInfo.scope = "-1"
            } else {
                conditionPopupInfo.scope = "0"
            }
        }
        //重置
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            // Clearing runs before the callback so the caller sees the emptied info when it
            // handles CLICK_TYPE_RESET.
            resetDate()
            clickCallback(CLICK_TYPE_RESET)
        }
        //关闭
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        //选择单位/部门
        findViewById<TextView>(R.id.tvChooseUnit).setOnClickListener {
            clickCallback(CLICK_TYPE_UPDATE_UNIT)
        }
        //选择开始日期
        findViewById<TextView>(R.id.tvBkStartDate).setOnClickListener {
            showDateDialog()
        }
        //选择结束日期
        findViewById<TextView>(R.id.tvBkEndDate).setOnClickListener {
            // TextUtils.isEmpty treats null as empty, so the !! below is only reached with a
            // non-empty start date.
            if (TextUtils.isEmpty(conditionPopupInfo.bkStartDate)) {
                ToastUtils.showCenterToast(context, "请先选择补卡起始日期")
                return@setOnClickListener
            }
            // The end picker is bounded by the start date string.
            showEndDateDialog(conditionPopupInfo.bkStartDate!!)
        }
        //选择添加开始日期
        findViewById<TextView>(R.id.tvAddStartDate).setOnClickListener {
            showAddDateDialog()
        }
        //选择结束日期
        findViewById<TextView>(R.id.tvAddEndDate).setOnClickListener {
            // Same guard as for bkEndDate: no add end date can be picked before an add start date
            // exists.
            if (TextUtils.isEmpty(conditionPopupInfo.addStartDate)) {
                ToastUtils.showCenterToast(context, "请先选择添加起始日期")
                return@setOnClickListener
            }
            showAddEndDateDialog(conditionPopupInfo.addStartDate!!)
        }
        findViewById<TextView>(R.id.etKqz).setOnClickListener {
            showTypeDialog()
        }
        //完成
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            //是否选择条件查询
            conditionPopupInfo.isNeed = true
            // The text boxes are read only here, so text typed before closing the popup another
            // way never reaches the info.
            conditionPopupInfo.name = findViewById<EditText>(R.id.etName).text.toString()
            conditionPopupInfo.kqbc = findViewById<EditText>(R.id.etKqbc).text.toString()
            conditionPopupInfo.idCard = findViewById<EditText>(R.id.etIdCard).text.toString()
            // isNeed is already true here, so the dismiss that follows does not trigger the reset
            // in onDismiss.
            conditionCallback(conditionPopupInfo)
            dismiss()
        }
    }

    /**
     * Restores scope to "-1" and clears the dates, unit, name, kqz, kqbc and idCard, so the view
     * matches the cleared fields.
     */
    fun resetDate(){
        // The view calls below must run after onCreate has inflated the layout, because each looks
        // up its view by id.
        conditionPopupInfo.scope = "-1"
        conditionPopupInfo.bkStartDate = null
        conditionPopupInfo.bkEndDate = null
        conditionPopupInfo.addStartDate = null
        conditionPopupInfo.addEndDate = null
        conditionPopupInfo.ygdw = null
        conditionPopupInfo.ygdwText = null
        conditionPopupInfo.name = null
        conditionPopupInfo.kqz = null
        conditionPopupInfo.kqbc = null
        conditionPopupInfo.idCard = null
        findViewById<EditText>(R.id.etName).setText(null)
        findViewById<EditText>(R.id.etKqbc).setText(null)
        findViewById<EditText>(R.id.etIdCard).setText(null)
        findViewById<TextView>(R.id.tvBkEndDate).setText(null)
        findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbAll)
        findViewById<TextView>(R.id.etKqz).setText("全部")
        findViewById<TextView>(R.id.tvBkStartDate).setText(null)
        findViewById<TextView>(R.id.tvAddStartDate).setText(null)
        findViewById<TextView>(R.id.tvAddEndDate).setText(null)
        // The unit label has no direct clear; with ygdwText set to null just above, updateText
        // empties it.
        updateText()
    }

    private fun showTypeDialog() {
        val list: MutableList<ListPickerItem> = ArrayList()
        // Each item's id becomes kqz and its text becomes the label, so this first item maps to an
        // empty kqz.
        list.add(ListPickerItem("", "全部"))
        list.add(ListPickerItem("长白班", "长白班"))
        list.add(ListPickerItem("两班制", "两班制"))
        list.add(ListPickerItem("三班制", "三班制"))

        ListPickerManagerV4<BasePickerData>(context)
            .build()
            .show(list, ListPickerItem("") as BasePickerData)
            .setOnItemSelectedListener { selected, which ->
                val selectedItem = selected as ListPickerItem
                // The label and the stored value come from different fields of the chosen item and
                // can differ in general.
                findViewById<TextView>(R.id.etKqz).text = selectedItem.text
                conditionPopupInfo.kqz = selectedItem.id
            }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Without the enter button having set isNeed, every dismissal wipes all conditions,
        // including those passed in by the caller; once set, isNeed stays true in this class.
        if (!conditionPopupInfo.isNeed) {
            resetDate()
        }
    }

    private fun showDateDialog() {
        // The picker's initial time is parsed from the label text in yyyy-MM-dd form; an empty
        // label yields an empty string to parse.
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvBkStartDate).text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            ),
            { date, view ->
                findViewById<TextView>(R.id.tvBkStartDate).text =
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                // The label and bkStartDate receive the same formatted yyyy-MM-dd string.
                conditionPopupInfo.bkStartDate =
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                // A new start date drops any chosen end date in both the info and the view, so an
                // end date picked against an older start is not kept.
                conditionPopupInfo.bkEndDate = null
                findViewById<TextView>(R.id.tvBkEndDate).text = null
            }
        )
            .setDateDisplayType(1)
            .setDateLimitedType(1)
            .show()
    }

    /**
     * stater is the start date string, parsed with the same yyyy-MM-dd pattern to set the picker's
     * starting bound.
     */
    private fun showEndDateDialog(stater: String) {
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvBkEndDate).text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            ),
            { date, view ->
                findViewById<TextView>(R.id.tvBkEndDate).text =
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                // Only the end date changes here; the start date is left as it was.
                conditionPopupInfo.bkEndDate =
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            }
        )
            .setDateDisplayType(1)
            .setStartTimestamp(TimeUtils.string2Millis(stater, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)))
            .setDateLimitedType(8)
            .show()
    }

    /**
     * Mirrors showDateDialog for the add date range, reading and writing addStartDate instead.
     */
    private fun showAddDateDialog() {
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvAddStartDate).text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            ),
            { date, view ->
                findViewById<TextView>(R.id.tvAddStartDate).text =
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                conditionPopupInfo.addStartDate =
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                // As with the start date above, a new add start date clears any add end date in
                // the info and the view.
                conditionPopupInfo.addEndDate = null
                findViewById<TextView>(R.id.tvAddEndDate).text = null
            }
        )
            .setDateDisplayType(1)
            .setDateLimitedType(1)
            .show()
    }

    /**
     * Mirrors showEndDateDialog, bounded by the add start date string passed in as stater.
     */
    private fun showAddEndDateDialog(stater: String) {
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvAddEndDate).text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            ),
            { date, view ->
                findViewById<TextView>(R.id.tvAddEndDate).text =
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                conditionPopupInfo.addEndDate =
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            }
        )
            .setDateDisplayType(1)
            .setStartTimestamp(TimeUtils.string2Millis(stater, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)))
            .setDateLimitedType(8)
            .show()
    }

    /**
     * Public so the caller can refresh the unit label after changing ygdwText, for example after
     * handling CLICK_TYPE_UPDATE_UNIT.
     */
    fun updateText() {
        findViewById<TextView>(R.id.tvChooseUnit).text = conditionPopupInfo.ygdwText
    }

    /**
     * Also runs when the observed activity reaches ON_DESTROY, so activity destruction closes the
     * popup.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        // The observer is removed before the base dismissal, which then leads to onDismiss and its
        // possible reset.
        super.dismiss()
    }

    /**
     * Registers again on each show, since dismiss removed the observer.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    /**
     * Holds the conditions as strings: dates in yyyy-MM-dd form, scope as "-1" or "0", and empty
     * or null meaning no condition.
     */
    class ConditionPopupInfo {
        var bkStartDate: String? = null
        var bkEndDate: String? = null
        var addStartDate: String? = null
        var addEndDate: String? = null
        var name: String? = null
        var ygdw: String? = null
        var ygdwText: String? = null
        /**
         * Defaults to "-1", the same value resetDate restores and isRestStatue expects.
         */
        var scope: String = "-1"
        var kqz: String? = null
        var kqbc: String? = null
        var idCard: String? = null
        /**
         * Set only by the enter button; while false, onDismiss clears the other fields.
         */
        var isNeed = false

        /**
         * True when no condition is set; ygdwText is not checked, so only ygdw decides whether a
         * unit counts as set.
         */
        val isRestStatue: Boolean
            get() = (TextUtils.isEmpty(bkStartDate)
                    && TextUtils.isEmpty(bkEndDate)
                    && TextUtils.isEmpty(addStartDate)
                    && TextUtils.isEmpty(addEndDate)
                    && TextUtils.isEmpty(name)
                    && TextUtils.isEmpty(ygdw)
                    && TextUtils.isEmpty(kqz)
                    && TextUtils.isEmpty(kqbc)
                    && TextUtils.isEmpty(idCard)
                    && "-1" == scope)

    }
}
