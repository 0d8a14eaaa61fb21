/*
 * Collects optional partner details for a registration record passed in the launching intent, then
 * asks the presenter to verify that record. The partner-level list is fetched through the
 * presenter on first use and cached for later taps. The contract image goes through a chain:
 * Matisse picks it, Luban compresses it into the cache directory, a Qiniu token is requested, and
 * the file is uploaded, with the resulting key stored as the contract URL. A partner submission
 * only passes once that upload has reported success. On success the review screen opens and both
 * this screen and EnterpriseAuthActivity are finished.
 */
package com.gb.meltetia.modules.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myMechanism.UserPartnerLevelInfo
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.general.qiniu.QiniuTokenContact
import com.gb.meltetia.general.qiniu.QiniuTokenPresenter
import com.gb.meltetia.general.qiniu.TokenType
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import kotlinx.android.synthetic.main.register_partner_auth_activity.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

/**
 * Request code that ties the Matisse result in onActivityResult back to the contract picker.
 */
const val REQUEST_CODE_COOPERATION_CONTRACT = 0x01

class PartnerAuthActivity : BaseActivity<PartnerAuthContact.Presenter>(), PartnerAuthContact.View, QiniuTokenContact.View {

    /**
     * Read from the "data" extra that start() puts in. Confirm dereferences it with !!, so the
     * screen must be launched with a record.
     */
    private var mCurRegisterInfo: RegisterPostInfo? = null
    /**
     * Stays null until the first successful fetch, and getPartnerLevelListSuccess uses that null
     * to decide whether to open the picker.
     */
    private var mPartnerList: List<UserPartnerLevelInfo>? = null

    /**
     * Holds the compressed image between Luban's success and the token reply, because the token
     * callback receives only the token.
     */
    private var mUploadFile: File? = null
    /**
     * Qiniu key of the uploaded contract. It stays empty until an upload reports OK, and confirm
     * rejects partner submissions while it is empty.
     */
    private var mTargetSaveUrl: String = ""
    private val mUploadManager: UploadManager by lazy {
        UploadManager()
    }

    override fun createPresenter(): PartnerAuthContact.Presenter {
        return PartnerAuthPresenter(this, this)
    }

    /**
     * Id of the picked level, set only by the picker. Empty means no level has been chosen.
     */
    private var mPartnerLevel: String = ""

