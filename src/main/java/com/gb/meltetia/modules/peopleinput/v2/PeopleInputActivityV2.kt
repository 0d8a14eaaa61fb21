/*
 * Runs a screen for entering workers into a factory. People are captured by camera ID-card
 * recognition, by ID images picked from the gallery, by a QR-code sign-up or by a manual form.
 * They are first saved as pre-entries and then confirmed together in one submission. A single
 * QrScanInfo object is the shared request payload: each capture path sets its addType, clears and
 * refills idCardlist, and passes it to the presenter, whose *Success callbacks reload the
 * pre-entry list and today's count. Supplier, recruiter, channel, work type, status and date
 * choices sit in fields and widgets until setPram copies them into the payload just before a final
 * submit. Camera recognition runs takePhoto, onActivityResult, Luban compression, a token request
 * and a recognition request in that order, with mFile carrying the image from step to step.
 */
package com.gb.meltetia.modules.peopleinput.v2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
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
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.gb.meltetia.widget.pop.EwmDialog
import com.meltetia.commomodle.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.XPopup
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

import kotlinx.android.synthetic.main.people_input_activity_v2.*

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 人员录入
 *
 */
class PeopleInputActivityV2 : BaseActivity<PeopleInputPresenterV2>(), SupplierManagementListContact.View, PeopleInputContactv2.View, TextWatcher {
    /**
     * Channel picked in the tvChannel list. It stays null until the user picks one, and then
     * setPram sends null for both source and sourceName.
     */
    private var mSource: ListPickerItem? = null

    /**
     * 是否在资者，默认为在职
     */
    private var mRzState: String? = "1"
    /**
     * Request payload shared by every capture and submit path. It is lateinit, so init must create
     * it before initYgdw writes the factory ids into it; otherwise that access throws
     * UninitializedPropertyAccessException. Each path clears idCardlist before refilling it.
     */
    private lateinit var mQrScanInfo: QrScanInfo
    /**
     * Employing unit built from the factory JSON in initYgdw. When no factory was passed it stays
     * null: the first requests then use an empty-string id, and setPram sends null
     * wageEnterpriseId and employingUnit.
     */
    private var mChooseRoleYgdw: ChooseRoleTypeInfo? = null

    /**
     * Supplier chosen from the dropdown or handed back by the chooser callback; being internal, it
     * can be set from outside this class. setPram compares its title with the text in tvGys to
     * decide whether its id still applies.
     */
    internal var mChooseRoleGys: ChooseRoleTypeInfo? = null
    /**
     * Recruiter choice. setPram copies its id and title into recruitId, recruitersId, recruit and
     * recruiters, and all four are null when nothing is chosen.
     */
    internal var mChooseRoleZpry: ChooseRoleTypeInfo? = null
    /**
     * Whole supplier list, loaded once in init. showPop filters it locally by substring, and the
     * dropdown click handler does nothing until this list has arrived.
     */
    private var supplierInfoList: List<SupplierInfo>? = null
    /**
     * Current supplier dropdown. showPop dismisses the old window before building a new one on
     * each keystroke, so at most one is showing.
     */
    private var mPopupWindow: PopupWindow? = null
    /**
     * True only while the dropdown click writes the chosen name into tvGys, so the onTextChanged
     * that this write triggers does not filter and reopen the popup.
     */
    internal var mIsClickItem = false
    /**
     * 用工方式
     */
    private var mYgfs: ListPickerItem = ListPickerItem("1", "小时工")
    /**
     * 供应商搜索结果
     */
    private var mGysAdapter: PeopleInputActivity.GysAdapter? = null

    /**
     * Today's entries, replaced on each getTodayInputCountSuccess. While this is null or empty,
     * tapping the today counter opens nothing.
     */
    private var mInputCountInfo: MutableList<InputCountInfo>? = null
    /**
     * Starts the supplier load, sets up the dropdown adapter, creates the payload, then reads the
     * factory and binds every control. The payload must exist before initYgdw runs, because
     * initYgdw writes into it.
     */
    override fun init(savedInstanceState: Bundle?) {
        needShowLoadingDialog = false
        // Asks for page 1 with Integer.MAX_VALUE as the page size, so the whole supplier list
        // comes back in one response for local filtering.
        mSupplierManagementListPresenter.getSupplierList(1,
                Integer.MAX_VALUE,
                -1,
                -1, null)
        rv_num_input.addItemDecoration(SpacesItemDecoration(1))

        mGysAdapter = PeopleInputActivity.GysAdapter(arrayListOf())
        // Picking a row stores it as mChooseRoleGys with its id and name, closes the popup, and
        // puts the name in the field with the cursor at its end. The flag set around setText stops
        // onTextChanged from filtering again.
        mGysAdapter?.setOnItemClickListener { _, _, position ->
            supplierInfoList?.let {
                mChooseRoleGys = ChooseRoleTypeInfo(mGysAdapter?.data!![position].id, -1, mGysAdapter!!.data[position].supplierIName, "", true, null, null, null, null)
                mPopupWindow?.dismiss()
                mIsClickItem = true
                tvGys.setText(mGysAdapter?.data!![position].supplierIName)
                tvGys.setSelection(mGysAdapter!!.data[position].supplierIName.length)
                mIsClickItem = false
            }
        }
        mQrScanInfo = QrScanInfo()
        initYgdw()
        initChooseDialog()
    }

    override fun createPresenter(): PeopleInputPresenterV2? {
        return PeopleInputPresenterV2(this, this)
    }

    private val mSupplierManagementListPresenter = SupplierManagementListPresenter(this, this)

