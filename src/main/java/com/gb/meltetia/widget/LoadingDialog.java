/*
 * Keeps one shared loading dialog in a static field. Either `with` method builds it with the
 * loading style and layout on the first call and returns that same instance afterwards. `dismiss`
 * closes it and clears the field, so the next `with` call builds a fresh dialog.
 */
package com.gb.meltetia.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.gb.meltetia.R;

public class LoadingDialog extends Dialog {

    private LoadingDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
    }

    /**
     * Shared instance. It is null before the first `with` call and again after each `dismiss`.
     */
    private static LoadingDialog dialog;

    /**
     * 获取加载对话框
     *
     * @param context :传入的上下文
     * @return 返回创建的对话框
     */
    public static LoadingDialog with(Context context) {
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialog.setCancelable(false);
        }
        return dialog;
    }

    /**
     * 获取加载对话框
     *
     * @param context  :传入的上下文
     * @param isCancel :加载对话框是否可以取消
     * @return 返回创建的对话框
     */
    public static LoadingDialog with(Context context, boolean isCancel) {
        // The cancel flag is applied only when a new dialog is created. If one already exists, it
        // is returned unchanged and `isCancel` is ignored.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialog.setCancelable(isCancel);
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