    override fun init(savedInstanceState: Bundle?) {
        mCurRegisterInfo = intent.getParcelableExtra("data")
        // Unchecking only hides the fields and keeps what was entered, since confirm ignores them
        // when the box is unchecked.
        cb_is_partner.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ll_content.visibility = View.VISIBLE
            } else {
                ll_content.visibility = View.INVISIBLE
            }
        }
        // The first tap fetches the list and the success callback opens the picker. Later taps
        // reuse the cache.
        iiv_level.setOnForegroundForClickListener {
            KeyboardUtils.hideSoftInput(this)
            if (mPartnerList.isNullOrEmpty()) {
                Presenter.getPartnerLevelList()
            } else {
                showPicker(mPartnerList!!)
            }
        }
        riv_agreement.setOnClickListener {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(MyGlideEngine())
                    .forResult(REQUEST_CODE_COOPERATION_CONTRACT)
        }
        // When the box is checked, this checks level, name and upload in that order, stops at the
        // first missing one with a tip, then copies the values onto the record. When it is
        // unchecked, the record is submitted without touching its partner fields.
        tv_confirm.setOnClickListener {
            if (cb_is_partner.isChecked) {
                if (mPartnerLevel.isEmpty()) {
                    showTip("请选择等级")
                    return@setOnClickListener
                }
                if (iiv_partner_name.getContent().isEmpty()) {
                    showTip("请输入合伙人代表名字")
                    return@setOnClickListener
                }
                if (mTargetSaveUrl.isEmpty()) {
                    showTip("请上传合作合同")
                    return@setOnClickListener
                }
                mCurRegisterInfo!!.isPartner = true
                mCurRegisterInfo!!.partnerLevel = mPartnerLevel
                mCurRegisterInfo!!.partnetAgent = iiv_partner_name.getContent()
                mCurRegisterInfo!!.cooperateImg = mTargetSaveUrl
                Presenter.verifyOrgInfo(mCurRegisterInfo!!)
            } else {
                Presenter.verifyOrgInfo(mCurRegisterInfo!!)
            }
        }
    }

    override fun verifyOrgSuccess() {
        AccountReviewActivity.start(this)
        finish()
        ActivityUtils.finishActivity(EnterpriseAuthActivity::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.register_partner_auth_activity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_COOPERATION_CONTRACT && resultCode == Activity.RESULT_OK) {
            val mSelected = Matisse.obtainResult(data)
            if (mSelected != null && mSelected.size > 0) {
                // Only the first URI is used, which matches maxSelectable(1).
                val file = UriUtils.uri2File(mSelected[0])
                Luban.with(this@PartnerAuthActivity)
                        .load(file)
                        .ignoreBy(100)
                        .setTargetDir(cacheDir.absolutePath)
                        .filter {
                            // Empty paths and GIFs fail this filter, so Luban does not compress
                            // them.
                            !(TextUtils.isEmpty(it) || it.toLowerCase(Locale.ENGLISH).endsWith(".gif"))
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                showLoadingDialog("")
                            }

                            // Stores the file before requesting the token, because
                            // getQiniuTokenSuccess reads mUploadFile to continue the upload.
                            override fun onSuccess(file: File) {
                                dismissLoadingDialog()
                                mUploadFile = file
                                QiniuTokenPresenter(this@PartnerAuthActivity, this@PartnerAuthActivity)
                                        .getQiniuToken(TokenType.IMAGE)
                            }

                            override fun onError(e: Throwable) {
                                dismissLoadingDialog()
                                showTip("图片处理失败，请重新选择")
                            }
                        }).launch()
            }
        }
    }

    override fun getQiniuTokenSuccess(token: String) {
        uploadImage(mUploadFile, token)
    }

    /**
     * Does nothing if the file or token is missing. Each upload gets a timestamped key. On OK the
     * preview shows the local file and the key is stored. On failure the previous key is kept.
     */
    private fun uploadImage(file: File?, qiniuToken: String?) {
        if (file != null && !qiniuToken.isNullOrEmpty()) {
            mUploadManager.put(file, "org_cooperation_contract_" + System.currentTimeMillis() + ".jpg", qiniuToken, { key, info, response ->
                if (info!!.isOK) {
                    riv_agreement.setImageURI(UriUtils.file2Uri(file))
                    mTargetSaveUrl = key
                    LogUtils.i("qiniu", "Upload Success，current the target path is :$key")
                } else {
                    showTip("上传失败，请重新上传")
                }
            }, UploadOptions(null, null, false, object : UpProgressHandler {
                override fun progress(key: String?, percent: Double) {
                    LogUtils.i("qiniu", "Upload progress，current is $percent")
                }
            }, null))
        }
    }

    private fun showPicker(list: List<UserPartnerLevelInfo>) {
        val pickerManager = ListPickerManagerV4<UserPartnerLevelInfo>(this).build()
        // The displayed text is passed wrapped as the current item. A selection stores the id for
        // submission and the text for display.
        pickerManager.show(list, UserPartnerLevelInfo(iiv_level.getContent())).setOnItemSelectedListener { item, position ->
            item as UserPartnerLevelInfo
            mPartnerLevel = item.id
            iiv_level.setText(item.text)
        }
    }

    override fun getPartnerLevelListSuccess(list: List<UserPartnerLevelInfo>) {
        // Opens the picker only on the first load, because later taps open it directly from the
        // cache.
        if (mPartnerList == null) {
            showPicker(list)
        }
        mPartnerList = list
    }

    companion object {
        @JvmStatic
        fun start(context: Context, data: RegisterPostInfo) {
            val intent = Intent(context, PartnerAuthActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }
}