    private val mInputPeoplePreAdapter = InputPeoplePreAdapter()
    /**
     * Reads the factory passed in by start as JSON. With a factory, it sets the employing unit,
     * its three prices, the payload's enterprise ids and the title. Without one, it hides the
     * work-type and entry-time sections. In both cases it then loads today's count and the
     * pre-entry list.
     */
    private fun initYgdw() {
        val factoryInfoStr = intent.getStringExtra(FACTORY_INFO)
        // A missing extra is a null string, which Gson turns into null, so the else branch runs.
        val factoryInfo = GsonUtils.fromJson<FactoryInfo>(factoryInfoStr, FactoryInfo::class.java)
        if (factoryInfo != null) {
            // The subtitle is the stationed label followed by stationedName, or the bare label
            // when that name is empty.
            mChooseRoleYgdw = ChooseRoleTypeInfo(factoryInfo.id, R.drawable.ic_choose_role_qy, factoryInfo.enterpriseName, "驻厂：" + if (TextUtils.isEmpty(factoryInfo.stationedName)) "" else factoryInfo.stationedName, false, null, null, null, null)
            // Wage and enterprise ids both take the factory id. Later reloads use wageEnterpriseId
            // as the factory key.
            mQrScanInfo.wageEnterpriseId = (factoryInfo.id)
            mQrScanInfo.enterpriseId = factoryInfo.id
            mQrScanInfo.employingUnit = (factoryInfo.enterpriseName)
            titleBar.setTitle(factoryInfo.enterpriseName)
            mChooseRoleYgdw!!.employeePrice = factoryInfo.employeePrice
            mChooseRoleYgdw!!.employeeSamePrice = factoryInfo.employeeSamePrice
            mChooseRoleYgdw!!.supplierPrice = factoryInfo.supplierPrice

        } else {
            clJobType.visibility = View.GONE
            clTime.visibility = View.GONE
            titleBar.setTitle("人员录入")
        }
        // Both requests run whichever branch was taken, with an empty-string id when there is no
        // factory. Their results arrive in getTodayInputCountSuccess and getPrePeopleListSuccess.
        Presenter.getTodayInputCount(mChooseRoleYgdw?.id ?: "")
        Presenter.getPrePeopleList(factoryInfo?.id ?: "")

    }

