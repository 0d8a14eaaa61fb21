/*
 * Shows a bottom sheet of attendance-record filters that reads its starting values from a shared
 * ConditionPopupInfo and writes the user's choices back into that same object. The group,
 * release-status and date pickers update both the views and the info as soon as a choice is made.
 * The name, shift and ID-card fields are copied only when enter is tapped, which then passes the
 * info to conditionCallback and dismisses. Reset clears the info and the views, then notifies
 * clickCallback, and on dismissal any info not marked as needed is cleared. With an
 * AppCompatActivity context the popup observes the activity lifecycle, registering in init and
 * onShow and unregistering in dismiss.
 */
package com.gb.meltetia.widget.pop.attendance

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.BasePickerData
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.pop_attendance_record_condition.view.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 考勤记录筛选条件弹框
 */
class ConditionPopup(
    context: Context,
    private val statue: Int, private val clickable: Boolean,
    private val conditionPopupInfo: ConditionPopupInfo,
    private val clickCallback: (type: Int) -> Unit,
    private val conditionCallback: (conditionPopupInfo: ConditionPopupInfo) -> Unit
) : BottomPopupView(context), LifecycleObserver {

    /**
     * Registration happens only when the context is an AppCompatActivity; any other context gets
     * no lifecycle tracking at all.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    companion object {
        /**
         * Value passed to clickCallback after the reset button has already cleared the conditions.
         */
        const val CLICK_TYPE_RESET: Int = 5


        // 点击单位
        const val CLICK_TYPE_UPDATE_UNIT = 1
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_attendance_record_condition
    }

    override fun onCreate() {
        super.onCreate()
        // Marking the info as needed stops onDismiss from clearing it. resetDate sets the flag
        // back to false, so after a reset a dismissal by close clears every field again, while
        // enter marks the info as needed once more.
        conditionPopupInfo?.isNeed = true
        tvStartDate.text = conditionPopupInfo?.date
        tvEndDate.text = conditionPopupInfo?.endDate
        etName.setText(conditionPopupInfo?.name)
        // A null or empty kqz shows the all label instead of a blank, while kqz itself stays unset
        // until a group is picked.
        if (TextUtils.isEmpty(conditionPopupInfo?.kqz)) {
            etKqz.text = "全部"
        } else {
            etKqz.text = conditionPopupInfo?.kqz
        }
        tvFxzt.text = conditionPopupInfo?.fxzt
        etKqbc.setText(conditionPopupInfo?.kqbc)
        etIdCard.setText(conditionPopupInfo?.idCard)

        // The release-status row shows only when statue is 1. The attendance-group row depends
        // only on clickable, whatever statue is.
        if (statue == 1) {
            llFxzt.visibility = View.VISIBLE
            if (!clickable) {
                llKqz.visibility = View.GONE
            } else {
                llKqz.visibility = View.VISIBLE
            }
        } else {
            llFxzt.visibility = View.GONE
            if (!clickable) {
                llKqz.visibility = View.GONE
            } else {
                llKqz.visibility = View.VISIBLE
            }
        }
        // Any scope other than "-1", such as "0", checks the mine button.
        if (conditionPopupInfo?.scope == "-1") {
            rgScope.check(R.id.rbAll)
        } else {
            rgScope.check(R.id.rbMine)
        }
        // Scope is written into the info as soon as the button changes, not on enter, so the
        // caller's object reflects it even if the popup is closed.
        rgScope.setOnCheckedChangeListener { _, i ->
            if (R.id.rbAll == i) {
                conditionPopupInfo?.scope = "-1"
            } else {
                conditionPopupInfo?.scope = "0"
            }
        }
        etKqz.setOnClickListener {
            showTypeDialog()
        }
        // resetDate runs first, so the callback sees already-cleared info with isNeed false.
        tvReset.setOnClickListener {
            resetDate()
            clickCallback(CLICK_TYPE_RESET)
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        tvStartDate.setOnClickListener {
            showDateDialog()
        }
        tvEndDate.setOnClickListener {
            // An end date can be chosen only after a start date, because the end picker receives
            // the start date as its start timestamp.
            if (TextUtils.isEmpty(conditionPopupInfo?.date)) {
                ToastUtils.showCenterToast(context, "请先选择起始日期")

            } else {
                showEndDateDialog(conditionPopupInfo?.date!!)
            }
        }
        // Dates and release status are already in the info from their pickers, so this step saves
        // the typed fields, which are not stored while the user types, then hands the same info
        // object to conditionCallback.
        tvEnter.setOnClickListener {
            conditionPopupInfo?.name = etName.text.toString()
            conditionPopupInfo?.date = tvStartDate.text.toString()
            conditionPopupInfo?.endDate = tvEndDate.text.toString()
            conditionPopupInfo?.name = etName.text.toString()
            conditionPopupInfo?.kqbc = etKqbc.text.toString()
            conditionPopupInfo?.idCard = etIdCard.text.toString()
            conditionPopupInfo?.isNeed = true
            this.conditionPopupInfo?.let { it1 -> conditionCallback(it1) }
            dismiss()
        }
        tvFxzt.setOnClickListener {
            showFxztDialog()
        }
    }

    /**
     * 选择考勤组
     */
    private fun showTypeDialog() {
        // Each item id equals its label except the first, whose empty id leaves kqz empty;
        // choosing it therefore counts as no group filter in isRestStatue.
        val data = mutableListOf(
            ListPickerItem("", "全部"),
            ListPickerItem(
                "长白班",
                "长白班"
            ),
            ListPickerItem("两班制", "两班制"),
            ListPickerItem("三班制", "三班制")
        )
        ListPickerManagerV4<BasePickerData>(context)
            .build().show(data, ListPickerItem("")).setOnItemSelectedListener { item, _ ->
                val item = item as ListPickerItem
                etKqz.setText(item.text)
                conditionPopupInfo?.kqz = item.id
            }
    }

    /**
     * 发放状态
     */
    private fun showFxztDialog() {
        // Hides the keyboard, which may still be open from one of the text fields, before the list
        // picker opens.
        KeyboardUtils.hideSoftInput(this)
        val data = arrayListOf<ListPickerItem>()
        // Id "-1" matches the default fxztId and the value that isRestStatue checks for, so
        // picking it means no status filter; ids "1" to "7" become fxztId and the label becomes
        // fxzt.
        data.add(ListPickerItem("-1", "全部"))
        data.add(
            ListPickerItem(
                "1",
                "待发日薪"
            )
        )
        data.add(
            ListPickerItem(
                "2",
                "已发日薪"
            )
        )

        data.add(
            ListPickerItem(
                "3",
                "已拒绝发日薪"
            )
        )

        data.add(
            ListPickerItem(
                "4",
                "不发日薪"
            )
        )

        data.add(
            ListPickerItem(
                "5",
                "已提交发日薪"
            )
        )

        data.add(
            ListPickerItem(
                "6",
                "发日薪中"
            )
        )

        data.add(
            ListPickerItem(
                "7",
                "发日薪失败"
            )
        )

        // The label currently shown in tvFxzt is passed to the picker as the current selection.
        ListPickerManagerV4<BasePickerData>(context)
            .build().show(data, ListPickerItem(tvFxzt.text.toString())).setOnItemSelectedListener { item, _ ->
                val item = item as ListPickerItem
                conditionPopupInfo?.fxztId = item.id
                conditionPopupInfo?.fxzt = item.text
                tvFxzt.text = item.text
            }
    }

    /**
     * 重置条件
     */
    fun resetDate() {
        // Restores every default that isRestStatue and isAllRestStatue test for, so both return
        // true afterwards; fxzt becomes an empty string while the view shows the all label.
        this.conditionPopupInfo?.scope = "-1"
        this.conditionPopupInfo?.date = null
        this.conditionPopupInfo?.endDate = null
        this.conditionPopupInfo?.name = null
        this.conditionPopupInfo?.ygdw = null
        this.conditionPopupInfo?.ygdwText = null
        this.conditionPopupInfo?.kqz = null
        this.conditionPopupInfo?.fxzt = ""
        this.conditionPopupInfo?.fxztId = "-1"
        this.conditionPopupInfo?.kqbc = null
        this.conditionPopupInfo?.idCard = null
        this.conditionPopupInfo?.isNeed = false
        etName.setText(null)
        etIdCard.setText(null)

        etKqz.text = null
        etKqbc.setText(null)
        tvEndDate.text = null
        tvFxzt.text = "全部"
        // If the mine button was checked, this also fires the scope listener, which writes "-1"
        // again.
        rgScope.check(R.id.rbAll)
        tvStartDate.text = null
    }

    /**
     * Clears everything only when isNeed is false, which after onCreate happens only when reset
     * was tapped and enter was not tapped afterwards.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (conditionPopupInfo?.isNeed == false) {
            resetDate()
        }
    }

    /**
     * 选择日期
     */
    private fun showDateDialog() {
        // The picker opens at the date now shown as the start; it is parsed with the same
        // yyyy-MM-dd format that the callback uses to write it.
        DatePicker(
            context,
            TimeUtils.string2Millis(
                tvStartDate.text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            ),
            { date, _ ->
                tvStartDate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                conditionPopupInfo?.date = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                // A new start date clears the end date in both the info and the view, so an end
                // date chosen against the old start date cannot remain.
                conditionPopupInfo?.endDate = null
                tvEndDate.text = null
            }
        ).setDateDisplayType(1)
            .setDateLimitedType(1)
            .show()
    }

    /**
     * 选择结束日期
     */
    private fun showEndDateDialog(stater: String) {
        // stater is the chosen start date string, parsed with the same pattern and passed as the
        // picker's start timestamp.
        DatePicker(
            context,
            TimeUtils.string2Millis(
                tvEndDate.text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            ),
            { date, _ ->
                tvEndDate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                conditionPopupInfo?.endDate = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            }
        ).setDateDisplayType(1)
            .setStartTimestamp(TimeUtils.string2Millis(stater, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)))
            .setDateLimitedType(8)
            .show()
    }

    /**
     * Unregisters before the base dismissal. Because of the ON_DESTROY annotation, the activity's
     * destroy event also calls this, so the popup closes together with its host.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Registers again on every show because dismiss removed the observer; LifecycleRegistry
     * ignores an observer that is already registered, so the registration from init is not
     * doubled.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    /**
     * Mutable filter state shared by reference between the caller and the popup, so the popup's
     * writes reach the caller's object directly.
     */
    class ConditionPopupInfo {
        // 发放日薪状态 id，"-1" 为全部
        var fxztId: String? = "-1"
        /**
         * Label of the chosen release status, shown in tvFxzt; resetDate sets it back to empty.
         */
        var fxzt: String = ""
        var date: String? = null
        var endDate: String? = null
        var name: String? = null
        var ygdw: String? = null
        var ygdwText: String? = null
        var kqz: String? = null
        var kqzId: String? = null
        var kqbc: String? = null
        var idCard: String? = null
        var isNeed: Boolean = false
        /**
         * "-1" pairs with the all button and "0" with the mine button.
         */
        var scope: String = "-1"

        /**
         * 是否未设置任何筛选条件
         */
        // This ignores ygdw, ygdwText and kqzId. isAllRestStatue adds ygdw to the same checks.
        val isRestStatue: Boolean
            get() = (TextUtils.isEmpty(date)
                    && TextUtils.isEmpty(endDate)
                    && TextUtils.isEmpty(name)
                    && TextUtils.isEmpty(kqz)
                    && TextUtils.isEmpty(kqbc)
                    && fxztId == "-1"
                    && TextUtils.isEmpty(idCard)
                    && scope == "-1"
                    )

        /**
         * Same checks as isRestStatue plus an empty ygdw; for example, with ygdw set and all else
         * at defaults, isRestStatue is true but this is false.
         */
        val isAllRestStatue: Boolean
            get() = (TextUtils.isEmpty(date)
                    && TextUtils.isEmpty(endDate)
                    && TextUtils.isEmpty(name)
                    && TextUtils.isEmpty(kqz)
                    && TextUtils.isEmpty(kqbc)
                    && TextUtils.isEmpty(ygdw)
                    && fxztId == "-1"
                    && TextUtils.isEmpty(idCard)
                    && scope == "-1"
                    )
    }
}
