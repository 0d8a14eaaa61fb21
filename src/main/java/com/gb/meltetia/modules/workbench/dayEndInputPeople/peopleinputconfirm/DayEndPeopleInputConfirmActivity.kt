/*
 * Shows the people carried in a QR-scan payload, lets the user add more from ID-card photos,
 * choose a supplier and recruiter, and submit the list. Every path edits the same
 * qrScanInfo.idCardlist, which the adapter displays. A camera photo is compressed, a token is
 * fetched, and the image is sent as Base64; getIdCardInfoSuccess then merges the result. Gallery
 * images are compressed and uploaded, and uploadIdCardListSuccess merges those. onPause saves the
 * edited info as a draft unless mIsSubmit is set, in which case it removes the draft.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.peopleinputconfirm

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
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
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.BaiduAccessToken
import com.gb.meltetia.modules.peopleinput.GwyIdCardInfo
import com.gb.meltetia.modules.peopleinput.IdCardInfov2
import com.gb.meltetia.modules.peopleinput.InputCountInfo
import com.gb.meltetia.modules.peopleinput.PeopleInputActivity
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeFragment
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.SaveInfo
import com.gb.meltetia.modules.workbench.dayEndInputPeople.DayEndPeopleInputContact
import com.gb.meltetia.modules.workbench.dayEndInputPeople.DayEndPeopleInputPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.meltetia.commomodle.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.day_end_people_input_confirm_activity.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Serves as the view for two presenters. The day-end presenter from createPresenter handles OCR,
 * upload and submit, and mSupplierManagementListContact handles supplier search. The class also
 * watches tvGys text changes itself.
 */
