/*
 * Shows the company's job postings in four tabs and gates the release button. A tap first asks
 * UserStatusPresenter for the account status, and only the success callback decides what follows:
 * open the release screen, show a tip or dialog, or log out. When release is allowed, a draft
 * saved in SPUtils under "draftPositionEntity" can be resumed or discarded before
 * ReleasePositionActivityV2 opens.
 */
package com.gb.meltetia.modules.workbench.positionManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.base.BaseFragmentStateAdapter;
import com.gb.meltetia.modules.common.userInfo.UserStatusContact;
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo;
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter;
import com.gb.meltetia.modules.company.AccountReviewActivity;
import com.gb.meltetia.modules.login.EnterpriseAuthActivity;
import com.gb.meltetia.modules.login.UnitAuthActivity;
import com.gb.meltetia.modules.workbench.positionManagement.positionList.PositionListFragment;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionActivityV2;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.util.UserInfoManager;
import com.gb.meltetia.widget.dialog.TipConfirmDialog;
import com.gb.gongwuyuanqiyeduan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UserStatusContact.View so that it receives the presenter's status result in
 * getUserStatusSuccess.
 */
public class PositionManagementActivity extends BaseActivity implements UserStatusContact.View {

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created once with each activity instance; every tap on release reuses it.
     */
    private UserStatusPresenter mUserStatusPresenter = new UserStatusPresenter(this, this);

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.position_management_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTag();
    }

    /**
     * The order of fragments fixes the tab order. Page 0 is ALL, page 1 HAD_SHELF, page 2 SHELVED
     * and page 3 REJECT.
     */
    private void initTag() {

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PositionListFragment.newInstance(PositionDataType.ALL));
        fragments.add(PositionListFragment.newInstance(PositionDataType.HAD_SHELF));
        fragments.add(PositionListFragment.newInstance(PositionDataType.SHELVED));
        fragments.add(PositionListFragment.newInstance(PositionDataType.REJECT));
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit counts pages kept on each side of the current one. A limit of 4 with four
        // pages keeps every list alive while the user switches tabs, instead of destroying and
        // rebuilding it.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The titles pair up by index with the fragments above, so both arrays must keep the same
        // length and order.
        String titles[] = {"全部", "已上架", "已下架", "未过审"};
        stlTabLayout.setViewPager(viewPager, titles);
    }

    @OnClick(R.id.tv_release)
    public void click2Release(View view) {
        //要先进行企业资质审核，才能跳转发布的activity
        mUserStatusPresenter.getUserStatus();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PositionManagementActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null result does nothing. Status 1 goes on to checkDraft, 4 shows a tip, 2 offers the edit
     * screen and 0 offers account verification. Any other value logs out and closes this screen;
     * for example, a status of 3 lands in the last branch.
     */
    @Override
    public void getUserStatusSuccess(UserStatusInfo data) {
        if (data != null) {
            if (data.getUserStatus() == 1) {
                checkDraft();
            } else if (data.getUserStatus() == 4) {
                showTip("请等待账户认证成功后再发布职位");
            } else if (data.getUserStatus() == 2) {
                //审核不通过
                showUpdateDialog();
            } else if (data.getUserStatus() == 0) {
                showVerDialog();
            } else {
                // Clears the login before finish(), so the activity closes after the logout has
                // run.
                LoginManager.logout();
                finish();
            }
        }
    }

    /**
     * 展示修改的dialog
     */
    private void showUpdateDialog() {
        new TipConfirmDialog(this).setTitle("温馨提示")
                .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
                .setConfirmText("前往修改")
                .setCancelText("暂不修改")
                .setOnConfirmListener(() -> AccountReviewActivity.start(PositionManagementActivity.this))
                .showCancelButton(true).build()
                .showDialog();
    }

    /**
     * 展示认证的dialog
     */
    private void showVerDialog() {
        new TipConfirmDialog(this).setTitle("温馨提示")
                .setDialogMessage("发布职位必须进行账户认证，是否前往？")
                .setConfirmText("前往认证")
                .setCancelText("暂不认证")
                .setOnConfirmListener(() -> {
                    // An openAccountType of 2 opens the enterprise verification screen and passes
                    // the login info along. Any other value opens the unit verification screen.
                    // Both calls pass false.
                    if (UserInfoManager.getLoginInfo().getOpenAccountType() == 2) {
                        EnterpriseAuthActivity.start(PositionManagementActivity.this, UserInfoManager.getLoginInfo(), false);
                    } else {
                        UnitAuthActivity.start(PositionManagementActivity.this, false);
                    }
                })
                .showCancelButton(true).build()
                .showDialog();
    }

    /**
     * Any non-empty saved string triggers the resume dialog. A missing key falls back to null, and
     * that case and an empty string both go straight to the release screen.
     */
    private void checkDraft() {
        String draftPositionEntity = SPUtils.getInstance().getString("draftPositionEntity", null);
        if (!TextUtils.isEmpty(draftPositionEntity)) {
            new TipConfirmDialog(this).setTitle("温馨提示")
                    .setDialogMessage("检测到您有未发布的资源，是否继续上次的编辑？")
                    .setConfirmText("继续编辑")
                    .setCancelText("重新发布")
                    .setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming keeps the saved draft in SPUtils untouched and opens the
                            // release screen with a null second argument.
                            ReleasePositionActivityV2.start(PositionManagementActivity.this, null);
                        }
                    })
                    .showCancelButton(true)
                    .setmOnCancelListener(new TipConfirmDialog.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling removes the saved string before opening the release
                            // screen, so a later checkDraft call finds no draft.
                            SPUtils.getInstance().remove("draftPositionEntity");
                            ReleasePositionActivityV2.start(PositionManagementActivity.this, null);
                        }
                    })
                    .build().showDialog();
        } else {
            ReleasePositionActivityV2.start(PositionManagementActivity.this, null);
        }
    }

}
