/*
 * Shows an inflated SMS code entry layout inside an alert dialog and passes the code view's
 * completion callback on to a listener the caller sets. The forwarding listener reads the field
 * only when the code completes, so setOnCodeFinishListener can be called any time before that.
 * setErrorTip writes into a tip text view found in the same layout.
 */
package com.gb.meltetia.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.widget.VerificationCodeView;

public class SmsCodeInputDialog extends AlertDialog implements View.OnClickListener {
    private VerificationCodeView mVerificationCodeView;
    private VerificationCodeView.OnCodeFinishListener onCodeFinishListener;
    private TextView tvErrorTip;

    public SmsCodeInputDialog(Context context) {
        super(context);
        init(context);
    }

    public void setOnCodeFinishListener(VerificationCodeView.OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sms_code_input, null);
        setView(view);
        mVerificationCodeView = (VerificationCodeView) view.findViewById(R.id.vcv_view);
        tvErrorTip=(TextView) view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_tip);
        // The inner listener forwards completion, so the caller's listener can be swapped or set
        // late without touching the code view again.
        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // With no listener set, the finished code is simply dropped.
                if (onCodeFinishListener != null) {
                    onCodeFinishListener.onComplete(content);
                }
            }
        });
    }
    public void setErrorTip(String msg){
        // Null or empty messages are ignored, so the tip already shown stays in place.
        if(!TextUtils.isEmpty(msg)){
            tvErrorTip.setText(msg);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
