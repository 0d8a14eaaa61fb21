/*
 * Permission rationale for the AndPermission library. It turns the requested permission names into
 * readable group names and lists them one per line in a dialog.
 */
package com.meltetia.commomodle.permission;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Explains, before asking again, which permissions are needed; the user continues the request
 * or cancels it.
 */
public class DefaultRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        List<String> permissionGroups = Permission.transformText(context, permissions);
        // The dialog cannot be cancelled, so the request is ended only by one of its two buttons:
        // 继续 calls execute and 取消 calls cancel.
        new AlertDialog.Builder(context).setCancelable(false)
                .setTitle("温馨提示")
                .setMessage(TextUtils.join("\n", permissionGroups))
                .setPositiveButton("继续", (dialog, which) -> executor.execute())
                .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                .show();
    }
}
