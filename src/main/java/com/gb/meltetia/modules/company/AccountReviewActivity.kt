/*
 * Shows the outcome of an account audit check. init loads the stored login info and asks
 * CheckAccountPresenter to check the account, and the result comes back through
 * checkAccountSuccess. That method sets the text, icon and button for each audit state. Abandoned
 * and frozen accounts get a tip and are logged out. A rejected audit sends the user to the unit or
 * enterprise auth screen, and other states let the button close this screen.
 */
package com.gb.meltetia.modules.company

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.common.userInfo.checkAccount.AccountStatusInfo
import com.gb.meltetia.modules.common.userInfo.checkAccount.CheckAccountContact
import com.gb.meltetia.modules.common.userInfo.checkAccount.CheckAccountPresenter
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.LoginInfo
import com.gb.meltetia.modules.login.UnitAuthActivity
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.login.chooseRoleType.ChooseNewRoleTypeActivity
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.UserInfoManager
import kotlinx.android.synthetic.main.account_information_review.*

class AccountReviewActivity : BaseActivity<BasePresenter>(), CheckAccountContact.View{

    // The rejected-audit button reads openAccountType from this at click time to choose which auth
    // screen to reopen.
    private var mLoginInfo:LoginInfo? = null
    private var mAccountStatusInfo:AccountStatusInfo? = null
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AccountReviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Login info is loaded before the check starts, so it is present when the click listener set
    // in the callback runs.
    override fun init(savedInstanceState: Bundle?) {
        mLoginInfo = UserInfoManager.getLoginInfo()
        // This activity is passed in both argument slots, and the result arrives in
        // checkAccountSuccess.
        CheckAccountPresenter(this,this).checkAccount()
    }

    override fun getLayoutId(): Int {
        return R.layout.account_information_review
    }

    override fun checkAccountSuccess(t: AccountStatusInfo) {
        mAccountStatusInfo = t
        when(t.auditState){
            UserStatus.AUDIT_FAILED/*审核拒绝*/ ->{
                tv_information_review_review.text = "您的企业认证信息审核不通过"
                img_information_review.setImageResource(R.drawable.icon_fail)
                tv_information_review_msg1.text = "1、不通过原因：${t.reason}"
                btn_information_review.setText("立即修改")
                btn_information_review.setOnClickListener {
                    // Example: openAccountType 2 (ENTERPRISE, which has the same value as NORMAL)
                    // opens EnterpriseAuthActivity. A value of null, 3 or any other number opens
                    // UnitAuthActivity. Both are started with true.
                    if(mLoginInfo!!.openAccountType==null||mLoginInfo!!.openAccountType!=AccountType.ENTERPRISE){
                        UnitAuthActivity.start(this, true)
                    }else{
                        EnterpriseAuthActivity.start(this,mLoginInfo!!, true);
                    }
                    // Finishing here means pressing back on the auth screen does not return to
                    // this review screen.
                    finish()
                }
            }
            UserStatus.ACCOUNT_ABANDONED/*账号已废弃*/ ->{
                showTip("账号已废弃，请重新注册")
                // No button listener is set in this branch.
                LoginManager.logout()
            }
            UserStatus.UNDER_REVIEW/*审核中*/ ->{
                tv_information_review_msg1.text = "1、在1-2个工作日内完成相关信息的审核！"
                tv_information_review_review.text = "您提交的认证信息审核中！"
                img_information_review.setImageResource(R.drawable.icon_success)
                btn_information_review.setOnClickListener {
                    // This also closes any ChooseNewRoleTypeActivity in the stack, so the user
                    // lands on whatever lies below both screens.
                    ActivityUtils.finishActivity(ChooseNewRoleTypeActivity::class.java);
                    finish()
                }
            }
            UserStatus.FROZEN/*已冻结*/ ->{
                showTip("账号已冻结")
                LoginManager.logout()
            }
            else ->{
                // For other states, the text and icon stay as the layout defines them.
                btn_information_review.setOnClickListener {
                    ActivityUtils.finishActivity(ChooseNewRoleTypeActivity::class.java);
                    finish()
                }
            }
        }
    }
}
