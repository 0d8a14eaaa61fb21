/*
 * Shows a one-column options picker over a list of strings and reports the chosen text and index
 * to a listener. Each showPickerView call hides the keyboard, builds a fresh picker with a custom
 * layout whose cancel and finish buttons close it, loads the list and shows it. Only the finish
 * button delivers a result: it asks the picker to return its data, which runs the select callback.
 */
package com.gb.meltetia.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ListPickerManager {

    /**
     * 选择器
     */
    private OptionsPickerView pvOptions;

    /**
     * 选项实际显示内容
     */
    private List<String> options1Items = new ArrayList<>();

    /**
     * 选项层级数
     */
    private int mLevelCount = 1;

    /**
     * 数据选中后拼接的显示名称
     */
    private String opt1tx;
    private Context mContext;
    private OnItemSelectedListener onItemSelectedListener;

    public ListPickerManager(Context context) {
        this.mContext = context;
    }

    //设置数据
    public void showPickerView(List<String> options1Items) {
        // A null or empty list shows nothing and leaves any earlier picker and list as they were.
        if (options1Items == null || options1Items.size() == 0) {
            return;
        }

        this.options1Items = options1Items;
        // The stored context must be an Activity for this cast; the constructor does not check it.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row index in the single wheel, so row 2 of [A, B, C] gives "C".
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
                        // Cancel only closes the picker and never calls the listener.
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
                        // returnData makes the picker run the select callback above with the
                        // current wheel position, so the listener fires before the dismiss.
                        pvOptions.returnData();
                        if (pvOptions != null) {
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        })
                .setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.gloabl_line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.textGrayDeep))
                .setContentTextSize(20)
                .build();

        // The level count stays at its initial 1 in this class, so the list is always loaded as a
        // single wheel.
        if (mLevelCount == 1) {
            pvOptions.setPicker(this.options1Items);
        }
        pvOptions.show();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Closes a showing picker and drops it. A later showPickerView builds a new picker anyway.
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
