/*
 * Records workers for an employing unit in three modes: ID-card photo recognition (mSelectPage 0),
 * a manual form (1) and a QR code that workers scan (2). One mutable QrScanInfo draft is shared by
 * every path. setPram copies the form and the chosen roles into it before each presenter call, and
 * resetDate copies a saved draft back into the views. onPause writes the draft to SPUtils under
 * "peopleInput" and onResume restores it, unless mIsSubmit is set. Photos go from camera or
 * gallery through compression, a token request and recognition. The presenter callbacks then merge
 * the cards into idCardlist, filter duplicates and open a popup.
 */
package com.gb.meltetia.modules.peopleinput

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeFragment
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.PeopleInputConfirmActivity
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.PeopleInputConfirmAdapter
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.SaveInfo
import com.gb.meltetia.modules.peopleinput.peopleqr.PeopleQrCodeActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.ViewHelper
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.gb.meltetia.widget.pop.InputAllIdCardDialog
import com.gb.meltetia.widget.pop.PeopleInfoPopup
import com.meltetia.commomodle.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.people_input_activity.*

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Serves as the view for two presenters: its own, and a supplier-list presenter whose only job
 * here is to load the supplier dropdown data. It is also the TextWatcher of tvGys, and each user
 * edit there refreshes the dropdown popup.
 */
