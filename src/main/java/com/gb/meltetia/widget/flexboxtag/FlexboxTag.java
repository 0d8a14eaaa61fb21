/*
 * Lays out one checkable tag view per item in a FlexboxLayout and keeps mSelectedTags in step with
 * the items' own check flags. The items hold the state: a click changes their flags and the
 * selection list, then notifyDataSetChanged rebuilds every child view from mList and reports the
 * selected count. Single-click mode only reports the clicked tag number; multiple mode toggles
 * items up to an optional maximum; otherwise a click makes one item the only selection. Unlimited
 * tags act as the "nothing chosen" option, and choosing one resets everything. setTags must run
 * before reset or any click, because mList is null until then.
 */
package com.gb.meltetia.widget.flexboxtag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.gb.meltetia.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class FlexboxTag<T extends BaseFlexboxTag> extends FlexboxLayout {
    private List<T> mList;
    private boolean mIsSingleClickMode = false;
    private boolean mIsMultiple = false;
    /**
     * −1 means no limit; any other value caps selections in multiple mode.
     */
    private int mMaxSelect = -1;
    /**
     * Holds only checked items that are not unlimited tags; setCurrentSelectedTags may replace it
     * with the caller's own list object.
     */
    private List<BaseFlexboxTag> mSelectedTags;
    private int mTagTextSize;
    private int mTagHeight;
    private int mTagBgSelectorRes;//标签背景
    private int mSelectedTextColor = -1;
    private int mUnSelectedTextColor = -1;
    private OnSelectedCountListener onSelectedCountListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectedCountListener {
        void onSelectedCount(int count);
    }

    public interface OnTagClickListener {
        void onTagClick(String tagNo);
    }

    public FlexboxTag(Context context) {
        super(context);
        init(context, null);
    }

    public FlexboxTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FlexboxTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults when an attribute is absent: single selection, no limit, not single-click mode,
        // white selected text, #333333 unselected text, 14dp text, 20dp height and the default
        // selector background.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlexboxTag);
        mIsMultiple = typedArray.getBoolean(1, false);
        setMaxSelect(typedArray.getInt(0, -1));
        mIsSingleClickMode = typedArray.getBoolean(3, false);
        mSelectedTextColor = typedArray.getColor(2, (Color.parseColor("#FFFFFF")));
        mUnSelectedTextColor = typedArray.getColor(7, (Color.parseColor("#333333")));
        mTagTextSize = typedArray.getDimensionPixelSize(6, dp2px(context, 14));
        mTagHeight = typedArray.getDimensionPixelSize(5, dp2px(context, 20));
        mTagBgSelectorRes = typedArray.getResourceId(4, R.drawable.tag_default_selector);
        // All values are read before recycling, since the TypedArray must not be used afterwards.
        typedArray.recycle();
        mSelectedTags = new ArrayList<>();
    }


    public void setMaxSelect(int max) {
        this.mMaxSelect = max;
    }

    public void setMultiple(boolean isMultiple) {
        this.mIsMultiple = isMultiple;
    }

    /**
     * Keeps the caller's list by reference and adds each checked, non-unlimited item to
     * mSelectedTags as it builds that item's view.
     */
    public void setTags(List<T> list) {
        removeAllViews();
        mList = list;
        for (int i = 0; i < mList.size(); i++) {
            BaseFlexboxTag tag = mList.get(i);
            addTag(tag);
            if (tag.isCheck() && !tag.isUnlimitedTag()) {
                mSelectedTags.add(mList.get(i));
            }
        }
    }

    public List<BaseFlexboxTag> getSelectedTags() {
        return mSelectedTags;
    }

    /**
     * Checks every unlimited tag, unchecks all others and empties the selection; the rebuild then
     * reports a count of 0.
     */
    public void reset() {
        for (int i = 0; i < mList.size(); i++) {
            BaseFlexboxTag tag = mList.get(i);
            if (tag.isUnlimitedTag()) {
                tag.setCheck(true);
            } else {
                tag.setCheck(false);
            }
        }
        mSelectedTags.clear();
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and the current selection is kept.
     */
    public void setCurrentSelectedTags(List<BaseFlexboxTag> selectedList) {
        if (null == selectedList || 0 == selectedList.size()) {
            return;
        }
        if (null != mList && mList.size() > 0) {
            // Adopts the caller's list object, so later clicks add to and remove from that same
            // list.
            mSelectedTags = selectedList;
            for (T tag : mList) {
                // Unlimited tags are unchecked first; any other item already checked stays
                // checked, and items whose tag number matches an entry are checked as well.
                if (tag.isUnlimitedTag()) {
                    tag.setCheck(false);
                }
                for (BaseFlexboxTag selectedTag : selectedList) {
                    if (selectedTag.getTagNo().equals(tag.getTagNo())) {
                        tag.setCheck(true);
                    }
                }
            }
        }
        // Rebuilds whenever mList exists, even if it is empty and nothing was adopted.
        if (null != mList) {
            notifyDataSetChanged();
        }
    }

    private void addTag(BaseFlexboxTag tag) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tag_view, null);
        CheckedTextView checkedTextView = view.findViewById(R.id.ctv_tag);
        // mTagTextSize is a pixel dimension, so the size is applied in pixels rather than sp.
        checkedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTagTextSize);
        checkedTextView.setText(tag.getTagName());
        // Sets the height on the tag view's own layout params, taken from the inflated tag_view
        // layout.
        checkedTextView.getLayoutParams().height = mTagHeight;
        view.setTag(tag);
        checkedTextView.setChecked(tag.isCheck());
        checkedTextView.setBackgroundResource(mTagBgSelectorRes);
        // The checked flag drives the selector background through setChecked and picks the text
        // colour here.
        if (tag.isCheck()) {
            checkedTextView.setTextColor(mSelectedTextColor);
        } else {
            checkedTextView.setTextColor(mUnSelectedTextColor);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single-click mode check states never change; only the tag number is reported.
                if (mIsSingleClickMode) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag.getTagNo());
                    }
                } else {
                    if (mIsMultiple) {
                        if (tag.isUnlimitedTag()) {
                            reset();
                        } else {
                            // With a limit of 3 and 3 already selected, clicking an unchecked item
                            // leaves it unchecked, while clicking a checked one unchecks it.
                            if (mMaxSelect != -1) {
                                if (mSelectedTags.size() < mMaxSelect) {
                                    tag.setCheck(!tag.isCheck());
                                } else {
                                    if (tag.isCheck()) {
                                        tag.setCheck(false);
                                    }
                                }
                            } else {
                                tag.setCheck(!tag.isCheck());
                            }

                            if (tag.isCheck() && !tag.isUnlimitedTag()) {
                                mSelectedTags.add(tag);
                            } else {
                                // Walks backwards so that removing a match does not skip the next
                                // entry; matching by tag number removes every duplicate of the
                                // item.
                                for (int i = mSelectedTags.size() - 1; i >= 0; i--) {
                                    BaseFlexboxTag item = mSelectedTags.get(i);
                                    if (item.getTagNo().equals(tag.getTagNo())) {
                                        mSelectedTags.remove(i);
                                    }
                                }
                            }
                            // An empty selection falls back to reset, which re-checks the
                            // unlimited tag; otherwise unlimited tags are unchecked because a real
                            // choice exists.
                            if (mSelectedTags.size() == 0) {
                                reset();
                            } else {
                                for (int i = 0; i < mList.size(); i++) {
                                    BaseFlexboxTag item = mList.get(i);
                                    if (item.isUnlimitedTag()) {
                                        item.setCheck(false);
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }
                    } else {
                        // The clicked item always becomes checked, so in this mode clicking a
                        // selected item never deselects it.
                        tag.setCheck(true);
                        if (tag.isUnlimitedTag()) {
                            reset();
                        } else {
                            if (tag.isCheck() && !tag.isUnlimitedTag()) {
                                mSelectedTags.clear();
                                mSelectedTags.add(tag);
                            } else {
                                mSelectedTags.clear();
                            }
                            // Items are compared with equals, so every other item, including any
                            // unlimited tag, is unchecked.
                            for (BaseFlexboxTag item : mList) {
                                if (!item.equals(tag)) {
                                    item.setCheck(false);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        addView(view);
    }

    public void setOnSelectedCountListener(OnSelectedCountListener onSelectedCountListener) {
        this.onSelectedCountListener = onSelectedCountListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Child views do not observe the items, so every state change rebuilds all of them from mList;
     * the count is reported after each rebuild, including those run by reset.
     */
    private void notifyDataSetChanged() {
        removeAllViews();
        for (T tag : mList) {
            addTag(tag);
        }
        if (null != onSelectedCountListener) {
            onSelectedCountListener.onSelectedCount(getSelectedTags().size());
        }
    }

    public static int dp2px(Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 14dp at density
        // 2.75 gives 38.5 + 0.5 = 39.
        return (int) (dpValue * scale + 0.5f);
    }


}
