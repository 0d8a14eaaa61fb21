/*
 * Turns a check box into a centred label. The check mark and background are removed, and onDraw
 * shifts the drawn content so the text and its side drawables sit in the middle. Their width is
 * measured by hand on each draw from the text plus the start and end compound drawables, each with
 * its padding.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * CheckBox used as a filter/sort tab: no check mark, and its text with the compound drawable
 * beside it is drawn centred in the view.
 */
public class DrawableCenterCheckBox extends AppCompatCheckBox {

    public DrawableCenterCheckBox(Context context) {
        this(context, null);
    }

    public DrawableCenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setBackground(null);
        // Gravity stays at start so the text and drawables are laid out together from the left;
        // onDraw then moves them as one block.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        float textWidth = getPaint().measureText(getText().toString());
        float contentWidth = textWidth;
        Drawable start = drawables[0];
        Drawable end = drawables[2];
        if (start != null) {
            contentWidth += start.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        if (end != null) {
            contentWidth += end.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.save();
        // The shift is half the spare width: 300 px available and 200 px of content moves it 50 px
        // right. Content as wide as the space or wider is not moved.
        if (contentWidth < available) {
            canvas.translate((available - contentWidth) / 2, 0);
        }
        super.onDraw(canvas);
        canvas.restore();
    }
}
