/*
 * Wraps a wheel time picker from the pickerview library: a caller builds it through one of the
 * constructors, then calls show(). Every constructor funnels into initCustomTimePicker. That
 * method computes the selectable range, turns a TimeMode code into the visible columns, and builds
 * the picker with a custom layout whose finish button reports the chosen time to the caller's
 * OnTimeSelectListener. When the context is an AppCompatActivity, the wrapper registers itself as
 * a lifecycle observer, so destroy() dismisses and drops the picker when that activity is
 * destroyed.
 */
package com.gb.meltetia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gb.meltetia.R;

import java.util.Calendar;

@Deprecated
public class CustomTimerPickerView implements LifecycleObserver {

    /**
     * Kept for show(), which casts it to Activity to hide the soft keyboard before the picker
     * appears.
     */
    private Context context;
    /**
     * Built once at construction; destroy() sets it to null, after which show() skips showing
     * anything.
     */
    private TimePickerView timePickerView;
    // 是否显示提示文字
    private boolean showLabel = true;
    /**
     * Copied from isFromNowOn; when true, the range starts at the current moment instead of at
     * mStartTimestamp or the fixed 1949 bound.
     */
    private boolean mFromNowOn = false;
    /**
     * Zero means no caller-given start, which selects the 1 January 1949 lower bound in
     * initCustomTimePicker.
     */
    private long mStartTimestamp = 0L;


    /**
     * Delegates with a start timestamp of 0, so the range begins at the fixed 1949 bound; now true
     * caps the end at today instead of thirty years ahead.
     */
    public CustomTimerPickerView(Context context, String title, int timeMode,
                                 boolean now, OnTimeSelectListener timeSelectListener) {

        this(context, title, timeMode, now, 0L, timeSelectListener);

    }

    public CustomTimerPickerView(Context context, String title, int timeMode,
                                 boolean now, long startTimestmap, OnTimeSelectListener timeSelectListener) {
        // Must be assigned before initCustomTimePicker runs, because that method reads it to build
        // the start of the range.
        mStartTimestamp = startTimestmap;
        initCustomTimePicker(context, title, false, timeMode, false, false, now, timeSelectListener, null);
    }

    /**
     * Uses mode 1 (ONLY_DATE), hides the "now" button and allows 1949 through thirty years ahead.
     */
    public CustomTimerPickerView(Context context, String title, OnTimeSelectListener timeSelectListener) {
        this.showLabel = true;
        initCustomTimePicker(context, title, false, 1, false, false, false, timeSelectListener, null);
    }

    public CustomTimerPickerView(Context context, String title,
                                 OnTimeSelectListener timeSelectListener,
                                 OnNowSelectedListener onNowSelectedListener) {
        this.showLabel = true;
        initCustomTimePicker(context, title, false, 1, false, false, false, timeSelectListener, onNowSelectedListener);
    }

    /**
     * isWrap shows the "now" button wired to onNowSelectedListener; isAfterNow starts the range at
     * the current moment.
     */
    public CustomTimerPickerView(Context context, String title, boolean isWrap,
                                 int timeMode, boolean isAfterNow,
                                 OnTimeSelectListener timeSelectListener,
                                 OnNowSelectedListener onNowSelectedListener) {
        initCustomTimePicker(context, title, isWrap, timeMode, isAfterNow, false, false, timeSelectListener, onNowSelectedListener);
    }

    /**
     * later only matters when isAfterNow is true, where it moves the range start one day ahead.
     */
    public CustomTimerPickerView(Context context, String title, boolean isWrap,
                                 int timeMode, boolean isAfterNow,
                                 boolean later, OnTimeSelectListener timeSelectListener,
                                 OnNowSelectedListener onNowSelectedListener) {
        initCustomTimePicker(context, title, isWrap, timeMode, isAfterNow, later, false, timeSelectListener, onNowSelectedListener);
    }

