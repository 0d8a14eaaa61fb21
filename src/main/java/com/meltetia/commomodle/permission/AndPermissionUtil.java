/*
 * Requests runtime permissions through AndPermission and reports the outcome to an
 * OnPermissionResultListener. A full grant reports granted directly. A denial shows a
 * PermissionsDialog, flagged by whether any permission was permanently denied, with this object as
 * its listener. The dialog's buttons come back as onGoSetting, which maps to
 * onPermissionDeniedAlways, onRequestPermissionAgain, which maps to onPermissionDenied, and a
 * rejection, which finishes the host activity. Call destroy to dismiss the open dialog.
 */
package com.meltetia.commomodle.permission;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class AndPermissionUtil implements PermissionsDialog.OnPermissionDialogActionListener {
    private Context mContext;
    private OnPermissionResultListener listener;
    private PermissionsDialog mPermissionsDialog;

    public AndPermissionUtil(Context context, OnPermissionResultListener listener) {
        mContext = context;
        this.listener = listener;
    }

    public void requestPermission(String... requiredPermissions) {
        // DefaultRationale handles the explain-before-asking case, and start() launches the
        // request; onGranted fires only when every requested permission was granted.
        AndPermission.with(mContext).runtime().permission(requiredPermissions).rationale(new DefaultRationale()).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // 全部授权
                if (listener != null) {
                    listener.onPermissionGranted();
                }
            }
        }).onDenied(deniedData -> {
            // True when the user chose never to ask again. The flag makes the dialog offer "设置"
            // instead of "允许".
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedData)) {
                // 有禁止授权,去设置中去开启改权限
                mPermissionsDialog = new PermissionsDialog();
                mPermissionsDialog.setListener(this);
                mPermissionsDialog.showDialog(mContext, deniedData, true);

            } else {
                // 权限拒绝后给用户说明原因
                mPermissionsDialog = new PermissionsDialog();
                mPermissionsDialog.setListener(this);
                mPermissionsDialog.showDialog(mContext, deniedData, false);
            }
        }).start();
    }

    @Override
    public void onGoSetting() {
        // This only notifies the listener; opening the settings screen is left to the listener.
        if (listener != null)  listener.onPermissionDeniedAlways();
    }

    @Override
    public void onRequestPermissionAgain() {
        if (listener != null) listener.onPermissionDenied();
    }

    @Override
    public void onRejectInDialog() {
        // Finishes the host only when the context is an Activity; otherwise a rejection has no
        // effect here.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    public interface OnPermissionResultListener {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionDeniedAlways();
    }

    /**
     * Replaces the listener passed to the constructor.
     */
    public void setPermissionStatListener(OnPermissionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        if (mPermissionsDialog != null) {
            mPermissionsDialog.destroy();
        }
    }
}
