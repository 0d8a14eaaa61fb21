/*
 * Builds a confirm dialog in a builder style: setters only store values in fields, build() copies
 * them into the inflated views, and showDialog() shows the window. Because the setters never touch
 * the views, build() must run before the dialog is shown, or the layout keeps its inflated
 * defaults. Both buttons dismiss the dialog first and then call their optional listener. When
 * created from an AppCompatActivity, the dialog observes that activity's lifecycle and dismisses
 * itself when the activity is destroyed. onStart makes the window background transparent and
 * narrows the width.
 */
package com.gb.meltetia.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gb.meltetia.R;

public class TipConfirmDialog extends AlertDialog implements View.OnClickListener, LifecycleObserver {
    private CharSequence mTitle;
    private CharSequence mMessage;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Applied to the message view only inside build().
     */
    private int mGravity = Gravity.START;
    private View v_line;
    private OnCancelListener mOnCancelListener;
    private String mCancelText = "取消";
    private String mConfirmText = "确定";
    private OnConfirmListener onConfirmListener;
    /**
     * The cancel button and its divider stay hidden unless showCancelButton(true) is called before
     * build().
     */
    private boolean mShowCancelButton = false;
    private View vTop;

    public TipConfirmDialog(Context context) {
        super(context);
        init(context);
    }


    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private void init(Context context) {
        // Registering as an observer lets the ON_DESTROY annotation on dismiss() close the dialog
        // along with its activity.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        // Taps outside the dialog do not close it, so it closes only through its buttons or a back
        // press.
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_confirm, null);
        setView(view);
        tvTitle = (TextView) view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_title);
        tvMessage = (TextView) view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_message);
        tvCancel = (TextView) view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        v_line = view.findViewById(R.id.v_line);
        vTop=view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.vTop);
    }

    /**
     * This overload takes a String and returns the builder; a CharSequence argument would resolve
     * to the inherited setTitle(CharSequence) instead, which is why setCharSequenceTitle stores
     * styled titles for build().
     */
    public TipConfirmDialog setTitle(String title) {
        mTitle = title;
        return this;
    }


    public TipConfirmDialog setCharSequenceTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public TipConfirmDialog setMessageGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public TipConfirmDialog setDialogMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public TipConfirmDialog setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public TipConfirmDialog setConfirmText(String confirmText) {
        mConfirmText = confirmText;
        return this;
    }

    public TipConfirmDialog showCancelButton(boolean show) {
        mShowCancelButton = show;
        return this;
    }


    /**
     * Copies every stored value into the views; calling it again after more setter calls refreshes
     * them.
     */
    public TipConfirmDialog build() {
        tvMessage.setGravity(mGravity);
        tvTitle.setText(mTitle);
        tvMessage.setText(mMessage);
        tvCancel.setText(mCancelText);
        tvConfirm.setText(mConfirmText);
        // The cancel button and the divider line are always shown or hidden together.
        if (mShowCancelButton) {
            tvCancel.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
        // A null or empty title hides the title view and shows the top spacer instead; with the
        // default null mTitle, the title is gone and vTop is visible.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
            vTop.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            vTop.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; dismiss happens before the callback, so a listener
        // that reopens this dialog runs after it has closed.
        if (v.getId() == com.gb.gongwuyuanqiyeduan.R.id.tv_cancel) {
            dismiss();
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel();
            }
        } else if (v.getId() == com.gb.gongwuyuanqiyeduan.R.id.tv_confirm) {
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        }
    }

    public TipConfirmDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * Only shows the window; it does not call build().
     */
    public TipConfirmDialog showDialog() {
        show();
        return this;
    }

    public TipConfirmDialog setmOnCancelListener(OnCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
        return this;
    }

    /**
     * Runs on the observed activity's ON_DESTROY as well as on normal button clicks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background shape show through.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is the screen width minus 100dp in pixels; for example, on a 1080px wide
            // screen at density 3 it is 1080 − 300 = 780px.
            attributes.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100);
            window.setAttributes(attributes);
        }
    }
}
