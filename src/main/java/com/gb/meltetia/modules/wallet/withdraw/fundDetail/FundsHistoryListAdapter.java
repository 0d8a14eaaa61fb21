/*
 * Binds each FundsHistoryData to the funds_history_item layout: the amount text colored by
 * budgetType, then the date and the remark. It implements LoadMoreModule so the adapter supports
 * paged loading.
 */
package com.gb.meltetia.modules.wallet.withdraw.fundDetail;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;

public class FundsHistoryListAdapter extends BaseQuickAdapter<FundsHistoryData, BaseViewHolder> implements LoadMoreModule {
    public FundsHistoryListAdapter() {
        super(R.layout.funds_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FundsHistoryData item) {
        TextView tvMoney = helper.getView(com.gb.gongwuyuanqiyeduan.R.id.tv_money);
        // getBudgetType never returns null, so this equals call cannot throw; "-" and an empty
        // value both take the else color.
        if (item.getBudgetType().equals("+")) {
            tvMoney.setTextColor(Color.parseColor("#055197"));
        } else {
            tvMoney.setTextColor(Color.parseColor("#E51C23"));
        }
        tvMoney.setText(item.getAmount());
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_date, item.getAddDate());

        helper.setText(R.id.tv_remark, item.getRemark());
    }
}
