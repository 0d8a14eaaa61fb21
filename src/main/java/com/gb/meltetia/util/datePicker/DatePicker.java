/*
 * Wraps the pickerview TimePickerView in a fluent configuration object tied to an activity's
 * lifecycle. The constructor stores the context, the initial selection and the time-select
 * callback, and registers the instance as a lifecycle observer. The chained setters only record
 * fields, and nothing reads them until show(). show() hides the soft keyboard and calls build(),
 * which turns the stored fields into a selectable range, wheel labels, a default date, a
 * visible-field mask and a custom header, then shows the result. Each show() builds a fresh view
 * from the current fields, so setters must run before show() to take effect, and destroy()
 * dismisses and drops the view on ON_DESTROY.
 */
package com.gb.meltetia.util.datePicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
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

/**
 * <pre>
 * 需求：
 *      1.限制起始日期到终止日期。（可以指定起始日期）
 *      2.指定日期加载模式（年月日，年月日时分，年月日时分秒）
 *      3.是否显示年月日时分秒标题
 *      4.弹窗标题和默认选中时间，可以指定
 * </pre>
 */
public class DatePicker implements LifecycleObserver {
    /**
     * Handed to TimePickerBuilder in build(). It fires when the finish button calls returnData().
     */
    private OnTimeSelectListener mOnTimeSelectListener;
    /**
     * Called only by the "now" button, which exists only when setShowNowButton enabled it.
     */
    private OnNowSelectedListener mOnNowSelectedListener;
    /**
     * Must be a ComponentActivity. init() rejects anything else, and show() casts it to Activity
     * for the keyboard call.
     */
    private Context mContext;
    private boolean mShowDateUnit = true;//是否显示年月日时分秒， 默认true
    /**
     * Read only by the CUSTOM_START_TIME and CUSTOM_START_TIME_TO_DAY branches of build().
     */
    private long mCustomStartMilliseconds = 0;//自定义起始时间，毫秒
    private int mDateDisplayType = DateDisplayType.DATE_AND_TIME;//默认显示的时间格式，时间选择类型
    private boolean mShowNowButton = false;//是否显示"此刻"按钮
    /**
     * Replaced on every build() and set to null by destroy(), so the click handlers read it when
     * clicked rather than capturing it.
     */
    private TimePickerView mTimePickerView;//时间控件选择器
    /**
     * Also works as a mode switch: "取消" or an empty string turns the header into a cancel button
     * instead of a title.
     */
    private String mTitle = "取消";//弹窗标题
    /**
     * Added to today's day-of-month, and only in the TODAY_2_FUTURE range.
     */
    private int mStartInTheNextNDays =0;//是配合开始时间的参数--表示再n天后的日期开始算起(默认为0,含义表示今天)，起始日期是今天到以后50年, 表示起始日期为今天+N天后，到以后50年可以选定
    private int mDateLimitedType = DateLimitedType.PAST_2_FUTURE;//默认表示1949年01月01日到以后50年
    /**
     * -1 is the sentinel for "open at the current time"; any other value, including 0, is treated
     * as a millisecond timestamp in build().
     */
    private long mCurrentSelectedTime = -1;//当前选定的时间，默认是当前时间,参数值为毫秒大于0

    /**
     * 构造函数，初始数据；默认数据
     *
     * @param context              上下文，必须是Activity(为了监听生命周期，如果不是Activity会报错)
     * @param timeSelectListener   时间选定的回调
     * @param currentSelectedTime  当前选定的时间，默认是当前时间,参数值为毫秒大于0
     */
    public DatePicker(Context context, long currentSelectedTime, OnTimeSelectListener timeSelectListener) {
        // init() throws when the context is not a ComponentActivity, so this object can only be
        // created with an activity context.
        init(context, currentSelectedTime, timeSelectListener);
    }

    /**
     * 初始化参数
     * @param context
     * @param currentSelectedTime
     * @param timeSelectListener
     */
    private void init(Context context, long currentSelectedTime, OnTimeSelectListener timeSelectListener) {
        mContext = context;
        mCurrentSelectedTime = currentSelectedTime;
        mOnTimeSelectListener = timeSelectListener;
        //页面销毁时，移除 mTimePickerView
        if(context instanceof ComponentActivity)
            ((ComponentActivity)context).getLifecycle().addObserver(this);
        else
            throw new RuntimeException("please use the context of Activity");
    }

