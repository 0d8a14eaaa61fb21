/*
 * Drives a worker-entry screen for one task with three modes chosen by tabs: id-card photo
 * recognition (mSelectPage 0), a manual form (1) and a QR invitation list (2). Every mode gathers
 * people and contact fields into the single mQrScanInfo object, and setPram copies the form into
 * it just before each submit, QR request, confirmation launch or pause. Camera shots pass through
 * Luban compression, a token request and card recognition into getIdCardInfoSuccess. Gallery picks
 * are compressed and uploaded into uploadIdCardListSuccess. Unless mIsSubmit is set, onPause saves
 * mQrScanInfo as a JSON draft and onResume restores it.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople

import android.Manifest
import android.app.Activity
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.BaiduAccessToken
import com.gb.meltetia.modules.peopleinput.GwyIdCardInfo
import com.gb.meltetia.modules.peopleinput.IdCardInfov2
import com.gb.meltetia.modules.peopleinput.InputCountInfo
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeFragment
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.SaveInfo
import com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob.DayEndTaskInfo
import com.gb.meltetia.modules.workbench.dayEndInputPeople.peopleinputconfirm.DayEndPeopleInputConfirmActivity
import com.gb.meltetia.modules.workbench.dayEndInputPeople.peopleinputconfirm.PeopleInputConfirmAdapterV2
import com.gb.meltetia.modules.workbench.dayEndInputPeople.peopleqr.DayEndPeopleQrCodeActivity
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.pop.InputAllIdCardDialog
import com.gb.meltetia.widget.pop.PeopleInfoPopup
import com.meltetia.commomodle.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.Observable
import kotlinx.android.synthetic.main.day_end_people_input_activity.*
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Implements two presenter views: DayEndPeopleInputContact.View for entry, recognition and
 * invitation callbacks, and SupplierManagementListContact.View for the supplier list. As a
 * TextWatcher it watches tvGys, the supplier field.
 */
