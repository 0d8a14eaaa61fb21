/*
 * Shows one human resource posting with its supplier, and lets enterprise accounts cooperate with
 * or call that supplier. init reads the two ids that start put in the intent and fires two
 * independent presenter requests. getDetailsSuccess fills the posting rows, while
 * getSupplierInfoSuccess fills the supplier rows and wires the buttons. Confirming cooperation
 * calls the presenter, and cooperationSuccess reloads both parts. Calling first binds the user's
 * login mobile to the supplier mobile through axAutoBind, then axAutoBindSuccess dials the number
 * that binding returns.
 */
package com.gb.meltetia.modules.main.humanResources.details

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.MobileUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.LeftRightTextView
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 人力资源详情界面
 */
class HumanResourcesDetailsActivity : BaseActivity<HumanResourcesDetailsContact.Presenter>(),
    HumanResourcesDetailsContact.View {

    /**
     * Supplier enterprise id from the launching intent; set once in init and reused for the
     * supplier info request, for cooperation and for the reload after it.
     */
    private var mEnterpriseId = ""

    override fun createPresenter(): HumanResourcesDetailsContact.Presenter {
        return HumanResourcesDetailsPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mEnterpriseId = intent.getStringExtra("enterpriseId")
        // The two requests do not depend on each other; their answers are handled separately by
        // getDetailsSuccess and getSupplierInfoSuccess, each filling its own part of the screen.
        getDetails()
        Presenter.getSupplierInfo(mEnterpriseId)
    }

    private fun getDetails() {
        // Reads the posting id from the intent on every call, so the reload after cooperation asks
        // for the same posting.
        Presenter.getDetails(intent.getStringExtra("id"))
    }

    override fun getDetailsSuccess(data: HumanResource?) {
        data?.run {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<LeftRightTextView>(R.id.lrtvCount).setContent("${humanNumber}人")
            // For ageStart 18 and ageEnd 35 this shows 18岁-35岁.
            findViewById<LeftRightTextView>(R.id.lrtvAgeRange).setContent("$ageStart" + "岁-$ageEnd" + "岁")
            // The people province and city feed the lrtvDeadLine row below, while lrtvCity shows
            // provinceName; an empty address falls back to 不限.
            val address = AddressUtils.convertDefault(peopleProvinceName, peopleCityName,"")
            findViewById<LeftRightTextView>(R.id.lrtvCity).setContent(if (provinceName.isNullOrEmpty()) "不限" else provinceName)
            findViewById<LeftRightTextView>(R.id.lrtvIntentionJob).setContent(if (jobTypeName.isNullOrEmpty()) "不限" else jobTypeName)
            findViewById<LeftRightTextView>(R.id.lrtvDeadLine).setContent(address.ifEmpty { "不限" })
            findViewById<TextView>(R.id.etRemark).text = if (remark.isNullOrEmpty()) "无" else remark

            findViewById<RoundedImageView>(R.id.ivHead).apply {
                GlideUtils.loadEnterpriseLogo(this@HumanResourcesDetailsActivity,enterpriseLogo, this)
            }
        }
    }

    override fun getSupplierInfoSuccess(data: HumanResourceSupplierInfo?) {
        data?.run {
            // The share action is bound only once supplier info arrives, and it receives that same
            // info object.
            findViewById<TitleBar>(R.id.titleBar).setOnIvRightClickListener { share(this) }

            findViewById<LeftRightTextView>(R.id.lrtvSex).setContent(sex)
            findViewById<LeftRightTextView>(R.id.lrtvMobile).setContent(mobileText)
            findViewById<LeftRightTextView>(R.id.lrtvIdCard).setContent(idcard)
            findViewById<TextView>(R.id.lrtvRealName).text = realName

            // Both branches set enabled, text and colour because this method runs again after
            // cooperation and must overwrite the earlier state; a disabled button ignores a click
            // listener left from an earlier run.
            if(isCooperation){
                findViewById<TextView>(R.id.tvCooperate).isEnabled = false
                findViewById<TextView>(R.id.tvCooperate).text = "合作中"
                findViewById<TextView>(R.id.tvCooperate).setBackgroundColor(Color.parseColor("#C9C9C9"))
            }else{
                findViewById<TextView>(R.id.tvCooperate).isEnabled = true
                findViewById<TextView>(R.id.tvCooperate).text = "我要合作"
                findViewById<TextView>(R.id.tvCooperate).setBackgroundColor(Color.parseColor("#FF730F"))
                findViewById<TextView>(R.id.tvCooperate).setOnClickListener {
                    TipConfirmDialog(this@HumanResourcesDetailsActivity)
                        .setTitle("温馨提示")
                        .setDialogMessage("您确认要与该供应商合作吗？")
                        .setConfirmText("确认")
                        .showCancelButton(true)
                        .setOnConfirmListener {
                            Presenter.cooperation(mEnterpriseId)
                        }.build().showDialog()
                }
            }

            // The contact flow confirms the formatted mobile, opens the call popup, binds numbers
            // via axAutoBind, then dials in axAutoBindSuccess, so the number dialed is the one the
            // binding returns, not mobile itself.
            findViewById<TextView>(R.id.tvContact).setOnClickListener {
                TipConfirmDialog(this@HumanResourcesDetailsActivity)
                    .setTitle("联系供应商")
                    .setDialogMessage(SpanUtils().append(MobileUtils.convertMobileWithLine(mobile))
                        .setForegroundColor(Color.parseColor("#FF730F")).create())
                    .showCancelButton(true)
                    .setConfirmText("呼叫")
                    .setOnConfirmListener{
                        XPopup.Builder(this@HumanResourcesDetailsActivity).asCustom(PostOrderCallPopup(this@HumanResourcesDetailsActivity){
                            // With a null mobile the popup callback does nothing, so no binding or
                            // call happens.
                            mobile?.let {
                                Presenter.axAutoBind(UserInfoManager.getLoginMobile(), mobile)
                            }
                        }).show() as PostOrderCallPopup
                    }.build().showDialog()
            }
        }
        // Runs even when data is null, so the llAction bar is shown only for ENTERPRISE accounts
        // whatever the supplier result.
        if (UserInfoManager.getLoginInfo().openAccountType == AccountType.ENTERPRISE) {
            findViewById<LinearLayout>(R.id.llAction).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llAction).visibility = View.GONE
        }
    }

    override fun cooperationSuccess(message: String?) {
        // Reloading both parts lets the cooperate button pick up the new isCooperation value.
        showTip(message)
        getDetails()
        Presenter.getSupplierInfo(mEnterpriseId)
    }

    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        // PhoneUtils.dial opens the dialer with this number filled in.
        PhoneUtils.dial(data.number)
    }

    private fun share(data: HumanResourceSupplierInfo) {

    }

    override fun getLayoutId() = R.layout.human_resource_details_activity

    companion object {
        @JvmStatic
        fun start(context: Context,id:String,enterpriseId:String){
            val starter = Intent(context,HumanResourcesDetailsActivity::class.java)
            starter.putExtra("id",id)
            starter.putExtra("enterpriseId",enterpriseId)
            context.startActivity(starter)
        }
    }
}
