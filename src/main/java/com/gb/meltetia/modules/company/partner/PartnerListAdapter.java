/*
 * Binds each Partner to an item_partner row. The row shows the name and mirrors the item's check
 * flag on both the name view and a check icon. The logo is loaded through GlideUtils, and
 * LoadMoreModule lets the list page in further results.
 */
package com.gb.meltetia.modules.company.partner;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.util.glide.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PartnerListAdapter extends BaseQuickAdapter<Partner, BaseViewHolder> implements LoadMoreModule {

    public PartnerListAdapter() {
        super(R.layout.item_partner);
    }

    @Override
    protected void convert(BaseViewHolder helper, Partner item) {
        // 合作人名称
        CheckedTextView tvName = helper.getView(com.gb.gongwuyuanqiyeduan.R.id.tv_name);
        tvName.setChecked(item.isCheck());
        tvName.setText(item.getName());
        helper.setVisible(com.gb.gongwuyuanqiyeduan.R.id.iv_checked, item.isCheck());

        // 企业logo
        CircleImageView enterpriseLogo = helper.getView(R.id.civ_logo);
        // The stored logo value is appended to a fixed image host prefix to form the full address
        // given to Glide.
        GlideUtils.loadEnterpriseLogo(getContext(), "https://images.sample-cdn.example/" + item.getLogo(), enterpriseLogo);
    }
}
