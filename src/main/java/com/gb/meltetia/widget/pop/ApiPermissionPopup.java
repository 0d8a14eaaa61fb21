/*
 * Shows a centered dialog telling the user they lack permission for a feature, with wording and
 * buttons chosen by the current user's role type. It observes the hosting AppCompatActivity's
 * lifecycle, so the dismiss override also runs on ON_DESTROY and the dialog closes with its
 * activity. show and dismiss keep the shared AppConfig.isShowingNoApiPermissionPopup flag true
 * between them.
 */
package com.gb.meltetia.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.PhoneUtils;
import com.gb.meltetia.constants.AppConfig;
import com.gb.meltetia.util.UserInfoManager;
import com.gb.meltetia.widget.CommonShapeButton;
import com.gb.gongwuyuanqiyeduan.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 接口无权限提示
 */
public class ApiPermissionPopup extends CenterPopupView implements LifecycleObserver {

    public ApiPermissionPopup(@NonNull Context context) {
        super(context);
        // Only an AppCompatActivity context has a lifecycle to observe, so with any other context
        // the dialog is not dismissed automatically on destroy.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvDesc = findViewById(R.id.tvDesc);
        TextView tvPhone = findViewById(R.id.tvPhone);
        CommonShapeButton csbContact = findViewById(R.id.csb_contact);
        CommonShapeButton csbCancel = findViewById(R.id.csb_cancel);

        // Role type "E" takes the else branch, which has a single acknowledge button that only
        // dismisses. Every other role sees the phone text, a cancel button and a contact button
        // that dials.
        boolean isQiyeDuan = UserInfoManager.getUserInfo().getRoleType().equals("E");
        if (!isQiyeDuan) {
            tvDesc.setText("您暂无本功能权限，请联系平台客服人员开通！联系电话:");
            tvPhone.setVisibility(View.VISIBLE);
            csbCancel.setVisibility(View.VISIBLE);
            csbContact.setText("联系客服");
            csbContact.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the dialer with the fixed support number rather than placing the call
                    // itself.
                    PhoneUtils.dial("4000000000");
                }
            });
        } else {
            tvDesc.setText("您暂无本功能权限，请联系您的公司管理员添加角色权限");
            tvPhone.setVisibility(View.GONE);
            csbCancel.setVisibility(View.GONE);
            csbContact.setText("我知道了");
            csbContact.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // This is wired in both branches, although the cancel button is hidden for role "E".
        csbCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public BasePopupView show() {
        // The flag is set before super.show(), so it is already true while the popup is being
        // shown.
        AppConfig.isShowingNoApiPermissionPopup = true;
        return super.show();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Re-adding on each show matters after a dismiss has removed the observer. Adding an
        // observer that is already registered has no effect in the androidx LifecycleRegistry.
        if (getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dismiss() {
        // Removing the observer first means a dialog closed by hand no longer reacts to the
        // activity's later ON_DESTROY.
        if (getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity) getContext()).getLifecycle().removeObserver(this);
        }
        super.dismiss();
        // The flag is cleared only after super.dismiss(), so it also resets when the dismissal
        // comes from the activity being destroyed.
        AppConfig.isShowingNoApiPermissionPopup = false;
    }

    @Override
    protected int getImplLayoutId() {
        return com.gb.meltetia.R.layout.popup_api_permission;
    }
}
