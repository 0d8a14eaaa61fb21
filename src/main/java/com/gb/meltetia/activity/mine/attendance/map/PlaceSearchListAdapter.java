/*
 * Shows map search tips in a list, one row per tip with the place name and its detail address.
 * Load-more support comes from the adapter's module interface, and the hosting fragment switches
 * it off.
 */
package com.gb.meltetia.activity.mine.attendance.map;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;

public class PlaceSearchListAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> implements LoadMoreModule {

    public PlaceSearchListAdapter(){
        super(R.layout.item_place_search_tip);
    }

    @Override
    protected void convert(BaseViewHolder holder, Tip item) {
        holder.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_name,item.getName());
        holder.setText(R.id.tv_detail_address,item.getAddress());
    }
}