class DayEndPeopleInputConfirmActivity : BaseActivity<DayEndPeopleInputPresenter>(),
        DayEndPeopleInputContact.View, TextWatcher, SupplierManagementListContact.View {

    companion object {
        const val REQUEST_TAKE_PHOTO = 109

        /**
         * The caller supplies QrScanInfo as JSON. init reads it back under the same "qrScanInfo"
         * key, so both sides must use that exact key.
         */
        @JvmStatic
        fun start(context: Context, json: String) {
            val intent = Intent(context, DayEndPeopleInputConfirmActivity::class.java)
            intent.putExtra("qrScanInfo", json)
            context.startActivity(intent)
        }
    }

    /**
     * Set on each exit that should discard the draft: a confirmed back, a plain back with no
     * people, or a submit. onPause reads it to decide between removing the stored
     * "dayEndPeopleInput" draft and saving it again.
     */
    private var mIsSubmit = false
    private var qrScanInfo: QrScanInfo? = null
    private var mPeopleInputConfirmAdapter: PeopleInputConfirmAdapterV2? = null
    private var mChooseRoleZpry: ChooseRoleTypeInfo? = null
    /**
     * Supplier picked from the role fragment, the suggestion popup or the incoming info. setPram
     * trusts its id only while its title still equals the text in tvGys.
     */
    var mChooseRoleGys: ChooseRoleTypeInfo? = null
    private var mJobType: ListPickerItem? = null
    private var mPeopleType: ListPickerItem? = null
    /**
     * Second presenter, used only for supplier search. Its results come back through
     * getSupplierListSuccess.
     */
    private val mSupplierManagementListContact: SupplierManagementListPresenter = SupplierManagementListPresenter(this, this)

    private var mPopupWindow: PopupWindow? = null
    private var mGysAdapter: PeopleInputActivity.GysAdapter? = null
    /**
     * Kept true around setText calls made by code. This stops onTextChanged from starting a
     * supplier search for text the user did not type.
     */
    var mIsClickItem = false
    /**
     * Running number for SubmitFileBean.flag. It starts at 1000 and rises by one per image, so a
     * first batch of three gets 1000, 1001 and 1002, and later batches continue from there.
     */
    private var mFlag = 1000

    override fun createPresenter(): DayEndPeopleInputPresenter {
        return DayEndPeopleInputPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.day_end_people_input_confirm_activity
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        needShowLoadingDialog = false
        val jsonInfo = intent.getStringExtra("qrScanInfo")
        // If people are still in the list, leaving asks for confirmation. On either path mIsSubmit
        // is set before finishing, so onPause drops the saved draft instead of saving it again.
        titleBar.setOnLeftClickListener {
            if (qrScanInfo?.idCardlist != null && qrScanInfo?.idCardlist?.size != 0) {
                TipConfirmDialog(this)
                        .setTitle("提示")
                        .setDialogMessage("采集的人员信息尚未录入，确认返回？")
                        .showCancelButton(true)
                        .setConfirmText("确认")
                        .setOnConfirmListener {
                            mIsSubmit = true
                            finish()
                        }
                        .build()
                        .showDialog()
            } else {
                mIsSubmit = true
                finish()
            }
        }
        // Parsed after the listeners are attached but before anything reads it. The title set just
        // below is replaced by setDate whenever parsing gives a non-null object.
        qrScanInfo = GsonUtils.fromJson(jsonInfo, QrScanInfo::class.java)
        titleBar.setTitle(qrScanInfo?.employingUnit)

        // Picking a supplier (type 18) also fills the recruiter from the supplier's bid and bName.
        // A supplier pick therefore replaces any earlier recruiter choice, and a later pick in
        // clZpry can override it again.
        ivChooseGys.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(
                    supportFragmentManager,
                    ChooseRoleTypeFragment.newInstance(18, true) { info ->
                        mChooseRoleGys = GsonUtils.fromJson(info, ChooseRoleTypeInfo::class.java)
                        mChooseRoleGys?.let {
                            val bName = it.bName ?: ""
                            mChooseRoleZpry = ChooseRoleTypeInfo(it.bid ?: "", R.drawable.ic_choose_role_ywy, bName, "", true, null, null, it.bid, it.bName)
                            // mIsClickItem brackets setText so this change made by code does not
                            // start a supplier search.
                            mIsClickItem = true
                            tvGys.setText(it.title)
                            mIsClickItem = false
                            tvZpry.text = it.bName
                        }
                        MyFragmentUtilsWrapper.pop(supportFragmentManager)
                        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
                    },
                    android.R.id.content
                               )
        }
        clZpry.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(
                    supportFragmentManager,
                    ChooseRoleTypeFragment.newInstance(20, true) { info ->
                        mChooseRoleZpry = GsonUtils.fromJson(info, ChooseRoleTypeInfo::class.java)
                        mChooseRoleZpry?.let {
                            tvZpry.text = it.title
                        }
                        MyFragmentUtilsWrapper.pop(supportFragmentManager)
                        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
                    },
                    android.R.id.content
                               )
        }
        // The count in this text is rebuilt after every change to idCardlist (delete, upload,
        // OCR), so it stays equal to the list size.
        csbSubmit.text = "确认录入(${qrScanInfo?.idCardlist?.size}人)"

        csbAgain.setOnClickListener {
            choosePhoto()
        }

        csbSubmit.setOnClickListener {
            // Only a list that exists but is empty blocks submission. setPram must run first so
            // the supplier, recruiter and type fields on qrScanInfo match what the screen shows.
            if (qrScanInfo != null && qrScanInfo?.idCardlist != null && qrScanInfo?.idCardlist?.size == 0) {
                Toast.makeText(this, "请采集人员信息后再录入", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            setPram()
            Presenter.submitInfoQRCode(qrScanInfo!!)
        }
        tvGys.addTextChangedListener(this)
        setDate()
    }

    /**
     * Bottom sheet offering two choices: camera (OCR path, REQUEST_TAKE_PHOTO) or gallery (upload
     * path, Matisse). Peek height is 40% of screen height; for example, a 2000 px screen gives 800
     * px.
     */
    private fun choosePhoto() {
        val inflate = layoutInflater.inflate(R.layout.dialog_choose_img, null, false)
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        inflate.findViewById<LinearLayout>(R.id.tvCamera).setOnClickListener {
            takePhoto(REQUEST_TAKE_PHOTO)
            bottomSheetDialog.dismiss()
        }
        inflate.findViewById<LinearLayout>(R.id.tvPhoto).setOnClickListener {
            openMatisseImpl()
            bottomSheetDialog.dismiss()
        }
        inflate.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(inflate)
        val behavior = BottomSheetBehavior.from(inflate.parent as View)
        behavior.isHideable = true
        behavior.peekHeight = (ScreenUtils.getScreenHeight() * 0.4).toInt()
        bottomSheetDialog.show()
    }

    /**
     * Allows up to 8 images. The result arrives in onActivityResult under request code 102, which
     * must match the check there. The capture authority is the same one takePhoto passes to
     * FileProvider.
     */
    private fun openMatisseImpl() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(
                        CaptureStrategy(true,
                                "com.gb.gongwuyuanqiyeduan.provider")
                                )
                .maxSelectable(8)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(MyGlideEngine())
                .forResult(102)
    }

    /**
     * Follows the same confirmation rule as the title bar's back button. mIsSubmit is set so the
     * pause that follows removes the draft.
     */
    override fun onBackPressed() {
        if (qrScanInfo?.idCardlist != null && qrScanInfo?.idCardlist?.size != 0) {
            TipConfirmDialog(this)
                    .setTitle("提示")
                    .setDialogMessage("采集的人员信息尚未录入，确认返回？")
                    .showCancelButton(true)
                    .setConfirmText("确认")
                    .setOnConfirmListener {
                        super.onBackPressed()
                        mIsSubmit = true
                    }
                    .build()
                    .showDialog()
        } else {
            super.onBackPressed()
            mIsSubmit = true
        }
    }

    /**
     * Copies the incoming qrScanInfo into screen state. Picker items and recruiter/supplier picks
     * are built only from non-empty ids. When ids are missing those picks stay null, and setPram
     * then falls back to defaults or free text.
     */
    @SuppressLint("SetTextI18n")
    private fun setDate() {
        if (qrScanInfo != null) {
            titleBar.setTitle("人员录入")
            mIsClickItem = true
            tvGys.setText(qrScanInfo!!.supplier)
            mIsClickItem = false
            if (!TextUtils.isEmpty(qrScanInfo!!.workMode))
                mJobType = ListPickerItem(qrScanInfo!!.workMode, qrScanInfo!!.workModeName)
            if (!TextUtils.isEmpty(qrScanInfo!!.humanType))
                mPeopleType = ListPickerItem(qrScanInfo!!.humanType, qrScanInfo!!.humanTypeName)
            if (!TextUtils.isEmpty(qrScanInfo!!.recruitersId))
                // A non-empty recruitersId must come with a non-null recruiters name. Likewise a
                // non-empty supplierId needs supplier, because both are unwrapped with !!.
                mChooseRoleZpry = ChooseRoleTypeInfo(qrScanInfo!!.recruitersId!!, -1, qrScanInfo!!.recruiters!!, "", true, null, null, null, null)
            if (!TextUtils.isEmpty(qrScanInfo!!.supplierId))
                mChooseRoleGys = ChooseRoleTypeInfo(qrScanInfo!!.supplierId!!, -1, qrScanInfo!!.supplier!!, "", true, null, null, null, null)
            tvZpry.text = qrScanInfo!!.recruiters
            rvPeople.apply {
                setHasFixedSize(true)
                addItemDecoration(SpacesItemDecoration(10, 0))
                layoutManager = LinearLayoutManager(this@DayEndPeopleInputConfirmActivity)
                // The adapter gets the same idCardlist instance that the other methods change.
                // Each change is followed by setList to refresh the display.
                mPeopleInputConfirmAdapter = PeopleInputConfirmAdapterV2(qrScanInfo!!.idCardlist).apply {
                    setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.ivDel2) {
                            // Removes by adapter position. This matches the list index because the
                            // adapter shows idCardlist in order.
                            qrScanInfo?.idCardlist?.removeAt(position)
                            csbSubmit.text = "确认录入(${qrScanInfo?.idCardlist?.size}人)"
                            setList(qrScanInfo?.idCardlist)
                        }
                    }
                }
                adapter = mPeopleInputConfirmAdapter
            }
        }
    }

    /**
     * Holds the raw camera file until compression finishes, then the compressed file.
     * getIdCardTokenSuccess reads and encodes that compressed file.
     */
    private var mFile: File? = null

    private var mUri: Uri? = null
    private fun openPhotoAlbum(req: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            RxPermissions(this).requestEach(*permissions)
                    .filter { it.granted }
                    .count()
                    .subscribe { count ->
                        if (count < permissions.size) {
                            ToastUtils.showToast(this, "权限请求失败")
                        } else {
                            takePhoto(req)
                        }
                    }
        }
    }


    /**
     * All three permissions must be granted. The granted results are counted, and any count below
     * 3 shows a failure toast. The photo goes to one fixed file under filesDir/images, so each
     * capture overwrites the last. On N and above the URI comes from FileProvider.
     */
    private fun takePhoto(req: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            RxPermissions(this).requestEach(*permissions)
                    .filter { it.granted }
                    .count()
                    .subscribe { count ->
                        if (count < permissions.size) {
                            ToastUtils.showToast(this, "权限请求失败")
                        } else {
                            val path = filesDir.toString() + File.separator + "images" + File.separator
                            mFile = File(path, "gwy_id_photo.jpg")
                            if (!mFile!!.parentFile.exists()) mFile!!.parentFile.mkdirs()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                mUri = FileProvider.getUriForFile(this, "com.gb.gongwuyuanqiyeduan.provider", mFile!!)
                            else mUri = Uri.fromFile(mFile)
                            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                                putExtra(MediaStore.EXTRA_OUTPUT, mUri)
                            }, req)
                        }
                    }
        }
    }

    /**
     * The camera path depends on mUri and mFile from takePhoto, since the capture intent writes to
     * EXTRA_OUTPUT rather than returning data. Gallery paths are turned into File objects and
     * passed to compressAndShow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            LogUtils.dTag("onActivityResult", mUri.toString())
            doProcessTakePhoto(Activity.RESULT_OK, mUri, REQUEST_TAKE_PHOTO)
        }
        if (requestCode == 102 && resultCode == RESULT_OK) {
            Matisse.obtainPathResult(data)?.let {
                val files = arrayListOf<File>()
                it.forEach { str ->
                    files.add(File(str))
                }
                compressAndShow(files)
            }
        }
    }

    /**
     * Luban leaves files under 100 KB uncompressed and skips paths ending in .gif. On success,
     * mFile switches to the compressed output before the OCR token is requested. The req code is
     * carried through to getIdCardInfoSuccess.
     */
    private fun doProcessTakePhoto(resultCode: Int, uri: Uri?, req: Int) {
        if (resultCode == Activity.RESULT_OK && uri != null) {
            Luban.with(this).load(mFile).ignoreBy(100).setTargetDir(cacheDir.absolutePath).filter { path -> !TextUtils.isEmpty(path) && !path!!.lowercase(Locale.ENGLISH).endsWith(".gif") }.setCompressListener(object : OnCompressListener {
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
     * Wraps the list in a single-emission Observable. Each image is compressed with
     * CompressHelper, and all resulting beans are uploaded in one call.
     */
    private fun compressAndShow(file: List<File>) {
        Observable.create<List<File>> {
            it.onNext(file)
            it.onComplete()
        }
                .map { t ->
                    val files = mutableListOf<SubmitFileBean>()
                    t.forEach { its ->
                        val bean = SubmitFileBean()
                        bean.bottom = false
                        // mFlag++ runs before compression, so an image that fails still uses up a
                        // number. The remaining beans can have gaps, for example 1000 then 1002.
                        bean.flag = mFlag++
                        try {
                            bean.file = CompressHelper.getDefault(applicationContext).compressToFile(its)
                            files.add(bean)
                        } catch (e: Exception) {
                            // files that fail to compress are skipped
                        }
                    }
                    return@map files
                }
                .subscribe {
                    Presenter.uploadIdCardList(0, it)
                }
    }

    /**
     * Merges server-read cards into idCardlist and skips any whose idCard is already listed. The
     * lookup includes entries added earlier in this loop, so duplicates within one response are
     * dropped too. Age is the current year minus the first four characters of born; a born
     * starting with 1990 gives the current year minus 1990. A born of four characters or fewer
     * leaves age unset.
     */
    override fun uploadIdCardListSuccess(data: GwyIdCardInfo) {
        if (data.idCard.isEmpty()) {
            showTip("识别失败")
            return
        }
        val repeat = data.idCard
        var hasRepeat = false
        repeat.forEach {
            val idCardInfo = QrScanInfo.IdCardInfo()
            idCardInfo.realName = it.realName
            idCardInfo.idCard = it.idCard
            idCardInfo.nation = it.national
            idCardInfo.address = it.address
            idCardInfo.sex = it.sex
            val year = Calendar.getInstance()[Calendar.YEAR]
            if (!TextUtils.isEmpty(it.born) && it.born.length > 4) {
                val y = it.born.substring(0, 4).toInt()
                idCardInfo.age = year - y
            }
            // An empty list has nothing to compare against, so the card is added directly.
            if (qrScanInfo?.idCardlist!!.size == 0) {
                qrScanInfo?.idCardlist?.add(idCardInfo)
            } else {
                val find = qrScanInfo?.idCardlist?.find { info ->
                    info.idCard == it.idCard
                }
                if (find != null) {
                    hasRepeat = true
                } else {
                    qrScanInfo?.idCardlist?.add(idCardInfo)
                }
            }
        }
        if (hasRepeat)
            showTip("已为您过滤重复人员")
        mPeopleInputConfirmAdapter?.setList(qrScanInfo?.idCardlist)
        csbSubmit.text = "确认录入(${qrScanInfo?.idCardlist?.size}人)"
    }

    /**
     * More than one result means several cards were found in one photo. Each is added with flag 1
     * unless its number is already listed. A single result must be the portrait side and must
     * carry a number. It then replaces the first flag-1 entry, if any, and is added with flag 0
     * when its number is not already present.
     */
    override fun getIdCardInfoSuccess(idCardInfo: IdCardInfov2, req: Int) {
        val words_result = idCardInfo.words_result
        if (words_result.size > 1) {
            val cardResults = arrayListOf<IdCardInfov2.CardResult>()
            words_result.forEach {
                cardResults.add(it.card_result!!)
            }
            var hasRepeat = false
            cardResults.forEach {
                val idCardInfo = QrScanInfo.IdCardInfo()
                idCardInfo.flag = 1
                idCardInfo.realName = it.姓名?.words
                idCardInfo.idCard = it.公民身份号码?.words
                idCardInfo.nation = it.民族?.words
                idCardInfo.address = it.住址?.words
                idCardInfo.sex = it.性别?.words
                val year = Calendar.getInstance()[Calendar.YEAR]
                if (!TextUtils.isEmpty(it.出生?.words) && it.出生?.words?.length!! > 4) {
                    val y = it.出生?.words?.substring(0, 4)?.toInt()
                    idCardInfo.age = year - y!!
                }
                if (qrScanInfo?.idCardlist!!.size == 0) {
                    qrScanInfo?.idCardlist?.add(idCardInfo)
                } else {
                    val find = qrScanInfo?.idCardlist?.find { info ->
                        info.idCard == it.公民身份号码.words
                    }
                    if (find != null) {
                        hasRepeat = true
                    } else {
                        qrScanInfo?.idCardlist?.add(idCardInfo)
                    }
                }
            }
            if (hasRepeat)
                com.blankj.utilcode.util.ToastUtils.showShort("已为您过滤重复人员")
            mPeopleInputConfirmAdapter?.setList(qrScanInfo?.idCardlist)
            csbSubmit.text = "确认录入(${qrScanInfo?.idCardlist?.size}人)"
            mPeopleInputConfirmAdapter?.notifyDataSetChanged()
        } else {
            val card_result = words_result[0].card_result
            // The reversed_side status is checked before card_result, so a photo of the back side
            // gets its own message.
            if (words_result[0].card_info.image_status == "reversed_side") {
                //反面
                showTip("识别失败，请拍摄人像面")
                return
            }
            if (card_result!!.isFail() || TextUtils.isEmpty(card_result.公民身份号码.words)) {
                showTip("识别失败，请重新拍摄")
                return
            }
            // The first flag-1 entry is removed before the duplicate check, so a retake of the
            // same card does not count as its own duplicate. For example, with [A flag 0, B flag
            // 1], a photo read as B removes B and appends a new B with flag 0. If the new card is
            // a real duplicate, the old entry is restored at its index.
            val flagged = qrScanInfo!!.idCardlist.find { it.flag == 1 }
            val flaggedIndex = qrScanInfo!!.idCardlist.indexOf(flagged)
            qrScanInfo!!.idCardlist.remove(flagged)
            val idCardInfo = QrScanInfo.IdCardInfo()
            idCardInfo.realName = card_result.姓名?.words
            idCardInfo.idCard = card_result.公民身份号码?.words
            idCardInfo.nation = card_result.民族?.words
            idCardInfo.address = card_result.住址?.words
            idCardInfo.sex = card_result.性别?.words
            idCardInfo.flag = 0
            val year = Calendar.getInstance()[Calendar.YEAR]
            if (!TextUtils.isEmpty(card_result.出生?.words) && (card_result.出生?.words?.length ?: 0) > 4) {
                val y = card_result.出生?.words?.substring(0, 4)?.toInt()
                idCardInfo.age = year - y!!
            }
            // Counts matches instead of stopping at the first. Only whether the count is zero
            // matters.
            var hasRepeat = 0
            qrScanInfo!!.idCardlist.forEach { info ->
                if (info.idCard == idCardInfo.idCard)
                    hasRepeat++
            }
            if (hasRepeat == 0) {
                qrScanInfo?.idCardlist?.add(idCardInfo)
                mPeopleInputConfirmAdapter?.setList(qrScanInfo?.idCardlist)
                csbSubmit.text = "确认录入(${qrScanInfo?.idCardlist?.size}人)"
                mPeopleInputConfirmAdapter?.notifyDataSetChanged()
            } else {
                if (flagged != null) qrScanInfo!!.idCardlist.add(flaggedIndex, flagged)
                showTip("已存在该人员信息")
            }
        }
    }

    /**
     * Any OCR request failure ends here with the same generic message as the other failure paths.
     */
    override fun getIdCardInfoFail() {
        showTip("识别失败")
    }


    @SuppressLint("SetTextI18n")
    private fun setPram() {
        // Supplier rules. With no picked item, typed text is sent as a free-text supplier and
        // supplierId is left as it was. If a picked item's title still matches the field, its id
        // and title are sent. If the text was edited after picking, it is sent as free text, the
        // id is cleared and the pick is dropped. When the field is empty, the supplier is
        // cleared.
        if (mChooseRoleGys == null && !TextUtils.isEmpty(tvGys.text)) {
            qrScanInfo?.supplier = tvGys.text.toString()
        } else {
            if (mChooseRoleGys != null && !TextUtils.isEmpty(tvGys.text)) {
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
        }
        // Recruiter name and id come only from mChooseRoleZpry, not from the text in tvZpry. With
        // no pick, both become null.
        qrScanInfo!!.recruiters = mChooseRoleZpry?.title

        qrScanInfo!!.recruitersId = mChooseRoleZpry?.id

        // With no picked job type or people type, the defaults "1"/"社会工" and "1"/"小时工" are sent.
        // These four fields are never null after setPram, and the saved draft keeps the defaults.
        qrScanInfo!!.workMode = mJobType?.id ?: "1"
        qrScanInfo!!.workModeName = mJobType?.text ?: "社会工"

        qrScanInfo!!.humanType = mPeopleType?.id ?: "1"
        qrScanInfo!!.humanTypeName = mPeopleType?.text ?: "小时工"
    }

    /**
     * Empty bodies here and in the similar overrides below satisfy the view contract. This screen
     * takes no action on these callbacks.
     */
    override fun getQRUrlSuccess(url: String) {

    }

    /**
     * A null result or zero failures counts as full success, and the submitted info goes back to
     * the caller as JSON. Otherwise a dialog shows the success and failure counts in large bold
     * digits, plus the server message. Confirming the dialog returns RESULT_OK with an empty
     * Intent.
     */
    override fun submitInfoSuccess(saveInfo: SaveInfo?) {
        if (saveInfo == null || saveInfo.failCount == 0) {
            showTip("录入成功")
            mIsSubmit = true
            setResult(Activity.RESULT_OK, Intent().putExtra("qrScanInfo", GsonUtils.toJson(qrScanInfo)))
            finish()
            return
        }
        val message = SpanUtils()
                .append("本次录入成功").setBold()
                .append(saveInfo.successCount.toString()).setBold().setFontSize(16, true)
                .append("人").setBold()
                .append("失败").setBold()
                .append(saveInfo.failCount.toString()).setBold().setFontSize(16, true)
                .appendLine("人").setBold()
                .appendLine()
                .append(saveInfo.message).create()
        TipConfirmDialog(this)
                .setTitle("提示")
                .setDialogMessage(message)
                .showCancelButton(false)
                .setConfirmText("确认")
                .setOnConfirmListener {
                    mIsSubmit = true
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
                .build()
                .showDialog()
    }

    override fun getTodayInputCountSuccess(inputCountInfo: InputCountInfo) {

    }

    override fun getInvitePeopleToEnterCountSuccess() {

    }

    override fun getInvitePeopleToEnterListSuccess(data: MutableList<QrScanInfo.IdCardInfo>) {

    }

    override fun delInvitePeopleToEnterSuccess() {

    }

    /**
     * Runs on every pause, including when the camera or gallery opens, so the "dayEndPeopleInput"
     * draft is refreshed through setPram. This call can also drop a supplier pick whose title no
     * longer matches the text. After a submit or a confirmed exit, the key is removed instead.
     */
    override fun onPause() {
        super.onPause()
        if (mIsSubmit) {
            SPUtils.getInstance().remove("dayEndPeopleInput")
        } else {
            setPram()
            SPUtils.getInstance().put("dayEndPeopleInput", GsonUtils.toJson(qrScanInfo))
        }
    }

    /**
     * Reads the compressed mFile, encodes it with Base64.DEFAULT and sends the string with the
     * access token. req is passed on unchanged.
     */
    override fun getIdCardTokenSuccess(token: BaiduAccessToken?, req: Int) {
        if (token != null) {
            // 图片的base64编码
            val bytes = file2byte(mFile)
            val base64 = Base64.encode(bytes, Base64.DEFAULT)
            val imgStr = String(base64, charset("UTF-8"))
            Presenter.getIdCardInfo(imgStr, token.access_token, req)
        } else {
            showTip("识别失败")
        }
    }

    /**
     * Reads the file into memory in 1024-byte chunks. Returns null if the file is missing or a
     * read fails; the caught exception is only printed.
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

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Each user edit of tvGys requests the supplier list with the current text as the last
     * argument. Edits made by code are skipped through mIsClickItem.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!mIsClickItem) mSupplierManagementListContact.getHrisSupplierList(1, Int.MAX_VALUE, -1, -1, s?.toString())
    }

    /**
     * The adapter is created once and then reused. The click listener is set again on each
     * response so it indexes into the latest list. The popup is hidden when there are no matches
     * or the field is empty; otherwise it is shown or resized.
     */
    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        if (mGysAdapter == null) {
            mGysAdapter = PeopleInputActivity.GysAdapter(list ?: arrayListOf<SupplierInfo>())
        } else {
            mGysAdapter!!.setList(list)
        }
        mGysAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (list != null) {
                // A pick stores the supplier's id and name and closes the popup. setText is
                // bracketed by mIsClickItem so it starts no new search, and the cursor moves to
                // the end of the text.
                mChooseRoleGys = ChooseRoleTypeInfo(list[position].id, -1, list[position].supplierIName, "", true, null, null, null, null)
                mPopupWindow?.dismiss()
                mIsClickItem = true
                tvGys.setText(list[position].supplierIName)
                tvGys.setSelection(list[position].supplierIName.length)
                mIsClickItem = false
            }
        }
        if (list == null || list.size == 0 || TextUtils.isEmpty(tvGys.text)) mPopupWindow?.dismiss()
        else showPop()
    }

    /**
     * Height is item height times match count; for example, 3 suppliers give three times dp_40 in
     * pixels. Width is fixed from tvGys when the popup is first built, and only the height changes
     * afterwards. The popup drops below clGys, shifted by tvGys.left.
     */
    private fun showPop() {
        val itemHeight = resources.getDimensionPixelOffset(R.dimen.dp_40)
        if (mPopupWindow == null) {
            val recyclerView = View.inflate(this, R.layout.input_people_gys_pop, null) as RecyclerView
            mPopupWindow = PopupWindow(tvGys.width, itemHeight * mGysAdapter!!.data.size)
            mPopupWindow!!.contentView = recyclerView
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.elevation = 4f
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@DayEndPeopleInputConfirmActivity)
                adapter = mGysAdapter
            }
        } else {
            mPopupWindow!!.height = itemHeight * mGysAdapter!!.data.size
        }
        mPopupWindow!!.showAsDropDown(clGys, tvGys.left, 0)
    }
}
