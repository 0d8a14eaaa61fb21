/*
 * Drives a one-level wheel picker over a list of BasePickerData items and reports the chosen item
 * and its index to an OnItemSelectedListener. The constructor builds the picker at once. Its
 * custom layout wires cancel to dismiss, and finish to return the wheel position through the
 * select callback before dismissing. setPickData keeps the list in options1Items and fills the
 * wheel with the items' texts in the same order, so a wheel index maps straight back to a list
 * entry. A loading spinner shows while the picker opens and is hidden once data arrives.
 */
package com.gb.meltetia.widget.listPicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ListPickerManagerV3<T extends BasePickerData> {

    /**
     * Must be an Activity: show() casts it to hide the soft keyboard, and any other Context throws
     * ClassCastException.
     */
    private Context mContext;
    private OnItemSelectedListener<T> onItemSelectedListener;
    private OptionsPickerView pvOptions;

    /**
     * 选中项文本
     */
    private String opt1tx;

    /**
     * 一级选择器单元数据
     */
    private List<T> options1Items = new ArrayList<>();
    /**
     * Never changed from 1, so setPickData's switch always takes its single-level branch.
     */
    private int mLevelCount = 1;
    /**
     * Set inside the customLayout callback, so every method touching it depends on that callback
     * having run while the picker was built.
     */
    private ProgressBar pbLoading;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T option, int position);
    }

    public ListPickerManagerV3(Context context) {
        mContext = context;

        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes options1Items directly because setPickData fills the wheel in
                // list order; the chosen text is also kept in opt1tx.
                T t = options1Items.get(options1);
                opt1tx = t.getText();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(t, options1);
                }
            }
        }).setLayoutRes(R.layout.widget_picker_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCanel = v.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_cancel);
                tvCanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null) {
                            pvOptions.dismiss();
                        }
                    }
                });
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData reports the current wheel position through onOptionsSelect,
                        // so the listener fires before the dismiss.
                        pvOptions.returnData();
                        if (pvOptions != null) {
                            pvOptions.dismiss();
                        }
                    }
                });
                pbLoading = v.findViewById(R.id.pb_loading);
                pbLoading.setVisibility(View.VISIBLE);
            }
        }).setTitleText("")
                .setDividerColor(context.getResources().getColor(R.color.line_color))
                .setLineSpacingMultiplier(2.2f)
                .setTextColorCenter(context.getResources().getColor(R.color.textGrayDeep))
                .setContentTextSize(20)
                .setItemVisibleCount(7)
                .setDividerType(WheelView.DividerType.FILL)
                .isAlphaGradient(true)
                .build();
    }

    public void setSelected(int option1) {
        pvOptions.setSelectOptions(option1);
    }

    /**
     * 显示PickerView
     */
    public void show() {
        KeyboardUtils.hideSoftInput((Activity) mContext);
        if (pvOptions != null && !pvOptions.isShowing()) {
            pvOptions.show();
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    public void show(List<T> list, T selectedItem) {
        // Opens the picker first so the spinner is visible; setPickData then hides it, and its own
        // show() call does nothing more because the picker is already showing.
        show();
        setPickData(list);
        if (selectedItem != null) {
            // There is no break, so with duplicate texts the last match wins: for texts A, B, A
            // and a selected A, index 2 stays selected.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getText().equals(selectedItem.getText())) {
                    pvOptions.setSelectOptions(i);
                }
            }
        }
    }

    /**
     * 设置PickerView的数据
     */
    public void setPickData(List<T> list) {
        pbLoading.setVisibility(View.GONE);
        // Null or empty input hides the spinner but keeps the previous items and wheel entries.
        if (list == null || list.size() == 0) {
            return;
        }
        options1Items = list;

        List<String> opts1Tx = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            opts1Tx.add(list.get(i).getText());
        }
        switch (mLevelCount) {
            case 1:
                pvOptions.setPicker(opts1Tx);
                break;
        }
        // Setting data also displays the picker, so callers need not call show() separately.
        show();
        pbLoading.setVisibility(View.GONE);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 销毁本类对Activity的引用
     */
    public void destroy() {
        if (pvOptions != null) {
            // Dismisses before dropping the reference so the dialog leaves the screen; afterwards
            // show() finds pvOptions null and displays nothing.
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
            }
            pvOptions = null;
        }
    }

}
