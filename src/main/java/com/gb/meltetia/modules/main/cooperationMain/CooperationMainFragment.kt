/*
 * Hosts two child screens in flContainer, a cooperation list and a human-resources list, with two
 * tab labels to switch between them, a search button and a post button. Which screen shows first,
 * and which label opens which, depends on whether the login info has an enterpriseNo. mCurrentPage
 * records the visible screen, and both the search type and the posting path are read from it. The
 * post button asks UserStatusPresenter for the account status, and getUserStatusSuccess either
 * opens a posting screen (offering any saved draft) or shows a verification dialog. The fragment
 * registers with RxBus in init and unregisters in onDestroyView.
 */
package com.gb.meltetia.modules.main.cooperationMain

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.login.chooseRoleType.ChooseNewRoleTypeActivity
import com.gb.meltetia.modules.main.cooperation.CooperationFragmentV2
import com.gb.meltetia.modules.main.cooperation.OnHandRefreshCooperationListEvent
import com.gb.meltetia.modules.main.cooperation.search.SearchCooperationActivity
import com.gb.meltetia.modules.main.humanResources.HumanResourcesFragment
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.PostHumanResourceActivityV3
import com.gb.meltetia.modules.realName.RealNameActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.cooperation_main_fragment.*

class CooperationMainFragment : BaseFragment<BasePresenter>(), UserStatusContact.View {

    companion object {

        /**
         * Puts the index into the arguments under the key "index" and returns the new fragment.
         */
        @JvmStatic
        fun newInstance(index: Int): CooperationMainFragment {
            val fragment = CooperationMainFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * These are the only values mCurrentPage takes. PAGE_ZR leads to cooperation search and
         * order posting, and PAGE_GR leads to human-resources search and posting.
         */
        const val PAGE_ZR = 0
        const val PAGE_GR = 1
    }

    // Built lazily, so it is only created on the first tap of llPost, once mContext is available.
    private val mUserStatusPresenter: UserStatusPresenter by lazy {
        UserStatusPresenter(this, mContext)
    }

    // The child that is shown now. unitInit or otherAccountInit sets it, and this must happen
    // before switchFragment or setIndex reads it, or the read throws.
    private lateinit var mContent: Fragment
    // Built once when the fragment is constructed, so every switch reuses the same two instances.
    // The keys also serve as fragment tags in switchFragment.
    private val mFragments: Map<String, Fragment> = mapOf(
            "CooperationFragmentV2" to CooperationFragmentV2.newInstance(),
            "HumanResourcesFragment" to HumanResourcesFragment.newInstance()
    )

    // The base class gets no presenter; status lookups go through mUserStatusPresenter.
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.cooperation_main_fragment
    }

    // Starts at PAGE_ZR; otherAccountInit changes it to PAGE_GR because it shows the
    // human-resources list first.
    private var mCurrentPage: Int = 0

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        RxBus.getDefault().register(this)
        // A null enterpriseNo selects the layout where the cooperation list is the default; any
        // other value makes human resources the default.
        if (UserInfoManager.getLoginInfo().enterpriseNo == null) {
            unitInit()
        } else {
            otherAccountInit()
        }

        // The search type follows mCurrentPage, which the tab handlers keep in step with the
        // visible child.
        ivSearch.setOnClickListener {
            if (mCurrentPage == PAGE_ZR) {
                SearchCooperationActivity.start(mContext, SearchCooperationActivity.TYPE_COOPERATION)
            } else {
                SearchCooperationActivity.start(mContext, SearchCooperationActivity.TYPE_HUMAN)
            }
        }
        llPost.setOnClickListener {
            // The result comes back through getUserStatusSuccess.
            mUserStatusPresenter.getUserStatus()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Registers clTitle with the immersion bar so it is offset below the status bar.
        mImmersionBar
                .titleBar(clTitle)
                .init()
    }

