/*
 * Fills the profile tab: every time the fragment becomes visible it requests user info, enterprise
 * or personal info and credit data, then fills the header and a module menu from the answers. The
 * data moves as a chain. getUserInfoSuccess stores the user info and requests the user status. The
 * status callback picks the status that fits the account type, asks MinePresenter for that
 * status's menu, and loads the avatar from the stored user info. The kept status also decides
 * whether the certification menu items open anything, and each presenter answers through the
 * matching View contract this class implements.
 */
package com.gb.meltetia.modules.mine

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.announcement.AnnouncementActivity
import com.gb.meltetia.activity.mine.basicInfo.BasicInfoActivity
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.activity.mine.basicInfo.UploadRespondInfo
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.general.lianlian.LianLianAccountInfo
import com.gb.meltetia.general.lianlian.LianLianAccountInfoContact
import com.gb.meltetia.modules.common.userInfo.UserInfo4EnterpriseContact
import com.gb.meltetia.modules.common.userInfo.UserInfoPresenterV2
import com.gb.meltetia.modules.common.userInfo.UserInfoV2
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.login.chooseRoleType.ChooseNewRoleTypeActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourceActivity
import com.gb.meltetia.modules.main.message.NoticeType
import com.gb.meltetia.modules.mine.personalinfo.PersonalInfo
import com.gb.meltetia.modules.mine.personalinfo.PersonalInfoActivity
import com.gb.meltetia.modules.mine.personalinfo.PersonalInfoContact
import com.gb.meltetia.modules.mine.personalinfo.PersonalInfoPresenter
import com.gb.meltetia.modules.mine.setting.SettingActivity
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentActivity
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.CheckServiceCenterStatueContact
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.CheckServiceCenterStatuePresenter
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.OpenServiceCenterActivity
import com.gb.meltetia.modules.realName.RealNameActivity
import com.gb.meltetia.modules.share.v2.SharePosterActivityV2
import com.gb.meltetia.modules.wallet.credit.CreditContact
import com.gb.meltetia.modules.wallet.credit.CreditInfo
import com.gb.meltetia.modules.wallet.credit.CreditPresenter
import com.gb.meltetia.modules.wallet.v2.WalletActivityV2
import com.gb.meltetia.modules.wallet.v2.WalletContactV2
import com.gb.meltetia.modules.wallet.v2.WalletInfoV2
import com.gb.meltetia.modules.wallet.v2.WalletPresenterV2
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.WorkbenchModule
import com.gb.meltetia.modules.workbench.invitationAndApproval.InvitationAndApprovalActivity
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementActivity
import com.gb.meltetia.util.hidePhoneNumber
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.UnopenedAccountPopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.mine_new_fragment.*

