/*
 * Animates ViewPager pages by shrinking and Y-rotating them by their distance from the center.
 * Pages left of center turn one way and pages right of center turn the mirror way.
 */
package com.gb.meltetia.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotationPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Scale drops linearly to a floor of MIN_SCALE, e.g. position 0.1 gives 0.9 and 0.5 gives
        // 0.85. Rotation is 10 degrees per page of offset, so -0.5 gives 5 degrees.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float rotate = 10 * Math.abs(position);
        // A left page at or beyond -1 is pinned to MIN_SCALE. On the right, scaleFactor already
        // equals MIN_SCALE at 1 and beyond.
        if (position <= -1) { //(-Infinity,-1]
            // This page is way off-screen to the left.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setRotationY(rotate);
        } else if (position < 0) { //(-1,0)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(rotate);
        } else if (position >= 0 && position < 1) { // [0,1)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(-rotate);
        } else if (position >= 1) { // [1,+Infinity)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(-rotate);
        }
    }
}
