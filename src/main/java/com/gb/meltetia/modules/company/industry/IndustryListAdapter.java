/*
 * Renders each Industry as a row of the item_area_code layout. The item's check flag both ticks
 * the CheckedTextView and shows or hides the iv_checked mark.
 */
package com.gb.meltetia.modules.company.industry;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;

public class IndustryListAdapter extends BaseQuickAdapter<Industry, BaseViewHolder> implements LoadMoreModule {

    public IndustryListAdapter() {
        super(R.layout.item_area_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, Industry item) {
        // The view ids come from com.gb.gongwuyuanqiyeduan.R while the layout id comes from
        // com.gb.meltetia.R, so both must refer to the same item layout.
        CheckedTextView tvName = (CheckedTextView) helper.getView(com.gb.gongwuyuanqiyeduan.R.id.tv_name);
        tvName.setChecked(item.isCheck());
        tvName.setText(item.getName());
        helper.setVisible(com.gb.gongwuyuanqiyeduan.R.id.iv_checked, item.isCheck());
    }
}