    /**
     * 设置弹窗标题
     *
     * @param title 弹窗标题
     * @return
     */
    public DatePicker setTitle(String title) {
        // Takes effect only at the next show(), inside the custom layout callback.
        mTitle = title;
        return this;
    }

    /**
     * 外界设置当前选定的时间
     * @param currentSelectedTime  当前选定的时间，默认是当前时间,参数值为毫秒大于0
     * @return
     */
    public DatePicker setCurrentSelectedTime(long currentSelectedTime) {
        // Passing -1 brings back the default of opening at the current time.
        mCurrentSelectedTime = currentSelectedTime;
        return this;
    }

    /**
     * 是配合开始时间的参数--表示再n天后的日期开始算起(默认为0,含义表示今天)，起始日期是今天到以后50年
     * @param startInTheNextNDays 表示起始日期为今天+N天后，到以后50年可以选定
     * @return
     */
    public DatePicker setStartInTheNextNDays(int startInTheNextNDays) {
        // Only read when the limited type is DateLimitedType.TODAY_2_FUTURE; 0 makes the range
        // start today.
        mStartInTheNextNDays = startInTheNextNDays;
        return this;
    }

    /**
     * 时间选择类型  限制类型，（左边起始时间和右边结束时间）
     * @param dateLimitedType DateLimitedType.PAST_2_TODAY
     * @return
     */
    public DatePicker setDateLimitedType(int dateLimitedType) {
        // Any value not declared in DateLimitedType falls to the default branch of build().
        mDateLimitedType = dateLimitedType;
        return this;
    }

    /**
     * 设置选择器模式，类型
     *
     * @param dateMode 可选的类型枚举在DateDisplayType对应的值
     *                 ONLY_DATE = 1;                   //只展示日期 年月日
     *                 ONLY_TIME = 2;                   //只展示时间 时分秒
     *                 DATE_AND_TIME = 3;               //时间和日期 全展示  <--------当前默认值
     *                 DATE_AND_TIME_NO_SECOND = 4;     //时间和日期 无秒钟
     *                 DATE_ONLY_YEAR_AND_MONTH = 5;    //只展示日期 年月
     * @return DatePicker
     */
    public DatePicker setDateDisplayType(int dateMode) {
        // Any value not handled in getDateMode() maps to an all-false mask.
        mDateDisplayType = dateMode;
        return this;
    }

    /**
     * 设置是否显示年月日时分秒的标题，默认为true
     *  @param showDateUnit 参数
     * @return DatePicker
     */
    public DatePicker setShowDateUnit(boolean showDateUnit) {
        mShowDateUnit = showDateUnit;
        return this;
    }

    /**
     * 设置起始时间 （毫秒值）
     * @param startTimestamp 时间戳（毫秒值）
     * @return DatePicker
     */
    public DatePicker setStartTimestamp(long startTimestamp) {
        // Consulted only by CUSTOM_START_TIME (this start to fifty years ahead) and
        // CUSTOM_START_TIME_TO_DAY (this start to today).
        mCustomStartMilliseconds = startTimestamp;
        return this;
    }

    /**
     * 设置是否显示此刻，默认为false
     *  @param showNowButton 参数  true  显示
     * @return DatePicker
     * @param nowSelectedListener 当选择此刻的回调
     */
    public DatePicker setShowNowButton(boolean showNowButton, OnNowSelectedListener nowSelectedListener) {
        // The listener receives 0 rather than a real timestamp, and on this path the time-select
        // listener is not called.
        mShowNowButton = showNowButton;
        mOnNowSelectedListener = nowSelectedListener;
        return this;
    }

