/*
 * Binds City items to the item_address_choose row, writing each city's name into tv_area; the
 * dialog swaps this adapter into its list once cities arrive.
 */
package com.gb.meltetia.widget.addressChoose;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;

public class CityAdapter extends BaseQuickAdapter<City, BaseViewHolder> implements LoadMoreModule {
    public CityAdapter() {
        super(R.layout.item_address_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        helper.setText(R.id.tv_area, item.getCityName());
    }
}
