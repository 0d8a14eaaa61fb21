/*
 * Shows a non-cancelable AlertDialog that lists denied permissions by group name and forwards
 * button taps to an OnPermissionDialogActionListener. The positive button's label and callback
 * depend on whether a permission was permanently denied. The negative button always reports
 * rejection, and destroy dismisses the dialog and drops its reference.
 */
package com.meltetia.commomodle.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.meltetia.commomodle.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class PermissionsDialog {
    private Context mContext;
    private AlertDialog mAlertDialog;
    private OnPermissionDialogActionListener listener;

    public void setListener(OnPermissionDialogActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds and shows a new dialog and overwrites mAlertDialog, so destroy dismisses
     * only the most recent one.
     */
    void showDialog(Context context, final List<String> permissions, boolean hasAlwaysDeniedPermission) {
        // Converts permission strings into readable group names, which are joined one per line and
        // inserted into the message resource.
        List<String> permissionGroups = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionGroups));

        // Non-cancelable, so back or outside taps cannot close it; the user must press a button,
        // which also dismisses the dialog.
        mAlertDialog = new AlertDialog.Builder(context).setCancelable(false)
                .setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton(hasAlwaysDeniedPermission ? "设置" : "允许", (dialog, which) -> {
                    // With no listener set, either button just closes the dialog.
                    if (listener != null) {
                        if (hasAlwaysDeniedPermission) {
                            listener.onGoSetting();
                        } else {
                            listener.onRequestPermissionAgain();
                        }
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onRejectInDialog();
                        }
                    }
                })
                .show();
    }

    /**
     * A second call does nothing because the reference is cleared after the first dismiss.
     */
    void destroy() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }


    public interface OnPermissionDialogActionListener {
        void onGoSetting();

        void onRequestPermissionAgain();

        void onRejectInDialog();
    }
}
