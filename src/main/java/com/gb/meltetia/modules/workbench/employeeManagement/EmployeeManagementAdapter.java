/*
 * Binds each EmployeeEntity to a list row: an avatar, the name with a gender check mark, and
 * labelled position and hire-date lines. LoadMoreModule lets the list page in more rows.
 */
package com.gb.meltetia.modules.workbench.employeeManagement;

import android.widget.CheckedTextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.util.glide.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class EmployeeManagementAdapter extends BaseQuickAdapter<EmployeeEntity, BaseViewHolder> implements LoadMoreModule {
    public EmployeeManagementAdapter() {
        super(R.layout.employee_management_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeEntity entity) {
        RoundedImageView riv_avatar = helper.getView(com.gb.gongwuyuanqiyeduan.R.id.riv_avatar);
        // logoUrl is appended straight to a fixed base address with no separator handling, so it
        // is expected to be a relative path. An empty logoUrl yields just the base address.
        GlideUtils.loadAvatar(getContext(), "https://image.avatars.example/" + entity.getLogoUrl(), riv_avatar);
        CheckedTextView ctv_name = helper.getView(com.gb.gongwuyuanqiyeduan.R.id.ctv_name);
        ctv_name.setText(entity.getName());
        // The checked state marks male, and only the exact literal for male checks it. The else
        // branch resets reused rows, so a recycled view never keeps the previous row's state.
        if (entity.getGender().equals("男")) {
            ctv_name.setChecked(true);
        } else {
            ctv_name.setChecked(false);
        }
        helper.setText(R.id.tv_position,
                new SpanUtils()
                        .append("岗　　位")
                        .append("   ")
                        .append(entity.getPosition())
                        .create());
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_date,
                new SpanUtils()
                        .append("入职时间")
                        .append("   ")
                        .append(entity.getHireDate())
                        .create());
    }
}
