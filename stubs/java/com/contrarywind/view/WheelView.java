// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (library not served here): a wheel of text rows;
// dragging moves the selection by whole rows and reports the row the drag ends on.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic;
    private boolean centerLabelOnly = true;
    private String label;
    private float lineSpacingMultiplier = 1.6f;
    private int visibleCount = 5;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= getItemsCount()) currentItem = Math.max(0, getItemsCount() - 1);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        currentItem = Math.max(0, Math.min(item, Math.max(0, getItemsCount() - 1)));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Size in sp, as the library takes it. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setItemsVisibleCount(int count) {
        if (count > 0) visibleCount = count | 1;
        requestLayout();
    }

    /**
     * The body is empty, so the outer rows never fade; the library's WheelView makes rows more
     * transparent the farther they are from the centre when this is on.
     */
    public void setAlphaGradient(boolean alphaGradient) {}

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean centerLabelOnly) {
        this.centerLabelOnly = centerLabelOnly;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Text shown for one row. */
    public String getContentText(Object item) {
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return item.toString();
    }

    private float itemHeight() {
        return (paint.descent() - paint.ascent()) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float centerTop = (getHeight() - ih) / 2f;
        paint.setColor(dividerColor);
        float x0 = dividerType == DividerType.FILL ? 0 : getWidth() * 0.2f;
        float x1 = dividerType == DividerType.FILL ? getWidth() : getWidth() * 0.8f;
        canvas.drawLine(x0, centerTop, x1, centerTop, paint);
        canvas.drawLine(x0, centerTop + ih, x1, centerTop + ih, paint);
        int count = getItemsCount();
        if (count == 0) return;
        int half = visibleCount / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            String text = getContentText(adapter.getItem(index));
            if (label != null && (i == 0 || !centerLabelOnly)) text += label;
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            float baseline = centerTop + i * ih + (ih - paint.descent() - paint.ascent()) / 2f;
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
        }
    }

    /**
     * The wheel does not follow the finger and does not fling: nothing moves until the finger
     * lifts, and then the selection jumps by whole rows. The library's WheelView scrolls with the
     * drag, keeps moving after a fling, and reports the row once the wheel settles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int count = getItemsCount();
                if (count == 0) return true;
                int steps = Math.round((downY - event.getY()) / itemHeight());
                int target = currentItem + steps;
                target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
                if (target != currentItem || steps != 0) {
                    currentItem = target;
                    invalidate();
                    if (listener != null) listener.onItemSelected(currentItem);
                }
                return true;
            default:
                return true;
        }
    }
}
