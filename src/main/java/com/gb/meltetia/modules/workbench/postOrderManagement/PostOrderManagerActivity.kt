/*
 * Shows the post order list in three ViewPager tabs (all, announcing, closed), each a
 * PostOrderManagerFragment, kept in step with a tab strip. Tapping the add button first requests
 * the user status; getUserStatusSuccess then chooses between a verification prompt, a resubmission
 * prompt, a waiting tip, logging out, or saveDraft. saveDraft reads the stored draft from SPUtils
 * and asks whether to continue it before AddOrderActivityV3 is opened. The tab index and share
 * flag arrive as intent extras written by start.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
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
import com.gb.meltetia.modules.login.UnitAuthActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import kotlinx.android.synthetic.main.post_order_manager_activity.*

// 草稿的key
const val DRAFT_POST_DETAILS = "draft_post_order"
const val DRAFT_POST_DETAILS_SUBMIT = "draft_post_order_submit"

class PostOrderManagerActivity : BaseActivity<BasePresenter>(), UserStatusContact.View {
    /**
     * Created on the first tap of the add button, with this activity as both the view and the
     * context.
     */
    private val mUserStatusPresenter by lazy {
        UserStatusPresenter(this, this)
    }

    override fun getLayoutId(): Int
        = R.layout.post_order_manager_activity

    override fun init(savedInstanceState: Bundle?) {
        initTag()
    }

    /**
     * When an existing instance receives a new intent, the pager and the strip both move to the
     * requested tab, 0 if the extra is absent; isShareJump is not reapplied, so the fragments keep
     * the value they were created with.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            val tabIndex = getIntExtra("tabIndex", 0)
            viewPager.currentItem = tabIndex
            stlTabLayout.setCurrentTab(tabIndex, true)
        }
    }

    private fun initTag() {
        val tabIndex = intent.getIntExtra("tabIndex", 0)
        val isShareJump = intent.getBooleanExtra("isShareJump", false)
        val fragmentList = mutableListOf<Fragment>()
        // Fragment order ALL, ANNOUNCING, CLOSED must match the titles array and the tabIndex
        // values 0, 1 and 2 documented on start.
        fragmentList.add(PostOrderManagerFragment.newInstance(PostOrderManagerConst.ALL, null, isShareJump))
        fragmentList.add(PostOrderManagerFragment.newInstance(PostOrderManagerConst.ANNOUNCING, null, isShareJump))
        fragmentList.add(PostOrderManagerFragment.newInstance(PostOrderManagerConst.CLOSED, null, isShareJump))
        viewPager.adapter = BaseFragmentStateAdapter(fragmentList, supportFragmentManager)
        // A limit equal to the page count (3) keeps every fragment alive, so switching tabs does
        // not rebuild pages already shown.
        viewPager.offscreenPageLimit = fragmentList.size
        val array = arrayOf("全部", "发布中", "已关闭")
        stlTabLayout.setViewPager(viewPager, array)
        // The pager and the strip are both set so the selected page and the highlighted tab agree
        // from the start.
        viewPager.currentItem = tabIndex
        stlTabLayout.setCurrentTab(tabIndex, true)

        csbAdd.setOnClickListener {
            // The editor is not opened here; the answer arrives in getUserStatusSuccess, which
            // decides what happens next.
            mUserStatusPresenter.getUserStatus()
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Any scroll state change hides the keyboard, so input opened on one page does not
                // stay up over the next.
                KeyboardUtils.hideSoftInput(this@PostOrderManagerActivity)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        })
    }

    /**
     * 有未发布的草稿时询问是否继续编辑，否则直接进入发布
     */
    private fun saveDraft() {
        // The draft is a string stored under "draftPostOrderInfo"; when it is null or empty the
        // dialog is skipped and the editor opens directly.
        val drayPostOrderStr = SPUtils.getInstance().getString("draftPostOrderInfo", null)
        if (!TextUtils.isEmpty(drayPostOrderStr)) {
            TipConfirmDialog(this)
                    .setTitle("温馨提示")
                    .setDialogMessage("检测到您有未发布的资源，是否继续上次的编辑？")
                    .setConfirmText("继续编辑")
                    .setCancelText("重新发布")
                    .setOnConfirmListener {
                        AddOrderActivityV3.start(this@PostOrderManagerActivity)
                    }
                    .showCancelButton(true)
                    .setmOnCancelListener {
                        // Choosing to publish anew deletes the stored draft before opening the
                        // editor, while continuing opens it with the draft left in place.
                        SPUtils.getInstance().remove("draftPostOrderInfo")
                        AddOrderActivityV3.start(this@PostOrderManagerActivity)
                    }
                    .build()
                    .showDialog()
        } else {
            AddOrderActivityV3.start(this@PostOrderManagerActivity)
        }
    }

    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        // A null result does nothing. Status 0 shows the verification prompt, 1 goes on to
        // saveDraft, 2 shows the resubmission prompt, and 4 shows a waiting tip; every other
        // value, 3 included, logs out and closes this screen.
        data?.also { result ->
            when (result.userStatus) {
                0 -> showVerDialog()
                1 -> saveDraft()
                2 -> showUpdateDialog()
                4 -> showTip("请等待账户认证成功后再发布需求")
                else -> {
                    LoginManager.logout()
                    finish()
                }
            }
        }
    }

    /**
     * 修改资料弹窗
     */
    private fun showUpdateDialog() {
        // Confirming opens AccountReviewActivity; the cancel button only closes the dialog.
        TipConfirmDialog(this)
                .setTitle("温馨提示")
                .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
                .setConfirmText("前往修改")
                .setCancelText("暂不修改")
                .setOnConfirmListener {
                    AccountReviewActivity.start(this@PostOrderManagerActivity)
                }
                .showCancelButton(true)
                .build()
                .showDialog()
    }

    /**
     * 提示认证弹窗
     */
    private fun showVerDialog() {
        TipConfirmDialog(this)
                .setTitle("温馨提示")
                .setDialogMessage("发布需求必须进行账户认证，是否前往？")
                .setConfirmText("前往认证")
                .setCancelText("暂不认证")
                .setOnConfirmListener {
                    // openAccountType 2 opens EnterpriseAuthActivity with the current login info,
                    // 3 opens UnitAuthActivity, and any other value starts nothing.
                    when (UserInfoManager.getLoginInfo().openAccountType) {
                        2 -> {
                            val loginInfo = UserInfoManager.getLoginInfo()
                            EnterpriseAuthActivity.start(this@PostOrderManagerActivity, loginInfo, false)
                        }
                        3 -> {
                            UnitAuthActivity.start(this@PostOrderManagerActivity, false)
                        }
                    }
                }
                .showCancelButton(true)
                .build()
                .showDialog()
    }

    companion object {

        /**
         * @param tabIndex
         * 0 全部 1 发布中 2 已关闭
         * @param isClearTop
         * 是否清除栈内已存在的
         */
        @JvmStatic
        fun start(context: Context, tabIndex: Int = 0, isClearTop: Boolean = false, isShareJump: Boolean = false) {
            // For example, start(context, 1, true) opens the 发布中 tab and adds
            // FLAG_ACTIVITY_CLEAR_TOP; the defaults are tab 0, no flag, and isShareJump false.
            val starter = Intent(context, PostOrderManagerActivity::class.java)
            starter.putExtra("tabIndex", tabIndex)
            starter.putExtra("isShareJump", isShareJump)
            if (isClearTop) {
                // With this flag, if an instance already exists in the task, the activities above
                // it are finished.
                starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(starter)
        }

    }
}
