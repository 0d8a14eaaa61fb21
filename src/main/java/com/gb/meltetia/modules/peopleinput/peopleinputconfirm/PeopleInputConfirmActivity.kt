/*
 * Collects a batch of people plus hiring details into a QrScanInfo draft passed in as JSON, lets
 * the user edit it, and submits it through the presenter. People are added in two ways. The camera
 * path runs takePhoto, onActivityResult, doProcessTakePhoto, getIdCardToken, getIdCardTokenSuccess
 * and getIdCardInfoSuccess. The gallery path runs openMatisseImpl, onActivityResult with code 102,
 * compressAndShow, uploadIdCardList and uploadIdCardListSuccess. Each merge appends to
 * qrScanInfo.idCardlist and skips ID numbers already present. setPram copies the widget state into
 * the draft before submitting, and onPause saves that draft under "peopleInput" until mIsSubmit
 * marks a deliberate exit; typing a supplier queries a second presenter and shows matches in a
 * popup.
 */
package com.gb.meltetia.modules.peopleinput.peopleinputconfirm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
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
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.BaiduAccessToken
import com.gb.meltetia.modules.peopleinput.GwyIdCardInfo
import com.gb.meltetia.modules.peopleinput.IdCardInfov2
import com.gb.meltetia.modules.peopleinput.InputCountInfo
import com.gb.meltetia.modules.peopleinput.PeopleInputActivity
import com.gb.meltetia.modules.peopleinput.PeopleInputContact
import com.gb.meltetia.modules.peopleinput.PeopleInputPresenter
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeFragment
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.meltetia.commomodle.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import kotlinx.android.synthetic.main.people_input_confirm_activity.*
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

