/*
 * A bottom-sheet dialog that lets the user pick position tags and reports them to a listener when
 * they confirm. The constructor copies any preselected tags, inflates the layout, wires the two
 * buttons and asks PositionIntentionPresenter for the list straight away, so data can arrive
 * before show(). The presenter calls back getPositionListSuccess, which fills the FlexboxTag and
 * applies the preselection. dismiss() detaches the presenter, and onStart sizes the sheet so its
 * content is fully visible.
 */
package com.gb.meltetia.widget.positionIntention;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gb.meltetia.R;
import com.gb.meltetia.widget.flexboxtag.BaseFlexboxTag;
import com.gb.meltetia.widget.flexboxtag.FlexboxTag;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PositionIntentionChoosePop<T extends BaseFlexboxTag> extends BottomSheetDialog implements PositionIntentionContact.View, View.OnClickListener {
    private PositionIntentionPresenter mPositionIntentionPresenter;
    private FlexboxTag flexboxTag;
    private ProgressBar pbLoading;
    private OnTagChooseListener onTagChooseListener;
    private List<T> mCurrentSelectedTags;
    private int mMaxSelected;
    private Context mContext;
    private View mContentView;

    /**
     * The preselection is copied into a new list, so later edits to the caller's list don't change
     * it; a null list means nothing is preselected.
     */
    public PositionIntentionChoosePop(Context context, int maxSelected, List<T> currentSelectedTags) {
        super(context);
        mContext = context;
        mMaxSelected = maxSelected;
        mCurrentSelectedTags = new ArrayList<>();
        if (null != currentSelectedTags) {
            mCurrentSelectedTags.addAll(currentSelectedTags);
        }
        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_position_intention_choose, null);
        setContentView(mContentView);
        initView(mContentView);
    }

    private void initView(View view) {
        flexboxTag = view.findViewById(R.id.flexbox_tag);
        // A maxSelected of 1 makes FlexboxTag single-choice; any other value, such as 3, enables
        // multiple choice capped at that count.
        flexboxTag.setMaxSelect(mMaxSelected);
        flexboxTag.setMultiple(mMaxSelected != 1);
        pbLoading = view.findViewById(R.id.pb_loading);
        TextView tvConfirm = view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm);
        TextView tvCancel = view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        getData();
    }

    /**
     * Stores the reference as given, without copying. It only affects the view if it is called
     * before getPositionListSuccess applies the selection.
     */
    public void setSelectedData(List<T> selectedData) {
        this.mCurrentSelectedTags = selectedData;
    }

    private void getData() {
        // The presenter is created once and reused if getData runs again.
        if (mPositionIntentionPresenter == null) {
            mPositionIntentionPresenter = new PositionIntentionPresenter(this);
        }
        mPositionIntentionPresenter.getPositionList();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.gb.gongwuyuanqiyeduan.R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == com.gb.gongwuyuanqiyeduan.R.id.tv_confirm) {
            if (null != onTagChooseListener) {
                // The listener gets FlexboxTag's current selection before the dialog closes; with
                // no listener, confirm just closes.
                onTagChooseListener.onTagChoose(flexboxTag.getSelectedTags());
            }
            dismiss();
        } else {
            // Any other clicked view also just closes the dialog.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the dialog closes, so a request still in flight is not delivered through this
        // presenter while the sheet is gone.
        if (mPositionIntentionPresenter != null) {
            mPositionIntentionPresenter.detach();
        }
    }

    @Override
    public void getPositionListSuccess(List<PositionIntentionData> datas) {
        // The spinner is hidden even when the list is null or empty; in that case the existing
        // tags stay as they are.
        pbLoading.setVisibility(View.GONE);
        if (datas != null && datas.size() > 0) {
            // The list is copied into a List<BaseFlexboxTag> because setTags takes that type, and
            // List<PositionIntentionData> can't be assigned to it. The preselection is applied
            // after setTags, and the raw cast bridges the List<T> type.
            List<BaseFlexboxTag> list = new ArrayList<>();
            list.addAll(datas);
            flexboxTag.setTags(list);
            flexboxTag.setCurrentSelectedTags((List) mCurrentSelectedTags);
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Tips and errors are ignored; only the spinner shows request state.
     */
    @Override
    public void showTip(String message) {

    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The content view is attached to the sheet's parent by this point, so fixHeight can reach
        // the BottomSheetBehavior.
        fixHeight();
    }

    private void fixHeight() {
        if (mContentView == null) {
            return;
        }
        try {
            View view = (View) mContentView.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            // measure(0, 0) uses UNSPECIFIED specs, which gives the content's natural height. The
            // peek height adds the navigation-bar height and dp_30, so the whole content shows
            // without dragging.
            mContentView.measure(0, 0);
            behavior.setPeekHeight(mContentView.getMeasuredHeight() + ImmersionBar.getNavigationBarHeight((Activity) mContext) + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_30));
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTagChooseListener(OnTagChooseListener onTagChooseListener) {
        this.onTagChooseListener = onTagChooseListener;
    }

    /**
     * The listener field is declared raw, so onTagChoose receives FlexboxTag's
     * List<BaseFlexboxTag> unchecked.
     */
    public interface OnTagChooseListener<T extends BaseFlexboxTag> {
        void onTagChoose(List<T> selectedTags);
    }

    /**
     * Returns the live selection without the confirm step.
     */
    public List<BaseFlexboxTag> getSelectedList() {
        return flexboxTag.getSelectedTags();
    }
}
