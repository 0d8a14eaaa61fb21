// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (library not served here): a full-window FrameLayout laid over
// the activity's decor view; on first show it inflates getImplLayoutId() into a content frame and calls onCreate().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    private boolean isCreated = false;
    private final MaxSizeFrame contentFrame;
    private final Runnable doAfterShowTask = new Runnable() {
        @Override
        public void run() {
            popupStatus = PopupStatus.Show;
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        contentFrame = new MaxSizeFrame(context);
        contentFrame.setClickable(true);
        setFocusableInTouchMode(true);
    }

    /** Layout resource of the popup's content; 0 means the content is built by createImplView(). */
    protected int getImplLayoutId() {
        return 0;
    }

    protected View createImplView(ViewGroup parent) {
        return new View(getContext());
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Where the content frame sits inside the full-window overlay. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Top edge of the attached view's bottom, relative to this overlay (0 without atView). */
    protected int atViewBottom() {
        View atView = popupInfo.atView;
        if (atView == null) return 0;
        int[] a = new int[2];
        int[] p = new int[2];
        atView.getLocationInWindow(a);
        View parent = (View) getParent();
        if (parent != null) parent.getLocationInWindow(p);
        return a[1] - p[1] + atView.getHeight();
    }

    protected void initPopupContent() {
        if (contentFrame.getChildCount() == 0) {
            int id = getImplLayoutId();
            View impl = id != 0 ? LayoutInflater.from(getContext()).inflate(id, contentFrame, false) : createImplView(contentFrame);
            contentFrame.addView(impl);
        }
    }

    protected void onCreate() {}

    protected void onShow() {}

    protected void onDismiss() {}

    /**
     * Nothing animates here, so the show callbacks run on the next posted frame. XPopup runs them
     * only after its show animation has finished.
     */
    protected void doAfterShow() {
        removeCallbacks(doAfterShowTask);
        post(doAfterShowTask);
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        popupStatus = PopupStatus.Showing;
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(127, 0, 0, 0) : Color.TRANSPARENT);
        if (contentFrame.getParent() == null) addView(contentFrame);
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
        }
        contentFrame.maxWidth = getMaxWidth();
        contentFrame.maxHeight = getMaxHeight();
        contentFrame.setLayoutParams(contentLayoutParams());
        requestFocus();
        doAfterShow();
        return this;
    }

    /**
     * The overlay is removed from its parent at once, and the callbacks fire in the same call.
     * XPopup first plays the dismiss animation and removes the popup only when it ends.
     */
    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        removeCallbacks(doAfterShowTask);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reaching the overlay itself fell outside the content frame.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) dismiss();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Frame that caps its measured size at maxWidth/maxHeight (0 = no cap). */
    static class MaxSizeFrame extends FrameLayout {
        int maxWidth, maxHeight;

        MaxSizeFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // as the library does: a content set wider than the cap is narrowed to it
            for (int i = 0; i < getChildCount(); i++) if (maxWidth > 0 && getChildAt(i).getLayoutParams().width > maxWidth) getChildAt(i).getLayoutParams().width = maxWidth;
            super.onMeasure(cap(widthMeasureSpec, maxWidth), cap(heightMeasureSpec, maxHeight));
        }

        private static int cap(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
