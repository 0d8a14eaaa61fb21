/*
 * Binds each PunchEntity to a punch_management_item row and registers tv_members as a child click,
 * which PunchManagementFragment handles. Implementing LoadMoreModule lets the base list fragment
 * add further pages to the same adapter.
 */
package com.gb.meltetia.modules.workbench.punch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.util.ListConvertStringUtils;

/**
 * One row per punch setting: place, address, weekdays and times; "打卡人员" opens its members.
 */
public class PunchManagementAdapter extends BaseQuickAdapter<PunchEntity, BaseViewHolder> implements LoadMoreModule {

    public PunchManagementAdapter() {
        super(R.layout.punch_management_item);
        // Without this registration the fragment's item-child click listener never fires for the
        // members text.
        addChildClickViewIds(R.id.tv_members);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
        // The week numbers become names and are joined by list2Comma, e.g. ["1","3","5"] becomes
        // 周一, 周三 and 周五 in that order. Numbers that are out of range or not numbers are dropped.
        helper.setText(R.id.tv_week, ListConvertStringUtils.list2Comma(WeekConvertHelper.numberConvert2week(item.getWeek())));
        // A null time is printed as "null" by string concatenation, e.g. "09:00 - null".
        helper.setText(R.id.tv_time, item.getStartTime() + " - " + item.getEndTime());
    }
}
