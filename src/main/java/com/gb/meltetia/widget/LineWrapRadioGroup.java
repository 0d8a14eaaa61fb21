/*
 * RadioGroup that places its buttons left to right and starts a new row when the next one would
 * pass the available width. onMeasure and onLayout apply the same wrap test: each child's measured
 * size plus its margins, checked against the width minus horizontal padding. This keeps the rows
 * that are measured the same as the rows laid out. Only measuring and placement are replaced;
 * checking behaviour still comes from RadioGroup.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 自动换行的RadioGroup
 */
public class LineWrapRadioGroup extends RadioGroup {

    private static final String TAG = "RadioGroup";

    public LineWrapRadioGroup(Context context) {
        super(context);
    }

    public LineWrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1.循环测量每一个子view的尺寸
        // 2.获取流式布局的尺寸（宽、高）
        // 3.设置自己的宽高

        // 获取流式布局的尺寸
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The modes decide below whether the parent's size or the computed content size is
        // reported.
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selftHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 测量孩子
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 当前大行宽
        int lineWidth = 0;
        // 所有行高
        int maxHeight = 0;
        // 当前大行高
        int lineHeight = 0;
        // 当前最大的宽度
        int maxWidth = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            // 测量孩子得到子view的实际高和宽
            // 判断是否超出限制
            MarginLayoutParams childLayoutPrams = (MarginLayoutParams) childAt.getLayoutParams();
            // 子view的宽、高
            int childHeight = childAt.getMeasuredHeight()
                    + childLayoutPrams.topMargin + childLayoutPrams.bottomMargin;
            int childWidth = childAt.getMeasuredWidth()
                    + childLayoutPrams.leftMargin + childLayoutPrams.rightMargin;

            // A child that would pass selfWidth closes the current row: the row's width joins
            // maxWidth, its height joins maxHeight, and the child opens the next row. Example:
            // width 300, no padding, three children 120 wide and 40 tall. 0+120 and 120+120 fit,
            // then 240+120=360 wraps, giving maxWidth 240 and maxHeight 40 before the last row is
            // added.
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > selfWidth) {
                // 1.大行宽度使用赋值
                maxWidth = Math.max(lineWidth, maxWidth);
                // 2.累加行高
                maxHeight += lineHeight;
                // 3.重置大行行高
                lineHeight = childHeight;
                // Logged on every wrap at verbose level.
                Log.v(TAG, "maxHeight:" + maxHeight + "---maxWidth:" + maxWidth);

                // 4. 计算当前childView属于lineWidth

                lineWidth = childWidth;
            } else {
                // 计算当前的行的宽、高
                lineHeight = Math.max(lineHeight, childHeight);
                // 累加宽度
                lineWidth += childWidth;
            }

            // 判断是不是最后一个
            if (i == count - 1) {
                // No wrap ever closes the last row, so it is added here. In the example this gives
                // 240 by 80. With no children the loop never runs and only padding is measured.
                maxHeight += lineHeight;
                maxWidth = Math.max(lineWidth, maxWidth);
            }
        }
        // These sizes are used only when a mode is not EXACTLY, since EXACTLY keeps the parent's
        // size as given.
        int finalWidth = maxWidth + getPaddingLeft() + getPaddingRight();
        int finalHeight = maxHeight + getPaddingTop() + getPaddingBottom();

        // 设置最终的宽、高
        setMeasuredDimension(
                selfWidthMode == MeasureSpec.EXACTLY ? selfWidth : finalWidth,
                selftHeightMode == MeasureSpec.EXACTLY ? selfHeight : finalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 实际摆放子view，
        // 获取孩子数量
        int childCount = getChildCount();

        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 当前行高
        int lineHeight = 0;

        for (int j = 0; j < childCount; j++) {
            View childAt = getChildAt(j);
            // RadioGroup's layout params extend LinearLayout's, which are MarginLayoutParams, so
            // the cast holds for children given params by this group.
            MarginLayoutParams childParams = (MarginLayoutParams) childAt.getLayoutParams();

            // This is the same test as onMeasure, but against the final width r - l: a row breaks
            // when the child's right margin edge plus end padding passes it.
            int rowWidth = left + childParams.leftMargin + childAt.getMeasuredWidth() + childParams.rightMargin + getPaddingRight();

            // 大于最大宽度
            if (rowWidth > r - l) {
                // 1. 重置left，top下移一行
                left = getPaddingLeft();
                // The new row starts below the tallest child of the row above, margins included.
                top += lineHeight;
                // 2. 重置行高
                lineHeight = getChildAt(j).getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;
            } else {
                // 选择最大的行高
                lineHeight = Math.max(lineHeight, childAt.getMeasuredHeight()
                        + childParams.topMargin
                        + childParams.bottomMargin);
            }

            // The child is placed inside its top and left margins, at its measured size.
            int leftChild = left + childParams.leftMargin;
            int topChild = top + childParams.topMargin;
            int rightChild = leftChild + childAt.getMeasuredWidth();
            int bottomChild = topChild + childAt.getMeasuredHeight();
            // 摆放
            childAt.layout(leftChild, topChild, rightChild, bottomChild);
            // left叠加
            left += childParams.leftMargin + childAt.getMeasuredWidth() + childParams.rightMargin;
        }
    }
}
