package com.gb.meltetia.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for lists and grids, all in px: horizontalSpace between columns, verticalSpace between
 * rows, and an outer margin on each side of the whole list (left, top, right, bottom). Columns
 * keep equal widths.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, 0, 0, 0, 0);
    }

    /**
     * The same margin on all four outer sides.
     */
    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int edge) {
        this(horizontalSpace, verticalSpace, edge, edge, edge, edge);
    }

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int itemCount = state.getItemCount();
        int column = position % spanCount;
        int row = position / spanCount;
        int lastRow = (itemCount - 1) / spanCount;

        // Each column gets the same share of the total horizontal space, so all keep one width.
        int perItem = (mLeft + mRight + (spanCount - 1) * mHorizontalSpace) / spanCount;
        outRect.left = mLeft + column * (mHorizontalSpace - perItem);
        outRect.right = perItem - outRect.left;
        outRect.top = row == 0 ? mTop : mVerticalSpace;
        outRect.bottom = row == lastRow ? mBottom : 0;
    }
}
