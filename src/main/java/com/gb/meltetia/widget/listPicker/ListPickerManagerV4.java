/*
 * Builds the same one-level wheel picker over BasePickerData items, but lazily and tied to the
 * Activity lifecycle. The constructor only registers this object as a lifecycle observer when the
 * context is an AppCompatActivity, so destroy runs on ON_DESTROY. Options such as
 * setOutSideCancelable must be set before build(), which reads them when creating the picker.
 * build() must also run before show or setPickData, which use the picker and its loading spinner.
 * show(list, selected) opens the picker, loads the texts into the wheel in list order and
 * preselects the entry whose text matches.
 */
package com.gb.meltetia.widget.listPicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;

public class ListPickerManagerV4<T extends BasePickerData> implements LifecycleObserver {

    private Context mContext;
    private OnItemSelectedListener<T> onItemSelectedListener;
    private OptionsPickerView pvOptions;
    /**
     * Read only in build(); changing it afterwards has no effect on an already built picker.
     */
    private boolean mOutSideCancelable = false;

    /**
     * 一级选择器单元数据
     */
    private List<T> options1Items = new ArrayList<>();
    private ProgressBar pbLoading;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T option, int position);
    }

    public ListPickerManagerV4(Context context) {
        mContext = context;
        // Other contexts are not observed, so their owner must call destroy() itself.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
    }

    public ListPickerManagerV4 build() {
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes options1Items directly because the wheel texts were added in
                // the same order.
                T t = options1Items.get(options1);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(t, options1);
                }
            }
        }).setLayoutRes(R.layout.widget_picker_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCanel = v.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_cancel);
                tvCanel.setOnClickListener(v1 -> {
                    if (pvOptions != null) {
                        pvOptions.dismiss();
                    }
                });
                v.findViewById(R.id.tv_finish).setOnClickListener(v12 -> {
                    // returnData pushes the current selection through onOptionsSelect before the
                    // picker closes.
                    pvOptions.returnData();
                    if (pvOptions != null) {
                        pvOptions.dismiss();
                    }
                });
                // Assigned only here, so pbLoading stays null until build() has inflated the
                // layout.
                pbLoading = v.findViewById(R.id.pb_loading);
                pbLoading.setVisibility(View.VISIBLE);
            }
        }).setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setLineSpacingMultiplier(2.2f)
                .setTextColorCenter(mContext.getResources().getColor(R.color.textGrayDeep))
                .setContentTextSize(20)
                .setItemVisibleCount(7)
                .setDividerType(WheelView.DividerType.FILL)
                .isAlphaGradient(true)
                .setOutSideCancelable(mOutSideCancelable)
                .build();
        // Returns this so construction can chain straight into show().
        return this;
    }


    /**
     * 显示PickerView, 设置PickerView的数据
     *
     * @param list         数据
     * @param selectedItem 选中item
     */
    public ListPickerManagerV4 show(List<T> list, T selectedItem) {
        // Throws ClassCastException unless mContext is an Activity.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        if (pvOptions != null && !pvOptions.isShowing()) {
            pvOptions.show();
            pbLoading.setVisibility(View.VISIBLE);
        }
        // Hides the spinner shown above; a null or empty list leaves earlier data in place.
        setPickData(list);
        if (selectedItem != null) {
            for (int i = 0; i < list.size(); i++) {
                // There is no break, so the last text match wins: texts A, B, A with a selected A
                // end on index 2.
                if (list.get(i).getText().equals(selectedItem.getText())) {
                    pvOptions.setSelectOptions(i);
                }
            }
        }
        return this;
    }

    public ListPickerManagerV4 setOutSideCancelable(boolean outSideCancelable) {
        mOutSideCancelable = outSideCancelable;
        return this;
    }

    /**
     * 设置PickerView的数据
     */
    public void setPickData(List<T> list) {
        pbLoading.setVisibility(View.GONE);
        if (list == null || list.size() == 0) {
            return;
        }
        options1Items = list;
        List<String> opts1Tx = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            opts1Tx.add(list.get(i).getText());
        }
        // Unlike ListPickerManagerV3, this does not open the picker itself; callers go through
        // show().
        pvOptions.setPicker(opts1Tx);
    }


    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 销毁本类对Activity的引用
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Runs automatically on ON_DESTROY when registered; after it pvOptions is null, and a new
        // build() is needed before showing again.
        LogUtils.d("destroy");
        if (pvOptions != null) {
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
            }
            pvOptions = null;
        }
    }

}
