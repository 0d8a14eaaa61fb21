/*
 * A bottom-sheet form for onboarding `num` staff in one batch. It collects an entry date, work
 * type, employing unit, supplier, two prices and a recruiter into one shared `ResetJobPopupInfo`,
 * and hands that object to `clickCallback` on confirm. Picking the employing unit, supplier or
 * recruiter is delegated through `ygdwCallback` with a click-type code; the caller fills the
 * shared object and then calls `updateText`. Typing a supplier name starts a presenter search, and
 * the results come back in `getSupplierListSuccess` to fill a dropdown `PopupWindow`.
 * `mIsClickItem` keeps text set from code from starting a search.
 */
package com.gb.meltetia.widget.pop.staffpop

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.PeopleInputActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.workbench.staffmanagement.StaffInfo
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import java.text.SimpleDateFormat
import java.util.Locale

class ResetJobPopup(context: Context, private val num: Int, private val resetJobPopupInfo: ResetJobPopupInfo, private val clickCallback: (popupInfo: ResetJobPopupInfo) -> Unit, private val ygdwCallback: (type: Int) -> Unit) : BottomPopupView(context), LifecycleObserver, TextWatcher, SupplierManagementListContact.View {
    /**
     * True while the field text is being set from code: after a picker hand-off until `updateText`
     * runs, and during a dropdown pick. While it is true, `onTextChanged` neither searches nor
     * clears `supplierId`, and typed edits in that window do not search either.
     */
    private var mIsClickItem: Boolean = false
    /**
     * The presenter takes this popup as its view, so results and errors come back through the
     * overrides below.
     */
    private val mSupplierManagementListContact = SupplierManagementListPresenter(this, context)
    /**
     * The adapter and dropdown are created on the first search result and reused after that.
     */
    private var mGysAdapter: PeopleInputActivity.GysAdapter? = null
    private var mPopupWindow: PopupWindow? = null
    private var mChooseRoleGys: ChooseRoleTypeInfo? = null

