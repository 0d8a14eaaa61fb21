/*
 * Drives a single-choice list of enterprises, where each row shows a name and a check box. Both
 * the box and the whole row call checkOne, which clears every item's check flag, sets the tapped
 * one and redraws. A registered listener then learns whether anything is still checked. The check
 * state lives in each FactoryInfo's own flag, so getSelected, checkHadSelected and defaultCheck
 * all read or write those same objects in the adapter's data list.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo;

/**
 * 企业选择 适配器
 */
public class AttributiveEnterpriseAdapter extends BaseQuickAdapter<FactoryInfo, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Each row is inflated from factory_choose_list_item; the load-more module is mixed in through
     * the interface.
     */
    public AttributiveEnterpriseAdapter() {
        super(R.layout.factory_choose_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryInfo item) {

        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_name, item.getEnterpriseName());

        CheckBox view = helper.getView(R.id.cb_check);
        // The box shows the model flag on every bind, so a recycled view never keeps the previous
        // row's state.
        view.setChecked(item.isCheck());

        //点击修改状态
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the negation of the current flag, so tapping the checked row again leaves
                // nothing checked.
                checkOne(item.getId(), !item.isCheck());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOne(item.getId(), !item.isCheck());
            }
        });

    }

    /**
     * For example, with A checked and B not, checkOne(B, true) leaves A false and B true, while
     * checkOne(A, false) leaves both false. If ids repeat, every matching item gets isCheck.
     */
    public void checkOne(String id, boolean isCheck) {
        //先全部改成默认
        for (int i = 0; i < getData().size(); i++) {
            FactoryInfo info = getData().get(i);
            info.setCheck(false);

            if (info.getId().equals(id)) {
                info.setCheck(isCheck);
            }

        }
        // Redraws all rows because any row's flag may have changed, then reports the new state.
        notifyDataSetChanged();
        if (onCheckIsSelectListener != null)
            onCheckIsSelectListener.onCheckIsSelect(checkHadSelected());
    }

    /**
     * 是否有选中 isChecked
     */
    public boolean checkHadSelected() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()) {
                return true;
            }
        }
        // An empty list also gives false.
        return false;
    }

    /**
     * 默认选中 id为 attributiveEnterpriseEntity id 的
     */
    public void defaultCheck(FactoryInfo attributiveEnterpriseEntity) {
        // A null argument returns at once with no redraw. Marks on other items are kept, and the
        // listener is not called.
        if (attributiveEnterpriseEntity == null) return;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals(attributiveEnterpriseEntity.getId())) {
                getData().get(i).setCheck(true);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * @return 得到当前选中的
     */
    public FactoryInfo getSelected() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()) {
                return getData().get(i);
            }
        }
        // Gives the first checked item in list order, or null when none is checked.
        return null;
    }


    public void setOnCheckIsSelectListener(OnCheckIsSelectListener onCheckIsSelectListener) {
        this.onCheckIsSelectListener = onCheckIsSelectListener;
    }

    private OnCheckIsSelectListener onCheckIsSelectListener;

    public interface OnCheckIsSelectListener {
        void onCheckIsSelect(boolean isCheck);
    }
}