@SuppressLint("CheckResult")
class PeopleInputConfirmActivity : BaseActivity<PeopleInputPresenter>(), PeopleInputContact.View, TextWatcher,
    SupplierManagementListContact.View {
    /**
     * Draft being edited: parsed in init, changed in place by the recognition callbacks, the
     * delete button and setPram, and serialized in onPause and on submit success. Most code after
     * init dereferences it with !!.
     */
    private var qrScanInfo: QrScanInfo? = null
    /**
     * Photo being recognized: takePhoto sets it to the camera target, doProcessTakePhoto replaces
     * it with the compressed output, and getIdCardTokenSuccess reads whichever file it holds then.
     */
    private var mFile: File? = null
    /**
     * Output URI handed to the camera app; onActivityResult only checks that it is non-null, and
     * the bytes actually sent come from mFile.
     */
    private var mUri: Uri? = null
    /**
     * Counter for SubmitFileBean.flag; compressAndShow post-increments it per file, so values stay
     * distinct within the screen's life, e.g. two gallery files get 1000 and 1001 and the next
     * batch starts at 1002.
     */
    private var mFlag: Int = 1000
    /**
     * Once true, onPause deletes the saved draft instead of writing it. The back arrow, the system
     * back key and submit success all set it before the screen closes.
     */
    private var mIsSubmit = false
    private var mPeopleInputConfirmAdapter: PeopleInputConfirmAdapter? = null
    /**
     * Set true around every programmatic tvGys.setText so onTextChanged does not start a supplier
     * search; it must be reset to false right after, or typing stops searching.
     */
    internal var mIsClickItem = false
    /**
     * Supplier chosen from the picker or the dropdown; setPram uses its id only while its title
     * still equals the text in tvGys.
     */
    internal var mChooseRoleGys: ChooseRoleTypeInfo? = null
    /**
     * Recruiter chosen directly, or derived from a supplier pick; setPram copies its title and id
     * into the draft.
     */
    internal var mChooseRoleZpry: ChooseRoleTypeInfo? = null
    /**
     * Dropdown adapter, created on the first supplier search result and refilled with setList on
     * each later one.
     */
    private var mGysAdapter: PeopleInputActivity.GysAdapter? = null
    /**
     * Separate presenter for supplier searches; its results arrive in getSupplierListSuccess.
     */
    private val mSupplierManagementListPresenter = SupplierManagementListPresenter(this, this)
    /**
     * Supplier dropdown, built on first showPop and reused afterwards with only its height
     * changed.
     */
    private var mPopupWindow: PopupWindow? = null
    /**
     * Work mode chosen with rgYgType, or restored by setDate; null falls back to defaults in
     * setPram.
     */
    private var mJobType: ListPickerItem? = null
    /**
     * Worker category chosen with rgPeople, or restored by setDate; null falls back to defaults in
     * setPram.
     */
    private var mPeopleType: ListPickerItem? = null
    /**
     * Recruitment source from the picker or the draft; setPram copies only its id.
     */
    private var mSource: ListPickerItem? = null
    override fun createPresenter(): PeopleInputPresenter {
        return PeopleInputPresenter(this, this)
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        needShowLoadingDialog = false
        val str = intent.getStringExtra("qrScanInfo")
        // The back arrow leaves at once when no people are collected, otherwise after
        // confirmation; both paths set mIsSubmit first so onPause discards the draft.
        titleBar.setOnLeftClickListener {
            if (qrScanInfo?.idCardlist.isNullOrEmpty()) {
                mIsSubmit = true
                finish()
            } else {
                TipConfirmDialog(this)
                    .setTitle("提示")
                    .setDialogMessage("采集的人员信息尚未录入，确认返回？")
                    .showCancelButton(true)
                    .setConfirmText("确认")
                    .setOnConfirmListener {
                        mIsSubmit = true
                        finish()
                    }.build().showDialog()
            }
        }
        // Parsed after the back listener is attached; that is fine because the listener reads
        // qrScanInfo only when clicked.
        qrScanInfo = GsonUtils.fromJson<QrScanInfo>(str, QrScanInfo::class.java)
        titleBar.setTitle(qrScanInfo?.employingUnit)
        // A supplier picked here also becomes the recruiter, built from the supplier's bid and
        // bName, so a later recruiter pick overrides it. tvGys is set under mIsClickItem so no
        // search starts.
        ivChooseGys.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(supportFragmentManager
                , ChooseRoleTypeFragment.newInstance(ChooseRoleTypeActivity.TYPE_GYS, true) {
                    mChooseRoleGys = GsonUtils.fromJson(it, ChooseRoleTypeInfo::class.java)
                    mChooseRoleGys?.apply {
                        mChooseRoleZpry = ChooseRoleTypeInfo(
                            bid ?: "",
                            R.drawable.ic_choose_role_ywy,
                            bName ?: "",
                            "",
                            true,
                            bid = bid,
                            bName = bName
                        )
                        mIsClickItem = true
                        tvGys.setText(title)
                        mIsClickItem = false
                        tvZpry.setText(bName)
                    }
                    // After the fragment is popped the status bar is styled again, light icons on
                    // a transparent bar.
                    MyFragmentUtilsWrapper.pop(supportFragmentManager)
                    mImmersionBar
                        .statusBarDarkFont(false)
                        .transparentStatusBar()
                        .init()
                }, android.R.id.content
            )
        }
        tvSource.setOnClickListener {
            // Fixed source list with ids "1" to "10"; the chosen item is shown and kept in
            // mSource, and setPram later copies its id into qrScanInfo.source.
            val supplyList = arrayListOf(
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
            ListPickerManagerV4<ListPickerItem>(this).build().show(supplyList, ListPickerItem("")).setOnItemSelectedListener { item, _ ->
                (item as ListPickerItem).apply {
                    tvSource.text = text
                    mSource = this
                }
            }
        }
        clZpry.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(supportFragmentManager,
                ChooseRoleTypeFragment.newInstance(ChooseRoleTypeActivity.TYPE_RY, true) {
                    mChooseRoleZpry = GsonUtils.fromJson(it, ChooseRoleTypeInfo::class.java)
                    mChooseRoleZpry?.apply {
                        tvZpry.setText(title)
                    }
                            MyFragmentUtilsWrapper.pop(supportFragmentManager)
                            mImmersionBar
                                .statusBarDarkFont(false)
                                .transparentStatusBar()
                                .init()
                }, android.R.id.content)
        }
        // Label shows the current number of people; every path that changes idCardlist rewrites it
        // the same way.
        csbSubmit.setText("确认录入(${qrScanInfo?.idCardlist?.size}人)")
        csbAgain.setOnClickListener {
            choosePhoto()
        }
        csbSubmit.setOnClickListener {
            // Blocks submit only when the list is present and empty; otherwise setPram writes the
            // widget values into the draft, which is then submitted.
            if (qrScanInfo?.idCardlist?.size == 0) {
                Toast.makeText(this, "请采集人员信息后再录入", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            setPram()
            Presenter.submitInfoQRCode(qrScanInfo!!)
        }
        // Maps rbXsg to "1", rbZsg to "4" and every other button to "2", the same ids setDate
        // checks against, so a restored workMode of "4" checks rbZsg and sets mJobType back to
        // "4".
        rgYgType.setOnCheckedChangeListener { _, checkedId ->
            mJobType = when (checkedId) {
                R.id.rbXsg -> {
                    ListPickerItem("1", "小时工")
                }
                R.id.rbZsg -> {
                    ListPickerItem("4", "正式工")
                }
                else -> {
                    ListPickerItem("2", "同工同酬")
                }
            }
        }
        // Maps rbShg to "1", rbsXsg to "3" and every other button to "2"; setDate checks rbNmg for
        // "2".
        rgPeople.setOnCheckedChangeListener { _, checkedId ->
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
        }
        // The picker opens at the date shown in tvRzDate, parsed as yyyy-MM-dd, and writes the
        // choice back in the same format, which setPram copies into entryTime.
        clTime.setOnClickListener {
            DatePicker(
                this,
                TimeUtils.string2Millis(
                    tvRzDate.text.toString(),
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                )
            ) { date, _ ->
                tvRzDate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            }.setDateDisplayType(1).setDateLimitedType(2).show()
        }
        // The activity is its own TextWatcher, so setDate's write to tvGys must be wrapped in
        // mIsClickItem.
        tvGys.addTextChangedListener(this)
        // Runs after all listeners are attached because its check() calls fire the radio-group
        // listeners.
        setDate()
    }

    /**
     * Same rule as the back arrow. mIsSubmit is set right after the super call; the pause that
     * follows finishing comes later, so onPause still sees it.
     */
    override fun onBackPressed() {
        if (qrScanInfo?.idCardlist.isNullOrEmpty()) {
            super.onBackPressed()
            mIsSubmit = true
        } else {
            TipConfirmDialog(this)
                .setTitle("提示")
                .setDialogMessage("采集的人员信息尚未录入，确认返回？")
                .showCancelButton(true)
                .setConfirmText("确认")
                .setOnConfirmListener {
                    super.onBackPressed()
                    mIsSubmit = true
                }.build().showDialog()
        }
    }

    /**
     * Fills every widget from the draft and builds the people list. A draft without
     * wageEnterpriseId hides the date and job-type rows and uses the generic title.
     */
    private fun setDate() {
        qrScanInfo ?: return
        if (qrScanInfo?.wageEnterpriseId.isNullOrEmpty()) {
            clTime.visibility = View.GONE
            clJobType.visibility = View.GONE
            titleBar.setTitle("人员录入")
        } else {
            clTime.visibility = View.VISIBLE
            clJobType.visibility = View.VISIBLE
        }
        tvRzDate.text = (qrScanInfo?.entryTime)
        tvSource.text = qrScanInfo?.sourceName
        tvRemark.setText(qrScanInfo?.remark)
        // Built even when the draft has no source, so setPram then writes an empty id rather than
        // null.
        mSource = ListPickerItem(qrScanInfo?.source ?: "", qrScanInfo?.sourceName ?: "")
        // check() fires rgYgType's listener, which sets mJobType; lines further down replace it
        // with the draft's own id and name when workMode is present.
        if (qrScanInfo?.workMode == "1") {
            rgYgType.check(R.id.rbXsg)
        } else if (qrScanInfo?.workMode == "4") {
            rgYgType.check(R.id.rbZsg)
        } else {
            rgYgType.check(R.id.rbTgTc)
        }
        // Any humanType other than "1" or "2", including empty, checks rbsXsg, which maps to "3".
        if (qrScanInfo?.humanType == "1") {
            rgPeople.check(R.id.rbShg)
        } else if (qrScanInfo?.humanType == "2") {
            rgPeople.check(R.id.rbNmg)
        } else {
            rgPeople.check(R.id.rbsXsg)
        }
        // The guard keeps this restore from starting a supplier search.
        mIsClickItem = true
        tvGys.setText(qrScanInfo?.supplier)
        mIsClickItem = false
        if (!qrScanInfo?.workMode.isNullOrEmpty()) {
            mJobType = ListPickerItem(qrScanInfo!!.workMode, qrScanInfo!!.workModeName)
        }
        if (!qrScanInfo?.humanType.isNullOrEmpty()) {
            mPeopleType = ListPickerItem(qrScanInfo!!.humanType, qrScanInfo!!.humanTypeName)
        }
        if (!qrScanInfo?.recruitersId.isNullOrEmpty()) {
            // Restored roles get icon -1; the !! on the name requires a recruiter name whenever a
            // recruiter id is present.
            mChooseRoleZpry = ChooseRoleTypeInfo(qrScanInfo!!.recruitersId!!, -1, qrScanInfo!!.recruiters!!, "", true)
        }
        if (!qrScanInfo?.supplierId.isNullOrEmpty()) {
            // Same for the supplier, which needs a name whenever supplierId is present.
            mChooseRoleGys = ChooseRoleTypeInfo(qrScanInfo!!.supplierId!!, -1, qrScanInfo!!.supplier!!, "", true)
        }
        tvZpry.setText(qrScanInfo?.recruiters)
        tvGysDj.setText(qrScanInfo?.supplierprice)
        tvYgDj.setText(qrScanInfo?.employeeprice)
        rvPeople.setHasFixedSize(true)
        rvPeople.addItemDecoration(SpacesItemDecoration(10, 0))
        rvPeople.layoutManager = LinearLayoutManager(this)
        // The adapter is built over the draft's own list, and each change afterwards is pushed to
        // it with setList.
        val adapter = PeopleInputConfirmAdapter(qrScanInfo!!.idCardlist)
        // Delete removes the entry at the adapter position from the draft list, then refreshes the
        // count label and the adapter.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivDel) {
                qrScanInfo?.idCardlist?.removeAt(position)
                csbSubmit.setText("确认录入(${qrScanInfo?.idCardlist?.size}人)")
                adapter.setList(qrScanInfo?.idCardlist)
            }
        }
        mPeopleInputConfirmAdapter = adapter
        rvPeople.adapter = mPeopleInputConfirmAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.people_input_confirm_activity
    }

    /**
     * If any record failed, a dialog shows the success and failure counts plus the server message,
     * and the screen closes with RESULT_OK and an empty intent.
     */
    override fun submitInfoSuccess(saveInfo: SaveInfo?) {
        if (saveInfo != null && saveInfo.failCount != 0) {
            TipConfirmDialog(this)
                .setTitle("提示")
                .setDialogMessage(
                    SpanUtils()
                        .append("本次录入成功").setBold()
                        .append(saveInfo.successCount.toString()).setFontSize(16, true).setBold()
                        .append("人").setBold()
                        .append("失败").setBold()
                        .append(saveInfo.failCount.toString()).setBold().setFontSize(16, true)
                        .appendLine("人").setBold()
                        .appendLine()
                        .append(saveInfo.message)
                        .create()
                )
                .showCancelButton(false)
                .setConfirmText("确认")
                .setOnConfirmListener {
                    mIsSubmit = true
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }.build().showDialog()
            return

        }
        // Reached on full success or a null SaveInfo; the result intent then carries the final
        // draft JSON under "qrScanInfo".
        showTip("录入成功")
        mIsSubmit = true
        setResult(Activity.RESULT_OK, Intent().putExtra("qrScanInfo", GsonUtils.toJson(qrScanInfo)))
        finish()
    }

    /**
     * Merges cards recognized from gallery uploads. Age is the current year minus the first four
     * characters of born when born has more than four characters, e.g. born "19900512" in year Y
     * gives Y − 1990.
     */
    override fun uploadIdCardListSuccess(data: GwyIdCardInfo) {
        if (data.idCard.isEmpty()) {
            showTip("识别失败")
            return
        }
        // Set when any card's number is already listed; those cards are dropped, the others
        // appended, and one toast covers the whole batch.
        var isRepeat = false
        // Entries are appended inside apply as a side effect; the mapped result itself is not what
        // reaches the adapter.
        val idInfos = data.idCard.map {
            val idCardInfo = QrScanInfo.IdCardInfo()
            idCardInfo.apply {
                realName = it.realName
                idCard = it.idCard
                nation = it.national
                address = it.address
                sex = it.sex
                val year = Calendar.getInstance().get(Calendar.YEAR)
                if (!it.born.isNullOrEmpty()) {
                    if (it.born!!.length > 4) {
                        age = year - (it.born!!.substring(0, 4).toInt())
                    }
                }
                // The first card goes straight into an empty list; later cards in the same batch
                // are checked against the list as it grows, so repeats within one batch are
                // filtered too.
                if (qrScanInfo?.idCardlist!!.size == 0) {
                    qrScanInfo?.idCardlist?.add(this)
                } else {
                    qrScanInfo?.idCardlist?.firstOrNull { data ->
                        data.idCard == it.idCard
                    }?.let {
                        isRepeat = true
                    } ?: kotlin.run {
                        qrScanInfo?.idCardlist?.add(this)
                    }
                }
            }
        }
        if (isRepeat) {
            showTip("已为您过滤重复人员")
        }
        mPeopleInputConfirmAdapter?.setList(qrScanInfo?.idCardlist)
        csbSubmit.setText("确认录入(${qrScanInfo?.idCardlist?.size}人)")
    }

    /**
     * With more than one recognized card, each is merged like uploadIdCardListSuccess and marked
     * flag 1. With a single card, back-side images, failed results and a blank ID number are
     * rejected, and a good card is added with flag 0.
     */
    override fun getIdCardInfoSuccess(idCardInfo: IdCardInfov2, req: Int) {
        val data = idCardInfo.words_result
        if (idCardInfo.words_result.size > 1) {
            var isRepeat = false
            idCardInfo.words_result.map {
                it.card_result
            }.forEach {
                val idCardInfo = QrScanInfo.IdCardInfo()
                idCardInfo.apply {
                    flag = 1
                    realName = it?.姓名?.words
                    idCard = it?.公民身份号码?.words
                    nation = it?.民族?.words
                    address = it?.住址?.words
                    sex = it?.性别?.words
                    val year = Calendar.getInstance().get(Calendar.YEAR)
                    if (!it?.出生?.words.isNullOrEmpty()) {
                        if (it?.出生?.words!!.length > 4) {
                            age = year - (it.出生?.words!!.substring(0, 4).toInt())
                        }
                    }
                    if (qrScanInfo?.idCardlist!!.size == 0) {
                        qrScanInfo?.idCardlist?.add(this)
                    } else {
                        qrScanInfo?.idCardlist?.firstOrNull { data ->
                            data.idCard == it?.公民身份号码?.words
                        }?.let {
                            isRepeat = true
                        } ?: kotlin.run {
                            qrScanInfo?.idCardlist?.add(this)
                        }
                    }
                }
            }
            if (isRepeat) {
                showTip("已为您过滤重复人员")
            }
            mPeopleInputConfirmAdapter?.setList(qrScanInfo?.idCardlist)
            csbSubmit.setText("确认录入(${qrScanInfo?.idCardlist?.size}人)")
            mPeopleInputConfirmAdapter?.notifyDataSetChanged()
        } else {
            val cardResult = data[0].card_result
            // "reversed_side" means the back of the card was shot, so the user is asked to shoot
            // the portrait side.
            if (data[0].card_info.image_status == "reversed_side") {
                showTip("识别失败，请拍摄人像面")
            } else if (cardResult!!.isFail() || cardResult.公民身份号码?.words.isNullOrEmpty()) {
                showTip("识别失败，请重新拍摄")
            } else {
                val idCardInfo = QrScanInfo.IdCardInfo()
                idCardInfo.apply {
                    realName = cardResult.姓名?.words
                    idCard = cardResult.公民身份号码?.words
                    nation = cardResult.民族?.words
                    address = cardResult.住址?.words
                    sex = cardResult.性别?.words
                    flag = 0
                }
                // Same age rule as the batch path, applied after the other fields are filled.
                val year = Calendar.getInstance().get(Calendar.YEAR)
                if (!cardResult.出生?.words.isNullOrEmpty()) {
                    if (cardResult.出生?.words!!.length > 4) {
                        idCardInfo.age = year - (cardResult.出生?.words!!.substring(0, 4).toInt())
                    }
                }
                // A card whose number is already listed is not added; the user only sees a toast.
                if (qrScanInfo!!.idCardlist?.filter { it.idCard == idCardInfo.idCard }?.size == 0) {
                    qrScanInfo!!.idCardlist?.add(idCardInfo)
                    mPeopleInputConfirmAdapter?.setList(qrScanInfo!!.idCardlist)
                    csbSubmit.setText("确认录入(${qrScanInfo?.idCardlist?.size}人)")
                    mPeopleInputConfirmAdapter?.notifyDataSetChanged()
                } else {
                    showTip("已存在该人员信息")
                }
            }
        }
    }

    override fun getIdCardInfoFail() {
        showTip("识别失败")
    }

    /**
     * Copies the widget state into the draft; called before submit and on each pause. For the
     * supplier, typed text with no pick stores the name only, a pick whose title still matches
     * stores id and title, edited text drops the id and the pick, and an empty field clears both.
     * E.g. pick "A", then edit to "AB": supplier "AB", supplierId null.
     */
    private fun setPram() {
        if (mChooseRoleGys == null && !tvGys.text.isNullOrEmpty()) {
            qrScanInfo?.supplier = tvGys.text.toString()
        } else if (mChooseRoleGys != null && !tvGys.text.isNullOrEmpty()) {
            if (mChooseRoleGys!!.title == tvGys.text.toString()) {
                qrScanInfo?.supplierId = mChooseRoleGys?.id
                qrScanInfo?.supplier = mChooseRoleGys?.title
            } else {
                qrScanInfo?.supplier = tvGys.text.toString()
                qrScanInfo?.supplierId = null
                mChooseRoleGys = null
            }
        } else {
            qrScanInfo?.supplier = null
            qrScanInfo?.supplierId = null
            mChooseRoleGys = null
        }
        // From here on, the draft is dereferenced with !!, so it must be non-null whenever this
        // runs, including from onPause.
        qrScanInfo!!.supplierprice = tvGysDj.text.toString()
        qrScanInfo!!.employeeprice = tvYgDj.text.toString()
        qrScanInfo!!.recruiters = mChooseRoleZpry?.title
        qrScanInfo!!.recruitersId = mChooseRoleZpry?.id
        qrScanInfo!!.entryTime = tvRzDate.text.toString()
        // When nothing was chosen, workMode and humanType default to "1" with the fixed names
        // given here.
        qrScanInfo!!.workMode = mJobType?.id ?: "1"
        qrScanInfo!!.workModeName = mJobType?.text ?: "社会工"
        qrScanInfo!!.humanType = mPeopleType?.id ?: "1"
        qrScanInfo!!.humanTypeName = mPeopleType?.text ?: "小时工"
        // Only the id is copied; the source name in the draft is left as it was.
        qrScanInfo!!.source = mSource?.id
        qrScanInfo!!.remark = tvRemark.text.toString()
    }

    /**
     * Every pause before a deliberate exit writes the draft, including when the camera or gallery
     * is opened; after mIsSubmit the key is removed instead.
     */
    override fun onPause() {
        super.onPause()
        if (!mIsSubmit) {
            setPram()
            SPUtils.getInstance().put("peopleInput", GsonUtils.toJson(qrScanInfo))
        } else {
            SPUtils.getInstance().remove("peopleInput")
        }
    }

    /**
     * Second step of the camera path: the compressed mFile is read, base64-encoded with DEFAULT
     * flags, which insert line breaks, and sent with the token's access_token; req is passed
     * through unchanged.
     */
    override fun getIdCardTokenSuccess(token: BaiduAccessToken?, req: Int) {
        if (token != null) {
            val b64 =
                Base64.encode(file2byte(mFile), Base64.DEFAULT).toString(charset("UTF-8"))
            Presenter.getIdCardInfo(b64, token.access_token, req)
        } else {
            showTip("识别失败")
        }
    }

    /**
     * Reads the whole file in 1 KB chunks and returns the bytes; a missing file or read error
     * prints the stack trace and returns null.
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
     * Cancelled results are ignored. REQUEST_TAKE_PHOTO comes from the camera intent in takePhoto,
     * and 102 from the gallery picker in openMatisseImpl.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.dTag("onActivityResult", mUri.toString())
                // RESULT_OK is passed explicitly since it was just checked; requestCode goes on to
                // the token and recognition calls as req.
                doProcessTakePhoto(Activity.RESULT_OK, mUri, requestCode)
            }
        }
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // 选择图片结果回调
            val selectUri = Matisse.obtainPathResult(data)

            // The picker's file paths are turned into File objects and compressed before upload.
            if (selectUri != null) {
                compressAndShow(ArrayList<File>().apply {
                    selectUri.forEach {
                        this.add(File(it))
                    }
                })
            }
        }
    }

    /**
     * Emits the list once; map compresses each file with CompressHelper and silently skips files
     * whose compression throws, and subscribe uploads the remaining beans with 0. With no
     * scheduler given, everything runs on the thread that subscribes.
     */
    private fun compressAndShow(file: List<File>) {
        Observable.create(
            ObservableOnSubscribe<List<File>> { emitter ->
                emitter.onNext(file)
                emitter.onComplete()
            }
        ).map { list ->
            val newList =
                ArrayList<SubmitFileBean>()
            list.forEach {
                val submitFileBean = SubmitFileBean()
                submitFileBean.bottom = false
                // Post-increment gives each bean a distinct flag, as described at mFlag.
                submitFileBean.flag = mFlag++
                try {
                    val file = CompressHelper.getDefault(applicationContext).compressToFile(it)
                    submitFileBean.file = file
                    newList.add(submitFileBean)
                } catch (e: Exception) {
                }
            }
            return@map newList
        }.subscribe {
            Presenter.uploadIdCardList(0, it)
        }
    }

    /**
     * 处理照相回调
     *
     * @param resultCode
     * @param uri
     */
    private fun doProcessTakePhoto(resultCode: Int, uri: Uri?, req: Int) {
        // Only uri is null-checked; the file actually compressed is mFile, the same capture target
        // takePhoto created.
        if (resultCode == Activity.RESULT_OK && uri != null) {
            // Luban leaves files under 100 KB uncompressed and skips empty or .gif paths. A
            // failure shows a failed recognition, and no recognition request is sent.
            Luban.with(this)
                .load(mFile)
                .ignoreBy(100)
                .setTargetDir(cacheDir.absolutePath)
                .filter { path ->
                    path.isNullOrEmpty()
                        .not() && path.toLowerCase(Locale.ENGLISH).endsWith(".gif").not()
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}

                    // Replacing mFile with the compressed file makes getIdCardTokenSuccess encode
                    // that file rather than the original capture.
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
     * Asks for camera and storage permissions and calls takePhoto only if all three are granted;
     * the body runs only on API 23 and above.
     */
    private fun openPhotoAlbum(req: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            val list = arrayOf(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            // requestEach emits one Permission per name; filtering granted ones and counting gives
            // the granted total, e.g. camera denied gives 2, below 3, so the toast shows.
            RxPermissions(this).requestEach(*list)
                .filter { permission1: Permission -> permission1.granted }
                .count()
                .subscribe { aLong ->
                    if (aLong < list.size) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        takePhoto(req)
                    }
                }
        }
    }

    /**
     * After all three permissions are granted, opens the system camera writing to a fixed file
     * under filesDir/images, so each capture overwrites the previous one. The body runs only on
     * API 23 and above.
     */
    private fun takePhoto(req: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            val list = arrayOf(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            RxPermissions(this).requestEach(*list)
                .filter { permission1: Permission -> permission1.granted }
                .count()
                .subscribe { aLong ->
                    if (aLong < list.size) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        mFile = File(
                            filesDir.toString() + File.separator + "images" + File.separator,
                            "gwy_id_photo.jpg"
                        )
                        // The images folder may not exist yet on first use.
                        if (!mFile!!.parentFile.exists()) {
                            mFile!!.parentFile.mkdirs()
                        }
                        mUri = if (Build.VERSION.SDK_INT >= 24) {
                            FileProvider.getUriForFile(this, "com.gb.gongwuyuanqiyeduan.provider", mFile!!)
                        } else {
                            Uri.fromFile(mFile)
                        }
                        val intent = Intent("android.media.action.IMAGE_CAPTURE")
                        // "output" is the key the capture intent reads for the target URI, so the
                        // full-size photo lands in mFile.
                        intent.putExtra("output", mUri)
                        startActivityForResult(intent, req)
                    }
                }
        }
    }

    /**
     * Each user edit to the supplier field searches page 1 with page size Int.MAX_VALUE, -1 for
     * both filters and the text as keyword; results go to getSupplierListSuccess.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!mIsClickItem) {
            mSupplierManagementListPresenter.getSupplierList(
                1,
                Int.MAX_VALUE,
                -1,
                -1,
                s?.toString()
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Each response refills the dropdown and re-binds the click listener to this response's list,
     * so position indexes the list currently shown. The popup appears only when there are results
     * and the field is not empty.
     */
    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        if (mGysAdapter == null) {
            mGysAdapter = PeopleInputActivity.GysAdapter(list ?: arrayListOf())
        } else {
            mGysAdapter?.setList(list)
        }
        mGysAdapter?.setOnItemClickListener { _, _, position ->
            list?.apply {
                // Picking from the dropdown records the supplier with icon -1, closes the popup
                // and writes the name under the guard, with the cursor moved to its end.
                mChooseRoleGys =
                    ChooseRoleTypeInfo(this[position].id, -1, this[position].supplierIName ?: "", "", true)
                mPopupWindow?.dismiss()
                mIsClickItem = true
                tvGys.setText(this[position].supplierIName)
                tvGys.setSelection(this[position].supplierIName?.length ?: 0)
                mIsClickItem = false
            }
        }
        if (list.isNullOrEmpty() || tvGys.text.isNullOrEmpty()) {
            mPopupWindow?.dismiss()
        } else {
            showPop()
        }
    }


    companion object {
        /**
         * Request code for the camera capture, matched in onActivityResult.
         */
        const val REQUEST_TAKE_PHOTO = 0x6D

        @JvmStatic
        fun start(context: Context, json: String) {
            val intent = Intent(context, PeopleInputConfirmActivity::class.java)
            intent.putExtra("qrScanInfo", json)
            context.startActivity(intent)
        }
    }

    /**
     * Bottom sheet with two camera entries, both calling takePhoto(REQUEST_TAKE_PHOTO), a gallery
     * entry and cancel; each choice closes the sheet.
     */
    private fun choosePhoto() {
        val inflate =
            layoutInflater.inflate(R.layout.dialog_choose_img, null, false)
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        with(inflate) {
            findViewById<LinearLayout>(R.id.tvCamera)
                .setOnClickListener {
                    takePhoto(REQUEST_TAKE_PHOTO)
                    bottomSheetDialog.dismiss()
                }
            findViewById<LinearLayout>(R.id.tvDzCamera)
                .setOnClickListener {
                    takePhoto(REQUEST_TAKE_PHOTO)
                    bottomSheetDialog.dismiss()
                }
            findViewById<LinearLayout>(R.id.tvPhoto)
                .setOnClickListener {
                    openMatisseImpl()
                    bottomSheetDialog.dismiss()
                }
            findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setContentView(inflate)
            // After setContentView the inflated view sits inside the sheet container, so its
            // parent is what BottomSheetBehavior controls.
            val parent = this.parent as View
            with(BottomSheetBehavior.from(parent)) {
                setHideable(true)
                // The sheet peeks at 40% of screen height, e.g. 2000 px gives 800 px.
                peekHeight = (0.4 * ScreenUtils.getScreenHeight()).toInt()
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * 打开相册（ 7.0 以上需要 FileProvider 支持）
     */
    private fun openMatisseImpl() {
        // Images only, at most 8, with an in-picker camera through the same FileProvider
        // authority; results come back with request code 102.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .theme(R.style.Matisse_Dracula)
            .captureStrategy(
                CaptureStrategy(
                    true, "com.gb.gongwuyuanqiyeduan.provider"
                )
            )
            .maxSelectable(8)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(MyGlideEngine())
            .forResult(102)
    }

    /**
     * Sizes the dropdown to one dp_40 row per supplier, e.g. 5 results give 5 × dp_40 in height.
     * Width is taken from tvGys only when the popup is first built, and it is anchored to clGys,
     * shifted by tvGys.left to line up with the field.
     */
    private fun showPop() {
        val dp40 = resources.getDimensionPixelOffset(R.dimen.dp_40)
        if (mPopupWindow == null) {
            val recyclerView = View.inflate(this, R.layout.input_people_gys_pop, null) as RecyclerView
            mPopupWindow =
                PopupWindow(tvGys.width, dp40 * mGysAdapter!!.data.size)
            mPopupWindow?.contentView = recyclerView
            mPopupWindow?.isOutsideTouchable = true
            mPopupWindow?.elevation = 4f
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = mGysAdapter
        } else {
            mPopupWindow?.height = dp40 * mGysAdapter!!.data.size
        }
        mPopupWindow?.showAsDropDown(clGys, tvGys.left, 0)
    }

    /**
     * These PeopleInputContact.View callbacks are left empty because this screen does not use
     * them.
     */
    override fun getInvitePeopleToEnterListSuccess(data: MutableList<QrScanInfo.IdCardInfo>) {
    }

    override fun getInvitePeopleToEnterCountSuccess() {
    }

    override fun getTodayInputCountSuccess(inputCountInfo: InputCountInfo) {
    }

    override fun delInvitePeopleToEnterSuccess() {
    }

    override fun getQRUrlSuccess(url: String) {
    }
}