    /**
     * Registering here lets the `ON_DESTROY`-annotated `dismiss` run when the host activity is
     * destroyed.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This matches the value the `rbXsg` branch below sets, so confirming without touching the
        // radio group still sends a work type.
        resetJobPopupInfo.workType = "1"
        // Label and `entryDate` share the yyyy-MM-dd pattern because `showDateDialog` parses the
        // label text back with it.
        findViewById<TextView>(R.id.tvChooseDate).text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        resetJobPopupInfo.entryDate = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        // For example, `num` = 5 gives "将为5名员工批量办理入职", with only the 5 coloured.
        findViewById<TextView>(R.id.tvTitle).text = SpanUtils().append("将为").append("$num").setForegroundColor(Color.parseColor("#FFFF730F"))
            .append("名员工批量办理入职").create()
        findViewById<TextView>(R.id.tvChooseDate).setOnClickListener {
            showDateDialog()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvYgDW).setOnClickListener {
            // The flag is raised first so that the `setText` in the later `updateText` call does
            // not start a supplier search.
            mIsClickItem = true
            ygdwCallback.invoke(CLICK_TYPE_YGDW)
        }
        findViewById<CommonShapeButton>(R.id.tvEnter).setOnClickListener {
            // Prices are read from the fields only at confirm time, not while they are edited.
            resetJobPopupInfo.supplierPrice = findViewById<EditText>(R.id.tvGysDj).text.toString()
            resetJobPopupInfo.employeePrice = findViewById<EditText>(R.id.tvYgDj).text.toString()
            // Confirm needs both an `enterpriseId` and non-empty unit text; otherwise it shows a
            // toast and `clickCallback` is not called.
            if (TextUtils.isEmpty(resetJobPopupInfo.enterpriseId) || TextUtils.isEmpty(findViewById<TextView>(R.id.tvYgDW).text)) {
                ToastUtils.showCenterToast(context, "请选择用工单位")
                return@setOnClickListener
            }
            // If there is no id, or the typed name no longer matches, the field text is sent as a
            // free-text supplier with a null id. For example, picking "A" with id 7 and then
            // typing "AB" sends "AB" with no id.
            if (TextUtils.isEmpty(resetJobPopupInfo.supplierId) || resetJobPopupInfo.supplierName != findViewById<EditText>(R.id.tvGys).text.toString()) {
                resetJobPopupInfo.supplierName = findViewById<EditText>(R.id.tvGys).text.toString()
                resetJobPopupInfo.supplierId = null
            }
            clickCallback.invoke(resetJobPopupInfo)
        }
        // Maps `rbXsg` to "1", `rbThtc` to "2" and `rbZsg` to "4"; any other id leaves `workType`
        // unchanged.
        findViewById<RadioGroup>(R.id.rgJob).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                com.gb.gongwuyuanqiyeduan.R.id.rbXsg -> {
                    resetJobPopupInfo.workType = "1"
                }
                com.gb.gongwuyuanqiyeduan.R.id.rbThtc -> {
                    resetJobPopupInfo.workType = "2"
                }
                R.id.rbZsg -> {
                    resetJobPopupInfo.workType = "4"
                }
            }
        }
        // The popup itself is the watcher, so edits reach `onTextChanged`.
        findViewById<EditText>(R.id.tvGys).addTextChangedListener(this)
        findViewById<ImageView>(R.id.ivChooseGys).setOnClickListener {
            mIsClickItem = true
            ygdwCallback.invoke(CLICK_TYPE_GYS)
        }
        findViewById<TextView>(R.id.tvZpry).setOnClickListener {
            mIsClickItem = true
            ygdwCallback.invoke(CLICK_TYPE_ZPRY)
        }
    }

    /**
     * Called by the owner after it writes `enterprise`, `supplierName` and `recruit`. `setText`
     * fires `onTextChanged` while the flag is still set, which updates the name without searching;
     * the flag is then cleared.
     */
    fun updateText() {
        findViewById<TextView>(R.id.tvYgDW).text = resetJobPopupInfo.enterprise
        findViewById<EditText>(R.id.tvGys).setText(resetJobPopupInfo.supplierName)
        findViewById<TextView>(R.id.tvZpry).text = resetJobPopupInfo.recruit
        mIsClickItem = false
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_update_reset_job
    }

