/*
 * Shows a list of map search tips passed in through its arguments and reports the coordinates of
 * the tip the user taps. newInstance stores the tips, init reads them back and pushes them to the
 * adapter, and later searches call updateList to swap the rows. A tap on a tip that has a point
 * notifies the listener, hides the keyboard and this fragment, then empties the list so old tips
 * do not show the next time. Loading more is off because the list arrives whole.
 */
package com.gb.meltetia.activity.mine.attendance.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlaceSearchListFragment extends BaseListFragment<PlaceSearchListAdapter, PlaceSearchListContact.Presenter> implements PlaceSearchListContact.View {

    /**
     * Last list handed to the adapter; set from the arguments and again by each updateList call.
     */
    private List<Tip> mCurList;
    /**
     * Set only through the setter; while it is null, taps on tips do nothing.
     */
    private OnPlaceChooseListener onPlaceChooseListener;

    @Override
    protected PlaceSearchListContact.Presenter createPresenter() {
        return null;
    }

    @Override
    protected PlaceSearchListAdapter getAdapter() {
        return new PlaceSearchListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_search;
    }

    @Override
    public boolean isLoadMoreEnable() {
        // The whole result set is supplied at once, so there is no next page to fetch.
        return false;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        // Reads the list under the same key newInstance wrote; it is null when newInstance got a
        // null list.
        mCurList =  getArguments().getParcelableArrayList("list");
        initView();
        // initView runs first, so the spacing decoration is in place before the first rows are
        // pushed.
        updateList(mCurList);
    }

    @Override
    public void initView() {
        super.initView();

        recyclerView.addItemDecoration(new SpacesItemDecoration(LinearLayoutManager.VERTICAL, 8));
    }

    @Override
    public void getListData() {
        super.getListData();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Tip tip = (Tip) adapter.getItem(position);
        // Tips without a point are skipped entirely, so the fragment stays visible and the list is
        // kept.
        if(tip != null && tip.getPoint() != null && onPlaceChooseListener != null){
            LatLonPoint point = tip.getPoint();
            onPlaceChooseListener.onPlaceChoose(point);
            KeyboardUtils.hideSoftInput((Activity) mContext);
            FragmentUtils.hide(this);
            clearList();
        }
    }

    public void updateList(List<Tip> newList){
        mCurList = newList;
        setDataAuto(newList,null);
    }

    public void clearList(){
        // Guards calls that come before the adapter exists.
        if (mAdapter != null)
            mAdapter.setList(null);
    }

    public interface OnPlaceChooseListener{
        void onPlaceChoose(LatLonPoint point);
    }

    public void setOnPlaceChooseListener(OnPlaceChooseListener onPlaceChooseListener) {
        this.onPlaceChooseListener = onPlaceChooseListener;
    }

    public static PlaceSearchListFragment newInstance(List<Tip> list,OnPlaceChooseListener listener){
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because the bundle stores that type; a null list is
        // stored as null.
        bundle.putParcelableArrayList("list", list == null ? null : new ArrayList<>(list));
        PlaceSearchListFragment contractListFragment = new PlaceSearchListFragment();
        // A null listener is simply not set, and taps then have no effect.
        if(listener != null)
            contractListFragment.setOnPlaceChooseListener(listener);
        contractListFragment.setArguments(bundle);
        return contractListFragment;
    }
}
