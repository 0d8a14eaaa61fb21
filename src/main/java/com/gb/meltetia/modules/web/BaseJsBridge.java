/*
 * Connects pages shown in the app's web view to native code: the page's JavaScript calls the
 * @JavascriptInterface methods, which return the token or user data, open native screens and
 * picker fragments, or show approval and payment popups. Picker results go back to the page by
 * loading a "javascript:fn('json')" URL into the web view. Three presenters report back through
 * the View callbacks below, and fields carry state between request and callback: mClickType picks
 * the screen opened after a status check, while mChannelType and the two stored popups are set
 * when a popup opens and read when its presenter result arrives.
 */
package com.gb.meltetia.modules.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gb.meltetia.activity.mine.basicInfo.BasicInfoActivity;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.constants.Role;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.modules.common.userInfo.UserStatusContact;
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo;
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter;
import com.gb.meltetia.modules.company.AccountReviewActivity;
import com.gb.meltetia.modules.login.AccountType;
import com.gb.meltetia.modules.login.EnterpriseAuthActivity;
import com.gb.meltetia.modules.login.UnitAuthActivity;
import com.gb.meltetia.modules.login.UserStatus;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.main.humanResources.companyHome.CompanyHomeActivity;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2;
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentActivity;
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity;
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeFragment;
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo;
import com.gb.meltetia.modules.workbench.advance.AdvanceContact;
import com.gb.meltetia.modules.workbench.advance.AdvanceDetails;
import com.gb.meltetia.modules.workbench.advance.AdvanceInfo;
import com.gb.meltetia.modules.workbench.advance.AdvancePresenter;
import com.gb.meltetia.modules.workbench.advance.addadvance.AdvanceChooseRoleTypeFragment;
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.AgreeSalaryContact;
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.AgreeSalaryPresenter;
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.CheckPayStatueInfo;
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo;
import com.gb.meltetia.modules.workbench.jobApply.JobApplyActivity;
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.PositionDetailActivityV2;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionActivityV2;
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3;
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3;
import com.gb.meltetia.modules.workbench.resignmanager.OnHandResignEvent;
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity;
import com.gb.meltetia.util.FilePathUtils;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.gb.meltetia.util.NotifyAlbumRefreshUtils;
import com.gb.meltetia.util.TokenUtils;
import com.gb.meltetia.util.UserInfoManager;
import com.gb.meltetia.widget.LoadingDialog;
import com.gb.meltetia.widget.dialog.TipConfirmDialog;
import com.gb.meltetia.widget.pop.advance.AdvanceApprovePop;
import com.gb.meltetia.widget.pop.advance.AdvanceNoPassPopup;
import com.gb.meltetia.widget.pop.advance.pay.AdvanceAgreeSalaryPop;
import com.gb.meltetia.widget.pop.advance.pay.AdvanceAuthorizationAliPop;
import com.gb.meltetia.widget.pop.advance.pay.ApproveAdvanceNoPassPopup;
import com.gb.meltetia.widget.pop.attendance.daysalary.SalarySuccessPop;
import com.gb.meltetia.widget.share.ShareDialog;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.lxj.xpopup.XPopup;
import com.threshold.rxbus2.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BaseJsBridge implements UserStatusContact.View, AdvanceContact.View, AgreeSalaryContact.View {

    /**
     * Shared by taskPage and recruitOpen; its result arrives in getUserStatusSuccess, which reads
     * mClickType to decide what to open.
     */
    final private UserStatusPresenter userStatusPresenter;
    //  支付状态检测 申请支付
    private AgreeSalaryPresenter mAgreeSalaryPresenter;
    /**
     * Set just before each user status request and read in getUserStatusSuccess; only 1 and 6 lead
     * to a screen there.
     */
    protected int mClickType = 0;
    /**
     * Channel chosen in the salary popup, kept so submitAdvanceInfoSuccess can pass it to the
     * result popup.
     */
    protected int mChannelType=0;
    /**
     * Host screen for every dialog, popup and navigation; the picker callbacks also check whether
     * it is an X5WebActivity before writing back to the page.
     */
    protected BaseActivity mActivity;
    /**
     * Set only by the two-argument constructor; the one-argument form leaves it null.
     */
    protected AgentWeb mAgentWeb;
    private final AdvancePresenter mAdvancePresenter;
    /**
     * Kept from submitAdvanceInfo so submitAdvanceInfoSuccess can dismiss it; that callback needs
     * submitAdvanceInfo to have run first.
     */
    private AdvanceAgreeSalaryPop mAdvanceAgreeSalaryPop;

    /**
     * Each presenter gets this bridge as its view, so their results come back through the
     * callbacks below.
     */
    public BaseJsBridge(BaseActivity mActivity) {
        this.mActivity = mActivity;
        this.userStatusPresenter = new UserStatusPresenter(this, mActivity);
        this.mAdvancePresenter = new AdvancePresenter(this, mActivity);
        this.mAgreeSalaryPresenter = new AgreeSalaryPresenter(this, mActivity);
    }

    /**
     * Same as the one-argument constructor, but it also stores the AgentWeb instance.
     */
    public BaseJsBridge(BaseActivity mActivity, AgentWeb agentWeb) {
        this.mActivity = mActivity;
        this.mAgentWeb = agentWeb;
        this.userStatusPresenter = new UserStatusPresenter(this, mActivity);
        this.mAdvancePresenter = new AdvancePresenter(this, mActivity);
        this.mAgreeSalaryPresenter = new AgreeSalaryPresenter(this, mActivity);
    }

    // 关闭webview的js方法
    @JavascriptInterface
    public void FinishWebPage(String data) {
        // Uses onBackPressed rather than finish, so the host's own back handling runs; data is
        // ignored.
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    @JavascriptInterface
    public void goOnCreate() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    // 拨打电话

    @JavascriptInterface
    public void callPhone(String mobile) {
        // Hands the number to PhoneUtils.dial unchanged, with no format check.
        PhoneUtils.dial(mobile);
    }

    @JavascriptInterface
    public void webReload() {
        // Only an X5WebActivity exposes the web view; the load is posted through runOnUiThread so
        // it runs on the activity's main thread.
        if (mActivity instanceof X5WebActivity) {
            mActivity.runOnUiThread(() -> ((X5WebActivity) mActivity).getX5Web().loadUrl("javascript:window.location.reload(true)"));
        }
    }

    @JavascriptInterface
    public void webReloadForUrl(String url) {
        // The url is only logged; the web view reloads whatever page it currently shows.
        LogUtils.dTag("webReloadForUrl：" + url);
        if (mActivity instanceof X5WebActivity) {
            mActivity.runOnUiThread(() -> ((X5WebActivity) mActivity).getX5Web().reload());
        }
    }

    @JavascriptInterface
    public void openNewWebView(String url) {
        X5WebActivity.start(mActivity, url);
    }

    @JavascriptInterface
    public String GetToken(String data) {
        // The data argument is ignored; the page gets the stored token as a plain string.
        return TokenUtils.getToken();
    }

    @JavascriptInterface
    public void doLogin() {
        // The page's login request goes through logout.
        LoginManager.logout();
    }

    @JavascriptInterface
    public void openPostOrderManager() {
        // Same screen taskPage opens for its default case, but with the last flag false instead of
        // true.
        PostOrderManagerActivity.start(mActivity, 0,
                false, false);
    }

    @JavascriptInterface
    public String getUserInfo() {
        UserInfoV2 userInfo = UserInfoManager.getUserInfo();
        // With no stored user this logs out and returns an empty string, so the page must treat ""
        // as no session.
        if (userInfo == null) {

            LoginManager.logout();
        } else {
            Map<String, String> parmasMap = new HashMap<>();
            parmasMap.put("userName", userInfo.getUserName());
            parmasMap.put("userNo", userInfo.getUserNo());
            parmasMap.put("phone", userInfo.getPhone());
            // The user info is fetched again here; for the CHILD role the own mobile is sent under
            // the enterprise key, otherwise the enterprise registration mobile.
            if (UserInfoManager.getUserInfo().getRoleType().equals(Role.CHILD)) {
                parmasMap.put("enterpriseRegisterMobile", userInfo.getMobile());
            } else {
                parmasMap.put("enterpriseRegisterMobile", userInfo.getEnterpriseRegisterMobile());
            }

            parmasMap.put("Access_Token", TokenUtils.getToken());
            // Returns one flat JSON object holding name, number, phone, enterprise mobile and the
            // access token.
            return new Gson().toJson(parmasMap);
        }
        return "";
    }

    // 分享邀请码
    @JavascriptInterface
    public void shareCompany() {
        // Does nothing without stored user info; otherwise the user name is URI-encoded into the
        // share link and the user number is appended as userid.
        if (UserInfoManager.getUserInfo() != null) {
            String url = "https://share.example/Content/h5/app/share/share_register.html?username=" + Uri.encode(UserInfoManager.getUserInfo().getUserName()) + "&userid=" + UserInfoManager.getUserNo();
            String title = UserInfoManager.getUserInfo().getUserName() + "邀请您加入工务园，共享人力资源";
            String content = "海量需求订单，交易安全有保障！";
            String imgUrl = "https://image.example/app_icon.jpg";
            int type = 2;
            new ShareDialog(mActivity, type)
                    .url(url)
                    .title(title)
                    .content(content)
                    .imageUrl(imgUrl)
                    .show();
        }
    }

    @JavascriptInterface
    public void saveInviteQRCode(String base64) {
        // Drops everything up to the first comma, such as a data-URL prefix; with no comma indexOf
        // gives -1, so the substring starts at 0 and the whole string is kept.
        String base64Code = base64.substring(base64.indexOf(",") + 1);

        // The file name is the current time in milliseconds, so each save gets a new .jpg in the
        // app folder.
        String targetPath = FilePathUtils.getGwyPath() + File.separator + TimeUtils.getNowMills() + ".jpg";

        LoadingDialog.with(mActivity, true).show();
        try {
            // Decoding or bitmap errors throw into the catch; a false save result shows the other
            // toast. Both paths dismiss the loading dialog.
            if (ImageUtils.save(decoderBase64File(base64Code), targetPath, Bitmap.CompressFormat.JPEG)) {
                Toast.makeText(mActivity, "保存成功" + targetPath, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mActivity, "请使用系统截图功能", Toast.LENGTH_SHORT).show();
            }
            LoadingDialog.with(mActivity, true).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.with(mActivity, true).dismiss();
            Toast.makeText(mActivity, "测试，请使用系统截图功能", Toast.LENGTH_SHORT).show();
        }

        // Runs after both outcomes, so the album is asked to rescan the path even when nothing was
        // written.
        NotifyAlbumRefreshUtils.refresh(mActivity, targetPath);

    }

    // 跳转到app其他界面

    @JavascriptInterface
    public void appPage(int page) {
        // The page number is offset by 10000 before it reaches MainActivity, so page 3 arrives as
        // 10003.
        MainActivity.start(mActivity, page + 10000, null);
    }

    // 跳转供应商

    @JavascriptInterface
    public void gotoSupply() {
        // Adds the supplier picker over android.R.id.content, sliding in from the bottom; the page
        // hears back only through the callback.
        MyFragmentUtilsWrapper.addDefaultFromBottom(mActivity.getSupportFragmentManager(),
                ChooseRoleTypeFragment.newInstance(ChooseRoleTypeActivity.TYPE_GYS, true, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String str) {
                        if (mActivity instanceof X5WebActivity) {
                            X5WebActivity deepWebActivity = (X5WebActivity) mActivity;
                            // The picker returns its choice as JSON; it is reduced to sId and
                            // sName before being sent to the page.
                            ChooseRoleTypeInfo chooseRoleTypeInfo = GsonUtils.fromJson(str, ChooseRoleTypeInfo.class);
                            Map<String, String> parmasMap = new HashMap<>();
                            parmasMap.put("sId", chooseRoleTypeInfo.getId());
                            parmasMap.put("sName", chooseRoleTypeInfo.getTitle());
                            String data = GsonUtils.toJson(parmasMap);
                            // Backslashes are doubled before single quotes are escaped, so the
                            // JSON survives as a single-quoted JavaScript literal; reversing the
                            // order would double the added escapes. A title a"b gives JSON "a\"b",
                            // becomes "a\\"b" here, and the page reads back a\"b, which JSON.parse
                            // turns into a"b.
                            deepWebActivity.getX5Web().loadUrl("javascript:updateSupplier('" + data.replace("\\", "\\\\").replace("'", "\\'") + "')");
                            // The picker is popped only after the page has been updated; if the
                            // host is not an X5WebActivity, the fragment stays open.
                            MyFragmentUtilsWrapper.pop(mActivity.getSupportFragmentManager());
                        }
                        return null;
                    }
                }), android.R.id.content);
    }


    // 跳转招聘人员选人页面
    @JavascriptInterface
    public void gotoChoosePeople() {
        // Same flow as gotoSupply with the person picker type; the result goes to the page's
        // updateInvitor with keys pId and pName.
        MyFragmentUtilsWrapper.addDefaultFromBottom(mActivity.getSupportFragmentManager(),
                ChooseRoleTypeFragment.newInstance(ChooseRoleTypeActivity.TYPE_RY, true, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String str) {
                        if (mActivity instanceof X5WebActivity) {
                            X5WebActivity deepWebActivity = (X5WebActivity) mActivity;
                            ChooseRoleTypeInfo chooseRoleTypeInfo = GsonUtils.fromJson(str, ChooseRoleTypeInfo.class);
                            Map<String, String> parmasMap = new HashMap<>();
                            parmasMap.put("pId", chooseRoleTypeInfo.getId());
                            parmasMap.put("pName", chooseRoleTypeInfo.getTitle());
                            String data = GsonUtils.toJson(parmasMap);
                            LogUtils.dTag("gotoChoosePeople", "gotoChoosePeople调用了" + data);
                            deepWebActivity.getX5Web().loadUrl("javascript:updateInvitor('" + data.replace("\\", "\\\\").replace("'", "\\'") + "')");
                            MyFragmentUtilsWrapper.pop(mActivity.getSupportFragmentManager());
                        }
                        return null;
                    }
                }), android.R.id.content);
    }


    // 跳转部门选人页面
    @JavascriptInterface
    public void gotoChooseUnit() {
        // Same flow with the unit picker type; the result goes to updateChooseUnit with pId and
        // pName.
        MyFragmentUtilsWrapper.addDefaultFromBottom(mActivity.getSupportFragmentManager(),
                ChooseRoleTypeFragment.newInstance(ChooseRoleTypeActivity.TYPE_DW, true, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String str) {
                        if (mActivity instanceof X5WebActivity) {
                            X5WebActivity deepWebActivity = (X5WebActivity) mActivity;
                            ChooseRoleTypeInfo chooseRoleTypeInfo = GsonUtils.fromJson(str, ChooseRoleTypeInfo.class);
                            Map<String, String> parmasMap = new HashMap<>();
                            parmasMap.put("pId", chooseRoleTypeInfo.getId());
                            parmasMap.put("pName", chooseRoleTypeInfo.getTitle());
                            String data = GsonUtils.toJson(parmasMap);
                            LogUtils.dTag("gotoChoosePeople", "gotoChoosePeople调用了" + data);
                            deepWebActivity.getX5Web().loadUrl("javascript:updateChooseUnit('" + data.replace("\\", "\\\\").replace("'", "\\'") + "')");
                            MyFragmentUtilsWrapper.pop(mActivity.getSupportFragmentManager());
                        }
                        return null;
                    }
                }), android.R.id.content);
    }


    // 选择对象
    @JavascriptInterface
    public void goToChooseAdvanceEmployers() {
        // Opens the advance picker with a null type; the selection goes to
        // callbackChooseAdvanceEmployers.
        MyFragmentUtilsWrapper.addDefaultFromBottom(mActivity.getSupportFragmentManager(),
                AdvanceChooseRoleTypeFragment.newInstance(null, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String str) {
                        if (mActivity instanceof X5WebActivity) {
                            X5WebActivity deepWebActivity = (X5WebActivity) mActivity;
                            ChooseRoleTypeInfo chooseRoleTypeInfo = GsonUtils.fromJson(str, ChooseRoleTypeInfo.class);
                            Map<String, String> parmasMap = new HashMap<>();
                            parmasMap.put("pId", chooseRoleTypeInfo.getId());
                            parmasMap.put("pName", chooseRoleTypeInfo.getTitle());
                            String data = GsonUtils.toJson(parmasMap);
                            deepWebActivity.getX5Web().loadUrl("javascript:callbackChooseAdvanceEmployers('" + data.replace("\\", "\\\\").replace("'", "\\'") + "')");
                            MyFragmentUtilsWrapper.pop(mActivity.getSupportFragmentManager());
                        }
                        return null;
                    }
                }), android.R.id.content);
    }

    // 选择对象
    @JavascriptInterface
    public void goToChooseAdvance(String type) {
        // The page's type is passed to the picker, and the reply also carries the item's bid under
        // idCard.
        MyFragmentUtilsWrapper.addDefaultFromBottom(mActivity.getSupportFragmentManager(),
                AdvanceChooseRoleTypeFragment.newInstance(type, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String str) {
                        if (mActivity instanceof X5WebActivity) {
                            X5WebActivity deepWebActivity = (X5WebActivity) mActivity;
                            ChooseRoleTypeInfo chooseRoleTypeInfo = GsonUtils.fromJson(str, ChooseRoleTypeInfo.class);
                            Map<String, String> parmasMap = new HashMap<>();
                            parmasMap.put("pId", chooseRoleTypeInfo.getId());
                            parmasMap.put("pName", chooseRoleTypeInfo.getTitle());
                            parmasMap.put("idCard", chooseRoleTypeInfo.getBid());
                            String data = GsonUtils.toJson(parmasMap);
                            deepWebActivity.getX5Web().loadUrl("javascript:callbackChooseAdvance('" + data.replace("\\", "\\\\").replace("'", "\\'") + "')");
                            MyFragmentUtilsWrapper.pop(mActivity.getSupportFragmentManager());
                        }
                        return null;
                    }
                }), android.R.id.content);
    }

    /**
     * 打开任务列表
     */
    @JavascriptInterface
    public void taskPage(String str) {
        // Only the first comma field is used, and it is parsed as an int: "3,x" sets mClickType to
        // 1 and checks user status, which opens order creation for an audited user. A non-numeric
        // first field throws NumberFormatException.
        String[] strs = str.split(",");
        if (Integer.parseInt(strs[0]) == 1) {
            // A value of 0 matches neither audited branch in getUserStatusSuccess, so for field 1
            // only the status toasts and dialogs appear.
            mClickType = 0;
            userStatusPresenter.getUserStatus();
        } else if (Integer.parseInt(strs[0]) == 2) {
            BasicInfoActivity.start(mActivity);
        } else if (Integer.parseInt(strs[0]) == 3) {
            mClickType = 1;
            userStatusPresenter.getUserStatus();
        } else {
            PostOrderManagerActivity.start(mActivity, 0,
                    false, true);
        }
    }

    @JavascriptInterface
    public void recruitOpen(int type) {
        // 1 opens application records, 2 checks user status before position release, and any other
        // value opens one-key recruitment.
        if (type == 1) {
            //跳转投递记录
            JobApplyActivity.start(mActivity, 0);
        } else if (type == 2) {
            mClickType = 6;
            userStatusPresenter.getUserStatus();
        } else {
            OneKeyRecruitmentActivity.start(mActivity);
        }
    }


    /**
     * 打开岗位详情
     */
    @JavascriptInterface
    public void openJob(String str) {
        // Takes the text before the first semicolon as the job id; with no semicolon the whole
        // string is used.
        String jobId = str.split(";")[0];
        PositionDetailActivityV2.start(mActivity, jobId);
    }

    /**
     * 打开详情
     */
    @JavascriptInterface
    public void openDetails(String str) {
        // Needs at least two comma fields, or strArray[1] throws; "0,abc" opens human resource
        // details for abc, and any other first field opens order details.
        String[] strArray = str.split(",");
        if (strArray[0].equals("0")) {
            MyHumanResourceDetailsActivityV2.start(mActivity, strArray[1], MyHumanResourceDetailsActivityV2.JUMP_HR);
        } else {
            PostManagerDetailsActivityV3.Companion.start(mActivity, strArray[1], true, false, false, false);
        }
    }


    //未完成认证的对话框
    private void showVerDialog() {
        // On confirm, ENTERPRISE login accounts go to enterprise authentication and every other
        // account type goes to unit authentication.
        new TipConfirmDialog(mActivity)
                .setTitle("温馨提示")
                .setDialogMessage("您尚未认证，是否立即认证？")
                .setConfirmText("立即认证")
                .setCancelText("取消")
                .setOnConfirmListener(() -> {
                    // 跳转至企业认证或单位认证
                    if (UserInfoManager.getLoginInfo().getOpenAccountType() == AccountType.ENTERPRISE) {
                        EnterpriseAuthActivity.start(mActivity, UserInfoManager.getLoginInfo(), false);
                    } else {
                        UnitAuthActivity.start(mActivity, false);
                    }
                })
                .showCancelButton(true)
                .build()
                .showDialog();
    }

    //更新资料
    private void showUpdateDialog() {
        // Shown when review failed; confirming opens the account review screen.
        new TipConfirmDialog(mActivity)
                .setTitle("温馨提示")
                .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
                .setConfirmText("前往修改")
                .setCancelText("暂不修改")
                .setOnConfirmListener(() -> AccountReviewActivity.start(mActivity))
                .showCancelButton(true)
                .build()
                .showDialog();
    }

    @JavascriptInterface
    public void companyPage(String id) {
        CompanyHomeActivity.start(mActivity, id, false);
    }


    @Override
    public void getUserStatusSuccess(UserStatusInfo info) {
        // Status checks come before any action: under review shows a toast, failed offers the fix
        // dialog, unreviewed offers authentication, and only audited users reach the mClickType
        // screens.
        int userStatus = info.getUserStatus();
        if (userStatus == UserStatus.UNDER_REVIEW) {
            ToastUtils.showShort("账号认证中");
        } else if (userStatus == UserStatus.AUDIT_FAILED) {
            showUpdateDialog();
        } else if (userStatus == UserStatus.UN_REVIEWED) {
            showVerDialog();
        } else if (userStatus == UserStatus.Audited) {
            //0 参与招聘  1 发布订单  2发布需求  3智能识别录单 4 查看投递记录 5 查看已经参与的招聘 6 快速招聘
            if (mClickType == 1) {
                AddOrderActivityV3.Companion.start(mActivity, null, false);
            } else if (mClickType == 6) {
                ReleasePositionActivityV2.start(mActivity, null);
            }
        }
    }

    /**
     * Presenter errors are not shown to the user by this bridge.
     */
    @Override
    public void onError(String result) {

    }

    @Override
    public void showLoadingDialog(String msg) {
        // The message is ignored; the shared loading dialog for the activity is shown.
        LoadingDialog.with(mActivity).show();
    }

    @JavascriptInterface
    public void advancePassed(String str) {
        // Expects "id;value": the id becomes the single list entry sent to the presenter, and the
        // second part is passed to the popup. A string without a semicolon throws on arr[1].
        String arr[] = str.split(";");
        new XPopup.Builder(mActivity)
                .asCustom(new AdvanceApprovePop(mActivity, arr[1], o -> {
                    List<String> list = new ArrayList<>();
                    list.add(arr[0]);
                    // The popup's result is passed through to the presenter; success arrives in
                    // passAdvanceInfoSuccess, which closes the screen.
                    mAdvancePresenter.passAdvanceInfo(list, o);
                    return null;
                }))
                .show();
    }

    /**
     * 提交申请
     */
    @JavascriptInterface
    public void submitAdvanceInfo(String str) {
        LogUtils.dTag("submitAdvanceInfo", str);
        String arr[] = str.split(";");
        // The popup is stored so submitAdvanceInfoSuccess can dismiss it; arr[1] is passed to the
        // popup and arr[0] becomes the single list entry.
        mAdvanceAgreeSalaryPop = (AdvanceAgreeSalaryPop) new XPopup.Builder(mActivity)
                .asCustom(new AdvanceAgreeSalaryPop(mActivity, 1, arr[1], o -> {
                    List<String> list = new ArrayList<>();
                    list.add(arr[0]);
                    // The channel is saved before the request so the result popup can show it.
                    mChannelType = o.getChannel();
                    mAdvancePresenter.submitAdvanceInfo(list, o.getChannel());
                    return null;
                }))
                .show();
    }

    /**
     * 放款驳回
     */
    @JavascriptInterface
    public void rejectLend(String id) {
        // The id from the page is sent alone as a one-item list; success arrives in
        // noPassLeanSuccess.
        new XPopup.Builder(mActivity)
                .asCustom(new ApproveAdvanceNoPassPopup(mActivity, o -> {
                    List<String> list = new ArrayList<>();
                    list.add(id);
                    mAdvancePresenter.noPassLean(list, o);
                    return null;
                }))
                .show();
    }


    @JavascriptInterface
    public void submitAlipay(String str) {
        // The argument is ignored; the reply arrives in getOpenPayStatueSuccess.
        mAgreeSalaryPresenter.getOpenPayStatue();
    }

    private AdvanceAuthorizationAliPop mAuthorizationAliPop;
    @Override
    public void getOpenPayStatueSuccess(CheckPayStatueInfo t) {
        // Login accounts of open type 4 only get an information dialog; all others get the
        // authorization popup, which is stored for applyAlipaySignContractSuccess.
        if (UserInfoManager.getLoginInfo().getOpenAccountType() == 4) {
            new TipConfirmDialog(mActivity)
                    .setDialogMessage("抱歉，贵公司暂未开通支付宝发薪功能，请联系您的公司管理员授权开通")
                    .showCancelButton(false)
                    .setConfirmText("我知道了")
                    .build()
                    .showDialog();
        } else {
            mAuthorizationAliPop = (AdvanceAuthorizationAliPop) new XPopup.Builder(mActivity).
                    asCustom(new AdvanceAuthorizationAliPop(mActivity, t.isAlipayAuthInvalid(), o -> {
                        // Choice 2 requests a sign contract URL; any other choice requests pay
                        // status again, which returns through this method and opens a new popup.
                        if (o == 2) {
                            //去注册
                            mAgreeSalaryPresenter.applyAlipaySignContract();

                        } else {
                            //去申请
                            mAgreeSalaryPresenter.getOpenPayStatue();

                        }
                        return null;
                    })).show();
        }
    }
    @Override
    public void applyAlipaySignContractSuccess(String t) {
        // Depends on the popup stored by getOpenPayStatueSuccess; the returned string is opened as
        // a web page URL.
        mAuthorizationAliPop.dismiss();
        X5WebActivity.start(mActivity, t);

    }
    @JavascriptInterface
    public void advanceNoPassed(String str) {
        // Same popup class as advanceVoid but with false; the chosen reason goes to
        // noPassAdvanceInfo with the page's id as the only entry.
        new XPopup.Builder(mActivity)
                .asCustom(new AdvanceNoPassPopup(mActivity, false, o -> {
                    List<String> list = new ArrayList<>();
                    list.add(str);
                    mAdvancePresenter.noPassAdvanceInfo(list, o);
                    return null;
                }))
                .show();
    }

    @JavascriptInterface
    public void popToPrePage() {
        // The current screen is closed first, then the activity stack is scanned by class name;
        // with no break, the last match for each name wins.
        mActivity.finish();
        Activity activity = null;
        Activity activity1 = null;
        for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
            if (ActivityUtils.getActivityList().get(i).getLocalClassName().contains("ResignManagerActivity")) {
                activity1 = ActivityUtils.getActivityList().get(i);
            }

            if (ActivityUtils.getActivityList().get(i).getLocalClassName().contains("StaffManagementActivity")) {
                activity = ActivityUtils.getActivityList().get(i);
            }
        }

        // Both found: the staff screen is closed as well and the event is posted. Only the resign
        // screen found: the event is posted alone. Otherwise nothing more happens.
        if (activity != null && activity1 != null) {
            activity.finish();
            // Posted sticky, so a subscriber that registers afterwards can still receive it.
            RxBus.getDefault().postSticky(new OnHandResignEvent());
        } else if (activity == null && activity1 != null) {
            RxBus.getDefault().postSticky(new OnHandResignEvent());
        }
    }


    /**
     * 0 全部，1 在职 2 离职
     */
    @JavascriptInterface
    public void goToStaffManagement(String str) {
        // Closes this page and the first staff management screen found, then opens a fresh one, so
        // the stack holds a single staff screen.
        mActivity.finish();
        Activity activity = null;
        for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
            if (ActivityUtils.getActivityList().get(i).getLocalClassName().contains("StaffManagementActivity")) {
                activity = ActivityUtils.getActivityList().get(i);
                break;
            }
        }
        if (activity != null) {
            activity.finish();
        }
        // Per the codes above, "2" passes false and every other value, including "0" and "1",
        // passes true.
        StaffManagementActivity.start(mActivity, null, false, !str.equals("2"), null);
    }

    @JavascriptInterface
    public void advanceVoid(String str) {
        // Same popup as advanceNoPassed but with true; the reason goes to voidAdvanceInfo.
        new XPopup.Builder(mActivity)
                .asCustom(new AdvanceNoPassPopup(mActivity, true, o -> {
                    List<String> list = new ArrayList<>();
                    list.add(str);
                    mAdvancePresenter.voidAdvanceInfo(list, o);
                    return null;
                }))
                .show();
    }

    @Override
    public void voidAdvanceInfoSuccess() {
        // Each success or failure result below shows its message and then closes the host screen.
        Toast.makeText(mActivity, "作废成功", Toast.LENGTH_LONG).show();
        mActivity.finish();
    }

    @Override
    public void passAdvanceInfoSuccess() {
        ToastUtils.showLong("审批通过");
        mActivity.finish();
    }

    @Override
    public void noPassLeanSuccess() {
        ToastUtils.showLong("放款不通过");
        mActivity.finish();

    }

    @Override
    public void noPassAdvanceInfoSuccess() {
        ToastUtils.showLong("审批不通过");
        mActivity.finish();

    }

    @Override
    public void advanceInfoFail(String msg) {
        ToastUtils.showLong(msg);
        mActivity.finish();
    }

    @Override
    public void dismissLoadingDialog() {
        // Closes the same shared dialog that showLoadingDialog opened.
        LoadingDialog.with(mActivity).dismiss();
    }

    @Override
    public void showTip(String msg) {
        // Presenter tips are shown in a single-button dialog.
        new TipConfirmDialog(mActivity)
                .setDialogMessage(msg)
                .showCancelButton(false)
                .setConfirmText("确定")
                .build()
                .showDialog();
    }

    @Override
    public void submitAdvanceInfoSuccess(NotifySalarySuccessInfo notifySalarySuccessInfo) {
        // A null result or notice code 0 means plain success: the stored salary popup is dismissed
        // and the screen closes. Any other code keeps the screen open and shows the notice with
        // the saved channel.
        if (notifySalarySuccessInfo == null || notifySalarySuccessInfo.getNoticecode() == 0) {
            mAdvanceAgreeSalaryPop.dismiss();
            mActivity.finish();
            ToastUtils.showShort("放款成功");
        } else {
            new XPopup.Builder(mActivity).
                    asCustom(new SalarySuccessPop(mActivity, mChannelType, notifySalarySuccessInfo.getNoticemessage()
                            , () -> {

                        // The result popup's callback does nothing further.
                        return null;
                            })).show();
        }

    }

    /**
     * The remaining callbacks belong to the presenter interfaces; this bridge takes no action on
     * them.
     */
    @Override
    public void getAdvanceInfoSuccess(AdvanceDetails details) {

    }

    @Override
    public void getAdvanceInfoListSuccess(List<AdvanceInfo> data, Boolean hasNext, int totle) {

    }

    @Override
    public void getApproveAdvanceInfoList(List<AdvanceInfo> data, Boolean hasNext, int totle) {

    }

    @Override
    public void sendCodeSuccess() {

    }

    @Override
    public void checkCodeSuccess(Boolean data) {

    }

    @Override
    public void applyOpenPayrollAgentSuccess() {

    }


    public Bitmap decoderBase64File(String base64Code) throws Exception {
        // Decodes with Base64.DEFAULT and builds the bitmap from the bytes; malformed input
        // throws, which saveInviteQRCode catches.
        byte[] buffer = Base64.decode(base64Code.getBytes(), Base64.DEFAULT);
        return ImageUtils.bytes2Bitmap(buffer);
    }
}
