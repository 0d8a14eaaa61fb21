/*
 * A one-column options picker that is built once and can be shown before its data arrives. The
 * constructor builds the picker with a custom layout whose loading spinner starts visible. show()
 * opens the picker, and setPickData later hides the spinner and loads the list. Cancel only closes
 * the picker. Finish asks the picker to return its data, which runs the select callback and passes
 * the chosen text and index to the listener.
 */
package com.gb.meltetia.util;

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
import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;

public class ListPickerManagerV2 {

    private OptionsPickerView pvOptions;
    /**
     * Assigned in the custom layout callback; setPickData depends on that callback having already
     * run.
     */
    private ProgressBar pbLoading;


    private List<String> options1Items = new ArrayList<>();

    private int mLevelCount = 1;
    private String opt1tx;

    private Context mContext;
    private OnItemSelectedListener onItemSelectedListener;

    public ListPickerManagerV2(Context context) {

        this.mContext = context;

        // The picker is built once here, so repeated show() calls reuse it along with whatever
        // list it currently holds.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Reads the field at selection time, so the list from the latest setPickData is
                // used. For example, row 1 of [X, Y] gives "Y".
                opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1) : "";

                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(opt1tx, options1);
                }

            }
        }).setLayoutRes(R.layout.widget_picker_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView cancel = (TextView) v.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_cancel);
                //取消
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pvOptions != null) {
                            pvOptions.dismiss();
                        }
                    }
                });

                View submit = v.findViewById(R.id.tv_finish);
                //完成
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                        if (pvOptions != null) {
                            pvOptions.dismiss();
                        }
                    }
                });

                pbLoading = (ProgressBar) v.findViewById(R.id.pb_loading);
                // The spinner starts visible and stays until setPickData is called.
                pbLoading.setVisibility(View.VISIBLE);
            }
        })
                .setTitleText("")
                .setDividerColor(context.getResources().getColor(R.color.line_color))
                .setLineSpacingMultiplier(2.2f)
                .setTextColorCenter(context.getResources().getColor(R.color.textGrayDeep))
                .setContentTextSize(20)
                .build();

    }

    public void show() {
        // The isShowing check stops a second call from reopening a picker that is already on
        // screen.
        if (pvOptions != null && !pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    //设置数据
    public void setPickData(List<String> options1Items) {

        // The spinner is hidden before the empty check. A null or empty list therefore leaves an
        // open picker with no rows and no spinner.
        pbLoading.setVisibility(View.GONE);

        if (options1Items == null || options1Items.size() == 0) {
            return;
        }

        this.options1Items = options1Items;
        // mContext must be an Activity for this cast.
        KeyboardUtils.hideSoftInput((Activity) mContext);

        if (mLevelCount == 1) {
            pvOptions.setPicker(this.options1Items);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Closes a showing picker and drops it; show() does nothing afterwards.
     */
    public void destroy() {
        if (pvOptions != null) {
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
            }
            pvOptions = null;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String selText, int position);
    }
}