    private void initCustomTimePicker(Context context, String title, boolean isWrap,
                                      int timeMode, boolean isFromNowOn, boolean later, boolean isAsOfNow,
                                      OnTimeSelectListener timeSelectListener, OnNowSelectedListener onNowSelectedListener) {

        // Only AppCompatActivity contexts get destroy() called on their ON_DESTROY; for other
        // contexts this class never calls it.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        this.context = context;
        this.mFromNowOn = isFromNowOn;
        // 时间选择器
        boolean[] type = {false, false, false, false, false, false};
        // 默认选中当前时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//开始时间
        if (mFromNowOn) {
            // Calendar is lenient by default, so the later day + 1 rolls over. For example, day 31
            // of a 31-day month becomes 32 and normalizes to day 1 of the next month.
            startDate.set(
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                    later ?
                            TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH) + 1
                            : TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.HOUR_OF_DAY),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MINUTE),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.SECOND)
            );
        } else {

            if (mStartTimestamp == 0L) {
                // set(year, month, day) leaves the hour, minute and second from getInstance, so
                // this bound carries the current time of day.
                startDate.set(1949, 0, 1);
            } else {
                startDate.set(
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.YEAR),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.DAY_OF_MONTH),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.HOUR_OF_DAY),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.MINUTE),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.SECOND)
                );
            }
        }
        //设置截止时间
        Calendar endDate = Calendar.getInstance();
        // Both branches set only year, month and day, so the end bound keeps the current time of
        // day from getInstance.
        if (isAsOfNow) {
            endDate.set(
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH));
        } else {
            endDate.set(
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR) + 30,
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH));
        }


        // Flag order is year, month, day, hour, minute, second, the same order as the labels
        // below. An unknown mode leaves every flag false.
        switch (timeMode) {
            case TimeMode.ONLY_DATE:

                type = new boolean[]{true, true, true, false, false, false};
                break;
            case TimeMode.ONLY_TIME:

                type = new boolean[]{false, false, false, true, true, false};
                break;
            case TimeMode.DATE_AND_TIME:

                type = new boolean[]{true, true, true, true, true, true};
                break;
            case TimeMode.DATE_AND_TIME_NO_SECOND:

                type = new boolean[]{true, true, true, true, true, false};
                break;
            case TimeMode.DATE_ONLY_YEAR_AND_MONTH:
                type = new boolean[]{true, true, false, false, false, false};
                break;
            default:
                break;
        }
        TimePickerBuilder builder = new TimePickerBuilder(context, timeSelectListener);
        if (showLabel) {
            // Unit labels for year, month, day, hour, minute and second, matching the flag order
            // of type.
            builder.setLabel("年", "月", "日", "时", "分", "秒");
        } else {
            builder.setLabel("", "", "", "", "", "");
        }
        builder.setType(type)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)

                .isDialog(false) //是否显示为对话框样式
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2F)
                .setLayoutRes(R.layout.widget_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tv_title = (TextView) v.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_title);
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        tv_title.setText(title);
                        TextView tv_now = (TextView) v.findViewById(R.id.tv_now);
                        // The "now" button stays visible only when isWrap is true; otherwise it is
                        // removed from the layout.
                        tv_now.setVisibility(View.VISIBLE);
                        if (isWrap) {
                            tv_now.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onNowSelectedListener != null) {
                                        // Passes 0 rather than a real timestamp, then closes the
                                        // picker without touching the time listener.
                                        onNowSelectedListener.onNowSelected(0);
                                    }
                                    timePickerView.dismiss();
                                }
                            });
                        } else {
                            tv_now.setVisibility(View.GONE);
                        }
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker hand its current wheel values to the
                                // OnTimeSelectListener given to the builder. It runs before
                                // dismiss, so the listener receives the selection.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });

                    }
                });
        timePickerView = builder.build();
    }

    /**
     * The context must be an Activity for the keyboard-hiding cast; returns this so construction
     * and show() can be chained.
     */
    public CustomTimerPickerView show() {
        KeyboardUtils.hideSoftInput((Activity) context);
        if (timePickerView != null) {
            timePickerView.show();
        }
        return this;
    }

    /**
     * Codes read by the timeMode switch; a value outside 1 to 5 leaves every column hidden.
     */
    public interface TimeMode {
        int ONLY_DATE = 1;
        int ONLY_TIME = 2;
        int DATE_AND_TIME = 3;
        int DATE_AND_TIME_NO_SECOND = 4;
        int DATE_ONLY_YEAR_AND_MONTH = 5;
    }

    /**
     * In this class the callback only ever receives 0, from the "now" button.
     */
    public interface OnNowSelectedListener {
        void onNowSelected(long timestamp);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {

        if (timePickerView != null) {
            if (timePickerView.isShowing()) {
                timePickerView.dismiss();
            }
            timePickerView = null;
        }
    }

}
