/*
 * Paged employee-list fragment used both for the full list and for keyword search results.
 * newInstance stores the keyword in the arguments and the total-count listener in a field. init
 * restores the keyword and issues the first load. Each load passes the keyword together with the
 * base class's page index and size to the presenter. Results go to the base class for display, and
 * the total is reported when a listener is set.
 */
package com.gb.meltetia.modules.workbench.employeeManagement;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.widget.SpacesItemDecoration;

import java.util.List;

public class EmployeeManagementFragment extends BaseListFragment<EmployeeManagementAdapter, EmployeeManagementContact.Presenter> implements EmployeeManagementContact.View {

    private String mKeyword = null;

    private OnGetTotalSizeListener onGetTotalSizeListener;

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    @Override
    protected EmployeeManagementAdapter getAdapter() {
        return new EmployeeManagementAdapter();
    }

    @Override
    protected EmployeeManagementContact.Presenter createPresenter() {
        return new EmployeeManagementPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // getArguments is non-null only when the fragment came from newInstance, which always sets
        // a bundle. A null keyword is passed to the presenter as it is.
        mKeyword = getArguments().getString("keyword", null);
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        setItemDecoration(new SpacesItemDecoration(8, 8));
    }

    @Override
    public void getListData() {
        super.getListData();
        mPresenter.getAllEmployeeList(mKeyword, mPageIndex, mPageSize);
    }

    @Override
    public void getAllEmployeeListSuccess(List<EmployeeEntity> list, boolean hasNext, int totalSize) {
        setDataAuto(list, hasNext);
        if (onGetTotalSizeListener != null) {
            onGetTotalSizeListener.onGetTotalSize(totalSize);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        EmployeeEntity entity = (EmployeeEntity) adapter.getItem(position);
        if (entity == null) {
            return;
        }
        // Opens the detail screen for the tapped employee through the companion's start. A null
        // item is ignored by the check above.
        EmployeeInfoActivity.Companion.start(mContext, entity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.employee_management_fragment;
    }

    /**
     * The listener is held only in this field, not in the arguments bundle.
     */
    public void setOnGetTotalSizeListener(OnGetTotalSizeListener onGetTotalSizeListener) {
        this.onGetTotalSizeListener = onGetTotalSizeListener;
    }

    public static EmployeeManagementFragment newInstance(String keyword, OnGetTotalSizeListener onGetTotalSizeListener) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);

        EmployeeManagementFragment fragment = new EmployeeManagementFragment();
        fragment.setOnGetTotalSizeListener(onGetTotalSizeListener);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnGetTotalSizeListener {
        void onGetTotalSize(int totalSize);
    }
}
