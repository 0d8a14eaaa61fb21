// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.component.TitleBarLayout (IM UI kit, not served here): a bar with
// left, middle and right titles.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/**
 * Holds three text slots only; TUIKit's bar also carries left and right icons, which this stub
 * does not draw.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final TextView[] titles = new TextView[3];

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 3; i++) {
            titles[i] = new TextView(context);
            titles[i].setGravity(i == 1 ? Gravity.CENTER : i == 0 ? Gravity.START : Gravity.END);
            addView(titles[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, i == 1 ? 2f : 1f));
        }
    }

    @Override
    public void setTitle(String title, POSITION position) {
        titles[position.ordinal()].setText(title);
    }
}