class NewMineFragment : BaseFragment<MineContact.Presenter>(), MineContact.View,
    UserStatusContact.View, UserInfo4EnterpriseContact.View, LianLianAccountInfoContact.View,
    WalletContactV2.View, CreditContact.View, CheckServiceCenterStatueContact.View,
    PersonalInfoContact.View {
    // Held in a field so the popup's own close callback can reach and dismiss it.
    private var mNoOpenPop: UnopenedAccountPopup? = null
    // Set by showMineData before the status request goes out, because getUserStatusSuccess reads
    // it to build the avatar path.
    private var mUserInfo: UserInfoV2? = null
    // Built in init rather than lazily, so it stays null until init runs; the callers use safe
    // calls for that reason.
    private var mUserInfoPresenter: UserInfoPresenterV2?=null
    // Each lazy presenter is constructed on its first access, so this fragment and mContext are
    // read at that moment rather than when the fragment is created.
    private val mCreditPresenter by lazy {
        CreditPresenter(this, mContext)
    }
    private val mPersonalInfoPresenter by lazy {
        PersonalInfoPresenter(this, mContext)
    }
    private val mWalletInfoPresenter by lazy {
        WalletPresenterV2(this, mContext)
    }

    private val mUserStatusPresenter by lazy {
        UserStatusPresenter(this, mContext)
    }
    private val mCheckServiceCenterStatuePresenter by lazy {
        CheckServiceCenterStatuePresenter(this, mContext)
    }

    companion object {
        /**
         * The argument bundle is left empty; the fragment reads no arguments.
         */
        fun newInstance(): NewMineFragment {
            val args = Bundle()
            val fragment = NewMineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // requireView throws if the view does not exist yet, so this must run after the layout is
        // inflated.
        mImmersionBar.titleBar(requireView().findViewById<ConstraintLayout>(R.id.clTitle)).init()
    }

    override fun createPresenter() = MinePresenter(this, mContext)

    override fun getLayoutId(): Int {
        return R.layout.mine_new_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        setIfNeedShowLoadingDialog(false)
        mUserInfoPresenter=UserInfoPresenterV2(this, mContext)
        initClickListener()
        // Clicks are routed on the module's name text, so these literals must match the names in
        // the menu data exactly; a name with no branch here does nothing.
        mMineAdapter.setOnItemClickListener { adapter, view, position ->
            when (mMineAdapter.data[position].moduleName) {
                "APP分享" -> {
                    SharePosterActivityV2.start(mContext)
                }

                "了解云人事" -> {
                    X5WebActivity.start(
                        mContext,
                        "http://org.example/h5/app/cloudPersonnel.html"
                    )
                }

                "联系客服" ->{
                    PhoneUtils.dial("4000000000")
                }

                "个人实名认证" ->{
                    LogUtils.dTag("NewMineFragment setOnItemClickListener",mUserStatus)
                     // The click only opens real-name verification when the fetched status is one
                     // of these two. Any other status, or the initial -1 before a status has
                     // arrived, ignores the click.
                     if (mUserStatus == UserStatus.AUDIT_FAILED || mUserStatus == UserStatus.UN_REVIEWED){
                        RealNameActivity.start(requireActivity())
                    }
                }

                "切换身份" ->{
                    ChooseNewRoleTypeActivity.start(mContext)
                }

                "企业实名认证" ->{
                    // This uses the same status gate as personal verification, and passes the
                    // current login info to the enterprise auth screen.
                    if (mUserStatus == UserStatus.AUDIT_FAILED || mUserStatus == UserStatus.UN_REVIEWED){
                        EnterpriseAuthActivity.start(mContext, UserInfoManager.getLoginInfo(),false)
                    }
                }

                "公司信息" ->{
                    BasicInfoActivity.start(mContext)
                }

                "邀请成员" ->{
                    InvitationAndApprovalActivity.start(mContext)
                }

                "供人订单管理" ->{
                    OrderManagementActivity.start(
                        mContext,
                        -1,
                        0
                    )
                }

                "供人需求管理" ->{
                    MyHumanResourceActivity.start(mContext)
                }

                "切换企业身份" ->{
                    ChooseNewRoleTypeActivity.start(mContext)
                }

                "设置" ->{
                    SettingActivity.start(mContext)
                }
            }
        }
    }


    // The first and later visibilities send the same three requests, so the header and menu are
    // refreshed every time the tab is shown.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        mUserInfoPresenter?.getUserInfo()
        // The flag is true for a personal account, meaning the login has no enterpriseNo.
        mPersonalInfoPresenter.getEnterpriseInfo(UserInfoManager.getLoginInfo().enterpriseNo == null)
        mCreditPresenter.getCreditData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        mUserInfoPresenter?.getUserInfo()
        mPersonalInfoPresenter.getEnterpriseInfo(UserInfoManager.getLoginInfo().enterpriseNo == null)
        mCreditPresenter.getCreditData()
    }

    // Stays at -1 until the first status answer arrives, and falls back to -1 when the answer has
    // no matching status.
    private var mUserStatus: Int = -1

    private fun getMenus(status: Int) {
        // The answer comes back through getMenuListSuccess or getMenuListFailed.
        mPresenter.getMenus(status)
    }

    override fun getMenuListSuccess(data: List<WorkbenchModule>?) {
        // This runs on every menu answer. Because the lazy adapter is the same instance each time,
        // setList replaces the previous items. Nested scrolling is turned off so the list scrolls
        // with its parent rather than on its own.
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = mMineAdapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusable = false
        mMineAdapter.setList(data)
    }

    private val mMineAdapter by lazy {
        MineAdapter()
    }


    private fun initClickListener() {
        ivSet.setOnClickListener {
        }

        ivNotify.setOnClickListener {
            // Opens the announcement list filtered to the HEADLINE notice type.
            AnnouncementActivity.start(mContext, NoticeType.HEADLINE)
        }

        clUserInfo.setOnClickListener {
        }

        clUserInfo.setOnClickListener {
            PersonalInfoActivity.start(mContext)
        }
    }

    override fun getLianLianAccountInfoSuccess(data: LianLianAccountInfo?) {
        // A normal account opens the wallet; any other account state shows the unopened-account
        // popup instead.
        if (data!!.isNormal) {
            WalletActivityV2.start(mContext)
        } else {
            mNoOpenPop = XPopup.Builder(mContext)
                .asCustom(UnopenedAccountPopup(mContext) {
                    mNoOpenPop?.dismiss()
                })
                .show() as UnopenedAccountPopup
        }
    }

    override fun getMenuListFailed(msg: String?) {

    }

    // The order matters here: the user info is stored first, and only then is the status
    // requested, because the status callback reads mUserInfo.
    private fun showMineData(mineData: UserInfoV2?) {
        mUserInfo = mineData
        mUserStatusPresenter.getUserStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These two presenters are detached here when the fragment is destroyed.
        mUserInfoPresenter?.detach()
        mWalletInfoPresenter.detach()
    }

    override fun getCreditDataSuccess(data: CreditInfo?) {
    }

    override fun getWalletDataSuccessV2(walletInfoV2: WalletInfoV2?) {

    }

    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        // The status is chosen by account type. For example, if enterpriseNo is null and
        // userStatus is 2, mUserStatus becomes 2 and enterpriseStatus is ignored. If data is null,
        // or the chosen field is null, the value is -1.
        mUserStatus =
            (if (UserInfoManager.getLoginInfo().enterpriseNo == null) data?.userStatus else data?.enterpriseStatus)
                ?: -1
        // The menu request is sent with the newly chosen status, so the menu list depends on the
        // verification state.
        getMenus(mUserStatus)
        LogUtils.dTag("NewMineFragment getUserStatusSuccess",mUserStatus)
        // The adapter receives the same status, so it can show per-status information on its rows.
        mMineAdapter.setMyUserState(mUserStatus)
        // A personal account uses the logo field as its avatar, and an enterprise account uses the
        // admin head image; either one is appended to the image host prefix.
        GlideUtils.loadAvatar(
            mContext, if (UserInfoManager.getLoginInfo().enterpriseNo == null)
                "https://image.example/" + mUserInfo?.logo else "https://image.example/" + mUserInfo?.adminHeadImg, head_img_iv
        )

        if (UserInfoManager.getLoginInfo().enterpriseNo != null) {
            // Only enterprise ADMIN logins get the level badge with its label and icon. Other
            // enterprise roles leave csb_level as it was.
            if (UserInfoManager.getLoginInfo().roleType == AccountType.ADMIN) {
                csb_level.visibility = View.VISIBLE
                csb_level.text="管理员"
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.mine_admin)
                if (drawable != null) {
                    // setCompoundDrawables draws using the drawable's current bounds, so the
                    // bounds are set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    csb_level.setCompoundDrawables(drawable, null, null, null)
                }
            }
            // The status answer's userName is also stored on the shared user info.
            // loadEnterpriseInfo writes the same field, so whichever callback arrives last decides
            // its value.
            UserInfoManager.getUserInfo().fuckYouName = data?.userName
            user_id_tv.text =data?.userName
        } else {
            csb_level.visibility = View.GONE
            user_id_tv.text="个人身份"
        }
        // This saves true only when data is present and isSetPwd equals 1; a null answer saves
        // false.
        SPUtils.getInstance().put("isSetPwd", data != null && data.isSetPwd == 1)
    }

    private fun goCertification() {
        // Confirming opens enterprise auth with the current login info. Cancelling only closes the
        // dialog.
        TipConfirmDialog(mContext)
            .setTitle("温馨提示")
            .setDialogMessage("请先进行账户认证，是否前往？")
            .setConfirmText("前往认证")
            .setCancelText("暂不认证")
            .setOnConfirmListener {
                EnterpriseAuthActivity.start(mContext, UserInfoManager.getLoginInfo(),false)
            }
            .showCancelButton(true)
            .build()
            .showDialog()
    }

    override fun getUserInfoSuccess(data: UserInfoV2?) {
        showMineData(data)
    }

    override fun checkStationSuccess(data: String) {
        // Only the exact string "1" opens one-key recruitment. Any other value, including an empty
        // string, opens the service-center opening screen.
        if (data == "1"){
            OneKeyRecruitmentActivity.start(mContext)
        }else{
            OpenServiceCenterActivity.start(mContext)
        }
    }

    override fun saveSuccess() {

    }

    override fun loadEnterpriseInfo(info: PersonalInfo?) {
        // A personal account shows the real name, or the masked mobile number when the real name
        // is null. An enterprise account shows only the real name, which may be null.
        if (UserInfoManager.getLoginInfo().enterpriseNo == null) {
            user_name_tv.text = info?.realName ?: info?.mobile?.hidePhoneNumber()
        }else{
            user_name_tv.text =info?.realName
        }
        UserInfoManager.getUserInfo().fuckYouName = info?.realName
    }

    override fun uploadSuccess(bean: UploadRespondInfo?, submitFileBean: SubmitFileBean?) {

    }
}
