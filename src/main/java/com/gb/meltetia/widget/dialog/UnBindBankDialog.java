/*
 * Shows a bottom sheet with one send-code button that closes the sheet and then notifies an
 * optional listener. The constructor must call setContentView before initDialogStyle, because
 * styling reads the bottom sheet container as the content view's parent. The sheet's peek height
 * is set to the content's natural height, and the container is anchored to the top and centred
 * horizontally.
 */
package com.gb.meltetia.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gb.meltetia.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class UnBindBankDialog extends BottomSheetDialog {
    private OnGetCodeListener mOnGetCodeListener;

    public UnBindBankDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unbind_bank, null);
        setContentView(view);
        initDialogStyle(context, view);
        initView(view, context);
    }

    private void initView(View contentView, Context context) {
        contentView.findViewById(R.id.tv_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs after the sheet has started
                // closing; without a listener the click only closes it.
                dismiss();
                if (mOnGetCodeListener != null) {
                    mOnGetCodeListener.onGetCodeClick();
                }
            }
        });
    }

    public void setmOnGetCodeListener(OnGetCodeListener mOnGetCodeListener) {
        this.mOnGetCodeListener = mOnGetCodeListener;
    }

    private void initDialogStyle(Context context, View contentView) {
        // The parent exists only after setContentView has placed the view into the bottom sheet
        // container.
        View parent = (View) contentView.getParent();
        parent.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Measuring with 0, 0 (UNSPECIFIED in both directions) gives the content's unconstrained
        // height.
        contentView.measure(0, 0);
        // A peek height equal to the content height shows the whole sheet when it first opens,
        // with no partly collapsed state.
        behavior.setPeekHeight(contentView.getMeasuredHeight());
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // CoordinatorLayout reads this gravity when placing the sheet container.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(layoutParams);
    }

    public interface OnGetCodeListener {
        void onGetCodeClick();
    }
}