    // Does nothing if the tag's fragment is already mContent (compared by identity). Otherwise it
    // updates mContent, hides from, and adds or shows the target. Callers pass mContent as from,
    // and that value is read before the reassignment. For example, from the start state, tapping
    // the human-resources tab adds it with its tag; tapping back re-shows the cooperation list
    // without adding it again. An unknown tag throws IllegalStateException through error.
    private fun switchFragment(from: Fragment, tag: String) {
        if (mContent !== (mFragments[tag] ?: error(""))) {
            mContent = mFragments[tag] ?: error("")
            val transaction = supportFragmentManager.beginTransaction()
            if (!(mFragments[tag] ?: error("")).isAdded) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.flContainer, mFragments[tag] ?: error(""), tag).commitAllowingStateLoss() // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(mFragments[tag] ?: error("")).commitAllowingStateLoss() // 隐藏当前的fragment，显示下一个
            }
        }
    }

    // Personal logins (no enterpriseNo) use userStatus and enterprise logins use enterpriseStatus.
    // With null data, or a status that is none of the four cases, nothing happens. When Audited, a
    // personal login on PAGE_ZR is asked to switch role, an enterprise login on PAGE_ZR goes to
    // the order draft check, and PAGE_GR goes to the human-resources draft check.
    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        val status = if (UserInfoManager.getLoginInfo().enterpriseNo == null) data?.userStatus else data?.enterpriseStatus
        if (data != null) {
            when (status) {
                UserStatus.Audited -> {
                    if (mCurrentPage == PAGE_ZR) {
                        if (UserInfoManager.getLoginInfo().enterpriseNo == null) {
                            TipConfirmDialog(mContext)
                                    .setTitle("温馨提示")
                                    .setDialogMessage("请切换企业身份后再发布招人需求")
                                    .setConfirmText("切换身份")
                                    .setCancelText("取消")
                                    .setOnConfirmListener {
                                        ChooseNewRoleTypeActivity.start(requireContext())
                                    }
                                    .showCancelButton(true)
                                    .build()
                                    .showDialog()
                        } else {
                            savedaftPostOrderInfo()
                        }
                    } else {
                        saveDraft()
                    }
                }
                UserStatus.UNDER_REVIEW -> {
                    showTip("账号认证中")
                }
                UserStatus.AUDIT_FAILED -> {
                    showUpdateDialog()
                }
                UserStatus.UN_REVIEWED -> {
                    showVerDialog()
                }
            }
        }
    }

    // Shown for UN_REVIEWED. On confirm, personal logins open RealNameActivity and enterprise
    // logins open EnterpriseAuthActivity with the current login info.
    private fun showVerDialog() {
        TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("发布需求必须进行账户认证，是否前往？")
                .setConfirmText("前往认证")
                .setCancelText("暂不认证")
                .setOnConfirmListener {
                    if (UserInfoManager.getLoginInfo().enterpriseNo == null) {
                        RealNameActivity.start(requireActivity())
                    } else {
                        EnterpriseAuthActivity.start(mContext, UserInfoManager.getLoginInfo(), false)
                    }
                }
                .showCancelButton(true)
                .build()
                .showDialog()
    }

    // Shown for AUDIT_FAILED; on confirm it opens AccountReviewActivity.
    private fun showUpdateDialog() {
        TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
                .setConfirmText("前往修改")
                .setCancelText("暂不修改")
                .setOnConfirmListener {
                    AccountReviewActivity.start(mContext)
                }
                .showCancelButton(true)
                .build()
                .showDialog()
    }

    // Sets up the layout for logins with no enterpriseNo. The left label shows the cooperation
    // list and sets PAGE_ZR, and the right label shows human resources and sets PAGE_GR. The
    // chosen label turns white on its selected background, and the other turns orange with no
    // background.
    private fun unitInit() {
        mFragments["CooperationFragmentV2"]?.let {
            mContent = it
        }
        // Added without a tag, but switchFragment checks isAdded on the instance itself, so this
        // child is later shown rather than added twice.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.flContainer, mContent)
        transaction.commitAllowingStateLoss()
        tvZrPage.text = "招人"
        tvGrPage.text = "供人"

        tvZrPage.setOnClickListener {
            mCurrentPage = PAGE_ZR
            tvZrPage.setTextColor(Color.parseColor("#ffffff"))
            tvZrPage.setBackgroundResource(R.drawable.shap_cooperation_main_select_bg)
            tvGrPage.setTextColor(Color.parseColor("#FF730F"))
            tvGrPage.background = null

            switchFragment(mContent, "CooperationFragmentV2")
        }
        tvGrPage.setOnClickListener {
            mCurrentPage = PAGE_GR
            tvZrPage.setTextColor(Color.parseColor("#FF730F"))
            tvZrPage.background = null
            tvGrPage.setTextColor(Color.parseColor("#ffffff"))
            tvGrPage.setBackgroundResource(R.drawable.shap_cooperation_main_right_select_bg)

            switchFragment(mContent, "HumanResourcesFragment")
        }
    }

    // The mirror of unitInit: the labels are swapped and human resources is first. Tapping the
    // left label sets PAGE_GR and tapping the right sets PAGE_ZR, so mCurrentPage always names the
    // visible list, not the label's position.
    private fun otherAccountInit() {
        mFragments["HumanResourcesFragment"]?.let {
            mContent = it
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.flContainer, mContent)
        transaction.commitAllowingStateLoss()
        mCurrentPage = PAGE_GR
        tvZrPage.text = "供人"
        tvGrPage.text = "招人"

        tvZrPage.setOnClickListener {
            mCurrentPage = PAGE_GR
            tvZrPage.setTextColor(Color.parseColor("#ffffff"))
            tvZrPage.setBackgroundResource(R.drawable.shap_cooperation_main_select_bg)
            tvGrPage.setTextColor(Color.parseColor("#FF730F"))
            tvGrPage.background = null

            switchFragment(mContent, "HumanResourcesFragment")
        }
        tvGrPage.setOnClickListener {
            mCurrentPage = PAGE_ZR
            tvZrPage.setTextColor(Color.parseColor("#FF730F"))
            tvZrPage.background = null
            tvGrPage.setTextColor(Color.parseColor("#ffffff"))
            tvGrPage.setBackgroundResource(R.drawable.shap_cooperation_main_right_select_bg)

            switchFragment(mContent, "CooperationFragmentV2")
        }
    }

    // The body is empty, so events delivered through the RxBus registration have no effect here.
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandRefreshCooperationListEvent(event: OnHandRefreshCooperationListEvent) {
    }

    // Branches on openAccountType rather than enterpriseNo. For a non-UNIT account, index PAGE_ZR
    // shows human resources with the right label highlighted and sets PAGE_GR; any other index
    // shows the cooperation list with the left label highlighted. For UNIT, the index maps
    // directly to its own page. It needs init to have run first, because it reads mContent and the
    // views.
    fun setIndex(index: Int) {
        if (UserInfoManager.getLoginInfo().openAccountType != AccountType.UNIT) {
            if (index == PAGE_ZR) {
                mCurrentPage = PAGE_GR
                tvZrPage.setTextColor(Color.parseColor("#FF730F"))
                tvZrPage.background = null
                tvGrPage.setTextColor(Color.parseColor("#FFFFFF"))
                tvGrPage.setBackgroundResource(R.drawable.shap_cooperation_main_select_bg)
                switchFragment(mContent, "HumanResourcesFragment")
            } else {
                mCurrentPage = PAGE_ZR
                tvZrPage.setTextColor(Color.parseColor("#FFFFFF"))
                tvZrPage.setBackgroundResource(R.drawable.shap_cooperation_main_right_select_bg)
                tvGrPage.setTextColor(Color.parseColor("#FF730F"))
                tvGrPage.background = null
                switchFragment(mContent, "CooperationFragmentV2")
            }
        } else {
            if (index == PAGE_ZR) {
                mCurrentPage = PAGE_ZR
                tvZrPage.setTextColor(Color.parseColor("#ffffff"))
                tvZrPage.setBackgroundResource(R.drawable.shap_cooperation_main_select_bg)
                tvGrPage.setTextColor(Color.parseColor("#FF730F"))
                tvGrPage.background = null
                switchFragment(mContent, "CooperationFragmentV2")
            } else {
                mCurrentPage = PAGE_GR
                tvZrPage.setTextColor(Color.parseColor("#FF730F"))
                tvZrPage.background = null
                tvGrPage.setTextColor(Color.parseColor("#ffffff"))
                tvGrPage.setBackgroundResource(R.drawable.shap_cooperation_main_right_select_bg)
                switchFragment(mContent, "HumanResourcesFragment")
            }
        }
    }

    // A non-empty "HrDraftInfo" value offers a choice. Confirm keeps the draft, and cancel removes
    // it before opening, so the screen starts with no stored draft. A null or empty value opens
    // PostHumanResourceActivityV3 directly.
    private fun saveDraft() {
        val mSp = SPUtils.getInstance()
        val hrDraft = mSp.getString("HrDraftInfo", null)
        if (!TextUtils.isEmpty(hrDraft)) {
            TipConfirmDialog(mContext)
                    .setTitle("温馨提示")
                    .setDialogMessage("检测到您有未保存的需求信息，是否使用该记录？")
                    .setConfirmText("继续编辑")
                    .setCancelText("重新发布")
                    .setOnConfirmListener {
                        PostHumanResourceActivityV3.start(mContext)
                    }
                    .showCancelButton(true)
                    .setmOnCancelListener {
                        mSp.remove("HrDraftInfo")
                        PostHumanResourceActivityV3.start(mContext)
                    }
                    .build()
                    .showDialog()


        } else {
            PostHumanResourceActivityV3.start(mContext)
        }
    }

    // Follows the same pattern as saveDraft, using the "draftPostOrderInfo" key and
    // AddOrderActivityV3.
    private fun savedaftPostOrderInfo() {
        val draftPostOrderInfo = SPUtils.getInstance().getString("draftPostOrderInfo", null)
        if (!TextUtils.isEmpty(draftPostOrderInfo)) {
            TipConfirmDialog(mContext)
                    .setTitle("温馨提示")
                    .setDialogMessage("检测到您有未发布的资源，是否继续上次的编辑？")
                    .setConfirmText("继续编辑")
                    .setCancelText("重新发布")
                    .setOnConfirmListener {
                        AddOrderActivityV3.start(mContext)
                    }
                    .showCancelButton(true)
                    .setmOnCancelListener {
                        SPUtils.getInstance().remove("draftPostOrderInfo")
                        AddOrderActivityV3.start(mContext)
                    }
                    .build()
                    .showDialog()
        } else {
            AddOrderActivityV3.start(mContext)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in init, so events stop once the view is gone.
        RxBus.getDefault().unregister(this)
    }
}
