/*
 * Spaces grid items in getItemOffsets and paints the gaps in onDraw with one filled Paint. The
 * offsets split the divider between neighbouring columns, and each item after the first row gets a
 * full divider above it. The span count comes from a GridLayoutManager, or is 1 for any other
 * layout manager.
 */
package com.gb.meltetia.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid divider: a gap of dividerPx between columns and between rows, painted in the given colour.
 * Columns keep equal widths; the outer edges get no gap.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDivider;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridDividerItemDecoration(int dividerPx, @ColorInt int color) {
        mDivider = dividerPx;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // Each gap between neighbours adds up to the full divider. With a divider of 10 and three
        // columns, column 0 gets 0 and 7, column 1 gets 3 and 4, and column 2 gets 6 and 0.
        // Integer division makes the per-column totals 7, 7 and 6.
        outRect.left = column * mDivider / spanCount;
        outRect.right = mDivider - (column + 1) * mDivider / spanCount;
        // Positions below spanCount form the first row and get no gap above.
        outRect.top = position >= spanCount ? mDivider : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // gap above the item, and gap on its right side
            c.drawRect(left - mDivider, top - mDivider, right + mDivider, top, mPaint);
            c.drawRect(right, top, right + mDivider, bottom, mPaint);
        }
    }
}
