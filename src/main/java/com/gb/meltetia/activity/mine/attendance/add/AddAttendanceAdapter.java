/*
 * Binds employee attendance items to rows with an avatar, a name and a checkbox, and gathers the
 * rows the user ticked. Selection lives in each item's own check flag, so it survives row
 * recycling. Items flagged as increased show as checked and cannot be toggled.
 */
package com.gb.meltetia.activity.mine.attendance.add;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.activity.mine.attendance.EmployeesAttendanceItem;
import com.gb.meltetia.util.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AddAttendanceAdapter extends BaseQuickAdapter<EmployeesAttendanceItem, BaseViewHolder> implements LoadMoreModule {

    public AddAttendanceAdapter() {
        super(R.layout.item_add_attendance);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeesAttendanceItem item) {
        ImageView headView = helper.getView(R.id.img_item_addAttendance_head);

        // The avatar address is the item's logo path appended to a fixed base address.
        GlideUtils.loadAvatar(getContext(), "https://image.app.example/" + item.getLogoUrl(),headView);

        helper.setText(R.id.tv_item_addAttendance_name,item.getName());
        CheckBox comCB = helper.getView(com.gb.gongwuyuanqiyeduan.R.id.cb_item_addAttendance);
        // 复用的视图可能还挂着上一个条目的监听，先移除再设置状态
        comCB.setOnCheckedChangeListener(null);
        // Increased items always appear checked, even when their check flag is false.
        comCB.setChecked(item.isIncrease() || item.isCheck());
        if (item.isIncrease()){
            // No listener is attached in this branch, so tapping the row never changes the item's
            // check flag.
            comCB.setClickable(false);
        }else {
            comCB.setClickable(true);
            comCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setCheck(isChecked);
                }
            });
        }



    }

    public List<EmployeesAttendanceItem> getSelectedList(){
        List<EmployeesAttendanceItem> selectedList = new ArrayList<>();
        // Only the check flag is tested, so increased items whose flag is false are left out; the
        // result keeps the adapter's data order.
        for(int i =0;i<getData().size();i++){
            EmployeesAttendanceItem dto = getData().get(i);
            if(dto.isCheck()){
                selectedList.add(dto);
            }
        }
        return selectedList;
    }

}