class PeopleInputActivity : BaseActivity<PeopleInputPresenter>(), PeopleInputContact.View,
    TextWatcher, SupplierManagementListContact.View {
    /**
     * Keeps the full list for showPop to filter, but does not fill mGysAdapter, which only gets
     * rows once the user types. It also closes the loading dialog that init opened before the
     * request.
     */
    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        supplierInfoList = list
      dismissSingleLoadingDialog()
        LogUtils.d("supplierInfoList:" + supplierInfoList!!.size)

    }

    /**
     * Initialised in init before setListener, which writes to it. onResume and the REQUEST_CONFIRM
     * result replace it with a freshly deserialized object, so always read the field again rather
     * than holding on to an old reference.
     */
    private lateinit var mQrScanInfo: QrScanInfo
    /**
     * Public like mChooseRoleGys. setPram sends its id as recruitersId and its title as
     * recruiters. The REQUEST_YQ_GYS result also sets it from the picked supplier's bid and bName.
     */
    var mChooseRoleZpry: ChooseRoleTypeInfo? = null
    /**
     * The employing unit, taken from the "factoryInfo" extra or a REQUEST_YQ_YGDW result. When it
     * is null, initPage hides the date and job-type rows and the tips change. resetDate also
     * throws away a draft whose wageEnterpriseId does not equal its id.
     */
    private var mChooseRoleYgdw: ChooseRoleTypeInfo? = null
    /**
     * Set by a dropdown click, a REQUEST_YQ_GYS result or resetDate. setPram keeps its id only
     * while its title still equals the tvGys text.
     */
    var mChooseRoleGys: ChooseRoleTypeInfo? = null
    /**
     * The chosen source, job type and people type. setPram sends their ids and texts. When
     * mJobType is null it sends workMode "1", and when mPeopleType is null it sends humanType "1".
     */
    private var mSource: ListPickerItem? = null
    private var mJobType: ListPickerItem? = null
    private var mPeopleType: ListPickerItem? = null
    private var mRemark: String? = null
    /**
     * Set to true around each setText on tvGys made by the code, so that onTextChanged does not
     * treat it as typing and open the popup.
     */
    internal var mIsClickItem = false
    /**
     * When true, onPause removes the saved draft instead of writing it, and onResume skips the
     * restore. It is set by back navigation, by QR generation and by a successful submit. No code
     * in this class sets it back to false.
     */
    private var mIsSubmit = false
    /**
     * The open popups are held so that a new one can dismiss the previous one before it shows.
     */
    private var mInputAllIdCardDialog: InputAllIdCardDialog? = null
    private var mPeopleInfoPopup: PeopleInfoPopup? = null
    private var mPopupWindow: PopupWindow? = null

    /**
     * The request codes are matched by separate if-blocks in onActivityResult. TYPE_PHOTO and
     * TYPE_CAMERA are the two values used for mCarmarType and mClickTypeIdcard.
     */
    companion object {
        /**
         * For each of these three codes, onActivityResult reads a ChooseRoleTypeInfo JSON from the
         * "zcDate" extra when the returned data is not null, whatever the result code.
         */
        const val REQUEST_YQ_YGDW = 105
        const val REQUEST_YQ_GYS = 106
        const val REQUEST_YQ_ZPRY = 107
        const val REQUEST_TAKE_PHOTO = 109
        const val REQUEST_CODE_CAMERA_XC = 102
        const val REQUEST_CODE_ID_CARD = 122
        const val REQUEST_TAKE_PHOTO_SD = 110
        const val REQUEST_CONFIRM = 111
        const val TYPE_PHOTO = 0
        const val TYPE_CAMERA = 1

        @JvmStatic
        fun start(context: Context, factoryInfoJson: String?) {
            val starter = Intent(context, PeopleInputActivity::class.java)
                .putExtra("factoryInfo", factoryInfoJson)
            context.startActivity(starter)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(false).titleBar(clTitle)
            .transparentStatusBar().init()
    }

    /**
     * mUri is the camera's EXTRA_OUTPUT target, and doProcessTakePhoto only checks that it is not
     * null. mFile is the file that recognition actually reads. takePhoto points it at the capture
     * file, compression replaces it with the compressed output, and getIdCardTokenSuccess
     * Base64-encodes it.
     */
    private var mUri: Uri? = null
    private var mFile: File? = null
    override fun createPresenter(): PeopleInputPresenter? {
        return PeopleInputPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.people_input_activity
    }
    /**
     * mGysAdapter is one adapter reused by every dropdown popup that showPop creates. Its data is
     * the filtered list, so item positions refer to the filtered rows.
     */
    private var mGysAdapter: GysAdapter? = null
    /**
     * Stays null until getSupplierListSuccess runs. Until then the dropdown item click does
     * nothing.
     */
    private var supplierInfoList: List<SupplierInfo>?=null
    private var mPeopleInputConfirmAdapterV2: PeopleInputConfirmAdapter? = null
    /**
     * TYPE_CAMERA sends the next single-photo recognition through the multi-card branch of
     * getIdCardInfoSuccess. TYPE_PHOTO sends it through the single-card branch. Both recognition
     * branches set it back to TYPE_PHOTO when they finish.
     */
    private var mCarmarType = 0
    /**
     * Starts at -1. The popup callbacks reopen the gallery only when it equals TYPE_PHOTO, and
     * open the camera in every other case, including -1.
     */
    private var mClickTypeIdcard = -1
    /**
     * Gives each compressed file in compressAndShowList its own flag. It increases by one per file
     * and is not reset between batches, so a first batch of three gets 1000, 1001 and 1002, and
     * the next batch starts at 1003.
     */
    private var mFlag = 1000
    private val mSupplierManagementListPresenter = SupplierManagementListPresenter(this, this)
    /**
     * Order matters here. mQrScanInfo is created before setListener, because setListener writes
     * mQrScanInfo.addType right away. The supplier request goes out first, and the dropdown stays
     * disabled until it returns.
     */
    override fun init(savedInstanceState: Bundle?) {
        needShowLoadingDialog=true
        showSingleLoadingDialog()
        // Asks for page 1 with a page size of Integer.MAX_VALUE, so that the whole supplier list
        // comes back in a single response.
        mSupplierManagementListPresenter.getSupplierList(
            1,
            Integer.MAX_VALUE,
            -1,
            -1,
            null
        )
        val data = ArrayList<SupplierInfo>()
        mGysAdapter = GysAdapter(data)
        // Reads the row from mGysAdapter.data, the filtered list, by position. It builds a
        // ChooseRoleTypeInfo with no icon (-1) and an empty subtitle, and closes the popup. It
        // then writes the name into tvGys under the mIsClickItem guard and puts the cursor at the
        // end.
        mGysAdapter!!.setOnItemClickListener { _, _, position ->
            if (supplierInfoList != null) {

                mChooseRoleGys = ChooseRoleTypeInfo(
                    mGysAdapter!!.data[position].id,
                    -1,
                    mGysAdapter!!.data[position].supplierIName
                    ,
                    "",
                    true,
                    null, null, null, null
                )
                mPopupWindow?.dismiss()
                mIsClickItem = true
                tvGys.setText(mGysAdapter!!.data[position].supplierIName)
                tvGys.setSelection(mGysAdapter!!.data[position].supplierIName.length)
                mIsClickItem = false
            }
        }

        // The extra is parsed with Gson into a FactoryInfo. The unit's prices are copied onto
        // mChooseRoleYgdw so that the job-type radio buttons can switch tvYgDj between
        // employeePrice and employeeSamePrice later.
        val factoryInfo = intent.getStringExtra("factoryInfo")
        if (!TextUtils.isEmpty(factoryInfo)) {
            val factoryInfoObj = GsonUtils.fromJson(
                factoryInfo,
                FactoryInfo::class.java
            )
            // The subtitle is a fixed prefix followed by stationedName, or by nothing when
            // stationedName is empty. The icon is R.drawable.ic_choose_role_qy.
            mChooseRoleYgdw = ChooseRoleTypeInfo(
                factoryInfoObj.id,
                R.drawable.ic_choose_role_qy,
                factoryInfoObj.enterpriseName
                ,
                "驻厂：" + if (TextUtils.isEmpty(factoryInfoObj.stationedName)) "" else factoryInfoObj.stationedName,
                false,
                null, null, null, null
            )
            tvTitle.text = factoryInfoObj.enterpriseName
            tvNum.visibility = View.VISIBLE
            mChooseRoleYgdw!!.employeePrice = factoryInfoObj.employeePrice
            mChooseRoleYgdw!!.employeeSamePrice = factoryInfoObj.employeeSamePrice
            mChooseRoleYgdw!!.supplierPrice = factoryInfoObj.supplierPrice
            // A price is prefilled only when it is non-empty and parses to a non-zero double. For
            // example, "0.00" leaves the field blank, while "12.5" is shown.
            if (!TextUtils.isEmpty(factoryInfoObj.employeePrice)
                && factoryInfoObj.employeePrice!!.toDouble() != 0.0
            ) {
                tvYgDj.setText(factoryInfoObj.employeePrice)
            }
            if (!TextUtils.isEmpty(factoryInfoObj.supplierPrice)
                && factoryInfoObj.supplierPrice!!.toDouble() != 0.0
            ) {
                tvGysDj.setText(factoryInfoObj.supplierPrice)
            }
            ViewHelper.setPricePointWithInteger(tvYgDj, 1, 4)
            ViewHelper.setPricePointWithInteger(tvGysDj, 1, 4)
            // The daily count is fetched only when a unit is known. onRestart and a successful
            // submit fetch it again.
            Presenter.getTodayInputCount(mChooseRoleYgdw!!.id)
        }
        mPeopleInputConfirmAdapterV2 =
            PeopleInputConfirmAdapter(arrayListOf())
        // The child click asks the presenter to delete the row by its preId. The row is not
        // removed locally: the list is reloaded in delInvitePeopleToEnterSuccess.
        mPeopleInputConfirmAdapterV2!!.setOnItemChildClickListener { adapter, view, position ->
            Presenter.delInvitePeopleToEnter(mPeopleInputConfirmAdapterV2!!.data[position].preId!!)
        }
        rvPeople.adapter = mPeopleInputConfirmAdapterV2
        rvPeople.addItemDecoration(SpacesItemDecoration(10))
        rvPeople.layoutManager = LinearLayoutManager(this)
        mQrScanInfo = QrScanInfo()
        setListener()
        initPage()
    }

    /**
     * Builds the daily-count text with SpanUtils, making only the number bold.
     */
    override fun getTodayInputCountSuccess(inputCountInfo: InputCountInfo) {
        tvNum.text = SpanUtils()
            .append("今日已录入")
            .append("${inputCountInfo.todayInputCount}")
            .setBold()
            .append("人")
            .create()
    }

    /**
     * Refreshes the daily count when the screen comes back to the front, for example after the QR
     * code screen. It is skipped when no unit is set.
     */
    override fun onRestart() {
        super.onRestart()
        if (mChooseRoleYgdw != null)
            Presenter.getTodayInputCount(mChooseRoleYgdw!!.id)
    }

    /**
     * Selects the mode. 0 is photo recognition, 1 is manual entry and 2 is QR. At the default of
     * 0, csbSubmit opens choosePhoto until another tab is tapped.
     */
    var mSelectPage: Int = 0
    /**
     * Each tab sets mQrScanInfo.addType ("1" for QR, "2" for photo, "3" for manual), sets
     * mSelectPage, and swaps which views and buttons are visible. The back button sets mIsSubmit
     * first, so that the pause during finishing drops the draft.
     */
    private fun setListener() {
        ivBack.setOnClickListener {
            mIsSubmit = true
            finish()
        }
        // Starts as "2" to match the default photo mode (mSelectPage 0).
        mQrScanInfo.addType = "2"
        tvGys.addTextChangedListener(this)
        // Asks for the invite list; getInvitePeopleToEnterListSuccess decides which buttons show
        // by reading mSelectPage. With a unit set, csbSubmit is left as that callback sets it.
        // Without one, it is forced visible here.
        tvQrScan.setOnClickListener {
            Presenter.getInvitePeopleToEnterList(mChooseRoleYgdw?.id)
            KeyboardUtils.hideSoftInput(this)
            mQrScanInfo.addType = "1"
            mSelectPage = 2
            llSdLayout.visibility = View.GONE
            ivYqsm.visibility = View.VISIBLE
            rvPeople.visibility = View.VISIBLE
            ivId.visibility = View.GONE
            ivInput.visibility = View.GONE
            clTip.visibility = View.VISIBLE
            csbSubmit.setText("生成二维码")
            if (mChooseRoleYgdw != null) {
                tvTip2.text =
                    "1、预设信息将在员工扫码入职登记后自动填充\n2、设置用工单位后，员工扫码即直接入职，反之进入待入职状态"
            } else {
                csbSubmit.visibility = View.VISIBLE
                tvTip2.text = "待入职人员录入后，可在工作台【入职安排】页给员工办理入职操作"
            }
        }
        tvIdScan.setOnClickListener {
            mQrScanInfo.addType = "2"
            csbSubmit.visibility = View.VISIBLE
            csbAgainLr.visibility = View.GONE
            csbEnterLr.visibility = View.GONE
            rvPeople.visibility = View.GONE
            KeyboardUtils.hideSoftInput(this)
            mSelectPage = 0
            llSdLayout.visibility = View.GONE
            ivYqsm.visibility = View.GONE
            ivId.visibility = View.VISIBLE
            ivInput.visibility = View.GONE
            clTip.visibility = View.VISIBLE
            csbSubmit.setText("开始拍照录入")

            if (mChooseRoleYgdw != null) {
                tvTip2.text =
                    "1、建议您完善以上批次信息后，再做采集录入，以保障员工信息完整性\n2、不同批次的员工需分开采集并录入"
            } else {
                tvTip2.text = "待入职人员录入后，可在工作台【入职安排】页给员工办理入职操作"
            }

        }
        tvInput.setOnClickListener {
            csbSubmit.visibility = View.VISIBLE
            csbAgainLr.visibility = View.GONE
            csbEnterLr.visibility = View.GONE
            KeyboardUtils.hideSoftInput(this)
            rvPeople.visibility = View.GONE
            mQrScanInfo.addType = "3"
            mSelectPage = 1
            llSdLayout.visibility = View.VISIBLE
            ivYqsm.visibility = View.GONE
            ivId.visibility = View.GONE
            ivInput.visibility = View.VISIBLE
            csbSubmit.setText("提交")
            clTip.visibility = View.GONE
        }
        // The one submit button acts by mode. Page 1 validates and submits the form, page 2 asks
        // for a QR URL, and any other value opens the photo source sheet.
        csbSubmit.setOnClickListener {
            when (mSelectPage) {
                1 -> {
                    sdInput()
                }
                2 -> {
                    qrSubmit()
                }
                else -> choosePhoto()
            }
        }
        // Makes a new QR code from the current form, the same way csbSubmit does on page 2.
        csbAgainLr.setOnClickListener {
            qrSubmit()
        }
        // A fixed list of source options with ids "1" to "10". The chosen item goes into mSource,
        // and setPram sends its id as source and its text as sourceName.
        tvQdly.setOnClickListener {
            val introductions = arrayListOf(
                ListPickerItem("1", "供应商"),
                ListPickerItem("2", "自招"),
                ListPickerItem("3", "网招"),
                ListPickerItem("4", "校招"),
                ListPickerItem("5", "中介"),
                ListPickerItem("6", "调单"),
                ListPickerItem("7", "二手单"),
                ListPickerItem("8", "云招聘"),
                ListPickerItem("9", "自营门店"),
                ListPickerItem("10", "其它")
            )

            val startSelecter =
                ListPickerManagerV4<ListPickerItem>(this@PeopleInputActivity).build().show(
                    introductions,
                    ListPickerItem("")
                )
            startSelecter
                .setOnItemSelectedListener { selecterData, index ->
                    val data = selecterData as ListPickerItem
                    tvQdly.text = data.text
                    mSource = data
                }


        }
    }

    /**
     * super.onBackPressed() finishes the activity, but onPause runs after this method returns.
     * Setting mIsSubmit afterwards is therefore still early enough for onPause to remove the
     * draft.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        mIsSubmit = true
    }

    /**
     * Checks each inserted chunk (source), not the whole field, against regexStr with matches(),
     * so the full chunk must match. Returning "" drops the insertion and null keeps it. For
     * example, with the name pattern, typing a letter passes, but pasting text that contains one
     * digit drops the whole paste. The "|" inside the brackets is a literal character, so it is
     * accepted too.
     */
    private fun getInputFilter(regexStr: String): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            val pattern = Pattern.compile(regexStr)
            val matcher = pattern.matcher(source.toString())
            if (!matcher.matches()) {
                return@InputFilter ""
            }
            return@InputFilter null
        }
    }

    /**
     * Shows or hides the batch rows depending on whether a unit is set, and attaches the input
     * filters. It also sets the entry date to today and wires the radio groups and the role
     * choosers.
     */
    private fun initPage() {
        clTip.visibility = View.VISIBLE
        if (mChooseRoleYgdw != null) {
            clTime.visibility = View.VISIBLE
            clJobType.visibility = View.VISIBLE
            tvTip2.text =
                "1、建议您完善以上批次信息后，再做采集录入，以保障员工信息完整性\n2、不同批次的员工需分开采集并录入"
        } else {
            clTime.visibility = View.GONE
            clJobType.visibility = View.GONE
            tvTip2.text = "待入职人员录入后，可在工作台【入职安排】页给员工办理入职操作"
        }
        // Rejects an insertion equal to a single space. Longer pasted text that contains spaces is
        // judged only by the regex filter after it.
        var spaceFilter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            if (source == " ") {
                return@InputFilter ""
            }
            return@InputFilter null
        }
        // The camera button on the manual form captures with REQUEST_TAKE_PHOTO_SD. Recognition
        // for that code accepts one card and fills the form fields.
        ivCammer.setOnClickListener {
          openPhotoAlbum(REQUEST_TAKE_PHOTO_SD)
        }
        inName!!.filters = arrayOf(spaceFilter, getInputFilter("[a-zA-Z|\u4E00-\u9FA5]+"))
        tvAlli.setFilters(arrayOf(spaceFilter, getInputFilter("[a-zA-Z|[^\u4E00-\u9FA5]]+")))
        inNation.setFilters(arrayOf(spaceFilter, getInputFilter("[\u4E00-\u9FA5]+")))
        inContact.setFilters(arrayOf(spaceFilter, getInputFilter("[a-zA-Z|\u4E00-\u9FA5]+")))
        tvBank.setFilters(arrayOf(spaceFilter, getInputFilter("[a-zA-Z|\u4E00-\u9FA5]+")))
        // Today's date in yyyy-MM-dd. The picker parses this same pattern, and setPram sends the
        // text unchanged as entryTime.
        tvRzDate.text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        clTime.setOnClickListener {
            val datePicker =
                DatePicker(this@PeopleInputActivity, TimeUtils.string2Millis(
                    tvRzDate.text.toString(),
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                )) { valueDate, _ ->
                    tvRzDate.text = TimeUtils.date2String(
                        (valueDate), SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.CHINA
                        )
                    )
                }
            datePicker.setDateDisplayType(1)
            datePicker.setDateLimitedType(2)
            datePicker.show()
        }
        // The job type maps to id "1", "4" or "2", and the unit price field follows it. Hourly and
        // formal use employeePrice, and any other choice uses employeeSamePrice. With no unit set,
        // setText(null) clears the field.
        rgYgType.setOnCheckedChangeListener({ group, checkedId ->
            when (checkedId) {
                R.id.rbXsg -> {
                    mJobType = ListPickerItem("1", "小时工")
                    tvYgDj.setText(mChooseRoleYgdw?.employeePrice);
                }
                R.id.rbZsg -> {
                    mJobType = ListPickerItem("4", "正式工")
                    tvYgDj.setText(mChooseRoleYgdw?.employeePrice);
                }
                else -> {
                    mJobType = ListPickerItem("2", "同工同酬")
                    tvYgDj.setText(mChooseRoleYgdw?.employeeSamePrice);
                }
            }

        })
        // The people type maps to id "1", "3" or "2". resetDate maps the same ids back to the
        // buttons.
        rgPeople.setOnCheckedChangeListener({ group, checkedId ->

            mPeopleType = when (checkedId) {
                R.id.rbShg -> {
                    ListPickerItem("1", "社会工")
                }
                R.id.rbsXsg -> {
                    ListPickerItem("3", "学生工")
                }
                else -> {
                    ListPickerItem("2", "农民工")
                }
            }
        })

        // Opens the chooser fragment from the bottom over android.R.id.content. The callback
        // object is given this activity.
        ivChooseGys.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(
                supportFragmentManager,
                ChooseRoleTypeFragment.newInstance(
                    ChooseRoleTypeActivity.TYPE_GYS,
                    true,
                    ChooseGysCallback(this)
                ),
                android.R.id.content
            )
        }
        clZpry.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(
                supportFragmentManager,
                ChooseRoleTypeFragment.newInstance(
                    ChooseRoleTypeActivity.TYPE_RY,
                    true,
                    ChooseZpryCallback(this)
                ),
                android.R.id.content
            )
        }
    }

    /**
     * Validates in order and stops at the first failure. Name and ID number are required. Both
     * phone fields are optional, but a non-empty value must pass RegexUtils.isMobileSimple. It
     * then copies the form into the draft and submits through submitInfoQRCode.
     */
    private fun sdInput() {
        if (TextUtils.isEmpty(inName.text)) {
            showTip("请输入真实名称")
            return
        }
        if (TextUtils.isEmpty(inid.text)) {
            showTip("请输入身份证号")
            return
        }
        if (!TextUtils.isEmpty(inphone.text.toString())
            && !RegexUtils.isMobileSimple(inphone.text.toString())
        ) {
            showTip("请输入正确的手机")
            return
        }
        if (!TextUtils.isEmpty(inContactPhone.text.toString())
            && !RegexUtils.isMobileSimple(inContactPhone.text.toString())
        ) {
            showTip("请输入正确的手机")
            return
        }
        mQrScanInfo.addType = "3"
        setPram()
        Presenter.submitInfoQRCode(mQrScanInfo)
    }


    /**
     * Refreshes the invite list on every resume. Unless mIsSubmit is set, it restores a saved
     * draft, which includes a draft left by an earlier visit to this screen. When there is no
     * saved draft, it clears the cards in memory.
     */
    override fun onResume() {
        super.onResume()
        Presenter.getInvitePeopleToEnterList(mChooseRoleYgdw?.id)
        if (!mIsSubmit) {
            var peopleInput = SPUtils.getInstance().getString("peopleInput", null)
            if (!TextUtils.isEmpty(peopleInput)) {
                mQrScanInfo = GsonUtils.fromJson(
                    peopleInput,
                    QrScanInfo::class.java
                )
                resetDate()
            } else {
                mQrScanInfo.idCardlist?.clear()
            }
        }
    }

    /**
     * Restores nothing unless the draft has a wageEnterpriseId. A draft for a different unit, or
     * any draft when no unit is set, only loses its cards. For example, a draft saved for unit A
     * and reopened for unit B keeps its fields but has an empty idCardlist, and no views are
     * filled.
     */
    private fun resetDate() {

        if (TextUtils.isEmpty(mQrScanInfo.wageEnterpriseId)) {
            return
        }
        if (mChooseRoleYgdw == null
            || mQrScanInfo.wageEnterpriseId != mChooseRoleYgdw!!.id
        ) {
            mQrScanInfo.idCardlist.clear()
            return
        }
        if (!TextUtils.isEmpty(mQrScanInfo.workMode)) {
            mJobType = ListPickerItem(
                mQrScanInfo?.workMode ?: "1",
                mQrScanInfo?.workModeName ?: "小时工"
            )
        }
        if (!TextUtils.isEmpty(mQrScanInfo.humanType)) {
            mPeopleType = ListPickerItem(
                mQrScanInfo?.humanType!!,
                mQrScanInfo?.humanTypeName!!
            )
        }
        if (!TextUtils.isEmpty(mQrScanInfo.source)) {
            mSource = ListPickerItem(mQrScanInfo?.source!!, mQrScanInfo?.sourceName ?: "")
        }
        if (!TextUtils.isEmpty(mQrScanInfo.recruitersId)) {
            mChooseRoleZpry = ChooseRoleTypeInfo(
                mQrScanInfo?.recruitersId!!,
                -1,
                mQrScanInfo.recruiters!!
                ,
                "",
                true,
                null, null, null, null
            )
        }
        if (!TextUtils.isEmpty(mQrScanInfo.supplierId)) {
            mChooseRoleGys = ChooseRoleTypeInfo(
                mQrScanInfo?.supplierId!!,
                -1,
                mQrScanInfo.supplier!!
                ,
                "",
                true,
                null, null, null, null
            )
        }
        tvYgDW.text = mQrScanInfo.employingUnit
        tvRzDate.text = mQrScanInfo.entryTime
        // Checking a radio button fires the listeners from initPage, which overwrite mJobType and
        // tvYgDj with the unit's price. tvYgDj is set from the draft's employeeprice further down,
        // so the saved price wins only because it is written later.
        when {
            mQrScanInfo.workMode == "1" -> {
                rgYgType.check(R.id.rbXsg)
            }
            mQrScanInfo.workMode == "4" -> {
                rgYgType.check(R.id.rbZsg)
            }
            else -> rgYgType.check(R.id.rbTgTc)

        }
        when {
            mQrScanInfo.humanType == "1" -> {
                rgPeople.check(R.id.rbShg)
            }
            mQrScanInfo.humanType == "2" -> {
                rgPeople.check(R.id.rbNmg)
            }
            else -> rgPeople.check(R.id.rbsXsg)
        }
        // A supplier name restored by the code must not open the dropdown popup, hence the guard.
        mIsClickItem = true
        tvGys.setText(mQrScanInfo?.supplier)
        tvGys.setSelection(mQrScanInfo?.supplier?.length ?: 0)
        mIsClickItem = false
        tvZpry.text = mQrScanInfo?.recruiters
        // Only manual drafts (addType "3") put their first card into the name, ID number and
        // nation fields. Other cards in the list are not shown.
        if (mQrScanInfo?.addType == "3") {
            if (mQrScanInfo?.idCardlist?.size != 0) {
                inName.setText(mQrScanInfo?.idCardlist!![0].realName)
                inid.setText(mQrScanInfo?.idCardlist!![0].idCard)
                inNation.setText(mQrScanInfo?.idCardlist!![0].nation)
            }
        }
        tvQdly.text = mSource?.text
        tvRemark.setText(mQrScanInfo?.remark)
        inphone.setText(mQrScanInfo?.mobile)
        inContact.setText(mQrScanInfo?.emergencyContact)
        tvYgDj.setText(mQrScanInfo?.employeeprice)
        tvGysDj.setText(mQrScanInfo?.supplierprice)
        inContactPhone.setText(mQrScanInfo?.emergencyContactMobile)
        inBankNo.setText(mQrScanInfo?.bankCardNo)
        tvBank.setText(mQrScanInfo?.bankName)
        tvAlli.setText(mQrScanInfo?.alipayNo)
    }

    /**
     * Copies the form into mQrScanInfo, and every submit path and onPause call it first. In manual
     * mode the card list is replaced by one card built from the fields. Address, sex and age carry
     * over only when exactly one card was there, such as a card just recognized with
     * REQUEST_TAKE_PHOTO_SD. With two cards, those values are lost.
     */
    private fun setPram() {
        if (mSelectPage == 1) {
            val idCardInfo = QrScanInfo.IdCardInfo()
            if (mQrScanInfo.idCardlist.size == 1) {
                idCardInfo.address = mQrScanInfo.idCardlist[0].address
                idCardInfo.sex = mQrScanInfo.idCardlist[0].sex
                idCardInfo.age = mQrScanInfo.idCardlist[0].age
            }
            mQrScanInfo.idCardlist.clear()
            idCardInfo.realName = inName.text.toString()
            idCardInfo.idCard = inid.text.toString()
            idCardInfo.nation = inNation.text.toString()
            mQrScanInfo.idCardlist.add(idCardInfo)
        }

        mQrScanInfo.mobile = inphone.text.toString()
        mQrScanInfo.emergencyContact = inContact.text.toString()
        mQrScanInfo.emergencyContactMobile = inContactPhone.text.toString()
        mQrScanInfo.bankCardNo = inBankNo.text.toString()
        mQrScanInfo.bankName = tvBank.text.toString()
        mQrScanInfo.alipayNo = tvAlli.text.toString()

        //用工单位
        mQrScanInfo.wageEnterpriseId = mChooseRoleYgdw?.id
        //招聘人员
        mQrScanInfo.recruitersId = mChooseRoleZpry?.id
        // Supplier resolution has three cases. Free text with no picked supplier sends only the
        // name, and `supplierId` is left as it was. A picked supplier whose title still equals the
        // text sends both id and name. Once the text has been edited away from the picked title,
        // it is sent as a plain name, and the id and the selection are dropped. An empty `tvGys`
        // clears the supplier.
        LogUtils.dTag("setPram",GsonUtils.toJson(mChooseRoleZpry))
        //供应商
        if (mChooseRoleGys == null && !TextUtils.isEmpty(tvGys.text)) {
            mQrScanInfo.supplier = tvGys.text.toString()
        } else if (mChooseRoleGys != null && !TextUtils.isEmpty(tvGys.text)) {
            if (mChooseRoleGys?.title == tvGys.text.toString()) {
                mQrScanInfo.supplierId = mChooseRoleGys?.id
                mQrScanInfo.supplier = mChooseRoleGys?.title
            } else {
                mQrScanInfo.supplier = tvGys.text.toString()
                mQrScanInfo.supplierId = null
                mChooseRoleGys = null
            }
        } else {
            mQrScanInfo.supplier = null
            mQrScanInfo.supplierId = null
            mChooseRoleGys = null
        }
        // The prices are sent as the raw field text, which may be empty.
        mQrScanInfo.supplierprice = tvGysDj.text.toString()
        mQrScanInfo.employeeprice = tvYgDj.text.toString()

        //渠道来源
        mQrScanInfo.sourceName = mSource?.text
        mQrScanInfo.source = mSource?.id

        mQrScanInfo.recruiters = mChooseRoleZpry?.title

        //用工单位
        mQrScanInfo.employingUnit = mChooseRoleYgdw?.title
        //入职日期
        mQrScanInfo.entryTime = tvRzDate.text.toString()
        // Without a choice, job type falls back to "1" with its name and people type to "1" with
        // its name, matching the first option of each radio group.
        mQrScanInfo.workMode = mJobType?.id?:"1"
        mQrScanInfo.workModeName = mJobType?.text?:"小时工"
        mQrScanInfo.humanType = mPeopleType?.id?:"1"
        mQrScanInfo.humanTypeName = mPeopleType?.text?:"社会工"
        mQrScanInfo.remark = tvRemark.text.toString()


    }

    /**
     * Calls setPram on every pause that is not a submit, so it can also drop mChooseRoleGys when
     * the text no longer matches it. The draft is written only when its isSaveDraft flag is true.
     * After a submit or back navigation, the saved copy is removed instead.
     */
    override fun onPause() {
        super.onPause()
        if (!mIsSubmit) {
            setPram()
            if (mQrScanInfo.isSaveDraft) {
                SPUtils.getInstance().put("peopleInput", GsonUtils.toJson(mQrScanInfo))
            }
        } else {
            SPUtils.getInstance().remove("peopleInput")
        }
    }

    /**
     * Used by the QR page's confirm button once the invitees have been copied into idCardlist.
     */
    private fun scSubmit() {
        setPram()
        Presenter.submitInfoScCode(mQrScanInfo)
    }

    private fun idSubmit() {
        setPram()
        Presenter.submitInfoQRCode(mQrScanInfo)
    }

    /**
     * Sends the current draft for a QR URL. The result arrives in getQRUrlSuccess.
     */
    private fun qrSubmit() {
        setPram()
        Presenter.getQRUrl(mQrScanInfo)
    }

    /**
     * Each request code has its own if-block. REQUEST_CONFIRM and the three chooser codes only
     * need non-null data and ignore the result code. The capture and gallery codes need RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Gallery results can hold up to eight images. These go through compressAndShowList and
        // batch recognition, not through the token path.
        if (requestCode == REQUEST_CODE_ID_CARD && resultCode == RESULT_OK) {
            val pathList: List<String>? = Matisse.obtainPathResult(data)
            pathList?.let {
                val fileList = ArrayList<File>()
                for (item in pathList) {
                    fileList.add(File(item))
                }
                compressAndShowList(fileList)
            }

        }
        // Only the first picked path is used, and it is compressed and then recognized with this
        // request code.
        if (requestCode == REQUEST_CODE_CAMERA_XC && resultCode == RESULT_OK) {
            val pathList = Matisse.obtainPathResult(data)
            pathList[0]?.let {
                LogUtils.dTag("onActivityResult", it)
                compressAndShow(
                    File(it),
                    requestCode
                )
            }

        }
        // The confirm screen returns the draft as JSON. It is loaded and shown through resetDate,
        // and then the cards are cleared, whether or not JSON came back. Manual-mode fields
        // therefore keep the first card's values while the list is empty.
        if (requestCode == REQUEST_CONFIRM && data != null) {
            if (!TextUtils.isEmpty(data?.getStringExtra("qrScanInfo"))) {
                mQrScanInfo = GsonUtils.fromJson(
                    data.getStringExtra("qrScanInfo"),
                    QrScanInfo::class.java
                )
                resetDate()
            }
            mQrScanInfo.idCardlist.clear()


        }
        // Both capture codes compress mFile, which takePhoto set, and pass the code on.
        // Recognition uses the code to tell manual-form captures from photo-mode captures.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            LogUtils.dTag("onActivityResult", "$mUri")
            doProcessTakePhoto(resultCode, mUri, REQUEST_TAKE_PHOTO)
        }
        if (requestCode == REQUEST_TAKE_PHOTO_SD && resultCode == RESULT_OK) {
            LogUtils.dTag("onActivityResult", "$mUri")
            doProcessTakePhoto(resultCode, mUri, REQUEST_TAKE_PHOTO_SD)
        }
        if (requestCode == REQUEST_YQ_YGDW && data != null) {
            mChooseRoleYgdw = GsonUtils.fromJson(
                data?.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            mChooseRoleYgdw?.let {
                tvYgDW.text = mChooseRoleYgdw?.title
            }

        }
        // Picking a supplier also replaces the recruiter with the supplier's bid and bName, and
        // shows both names.
        if (requestCode == REQUEST_YQ_GYS && data != null) {
            val gyc = GsonUtils.fromJson(
                data?.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            mChooseRoleGys = gyc
            gyc?.let {
                mChooseRoleZpry = ChooseRoleTypeInfo(
                    it.bid ?: "",
                    R.drawable.ic_choose_role_ywy,
                    it.bName ?: ""
                    ,
                    "",
                    true,
                    null, null, it.bid, it.bName
                )
                mIsClickItem = true
                tvGys.setText(it.title)
                tvGys.setSelection(it.title.length)
                mIsClickItem = false
                tvZpry.text = it.bName
            }
        }
        if (requestCode == REQUEST_YQ_ZPRY && data != null) {
            mChooseRoleZpry = GsonUtils.fromJson(
                data?.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            mChooseRoleZpry?.let {
                tvZpry.text = mChooseRoleZpry?.title
            }

        }
    }

    /**
     * On the QR page, the buttons and count depend on whether anyone has scanned. The confirm
     * listener is attached again on each response. It copies the adapter's rows into idCardlist
     * and submits them with scSubmit. On other pages, only the count badge is updated.
     */
    override fun getInvitePeopleToEnterListSuccess(data: MutableList<QrScanInfo.IdCardInfo>) {
        if (mSelectPage == 2) {
            if (data.isEmpty()) {
                tvYqNum.visibility = View.GONE
                csbEnterLr.visibility = View.GONE
                csbAgainLr.visibility = View.GONE
                csbSubmit.visibility = View.VISIBLE
                csbEnterLr.text = "确定录入"
            } else {
                csbEnterLr.visibility = View.VISIBLE
                csbAgainLr.visibility = View.VISIBLE
                csbSubmit.visibility = View.GONE
                tvYqNum.visibility = View.VISIBLE
                csbEnterLr.text = "确定录入(${data.size}人)"
            }
            tvYqNum.text = data.size.toString()
            mPeopleInputConfirmAdapterV2!!.setList(data)
            csbEnterLr.setOnClickListener {
                mQrScanInfo.idCardlist.clear()
                mQrScanInfo.idCardlist.addAll(mPeopleInputConfirmAdapterV2!!.data)
                scSubmit()
            }
        } else {
            if (data.isEmpty()) {
                tvYqNum.visibility = View.GONE
            } else {
                tvYqNum.visibility = View.VISIBLE
                tvYqNum.text = data.size.toString()
            }
        }
    }

    /**
     * Sets mIsSubmit before opening the QR screen, so the pause that follows clears the saved
     * draft instead of writing it.
     */
    override fun getQRUrlSuccess(url: String) {
        mQrScanInfo?.url = url
        mIsSubmit = true
        val qrScanInfoJsonB = GsonUtils.toJson(mQrScanInfo)
        PeopleQrCodeActivity.start(
            this@PeopleInputActivity,
            qrScanInfoJsonB
        )
    }

    /**
     * Shows the cards from one batch, and cannot be closed by back, an outside tap or dragging.
     * confirm and reset reopen the gallery when the last source was TYPE_PHOTO and the camera
     * otherwise, and switch the next recognition to the multi-card branch. reset clears the cards
     * first. finsh copies the form and opens the confirm screen for REQUEST_CONFIRM. close clears
     * the cards and switches back to the single-card branch.
     */
    private fun showALLPeoplePop(result: MutableList<QrScanInfo.IdCardInfo>) {
        mInputAllIdCardDialog?.dismiss()
        var dialog = XPopup.Builder(this@PeopleInputActivity)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                InputAllIdCardDialog(
                    this@PeopleInputActivity,
                    result.size,
                    result,
                    confirm = {
                        if (mClickTypeIdcard == TYPE_PHOTO) {
                            openMatisseImpl()
                        } else {
                            takePhoto(REQUEST_TAKE_PHOTO)
                        }
                        mCarmarType = TYPE_CAMERA
                    },
                    finsh = {
                        setPram()
                        val intent = Intent(this, PeopleInputConfirmActivity::class.java)
                        startActivityForResult(
                            intent.putExtra(
                                "qrScanInfo", GsonUtils.toJson(mQrScanInfo)
                            ), REQUEST_CONFIRM
                        )
                    },
                    reset = {
                        mQrScanInfo.idCardlist.clear()
                        if (mClickTypeIdcard == TYPE_PHOTO) {
                            openMatisseImpl()
                        } else {
                            takePhoto(REQUEST_TAKE_PHOTO)
                        }
                        mCarmarType = TYPE_CAMERA
                    },
                    close = {
                        mQrScanInfo.idCardlist.clear()
                        mCarmarType = TYPE_PHOTO
                    })
            )
            .show() as InputAllIdCardDialog
        mInputAllIdCardDialog = dialog
    }

    /**
     * Shows one recognized card with the current card count. confirm and reset always take a new
     * photo with REQUEST_TAKE_PHOTO. reset also clears the cards, and finsh opens the confirm
     * screen the same way as the batch popup does.
     */
    private fun showPeopleInfoPop(result: IdCardInfov2.CardResult) {
        mPeopleInfoPopup?.dismiss()
        var dialog = XPopup.Builder(this@PeopleInputActivity)
            .dismissOnTouchOutside(false)
            .asCustom(
                PeopleInfoPopup(
                    this@PeopleInputActivity,
                    mQrScanInfo.idCardlist.size,
                    result,
                    confirm = {
                        takePhoto(REQUEST_TAKE_PHOTO)
                    },
                    finsh = {
                        setPram()
                        val intent = Intent(this, PeopleInputConfirmActivity::class.java)
                        startActivityForResult(
                            intent.putExtra(
                                "qrScanInfo", GsonUtils.toJson(mQrScanInfo)
                            ), REQUEST_CONFIRM
                        )
                    },
                    reset = {
                        takePhoto(REQUEST_TAKE_PHOTO)
                        mQrScanInfo.idCardlist.clear()
                    })
            )
            .show() as PeopleInfoPopup
        mPeopleInfoPopup = dialog
    }

    /**
     * Reads the DATA column of the first row of the query. If the resolver returns no cursor, the
     * URI's own path is returned instead.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        val result: String?
        val cursor: Cursor = contentResolver.query(contentURI, null, null, null, null) ?: return contentURI.path
        cursor.moveToFirst()
        val idx: Int = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
        result = cursor.getString(idx)
        cursor.close()

        return result
    }

    /**
     * A non-null result with a non-zero failCount keeps the form as it is. Manual mode shows the
     * server message in a dialog, and other modes toast the failed names. A null result is handled
     * as a success.
     */
    override fun submitInfoSuccess(saveInfo: SaveInfo?) {
        if(saveInfo!=null)
            if (saveInfo?.failCount!=0){
                //有失败录入的
                if(mSelectPage==1){
                    TipConfirmDialog(this@PeopleInputActivity).setDialogMessage(saveInfo?.message)
                        .showCancelButton(false)
                        .setConfirmText("知道了")
                        .build()
                        .showDialog()
                }else{
                    Toast.makeText(this@PeopleInputActivity, "请勿重复录入${saveInfo?.failNames}信息", Toast.LENGTH_SHORT).show()
                }
                return
            }
        // On success in manual or QR mode, the personal fields and the matching draft values are
        // cleared. The unit, supplier, recruiter, source, date and remark stay, so the next worker
        // reuses them. In photo mode the draft's cards are not cleared here, although the invite
        // list and its count are cleared in every mode.
        mIsSubmit = true
        mPeopleInfoPopup?.dismiss()
        if (mSelectPage == 1 || mSelectPage == 2) {
            inName.setText(null)
            inid.setText(null)
            inphone.setText(null)
            inNation.setText(null)
            inContact.setText(null)
            inContactPhone.setText(null)
            inBankNo.setText(null)
            tvBank.setText(null)
            tvGysDj.setText(null)
            tvYgDW.setText(null)
            mJobType = null
            mQrScanInfo.mobile = null
            mQrScanInfo.idCardlist.clear()
            mQrScanInfo.supplierprice = null
            mQrScanInfo.employeeprice = null
            mQrScanInfo.emergencyContact = null
            mQrScanInfo.emergencyContactMobile = null
            mQrScanInfo.bankCardNo = null
            mQrScanInfo.bankName = null
            mQrScanInfo.alipayNo = null
            mQrScanInfo.addType = null
            if (mChooseRoleYgdw != null) {
                Presenter.getTodayInputCount(mChooseRoleYgdw!!.id)
            }
        }

        mPeopleInputConfirmAdapterV2?.data?.clear()
        mPeopleInputConfirmAdapterV2?.notifyDataSetChanged()
        tvYqNum.text = null
        tvYqNum.visibility = View.GONE
        csbEnterLr.setText("确定录入")
        Toast.makeText(this, "录入成功", Toast.LENGTH_SHORT).show()
        if (mSelectPage == 2) {
            csbEnterLr.visibility = View.GONE
            csbAgainLr.visibility = View.GONE
            csbSubmit.visibility = View.VISIBLE
        }
    }

    /**
     * Only runs on API 23 and above. requestEach emits one result per permission, and count()
     * emits how many were granted. With 2 of the 3 granted, it shows a toast and does not open the
     * camera. It goes to takePhoto, not to the gallery.
     */
    private fun openPhotoAlbum(req: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            RxPermissions(this)
                .requestEach(*permissions)
                .filter { it.granted }
                .count()
                .subscribe { it ->
                    if (it < permissions.size) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        takePhoto(req)
                    }
                }
        }
    }

    /**
     * Multi-select gallery of up to eight images, with capture allowed through the same
     * FileProvider authority that takePhoto uses. The result comes back as REQUEST_CODE_ID_CARD.
     */
    private fun openMatisseImpl() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .theme(R.style.Matisse_Dracula)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.gb.gongwuyuanqiyeduan.provider"
                )
            )
            .maxSelectable(8)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(MyGlideEngine())
            .forResult(REQUEST_CODE_ID_CARD)
    }

    /**
     * The Observable has no scheduler, so compression runs on the caller's thread. If compression
     * throws, the bean's file stays null and no token request is made.
     */
    private fun compressAndShow(file: File, req: Int) {
        Observable.create(ObservableOnSubscribe<File> { emitter ->
            emitter.onNext(file)
            emitter.onComplete()
        })
            .map { file ->
                val bean = SubmitFileBean()
                bean.isBottom = false
                bean.flag = 101
                try {
                    bean.file = CompressHelper.getDefault(applicationContext)
                        .compressToFile(file)
                } catch (e: Exception) {
                }

                bean
            }
            .subscribe { bean ->
                bean.flag = 101
                if (bean.file != null) {

                    mFile = bean.file
                    Presenter.getIdCardToken(req)
                }

            }
    }

    /**
     * Files that fail to compress are left out of the batch. The upload is still sent when the
     * list is empty.
     */
    private fun compressAndShowList(file: List<File>) {
        Observable.create(ObservableOnSubscribe<List<File>> { emitter ->
            emitter.onNext(file)
            emitter.onComplete()
        })
            .map { files ->
                val list: MutableList<SubmitFileBean> = ArrayList()
                for (file in files) {
                    val bean = SubmitFileBean()
                    bean.isBottom = false
                    bean.flag = mFlag++
                    try {
                        bean.file = CompressHelper.getDefault(applicationContext)
                            .compressToFile(file)
                        list.add(bean)
                    } catch (e: Exception) {
                    }

                }
                list
            }.subscribe { list ->
                Presenter.uploadIdCardList(0, list)
            }
    }

    /**
     * Reads all of mFile into memory and Base64-encodes it. Base64.DEFAULT adds line breaks to the
     * output. req is passed through so the recognition callback knows which capture path produced
     * the image. A null token shows a failed recognition.
     */
    override fun getIdCardTokenSuccess(token: BaiduAccessToken?, req: Int) {
        if (token != null) {
            var encodedString: String =
                Base64.encode(file2byte(mFile), Base64.DEFAULT).toString(Charsets.UTF_8)
            Presenter.getIdCardInfo(encodedString, token.access_token, req)
        } else {
            showTip("识别失败")
        }
    }

    override fun getInvitePeopleToEnterCountSuccess() {
    }

    /**
     * Reloads the invite list so the adapter matches the server after a deletion.
     */
    override fun delInvitePeopleToEnterSuccess() {
        Presenter.getInvitePeopleToEnterList(mChooseRoleYgdw?.id)
    }

    /**
     * Turns a batch result into cards. Age is the current year minus the integer in the first four
     * characters of born, when born is longer than four characters. Month and day are not used. A
     * card whose ID number is already in idCardlist is not added again, but it is still listed in
     * the popup.
     */
    override fun uploadIdCardListSuccess(data: GwyIdCardInfo) {
        if(data.idCard.isEmpty()){
            showTip("识别失败")
            return
        }
        var userList: MutableList<QrScanInfo.IdCardInfo> = mutableListOf()

        var isShowTip = false
        for (userInfo in data.idCard) {
            var idCardInfo = QrScanInfo.IdCardInfo()
            idCardInfo.realName = userInfo.realName
            idCardInfo.idCard = userInfo.idCard
            idCardInfo.nation = userInfo.national
            idCardInfo.address = userInfo.address
            idCardInfo.sex = userInfo.sex
            val cal: Calendar = Calendar.getInstance()
            val year: Int = cal.get(Calendar.YEAR)
            if (!TextUtils.isEmpty(userInfo.born) && userInfo.born.length > 4) {
                var siteYear: String = userInfo.born.substring(0, 4)
                var age = year - siteYear.toInt()
                idCardInfo.age = age
            }
            var filterData = mQrScanInfo.idCardlist.firstOrNull { it.idCard == userInfo.idCard }
            if (filterData == null) {
                mQrScanInfo.idCardlist.add(idCardInfo)
            } else {
                isShowTip = true
            }
            userList.add(idCardInfo)

        }
        if (isShowTip) {
            showTip("已为您过滤重复人员")
        }
        showALLPeoplePop(userList)
    }

    /**
     * mCarmarType picks the branch. TYPE_CAMERA reads every card in the photo, while TYPE_PHOTO
     * reads only the first one. Both set the age the same way uploadIdCardListSuccess does.
     */
    override fun getIdCardInfoSuccess(idCardInfo: IdCardInfov2, req: Int) {
        var list: MutableList<QrScanInfo.IdCardInfo> = mutableListOf()
        val words_result = idCardInfo.words_result

        // Multi-card recognition cannot fill the single manual form, so a REQUEST_TAKE_PHOTO_SD
        // capture is refused here.
        if (mCarmarType == TYPE_CAMERA) {
            if (req == REQUEST_TAKE_PHOTO_SD) {
                showTip("识别失败，请选择单个身份证拍照")
                return
            }
            for (item in idCardInfo.words_result) {

                var idCardInfo = QrScanInfo.IdCardInfo()
                idCardInfo.flag = 1
                idCardInfo.realName = item.card_result?.姓名?.words
                idCardInfo.idCard = item.card_result?.公民身份号码?.words
                idCardInfo.nation = item.card_result?.民族?.words
                idCardInfo.address = item.card_result?.住址?.words
                idCardInfo.sex = item.card_result?.性别?.words

                val cal: Calendar = Calendar.getInstance()
                val year: Int = cal.get(Calendar.YEAR)
                if (!TextUtils.isEmpty(item.card_result?.出生?.words) && (item.card_result?.出生?.words?.length ?: 0) > 4) {
                    var siteYear =
                        item.card_result?.出生?.words?.substring(0, 4)
                    var age = year - siteYear?.toInt()!!
                    idCardInfo.age = age
                }
                list.add(idCardInfo)
            }
            var isShowTip = false
            // Merges by ID number. An empty list takes the first card without a check, and later
            // cards, including repeats within the same photo, are skipped if already present. The
            // popup still lists every card from this photo.
            for (userInfo in list) {
                if (mQrScanInfo.idCardlist?.size == 0) {
                    mQrScanInfo.idCardlist.add(userInfo)
                } else {
                    var filterData =
                        mQrScanInfo.idCardlist?.firstOrNull { it.idCard == userInfo.idCard }
                    if (filterData == null) {
                        mQrScanInfo.idCardlist?.add(userInfo)
                    } else {
                        isShowTip = true
                    }
                }
            }
            if (isShowTip) {
                com.blankj.utilcode.util.ToastUtils.showShort("已为您过滤重复人员")
            }
            showALLPeoplePop(list)

            mCarmarType = TYPE_PHOTO
        } else {
            val card_result = words_result[0].card_result
            val card_info = words_result[0].card_info
            // Manual-form capture. A back-side image ("reversed_side") is refused. Otherwise a
            // card that recognized without failure replaces the whole list with one card of flag 1
            // and fills the name, ID number and nation fields. A failed recognition asks for a
            // retake.
            if (req == REQUEST_TAKE_PHOTO_SD) {
                if (card_info.image_status == "reversed_side") {
                    showTip("识别失败，请拍摄人像面")
                } else {
                    if (!card_result!!.isFail()) {
                        mQrScanInfo.idCardlist.clear()
                        val idCardInfo = QrScanInfo.IdCardInfo()
                        idCardInfo.flag = 1
                        idCardInfo.realName = card_result.姓名?.words
                        idCardInfo.idCard = card_result.公民身份号码?.words
                        idCardInfo.nation = card_result.民族?.words
                        idCardInfo.address = card_result.住址?.words
                        idCardInfo.sex = card_result.性别?.words

                        val cal: Calendar = Calendar.getInstance()
                        val year: Int = cal.get(Calendar.YEAR)
                        if (!TextUtils.isEmpty(card_result.出生?.words) && (card_result.出生?.words?.length ?: 0) > 4) {
                            var siteYear =
                                card_result.出生?.words?.substring(0, 4)
                            var age = year - siteYear?.toInt()!!
                            idCardInfo.age = age
                        }

                        mQrScanInfo.idCardlist.add(idCardInfo)
                        inName.setText(card_result.姓名?.words)
                        inid.setText(card_result.公民身份号码?.words)
                        inNation.setText(card_result.民族?.words)
                        return
                    }
                    showTip("识别失败，请重新拍摄")
                }
            } else {

                // Besides the back side and a failed recognition, a card with an empty ID number
                // is refused, because the duplicate check below compares ID numbers.
                if (card_info.image_status
                    == "reversed_side"
                ) {
                    showTip("识别失败，请拍摄人像面")
                } else {
                    if (card_result!!.isFail() || TextUtils.isEmpty(
                            card_result.公民身份号码.words
                        )
                    ) {
                        showTip("识别失败，请重新拍摄")
                    } else {
                        // In the single-card path, the first entry with `flag` 1 is dropped before
                        // the new one, which has `flag` 0, is added. Entries with `flag` 0 from
                        // earlier single scans are kept. A refused number puts that entry back.
                        val needRemove = mQrScanInfo.idCardlist.firstOrNull { it.flag == 1 }
                        val needRemoveIndex = mQrScanInfo.idCardlist.indexOf(needRemove)
                        mQrScanInfo.idCardlist.remove(needRemove)
                        val idCardInfo = QrScanInfo.IdCardInfo()
                        idCardInfo.realName = card_result.姓名?.words
                        idCardInfo.idCard = card_result.公民身份号码?.words
                        idCardInfo.nation = card_result.民族?.words
                        idCardInfo.address = card_result.住址?.words
                        idCardInfo.sex = card_result.性别?.words
                        idCardInfo.flag = 0
                        val cal: Calendar = Calendar.getInstance()
                        val year: Int = cal.get(Calendar.YEAR)
                        if (!TextUtils.isEmpty(card_result.出生?.words) && (card_result.出生?.words?.length ?: 0) > 4) {
                            var siteYear =
                                card_result.出生?.words?.substring(0, 4)
                            var age = year - siteYear?.toInt()!!
                            idCardInfo.age = age
                        }
                        if (mQrScanInfo.idCardlist.count { it.idCard == idCardInfo.idCard } == 0) {
                            mQrScanInfo.idCardlist.add(idCardInfo)

                            showPeopleInfoPop(card_result)
                        } else {
                            if (needRemove != null) mQrScanInfo.idCardlist.add(needRemoveIndex, needRemove)
                            showTip("已存在该人员信息")
                        }
                        mCarmarType = TYPE_PHOTO
                    }
                }
            }
        }


    }

    /**
     * Any recognition failure reported by the presenter shows the same tip.
     */
    override fun getIdCardInfoFail() {
        showTip("识别失败")
    }

    /**
     * Copies the file in 1024-byte chunks into memory. When the file is missing or an IOException
     * occurs, it prints the trace and returns null.
     */
    fun file2byte(tradeFile: File?): ByteArray? {
        var buffer: ByteArray? = null
        try {
            val fis = FileInputStream(tradeFile)
            val bos = ByteArrayOutputStream()
            val b = ByteArray(1024)
            var n: Int
            while (fis.read(b).also { n = it } != -1) {
                bos.write(b, 0, n)
            }
            fis.close()
            bos.close()
            buffer = bos.toByteArray()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return buffer
    }


    /**
     * Three sources. tvCamera shoots with the multi-card branch and remembers the camera for the
     * popups. tvDzCamera shoots with the single-card branch and leaves mClickTypeIdcard unchanged.
     * tvPhoto opens the gallery, whose results always use batch upload. The sheet opens at 40% of
     * the screen height.
     */
    private fun choosePhoto() {
        var view = layoutInflater.inflate(
            R.layout.dialog_choose_img,
            null,
            false
        )
        var dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        view.findViewById<LinearLayout>(R.id.tvCamera).setOnClickListener {
            takePhoto(REQUEST_TAKE_PHOTO)
            mCarmarType = TYPE_CAMERA
            mClickTypeIdcard = TYPE_CAMERA
            dialog.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.tvDzCamera).setOnClickListener {
            takePhoto(REQUEST_TAKE_PHOTO)
            mCarmarType = TYPE_PHOTO
            dialog.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.tvPhoto).setOnClickListener {
            mClickTypeIdcard = TYPE_PHOTO
            openMatisseImpl()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {

            dialog.dismiss()
        }
        dialog.setContentView(view)
        val behavior = BottomSheetBehavior.from(view!!.parent as View)
        behavior.setHideable(true)
        behavior.peekHeight = (ScreenUtils.getScreenHeight() * 0.4).toInt()
        dialog.show()
    }


    private fun takePhoto(req: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            RxPermissions(this)
                .requestEach(*permissions)
                .filter { it.granted }
                .count()
                .subscribe { it ->
                    if (it < permissions.size) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        val root = this.filesDir.toString() + File.separator + "images" + File.separator
                        val sdRoot = File(root, "gwy_id_photo.jpg")
                        mFile = (sdRoot)
                        if (!sdRoot.parentFile.exists()) {
                            sdRoot.parentFile.mkdirs()
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mUri = FileProvider.getUriForFile(
                                this, "com.gb.gongwuyuanqiyeduan.provider",
                                sdRoot
                            )
                        } else {
                            mUri = Uri.fromFile(sdRoot)
                        }

                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri)
                        startActivityForResult(intent, req)
                    }
                }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Only edits the user makes open the popup. Programmatic edits are guarded by mIsClickItem.
     * Clearing the field passes an empty string, which showPop ignores.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!mIsClickItem && s != null) {
            showPop(s.toString())

        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * On success, the compressed copy in the cache directory replaces mFile, and the token request
     * is sent with the same req.
     */
    private fun doProcessTakePhoto(resultCode: Int, uri: Uri?, req: Int) {
        if (resultCode == RESULT_OK && uri != null) {
            // Luban leaves images under 100 KB uncompressed and skips empty or .gif paths. An
            // error shows a failed recognition, and no recognition request is sent.
            Luban.with(this)
                .load(mFile)
                .ignoreBy(100)
                .setTargetDir(getCacheDir().absolutePath)
                .filter { path ->
                    !(TextUtils.isEmpty(path) || path.lowercase(Locale.ENGLISH)
                        .endsWith(".gif"))
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File) {
                        mFile = file
                        Presenter.getIdCardToken(req)
                    }

                    override fun onError(e: Throwable) {
                        showTip("识别失败")
                    }
                }).launch()

        }
    }
    /**
     * Filters the loaded suppliers whose name contains the text, which is case-sensitive. The
     * height is one dp_40 row per match up to six rows, so 9 matches give 6 rows, 3 give 3 and
     * none gives 0. Each call dismisses the old window and builds a new one around the shared
     * adapter. The window is anchored under clGys and shifted by tvGys.left.
     */
    private fun showPop(str: String) {
        if(!TextUtils.isEmpty(str)){
            var height = resources.getDimensionPixelOffset(R.dimen.dp_40)
            mGysAdapter?.setList(supplierInfoList?.filter { it.supplierIName.contains(str) })

            var popHeight: Int = if(mGysAdapter!!.data.size>6){
                6*height
            }else{
                mGysAdapter!!.data.size*height
            }
            val contentView = View.inflate(this, R.layout.input_people_gys_pop, null) as RecyclerView
            // 创建一个PopuWidow对象
            mPopupWindow?.dismiss()
            mPopupWindow =  PopupWindow(tvGys.width, popHeight)
            mPopupWindow!!.setContentView(contentView)
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.elevation = 4F
            contentView.layoutManager = LinearLayoutManager(this)
            contentView.adapter = mGysAdapter

            /*若需修改显示位置，现默认显示在该控件的底部*/
            mPopupWindow!!.showAsDropDown(clGys, tvGys.left,0)
        }

    }

    /**
     * Copies the initial list into a mutable list, because setList replaces the rows later. Each
     * row shows only supplierIName.
     */
    class GysAdapter(myDate: List<SupplierInfo>) :
        BaseQuickAdapter<SupplierInfo, BaseViewHolder>(R.layout.input_people_gys_pop_item, myDate.toMutableList()),
        LoadMoreModule {

        override fun convert(helper: BaseViewHolder, item: SupplierInfo) {
            helper.itemView.findViewById<TextView>(R.id.tvItem).setText(item.supplierIName)
        }

    }
}