    /**
     * Binds every input control. Each capture button first stamps addType on the payload and then
     * starts its flow: 2 for camera, 9 for gallery, 3 for manual entry and 1 for the QR code.
     */
    private fun initChooseDialog() {

        llTakePhoto.setOnClickListener {
            mQrScanInfo.addType = ("2")
            takePhoto(REQUEST_TAKE_PHOTO)

        }
        llPicture.setOnClickListener {
            mQrScanInfo.addType = ("9")
            openMatisseImpl()

        }
        llSd.setOnClickListener {
            mQrScanInfo.addType = ("3")
            editOrSd(null)
        }
        llScan.setOnClickListener {
            // Permissions are requested only on Android 6.0 and later. count is the number of
            // granted results, so the QR fetch goes ahead when at least one of the two storage
            // permissions is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).filter { permission -> permission.granted }.count().subscribe { count ->
                    if (count < 1) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        mQrScanInfo.addType = ("1")
                        Presenter.getQRUrl(mQrScanInfo)
                    }
                }
            }
        }
        llTodayInout.setOnClickListener {
            if (!mInputCountInfo.isNullOrEmpty()) {
                showInputDialog()
            }
        }


        // Taps inside a row are routed by child: the delete icon removes the pre-entry by preId,
        // the handle text fetches its linked report order, and any other child opens the edit form
        // for that row. preId and reportId are force-unwrapped, so rows that reach those branches
        // must carry them.
        mInputPeoplePreAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (view.id == com.gb.gongwuyuanqiyeduan.R.id.ivDel) {
                Presenter.deletePrePeople(mInputPeoplePreAdapter.data[position].preId!!)
            } else if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvHandle) {
                Presenter.relationReportOrderInfo(mInputPeoplePreAdapter.data[position].reportId!!)
            } else {
                editOrSd(mInputPeoplePreAdapter.data[position])
            }
        }
        // The entry date defaults to today as yyyy-MM-dd. The date picker parses and writes back
        // the same pattern, and setPram sends this text as both entryTime and entryDate.
        tvRzDate.text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        // The channel list is rebuilt on every tap. The picked item's id and text later go into
        // source and sourceName in setPram.
        tvChannel.setOnClickListener {
            val mChannelList = ArrayList<ListPickerItem>()
            mChannelList.add(ListPickerItem("1", "供应商"))
            mChannelList.add(ListPickerItem("2", "自招"))
            mChannelList.add(ListPickerItem("3", "网招"))
            mChannelList.add(ListPickerItem("4", "校招"))
            mChannelList.add(ListPickerItem("5", "中介"))
            mChannelList.add(ListPickerItem("6", "调单"))
            mChannelList.add(ListPickerItem("7", "二手单"))
            mChannelList.add(ListPickerItem("8", "云招聘"))
            mChannelList.add(ListPickerItem("9", "自营门店"))
            mChannelList.add(ListPickerItem("10", "其它"))
            ListPickerManagerV4<ListPickerItem>(this).build().show(mChannelList, ListPickerItem("")).setOnItemSelectedListener { selectedItem, index ->
                val item = selectedItem as ListPickerItem
                tvChannel.text = item.text
                mSource = item
            }
        }
        // The on-the-job option (rbZz) sends status 1 and shows the entry-time section. The other
        // option sends 3 and hides it. This listener can therefore show the section again after
        // initYgdw hid it.
        rgRzType.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbZz) {
                mRzState = ("1")
                clTime.visibility = View.VISIBLE
            } else {
                mRzState = ("3")
                clTime.visibility = View.GONE
            }
        }
        // The activity itself is the watcher; only onTextChanged does anything.
        tvGys.addTextChangedListener(this)
        // Work-type ids are 1, 4 and 2 in display order, not in sequence. Before any pick, mYgfs
        // holds id 1, hourly work.
        tvYgFangshi.setOnClickListener {
            val mChannelList = ArrayList<ListPickerItem>()
            mChannelList.add(ListPickerItem("1", "小时工"))
            mChannelList.add(ListPickerItem("4", "正式工"))
            mChannelList.add(ListPickerItem("2", "同工同酬"))
            ListPickerManagerV4<ListPickerItem>(this).build().show(mChannelList, ListPickerItem("")).setOnItemSelectedListener { selectedItem, index ->
                val item = selectedItem as ListPickerItem
                tvYgFangshi.text = item.text
                mYgfs = item
            }
        }

        // Opens the picker at the date currently shown, parsed with the same pattern, and writes
        // the chosen date back as text.
        tvRzDate.setOnClickListener {
            DatePicker(this, TimeUtils.string2Millis(tvRzDate.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) { date, _ ->
                tvRzDate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            }.setDateDisplayType(1).setDateLimitedType(2).show()
        }
        // Both choosers open ChooseRoleTypeFragment from the bottom over the content area. Each
        // callback receives this activity so it can report the choice back.
        ivChooseGys.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(supportFragmentManager, ChooseRoleTypeFragment.newInstance(TYPE_ZP_GYS, true,
                ChooseGysRoleCallback(this)), android.R.id.content)
        }
        tvChoosePeople.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(supportFragmentManager, ChooseRoleTypeFragment.newInstance(TYPE_ZPR, true,
                ChooseZprRoleCallback(this)), android.R.id.content)
        }
    }

    /**
     * Filters the loaded suppliers to those whose name contains the typed text, then shows them in
     * a popup under the supplier row. Empty text returns before any filtering.
     */
    private fun showPop(s: String) {
        if (TextUtils.isEmpty(s)) {
            return
        }
        val itemHeight = resources.getDimensionPixelOffset(R.dimen.dp_40)
        val filter = supplierInfoList?.filter {
            it.supplierIName.contains(s)
        }
        mGysAdapter?.setList(filter)
        // Height is capped at six rows: 10 matches give 6 × itemHeight, 3 matches give 3 ×
        // itemHeight, and no matches give a window of height 0.
        val popHeight: Int = if (mGysAdapter!!.data.size > 6) {
            itemHeight * 6
        } else {
            itemHeight * mGysAdapter!!.data.size
        }
        val contentView = View.inflate(this, R.layout.input_people_gys_pop, null) as RecyclerView
        mPopupWindow?.dismiss()
        // A new window is built at the field's current width each time, which is why the previous
        // one is dismissed just before.
        mPopupWindow = PopupWindow(tvGys.width, popHeight)
        mPopupWindow!!.setContentView(contentView)
        mPopupWindow!!.isOutsideTouchable = true
        mPopupWindow!!.elevation = 4F
        contentView.layoutManager = LinearLayoutManager(this)
        contentView.adapter = mGysAdapter
        // Anchored below clGys and shifted right by tvGys.left, so it lines up with the text field
        // rather than the row's edge.
        mPopupWindow!!.showAsDropDown(clGys, tvGys.left, 0)
    }

    /**
     * The image being recognised. It starts as the camera output, then Luban's compressed copy
     * replaces it; getIdCardTokenSuccess reads and encodes whatever it holds at that moment.
     */
    private var mFile: File? = null
    /**
     * Camera output Uri, kept across the camera round trip because with EXTRA_OUTPUT the photo is
     * written to this Uri rather than returned in the result. onActivityResult only checks that it
     * is non-null.
     */
    private var mUri: Uri? = null
    /**
     * Starts the system camera with requestCode, either the batch photo or the manual-form photo,
     * after asking for camera and storage access. count is the number of granted results, so all
     * three permissions must be granted.
     */
    private fun takePhoto(requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions(this).requestEach(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).filter { permission -> permission.granted }.count().subscribe { count ->
                if (count < 3) {
                    ToastUtils.showToast(this, "权限请求失败")
                } else {
                    // The file name is fixed, so each photo overwrites the previous one in
                    // filesDir/images. The folder is created on first use.
                    val path = filesDir.toString() + File.separator + "images" + File.separator
                    mFile = File(path, "gwy_id_photo.jpg")
                    val imageUri: Uri?
                    if (!mFile!!.parentFile!!.exists()) {
                        mFile!!.parentFile!!.mkdirs()
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(this, "com.gb.gongwuyuanqiyeduan.provider", mFile!!)
                    } else {
                        imageUri = Uri.fromFile(mFile)
                    }
                    mUri = imageUri
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri)
                    startActivityForResult(intent, requestCode)
                }
            }
        }
    }

    /**
     * Stores the full supplier list that showPop filters.
     */
    override fun getSupplierListSuccess(data: List<SupplierInfo>?, hasNext: Boolean?) {
        supplierInfoList = data
        dismissSingleLoadingDialog()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Every text change refilters suppliers except the one made by the dropdown click.
     * mChooseRoleGys is not cleared here; setPram reconciles it later by comparing titles.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!mIsClickItem&&s!=null) {
            showPop(s.toString())

        }


    }

    override fun afterTextChanged(s: Editable?) {

    }
    companion object {
        private const val FACTORY_INFO = "factoryInfo"
        private const val TYPE_ZP_GYS = 18
        private const val TYPE_ZPR = 20

        @JvmStatic
        fun start(context: Context, factoryInfoJson: String?) {
            val intent = Intent(context, PeopleInputActivityV2::class.java)
            intent.putExtra(FACTORY_INFO, factoryInfoJson)
            context.startActivity(intent)
        }

        const val REQUEST_YQ_YGDW = 105
        const val REQUEST_YQ_GYS = 106
        const val REQUEST_YQ_ZPRY = 107
        const val REQUEST_CODE_CAMERA_XC = 0x66
        const val REQUEST_TAKE_PHOTO = 109
        const val REQUEST_CONFIRM = 111
        const val REQUEST_TAKE_PHOTO_SD = 110

        const val TYPE_CAMERA = 1
        const val TYPE_PHOTO = 0

        const val REQUEST_CODE_ID_CARD = 122
    }

    /**
     * After a pre-entry save, the batch is dropped and the list reloaded. If a manual form was
     * opened, it is cleared for the next person.
     */
    override fun submitPreInfoSuccess() {
        mQrScanInfo.idCardlist.clear()
        Presenter.getPrePeopleList(mQrScanInfo.wageEnterpriseId ?: "")
        resetContentView()
    }

    /**
     * Stores the URL on the payload and shows it in a QR dialog that dragging, Back and outside
     * touches cannot close. The dialog's callback reloads the pre-entry list.
     */
    override fun getQRUrlSuccess(url: String) {
        mQrScanInfo.url = url
        XPopup.Builder(this)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(EwmDialog(this, mQrScanInfo) {
                    Presenter.getPrePeopleList(mQrScanInfo.wageEnterpriseId ?: "")
                }).show() as EwmDialog
    }

    /**
     * Shows a linked report order's details in a bottom sheet. Both buttons gather the form and
     * every pre-entry row into the payload and submit; they differ only in operationType, 1 or 2.
     */
    override fun relationReportOrderInfoSuccess(relationReportOrderInfo: RelationReportOrderInfo) {
        val inflate = layoutInflater.inflate(R.layout.relation_report_diaolg, null, false)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        inflate?.run {
            inflate.findViewById<TextView>(R.id.tvReName).text = relationReportOrderInfo.name
            inflate.findViewById<TextView>(R.id.tvRePhone).text = relationReportOrderInfo.mobile
            inflate.findViewById<TextView>(R.id.tvReId).text = relationReportOrderInfo.idcard
            inflate.findViewById<TextView>(R.id.tvReYysj).text = relationReportOrderInfo.makeTimeStr
            inflate.findViewById<TextView>(R.id.tvReBdxs).text = relationReportOrderInfo.reportTypeStr
            inflate.findViewById<TextView>(R.id.tvBdmd).text = relationReportOrderInfo.storesName
            // The creator's name and mobile are joined by a tab.
            inflate.findViewById<TextView>(R.id.tvReBbr).text = relationReportOrderInfo.creatName + "\t" + relationReportOrderInfo.creatMobile
            inflate.findViewById<TextView>(R.id.tvReBbsj).text = relationReportOrderInfo.creatTimeStr
            inflate.findViewById<ImageView>(R.id.ivBbclose).setOnClickListener {
                dialog.dismiss()
            }
            inflate.findViewById<CommonShapeButton>(R.id.csbbgl).setOnClickListener {
                setPram()
                mQrScanInfo.operationType = "1"
                Presenter.submitInfoQRCode(mQrScanInfo)
                dialog.dismiss()
            }
            inflate.findViewById<CommonShapeButton>(R.id.csb_share).setOnClickListener {
                setPram()
                mQrScanInfo.operationType = "2"
                Presenter.submitInfoQRCode(mQrScanInfo)
                dialog.dismiss()
            }
        }
        // BottomSheetBehavior.from needs the sheet container as the view's parent, and that
        // container exists only after setContentView, so the behavior is adjusted afterwards.
        dialog.setContentView(inflate!!)
        val from = BottomSheetBehavior.from((inflate.parent as View))
        from.isHideable = true
        // The peek height is 40% of the screen height, for example 800 px on a 2000 px screen.
        from.peekHeight = (ScreenUtils.getScreenHeight() * .4).toInt()
        dialog.show()
    }

    /**
     * Shows the server's message, then reloads today's count and the pre-entries, keyed by the
     * factory id held in the payload.
     */
    override fun submitInfoSuccess(saveInfo: String?) {
        showTip(saveInfo)
        Presenter.getTodayInputCount(mQrScanInfo.wageEnterpriseId ?: "")
        Presenter.getPrePeopleList(mQrScanInfo.wageEnterpriseId ?: "")

    }

    /**
     * The base handling runs first, then a "0 entered" tip, then the same two reloads as on
     * success.
     */
    override fun submitInfoFail(code: Int, saveInfo: String?) {
        super.submitInfoFail(code, saveInfo)
        showTip("成功录入0人")
        Presenter.getTodayInputCount(mQrScanInfo.wageEnterpriseId ?: "")
        Presenter.getPrePeopleList(mQrScanInfo.wageEnterpriseId ?: "")

    }

    /**
     * Shows the server message, reloads the list and drops the failed batch from the payload.
     */
    override fun submitPreInfoFail(mess: String?) {
        ToastUtils.showToast(this, mess)
        Presenter.getPrePeopleList(mQrScanInfo.wageEnterpriseId ?: "")
        mQrScanInfo.idCardlist.clear()
    }

    /**
     * Sets the bottom button by list state. An empty list shows the no-data view and makes the
     * button start camera recognition. A non-empty list shows the rows with a "confirm entry (n)"
     * label, where n is list.size, and makes the button submit every row through setPram. The
     * click listener is reassigned on each load so it matches the latest list. In both cases the
     * list goes to the adapter at the end.
     */
    override fun getPrePeopleListSuccess(list: MutableList<InputPeoplePreInfo>) {
        if (list.isEmpty()) {
            llNodata.visibility = View.VISIBLE
            rv_num_input.visibility = View.GONE
            tvNumInputTip.visibility = View.VISIBLE
            tvNumInput.text = "身份证拍照识别"
            llLuru.setOnClickListener {
                mQrScanInfo.addType = "2"
                takePhoto(REQUEST_TAKE_PHOTO)
            }
        } else {
            for (idCardInfo in mQrScanInfo.idCardlist) {
                mInputPeoplePreAdapter.data.add(InputPeoplePreInfo().apply {
                    idCard = idCardInfo.idCard
                    age = idCardInfo.age
                    userName = idCardInfo.realName
                    preId = idCardInfo.preId
                    mobile = idCardInfo.mobile
                    nation = idCardInfo.nation
                    native = idCardInfo.native
                    informationStr = idCardInfo.informationStr
                })
            }


            llNodata.visibility = View.GONE
            rv_num_input.visibility = View.VISIBLE
            tvNumInputTip.visibility = View.GONE
            rv_num_input.adapter = mInputPeoplePreAdapter
            tvNumInput.text = "确认录入（${list.size}）"
            llLuru.setOnClickListener {
                setPram()
                Presenter.submitInfoQRCode(mQrScanInfo)
            }

        }
        mInputPeoplePreAdapter.setList(list)
    }

    /**
     * The badge shows how many entries came back, for example 5 entries show 5. The list is kept
     * for the today dialog.
     */
    override fun getTodayInputCountSuccess(todayInputCount: List<InputCountInfo>) {
        mInputCountInfo = todayInputCount.toMutableList()
        tvNum.text = "${todayInputCount.size}"
    }

    /**
     * Routes activity results. The batch photo and the manual-form photo both go to
     * doProcessTakePhoto with their own request code; that code travels through the token and
     * recognition requests to pick the branch in getIdCardInfoSuccess. Gallery picks become Files
     * and go to compression and upload. Results that are not RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            LogUtils.dTag("onActivityResult", mUri.toString())
            doProcessTakePhoto(Activity.RESULT_OK, mUri, REQUEST_TAKE_PHOTO)
        }

        if (requestCode == REQUEST_CODE_ID_CARD && resultCode == Activity.RESULT_OK) {

            // Matisse returns up to eight chosen paths. A null result skips the upload.
            val obtainPathResult = Matisse.obtainPathResult(data)
            if (obtainPathResult != null) {
                val files = mutableListOf<File>()
                for (s in obtainPathResult) {
                    files.add(File(s))
                }
                compressAndShowList(files)
            }
        }
        if (requestCode == REQUEST_TAKE_PHOTO_SD && resultCode == Activity.RESULT_OK) {
            LogUtils.dTag("onActivityResult", mUri.toString())
            doProcessTakePhoto(Activity.RESULT_OK, mUri, REQUEST_TAKE_PHOTO_SD)
        }

    }

    /**
     * Second step of camera recognition. With a token, the already compressed mFile is read,
     * Base64-encoded with the DEFAULT flags (which insert line breaks) and sent along with req
     * unchanged. A null token shows a failure tip.
     */
    override fun getIdCardTokenSuccess(token: BaiduAccessToken?, req: Int) {
        if (token != null) {
            Presenter.getIdCardInfo(String(Base64.encode(file2byte(mFile), Base64.DEFAULT), Charsets.UTF_8), token.access_token, req)
        } else {
            showTip("识别失败")
        }
    }

    /**
     * Final step of camera recognition. Each recognised card becomes an IdCardInfo. Cards reported
     * as non_idcard show a failure tip and remain in the mapped list with no fields set. For the
     * manual-form photo, only the first card fills the open form; otherwise the cards are
     * deduplicated and saved as pre-entries.
     */
    override fun getIdCardInfoSuccess(idCardInfo: IdCardInfov2, req: Int) {
        mQrScanInfo.idCardlist.clear()
        if (req == REQUEST_TAKE_PHOTO_SD) {
            var idCardInfoBeanList = idCardInfo.words_result.map {
                QrScanInfo.IdCardInfo().apply {
                    if (it.card_info.image_status != "non_idcard") {
                        flag = 1
                        realName = it.card_result?.姓名?.words
                        idCard = it.card_result?.公民身份号码?.words
                        nation = it.card_result?.民族?.words
                        address = it.card_result?.住址?.words
                        sex = it.card_result?.性别?.words
                        // Age uses only the birth year. The first four characters of the birth
                        // field are parsed as the year, and the current year minus that year is
                        // the age, ignoring month and day. A field of four characters or fewer
                        // leaves age unset.
                        val now = Calendar.getInstance().get(Calendar.YEAR)
                        if (!TextUtils.isEmpty(it.card_result?.出生?.words)) {
                            if ((it.card_result?.出生?.words?.length ?: 0) > 4) {
                                val year = it.card_result?.出生?.words?.substring(0, 4)?.toInt()
                                age = now - year!!
                            }

                        }
                    } else {
                        showTip("识别失败")
                    }
                }
            }
            // Only the first card is used, even when a photo shows several.
            if (idCardInfoBeanList.isNotEmpty()) {
                setSdContentView(idCardInfoBeanList[0].realName, idCardInfoBeanList[0].idCard, idCardInfoBeanList[0].nation, idCardInfoBeanList[0].sex)
            }
        } else {
            var idCardInfoBeanList = idCardInfo.words_result.map {
                QrScanInfo.IdCardInfo().apply {
                    if (it.card_info.image_status != "non_idcard") {
                        flag = 1
                        realName = it.card_result?.姓名?.words
                        idCard = it.card_result?.公民身份号码?.words
                        nation = it.card_result?.民族?.words
                        address = it.card_result?.住址?.words
                        sex = it.card_result?.性别?.words
                        val now = Calendar.getInstance().get(Calendar.YEAR)
                        if (!TextUtils.isEmpty(it.card_result?.出生?.words)) {
                            if ((it.card_result?.出生?.words?.length ?: 0) > 4) {
                                val year = it.card_result?.出生?.words?.substring(0, 4)?.toInt()
                                age = now - year!!
                            }

                        }
                    } else {
                        showTip("识别失败")
                    }
                }
            }

            // When there are no pre-entry rows, a card is silently skipped if its idCard is
            // already in this batch. When rows exist, a card is compared only with those rows and
            // a blank idCard is rejected too, and any such skip raises the filtered-duplicates
            // tip.
            var isRepeat = false
            for (idCardInfo in idCardInfoBeanList) {
                if (mInputPeoplePreAdapter.data.size == 0) {
                    if (mQrScanInfo.idCardlist.find { it.idCard == idCardInfo.idCard } == null) {
                        mQrScanInfo.idCardlist.add(idCardInfo)
                    }
                } else {
                    if (mInputPeoplePreAdapter.data.find {
                                it.idCard == idCardInfo.idCard
                            } == null && !TextUtils.isEmpty(idCardInfo.idCard)) {
                        mQrScanInfo.idCardlist.add(idCardInfo)
                    } else {
                        isRepeat = true
                    }
                }
            }
            if (isRepeat) {
                com.blankj.utilcode.util.ToastUtils.showShort("已为您过滤重复人员")
            }
            // The count is the batch size after filtering: for example, 3 cards with one already
            // listed give 2.
            com.blankj.utilcode.util.ToastUtils.showShort("成功识别${mQrScanInfo.idCardlist.size}身份证")
            Presenter.submitPreInfo(mQrScanInfo)
        }
    }

    /**
     * First step of camera recognition. It compresses mFile with Luban into the cache directory,
     * then requests a token carrying req. uri is only checked for null; the image itself comes
     * from mFile.
     */
    private fun doProcessTakePhoto(resultCode: Int, uri: Uri?, req: Int) {
        if (resultCode == Activity.RESULT_OK && uri != null) {
            Luban.with(this)
                    .load(mFile)
                    .ignoreBy(100)
                    .setTargetDir(cacheDir.absolutePath)
                    .filter { path ->
                        !(TextUtils.isEmpty(path) || path.toLowerCase(Locale.ENGLISH).endsWith(".gif"))
                    }
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                        }

                        override
                        fun onSuccess(file: File) {
                            // mFile must be replaced before the token request, because
                            // getIdCardTokenSuccess encodes whatever mFile holds when the token
                            // returns.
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
     * Copies every form choice into the payload and rebuilds idCardlist from all pre-entry rows,
     * so it has to run right before a final submitInfoQRCode. Choices that were never made become
     * null fields.
     */
    private fun setPram() {
        mQrScanInfo.wageEnterpriseId = mChooseRoleYgdw?.id
        mQrScanInfo.recruitId = mChooseRoleZpry?.id

        /**
         * 未选择供应商且tv不为空
         */
        if (mChooseRoleGys == null && !TextUtils.isEmpty(tvGys.text)) {
            // Typed text with no dropdown choice is sent as a free-text supplier name; supplierId
            // is not touched in this branch.
            mQrScanInfo.supplierName = tvGys.text.toString()

        } else {
            // For example: with "A" chosen and the text still "A", A's id and name are sent. With
            // "A" chosen but the text edited to "AB", the name "AB" is sent, the id is null and
            // the stale choice is cleared. With empty text, both id and name are null.
            if (mChooseRoleGys != null && !TextUtils.isEmpty(tvGys.text)) {
                if (mChooseRoleGys!!.title == tvGys.text.toString()) {
                    mQrScanInfo.supplierId = (mChooseRoleGys?.id)
                    mQrScanInfo.supplierName = (mChooseRoleGys?.title)
                } else {
                    mQrScanInfo.supplierName = tvGys.text.toString()
                    mQrScanInfo.supplierId = (null)
                    mChooseRoleGys = null
                }
            } else {
                mQrScanInfo.supplierId = (null)
                mQrScanInfo.supplierName = (null)
            }

        }


        mQrScanInfo.sourceName = (mSource?.text)
        mQrScanInfo.source = (mSource?.id)
        mQrScanInfo.status = (mRzState)
        mQrScanInfo.workType = (mYgfs.id)
        mQrScanInfo.workTypeName = (mYgfs.text)
        mQrScanInfo.recruit = (mChooseRoleZpry?.title)
        mQrScanInfo.recruitId = (mChooseRoleZpry?.id)
        // The recruiter's id and title are written to both the recruit and the recruiters field
        // pairs.
        mQrScanInfo.recruitersId = (mChooseRoleZpry?.id)
        mQrScanInfo.recruiters = (mChooseRoleZpry?.title)
        mQrScanInfo.employingUnit = (mChooseRoleYgdw?.title)
        mQrScanInfo.entryTime = (tvRzDate.text.toString())
        mQrScanInfo.entryDate = (tvRzDate.text.toString())
        mQrScanInfo.remark = (tvRemark.text.toString())
        // The batch is replaced by one entry per adapter row, including any edited fields. A
        // missing mobile or informationStr becomes an empty string.
        mQrScanInfo.idCardlist.clear()
        for (inputPeoplePreInfo in mInputPeoplePreAdapter.data) {
            mQrScanInfo.idCardlist.add(QrScanInfo.IdCardInfo().also {
                it.idCard = inputPeoplePreInfo.idCard
                it.sex = (inputPeoplePreInfo.sex)
                it.addType = (inputPeoplePreInfo.addType)
                it.mobile = inputPeoplePreInfo.mobile ?: ""
                it.nation = inputPeoplePreInfo.nation
                it.preId = inputPeoplePreInfo.preId
                it.informationStr = inputPeoplePreInfo.informationStr ?: ""
                it.age = inputPeoplePreInfo.age
                it.realName = inputPeoplePreInfo.userName

            })
        }
    }

    /**
     * Views of the most recently opened manual or edit form. They are kept so that the camera
     * result, manually and resetContentView can reach the fields later. Each editOrSd call
     * replaces them, and they stay set after the dialog closes.
     */
    private var mContentView: View? = null

    /**
     * Opens the form as a bottom sheet. Given a row, it edits that pre-entry; given null, it is
     * the manual-entry form with a camera shortcut. Both modes check for a name, an 18-digit ID
     * and, only if filled in, a valid mobile number before saving.
     */
    private fun editOrSd(inputPeoplePreInfo: InputPeoplePreInfo?) {
        // Drops an inserted chunk that equals a single space; any other text goes on to the next
        // filter.
        val filter = InputFilter { source, _, _, _, _, _ ->

            if (source == " ") "" else null
        }
        mContentView = layoutInflater.inflate(R.layout.input_people_edit_sd, null, false)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        mContentView?.run {
            // Name, contact and bank fields accept only Latin letters and CJK ideographs, and
            // nation accepts only ideographs. The space filter runs first.
            this.findViewById<EditText>(R.id.etName).filters = (arrayOf(filter, getInputFilter("[a-zA-Z|\u4E00-\u9FA5]+")))
            this.findViewById<EditText>(R.id.inNation).filters = (arrayOf(filter, getInputFilter("[\u4E00-\u9FA5]+"))) //输入只能汉字

            this.findViewById<EditText>(R.id.inContact).filters = (arrayOf(filter, getInputFilter("[a-zA-Z|\u4E00-\u9FA5]+")))
            this.findViewById<EditText>(R.id.tvBank).filters = (arrayOf(filter, getInputFilter("[a-zA-Z|\u4E00-\u9FA5]+")))
            if (inputPeoplePreInfo != null) {
                findViewById<TextView>(R.id.tvTitle).text = "编辑信息"
                findViewById<EditText>(R.id.etName).setText(inputPeoplePreInfo.userName)
                findViewById<EditText>(R.id.inid).setText(inputPeoplePreInfo.idCard)
                findViewById<EditText>(R.id.inphone).setText(inputPeoplePreInfo.mobile)
                findViewById<EditText>(R.id.inNation).setText(inputPeoplePreInfo.nation)
                findViewById<EditText>(R.id.inContact).setText(inputPeoplePreInfo.urgentContacts)
                findViewById<EditText>(R.id.inContactPhone).setText(inputPeoplePreInfo.urgentMobile)
                findViewById<EditText>(R.id.tvBank).setText(inputPeoplePreInfo.bankName)
                findViewById<EditText>(R.id.inBankNo).setText(inputPeoplePreInfo.bankCard)
                // In edit mode, cancel only closes the sheet.
                this.findViewById<CommonShapeButton>(R.id.csbCancel).setOnClickListener {
                    dialog.dismiss()
                }
            } else {
                // Manual mode relabels the buttons. Cancel becomes "entry done", which validates,
                // saves and closes; save becomes "save and enter next", which saves and keeps the
                // form open.
                findViewById<TextView>(R.id.tvTitle).text = "手动录入"
                findViewById<CommonShapeButton>(R.id.csbCancel).text = "录入完成"
                findViewById<CommonShapeButton>(R.id.csbSave).text = "保存并录入下一个"
                // The camera icon recognises a card photo and, through getIdCardInfoSuccess, fills
                // this form.
                findViewById<ImageView>(R.id.ivCammer).setOnClickListener {

                    takePhoto(REQUEST_TAKE_PHOTO_SD)
                }
                this.findViewById<CommonShapeButton>(R.id.csbCancel).setOnClickListener {
                    if (TextUtils.isEmpty(this.findViewById<EditText>(R.id.etName).text)) {
                        showTip("请填写姓名")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(this.findViewById<EditText>(R.id.inid).text)) {
                        showTip("请填写身份证")
                        return@setOnClickListener
                    }
                    if (!RegexUtils.isIDCard18(this.findViewById<EditText>(R.id.inid).text)) {
                        showTip("请填写正确身份证")
                        return@setOnClickListener
                    }
                    // An empty mobile is allowed; a non-empty one must pass the simple mobile
                    // check.
                    if (!TextUtils.isEmpty(this.findViewById<EditText>(R.id.inphone).text) && !RegexUtils.isMobileSimple(this.findViewById<EditText>(R.id.inphone).text)) {
                        showTip("请填写正确手机号")
                        return@setOnClickListener
                    }
                    manually()
                    dialog.dismiss()
                }
            }
            this.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                dialog.dismiss()
            }
            // Save runs the same four checks as the manual-mode finish button.
            this@run.findViewById<CommonShapeButton>(R.id.csbSave).setOnClickListener {
                if (TextUtils.isEmpty(this.findViewById<EditText>(R.id.etName).text)) {
                    showTip("请填写姓名")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(this.findViewById<EditText>(R.id.inid).text)) {
                    showTip("请填写身份证")
                    return@setOnClickListener
                }
                if (!RegexUtils.isIDCard18(this.findViewById<EditText>(R.id.inid).text)) {
                    showTip("请填写正确身份证")
                    return@setOnClickListener
                }
                if (!TextUtils.isEmpty(this.findViewById<EditText>(R.id.inphone).text) && !RegexUtils.isMobileSimple(this.findViewById<EditText>(R.id.inphone).text)) {
                    showTip("请填写正确手机号")
                    return@setOnClickListener
                }
                // Edit mode changes the adapter's row in place and sends it, and the list is
                // reloaded once the save succeeds. Manual mode submits and leaves the dialog open
                // for the next person.
                if (inputPeoplePreInfo != null) {
                    inputPeoplePreInfo.userName = this.findViewById<EditText>(R.id.etName).text.toString()
                    inputPeoplePreInfo.idCard = this.findViewById<EditText>(R.id.inid).text.toString()
                    inputPeoplePreInfo.mobile = this.findViewById<EditText>(R.id.inphone).text.toString()
                    inputPeoplePreInfo.nation = this.findViewById<EditText>(R.id.inNation).text.toString()
                    inputPeoplePreInfo.urgentContacts = this.findViewById<EditText>(R.id.inContact).text.toString()
                    inputPeoplePreInfo.urgentMobile = this.findViewById<EditText>(R.id.inContactPhone).text.toString()
                    inputPeoplePreInfo.bankName = this.findViewById<EditText>(R.id.tvBank).text.toString()
                    inputPeoplePreInfo.bankCard = this.findViewById<EditText>(R.id.inBankNo).text.toString()
                    Presenter.saveEmployeePreEntryInfo(inputPeoplePreInfo)
                    dialog.dismiss()
                } else {
                    manually()

                }

            }
        }




        // Same sheet setup as the report dialog: the behavior is adjusted after setContentView
        // gives the view its parent.
        dialog.setContentView(mContentView!!)
        val from = BottomSheetBehavior.from(mContentView!!.parent as View)
        from.isHideable = true
        from.peekHeight = (ScreenUtils.getScreenHeight() * .4).toInt()
        dialog.show()
    }

    /**
     * Submits the manual form as a one-person batch. The card fields go into an IdCardInfo, while
     * contact and bank fields go onto the payload itself. If a pre-entry row already has the same
     * idCard, it shows a tip and submits nothing. It does nothing when no form was ever opened.
     */
    private fun manually() {
        if (mContentView != null) {
            mQrScanInfo.idCardlist.clear()
            var flag = false
            val idCardInfo = QrScanInfo.IdCardInfo().apply {
                realName = mContentView!!.findViewById<EditText>(R.id.etName).text.toString()
                idCard = mContentView!!.findViewById<EditText>(R.id.inid).text.toString()
                mobile = mContentView!!.findViewById<EditText>(R.id.inphone).text.toString()
                nation = mContentView!!.findViewById<EditText>(R.id.inNation).text.toString()
                sex = mContentView!!.findViewById<TextView>(R.id.tvSex).text.toString()
            }
            // The emergency contact and mobile are written under two field names on the payload,
            // and also onto the card entry.
            mQrScanInfo.mobile = (mContentView!!.findViewById<EditText>(R.id.inphone).text.toString())
            mQrScanInfo.emergencyContact = (mContentView!!.findViewById<EditText>(R.id.inContact).text.toString())
            mQrScanInfo.emergencyContactMobile = (mContentView!!.findViewById<EditText>(R.id.inContactPhone).text.toString())

            mQrScanInfo.bankName = (mContentView!!.findViewById<EditText>(R.id.tvBank).text.toString())
            mQrScanInfo.bankCardNo = (mContentView!!.findViewById<EditText>(R.id.inBankNo).text.toString())
            mQrScanInfo.urgentContacts = (mContentView!!.findViewById<EditText>(R.id.inContact).text.toString())
            mQrScanInfo.urgentMobile = (mContentView!!.findViewById<EditText>(R.id.inContactPhone).text.toString())
            idCardInfo.urgentContacts = (mContentView!!.findViewById<EditText>(R.id.inContact).text.toString())
            idCardInfo.urgentMobile = (mContentView!!.findViewById<EditText>(R.id.inContactPhone).text.toString())
            // With no rows there is nothing to clash with, so the entry is always added.
            if (mInputPeoplePreAdapter.data.size == 0) {
                mQrScanInfo.idCardlist.add(idCardInfo)
            } else {
                if (mInputPeoplePreAdapter.data.find {
                            it.idCard == idCardInfo.idCard
                        } == null) {
                    mQrScanInfo.idCardlist.add(idCardInfo)
                } else {
                    flag = true
                }
            }
            if (flag) {
                showTip("已存在该人员")
                return
            }
            Presenter.submitPreInfo(mQrScanInfo)

        }
    }

    /**
     * Rows for the today dialog. Status "1" is drawn orange and every other status green, with
     * currStatusStr as the label. The given list is copied into a new mutable list.
     */
    class PeopleAdapter(mtData: List<InputCountInfo>) : BaseQuickAdapter<InputCountInfo, BaseViewHolder>(
            R.layout.today_input_people_item, mtData.toMutableList()
    ) {
        override fun convert(helper: BaseViewHolder, item: InputCountInfo) {
            helper.itemView.run {
                findViewById<TextView>(R.id.tvInputName).text = item.userName
                findViewById<TextView>(R.id.idInputCard).text = item.idCard
                if (item.currStatus == "1") {
                    findViewById<TextView>(R.id.tvState).setTextColor(Color.parseColor("#FF730F"))
                } else {
                    findViewById<TextView>(R.id.tvState).setTextColor(Color.parseColor("#2BBB9A"))

                }
                findViewById<TextView>(R.id.tvState).text = item.currStatusStr
            }
        }


    }


    /**
     * Fills the open form from a recognised card; it does nothing if no form has been opened yet.
     */
    private fun setSdContentView(realName: String?, idCard: String?, nation: String?, sex: String?) {
        mContentView?.run {
            this.findViewById<EditText>(R.id.etName).setText(realName)
            this.findViewById<EditText>(R.id.inid).setText(idCard)
            this.findViewById<EditText>(R.id.inNation).setText(nation)
            this.findViewById<TextView>(R.id.tvSex).setText(sex)
        }

    }

    /**
     * Builds a filter that drops any inserted chunk not wholly matching regStr; returning null
     * keeps the input. With a letters-only pattern, typing "ab" passes and pasting "a1" is dropped
     * whole. A deletion arrives as an empty source, fails the match and returns an empty
     * replacement, so the deletion still happens. The pattern is compiled on every edit.
     */
    private fun getInputFilter(regStr: String): InputFilter {
        val inputFilter = InputFilter { source, _, _, _, _, _ ->
            val pattern = Pattern.compile(regStr)
            val matcher = pattern.matcher(source.toString()) //source.toString()即为输入的字符串
            if (!matcher.matches()) {
                return@InputFilter ""
            }
            return@InputFilter null
        }
        return inputFilter
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. A missing or unreadable file prints
     * the stack trace and returns null.
     */
    fun file2byte(tradeFile: File?): ByteArray? {
        val buffer: ByteArray?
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
            return buffer
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Lists today's entries in a bottom sheet with the count in the title. It is opened only when
     * that list is non-empty.
     */
    private fun showInputDialog() {
        val inflate = layoutInflater.inflate(R.layout.today_input_list_diaolg, null, false)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        inflate?.run {
            findViewById<RecyclerView>(R.id.rvPeople).addItemDecoration(SpacesItemDecoration(1))
            findViewById<RecyclerView>(R.id.rvPeople).adapter = PeopleAdapter(mInputCountInfo ?: mutableListOf())
            findViewById<TextView>(R.id.tvBbTitle).text = "今日录入${mInputCountInfo?.size}"
            inflate.findViewById<ImageView>(R.id.ivBbClose).setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.setContentView(inflate!!)
        val from = BottomSheetBehavior.from((inflate.parent as View))
        from.isHideable = true
        from.peekHeight = (ScreenUtils.getScreenHeight() * .4).toInt()
        dialog.show()

    }


    /**
     * Clears every field of the last opened form so "save and enter next" starts blank, then shows
     * the success tip. Without a form, neither happens.
     */
    private fun resetContentView() {
        mContentView?.let {
            it.findViewById<EditText>(R.id.etName).setText(null)
            it.findViewById<EditText>(R.id.inid).setText(null)
            it.findViewById<EditText>(R.id.inphone).setText(null)
            it.findViewById<EditText>(R.id.inNation).setText(null)
            it.findViewById<EditText>(R.id.inContact).setText(null)
            it.findViewById<EditText>(R.id.inContactPhone).setText(null)
            it.findViewById<EditText>(R.id.tvBank).setText(null)
            it.findViewById<EditText>(R.id.inBankNo).setText(null)
            it.findViewById<TextView>(R.id.tvSex).setText(null)
            showTip("录入成功")
        }
    }

    /**
     * Opens the gallery for up to eight ID images. count is the number of granted results, so it
     * goes ahead when at least two of the three requested permissions are granted.
     */
    private fun openMatisseImpl() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions(this).requestEach(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).filter { permission -> permission.granted }.count().subscribe { count ->
                if (count < 2) {
                    ToastUtils.showToast(this, "权限请求失败")
                } else {
                    Matisse.from(this).choose(MimeType.ofImage()).countable(true).theme(R.style.Matisse_Dracula).captureStrategy(CaptureStrategy(true, "com.gb.gongwuyuanqiyeduan.provider")).maxSelectable(8).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).imageEngine(MyGlideEngine()).forResult(REQUEST_CODE_ID_CARD)
                }
            }
        }

    }

    /**
     * Running tag for upload beans, never reset, so each picked file gets its own number: a first
     * batch of three takes 1000 to 1002, and the next starts at 1003.
     */
    private var mFlag = 1000

    /**
     * Compresses the picked images and uploads them as one list. A file that fails to compress is
     * silently left out. No scheduler is given, so the chain runs on the calling thread.
     */
    private fun compressAndShowList(file: List<File>) {

        Observable.create<List<File>> { emitter ->
            emitter.onNext(file)
            emitter.onComplete()
        }.map {
            val list = mutableListOf<SubmitFileBean>()
            for (f in it) {
                val bean = SubmitFileBean()
                bean.bottom = false
                bean.flag = mFlag++
                try {

                    bean.file = CompressHelper.getDefault(applicationContext).compressToFile(f)
                    list.add(bean)
                } catch (e: Exception) {
                }
            }
            list
        }.subscribe { data ->
            Presenter.uploadIdCardList(0, data)
        }

    }

    /**
     * Result of gallery recognition. With no cards it shows a failure tip and stops; otherwise
     * cards are mapped like camera results, deduplicated and saved as pre-entries.
     */
    override fun uploadIdCardListSuccess(data: GwyIdCardInfo) {
        mQrScanInfo.idCardlist.clear()
        if (data.idCard.isEmpty()) {
            showTip("识别失败")
            return
        }
        var idCardInfoBeanList = data.idCard.map {
            QrScanInfo.IdCardInfo().apply {
                realName = it.realName
                idCard = it.idCard
                nation = it.national
                address = it.address
                sex = it.sex
                val now = Calendar.getInstance().get(Calendar.YEAR)
                if (!TextUtils.isEmpty(it.born) && it.born.length > 4) {
                    val year = it.born?.substring(0, 4)?.toInt()
                    age = now - year!!

                }
            }
        }

        // Same deduplication as camera batches, except that blank idCards are not rejected when
        // rows exist.
        var isRepeat = false
        for (idCardInfo in idCardInfoBeanList) {
            if (mInputPeoplePreAdapter.data.size == 0) {
                if (mQrScanInfo.idCardlist.find { it.idCard == idCardInfo.idCard } == null) {
                    mQrScanInfo.idCardlist.add(idCardInfo)
                }
            } else {
                if (mInputPeoplePreAdapter.data.find {
                            it.idCard == idCardInfo.idCard
                        } == null) {
                    mQrScanInfo.idCardlist.add(idCardInfo)
                } else {
                    isRepeat = true
                }
            }
        }
        if (isRepeat) {
            showTip("已为您过滤重复人员")
        }
        com.blankj.utilcode.util.ToastUtils.showShort("成功识别${mQrScanInfo.idCardlist.size}身份证")
        Presenter.submitPreInfo(mQrScanInfo)
    }

    override fun getIdCardInfoFail() {
    }

    /**
     * Edits and deletions both reload the list, so the adapter reflects the server's data.
     */
    override fun saveEmployeePreEntryInfoSuccess(mess: String?) {
        Presenter.getPrePeopleList(mQrScanInfo.wageEnterpriseId ?: "")
    }

    override fun deletePrePeopleSuccess(mess: String?) {
        Presenter.getPrePeopleList(mQrScanInfo.wageEnterpriseId ?: "")
    }

    override fun getLayoutId(): Int = R.layout.people_input_activity_v2
}
