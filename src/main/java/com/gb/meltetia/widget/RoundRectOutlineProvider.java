/*
 * Gives a view an outline over its full bounds, using the radius and alpha fixed at construction.
 * The outline alpha is what the framework uses for the opacity of the view's shadow.
 */
package com.gb.meltetia.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded-rectangle outline with the given corner radius (px) and shadow alpha (0..1).
 */
public class RoundRectOutlineProvider extends ViewOutlineProvider {

    private final float mRadius;
    private final float mAlpha;

    public RoundRectOutlineProvider(float radius, float alpha) {
        mRadius = radius;
        mAlpha = alpha;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
        outline.setAlpha(mAlpha);
    }
}
