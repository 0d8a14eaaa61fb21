/*
 * Gives every `RecyclerView` item a bottom gap and, when a non-zero top value is set, an extra top
 * gap on the item at adapter position 0 only. Both values are treated as dp and converted to
 * pixels, unless `isDp` is false, in which case they are used as raw pixels.
 */
package com.gb.meltetia.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Description: RecyclerView item间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

  private int mSpace;
  private int mFirstItemPaddingTopDp;
  private boolean mIsDp = true;

  public SpacesItemDecoration(int space) {
    this.mSpace = space;
  }

  public SpacesItemDecoration(int space, int paddingTopDp) {
    this.mSpace = space;
    this.mFirstItemPaddingTopDp = paddingTopDp;
  }

  public SpacesItemDecoration(int space, int paddingTopDp, boolean isDp) {
    this.mSpace = space;
    this.mFirstItemPaddingTopDp = paddingTopDp;
    this.mIsDp = isDp;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {
    outRect.left = 0;
    outRect.right = 0;
    // For example, a space of 8 at density 3 gives 24 px below each item; with `isDp` false it
    // gives 8 px.
    outRect.bottom = mIsDp ? SizeUtils.dp2px(mSpace) : mSpace;
    // A zero top value skips the position lookup entirely, so no item gets a top gap.
    if (mFirstItemPaddingTopDp != 0) {
      if (parent.getChildAdapterPosition(view) == 0) {
        outRect.top = mIsDp ? SizeUtils.dp2px(mFirstItemPaddingTopDp) : mFirstItemPaddingTopDp;
      }
    }
  }
}
