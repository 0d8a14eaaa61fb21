/*
 * Binds Province items to item_address_choose, showing each province name in tv_area; this is the
 * dialog's first list, set when provinces load.
 */
package com.gb.meltetia.widget.addressChoose;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;

public class ProvinceAdapter extends BaseQuickAdapter<Province, BaseViewHolder> implements LoadMoreModule {
    public ProvinceAdapter() {
        super(R.layout.item_address_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        helper.setText(R.id.tv_area, item.getProvinceName());
    }
}