    /**
     * 创建Builder
     */
    private void build() {
        //时间选择器 ：TimePickerBuilder
        Calendar startCalendar =  Calendar.getInstance();
        // Both calendars start at the current instant. set(year, month, day) replaces only the
        // date fields, so every three-argument set below keeps the current hour, minute and
        // second.
        Calendar endCalendar = Calendar.getInstance();
        //设置选择的起始时间,截止时间
        switch (mDateLimitedType){
            // Ends today at the current hour and one minute past the current minute. At 15:59 the
            // minute argument becomes 60, and the default lenient Calendar turns it into 16:00.
            case DateLimitedType.PAST_2_TODAY:
                startCalendar.set(1949, 0, 1);
                endCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.HOUR_OF_DAY),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MINUTE)+1
                );
                break;
            // Runs from 1 January 1949 (month 0 is January) to the same calendar day fifty years
            // from now.
            case DateLimitedType.PAST_2_FUTURE:
                startCalendar.set(1949, 0, 1);
                endCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR)+50,
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH)
                );
                break;
            // Starts today plus mStartInTheNextNDays days, and the lenient Calendar rolls an
            // overflowing day forward. On 28 February of a non-leap year with N = 5, day 33
            // becomes 5 March.
            case DateLimitedType.TODAY_2_FUTURE:
                startCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH)+mStartInTheNextNDays);
                endCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR)+50,
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH)
                );
                break;
            // The start copies the custom timestamp down to the second; the end is the same day
            // fifty years from now.
            case DateLimitedType.CUSTOM_START_TIME:
                startCalendar.set(TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.YEAR),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.DAY_OF_MONTH),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.HOUR_OF_DAY),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.MINUTE),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.SECOND)
                );
                endCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR) + 50,
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH)
                );
                break;
            // Starts on 1 January of the current year and keeps the same fifty-year end as the
            // other future ranges.
            case DateLimitedType.START_THIS_YEAR:
                startCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR), 0, 1);
                endCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR) + 50,
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH)
                );
                break;
            // Same start as CUSTOM_START_TIME, but it ends today, with the current time of day
            // left in endCalendar.
            case DateLimitedType.CUSTOM_START_TIME_TO_DAY:
                startCalendar.set(TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.YEAR),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.DAY_OF_MONTH),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.HOUR_OF_DAY),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.MINUTE),
                        TimeUtils.getValueByCalendarField(mCustomStartMilliseconds, Calendar.SECOND)
                );
                endCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH)
                );
                break;
            // Any mDateLimitedType not matched above lands here.
            default:
                startCalendar.set(1970, 1, 1);
                endCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR) + 50,
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH)
                );

        }
        //构建器
        TimePickerBuilder builder = new TimePickerBuilder(mContext, mOnTimeSelectListener);

        // The six labels run in year, month, day, hour, minute, second order. Empty strings hide
        // the units but keep the same label slots.
        if (mShowDateUnit) {
            builder.setLabel("年", "月", "日", "时", "分", "秒");
        } else {
            builder.setLabel("", "", "", "", "", "");
        }

        //设置默认显示的时间
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Without this branch the wheels open at the current system time. The six-argument set
        // copies every field down to the second from the stored timestamp.
        if(mCurrentSelectedTime != -1){
            selectedDate.set(TimeUtils.getValueByCalendarField(mCurrentSelectedTime, Calendar.YEAR),//年
                    TimeUtils.getValueByCalendarField(mCurrentSelectedTime, Calendar.MONTH), //月
                    TimeUtils.getValueByCalendarField(mCurrentSelectedTime, Calendar.DAY_OF_MONTH),//日
                    TimeUtils.getValueByCalendarField(mCurrentSelectedTime, Calendar.HOUR_OF_DAY),//时
                    TimeUtils.getValueByCalendarField(mCurrentSelectedTime, Calendar.MINUTE),//分
                    TimeUtils.getValueByCalendarField(mCurrentSelectedTime, Calendar.SECOND) //秒
            );
        }

        // getDateMode() decides which of the six wheels appear, and setRangDate bounds them with
        // the calendars computed above.
        builder.setType(getDateMode())//类型
                .setOutSideCancelable(true)
                .isCyclic(false)//是否循环
                .setBgColor(Color.WHITE) // 整个view的背景色
                .setRangDate(startCalendar, endCalendar) //起始时间和截止时间
                .setDate(selectedDate) //默认显示的时间
                .isCenterLabel(false)// 是否只显示中间选中项的Label文字，true 只显示中间的一项，false 显示全部
                .isDialog(false)
                .setContentTextSize(18) // 设置滚轮文字大小
                .setLineSpacingMultiplier(2f) // 滚轮的行间距倍数
                .setLayoutRes(R.layout.widget_pickerview_custom_time, new CustomListener() {
                    // The handlers below read mTimePickerView only when clicked, after build() has
                    // assigned it on its last line.
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_title);
                        TextView tvFinish = v.findViewById(R.id.tv_finish);

                        // An empty title or "取消" gives a grey, non-bold cancel button that
                        // dismisses with no callback. Any other text becomes a bold, dark title
                        // with no click action. An empty title is reset to "取消" so the button
                        // still shows text.
                        if (mTitle.isEmpty() || mTitle.equals("取消")) {
                            mTitle = "取消";
                            tvTitle.setText(mTitle);
                            tvTitle.setTextColor(Color.parseColor("#999999"));
                            tvTitle.getPaint().setFakeBoldText(false);
                            tvTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTimePickerView.dismiss();//关闭
                                }
                            });
                        } else {
                            tvTitle.setText(mTitle);
                            tvTitle.setTextColor(Color.parseColor("#333333"));
                            tvTitle.getPaint().setFakeBoldText(true);
                        }
                        TextView tvNow = v.findViewById(R.id.tv_now);
                        // Notifies the now-listener if one is set, then dismisses. With no
                        // listener the button only closes the picker.
                        if (mShowNowButton) {
                            tvNow.setVisibility(View.VISIBLE);
                            tvNow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOnNowSelectedListener != null) mOnNowSelectedListener.onNowSelected(0);
                                    mTimePickerView.dismiss();
                                }
                            });
                        } else {
                            tvNow.setVisibility(View.GONE);
                        }
                        // returnData() runs first so the current selection reaches
                        // mOnTimeSelectListener; only then is the picker closed.
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePickerView.returnData();//回调
                                mTimePickerView.dismiss();//关闭
                            }
                        });

                    }
                });
        // Overwrites any view from an earlier show() without dismissing it.
        mTimePickerView = builder.build();
    }

    /**
     * 设置时间格式
     *
     * @return boolean[]
     */
    private boolean[] getDateMode() {
        // Each flag enables one wheel in year, month, day, hour, minute, second order, matching
        // setLabel above. For example, DATE_AND_TIME_NO_SECOND drops only seconds, and ONLY_TIME
        // enables hours and minutes.
        boolean[] dateMode;
        switch (mDateDisplayType) {
            case DateDisplayType.ONLY_DATE:
                dateMode = new boolean[]{true, true, true, false, false, false};
                break;
            case DateDisplayType.ONLY_TIME:
                dateMode = new boolean[]{false, false, false, true, true, false};
                break;
            case DateDisplayType.DATE_AND_TIME_NO_SECOND:
                dateMode = new boolean[]{true, true, true, true, true, false};
                break;
            case DateDisplayType.DATE_ONLY_YEAR_AND_MONTH:
                dateMode = new boolean[]{true, true, false, false, false, false};
                break;
            case DateDisplayType.DATE_AND_TIME:
                dateMode = new boolean[]{true, true, true, true, true, true};
                break;
            // An unknown display type enables no wheel at all.
            default:
                dateMode = new boolean[]{false, false, false, false, false, false};
                break;
        }

        return dateMode;
    }

    /**
     * 显示弹窗
     */
    public DatePicker show() {
        //收起键盘
        KeyboardUtils.hideSoftInput((Activity) mContext);
        //创建Builder
        build();
        //显示时间选择控件
        if (mTimePickerView != null) mTimePickerView.show();
        // Returns this so calls can chain. Each show() rebuilds, so calling it again creates a new
        // picker.
        return this;
    }

    /**
     * Invoked through the observer registered in init() when the activity reaches ON_DESTROY.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // A showing picker is dismissed first, then the reference is cleared so the view is not
        // held after the activity is gone.
        if (mTimePickerView != null) {
            if (mTimePickerView.isShowing()) {
                mTimePickerView.dismiss();
            }
            mTimePickerView = null;
        }
    }

    /**
     * Callback for the "now" button. build() always passes 0 as nowTimeStamp.
     */
    public interface OnNowSelectedListener {
        void onNowSelected(long nowTimeStamp);
    }
}
