/*
 * Shows a bottom sheet of selectable welfare tags in a FlexboxTag and returns the user's selection
 * on confirm. onCreate builds a WelfareChoosePresenter and starts loading. The presenter calls
 * back into the loading, tip and success methods, and getWelfareFilterDataSuccess fills in the
 * tags and reapplies the selection passed to the constructor. Dismissing the sheet detaches the
 * presenter.
 */
package com.gb.meltetia.widget.pop.welfareChoose;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.gb.meltetia.R;
import com.gb.meltetia.widget.flexboxtag.BaseFlexboxTag;
import com.gb.meltetia.widget.flexboxtag.FlexboxTag;
import com.meltetia.commomodle.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class WelfareChoosePop extends BottomPopupView implements WelfareChooseContact.View {

    private ProgressBar pbLoading;
    private FlexboxTag flexboxTag;
    private List<WelfareData> mCurrentWelfareSelectedTags;
    private WelfareChoosePresenter mPresenter;
    private OnWelfareChooseListener onWelfareChooseListener;

    public WelfareChoosePop(@NonNull Context context) {
        super(context);
    }


    /**
     * The list is held by reference and used only to preselect tags once the data arrives.
     */
    public WelfareChoosePop(@NonNull Context context, List<WelfareData> mCurrentWelfareSelectedTags, OnWelfareChooseListener onWelfareChooseListener) {
        super(context);
        this.mCurrentWelfareSelectedTags = mCurrentWelfareSelectedTags;
        this.onWelfareChooseListener = onWelfareChooseListener;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height; for example, a 2000 px window gives
        // (int)(2000 * 0.85f) = 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        flexboxTag = findViewById(R.id.flexbox_tag);
        pbLoading = findViewById(R.id.pb_loading);

        findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWelfareChooseListener != null) {
                    // Passes whatever FlexboxTag reports as selected at the moment of the tap,
                    // then closes whether or not a listener is set.
                    onWelfareChooseListener.onWelfareChoose(flexboxTag.getSelectedTags());
                }
                dismiss();
            }
        });
        // The presenter is created only after the views it drives have been found, because its
        // callbacks touch flexboxTag and pbLoading.
        mPresenter = new WelfareChoosePresenter(this);
        mPresenter.getWelfareFilterData();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }


    @Override
    public void onError(String message) {

    }

    @Override
    public void showLoadingDialog(String message) {
        // The message argument is ignored, and loading shows only as the in-sheet progress bar.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showTip(String tip) {
        ToastUtils.showCenterToast(getContext(), tip);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that happens before onCreate has created the presenter.
        if (mPresenter != null) mPresenter.detach();
    }

    public void setOnWelfareChooseListener(OnWelfareChooseListener onWelfareChooseListener) {
        this.onWelfareChooseListener = onWelfareChooseListener;
    }

    @Override
    public void getWelfareFilterDataSuccess(List<WelfareData> welfareFilterData) {
        // A null or empty list leaves the tag area unchanged.
        if (welfareFilterData != null && welfareFilterData.size() > 0) {
            List<BaseFlexboxTag> tagList = new ArrayList<>(welfareFilterData);
            flexboxTag.setTags(tagList);
            // The selection is applied after setTags, so it refers to the tags just set. The raw
            // List cast lets the WelfareData list pass where FlexboxTag expects its own element
            // type.
            flexboxTag.setCurrentSelectedTags((List) mCurrentWelfareSelectedTags);
        }
    }

    public interface OnWelfareChooseListener {
        void onWelfareChoose(List<WelfareData> selectedTags);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_welfare_choose;
    }
}
