/*
 * `ViewPager` that decides, on every move of a touch, whether its ancestors may intercept the
 * gesture. It records the touch-down point and compares later positions with it. Mostly vertical
 * drags, and horizontal drags past the first or last page, are released to the parent. Horizontal
 * drags that can still change pages inside this pager are kept.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Description: 嵌套ViewPager自定义样式 主要解决外层ViewPager滑动于内层不起冲突
 */
public class NestedSlidingViewPager extends ViewPager {

  private int mInitialMotionX;
  private int mInitialMotionY;

  public NestedSlidingViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    mInitialMotionX = 0;
    mInitialMotionY = 0;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        mInitialMotionX = (int) ev.getX();
        mInitialMotionY = (int) ev.getY();
      }
      break;
      // Example with three pages, showing the last one: a move of dx = -40, dy = 10 is horizontal
      // and leftward, and item 2 equals count - 1, so the parent may intercept. Equal distances
      // count as horizontal, and dx = 0 takes the rightward branch.
      case MotionEvent.ACTION_MOVE: {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        PagerAdapter adapter = getAdapter();
        // With no adapter the count is 0, so a leftward drag matches neither page test and no
        // request is made.
        int count = adapter == null ? 0 : adapter.getCount();
        if (Math.abs(x - mInitialMotionX) < Math.abs(y - mInitialMotionY)) {// 抛给祖先
          getParent().requestDisallowInterceptTouchEvent(false);
        } else {
          if (x - mInitialMotionX < 0) {// 向左滑动
            if (getCurrentItem() == count - 1) {// 滑到最后一个页面抛给祖先
              getParent().requestDisallowInterceptTouchEvent(false);
            } else if (getCurrentItem() < count - 1) {// 在当前页面中滑动
              getParent().requestDisallowInterceptTouchEvent(true);
            }
          } else { // 向右滑动
            if (getCurrentItem() == 0) { // 滑动到第一个页面抛给祖先
              getParent().requestDisallowInterceptTouchEvent(false);
            } else if (getCurrentItem() > 0) {// 在当前页面中滑动
              getParent().requestDisallowInterceptTouchEvent(true);
            }
          }
        }
      }
      break;
    }
    // The event always continues to the normal `ViewPager` dispatch. The requests above only
    // change whether ancestors may intercept later events.
    return super.dispatchTouchEvent(ev);
  }

}
