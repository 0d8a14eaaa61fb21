/*
 * Draws a full track circle, a progress arc starting at the top, and the rounded percentage
 * centered inside. setProgress clamps the value and stores it as the target in mProgress. It then
 * either sets mShownProgress at once or runs an animator that updates mShownProgress and
 * invalidates the view on each frame. onDraw reads only mShownProgress. The view measures itself
 * square, 48 dp unless the parent's spec limits it.
 */
package com.gb.meltetia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a percentage (0..100) with the number in its middle; setProgress can animate the
 * ring from 0 up to the value.
 */
public class CircleProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Track and arc share this 4 dp width, and onDraw insets the oval by half of it.
     */
    private final float mStrokeWidth;
    /**
     * The clamped target that getProgress returns; mShownProgress is what onDraw paints, and it
     * lags this value during an animation.
     */
    private int mProgress;
    private float mShownProgress;
    private ValueAnimator mAnimator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStrokeWidth = 4 * density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mStrokeWidth);
        mTrackPaint.setColor(Color.parseColor("#FFE6E6E6"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF1890FF"));
        mTextPaint.setColor(Color.parseColor("#FF333333"));
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress, boolean animate) {
        // Clamped to 0..100; e.g. 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        // A running animation is stopped first, or its updates would keep overwriting
        // mShownProgress after the new value is set.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (animate) {
            // Each animated call starts again from 0, not from the value currently shown.
            mAnimator = ValueAnimator.ofFloat(0, mProgress);
            mAnimator.setDuration(800);
            mAnimator.addUpdateListener(a -> {
                mShownProgress = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mShownProgress = mProgress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size, widthMeasureSpec);
        int h = resolveSize(size, heightMeasureSpec);
        // resolveSize honours EXACTLY and AT_MOST specs, and taking the smaller side keeps the
        // view square.
        int side = Math.min(w, h);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStrokeWidth / 2;
        // The stroke is drawn centered on the path, so insetting by half its width keeps it inside
        // the padded area.
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Sweeps clockwise from -90°, the top, by 360 × progress / 100; e.g. 25 gives a 90° arc.
        canvas.drawArc(mOval, -90, 360 * mShownProgress / 100f, false, mProgressPaint);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down to center the text vertically.
        float y = mOval.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(Math.round(mShownProgress) + "%", mOval.centerX(), y, mTextPaint);
    }
}
