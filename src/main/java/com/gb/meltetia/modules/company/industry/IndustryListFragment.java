/*
 * Shows a single-choice industry list. It is created with the current choice and a callback, and
 * asks its presenter for the list on init. It marks the entry whose id matches the current choice
 * and scrolls to it. On a tap it pops itself off the fragment stack and passes the tapped Industry
 * to the callback. Loading is shown with an inline progress bar rather than a dialog.
 */
package com.gb.meltetia.modules.company.industry;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;

import java.util.List;
import java.util.Objects;

public class IndustryListFragment extends BaseListFragment<IndustryListAdapter, IndustryLisContact.Presenter> implements IndustryLisContact.View {


    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    private OnIndustryChooseListener onIndustryChooseListener;
    private Industry mIndustry = null;

    /**
     * The current choice travels in the arguments bundle, but the listener is kept only in a
     * field, so it is set directly on this instance.
     */
    public static IndustryListFragment newInstance(Industry industry, OnIndustryChooseListener listener) {
        Bundle args = new Bundle();
        args.putParcelable("industry", industry);
        IndustryListFragment fragment = new IndustryListFragment();
        fragment.setOnIndustryChooseListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_industry_choose;
    }

    @Override
    protected IndustryListAdapter getAdapter() {
        return new IndustryListAdapter();
    }

    @Override
    protected IndustryLisContact.Presenter createPresenter() {
        return new IndustryLisPresenter(this);
    }

    @Override
    public boolean isLoadMoreEnable() {
        // The whole list arrives in one response, so paging is turned off.
        return false;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        KeyboardUtils.hideSoftInput(((Activity) mContext));
        // Throws a NullPointerException when the fragment was built without arguments, as happens
        // when newInstance is not used.
        Objects.requireNonNull(getArguments());
        // This may be null, meaning nothing was chosen yet and no row is pre-checked.
        mIndustry = getArguments().getParcelable("industry");
        initView();
        getListData();

    }

    @Override
    public void initView() {
        super.initView();


    }

    @Override
    public void getListData() {
        super.getListData();
        mPresenter.getIndustryList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The picker closes before the listener runs, and it closes even if the item lookup
        // returns null.
        FragmentUtils.pop(getSupportFragmentManager());
        Industry industry = (Industry) (adapter.getItem(position));
        if (industry == null) {
            return;
        }
        if (onIndustryChooseListener != null) {
            onIndustryChooseListener.onIndustryChoose(industry);
        }
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void showLoadingDialog(String msg) {
        // The inline progress bar replaces a dialog, so msg is not shown.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        // The null check lets this run when the bound progress bar is not present.
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
    }

    public void setOnIndustryChooseListener(OnIndustryChooseListener listener) {
        this.onIndustryChooseListener = listener;
    }

    public interface OnIndustryChooseListener {
        void onIndustryChoose(Industry industry);
    }


    @Override
    public void getIndustryListSuccess(List<Industry> mIndustries) {
        // Example: if the stored choice has id "12" and that industry sits at index 4, item 4 is
        // flagged, the list scrolls to row 4 and the adapter redraws so the tick appears. Matching
        // uses equals on the stored choice's id, so that id must not be null.
        setDataAuto(mIndustries, false);
        if (mIndustry != null) {
            for (int i = 0; i < mIndustries.size(); i++) {
                if (mIndustry.getId().equals(mIndustries.get(i).getId())) {
                    mIndustries.get(i).setCheck(true);
                    recyclerView.scrollToPosition(i);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    }
}
