// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView (library not served here): the picker
// panel (its own top bar, or the layout given to setLayoutRes) at the bottom of a dimmed overlay on the activity.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private final FrameLayout rootView;
    protected final LinearLayout contentContainer;
    protected View clickView;
    /** Where the subclass puts its wheels (from its own constructor, once its fields exist). */
    protected final ViewGroup wheelContainer;

    protected BasePickerView(PickerOptions options, String containerIdName) {
        mPickerOptions = options;
        context = options.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.argb(96, 0, 0, 0));
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) dismiss();
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        contentContainer.setClickable(true);
        // the back key closes a shown picker, as the library's key listener on its focused root does
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != android.view.KeyEvent.KEYCODE_BACK || event.getAction() != android.view.KeyEvent.ACTION_DOWN || !isShowing()) return false;
            dismiss();
            return true;
        });
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        ViewGroup wheelParent = contentContainer;
        ViewGroup wheels = null;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
            int id = context.getResources().getIdentifier(containerIdName, "id", context.getPackageName());
            View found = id == 0 ? null : custom.findViewById(id);
            if (found instanceof ViewGroup) wheels = (ViewGroup) found;
            else if (custom instanceof ViewGroup) wheelParent = (ViewGroup) custom;
        } else {
            contentContainer.addView(topBar());
        }
        // When the custom layout has no view with the container id, this stub appends its own row
        // of wheels. The library instead needs that container, with its wheels, inside the custom
        // layout.
        if (wheels == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            wheelParent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            wheels = row;
        }
        wheels.setBackgroundColor(options.bgColorWheel);
        wheelContainer = wheels;
    }

    /** Puts this picker's wheels into their container. */
    protected abstract void initWheels(ViewGroup container);

    protected WheelView addWheel(ViewGroup container) {
        WheelView wheel = new WheelView(context);
        mPickerOptions.style(wheel);
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private View topBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel, 16);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(mPickerOptions.textContentTitle, mPickerOptions.textColorTitle, mPickerOptions.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm, 16);
        submit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        return bar;
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Hands the current selection to the select listener. */
    public abstract void returnData();

    /** The view passed to the select listener: the pressed submit button, else the panel. */
    protected View listenerView() {
        return clickView != null ? clickView : contentContainer;
    }

    /**
     * This stub always adds the overlay straight to the activity's decor view with no slide-in
     * animation and never reads isDialog. The library shows the panel in a dialog when isDialog is
     * set and animates it in and out.
     */
    public void show() {
        if (isShowing()) return;
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) return;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(rootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
