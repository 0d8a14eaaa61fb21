/*
 * Lets the user pick one of three role cards. With SMS login it then logs in with that role;
 * without it, tapping any card opens registration. The register button checks the agreement box
 * and the role, then asks SecretPresenter for a random value. getRandomSuccess calls loginSms with
 * the phone, role and SMS code. loginSuccess saves the token and, for accounts in good standing,
 * fetches the user sig. Whether the sig call succeeds or fails, the next step loads user info, and
 * only then does MainActivity open. Any login failure sends the user back to LoginActivity.
 */
package com.gb.meltetia.modules.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.constants.Role
import com.gb.meltetia.modules.common.security.SecretContact
import com.gb.meltetia.modules.common.security.SecretPresenter
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.common.userInfo.UserInfo4EnterpriseContact
import com.gb.meltetia.modules.common.userInfo.UserInfoPresenterV2
import com.gb.meltetia.modules.common.userInfo.UserInfoV2
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.util.TokenUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.push.UmengPushHelper
import com.meltetia.commomodle.constants.CommonConstants
import kotlinx.android.synthetic.main.choose_identity_activity.*

class ChooseIdentityActivity : BaseActivity<LoginPresenter>(),
    UserSigContact.View,LoginContact.View,
    UserInfo4EnterpriseContact.View, SecretContact.View{
    // Supplies the LoginPresenter whose loginSms call reports back through loginSuccess or
    // loginFailed.
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.choose_identity_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context, mIsSmsLogin: Boolean, phone:String?, sms:String?) {
            val intent = Intent(context, ChooseIdentityActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("sms", sms)
            intent.putExtra("isSmsLogin", mIsSmsLogin)
            context.startActivity(intent)
        }
    }

    // This is assigned from the "phone" extra in init, so start must be given a non-null phone.
    private lateinit var mPhone: String
    private var mSms: String? = null
    // This stays null until a card is tapped, and each tap overwrites it. The register click
    // refuses to continue while it is empty.
    private var mRole: String? = null

    // The presenter is created on first use in loginSuccess and reused after that.
    private val mUserSigPresenter: UserSigPresenter by lazy { UserSigPresenter(this,this) }

    private var mIsSmsLogin = true

    override fun init(savedInstanceState: Bundle?) {
        mPhone = intent.getStringExtra("phone")
        mSms = intent.getStringExtra("sms")
        mIsSmsLogin = intent.getBooleanExtra("isSmsLogin", true)
        // Builds the agreement line with two clickable spans, each opening a page in
        // X5WebActivity. The second call also passes false.
        SpanUtils.with(tvProtocol)
                .append("登录即视为您理解并同意")
                .append("《工务园用户协议》")
                .setForegroundColor(Color.parseColor("#FF1890FF"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        X5WebActivity.start(this@ChooseIdentityActivity, "http://org.portal.example/gwyh5/app/xieyi5.html")
                    }
                })
                .append("和")
                .append("《隐私条款》")
                .setForegroundColor(Color.parseColor("#FF1890FF"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        X5WebActivity.start(this@ChooseIdentityActivity, "http://org.portal.example/Content/gwyh5/app/private.html", false)
                    }
                })
                .create()

        // In SMS mode a tap highlights a card in place, so the cards start neutral with dark text
        // and no arrows. Otherwise the cards use colored backgrounds, white text and visible
        // arrows, because a tap leads to registration.
        if(mIsSmsLogin){
            clQy.setBackgroundResource(R.drawable.bg_shape_choose_id)
            clLw.setBackgroundResource(R.drawable.bg_shape_choose_id)
            clGys.setBackgroundResource(R.drawable.bg_shape_choose_id)

            tvQy.setTextColor(Color.parseColor("#333333"))
            tvQyDesc.setTextColor(Color.parseColor("#666666"))
            tvLw.setTextColor(Color.parseColor("#333333"))
            tvLwDesc.setTextColor(Color.parseColor("#666666"))
            tvGys.setTextColor(Color.parseColor("#333333"))
            tvGysDesc.setTextColor(Color.parseColor("#666666"))
            ivLwRight.visibility = View.GONE
            ivQyRight.visibility = View.GONE
            ivGysRight.visibility = View.GONE
        }else{
            clQy.setBackgroundResource(R.drawable.bg_choose_id_qy)
            clLw.setBackgroundResource(R.drawable.bg_choose_id_lw)
            clGys.setBackgroundResource(R.drawable.bg_choose_id_gr)

            tvQy.setTextColor(Color.parseColor("#ffffff"))
            tvQyDesc.setTextColor(Color.parseColor("#ffffff"))
            tvLw.setTextColor(Color.parseColor("#ffffff"))
            tvLwDesc.setTextColor(Color.parseColor("#ffffff"))
            tvGys.setTextColor(Color.parseColor("#ffffff"))
            tvGysDesc.setTextColor(Color.parseColor("#ffffff"))
            ivLwRight.visibility = View.VISIBLE;
            ivQyRight.visibility = View.VISIBLE;
            ivGysRight.visibility = View.VISIBLE;
        }
        // All three card listeners work the same way: set mRole, then, in SMS mode, reveal the
        // register row and highlight only the tapped card.
        clQy.setOnClickListener {
            mRole = Role.ENTERPRISE_B
            if(mIsSmsLogin){
                // The GONE check means the register button and protocol row are revealed on the
                // first tap only; later taps just move the highlight.
                if(tvRegister.visibility==View.GONE) {
                    tvRegister.visibility = View.VISIBLE;
                    llProtocol.visibility = View.VISIBLE;
                }
                clQy.setBackgroundResource(R.drawable.bg_shape_choose_id_selected)
                clLw.setBackgroundResource(R.drawable.bg_shape_choose_id)
                clGys.setBackgroundResource(R.drawable.bg_shape_choose_id)
            }else{
                // The same registration screen opens whichever card is tapped, and mRole is not
                // passed to it.
                RegisterActivity.start(this)
            }
        }
        clLw.setOnClickListener {
            mRole = Role.SERVICES_AND_PARTNER_AB
            if(mIsSmsLogin){
                if(tvRegister.visibility==View.GONE) {
                    tvRegister.visibility = View.VISIBLE;
                    llProtocol.visibility = View.VISIBLE;
                }
                clQy.setBackgroundResource(R.drawable.bg_shape_choose_id)
                clLw.setBackgroundResource(R.drawable.bg_shape_choose_id_selected)
                clGys.setBackgroundResource(R.drawable.bg_shape_choose_id)
            }else{
                RegisterActivity.start(this)
            }
        }
        clGys.setOnClickListener {
            mRole = Role.FOREMAN
            if(mIsSmsLogin){
                if(tvRegister.visibility==View.GONE) {
                    tvRegister.visibility = View.VISIBLE;
                    llProtocol.visibility = View.VISIBLE;
                }
                clQy.setBackgroundResource(R.drawable.bg_shape_choose_id)
                clLw.setBackgroundResource(R.drawable.bg_shape_choose_id)
                clGys.setBackgroundResource(R.drawable.bg_shape_choose_id_selected)
            }else{
                RegisterActivity.start(this)
            }
        }
        tvRegister.setOnClickListener {
            // The agreement box is checked before the role. Only when both pass is the random
            // value requested, which then leads to getRandomSuccess.
            if (cbMine.isChecked) {
                if (TextUtils.isEmpty(mRole)){
                    showTip("请选择角色")
                    return@setOnClickListener
                }
                SecretPresenter(this,this).getRandom()
            } else {
                showTip("请勾选用户协议和隐私条款")
            }
        }
    }

    override fun getUserSigSuccess(data: UserSigInfo) {
        UserInfoManager.saveUserSig(data)
        UserInfoPresenterV2(this,this).getUserInfo()
    }

    override fun getUserSigFail() {
        // A failed sig request still moves on to user info, so login finishes without a stored
        // sig.
        UserInfoPresenterV2(this,this).getUserInfo()
    }


    override fun sendSmsSuccess() {

    }

    // A null result saves nothing. Otherwise it stores the token, the phone as the login account,
    // and the full login info.
    private fun doSaveInfo(data: LoginInfo?) {
        if (data == null) {
            return
        }
        TokenUtils.saveToken(data.token)
        UserInfoManager.saveLoginAccount(mPhone)
        UserInfoManager.saveLoginInfo(data)

    }

    override fun loginSuccess(data: LoginInfo) {
        //这里保存token
        doSaveInfo(data)
        // 审核状态
        if (data.userStatus != UserStatus.ACCOUNT_ABANDONED && data.userStatus != UserStatus.FROZEN && data.userStatus != UserStatus.AUDIT_FAILED) {
            UmengPushHelper.getInstance()
                    .addUserAlias(data.userNo, CommonConstants.PUSH_TAG)
            mUserSigPresenter.getUserSig()
        }
    }

    // The response and data are not inspected. Every failure reopens LoginActivity and closes this
    // screen.
    override fun loginFailed(response: BaseResponse<*>, data: LoginInfo?) {
        LoginActivity.start(this)
        finish()
    }

    override fun getUserInfoSuccess(data: UserInfoV2?) {
        // Opens MainActivity with 0 and closes LoginActivity if it is in the stack, then this
        // screen. The user info passed in is not read here.
        MainActivity.start(this, 0)
        ActivityUtils.finishActivity(LoginActivity::class.java)
        finish()
    }

    override fun getRandomSuccess(secretRandom: SecretRandom) {
        // mRole is non-null because the register check rejects an empty role. mSms must have been
        // supplied as the "sms" extra.
        Presenter.loginSms(mPhone,mRole!!,mSms!!)
    }
}
