/*
 * List adapter for the weekday picker rows, each showing a WeekData name and a checkbox. A click
 * on the checkbox or on the whole row flips that item's flag through checkOne. defaultCheck marks
 * items whose names match an earlier selection, and getSelected collects the checked items.
 */
package com.gb.meltetia.modules.workbench.punch.punchEdit;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;

public class WeekPickerAdapter extends BaseQuickAdapter<WeekData, BaseViewHolder> implements LoadMoreModule {

    public WeekPickerAdapter() {
        super(R.layout.week_picker_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekData item) {
        helper.setText(R.id.tv_week, item.getName());
        // Listeners are set again on each bind, so a recycled view toggles the item it now shows.
        // getItemPosition looks the position up at click time.
        CheckBox cb = helper.getView(R.id.cb_check);
        cb.setChecked(item.isCheck());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOne(getItemPosition(item), !item.isCheck());
            }
        });
        helper.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOne(getItemPosition(item), !item.isCheck());
            }
        });
    }

    /**
     * Sets the flag on the item at currPosition and redraws from that position to the end of the
     * list.
     */
    public void checkOne(int currPosition, boolean check) {
        getData().get(currPosition).setCheck(check);
        notifyItemChanged(currPosition);
        notifyItemRangeChanged(currPosition, getData().size());
    }

    /**
     * Matches by name only and only ever sets flags to true, so items that are already checked
     * stay checked. A null list changes nothing.
     */
    public void defaultCheck(List<WeekData> currentCheckList) {
        if (currentCheckList != null) {
            for (int i = 0; i < getData().size(); i++) {
                WeekData data = getData().get(i);
                for (int j = 0; j < currentCheckList.size(); j++) {
                    WeekData currentCheck = currentCheckList.get(j);
                    if (data.getName().equals(currentCheck.getName())) {
                        data.setCheck(true);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own WeekData objects, not copies, in list order.
     */
    public List<WeekData> getSelected() {
        List<WeekData> weekDataList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()) {
                weekDataList.add(getData().get(i));
            }
        }
        return weekDataList;
    }
}
