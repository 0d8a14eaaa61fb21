/*
 * Keeps the full text in mFullText and shows a version built on each measure at a new width. If
 * the text fits in FOLD_LINES lines it is shown unchanged. Otherwise a folded view shows a cut
 * head plus the unfold tail, and an unfolded view shows the whole text plus the fold tail. Every
 * change to text, fold state or tail colours resets mLaidOutWidth to -1 so the next onMeasure
 * rebuilds. mBuilding lets the built text pass through setText without being taken as new full
 * text.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Long text folded to FOLD_LINES lines with a "…展开" tail; a tap unfolds it (tail "收起") and a
 * second tap folds it again. setTailBgColor colours the tail's background.
 */
public class FolderTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;
    private static final String TAIL_UNFOLD = "…展开";
    private static final String TAIL_FOLD = " 收起";

    private String mFullText = "";
    private boolean mFolded = true;
    private int mTailBgColor = Color.TRANSPARENT;
    private int mTailTextColor = Color.parseColor("#FF1890FF");
    private int mLaidOutWidth = -1;
    private boolean mBuilding;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence initial = getText();
        mFullText = initial == null ? "" : initial.toString();
        // Any tap on the view flips the state and forces a rebuild, even when the text is short
        // enough to have no tail.
        setOnClickListener(v -> {
            mFolded = !mFolded;
            mLaidOutWidth = -1;
            requestLayout();
        });
    }

    public void setText(String text) {
        mFullText = text == null ? "" : text;
        mFolded = true;
        mLaidOutWidth = -1;
        super.setText(mFullText);
        requestLayout();
    }

    /** Text set the plain TextView way (Kotlin's text = ...) is folded too. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // This is skipped while onMeasure installs the built text; otherwise the tail would be
        // stored as part of the full text.
        if (!mBuilding) {
            mFullText = text == null ? "" : text.toString();
            mFolded = true;
            mLaidOutWidth = -1;
        }
        super.setText(text, type);
    }

    public void setTailColor(int color) {
        mTailTextColor = color;
        mLaidOutWidth = -1;
        requestLayout();
    }

    public void setTailBgColor(String color) {
        mTailBgColor = Color.parseColor(color);
        mLaidOutWidth = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // A width of 0 or less skips building, and a width equal to the last one keeps the text
        // already shown.
        if (width > 0 && width != mLaidOutWidth) {
            mLaidOutWidth = width;
            mBuilding = true;
            super.setText(buildText(width));
            mBuilding = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence buildText(int width) {
        Layout layout = StaticLayout.Builder.obtain(mFullText, 0, mFullText.length(), getPaint(), width).build();
        if (layout.getLineCount() <= FOLD_LINES) {
            return mFullText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tail;
        if (mFolded) {
            tail = TAIL_UNFOLD;
            // The end offset of the last kept line, index FOLD_LINES - 1, is the character
            // position where the fold cuts.
            int end = layout.getLineEnd(FOLD_LINES - 1);
            float tailWidth = getPaint().measureText(tail);
            CharSequence head = mFullText.substring(0, end);
            // cut the last line so that the tail still fits on it
            while (head.length() > 0) {
                String candidate = head.toString();
                Layout l = StaticLayout.Builder.obtain(candidate, 0, candidate.length(), getPaint(), width).build();
                // Drops one character at a time until the head fits in FOLD_LINES lines with room
                // for the tail on its last line. For a 300 px width and a 40 px tail, that last
                // line must come down to 260 px or less.
                if (l.getLineCount() <= FOLD_LINES && l.getLineWidth(l.getLineCount() - 1) + tailWidth <= width) {
                    break;
                }
                head = head.subSequence(0, head.length() - 1);
            }
            builder.append(TextUtils.concat(head));
        } else {
            tail = TAIL_FOLD;
            builder.append(mFullText);
        }
        int start = builder.length();
        builder.append(tail);
        builder.setSpan(new ForegroundColorSpan(mTailTextColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new BackgroundColorSpan(mTailBgColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
