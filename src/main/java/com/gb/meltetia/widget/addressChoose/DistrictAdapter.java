/*
 * Binds District items to the same item_address_choose row as the other levels, writing each
 * district's name into tv_area for the dialog's last level.
 */
package com.gb.meltetia.widget.addressChoose;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;

public class DistrictAdapter extends BaseQuickAdapter<District, BaseViewHolder> implements LoadMoreModule {
    public DistrictAdapter() {
        super(R.layout.item_address_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, District item) {
        helper.setText(R.id.tv_area, item.getDistrictName());
    }
}