class DayEndPeopleInputActivity : BaseActivity<DayEndPeopleInputPresenter>(),
    DayEndPeopleInputContact.View,
    TextWatcher,
    SupplierManagementListContact.View {

    companion object {
        /**
         * Request codes sort results in onActivityResult. REQUEST_CODE_CAMERA is the Matisse
         * gallery and REQUEST_TAKE_PHOTO covers shots from the photo page and its popups.
         * REQUEST_TAKE_PHOTO_SD is a shot from the manual page, and REQUEST_CONFIRM is the
         * confirmation screen.
         */
        const val REQUEST_CODE_CAMERA = 102
        const val REQUEST_TAKE_PHOTO = 109
        const val REQUEST_TAKE_PHOTO_SD = 110
        const val REQUEST_CONFIRM = 111


        //用工单位
        const val REQUEST_YQ_YGDW = 105

        //供应商
        const val REQUEST_YQ_GYS = 106

        //招募人员
        const val REQUEST_YQ_ZPRY = 107

        @JvmStatic
        fun start(context: Context, task: String?) {
            // The task extra is a DayEndTaskInfo JSON string that init parses; a null or empty
            // value leaves the default title.
            val intent = Intent(context, DayEndPeopleInputActivity::class.java)
            intent.putExtra("task", task)
            context.startActivity(intent)
        }
    }

    /**
     * Created in init before setListener writes addType into it. Draft restore and the
     * confirmation result later replace the whole object, so do not hold on to an older reference
     * to it.
     */
    private lateinit var mQrScanInfo: QrScanInfo
    /**
     * While false, onPause saves a draft and onResume restores one; once true, onPause deletes the
     * draft instead. It is set by back navigation, a received QR url and a successful submit, and
     * nothing in this class sets it back to false.
     */
    private var mIsSubmit = false

    private var mJobType: ListPickerItem? = null
    private var mPeopleType: ListPickerItem? = null
    /**
     * Today's entered count, seeded from the task JSON and then raised locally after each success
     * or confirmation rather than fetched again.
     */
    private var mTodayeCount = 0
    /**
     * 0 is the photo page, 1 the manual page, 2 the QR page; it picks what csbSubmit does and how
     * submit results reset the screen.
     */
    private var mSelectPage = 0
    private var mPopupWindow: PopupWindow? = null
    private var mGysAdapter: GysAdapter? = null
    private var mPeopleInfoPopup: PeopleInfoPopup? = null
    private var mInputAllIdCardDialog: InputAllIdCardDialog? = null
    private var mPeopleInputConfirmAdapterV2: PeopleInputConfirmAdapterV2? = null
    /**
     * The capture target file that takePhoto creates; after compression it is swapped for Luban's
     * output, which getIdCardTokenSuccess then reads. mUri below is the URI handed to the camera
     * for it.
     */
    private var mFile: File? = null
    private var mUri: Uri? = null
    private var mCarmarType = 0
    var mChooseRoleGys: ChooseRoleTypeInfo? = null

    var mChooseRoleZpry: ChooseRoleTypeInfo? = null

    private var mChooseRoleYgdw: ChooseRoleTypeInfo? = null
    private var supplierInfoList: List<SupplierInfo>? = null
    private var mClickTypeIdcard = -1//1、拍照 0、 相册


    /**
     * Raised around programmatic tvGys.setText calls, so onTextChanged does not open the supplier
     * dropdown for text the code itself wrote.
     */
    var mIsClickItem = false

    /**
     * A second presenter, used here only to load the supplier list once from init; its result
     * arrives in getSupplierListSuccess.
     */
    private val mSupplierManagementListContact = SupplierManagementListPresenter(this, this)


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Light status bar text over a transparent bar; titleBar pads clTitle so the header sits
        // below the status bar.
        mImmersionBar.statusBarDarkFont(false)
            .titleBar(clTitle)
            .transparentStatusBar()
            .init()
    }

    override fun createPresenter(): DayEndPeopleInputPresenter {
        return DayEndPeopleInputPresenter(this, this)
    }

    /**
     * Order matters: mQrScanInfo must exist before setListener writes addType into it, and the
     * supplier list is requested before any typing so that showPop has something to filter.
     */
    override fun init(savedInstanceState: Bundle?) {
        needShowLoadingDialog = false
        val task = intent.getStringExtra("task")
        mQrScanInfo = QrScanInfo()
        mSupplierManagementListContact.getHrisSupplierList(1, Int.MAX_VALUE, -1, -1, null)
        mGysAdapter = GysAdapter(ArrayList())
        // Taps are ignored until getSupplierListSuccess has stored a list. A tap turns the row's
        // id and name into mChooseRoleGys, closes the dropdown and writes the name into tvGys with
        // the cursor at its end, guarded by mIsClickItem.
        mGysAdapter!!.setOnItemClickListener { adapter, view, position ->
            supplierInfoList?.let {
                val id = mGysAdapter!!.data[position].id
                val supplierIName = mGysAdapter!!.data[position].supplierIName
                mChooseRoleGys = ChooseRoleTypeInfo(
                    id,
                    -1,
                    supplierIName, "",
                    true, null, null, null,null
                )
                mPopupWindow?.dismiss()
                mIsClickItem = true
                tvGys.setText(mGysAdapter!!.data[position].supplierIName)
                tvGys.setSelection(mGysAdapter!!.data[position].supplierIName.length)
                mIsClickItem = false

            }
        }
        // A task JSON supplies the task id, name and title, and the starting count.
        if (!task.isNullOrEmpty()) {
            var taskInfo = GsonUtils.fromJson<DayEndTaskInfo>(task, DayEndTaskInfo::class.java)
            mQrScanInfo.taskId = taskInfo.taskId
            mQrScanInfo.taskName = taskInfo.taskName
            tvTitle.text = taskInfo.taskName
            mTodayeCount = taskInfo.todayInput
            // The count line is hidden at zero, but its text is still built, so a later increment
            // only needs to show it.
            if (mTodayeCount > 0) {
                tvNum.visibility = View.VISIBLE
            } else {
                tvNum.visibility = View.GONE
            }
            tvNum.text = SpanUtils()
                .append("今日已录入")
                .append(mTodayeCount.toString())
                .setBold().append("人").create()

        } else {
            tvTitle.text = "日结工录入"
        }
        setListener()
        initPage()
    }

    /**
     * Rewrites the text only; visibility stays as init or the success handlers left it.
     */
    override fun getTodayInputCountSuccess(inputCountInfo: InputCountInfo) {
        tvNum.text = SpanUtils()
            .append("今日已录入")
            .append(inputCountInfo.todayInputCount.toString())
            .setBold().append("人").create()
    }

    private fun setListener() {

        // Setting mIsSubmit before finish makes the following onPause delete the draft rather than
        // save it.
        ivBack.setOnClickListener {
            mIsSubmit = true
            finish()
        }
        // Photo entry is the mode in effect until a tab is tapped.
        mQrScanInfo.addType = "2"
        /*供应商*/
        tvGys.addTextChangedListener(this)
        // Switches to the QR page. csbSubmit is hidden here, and the list reload decides in
        // getInvitePeopleToEnterListSuccess whether it shows or the confirm and again buttons
        // show.
        tvQrScan.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            mQrScanInfo.addType = "1"
            mSelectPage = 2
            llSdLayout.visibility = View.GONE
            ivYqsm.visibility = View.VISIBLE
            rvPeople.visibility = View.VISIBLE
            ivId.visibility = View.GONE
            ivInput.visibility = View.GONE
            clTip.visibility = View.VISIBLE
            csbSubmit.text = "生成二维码"
            csbSubmit.visibility = View.GONE
            Presenter.getInvitePeopleToEnterList(mQrScanInfo.taskId ?: "")
        }
        // Photo page: csbSubmit will open the photo source sheet.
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
            csbSubmit.text = "开始拍照录入"
        }
        // Manual page: shows the form, and csbSubmit will validate and send it.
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
            csbSubmit.text = "提交"
            clTip.visibility = View.GONE
        }
        // Dispatches on mSelectPage, so each tab handler sets it before the button is used.
        csbSubmit.setOnClickListener {
            when (mSelectPage) {
                0 -> {
                    choosePhoto()
                }
                1 -> {
                    sdInput()
                }
                2 -> {
                    qrSubmit()
                }
            }
        }
        // Requests a fresh QR url with the current fields; getQRUrlSuccess then opens the QR
        // screen.
        csbAgainLr.setOnClickListener {
            qrSubmit()
        }
    }

    override fun onBackPressed() {
        // super finishes the activity, and onPause runs after this returns, so the flag is already
        // set and the draft is removed.
        super.onBackPressed()
        mIsSubmit = true
    }

    /**
     * Compiles the pattern on each call and tests only the inserted text, not the whole field. A
     * matching insertion is kept by returning null; any other is replaced with an empty string.
     * Example: typing A into inName is kept, typing 3 is dropped, and pasting Ab3 drops all three,
     * since the whole chunk must match. A deletion has an empty source, which fails the + pattern,
     * but replacing nothing with nothing still lets it through.
     */
    private fun getInputFilter(pattern: String): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            val pattern = Pattern.compile(pattern) //输入格式
            val matcher = pattern.matcher(source.toString())
            val result: String
            result = if (!matcher.matches()) "" else return@InputFilter null
            result
        }
    }

    private fun initPage() {
        // The invited-people list on the QR page. A child click on a row deletes that invitation
        // by its preId, and delInvitePeopleToEnterSuccess reloads the list.
        rvPeople.layoutManager = LinearLayoutManager(this)
        rvPeople.setHasFixedSize(true)
        rvPeople.addItemDecoration(SpacesItemDecoration(10))
        clTip.visibility = View.VISIBLE
        mPeopleInputConfirmAdapterV2 = PeopleInputConfirmAdapterV2(ArrayList())
        mPeopleInputConfirmAdapterV2!!.setOnItemChildClickListener { adapter, view, position ->
            Presenter.delInvitePeopleToEnter(mPeopleInputConfirmAdapterV2!!.data[position].preId!!)
        }
        rvPeople.adapter = mPeopleInputConfirmAdapterV2
        /*禁止输入空格*/
        val lengthFilter = InputFilter { source, start, end, dest, dstart, dend ->
            if (source == " ") return@InputFilter "" else null
        }

        // mCarmarType 0 marks a single-card shot. openPhotoAlbum ends in takePhoto, so this opens
        // the camera, and the result comes back under REQUEST_TAKE_PHOTO_SD to fill the manual
        // form.
        ivCammer.setOnClickListener {
            mCarmarType = 0
            openPhotoAlbum(REQUEST_TAKE_PHOTO_SD)
        }
        //  姓名只能输入中文和字母
        inName.filters = arrayOf(
            lengthFilter,
            getInputFilter("[a-zA-Z|\u4e00-\u9fa5]+")
        )

        // Filters run in array order: the first drops a single typed space, and the second checks
        // the pattern. This union class accepts anything outside the CJK range, so digits, @ and
        // dots pass while Chinese characters are dropped.
        tvAlli.filters = arrayOf(lengthFilter, getInputFilter("[a-zA-Z|[^\u4e00-\u9fa5]]+"))
        // inNation accepts only characters inside that CJK range.
        inNation.filters = arrayOf(lengthFilter, getInputFilter("[\u4e00-\u9fa5]+"))

        /*姓名只能输入中文和字母*/
        inContact.filters = arrayOf(lengthFilter, getInputFilter("[a-zA-Z|\u4e00-\u9fa5]+"))

        /*银行*/
        tvBank.filters = arrayOf(lengthFilter, getInputFilter("[a-zA-Z|\u4e00-\u9fa5]+"))

        // Opens ChooseRoleTypeFragment from the bottom over the whole content view; the pick comes
        // back through ChooseGysCallback, which is given this activity.
        ivChooseGys.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(
                supportFragmentManager,
                ChooseRoleTypeFragment.newInstance(
                    18,
                    true,
                    ChooseGysCallback(this)
                ),
                android.R.id.content
            )
        }
        // The same picker with a different first argument; the recruiter comes back through
        // ChooseZpryCallback.
        clZpry.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(
                supportFragmentManager,
                ChooseRoleTypeFragment.newInstance(
                    20,
                    true,
                    ChooseZpryCallback(this)
                ),
                android.R.id.content
            )
        }
    }

    private fun sdInput() {
        // Name and id number are required. Both phone fields are optional but must pass
        // RegexUtils.isMobileSimple when filled. Only then does setPram rebuild the single entry
        // and the form go to submitInfoQRCode, whose reply lands in submitInfoSuccess.
        if (TextUtils.isEmpty(inName.text)) {
            showTip("请输入真实名称")
            return
        }
        if (TextUtils.isEmpty(inid.text)) {
            showTip("请输入身份证号")
            return
        }
        if (!TextUtils.isEmpty(inphone.text.toString())) {
            if (!RegexUtils.isMobileSimple(
                    inphone.text.toString()
                )
            ) {
                showTip("请输入正确的手机")
                return
            }
        }
        if (!TextUtils.isEmpty(inContactPhone.text.toString())) {
            if (!RegexUtils.isMobileSimple(
                    inContactPhone.text.toString()
                )
            ) {
                showTip("请输入正确的手机")
                return
            }
        }
        mQrScanInfo.addType = "3"
        setPram()
        Presenter.submitInfoQRCode(mQrScanInfo)
    }

    override fun onResume() {
        super.onResume()
        // The invitation list reloads on every resume, so its badge stays current after returning
        // from the QR or confirmation screens. A stored draft replaces mQrScanInfo whole, task
        // fields included. With no draft, the id-card list is emptied so earlier recognitions do
        // not carry over.
        Presenter.getInvitePeopleToEnterList(mQrScanInfo.taskId ?: "")
        if (!mIsSubmit) {
            val dayEndPeopleInput = SPUtils.getInstance().getString("dayEndPeopleInput", null)
            if (!TextUtils.isEmpty(dayEndPeopleInput)) {
                mQrScanInfo =
                    GsonUtils.fromJson(dayEndPeopleInput, QrScanInfo::class.java)
                resetDate()
            } else {
                mQrScanInfo.idCardlist.clear()
            }
        }
    }

    /**
     * A draft with a non-empty wageEnterpriseId is applied only when it equals mChooseRoleYgdw's
     * id; one that does not match clears the id-card list. This screen picks no employer, so its
     * drafts carry an empty id and are applied.
     */
    private fun resetDate() {
        if (!TextUtils.isEmpty(mQrScanInfo.wageEnterpriseId)) {
            if (mChooseRoleYgdw == null || mQrScanInfo.wageEnterpriseId != mChooseRoleYgdw!!.id) {
                mQrScanInfo.idCardlist.clear()
                return
            }
        }

        // A draft that has a mode but no mode name gets the name 小时工.
        if (!TextUtils.isEmpty(mQrScanInfo.workMode)) {
            mJobType = ListPickerItem(
                mQrScanInfo.workMode ?: "1",
                mQrScanInfo.workModeName ?: "小时工"
            )

        }
        // humanTypeName must be present whenever humanType is, since both are forced non-null
        // here.
        if (!TextUtils.isEmpty(mQrScanInfo.humanType)) {
            mPeopleType =
                ListPickerItem(
                    mQrScanInfo.humanType!!,
                    mQrScanInfo.humanTypeName!!
                )
        }
        if (!TextUtils.isEmpty(mQrScanInfo.recruitersId)) {
            mChooseRoleZpry =
                ChooseRoleTypeInfo(
                    mQrScanInfo.recruitersId!!,
                    -1,
                    mQrScanInfo.recruiters!!, "",
                    true,
                    null,
                    null,
                    null,null
                )
        }

        // Rebuilding the pick from the draft lets setPram see the supplier as still chosen,
        // because the name written into tvGys below equals this title.
        if (!TextUtils.isEmpty(mQrScanInfo.supplierId)) {
            mChooseRoleGys =
                ChooseRoleTypeInfo(
                    mQrScanInfo.supplierId!!, -1,
                    mQrScanInfo.supplier!!
                    , "",
                    true,
                    null,
                    null,
                    null,null
                )
        }
        mIsClickItem = true
        tvGys.setText(mQrScanInfo.supplier)
        tvGys.setSelection(mQrScanInfo.supplier?.length ?: 0)
        mIsClickItem = false
        tvZpry.setText(mQrScanInfo.recruiters)
        // Manual form fields are refilled only for a manual-mode draft that has at least one
        // entry, and they come from the first entry.
        if (mQrScanInfo.addType == "3") {
            if (mQrScanInfo.idCardlist.size != 0) {
                inName.setText(mQrScanInfo.idCardlist[0].realName)
                inid.setText(mQrScanInfo.idCardlist[0].idCard)
                inNation.setText(mQrScanInfo.idCardlist[0].nation)
            }
        }
        inphone.setText(mQrScanInfo.mobile)
        inContact.setText(mQrScanInfo.emergencyContact)
        inContactPhone.setText(mQrScanInfo.emergencyContactMobile)
        inBankNo.setText(mQrScanInfo.bankCardNo)
        tvBank.setText(mQrScanInfo.bankName)
        tvAlli.setText(mQrScanInfo.alipayNo)
    }

    private fun setPram() {
        // On the manual page the list is rebuilt as exactly one entry from the form. Address, sex
        // and age survive only when the list held exactly one entry, as a manual-page card shot
        // leaves it; with zero or several entries they are dropped. Other pages keep the
        // recognised list as it is.
        if (mSelectPage == 1) {
            var idCardInfo = QrScanInfo.IdCardInfo()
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
        // These copies run on every page and on every pause, so the form's current text overwrites
        // what mQrScanInfo held.
        mQrScanInfo.mobile = inphone.text.toString()
        mQrScanInfo.emergencyContact = inContact.text.toString()
        mQrScanInfo.emergencyContactMobile = inContactPhone.text.toString()
        mQrScanInfo.bankCardNo = inBankNo.text.toString()
        mQrScanInfo.bankName = tvBank.text.toString()
        mQrScanInfo.alipayNo = tvAlli.text.toString()
        mQrScanInfo.recruitersId = mChooseRoleZpry?.id
        // A typed name with no picked supplier is sent as a name only. A picked supplier keeps its
        // id only while the field still shows its exact title; editing the text drops the id and
        // the pick. An empty field clears the supplier.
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
        mQrScanInfo.recruiters = mChooseRoleZpry?.title
        mQrScanInfo.employingUnit = mChooseRoleYgdw?.title

    }

    override fun onPause() {
        super.onPause()
        // setPram runs on every unsubmitted pause even when no draft is written, so a supplier
        // pick can be dropped here as described in setPram. The draft is stored only when
        // isSaveDraft is true.
        if (!mIsSubmit) {
            setPram()
            if (mQrScanInfo.isSaveDraft)
                SPUtils.getInstance().put("dayEndPeopleInput", GsonUtils.toJson(mQrScanInfo))
        } else {
            SPUtils.getInstance().remove("dayEndPeopleInput")
        }
    }

    private fun idSubmit() {
        // Used by the QR page's confirm button after it has loaded the invited people into the
        // list.
        setPram()
        Presenter.submitInfoQRCode(mQrScanInfo)
    }

    private fun qrSubmit() {
        // Copies the fields first so the QR request carries the current contact and picker values.
        setPram()
        Presenter.getQRUrl(mQrScanInfo)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matisse returns file paths; each becomes a File, and the batch goes to compressAndShow
        // and then to the upload path.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            val result =
                Matisse.obtainPathResult(data)
            if (result != null) {
                val file = ArrayList<File>()
                for (s in result) {
                    file.add(File(s))
                }
                compressAndShow(file)
            }
        }
        // There is no resultCode check, so any return that carries data counts. The returned info
        // replaces mQrScanInfo, its list size is added to today's count, and the list is then
        // emptied. Example: a count of 5 with three people returned gives 8.
        if (requestCode == REQUEST_CONFIRM && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("qrScanInfo"))) {
                mQrScanInfo =
                    GsonUtils.fromJson(data.getStringExtra("qrScanInfo"), QrScanInfo::class.java)
                resetDate()
            }
            mTodayeCount += mQrScanInfo.idCardlist.size
            tvNum.visibility = View.VISIBLE
            tvNum.text = SpanUtils()
                .append("今日已录入")
                .append(mTodayeCount.toString())
                .setBold().append("人").create()
            mQrScanInfo.idCardlist.clear()
        }

        // The camera wrote to mFile through EXTRA_OUTPUT, so mUri from takePhoto stands for the
        // result and the returned intent is not read.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            LogUtils.dTag("onActivityResult", "$mUri")
            doProcessTakePhoto(RESULT_OK, mUri, REQUEST_TAKE_PHOTO)
        }
        if (requestCode == REQUEST_TAKE_PHOTO_SD && resultCode == Activity.RESULT_OK) {
            LogUtils.dTag("onActivityResult", "$mUri")
            doProcessTakePhoto(RESULT_OK, mUri, REQUEST_TAKE_PHOTO_SD)
        }
        // The returned supplier also carries a recruiter in bid and bName, which becomes
        // mChooseRoleZpry and tvZpry's text.
        if (requestCode == REQUEST_YQ_GYS && data != null) {
            mChooseRoleGys =
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)
            mChooseRoleGys?.apply {
                mChooseRoleZpry =
                    ChooseRoleTypeInfo(
                        bid ?: "", R.drawable.ic_choose_role_ywy, bName
                            ?: "", "", true, null, null, bid,bName
                    )
                mIsClickItem = true
                tvGys.setText(title)
                tvGys.setSelection(title.length)
                mIsClickItem = false
                tvZpry.text = bName
            }
        }
        if (requestCode == REQUEST_YQ_ZPRY && data != null) {
            mChooseRoleZpry =
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)
            mChooseRoleZpry?.apply {
                tvZpry.text = title
            }
        }
    }

    /**
     * Buttons change only on the QR page; other pages just show or hide the count badge. The
     * confirm handler is rebound on every load so it submits the latest list: it replaces the
     * id-card list with all invited people and calls idSubmit.
     */
    override fun getInvitePeopleToEnterListSuccess(data: MutableList<QrScanInfo.IdCardInfo>) {
        if (mSelectPage == 2) {
            if (data.isEmpty()) {
                tvYqNum.visibility = View.GONE
                csbEnterLr.visibility = View.GONE
                csbAgainLr.visibility = View.GONE
                csbSubmit.visibility = View.VISIBLE
                csbEnterLr.text = "确定录入"
                csbSubmit.text = "生成二维码"
            } else {
                csbEnterLr.visibility = View.VISIBLE
                csbAgainLr.visibility = View.VISIBLE
                csbSubmit.visibility = View.GONE
                tvYqNum.visibility = View.VISIBLE
                // Example: two invitees show 确定录入(2人) and a badge of 2.
                csbEnterLr.text = "确定录入(${data.size}人)"
            }
            tvYqNum.text = data.size.toString()
            csbEnterLr.setOnClickListener {
                mQrScanInfo.idCardlist.clear()
                mQrScanInfo.idCardlist.addAll(data)
                idSubmit()
            }
            mPeopleInputConfirmAdapterV2?.setList(data)
        } else {
            if (data.isEmpty()) {
                tvYqNum.visibility = View.GONE
            } else {
                tvYqNum.visibility = View.VISIBLE
                tvYqNum.text = data.size.toString()
            }
        }
    }

    override fun getQRUrlSuccess(url: String) {
        mQrScanInfo.url = url
        // Set before launching, so the pause this launch causes deletes the draft instead of
        // saving it.
        mIsSubmit = true
        val qrScanInfo = GsonUtils.toJson(mQrScanInfo)
        DayEndPeopleQrCodeActivity.start(this, qrScanInfo)
    }

    private fun showPeopleInfoPop(result: IdCardInfov2.CardResult) {
        // Dismisses any earlier popup first. It offers three actions: retake another single card,
        // open the confirmation screen with mQrScanInfo as JSON after setPram, or cancel, which
        // empties the list.
        mPeopleInfoPopup?.dismiss()
        mPeopleInfoPopup = XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(
                PeopleInfoPopup(this,
                    mQrScanInfo.idCardlist.size, result,
                    { takePhoto(REQUEST_TAKE_PHOTO) },
                    {
                        setPram()
                        val intent = Intent(this, DayEndPeopleInputConfirmActivity::class.java)
                        startActivityForResult(
                            intent.putExtra(
                                "qrScanInfo",
                                GsonUtils.toJson(mQrScanInfo)
                            ), REQUEST_CONFIRM
                        )
                    }, { mQrScanInfo.idCardlist.clear() })
            ).show() as PeopleInfoPopup
    }

    /**
     * Reads the MediaStore DATA column from the first row; when the resolver returns no cursor,
     * the URI's own path is used.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        val result: String?
        val cursor: Cursor? = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path
        } else {
            cursor.moveToFirst()
            val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }

    override fun submitInfoSuccess(saveInfo: SaveInfo?) {
        // A nonzero failCount shows the server message only on the manual and QR pages, and
        // dismissing it reloads the invitations; on the photo page nothing is shown. Otherwise the
        // entry counts as done and that mode's fields are reset.
        if (saveInfo != null && saveInfo.failCount != 0) {
            if (mSelectPage == 1 || mSelectPage == 2) {
                TipConfirmDialog(this).setDialogMessage(saveInfo.message)
                    .showCancelButton(false)
                    .setConfirmText("知道了")
                    .setOnConfirmListener {
                        Presenter.getInvitePeopleToEnterList(mQrScanInfo.taskId ?: "")
                    }.build().showDialog()
            }
        } else {
            // From here on, pauses delete the draft rather than save it.
            mIsSubmit = true
            mPeopleInfoPopup?.dismiss()
            if (mSelectPage == 1) {
                inName.setText(null)
                inid.setText(null)
                inphone.setText(null)
                inNation.setText(null)
                inContact.setText(null)
                inContactPhone.setText(null)
                inBankNo.setText(null)
                tvBank.setText(null)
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
                // A manual submit adds exactly one person to today's count.
                mTodayeCount += 1
                tvNum.visibility = View.VISIBLE
                tvNum.text = SpanUtils()
                    .append("今日已录入")
                    .append(mTodayeCount.toString())
                    .setBold().append("人").create()
                csbEnterLr.text = "确定录入"
            } else if (mSelectPage == 2) {
                tvZpry.text = null
                tvGys.setText(null)
                mJobType = null
                mQrScanInfo.mobile = null
                // The count must be added before the list is cleared on the next line, or this
                // success would add zero.
                mTodayeCount += mQrScanInfo.idCardlist.size
                mQrScanInfo.idCardlist.clear()
                mQrScanInfo.list?.clear()
                mQrScanInfo.supplierprice = null
                mQrScanInfo.employeeprice = null
                mQrScanInfo.emergencyContact = null
                mQrScanInfo.emergencyContactMobile = null
                mQrScanInfo.bankCardNo = null
                mQrScanInfo.bankName = null
                mQrScanInfo.alipayNo = null
                mQrScanInfo.addType = null
                mPeopleInputConfirmAdapterV2?.setList(null)
                mPeopleInputConfirmAdapterV2?.notifyDataSetChanged()
                tvYqNum.text = null
                tvYqNum.visibility = View.GONE
                tvNum.visibility = View.VISIBLE
                tvNum.text = SpanUtils()
                    .append("今日已录入")
                    .append(mTodayeCount.toString())
                    .setBold().append("人").create()
            }
            csbEnterLr.visibility = View.GONE
            csbAgainLr.visibility = View.GONE
            csbSubmit.visibility = View.VISIBLE
            Toast.makeText(this, "录入成功", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * requestEach emits one result per permission, and filter plus count give how many were
     * granted. With three requested, fewer than two granted shows the failure toast; otherwise
     * takePhoto runs and checks again under its own rule.
     */
    private fun openPhotoAlbum(req: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val rxPermissions = RxPermissions(this)
            val permissionsArr = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            rxPermissions.requestEach(*permissionsArr)
                .filter { permission: Permission -> permission.granted }
                .count()
                .subscribe { count: Long ->
                    if (count < permissionsArr.size - 1) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        takePhoto(req)
                    }
                }
        }
    }

    /**
     * Uses the same permission count as openPhotoAlbum, then opens the Matisse gallery: images
     * only, up to eight, with numbered selection and in-picker capture through the same provider
     * authority as takePhoto. Results come back under REQUEST_CODE_CAMERA.
     */
    private fun openMatisseImpl() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val rxPermissions = RxPermissions(this)
            val permissionsArr = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            rxPermissions.requestEach(*permissionsArr)
                .filter { permission: Permission -> permission.granted }
                .count()
                .subscribe { count: Long ->
                    if (count < permissionsArr.size - 1) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        Matisse.from(this@DayEndPeopleInputActivity)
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
                            .forResult(REQUEST_CODE_CAMERA)
                    }
                }
        }
    }

    /**
     * Source of file flags for uploads; it only grows, so flags stay distinct across batches.
     * Example: a first batch of three gets 1000, 1001 and 1002, and the next batch starts at 1003.
     */
    private var mFlag = 1000
    /**
     * Compresses each picked file with CompressHelper and sends the batch to uploadIdCardList with
     * 0 as its first argument. A file whose compression throws is left out, and the rest are still
     * sent.
     */
    private fun compressAndShow(file: List<File>) {
        Observable
            .create<List<File>> { emitter ->
                emitter.onNext(file)
                emitter.onComplete()
            }
            .map { t ->
                var arr = mutableListOf<SubmitFileBean>()
                t.forEach {
                    val fileBean = SubmitFileBean()
                    fileBean.bottom = false
                    fileBean.flag = mFlag++
                    try {
                        fileBean.file =
                            CompressHelper.getDefault(applicationContext).compressToFile(it)
                        arr.add(fileBean)
                    } catch (e: Exception) {
                    }
                }
                arr
            }
            .subscribe {
                Presenter.uploadIdCardList(0, it)
            }

    }

    override fun getIdCardTokenSuccess(token: BaiduAccessToken?, req: Int) {
        // Reads the compressed mFile and Base64-encodes it with DEFAULT flags, which break lines
        // every 76 characters, then sends it with the access token. req is passed through so
        // getIdCardInfoSuccess knows which page took the shot.
        if (token != null) {
            val contents = file2byte(mFile)
            val img = Base64.encode(contents, Base64.DEFAULT)
            val param = String(img)
            Presenter.getIdCardInfo(param, token.access_token, req)
        } else {
            showTip("识别失败")
        }
    }

    override fun delInvitePeopleToEnterSuccess() {
        // Deletions refresh the list only while the QR page is showing.
        if (mSelectPage == 2) {
            Presenter.getInvitePeopleToEnterList(mQrScanInfo.taskId ?: "")
        }
    }


    /**
     * Handles gallery uploads. Each returned card becomes an entry, and one whose number is
     * already in mQrScanInfo's list is skipped there and flagged. Because new entries are added as
     * the loop goes, two copies of one number in a batch keep only the first. The dialog still
     * gets every recognised card, duplicates included.
     */
    override fun uploadIdCardListSuccess(data: GwyIdCardInfo) {
        if (data.idCard.isEmpty()) {
            showTip("识别失败")
            return
        }
        val idCard = data.idCard
        var isFilter = false
        var arr = mutableListOf<QrScanInfo.IdCardInfo>()
        run breaking@{
            idCard.forEachIndexed { index, it ->
                val idCardInfo = QrScanInfo.IdCardInfo()
                idCardInfo.realName = it.realName
                idCardInfo.idCard = it.idCard
                idCardInfo.nation = it.national
                idCardInfo.address = it.address
                idCardInfo.sex = it.sex
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)

                // Age is the current calendar year minus the first four characters of born, set
                // only when born is longer than four characters; month and day are not considered.
                if (!TextUtils.isEmpty(it.born)) {
                    val length = it.born!!.length
                    if (length > 4) {
                        val result = it.born!!.substring(0, 4)
                        idCardInfo.age = currentYear - Integer.parseInt(result)
                    }
                }
                val info = mQrScanInfo.idCardlist.find { it.idCard == idCardInfo.idCard }
                if (info == null) {
                    mQrScanInfo.idCardlist.add(idCardInfo)
                } else {
                    isFilter = true
                }
                arr.add(idCardInfo)
            }
        }
        if (isFilter) {
            showTip("已为您过滤重复人员")
        }
        showALLPeoplePop(arr.toMutableList())
    }

    override fun getIdCardInfoSuccess(idCardInfo: IdCardInfov2, req: Int) {
        // Fails early only when exactly one card came back and it is marked failed; a multi-card
        // result passes even if some cards failed.
        if (idCardInfo.words_result.isNotEmpty()) {
            if (idCardInfo.words_result.size == 1) {
                val card_result = idCardInfo.words_result[0].card_result
                if (card_result?.isFail() == true) {
                    showTip("识别失败，请重试！")
                    return
                }
            }
        }
        val words_result = idCardInfo.words_result
        // mCarmarType 1 means several cards in one photo (tvCamera, or the all-people dialog's
        // retake actions); 0 means a single card. It goes back to 0 after a handled multi result,
        // after an accepted single capture and when the manual page's camera is tapped.
        if (mCarmarType == 1) {
            // A manual-page shot must hold a single card, so multi-card mode is refused there.
            if (req == REQUEST_TAKE_PHOTO_SD) {
                showTip("识别失败，请选择单个身份证拍照")
                return
            }
            // Builds entries flagged 1 for every recognised card, then adds the new ones to the
            // list under the same duplicate rule as the gallery path.
            val arr = mutableListOf<QrScanInfo.IdCardInfo>()
            for (it in words_result) {
                val idCardInfo = QrScanInfo.IdCardInfo()
                idCardInfo.flag = 1
                idCardInfo.realName = it.card_result?.姓名?.words
                idCardInfo.idCard = it.card_result?.公民身份号码?.words
                idCardInfo.nation = it.card_result?.民族?.words
                idCardInfo.address = it.card_result?.住址?.words
                idCardInfo.sex = it.card_result?.性别?.words
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)

                if (!TextUtils.isEmpty(it.card_result?.出生?.words)) {
                    val length = it.card_result?.出生?.words?.length ?: 0
                    if (length > 4) {
                        val result = it.card_result?.出生?.words?.substring(0, 4)?.let { year -> Integer.parseInt(year) }
                        idCardInfo.age = currentYear - result!!
                    }
                }
                arr.add(idCardInfo)
            }
            var isFilter = false
            arr.forEach { it ->
                if (mQrScanInfo.idCardlist.size == 0) {
                    mQrScanInfo.idCardlist.add(it)
                } else {
                    val info =
                        mQrScanInfo.idCardlist?.find { item -> item.idCard == it.idCard }
                    if (info == null) {
                        mQrScanInfo.idCardlist?.add(it)
                    } else {
                        isFilter = true
                    }
                }
            }
            if (isFilter) {
                showTip("已为您过滤重复人员")
            }
            showALLPeoplePop(arr.toMutableList())
            mCarmarType = 0
        } else {
            // Single-card mode reads only the first result.
            val card_result = words_result[0].card_result
            val card_info = words_result[0].card_info
            if (req == REQUEST_TAKE_PHOTO_SD) {
                // A photo of the back side is refused; only the portrait side carries the name and
                // number.
                if (card_info.image_status == "reversed_side") {
                    showTip("识别失败，请拍摄人像面")
                } else {
                    // A manual-page shot replaces the list with this one entry, flagged 1, and
                    // fills the name, number and nation fields; setPram later keeps its address,
                    // sex and age.
                    if (!card_result!!.isFail()) {
                        mQrScanInfo.idCardlist.clear()
                        val idCardInfo = QrScanInfo.IdCardInfo()
                        idCardInfo.flag = 1
                        idCardInfo.realName = card_result.姓名?.words
                        idCardInfo.idCard = card_result.公民身份号码?.words
                        idCardInfo.nation = card_result.民族?.words
                        idCardInfo.address = card_result.住址?.words
                        idCardInfo.sex = card_result.性别?.words
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

                        if (!TextUtils.isEmpty(card_result.出生?.words)) {
                            val length = card_result.出生?.words?.length ?: 0
                            if (length > 4) {
                                val result = card_result.出生?.words?.substring(0, 4)?.let { year -> Integer.parseInt(year) }
                                idCardInfo.age = currentYear - result!!
                            }
                        }
                        mQrScanInfo.idCardlist.add(idCardInfo)
                        inName.setText(card_result.姓名?.words)
                        inid.setText(card_result.公民身份号码?.words)
                        inNation.setText(card_result.民族?.words)
                    } else {
                        showTip("识别失败，请重新拍摄")
                    }
                }
            } else {
                // Photo-page single shot: a back side, a failed read or an empty number is
                // refused.
                if (card_info.image_status == "reversed_side") {
                    showTip("识别失败，请拍摄人像面")
                } else {
                    if (card_result!!.isFail()
                        || TextUtils.isEmpty(card_result.公民身份号码.words)
                    ) {
                        showTip("识别失败，请重新拍摄")
                    } else {
                        // A single capture on the photo page first drops the entry flagged 1, left
                        // by the manual page, then refuses a number already in the list and puts
                        // that entry back.
                        val needRemove = mQrScanInfo.idCardlist.find { it.flag == 1 }
                        val needRemoveIndex = mQrScanInfo.idCardlist.indexOf(needRemove)
                        mQrScanInfo.idCardlist.remove(needRemove)
                        val idCardInfo = QrScanInfo.IdCardInfo()
                        idCardInfo.realName = card_result.姓名?.words
                        idCardInfo.idCard = card_result.公民身份号码?.words
                        idCardInfo.nation = card_result.民族?.words
                        idCardInfo.address = card_result.住址?.words
                        idCardInfo.sex = card_result.性别?.words
                        idCardInfo.flag = 0
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

                        if (!TextUtils.isEmpty(card_result.出生?.words)) {
                            val length = card_result.出生?.words?.length ?: 0
                            if (length > 4) {
                                val result = card_result.出生?.words?.substring(0, 4)?.let { year -> Integer.parseInt(year) }
                                idCardInfo.age = currentYear - result!!
                            }
                        }
                        // The count is taken after the flag-1 entry was removed, so a photo of the
                        // same person the manual page already held is accepted and replaces it.
                        var count =
                            mQrScanInfo.idCardlist.count { it.idCard == idCardInfo.idCard }
                        if (count == 0) {
                            mQrScanInfo.idCardlist.add(idCardInfo)
                            showPeopleInfoPop(card_result)
                        } else {
                            if (needRemove != null) mQrScanInfo.idCardlist.add(needRemoveIndex, needRemove)
                            showTip("已存在该人员信息")
                        }
                        mCarmarType = 0
                    }
                }
            }
        }
    }

    /**
     * Offers four actions. Add more keeps the list and reopens the same source, and confirm runs
     * setPram and opens the confirmation screen. Retake all empties the list and reopens the
     * source, and cancel empties it and returns to single mode. The source is the gallery when
     * mClickTypeIdcard is 0 and the camera otherwise, including its starting -1.
     */
    private fun showALLPeoplePop(result: MutableList<QrScanInfo.IdCardInfo>) {
        mInputAllIdCardDialog?.dismiss()
        mInputAllIdCardDialog = XPopup.Builder(this)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(InputAllIdCardDialog(this,
                result.size,
                result,
                {
                    if (mClickTypeIdcard == 0) {
                        openMatisseImpl()
                    } else {
                        takePhoto(REQUEST_TAKE_PHOTO)
                    }
                    // Setting this after the launch call still works, because the capture result
                    // returns later through onActivityResult and reads it then.
                    mCarmarType = 1
                },
                {
                    setPram()
                    val intent = Intent(this, DayEndPeopleInputConfirmActivity::class.java)
                    startActivityForResult(
                        intent.putExtra(
                            "qrScanInfo",
                            GsonUtils.toJson(mQrScanInfo)
                        ), REQUEST_CONFIRM
                    )
                },
                {
                    mQrScanInfo.idCardlist.clear()
                    if (mClickTypeIdcard == 0) {
                        openMatisseImpl()
                    } else {
                        takePhoto(REQUEST_TAKE_PHOTO)
                    }
                    mCarmarType = 1

                }, {
                    mQrScanInfo.idCardlist.clear()
                    mCarmarType = 0
                })).show() as InputAllIdCardDialog
    }

    override fun getIdCardInfoFail() {
        showTip("识别失败")
    }

    override fun getInvitePeopleToEnterCountSuccess() {
    }

    override fun getLayoutId(): Int {
        return R.layout.day_end_people_input_activity
    }

    /**
     * Binds each supplier name into a dropdown row for showPop.
     */
    class GysAdapter(myDate: List<SupplierInfo>) :
        BaseQuickAdapter<SupplierInfo, BaseViewHolder>(
            R.layout.input_people_gys_pop_item, myDate.toMutableList()
        ), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: SupplierInfo) {
            helper.itemView.findViewById<TextView>(R.id.tvItem).text = item.supplierIName
        }
    }


    /**
     * Copies the file into memory in 1024-byte chunks; a missing file or a read error prints the
     * trace and returns null.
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
     * Bottom sheet with three sources: tvCamera for several cards in one shot, tvDzCamera for one
     * card and tvPhoto for the gallery. The gallery goes through the upload path and
     * uploadIdCardListSuccess, so it does not read mCarmarType.
     */
    private fun choosePhoto() {
        val dialog = layoutInflater.inflate(R.layout.dialog_choose_img, null, false)
        val mBehavior = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.findViewById<LinearLayout>(R.id.tvCamera).setOnClickListener {
            takePhoto(REQUEST_TAKE_PHOTO)
            mCarmarType = 1
            mClickTypeIdcard = 1
            mBehavior.dismiss()
        }
        dialog.findViewById<LinearLayout>(R.id.tvDzCamera).setOnClickListener {
            takePhoto(REQUEST_TAKE_PHOTO)
            mCarmarType = 0
            mBehavior.dismiss()
        }
        dialog.findViewById<LinearLayout>(R.id.tvPhoto).setOnClickListener {
            mClickTypeIdcard = 0
            openMatisseImpl()
            mBehavior.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener { mBehavior.dismiss() }
        mBehavior.setContentView(dialog)
        val parent = dialog.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.isHideable = true
        // Opens at 40% of screen height; for a 2000-pixel screen that is 800 pixels.
        behavior.peekHeight = (ScreenUtils.getScreenHeight() * 0.4).toInt()
        mBehavior.show()
    }

    /*拍照*/
    private fun takePhoto(req: Int) {
        // Unlike openPhotoAlbum and openMatisseImpl, this needs all three permissions granted. The
        // shot always goes to the same file under filesDir/images, so each capture overwrites the
        // last, and the folder is created on first use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val rxPermissions = RxPermissions(this)
            val permissionsArr = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            rxPermissions.requestEach(*permissionsArr)
                .filter { permission: Permission -> permission.granted }
                .count()
                .subscribe { count: Long ->
                    if (count < permissionsArr.size) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        //指定路径
                        val sdPath =
                            filesDir.toString() + File.separator + "images" + File.separator
                        //File.separator是获取当前系统文件分隔符。 "\"(windows)和"/"（linux）
                        mFile = File(sdPath, "gwy_id_photo.jpg")
                        /*create folder!*/
                        mFile?.apply { if (!parentFile!!.exists()) parentFile?.mkdirs() }
                        //保存内部路径
                        mUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The authority must match a declared FileProvider whose paths cover
                            // filesDir/images, or getUriForFile throws IllegalArgumentException.
                            FileProvider.getUriForFile(
                                this,
                                "com.gb.gongwuyuanqiyeduan.provider",
                                mFile!!
                            )
                        } else Uri.fromFile(mFile)
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // With EXTRA_OUTPUT the camera writes the full image to this URI, and the
                        // result is later read from mFile.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri)
                        startActivityForResult(intent, req)
                    }
                }
        }
    }

    /*供应商搜索绑定*/
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every change not flagged by mIsClickItem refilters the dropdown; null text is ignored.
        if (!mIsClickItem) {
            if (s != null) {
                showPop(s.toString())
            }
        }
    }

    /**
     * Luban keeps files under 100 KB as they are and skips gif paths. On success mFile is swapped
     * for the compressed copy before the token request, because getIdCardTokenSuccess reads mFile.
     * An error shows a failed recognition, and no request follows.
     */
    private fun doProcessTakePhoto(resultCode: Int, uri: Uri?, req: Int) {
        if (resultCode == RESULT_OK && uri != null) {
            Luban.with(this)
                .load(mFile)
                //压缩单位是kb
                .ignoreBy(100)
                .setTargetDir(cacheDir.absolutePath)
                .filter { path: String? ->
                    !TextUtils.isEmpty(path) && !path!!.lowercase(Locale.ENGLISH)
                        .endsWith(".gif")
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}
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

    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        // Stores the full list that showPop filters. Until it arrives, typing shows an empty,
        // zero-height dropdown and item taps do nothing.
        supplierInfoList = list
        LogUtils.d("supplierInfoList:${list!!.size}")
    }


    private fun showPop(text: String) {
        // Empty text returns early and leaves any open dropdown as it is. Matching is a
        // case-sensitive substring test on supplierIName. Each call dismisses the old window and
        // builds a new one as wide as tvGys, anchored under clGys and shifted by tvGys.left.
        if (TextUtils.isEmpty(text)) {
            return
        }
        val height = resources.getDimensionPixelOffset(R.dimen.dp_40)

        val data = supplierInfoList?.filter { it.supplierIName.contains(text) }

        mGysAdapter?.setList(data)
        // Height is one dp_40 row per match, capped at six: nine matches give six rows, two give
        // two, and none gives zero height.
        val dropHeight = if (mGysAdapter!!.data.size > 6) {
            height * 6
        } else {
            height * mGysAdapter!!.data.size
        }
        val contentView = View.inflate(this, R.layout.input_people_gys_pop, null) as RecyclerView
        mPopupWindow?.dismiss()
        mPopupWindow = PopupWindow(tvGys.width, dropHeight)
        mPopupWindow?.apply {
            this.contentView = contentView
            isOutsideTouchable = true
            elevation = 1 * 4.0f
            contentView.layoutManager = LinearLayoutManager(this@DayEndPeopleInputActivity)
            contentView.adapter = mGysAdapter
            showAsDropDown(clGys, tvGys.left, 0)
        }

    }

    /**
     * Empty bodies required by TextWatcher; only onTextChanged acts.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
