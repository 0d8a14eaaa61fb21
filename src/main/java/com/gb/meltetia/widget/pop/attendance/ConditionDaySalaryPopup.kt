/*
 * Bottom-sheet attendance filter for day-salary records: it shows the values held in a shared
 * ConditionPopupInfo, lets the user change them with date pickers, list pickers, a scope radio
 * group and text fields, and hands that same object back through conditionClick on confirm. The
 * list pickers, the radio group and all four date pickers write into the info object at once. The
 * text fields and the two main dates are copied from the views only when tvEnter is tapped. The
 * isNeed flag, set in onCreate and cleared by resetDate, decides whether onDismiss wipes the info.
 * Lifecycle observation ties dismissal to the host activity's ON_DESTROY.
 */
package com.gb.meltetia.widget.pop.attendance

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.KeyboardUtils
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
 * 考勤筛选
 */
class ConditionDaySalaryPopup constructor(
    context: Context,
    private val statue: Int,
    private val isAll: Boolean,
    private val conditionPopupInfo: ConditionPopupInfo,
    private val onClick: (Int) -> Unit,
    private val conditionClick: (ConditionPopupInfo) -> Unit,
) : BottomPopupView(context), LifecycleObserver {


    /**
     * Codes passed to the onClick callback; this class itself only sends CLICK_TYPE_RESET, from
     * the reset button.
     */
    companion object {
        const val CLICK_TYPE_UPDATE_UNIT = 1
        const val CLICK_TYPE_RESET = 5//重置界面
    }

    /**
     * Observing the activity lifecycle lets the ON_DESTROY-annotated dismiss run when the host
     * activity is destroyed; other context types get no such tie.
     */
    init {
        if (context is AppCompatActivity) context.lifecycle.addObserver(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Marks the info as in use, so onDismiss keeps it; only resetDate sets this back to false.
        conditionPopupInfo.isNeed = true
        findViewById<TextView>(R.id.tvStartDate).text = conditionPopupInfo.date
        findViewById<TextView>(R.id.tvEndDate).text = conditionPopupInfo.endDate
        // An empty or null fxDate shows the 全部 label instead of a blank view; note that
        // showFxDateDialog later parses this label text as a yyyy-MM-dd date.
        if (TextUtils.isEmpty(conditionPopupInfo.fxDate)) {
            findViewById<TextView>(R.id.tvFxStartDate).text = "全部"
        } else {
            findViewById<TextView>(R.id.tvFxStartDate).text = conditionPopupInfo.fxDate
        }
        findViewById<TextView>(R.id.tvFxEndDate).text = conditionPopupInfo.fxEndDate
        findViewById<EditText>(R.id.etName).setText(conditionPopupInfo.name)
        if (TextUtils.isEmpty(conditionPopupInfo.kqz)) {
            findViewById<TextView>(R.id.etKqz).text = "全部"
        } else {
            findViewById<TextView>(R.id.etKqz).text = conditionPopupInfo.kqz
        }
        findViewById<TextView>(R.id.tvFxzt).text = conditionPopupInfo.fxzt
        findViewById<EditText>(R.id.etKqbc).setText(conditionPopupInfo.kqbc)
        findViewById<EditText>(R.id.etIdCard).setText(conditionPopupInfo.idCard)
        // Only statue == 1 shows the llFxzt row; the llKqz row depends on isAll alone, so both
        // branches handle it the same way.
        if (statue == 1) {
            findViewById<LinearLayout>(R.id.llFxzt).visibility = View.VISIBLE
            if (!isAll) {
                findViewById<LinearLayout>(R.id.llKqz).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.llKqz).visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.llFxzt).visibility = View.GONE
            if (!isAll) {
                findViewById<LinearLayout>(R.id.llKqz).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.llKqz).visibility = View.VISIBLE
            }
        }
        // The checked button is set before the listener below is attached, so this initial check
        // does not write back into scope.
        if (conditionPopupInfo.scope == "-1") {
            findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbAll)
        } else {
            findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbMine)
        }
        // Maps the radio choice to scope values: rbAll gives "-1" and any other button gives "0".
        // This matches the "-1" test above that restores the selection.
        findViewById<RadioGroup>(R.id.rgScope).setOnCheckedChangeListener { group, i ->
            if (R.id.rbAll == i) {
                conditionPopupInfo.scope = "-1"
            } else {
                conditionPopupInfo.scope = "0"
            }
        }

        findViewById<TextView>(R.id.etKqz).setOnClickListener {
            showTypeDialog()
        }



        // Order matters: resetDate clears the info and sets isNeed to false, the caller is told
        // with CLICK_TYPE_RESET, and then dismiss triggers onDismiss, which calls resetDate a
        // second time because isNeed is now false.
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            resetDate()
            onClick(CLICK_TYPE_RESET)
            dismiss()
        }

        // Closing does not roll back choices already written by pickers or the radio group; only
        // the typed fields and main dates wait for tvEnter.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvStartDate).setOnClickListener {
            showDateDialog()
        }

        findViewById<TextView>(R.id.tvEndDate).setOnClickListener {
            // The end-date picker needs a start date to bound it, so it stays closed and shows a
            // toast until date is set.
            if (TextUtils.isEmpty(conditionPopupInfo.date)) {
                ToastUtils.showCenterToast(context, "请先选择起始日期")
                return@setOnClickListener
            }
            showEndDateDialog(conditionPopupInfo.date!!)
        }

        findViewById<TextView>(R.id.tvFxStartDate).setOnClickListener {
            showFxDateDialog()
        }

        findViewById<TextView>(R.id.tvFxEndDate).setOnClickListener {
            // Checks the stored fxDate and not the view, which shows 全部 while fxDate is empty.
            if (TextUtils.isEmpty(conditionPopupInfo.fxDate)) {
                ToastUtils.showCenterToast(context, "请先选择起始日期")
                return@setOnClickListener
            }
            showFxEndDateDialog(conditionPopupInfo.fxDate!!)
        }


        // Copies the view-held fields into the info before handing it to conditionClick. Scope,
        // kqz, fxzt, fxztId and the fx dates were already written by their own listeners.
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            conditionPopupInfo.name = findViewById<EditText>(R.id.etName).text.toString()
            conditionPopupInfo.date = findViewById<TextView>(R.id.tvStartDate).text.toString()
            conditionPopupInfo.endDate = findViewById<TextView>(R.id.tvEndDate).text.toString()
            conditionPopupInfo.name = findViewById<EditText>(R.id.etName).text.toString()
            conditionPopupInfo.kqbc = findViewById<EditText>(R.id.etKqbc).text.toString()
            conditionPopupInfo.idCard = findViewById<EditText>(R.id.etIdCard).text.toString()
            conditionClick(conditionPopupInfo)
            dismiss()
        }

        findViewById<TextView>(R.id.tvFxzt).setOnClickListener {
            showFxztDialog()
        }
    }


    /**
     * Offers the kqz choices. The first entry has an empty id, so choosing it leaves kqz empty and
     * keeps the reset checks true.
     */
    private fun showTypeDialog() {
        val typeList = ArrayList<ListPickerItem>()
        typeList.add(ListPickerItem("", "全部"))
        typeList.add(ListPickerItem("长白班", "长白班"))
        typeList.add(ListPickerItem("两班制", "两班制"))
        typeList.add(ListPickerItem("三班制", "三班制"))
        ListPickerManagerV4<BasePickerData>(context).build().show(typeList, ListPickerItem(""))
            .setOnItemSelectedListener { any, i ->
                val item = any as ListPickerItem
                findViewById<TextView>(R.id.etKqz).text = item.text
                conditionPopupInfo.kqz = item.id
            }
    }

    /**
     * Hides the soft keyboard first, since a text field may still have focus when the picker
     * opens.
     */
    private fun showFxztDialog() {
        KeyboardUtils.hideSoftInput(this)
        val typeList = ArrayList<ListPickerItem>()
        // Each item's id goes to fxztId and its text goes to fxzt and the label. The "-1" entry
        // matches the fxztId default that the reset checks expect.
        typeList.add(ListPickerItem("-1", "全部"))
        typeList.add(ListPickerItem("1", "待发日薪"))
        typeList.add(ListPickerItem("2", "已发日薪"))
        typeList.add(ListPickerItem("3", "已拒绝发日薪"))
        typeList.add(ListPickerItem("4", "不发日薪"))
        typeList.add(ListPickerItem("5", "已提交发日薪"))
        typeList.add(ListPickerItem("6", "发日薪中"))
        typeList.add(ListPickerItem("7", "发日薪失败"))
        // The preselected item is built from the label currently on screen, not from fxztId.
        ListPickerManagerV4<BasePickerData>(context).build()
            .show(typeList, ListPickerItem(findViewById<TextView>(R.id.tvFxzt).text.toString()))
            .setOnItemSelectedListener { any, i ->
                val item = any as ListPickerItem
                conditionPopupInfo.fxztId = item.id
                conditionPopupInfo.fxzt = item.text
                findViewById<TextView>(R.id.tvFxzt).text = item.text
            }
    }


    /**
     * Restores every filter field to its default, both in the info and in the views. It also
     * clears isNeed, so a following onDismiss resets again.
     */
    fun resetDate() {
        conditionPopupInfo.scope = "-1"
        conditionPopupInfo.date = null
        conditionPopupInfo.endDate = null
        conditionPopupInfo.fxDate = null
        conditionPopupInfo.fxEndDate = null
        conditionPopupInfo.name = null
        conditionPopupInfo.ygdw = null
        conditionPopupInfo.ygdwText = null
        conditionPopupInfo.kqz = null
        // fxzt becomes "" and not null, while the view shows 全部. Both isRestStatue and
        // isAllRestStatue treat "" as empty, so after this reset both return true.
        conditionPopupInfo.fxzt = ""
        conditionPopupInfo.fxztId = "-1"
        conditionPopupInfo.kqbc = null
        conditionPopupInfo.idCard = null
        conditionPopupInfo.isNeed = false
        findViewById<EditText>(R.id.etName).setText(null)
        findViewById<EditText>(R.id.etIdCard).setText(null)
        findViewById<TextView>(R.id.etKqz).text = null
        findViewById<EditText>(R.id.etKqbc).setText(null)
        findViewById<TextView>(R.id.tvEndDate).text = null
        findViewById<TextView>(R.id.tvFxzt).text = "全部"
        // Checking rbAll here fires the scope listener, which writes "-1" again, consistent with
        // the line above.
        findViewById<RadioGroup>(R.id.rgScope).check(R.id.rbAll)
        findViewById<TextView>(R.id.tvStartDate).text = null
        findViewById<TextView>(R.id.tvFxStartDate).text = "全部"
        findViewById<TextView>(R.id.tvFxEndDate).text = null
    }

    /**
     * Registers the observer again on every show, because onDismiss removes it.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }


    override fun onDismiss() {
        super.onDismiss()
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        // If the info was not marked as in use, it is wiped so stale filters do not carry over.
        if (!conditionPopupInfo.isNeed) {
            resetDate()
        }
    }

    /**
     * Opens the picker at the date currently shown in tvStartDate, read with the same yyyy-MM-dd
     * pattern that is used for writing it.
     */
    private fun showDateDialog() {
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvStartDate).text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            )
        ) { date, view ->
            findViewById<TextView>(R.id.tvStartDate).text =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            conditionPopupInfo.date =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            // A new start date clears the end date, so an end date chosen against an older start
            // cannot survive.
            conditionPopupInfo.endDate = null
            findViewById<TextView>(R.id.tvEndDate).text = null
        }.setDateDisplayType(1)
            .setDateLimitedType(1)
            .show()
    }

    /**
     * stater is the chosen start date as yyyy-MM-dd. Its millis go to setStartTimestamp, so the
     * end picker is bounded by the start.
     */
    private fun showEndDateDialog(stater: String) {
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvEndDate).text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            )
        ) { date, view ->
            findViewById<TextView>(R.id.tvEndDate).text =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            conditionPopupInfo.endDate =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }.setDateDisplayType(1)
            .setStartTimestamp(
                TimeUtils.string2Millis(
                    stater,
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                )
            )
            .setDateLimitedType(8)
            .show()
    }

    /**
     * Same flow as showDateDialog, but for the fx start date held in fxDate.
     */
    private fun showFxDateDialog() {
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvFxStartDate).text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            )
        ) { date, view ->
            findViewById<TextView>(R.id.tvFxStartDate).text =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            conditionPopupInfo.fxDate =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))

            // Clears the fx end date for the same reason the main end date is cleared when its
            // start changes.
            conditionPopupInfo.fxEndDate = null
            findViewById<TextView>(R.id.tvFxEndDate).text = null
        }.setDateDisplayType(1)
            .setDateLimitedType(1)
            .show()
    }

    /**
     * Fx counterpart of showEndDateDialog; it is bounded by the fxDate passed in as stater.
     */
    private fun showFxEndDateDialog(stater: String) {
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvFxEndDate).text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            )
        ) { date, view ->
            findViewById<TextView>(R.id.tvFxEndDate).text =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            conditionPopupInfo.fxEndDate =
                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }.setDateDisplayType(1)
            .setStartTimestamp(
                TimeUtils.string2Millis(
                    stater,
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                )
            )
            .setDateLimitedType(8)
            .show()

    }

    /**
     * The annotation makes the lifecycle call this when the observed activity is destroyed,
     * closing the popup along with it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Layout inflated by BottomPopupView; every view id looked up in this class must exist in it.
     */
    override fun getImplLayoutId(): Int = R.layout.pop_day_salary_condition

    /**
     * Mutable filter state shared between the caller and the popup; the popup edits this same
     * instance in place.
     */
    class ConditionPopupInfo {
        var scope = "-1"
        var date: String? = null
        var endDate: String? = null
        var name: String? = null
        var ygdw: String? = null
        var ygdwText: String? = null
        var fxDate: String? = null
        var fxEndDate: String? = null
        var kqz: String? = null
        var fxzt: String? = null
        /**
         * "-1" is the unfiltered fxzt choice, the id of the first entry in showFxztDialog.
         */
        var fxztId: String = "-1"
        var kqbc: String? = null
        var idCard: String? = null
        /**
         * True while the popup has opened on this info and it has not been reset; onDismiss reads
         * it.
         */
        var isNeed = false

        /**
         * True when no filter is set. It ignores ygdw, ygdwText and isNeed; for example, name = ""
         * with all other fields at their defaults still gives true.
         */
        val isRestStatue: Boolean
            get() = TextUtils.isEmpty(date) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(
                fxDate
            ) && TextUtils.isEmpty(fxEndDate) && TextUtils.isEmpty(name) && TextUtils.isEmpty(
                kqz
            ) &&
                    TextUtils.isEmpty(kqbc) && TextUtils.isEmpty(fxzt) && fxztId == "-1" && TextUtils.isEmpty(
                idCard
            ) && scope == "-1"

        /**
         * Same as isRestStatue, but it also requires ygdw to be empty; ygdwText is still not
         * checked.
         */
        val isAllRestStatue: Boolean
            get() = TextUtils.isEmpty(date) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(
                fxDate
            ) && TextUtils.isEmpty(fxEndDate) && TextUtils.isEmpty(name) && TextUtils.isEmpty(ygdw) && TextUtils.isEmpty(
                kqz
            ) &&
                    TextUtils.isEmpty(kqbc) && TextUtils.isEmpty(fxzt) && fxztId == "-1" && TextUtils.isEmpty(
                idCard
            ) && scope == "-1"
    }
}
