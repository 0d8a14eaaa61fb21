/*
 * Builds a plain alert dialog with a fixed title, whose message is a built-in default unless the
 * message constructor replaces it; each constructor ends in init() to apply both.
 */
package com.gb.meltetia.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SessionOutDialog extends AlertDialog {
    private String mMessage = "您的账号已在别处登录,已被迫下线";

    protected SessionOutDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SessionOutDialog(Context context, String message) {
        super(context);
        // Assigned before init() so that setMessage receives the supplied text rather than the
        // default.
        mMessage = message;
        init();
    }

    protected SessionOutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setTitle("温馨提示");
        setMessage(mMessage);
    }
}
