/*
 * A bottom sheet that gathers the details of a batch factory transfer for num staff (employer,
 * supplier, recruiter, prices, leave and entry dates, work type) into the shared resetJobPopupInfo
 * and hands it to clickCallback on confirm. Employer, supplier and recruiter picks go to the host
 * through ygdwCallback; the host writes the choice into the info object and then calls updateText.
 * Typing in the supplier field queries SupplierManagementListPresenter, and the result fills a
 * drop-down PopupWindow under the field. mIsClickItem tells text set by code apart from user
 * typing.
 */
package com.gb.meltetia.widget.pop.staffpop

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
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
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.pop_update_factory.view.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class ResetFactoryPopup(context: Context,
                        private val num: Int,
                        private val resetJobPopupInfo: ResetFacPopupInfo,
                        private val clickCallback: (ResetFacPopupInfo) -> Unit,
                        private val ygdwCallback: (clickType: Int) -> Unit)
    : BottomPopupView(context), LifecycleObserver, TextWatcher, SupplierManagementListContact.View {

    /**
     * Set from the supplier row tapped in the drop-down list.
     */
    private var mChooseRoleGys: ChooseRoleTypeInfo? = null


    /**
     * Created on the first showPop and reused afterwards, with only its height updated.
     */
    private var mPopupWindow: PopupWindow? = null

    /**
     * Passes this popup as its view, so supplier search results come back in
     * getSupplierListSuccess.
     */
    private val mSupplierManagementListContact: SupplierManagementListPresenter =
        SupplierManagementListPresenter(this, context)
    private var mGysAdapter: PeopleInputActivity.GysAdapter? = null
    /**
     * While true, a change to tvGys is stored as the supplier name instead of starting a search;
     * updateText and the item click clear it.
     */
    private var mIsClickItem = false

    /**
     * Registration happens only for AppCompatActivity hosts; other contexts get no dismissal on
     * destroy.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_update_factory
    }

    private fun showPop() {
        LogUtils.dTag("ResetFactoryPopup", "asdasdasd")
        // The drop-down height is rows times this, so 5 suppliers give five times the dp_40
        // dimension.
        val itemHeight = resources.getDimensionPixelOffset(R.dimen.dp_40) // 一个item的高度
        if (mPopupWindow == null) {
            val recyclerView = View.inflate(context, R.layout.input_people_gys_pop, null) as
                    RecyclerView
            // Width matches tvGys; mGysAdapter is non-null here because showPop is only reached
            // from getSupplierListSuccess after the adapter is assigned.
            mPopupWindow = PopupWindow(this@ResetFactoryPopup.tvGys.width,
                    itemHeight * mGysAdapter!!.data.size)
            mPopupWindow!!.contentView = recyclerView
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.elevation = 4f
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = mGysAdapter
        } else {
            mPopupWindow!!.height = itemHeight * mGysAdapter!!.data.size
        }
        // Anchored under clGys and shifted right by tvGys.left so the list lines up with the text
        // field.
        mPopupWindow!!.showAsDropDown(clGys, tvGys.left, 0)
    }

    override fun onCreate() {
        super.onCreate()
        // Starts as "1", the value the rbXsg branch sets, so a work type exists even if the radio
        // group never changes.
        resetJobPopupInfo.workType = "1"
        tvTitle.text = SpanUtils().append("将为").append(num.toString())
                .setForegroundColor(Color.parseColor("#FFFF730F"))
                .append("名员工批量办理调厂").create()
        // The leave date must come first because showDateDialog uses it as the earliest selectable
        // entry date.
        tvChooseDate.setOnClickListener {
            if (TextUtils.isEmpty(tvLevelChooseDate.text)) {
                ToastUtils.showCenterToast(context, "请先选择离职日期")
                return@setOnClickListener
            }
            showDateDialog()
        }
        tvLevelChooseDate.setOnClickListener {
            showLevelDateDialog()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        tvYgDW.setOnClickListener {
            // Set before handing off so the host's later updateText does not trigger a supplier
            // search.
            mIsClickItem = true
            ygdwCallback(CLICK_TYPE_YGDW)
        }
        tvEnter.setOnClickListener {
            // Prices are copied as raw text with no checks.
            resetJobPopupInfo.supplierPrice = tvGysDj.text.toString()
            resetJobPopupInfo.employeePrice = tvYgDj.text.toString()
            // Checks run in order (employer, leave date, entry date), and the first one that fails
            // shows a toast and stops the submit.
            if (TextUtils.isEmpty(resetJobPopupInfo.enterpriseId) || TextUtils.isEmpty(tvYgDW.text)) {
                ToastUtils.showCenterToast(context, "请选择用工单位")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(tvLevelChooseDate.text)) {
                ToastUtils.showCenterToast(context, "请选择离职日期")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(tvChooseDate.text)) {
                ToastUtils.showCenterToast(context, "请选择入职日期")
                return@setOnClickListener
            }

            // If there is no id or the text was edited after a pick, the typed text is sent as a
            // free supplier name with no id; picking "A" and then typing "AB" sends name "AB" with
            // supplierId null.
            if (TextUtils.isEmpty(resetJobPopupInfo.supplierId)
                    || resetJobPopupInfo.supplierName != tvGys.text.toString()) {
                resetJobPopupInfo.supplierName = tvGys.text.toString()
                resetJobPopupInfo.supplierId = null
            }
            clickCallback(resetJobPopupInfo)
        }
        // rbXsg maps to "1", rbZsg to "4", and any other checked id to "2".
        rgJob.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                com.gb.gongwuyuanqiyeduan.R.id.rbXsg -> resetJobPopupInfo.workType = "1"
                R.id.rbZsg -> resetJobPopupInfo.workType = "4"
                else -> resetJobPopupInfo.workType = "2"
            }
        }
        tvGys.addTextChangedListener(this)
        ivChooseGys.setOnClickListener {
            mIsClickItem = true
            ygdwCallback(CLICK_TYPE_GYS)
        }
        tvZpry.setOnClickListener {
            mIsClickItem = true
            ygdwCallback(CLICK_TYPE_ZPRY)
        }
    }

    /**
     * The host calls this after writing its pick into resetJobPopupInfo; the flag is still true
     * while tvGys is set, so onTextChanged only records the name, and the flag is cleared
     * afterwards.
     */
    fun updateText() {
        tvYgDW.text = resetJobPopupInfo.enterprise
        tvGys.setText(resetJobPopupInfo.supplierName)
        tvZpry.text = resetJobPopupInfo.recruit
        mIsClickItem = false
    }

    /**
     * The picker opens at the current entry date text, starts no earlier than the leave date, and
     * writes the choice as yyyy-MM-dd to both the field and entryDate.
     */
    private fun showDateDialog() {
        val dateDisplay = DatePicker(context, TimeUtils
                .string2Millis(tvChooseDate.text.toString(), SimpleDateFormat("yyyy-MM-dd",
                        Locale.CHINA))) { date: Date, parentView: View ->
            tvChooseDate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd",
                    Locale.CHINA))
            resetJobPopupInfo.entryDate = TimeUtils.date2String(date,
                    SimpleDateFormat("yyyy-MM-dd",
                            Locale.CHINA))
        }.setDateDisplayType(1)
                .setStartTimestamp(TimeUtils
                        .string2Millis(tvLevelChooseDate.text.toString(), SimpleDateFormat("yyyy-MM-dd"
                                , Locale.CHINA)))
                .setDateLimitedType(4)
        dateDisplay.show()
    }

    /**
     * Same yyyy-MM-dd handling as the entry picker, stored in leaveTime, with no start bound.
     */
    private fun showLevelDateDialog() {
        val dateDisplay = DatePicker(context, TimeUtils
                .string2Millis(tvLevelChooseDate.text.toString(), SimpleDateFormat("yyyy-MM-dd"
                        , Locale.CHINA))) { date: Date, parentView: View ->
            tvLevelChooseDate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"
                    , Locale.CHINA))
            resetJobPopupInfo.leaveTime = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"
                    , Locale.CHINA))
        }.setDateDisplayType(1)
                .setDateLimitedType(2)
        dateDisplay.show()
    }


    /**
     * The annotation makes the host activity's ON_DESTROY call this; the observer is removed
     * before the base dismissal.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Registers again on each show, because dismiss removed the observer.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    /**
     * A mutable holder shared with the host: the host fills enterprise, enterpriseId and recruit,
     * and the popup fills the dates, prices, supplier and workType.
     */
    class ResetFacPopupInfo {
        var enterprise: String? = null
        var recruit: String? = null
        var recruitId: String? = null
        var supplierPrice: String? = null
        var employeePrice: String? = null
        var supplierId: String? = null
        var supplierName: String? = null
        var employeesInfo: List<StaffInfo>? = null
        var enterpriseId: String? = null
        var entryDate: String? = null
        var leaveTime: String? = null
        var workType: String? = null
    }

    /**
     * Presenter messages and errors are shown as short toasts; the loading callbacks below do
     * nothing.
     */
    override fun showTip(msg: String?) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg)
    }

    override fun onError(msg: String?) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg)
    }

    override fun showLoadingDialog(msg: String?) {
    }

    override fun dismissLoadingDialog() {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Outside a pick, each edit requests page 1 with Integer.MAX_VALUE as the size, filtered by
     * the current text; an empty field still queries, but the drop-down then stays hidden.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (mIsClickItem) resetJobPopupInfo.supplierName = s?.toString()
        if (!mIsClickItem){
            mSupplierManagementListContact.getSupplierList(1, Integer.MAX_VALUE, -1, -1, s?.toString()
                    ?: null)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    /**
     * The first result creates the adapter and later ones replace its data; the click listener is
     * set again each time, so it indexes the latest list.
     */
    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        if (mGysAdapter == null) {
            mGysAdapter = PeopleInputActivity.GysAdapter(list ?: ArrayList())
        } else {
            mGysAdapter!!.setList(list)
        }
        mGysAdapter!!.setOnItemClickListener { _, _, position ->
            if (list != null) {
                mChooseRoleGys = ChooseRoleTypeInfo(list[position].id, -1,
                        list[position].supplierIName, "", true, null,
                        null, null, null)
                mPopupWindow?.dismiss()
                // The flag is raised around setText so this change by code does not start another
                // search, and setSelection moves the cursor to the end.
                mIsClickItem = true
                tvGys.setText(list[position].supplierIName)
                tvGys.setSelection(list[position].supplierIName.length)
                resetJobPopupInfo.supplierName = list[position].supplierIName
                resetJobPopupInfo.supplierId = list[position].id
                mIsClickItem = false
            }
        }
        // The drop-down is hidden when there are no matches or the field was cleared before the
        // reply arrived.
        if (list == null || list.isEmpty() || TextUtils.isEmpty(tvGys.text)) {
            mPopupWindow?.dismiss()
        } else {
            showPop()
        }
    }

    /**
     * The codes passed to ygdwCallback tell the host which picker to open: employer, supplier or
     * recruiter.
     */
    companion object {
        const val CLICK_TYPE_YGDW = 10001
        const val CLICK_TYPE_GYS = 10002
        const val CLICK_TYPE_ZPRY = 10003
    }
}
