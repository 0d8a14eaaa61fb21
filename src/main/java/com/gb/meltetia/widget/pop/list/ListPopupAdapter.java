package com.gb.meltetia.widget.pop.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;

/**
 * Binds one row per entry, showing its title and subtitle.
 */
public class ListPopupAdapter extends BaseQuickAdapter<ListPopupEntity, BaseViewHolder> implements LoadMoreModule {

    public ListPopupAdapter() {
        super(R.layout.list_popup_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListPopupEntity item) {
        // tv_title resolves through the com.gb.gongwuyuanqiyeduan R class and tv_sub_title through
        // com.gb.meltetia.R. Both must exist in list_popup_item.
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_sub_title, item.getSubTitle());
    }
}
