/*
 * Shrinks ViewPager pages as they move off center, down to 90 percent.
 */
package com.gb.meltetia.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlbumPageTransformer implements ViewPager.PageTransformer {
    private final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // Inside [-1, 1] the scale falls linearly, so position 0.5 gives 1 - 0.5 × 0.1 = 0.95.
        // Pages farther out stay at MIN_SCALE.
        if (position >= -1 && position <= 1) {
            //逐渐缩小
            page.setScaleX(1 - Math.abs(position) * (1 - MIN_SCALE));
            page.setScaleY(1 - Math.abs(position) * (1 - MIN_SCALE));
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
