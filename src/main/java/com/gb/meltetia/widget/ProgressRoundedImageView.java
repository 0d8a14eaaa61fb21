/*
 * Rounded image with a progress overlay. After the image is drawn, a translucent dark rounded
 * rectangle covers the lower part of the view in proportion to the progress, and a white centered
 * percentage is drawn over it. Progress starts from an XML attribute and is changed through
 * `updateProgress`, which schedules the next draw.
 */
package com.gb.meltetia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.gb.meltetia.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 带进度的圆角图片
 */
public class ProgressRoundedImageView extends RoundedImageView {

  private Paint mPaint;
  private Paint mTextPaint;
  private Rect mTextRect = new Rect();
  /**
   * Progress in percent. The overlay math divides by 100, so the drawing is laid out for values
   * from 0 to 100.
   */
  private int mProgress = 0;
  private int mTextSize;
  private boolean mBold;

  public ProgressRoundedImageView(Context context) {
    super(context);
    init(context, null);
  }

  public ProgressRoundedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ProgressRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    mPaint = new Paint();
    mTextPaint = new Paint();
    TypedArray typedArray = context
        .obtainStyledAttributes(attrs, R.styleable.ProgressRoundedImageView);
    // Attributes are read by index into the styleable array: index 1 gives the starting progress,
    // 2 the text size with a 14 dp default, and 0 the bold flag.
    mProgress = typedArray.getInt(1, 0);
    mTextSize = typedArray
        .getDimensionPixelSize(2, dp2px(14));
    mBold = typedArray.getBoolean(0, false);
    typedArray.recycle();
  }

  @SuppressLint("DrawAllocation")
  @Override
  protected void onDraw(Canvas canvas) {
    // The image is drawn first, so the overlay and then the text are painted on top of it.
    super.onDraw(canvas);
    drawProgress(canvas);
    drawProgressText(canvas);
  }


  private void drawProgressText(Canvas canvas) {
    mTextPaint.setAntiAlias(true);
    mTextPaint.setStyle(Paint.Style.FILL);
    mTextPaint.setTextSize(mTextSize);
    mTextPaint.setFakeBoldText(mBold);
    mTextPaint.setColor(Color.parseColor("#FFFFFF"));
    String progressText;
    // No label is drawn at 0 or 100, so an image that has not started or has finished shows no
    // text. For example, 45 becomes "45%".
    if (mProgress == 100 || mProgress == 0) {
      progressText = "";
    } else {
      progressText = (mProgress + "%");
    }
    mTextPaint.getTextBounds(progressText, 0, progressText.length(), mTextRect);
    // The text is centered from its measured bounds: the left edge is half the view width minus
    // half the text width, and the baseline sits half the text height below the middle.
    canvas.drawText(progressText, getMeasuredWidth() / 2 - mTextRect.width() / 2,
        getMeasuredHeight() / 2 + mTextRect.height() / 2, mTextPaint);
  }

  private void drawProgress(Canvas canvas) {
    mPaint.setAntiAlias(true);
    mPaint.setStyle(Paint.Style.FILL);
    // At 100 the overlay color is fully transparent, so a completed image shows no shading.
    mPaint.setColor(Color.parseColor(mProgress == 100 ? "#00000000" : "#70000000"));
    // The top edge is height minus height * progress / 100 in integer math, so the shaded band
    // grows up from the bottom. With height 200 and progress 30 it spans y 140 to 200.
    canvas.drawRoundRect(0, getMeasuredHeight() - getMeasuredHeight() * mProgress / 100,
        getMeasuredWidth(), getMeasuredHeight(), getCornerRadius(), getCornerRadius(), mPaint);
  }

  public void updateProgress(int progress) {
    mProgress = progress;
    // `postInvalidate` only queues a redraw, so this can be called off the UI thread; the new
    // value is painted on the next `onDraw`.
    postInvalidate();
  }

  /**
   * dp2px 可以根据设备像素密度不同进行转换
   *
   * @param dpValue dp
   * @return integer
   */
  public static int dp2px(final float dpValue) {
    // Uses the system display density and adds 0.5 before truncating, which rounds to the nearest
    // pixel: 14 dp at density 2.75 is 38.5, plus 0.5, giving 39.
    return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }
}
