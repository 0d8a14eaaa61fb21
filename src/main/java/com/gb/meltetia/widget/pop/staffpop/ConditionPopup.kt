/*
 * Shows a bottom sheet of staff search filters whose state lives in a caller-supplied
 * ConditionPopupInfo that the popup edits in place. onCreate sets labels and hides rows by statue,
 * copies the info's text fields into the views, and wires each row either to a local picker
 * (scope, work type, source, dates) or to clickCallback. Unit, supplier and recruiter rows are
 * handled by the caller, and those rows only refresh through updateText. Confirming sets isNeed,
 * copies the typed name and hands the same info object to conditionCallback; closing without
 * having confirmed resets it through onDismiss.
 */
package com.gb.meltetia.widget.pop.staffpop

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * statue picks the layout variant: 1 and 2 each get their own date labels, and any other value
 * gets a third set and hides the unit and work-type rows. conditionPopupInfo is shared with the
 * caller, so every change made here is visible to it at once.
 */
@SuppressLint("ViewConstructor")
class ConditionPopup(
    context: Context,
    private val statue: Int,
    private val conditionPopupInfo: ConditionPopupInfo,
    clickCallback: (Int) -> Unit,
    conditionCallback: (ConditionPopupInfo) -> Unit
) :
    BottomPopupView(context), LifecycleObserver {

    /**
     * Kept as fields so the listeners set up in onCreate can call them; clickCallback only ever
     * receives one of the CLICK_TYPE codes below.
     */
    private val clickCallback = clickCallback
    private val conditionCallback = conditionCallback

    /**
     * Codes passed to clickCallback; 2 is not used by this class. For the unit, supplier and
     * recruiter codes the popup changes nothing itself, and their rows only show new values after
     * updateText runs.
     */
    companion object {
        const val CLICK_TYPE_UPDATE_UNIT = 1
        const val CLICK_TYPE_UPDATE_GYS = 3
        const val CLICK_TYPE_UPDATE_REC = 4
        const val CLICK_TYPE_RESET = 5
    }

    /**
     * Observes the activity lifecycle from construction, so ON_DESTROY reaches dismiss even before
     * the popup is shown; other Context types get no observer.
     */
    init {
        if (context is AppCompatActivity)
            context.lifecycle.addObserver(this)
    }

    override fun getImplLayoutId(): Int = R.layout.pop_condition

    override fun onCreate() {
        super.onCreate()
        // The !in 1..2 branch catches every value other than 1 and 2, for example 0 or 3.
        when (statue) {
            !in 1..2 -> {
                findViewById<TextView>(R.id.tvDate).text = "录入起始时间"
                findViewById<TextView>(R.id.tvEndDate).text = "录入结束时间"
                findViewById<TextView>(R.id.tvUnit).visibility = View.GONE
                findViewById<TextView>(R.id.tvChooseUnit).visibility = View.GONE
                findViewById<TextView>(R.id.tvChooseYgfs).visibility = View.GONE
                findViewById<TextView>(R.id.tvYgfs).visibility = View.GONE
            }
            1 -> {
                findViewById<TextView>(R.id.tvDate).text = "入职起始日期"
                findViewById<TextView>(R.id.tvEndDate).text = "入职结束日期"
                findViewById<TextView>(R.id.tvUnit).visibility = View.GONE
                findViewById<TextView>(R.id.tvChooseUnit).visibility = View.GONE
            }
            // Only statue 2 shows the unit row, and only statue 2 clears the unit fields in
            // resetDate.
            2 -> {
                findViewById<TextView>(R.id.tvDate).text = "离职起始日期"
                findViewById<TextView>(R.id.tvEndDate).text = "离职结束日期"
                findViewById<TextView>(R.id.tvUnit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvChooseUnit).visibility = View.VISIBLE
            }
        }
        // Restores the row texts from the info object, so reopening with the same instance shows
        // the previous selection.
        updateText()
        findViewById<TextView>(R.id.tvChooseDate).text = conditionPopupInfo.date
        findViewById<TextView>(R.id.tvChooseSource).text = conditionPopupInfo.sourceText
        findViewById<TextView>(R.id.tvChooseEndDate).text = conditionPopupInfo.endDate
        findViewById<TextView>(R.id.tvAll).text = conditionPopupInfo.scopeText
        findViewById<TextView>(R.id.tvChooseYgfs).text = conditionPopupInfo.workTypeText
        findViewById<EditText>(R.id.etName).setText(conditionPopupInfo.name)

        findViewById<TextView>(R.id.tvScope).setOnClickListener {
            showScopeDialog()
        }

        findViewById<TextView>(R.id.tvChooseYgfs).setOnClickListener {
            showYgTypeDialog()
        }

        // Clears local state first so the caller's reset handler already sees the default values.
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            resetDate()
            clickCallback.invoke(CLICK_TYPE_RESET)
        }

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvUnit).setOnClickListener {
            clickCallback.invoke(CLICK_TYPE_UPDATE_UNIT)
        }
        findViewById<TextView>(R.id.tvDate).setOnClickListener {
            showDateDialog()
        }
        findViewById<TextView>(R.id.tvChooseSource).setOnClickListener {
            showSourceDialog()
        }
        // The end date needs a start date because the end picker is bounded by it; the !! below
        // relies on this isEmpty check.
        findViewById<TextView>(R.id.tvEndDate).setOnClickListener {
            if (TextUtils.isEmpty(conditionPopupInfo.date)) {
                ToastUtils.showCenterToast(context, "请先选择起始日期")
                return@setOnClickListener
            }
            showEndDateDialog(conditionPopupInfo.date!!)
        }
        findViewById<TextView>(R.id.tvGys).setOnClickListener {
            clickCallback.invoke(CLICK_TYPE_UPDATE_GYS)
        }
        findViewById<TextView>(R.id.tvRecruitment).setOnClickListener {
            clickCallback.invoke(CLICK_TYPE_UPDATE_REC)
        }
        // isNeed marks the info as confirmed so onDismiss, which follows dismiss, does not reset
        // it. The name is read only here, so typing without confirming leaves name unchanged.
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {

            conditionPopupInfo.isNeed = true
            conditionPopupInfo.name = findViewById<EditText>(R.id.etName).text.toString()
            conditionCallback.invoke(conditionPopupInfo)
            dismiss()
        }
    }

    /**
     * Restores defaults: id "-1" with label 全部 for scope, source and work type, and null for
     * everything else. ygdw survives unless statue is 2. Both the fields and the views are
     * cleared, so it can run while the popup is showing.
     */
    fun resetDate() {
        conditionPopupInfo.scope = "-1"
        conditionPopupInfo.source = "-1"
        conditionPopupInfo.sourceText = "全部"
        conditionPopupInfo.workType = "-1"
        conditionPopupInfo.scopeText = "全部"
        conditionPopupInfo.workTypeText = "全部"
        conditionPopupInfo.date = null
        conditionPopupInfo.endDate = null
        if (statue == 2) {
            conditionPopupInfo.ygdw = null
            conditionPopupInfo.ygdwText = null
        }
        conditionPopupInfo.name = null
        conditionPopupInfo.gys = null
        conditionPopupInfo.gysText = null
        conditionPopupInfo.zpry = null
        conditionPopupInfo.zpryText = null
        findViewById<EditText>(R.id.etName).setText(null)
        findViewById<TextView>(R.id.tvChooseEndDate).text = null
        findViewById<TextView>(R.id.tvAll).text = "全部"
        findViewById<TextView>(R.id.tvChooseYgfs).text = "全部"
        findViewById<TextView>(R.id.tvChooseSource).text = "全部"
        findViewById<TextView>(R.id.tvChooseDate).text = null
        updateText()

    }

    /**
     * isNeed is only ever set to true in this class, so once confirmed, later closes with the same
     * info object keep their edits.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (!conditionPopupInfo.isNeed) {
            resetDate()
        }
    }

    /**
     * Each picker lists id/label pairs, opens on an item built from the current label, and writes
     * the chosen id and label back to both the view and the info object.
     */
    private fun showScopeDialog() {
        val data = ArrayList<ListPickerItem>()
        data.add(ListPickerItem("-1", "全部"))
        data.add(ListPickerItem("0", "我供应的"))
        data.add(ListPickerItem("1", "我录入的"))
        data.add(ListPickerItem("2", "我调单的"))
        ListPickerManagerV4<ListPickerItem>(context).build()
            .show(data, ListPickerItem(conditionPopupInfo.scopeText))
            .setOnItemSelectedListener { item, _ ->
                item as ListPickerItem
                findViewById<TextView>(R.id.tvAll).text = item.getText()
                conditionPopupInfo.scope = item.getId()
                conditionPopupInfo.scopeText = item.getText()
            }
    }

    private fun showYgTypeDialog() {
        val data = ArrayList<ListPickerItem>()
        data.add(ListPickerItem("-1", "全部"))
        data.add(ListPickerItem("1", "小时工"))
        data.add(ListPickerItem("4", "正式工"))
        data.add(ListPickerItem("2", "同工同酬"))
        ListPickerManagerV4<ListPickerItem>(context).build()
            .show(data, ListPickerItem(conditionPopupInfo.workTypeText))
            .setOnItemSelectedListener { item, _ ->
                item as ListPickerItem
                findViewById<TextView>(R.id.tvChooseYgfs).text = item.getText()
                conditionPopupInfo.workType = item.getId()
                conditionPopupInfo.workTypeText = item.getText()
            }
    }

    /**
     * Source ids run from 1 to 10, with "-1" as the id of the first, all-inclusive entry.
     */
    private fun showSourceDialog() {
        val data = ArrayList<ListPickerItem>()
        data.add(ListPickerItem("-1", "全部"))
        data.add(ListPickerItem("1", "供应商"))
        data.add(ListPickerItem("2", "自招"))
        data.add(ListPickerItem("3", "网招"))
        data.add(ListPickerItem("4", "校招"))
        data.add(ListPickerItem("5", "中介"))
        data.add(ListPickerItem("6", "调单"))
        data.add(ListPickerItem("7", "二手单"))
        data.add(ListPickerItem("8", "云招聘"))
        data.add(ListPickerItem("9", "自营门店"))
        data.add(ListPickerItem("10", "其它"))

        ListPickerManagerV4<ListPickerItem>(context).build()
            .show(data, ListPickerItem(conditionPopupInfo.sourceText))
            .setOnItemSelectedListener { item, _ ->
                item as ListPickerItem
                findViewById<TextView>(R.id.tvChooseSource).text = item.getText()
                conditionPopupInfo.source = item.getId()
                conditionPopupInfo.sourceText = item.getText()
            }
    }


    /**
     * Opens on the date currently shown in tvChooseDate, parsed as yyyy-MM-dd. The result is
     * stored as a yyyy-MM-dd string in both the view and date.
     */
    private fun showDateDialog() {
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvChooseDate).text.toString(),
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.CHINA
                )
            )
        ) { date: Date, _ ->
            findViewById<TextView>(R.id.tvChooseDate).text = TimeUtils.date2String(
                date,
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.CHINA
                )
            )
            conditionPopupInfo.date = TimeUtils.date2String(
                date, SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.CHINA
                )
            )
            // Choosing a new start date drops any end date, since the end picker's lower bound was
            // taken from the old start.
            conditionPopupInfo.endDate = null
            findViewById<TextView>(R.id.tvChooseEndDate).text = null
        }
            .setDateDisplayType(1)
            .setDateLimitedType(2)
            .show()
    }

    /**
     * stater is the start date string; it is parsed to millis and set as the picker's start
     * timestamp, so the end choice is tied to it.
     */
    private fun showEndDateDialog(stater: String) {
        DatePicker(
            context,
            TimeUtils.string2Millis(
                findViewById<TextView>(R.id.tvChooseEndDate).text.toString(),
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.CHINA
                )
            )
        ) { date: Date, _ ->
            findViewById<TextView>(R.id.tvChooseEndDate).text = TimeUtils.date2String(
                date,
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.CHINA
                )
            )
            conditionPopupInfo.endDate = TimeUtils.date2String(
                date, SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.CHINA
                )
            )
        }
            .setDateDisplayType(1)
            .setStartTimestamp(
                TimeUtils.string2Millis(
                    stater,
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.CHINA
                    )
                )
            )
            .setDateLimitedType(4)
            .show()
    }

    /**
     * Runs both on an explicit close and on the activity's ON_DESTROY. Removing the observer first
     * stops the activity's lifecycle from holding the popup after it closes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Adds the observer again on each show, because dismiss removed it.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    /**
     * Refreshes only the rows filled through clickCallback, so the caller can call it after
     * changing ygdwText, gysText or zpryText.
     */
    fun updateText() {
        findViewById<TextView>(R.id.tvChooseUnit).text = conditionPopupInfo.ygdwText
        findViewById<TextView>(R.id.tvChooseGys).text = conditionPopupInfo.gysText
        findViewById<TextView>(R.id.tvChooseRecruitment).text = conditionPopupInfo.zpryText

    }

    /**
     * Mutable filter state passed between the caller and the popup. The id fields hold the values
     * chosen in the pickers and the Text fields hold the labels shown; "-1" is the id paired with
     * 全部.
     */
    class ConditionPopupInfo {

        /**
         * True only when nothing is filtered: it is true right after resetDate, but setting scope
         * to "0" or name to any non-empty text makes it false. ygdw, scopeText and the other
         * labels are not checked.
         */
        val isRestStatue: Boolean
            get() = TextUtils.isEmpty(date) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(name) && TextUtils.isEmpty(
                gys
            ) && TextUtils.isEmpty(
                zpry
            ) && scope == "-1" && source == "-1" && workType == "-1"

        var scope = "-1"
        var source = "-1"
        var sourceText = "全部"
        var scopeText = "全部"
        var workType = "-1"
        var workTypeText = "全部"
        var date: String? = null
        var endDate: String? = null
        var gys: String? = null
        var gysText: String? = null
        var zpry: String? = null
        var zpryText: String? = null
        var name: String? = null
        var ygdw: String? = null
        var ygdwText: String? = null
        /**
         * Set on confirm; decides whether onDismiss resets the other fields.
         */
        var isNeed = false

    }

}
