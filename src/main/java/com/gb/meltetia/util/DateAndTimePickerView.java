/*
 * Shows a picker that collects a date and a time of day in two tabs, then reports them together as
 * one instant. The library's own wheels handle year, month and day, while two extra wheels from
 * the custom layout handle hour and minute. Every wheel change writes into the shared fields
 * mTargetDate, mHour and mMin and updates the matching tab title. The picker is built once in the
 * constructor and opened by show(). On finish the three fields are joined, parsed back to
 * milliseconds and passed to the listener, and destroy() closes the picker and drops it.
 */
package com.gb.meltetia.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gb.meltetia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateAndTimePickerView {
    /**
     * The mTargetDate initializer uses this format, so it must be declared above mTargetDate
     * because field initializers run in order. Its output joined with " HH:mm" must match the
     * pattern parsed on finish.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    private TimePickerView timePickerView;
    private CommonTabLayout commonTabLayout;
    private LinearLayout llDatePicker;
    /**
     * Placeholder values only: initDateTab overwrites both with the current hour and minute while
     * the picker is being built.
     */
    private String mHour = "12";
    private String mMin = "00";
    /**
     * Starts as today, so confirming without touching the date wheels submits today's date.
     */
    private String mTargetDate = TimeUtils.getNowString(mDateFormat);
    private LinearLayout ll_time;
    private OnDateTimeSelectedListener onDateTimeSelectedListener;

    /**
     * The context is cast to Activity to hide the soft keyboard, so passing any other kind of
     * Context throws a ClassCastException.
     */
    public DateAndTimePickerView(Context context, OnDateTimeSelectedListener onDateTimeSelectedListener) {
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
        initCustomTimePicker(context,onDateTimeSelectedListener);
    }
    /**
     * 选中时间的监听事件
     */
    public static interface OnDateTimeSelectedListener {
        /**
         * 选中时间的回调
         *
         * @param milliseconds 具体时间的毫秒值
         * @param fromatDate   时间的重新格式化后的具体值
         */
        public void onDateTimeSelected(long milliseconds,String fromatDate);
    }

    /**
     * Builds the picker with only the year, month and day columns and a custom layout. The
     * builder's result callback is null because the finish button builds the result from the
     * shared fields instead.
     */
    private void initCustomTimePicker(Context context,OnDateTimeSelectedListener onDateTimeSelectedListener) {
        KeyboardUtils.hideSoftInput((Activity)context);

        // The current time becomes the starting position of the date wheels.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startYear = Calendar.getInstance();
        // Calendar months are zero-based, so month index 1 here sets the earliest selectable day
        // to February 1, 1970.
        startYear.set(1970,1,1);
        Calendar endDate = Calendar.getInstance();
        // The latest selectable day is the current month and day in the year 2030, read from the
        // clock.
        endDate.set(2030, TimeUtils.getValueByCalendarField(System.currentTimeMillis(),Calendar.MONTH), TimeUtils.getValueByCalendarField(System.currentTimeMillis(),Calendar.DAY_OF_MONTH));

        //时间选择器 ，自定义布局
        timePickerView = new TimePickerBuilder(context, null/*监听*/)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .isCyclic(true)//是否循环滚动
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startYear, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.0f)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Fires as the date wheels scroll. It stores the date in mTargetDate and shows
                    // it as the title of tab 0, so the value stays current even before the user
                    // confirms.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        TextView titleView = commonTabLayout.getTitleView(0);
                        mTargetDate = mDateFormat.format(date);
                        titleView.setText(mTargetDate);
                    }
                })
                .setLayoutRes(R.layout.widget_pickerview_date_and_time, new CustomListener() {

                    // Runs when the library inflates the custom layout. It wires the finish
                    // button, then the two tabs and their panels.
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public void customLayout(View v) {
                        TextView finish = v.findViewById(R.id.tv_finish);
                        //完成
                        finish.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("SimpleDateFormat")
                            @Override
                            public void onClick(View v) {
                                // For hour 09 and minute 05 this gives the mTargetDate text
                                // followed by " 09:05", which is exactly the pattern parsed on the
                                // next line.
                                String dateTimeSelected = mTargetDate+" "+mHour+":"+mMin;
                                //时间单位：小时（3600000毫秒）
                                long millis = TimeUtils.getMillis(dateTimeSelected, new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA), 0, 3600000);
                                // This reads the listener field, which the constructor sets and
                                // setOnDateTimeSelectedListener may replace. A null listener is
                                // skipped, but the picker still closes.
                                if (DateAndTimePickerView.this.onDateTimeSelectedListener!=null){
                                    DateAndTimePickerView.this.onDateTimeSelectedListener.onDateTimeSelected(millis,dateTimeSelected);
                                }
                                timePickerView.dismiss();
                            }
                        });

                        // Tab setup runs before initTimeTab, because the hour and minute callbacks
                        // write into commonTabLayout titles. initTimeTab in turn sets ll_time,
                        // which the tab switch handler reads.
                        initDateTab(v);

                        initTimeTab(v);
                    }
                })
                .build();
    }


    private void initDateTab(View v) {
        commonTabLayout = ((CommonTabLayout) v.findViewById(com.gb.gongwuyuanqiyeduan.R.id.stl_tab));
        llDatePicker = (LinearLayout) v.findViewById(R.id.timepicker);
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // Tab 0 starts with today's date in mDateFormat.
        list.add(new MyTab(TimeUtils.getNowString(mDateFormat)));
        // Reading the clock here replaces the "12"/"00" defaults. The time tab and the submitted
        // time therefore start at the current hour and minute.
        mHour = getCurrentHour();
        mMin = getCurrentMin();
        list.add(new MyTab(mHour + ":" + mMin));
        commonTabLayout.setTabData(list);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switches between the date panel and the hour-minute panel by visibility, so only
                // one panel shows at a time. Any other position does nothing.
                switch (position) {
                    case 0:
                        llDatePicker.setVisibility(View.VISIBLE);
                        ll_time.setVisibility(View.GONE);
                        break;
                    case 1:
                        llDatePicker.setVisibility(View.GONE);
                        ll_time.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initTimeTab(View view) {
        // Stored in a field so the tab handler in initDateTab can show or hide this panel when tab
        // 1 is picked.
        ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
        WheelView wv_hour = (WheelView) view.findViewById(R.id.wv_hour);
        wv_hour.setLineSpacingMultiplier(2.0f);
        wv_hour.setDividerType(WheelView.DividerType.WRAP);
        wv_hour.setTextSize(18);
        wv_hour.setCyclic(true);
        WheelView wv_min = (WheelView) view.findViewById(R.id.wv_min);
        wv_min.setDividerType(WheelView.DividerType.WRAP);
        wv_min.setLineSpacingMultiplier(2.0f);
        wv_min.setTextSize(18);
        wv_min.setCyclic(true);

        // Builds hour labels from "00" to "23". Each index equals its hour, so position 9 holds
        // "09".
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String value = String.valueOf(i);
            if (value.length() == 1) {
                value = "0" + value;
            }
            list.add(value);
        }
        wv_hour.setAdapter(new ArrayWheelAdapter(list));
        // Because index equals hour, parsing the current "HH" text (for example "09" becomes 9)
        // selects the current hour.
        wv_hour.setCurrentItem(Integer.parseInt(getCurrentHour()));
        // Stores the zero-padded label rather than the index, so the finish text keeps its "HH"
        // form.
        wv_hour.setOnItemSelectedListener(index -> {
            TextView titleView = commonTabLayout.getTitleView(1);
            mHour = list.get(index);
            titleView.setText(mHour + ":" + mMin);
        });

        // Builds minute labels from "00" to "59", indexed the same way as the hours.
        final List<String> mMinList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String value = String.valueOf(i);
            if (value.length() == 1) {
                value = "0" + value;
            }
            mMinList.add(value);
        }
        wv_min.setAdapter(new ArrayWheelAdapter(mMinList));
        wv_min.setCurrentItem(Integer.parseInt(getCurrentMin()));
        wv_min.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                TextView titleView = commonTabLayout.getTitleView(1);
                mMin = mMinList.get(index);
                titleView.setText(mHour + ":" + mMin);
            }
        });

    }

    /**
     * Returns this so the call can be chained after construction. After destroy() it only returns.
     */
    public DateAndTimePickerView show() {
        if (timePickerView != null) {
            timePickerView.show();
        }
        return this;
    }
    @SuppressLint("SimpleDateFormat")
    private String getCurrentMin() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        return simpleDateFormat.format(calendar.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    private String getCurrentHour() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Dismisses the picker only if it is showing, then drops it, so later show() calls do nothing.
     */
    public void destroy() {
        if (timePickerView != null) {
            if (timePickerView.isShowing()) {
                timePickerView.dismiss();
            }
            timePickerView = null;
        }
    }

    /**
     * The finish handler reads this field at click time, so a replacement takes effect on the next
     * confirm.
     */
    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener onDateTimeSelectedListener) {
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
    }

    /**
     * A text-only tab entry. The title is the raw name, getName turns null into an empty string,
     * and both icon ids are 0.
     */
    public static class MyTab implements CustomTabEntity {
        private String name;

        public MyTab(String name) {
            this.name = name;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getTabTitle() {
            return name;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
