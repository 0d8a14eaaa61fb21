/*
 * Binds each position record to one row of a paged list that supports load-more. The signed-in
 * user's role type decides whether the enterprise name is shown and whether the salary shows a
 * range or only its lower bound. The status code picks the status text color. removeItem lets a
 * screen drop a row by job id after an action, without reloading.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionList;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;
import com.gb.meltetia.util.PriceUtils;
import com.gb.meltetia.util.UserInfoManager;

public class PositionListAdapter extends BaseQuickAdapter<PositionEntity, BaseViewHolder> implements LoadMoreModule {
    public PositionListAdapter() {
        super(R.layout.position_list_item_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionEntity item) {
        helper.setText(R.id.tv_name, item.getJobTitle());
        // Visibility is set in both branches because row views are recycled, and a row must not
        // keep the state of the record it showed before.
        if (UserInfoManager.getUserInfo().getRoleType().equals("B") || TextUtils.isEmpty(item.getEnterpriseCode())) {
            helper.getView(R.id.tv_factory).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_factory).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_factory, item.getEnterpriseName());
        }

        TextView textView = helper.getView(R.id.tv_status);
        textView.setText(item.getStatusDesc());

        // A color is set only for N, V, S and Y. Any other status keeps whatever color the
        // recycled view last had.
        switch (item.getStatus()) {
            case "N":
                textView.setTextColor(Color.parseColor("#5BD071"));
                break;
            case "V":
                textView.setTextColor(Color.parseColor("#FF212B"));
                break;
            case "S":
            case "Y":
                textView.setTextColor(Color.parseColor("#666666"));
                break;
            default:
                break;
        }

        String unit = "";
        // The unit comes from the salary type description: 日 gives per day, 月 gives per month, and
        // anything else falls back to per hour. 日 is checked first, so a description containing
        // both is treated as daily.
        if (item.getSalaryTypeDesc().contains("日")) {
            unit = "/日";
        } else if (item.getSalaryTypeDesc().contains("月")) {
            unit = "/月";
        } else {
            unit = "/时";
        }

        // Role B users and monthly salaries get from~to followed by 元 and the unit. Other cases
        // show only the lower bound, for example an hourly type for a non-B user gives from
        // followed by 元/时.
        if (UserInfoManager.getUserInfo().getRoleType().equals("B") || item.getSalaryTypeDesc().contains("月")) {
            helper.setText(R.id.tv_salary, new SpanUtils()
                    .append(PriceUtils.formatPriceInteger(String.valueOf(item.getSalaryFrom()))).append("~")
                    .append(PriceUtils.formatPriceInteger(String.valueOf(item.getSalaryTo()))).append("元")
                    .append(unit).create());
        } else {
            helper.setText(R.id.tv_salary, new SpanUtils()
                    .append(PriceUtils.formatPriceInteger(String.valueOf(item.getSalaryFrom()))).append("元")
                    .append(unit).create());
        }

        // 岁 is appended only when the range lacks it. An empty range empties the view's text.
        if (!TextUtils.isEmpty(item.getAgeRange())) {
            if (item.getAgeRange().contains("岁")) {
                helper.setText(R.id.tv_number_of_recruits, item.getAgeRange());
            } else {
                helper.setText(R.id.tv_number_of_recruits, item.getAgeRange() + "岁");
            }
        } else {
            helper.setText(R.id.tv_number_of_recruits, "");
        }
        helper.setText(R.id.tv_work_address, item.getSexWhere());
    }

    /**
     * Each row whose job id matches is removed and notified, and a range change runs from that
     * index to the end so the rows below rebind at their new positions.
     */
    public void removeItem(String jobId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getJobId().equals(jobId)) {
                getData().remove(i);
                notifyItemRemoved(i);
                // The count is the number of rows left from i onward. For example, with 5 rows
                // after removal and i = 2, 3 rows rebind.
                notifyItemRangeChanged(i, getData().size() - i);
            }
        }
    }
}