    /**
     * The picker opens at the date currently shown, and a pick updates the label and `entryDate`
     * together.
     */
    private fun showDateDialog() {
        DatePicker(
            context,
            TimeUtils.string2Millis(findViewById<TextView>(R.id.tvChooseDate).text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        ) { date, _ ->
            findViewById<TextView>(R.id.tvChooseDate).text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            resetJobPopupInfo.entryDate = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }.setDateDisplayType(1).setDateLimitedType(2)
            .show()
    }

    /**
     * This runs on an explicit close and on activity destruction alike. The observer is removed
     * before dismissing, and `onShow` adds it back, so a reopened popup is tracked again;
     * `LifecycleRegistry` ignores an observer that is already added.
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

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * supplierName follows every edit, even programmatic ones. Only the search and the clearing of
     * supplierId are skipped while mIsClickItem is set, so filling the field from code does not
     * trigger a lookup or reopen the dropdown.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs before the flag check so that `supplierName` always mirrors the field.
        resetJobPopupInfo.supplierName = s?.toString()
        if (mIsClickItem) {
            return
        }
        // Any user edit drops a previously picked id, so a stale id cannot stay paired with
        // changed text.
        resetJobPopupInfo.supplierId = null
        mSupplierManagementListContact.getSupplierList(1, Int.MAX_VALUE, -1, -1, s?.toString())
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun showLoadingDialog(msg: String?) {
    }

    override fun dismissLoadingDialog() {
    }

    /**
     * Errors and tips are shown as short toasts; the loading callbacks above do nothing.
     */
    override fun onError(msg: String?) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg)
    }

    override fun showTip(msg: String?) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg)
    }

    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        // A `null` list gives an empty adapter the first time; after that the adapter's list is
        // replaced.
        if (null == mGysAdapter) {
            mGysAdapter = PeopleInputActivity.GysAdapter(list ?: ArrayList())
        } else {
            mGysAdapter?.setList(list)
        }
        // The listener is attached again on every result and captures this `list`, so `position`
        // indexes the latest results.
        mGysAdapter!!.setOnItemClickListener { _, _, position ->
            if (list != null) {
                mChooseRoleGys = ChooseRoleTypeInfo(list[position].id, -1, list[position].supplierIName, "", true, null, null, null, null)
                mPopupWindow?.dismiss()
                // Raised around `setText` so the programmatic change does not start a new search
                // that would reopen the dropdown.
                mIsClickItem = true
                findViewById<EditText>(R.id.tvGys).setText(list[position].supplierIName)
                findViewById<EditText>(R.id.tvGys).setSelection(list[position].supplierIName.length)
                // Name and id are written explicitly after `setText`, so the pair stays consistent
                // once the flag is lowered.
                resetJobPopupInfo.supplierName = list[position].supplierIName
                resetJobPopupInfo.supplierId = list[position].id
                mIsClickItem = false
            }

        }
        // The dropdown appears only for non-empty results while the field has text, so clearing
        // the field closes it.
        if (list != null && list.isNotEmpty() && !TextUtils.isEmpty(findViewById<EditText>(R.id.tvGys).text)) {
            showPop()
        } else {
            mPopupWindow?.dismiss()
        }
    }

    private fun showPop() {
        // Height is one item height per row; for example, 3 results give 3 × `dp_40` pixels.
        val itemHeight = context.resources.getDimensionPixelOffset(R.dimen.dp_40)
        if (mPopupWindow == null) {
            val rvPop = View.inflate(context, R.layout.input_people_gys_pop, null) as RecyclerView
            // The width is taken from the field on first creation only and is not updated later.
            mPopupWindow = PopupWindow(findViewById<EditText>(R.id.tvGys).width, itemHeight * mGysAdapter!!.data.size)
            mPopupWindow?.contentView = rvPop// 设置要显示的view
            mPopupWindow?.isOutsideTouchable = true
            mPopupWindow?.elevation = 4F
            rvPop.layoutManager = LinearLayoutManager(context)
            rvPop.adapter = mGysAdapter
        } else {
            mPopupWindow?.height = itemHeight * mGysAdapter!!.data.size
        }
        // Anchored below `clGys` and shifted by the field's left offset so the list lines up with
        // the `EditText`.
        mPopupWindow?.showAsDropDown(findViewById<ConstraintLayout>(R.id.clGys), findViewById<EditText>(R.id.tvGys).left, 0)
    }

    companion object {
        /**
         * These codes tell `ygdwCallback` which picker the caller should open.
         */
        const val CLICK_TYPE_YGDW = 10001//用工单位
        const val CLICK_TYPE_GYS = 10002//供应商
        const val CLICK_TYPE_ZPRY = 10003//招聘人员
    }

    /**
     * A mutable object shared with the caller. The popup writes `workType`, `entryDate`, the
     * prices and the supplier fields, and it reads `enterpriseId`, `enterprise` and `recruit` as
     * the caller set them.
     */
    class ResetJobPopupInfo {
        var workType: String? = null
        var workTypeTxt: String? = null
        var supplierPrice: String? = null
        var employeePrice: String? = null
        var employeesInfo: List<StaffInfo>? = null
        var enterpriseId: String? = null
        var recruitId: String? = null
        var enterprise: String? = null
        var supplierName: String? = null
        var recruit: String? = null
        var supplierId: String? = null
        var entryDate: String? = null
    }
}
