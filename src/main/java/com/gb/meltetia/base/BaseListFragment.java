/*
 * Runs a paged RecyclerView list with pull-to-refresh and load-more, on top of BaseFragment. init
 * finds the SwipeRefreshLayout and RecyclerView, and initView then wires the listeners and the
 * subclass's adapter. A refresh resets mPageIndex to 1 and calls getListData, which as written
 * only shows the loading view for page 1. Results come back through setDataAuto and failures
 * through onError. Both re-enable pull-to-refresh, and they decide the load-more footer state,
 * whether mPageIndex advances, and whether the empty or error view replaces the list.
 */
package com.gb.meltetia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gb.meltetia.R;

import java.util.List;

public abstract class BaseListFragment<A extends BaseQuickAdapter, P extends BasePresenter>
        extends BaseFragment<P> implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, OnItemClickListener, LoadMoreModule {

    protected SwipeRefreshLayout srl;
    protected RecyclerView recyclerView;
    /**
     * Next 1-based page to request; setDataAuto advances it only when another page is expected,
     * and resetPage puts it back to 1.
     */
    protected int mPageIndex = 1;
    protected int mPageSize = 10;
    protected A mAdapter;//列表适配器

    private int mEmptyLayout = R.layout.widget_empty_view;//列表为空时显示
    /**
     * Passed as the gone flag to loadMoreEnd, so true hides the footer rather than showing an
     * end-of-list footer once the last page arrives.
     */
    protected boolean mGoneMoreFooter = false;//Footer不加载更多时的表现类型
    private String DEFAULT_EMPTY_TIP = "暂无相关数据";

    /**
     * Turns off the base loading dialog because list loading is shown through the adapter's empty
     * view by showLoadingView instead.
     */
    @Override
    public void init(View layout, Bundle savedInstanceState) {
        super.init(layout, savedInstanceState);
        srl = layout.findViewById(R.id.srl);
        recyclerView = layout.findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView);
        // 不需要在Fragment中再显示加载动画
        setIfNeedShowLoadingDialog(false);
    }

    /**
     * Needs init to have found recyclerView first. Throws if the subclass's getAdapter returns
     * null, and registers this fragment as the load-more listener (only when isLoadMoreEnable) and
     * as the item-click listener.
     */
    public void initView() {
        if (srl != null) {
            srl.setOnRefreshListener(this);
            srl.setEnabled(isRefreshEnable());
        }

        initRecyclerView();
        mAdapter = getAdapter();
        if (mAdapter == null) {
            throw new RuntimeException("必须实现getAdapter()方法");
        }
        recyclerView.setAdapter(mAdapter);
        if (isLoadMoreEnable()) {
            mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
        mAdapter.setOnItemClickListener(this);
    }

    public void initRecyclerView() {
        // 布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    protected abstract A getAdapter();

    protected void resetPage() {
        mPageIndex = 1;
    }

    public void getListData(){
        // The loading view replaces the list only for page 1, when no pull-to-refresh is running
        // and the adapter has no header. Pull-to-refresh stays disabled until setDataAuto or onError
        // turns it back on, so a pull cannot start a second page-1 request.
        if (mPageIndex == 1 && srl != null && !srl.isRefreshing() && mAdapter != null && mAdapter.getHeaderLayoutCount() == 0) {
            //不是因为下拉刷新而刷新，则显示 loadingView
            showLoadingView();
            if (isRefreshEnable()) {
                srl.setEnabled(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        resetPage();
        getListData();
    }

    /**
     * Skips while a pull-to-refresh is running, so a next-page request does not overlap a page-1
     * reload; without a SwipeRefreshLayout it always loads.
     */
    @Override
    public void onLoadMore() {
        if (srl != null) {
            if (!srl.isRefreshing()) {
                getListData();
            }
        } else {
            getListData();
        }
    }

    /**
     * 是否监听加载更多，默认为true
     *
     * @return 参数
     */
    public boolean isLoadMoreEnable() {
        return true;
    }

    /**
     * 是否监听下拉刷新，默认为true
     *
     * @return 参数
     */
    public boolean isRefreshEnable() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    /**
     * 获取列表为空时要显示的视图layout的id
     *
     * @return 参数
     */
    public int getEmptyViewId() {
        return mEmptyLayout;
    }

    /**
     * Adds the decoration only when the RecyclerView has none, so repeated calls do not stack
     * decorations.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration decor) {
        if (recyclerView != null && recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decor);
        }
    }

    @Override
    public void onFirstUserVisible() {

    }

    /**
     * Applies one page of results. It does nothing until initView has set the adapter, and it
     * re-enables the pull-to-refresh that getListData turned off. Page 1 replaces the list, while
     * later pages append, and mPageIndex moves on only when load-more is left open.
     */
    public void setDataAuto(List<?> datas, Boolean hasNextPage) {
        if (mAdapter == null || recyclerView == null) {
            return;
        }
        if (srl != null && isRefreshEnable()) {
            srl.setEnabled(true);
        }
        if (mPageIndex == 1) {
            if (datas == null || datas.size() == 0) {
                mAdapter.setList(null);
                // 第一页就没有数据，判定为已加载完全部数据
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                showEmptyView(getEmptyListTip());
                return;
            }
            // A first page shorter than 10 ends paging without advancing mPageIndex; for example,
            // 4 items fill the list and stop load-more.
            if (datas.size() < 10) {
                mAdapter.setList(datas);
                mAdapter.getLoadMoreModule().loadMoreEnd(mGoneMoreFooter);
                return;
            }

            mAdapter.setList(datas);
            // A null hasNextPage counts as more pages available, so 10 items with null completes
            // loading and moves mPageIndex from 1 to 2.
            if (hasNextPage == null || hasNextPage) {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd(mGoneMoreFooter);
            }
            mPageIndex++;
        } else {
            if (datas == null || datas.size() == 0) {
                // Uses the no-argument loadMoreEnd, so mGoneMoreFooter does not apply to an empty
                // later page.
                mAdapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            // Example: on page 2, 7 items or hasNextPage false ends paging and leaves mPageIndex
            // at 2. 10 items with hasNextPage null completes loading and moves to 3. The items are
            // appended in both cases.
            if (datas.size() < 10 || hasNextPage != null && !hasNextPage) {
                mAdapter.getLoadMoreModule().loadMoreEnd(mGoneMoreFooter);

            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
                mPageIndex++;
            }
            mAdapter.addData(datas);
        }
    }

    public void setGoneMoreFooter(boolean is) {
        mGoneMoreFooter = is;
    }

    /**
     * Re-enables pull-to-refresh. On page 1 the error view appears only when the adapter holds no
     * items, so a failed refresh keeps the old rows. On later pages loadMoreFail puts the footer
     * into its failed state.
     */
    @Override
    public void onError(String message) {
        if (mAdapter == null || recyclerView == null) {
            return;
        }
        if (srl != null && isRefreshEnable()) {
            srl.setEnabled(true);
        }
        if (mPageIndex == 1) {
            if (mAdapter.getData().size() == 0) {
                showErrorView(message);
            }
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    //----------- start ------------------状态处理--------------------------------

    @Override
    public void dismissLoadingDialog() {
        // Also stops the pull-to-refresh spinner, so ending a request clears either indicator.
        super.dismissLoadingDialog();
        if (srl != null && srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
    }

    /**
     * 接口请求失败
     *
     * @param errorMessage
     */
    public void showErrorView(String errorMessage) {
        // Needs mAdapter, which initView sets; the message goes into the error layout's tv_empty.
        View errorView = LayoutInflater.from(mContext).inflate(R.layout.widget_error_view, null);
        mAdapter.setEmptyView(errorView);
        TextView tv_empty = errorView.findViewById(R.id.tv_empty);
        tv_empty.setText(errorMessage);
        // Tapping the error view calls getListData with mPageIndex unchanged, which retries the
        // same page.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListData();
            }
        });
    }

    /**
     * 请求中
     */
    public void showLoadingView() {
        // Shown as the adapter's empty view, so it replaces the list only while the adapter has no
        // items.
        mAdapter.setEmptyView(R.layout.widget_loading_view);
    }

    /**
     * 列表为空
     */
    public void showEmptyView(String tip) {
        View view = LayoutInflater.from(mContext).inflate(getEmptyViewId(), null);
        TextView tv_message = (TextView) view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_message);
        if (tv_message != null) {
            tv_message.setText(tip);
        }

        mAdapter.setEmptyView(view);
    }

    /**
     * 检查列表是否为空
     */
    public void checkEmpty() {
        // Clears the list with setList(null) before showing the empty view with getEmptyListTip's
        // text.
        if (mAdapter != null && mAdapter.getData().size() == 0) {
            mAdapter.setList(null);
            showEmptyView(getEmptyListTip());
        }
    }

    /**
     * 获取空列表时提示内容
     *
     * @return 参数
     */
    public String getEmptyListTip() {
        return DEFAULT_EMPTY_TIP;
    }
}
