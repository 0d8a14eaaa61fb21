/*
 * Shows the user's own human-resource listings in three ViewPager pages, one each for all,
 * on-shelves and off-shelves entries, with a tab strip above them. The "tabIndex" extra chooses
 * the first page when the screen opens, and it switches the page again when an intent arrives
 * through onNewIntent. Tapping the add button requests the user's status. getUserStatusSuccess
 * then picks the next step from that status: an authentication prompt, the posting screen (after a
 * draft check), an update prompt, a waiting tip, or logout. The button is disabled while the
 * request is pending and re-enabled when the success callback runs.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.main.humanResources.HumanResourceQueryStatus
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.PostHumanResourceActivityV3
import com.gb.meltetia.modules.realName.RealNameActivity
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog

import kotlinx.android.synthetic.main.my_human_resource_activity.*

class MyHumanResourceActivity : BaseActivity<BasePresenter>(), UserStatusContact.View {

    // The presenter is created lazily, so it is only built on the first tap of the add button.
    private val mUserStatusPresenter: UserStatusPresenter by lazy {
        UserStatusPresenter(this, this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, tabIndex: Int = 0, isClearTop: Boolean = false) {
            val intent = Intent(context, MyHumanResourceActivity::class.java)
            intent.putExtra("tabIndex", tabIndex)
            if (isClearTop)
                // With CLEAR_TOP, activities above an existing instance are cleared. If that
                // instance receives the intent in onNewIntent, the tab is selected there instead
                // of in initTag.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        initTag()
    }

    override fun getLayoutId(): Int {
        return R.layout.my_human_resource_activity
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // If the extra is missing, this falls back to the first page.
            viewPager.currentItem = it.getIntExtra("tabIndex", 0)
        }
    }

    private fun initTag() {
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(MyHumanResourcesFragment.newInstance(HumanResourceQueryStatus.ALL))
        fragmentList.add(MyHumanResourcesFragment.newInstance(HumanResourceQueryStatus.ON_SHELVES))
        fragmentList.add(MyHumanResourcesFragment.newInstance(HumanResourceQueryStatus.OFF_SHELVES))
        viewPager.adapter = BaseFragmentStateAdapter(fragmentList, supportFragmentManager)
        // Setting the limit to the page count (3) keeps every fragment alive while the user
        // switches tabs.
        viewPager.offscreenPageLimit = fragmentList.size

        // The titles must stay in the same order as fragmentList. The tab strip pairs each title
        // with a page by position.
        val titles = arrayOf("全部", "发布中", "已关闭")
        stlTabLayout.setViewPager(viewPager, titles)
        viewPager.currentItem = intent.getIntExtra("tabIndex", 0)
        llAdd.setOnClickListener {
            // Disabling the button stops repeated taps from sending duplicate status requests. It
            // is re-enabled in getUserStatusSuccess.
            llAdd.isEnabled = false
            mUserStatusPresenter.getUserStatus()
        }
    }

    private fun saveDraft() {
        // A stored draft is kept under the "HrDraftInfo" key. A null or empty value counts as no
        // draft.
        val saveInfo = SPUtils.getInstance().getString("HrDraftInfo", null)
        if (!TextUtils.isEmpty(saveInfo)) {
            // 存在缓存资源信息 弹弹窗
            TipConfirmDialog(this).setTitle("温馨提示")
                .setDialogMessage("检测到您有未保存的需求信息，是否使用该记录？")
                .setConfirmText("继续编辑")
                .setCancelText("重新发布")
                .setOnConfirmListener {
                    // Confirming keeps the stored draft, so the posting screen can reuse it.
                    PostHumanResourceActivityV3.start(this)
                }
                .showCancelButton(true)
                .setmOnCancelListener {
                    // Cancelling deletes the draft before the posting screen opens, so the next
                    // post starts empty.
                    SPUtils.getInstance().remove("HrDraftInfo")
                    PostHumanResourceActivityV3.start(this)
                }.build().showDialog()
        } else {
            PostHumanResourceActivityV3.start(this)
        }
    }

    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        llAdd.isEnabled = true
        // A null response only re-enables the button; no branch runs.
        data?.let {
            when (it.userStatus) {
                UserStatus.UN_REVIEWED -> {
                    // 账户未认证
                    showVerDialog()
                }
                UserStatus.Audited -> {
                    // 可以发布
                    saveDraft()
                }
                UserStatus.AUDIT_FAILED -> {
                    // 资料审核不通过，提示更新
                    showUpdateDialog()

                }
                UserStatus.UNDER_REVIEW -> {
                    // 账户正在审核中，禁止发布
                    showTip("请等待账户认证成功后再发布资源")
                }
                else -> {
                    // Any status not listed above logs the user out and closes this screen.
                    LoginManager.logout()
                    finish()
                }
            }
        }
    }

    private fun showUpdateDialog() {
        TipConfirmDialog(this).setTitle("温馨提示")
            .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
            .setConfirmText("前往修改")
            .setCancelText("暂不修改")
            .setOnConfirmListener {
                AccountReviewActivity.start(this)
            }.showCancelButton(true).build().showDialog()
    }

    private fun showVerDialog() {
        TipConfirmDialog(this).setTitle("温馨提示")
            .setDialogMessage("发布资源必须进行账户认证，是否前往？")
            .setConfirmText("前往认证")
            .setCancelText("暂不认证")
            .setOnConfirmListener {
                // A login with no enterpriseNo goes to real-name verification. Otherwise
                // enterprise authentication opens with the current login info and false.
                if (UserInfoManager.getLoginInfo().enterpriseNo == null) {
                    RealNameActivity.start(this)
                } else {
                    EnterpriseAuthActivity.start(
                        this,
                        UserInfoManager.getLoginInfo(),
                        false
                    )
                }
            }.showCancelButton(true).build().showDialog()
    }
}
