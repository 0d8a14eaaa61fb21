/*
 * Form for creating or editing one punch setting: place, map coordinate, optional radius,
 * weekdays, and start and end times. An "id" argument switches it to edit mode, where init asks
 * the presenter for the detail and setPunchData fills the form from the reply. The coordinate
 * comes back from SearchStoreInMapActivity as a NotifyLocationInfoEvent on RxBus, so the fragment
 * registers in init and unregisters in onDestroy. save checks the fields and calls add or update;
 * the matching success callback informs the listener and pops this fragment.
 */
package com.gb.meltetia.modules.workbench.punch.punchEdit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.activity.mine.attendance.map.NotifyLocationInfoEvent;
import com.gb.meltetia.activity.mine.attendance.map.SearchStoreInMapActivity;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.modules.workbench.punch.PunchEntity;
import com.gb.meltetia.modules.workbench.punch.WeekConvertHelper;
import com.gb.meltetia.util.CustomTimerPickerView;
import com.gb.meltetia.util.ListConvertStringUtils;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.meltetia.commomodle.view.InfoInputView;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PunchEditFragment extends BaseFragment<PunchEditContact.Presenter> implements
        PunchEditContact.View,
        RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.iiv_week) InfoInputView iivWeek;

    @BindView(R.id.iiv_work_time) InfoInputView iiv_work_time;
    @BindView(R.id.iiv_offwork_time) InfoInputView iiv_offwork_time;

    @BindView(R.id.iiv_coordinate) InfoInputView iiv_coordinate;
    @BindView(R.id.iiv_place)InfoInputView iiv_place;
    @BindView(R.id.iiv_radius)InfoInputView iiv_radius;
    @BindView(R.id.rg_punch_range) RadioGroup rg_punch_range;

    /**
     * Weekdays chosen in the picker or loaded from the server. It is null until one of those sets
     * it, and it is handed back to the picker so the picker can pre-check them.
     */
    private List<WeekData> mCurrentWeekDataList;
    /**
     * An empty or null id means add mode; any other value means edit mode, both for the map launch
     * and for save.
     */
    private String mCurPunchSettingId;
    private CustomTimerPickerView mTimePicker;

    /**
     * Start and end times are kept in HH:mm:ss form for the request, while the inputs show only
     * HH:mm.
     */
    String mStartTime;
    private String mEndTime;
    /**
     * Set from the map event or the loaded detail; save treats 0 in either as not chosen yet.
     */
    private double mLongitude;
    private double mLatitude;
    private String mAddress;

    /**
     * True while the range radio button is checked; it decides whether save reads a radius or
     * sends 0.
     */
    private boolean isSpecifiedRange;

    private OnAddOrEditPunchSettingListener onAddOrEditPunchSettingListener;
    @Override
    protected int getLayoutId() {
        return R.layout.punch_edit_fragment;
    }

    @Override
    protected PunchEditContact.Presenter createPresenter() {
        return new PunchEditPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        RxBus.getDefault().register(this);
        // getArguments() is used without a null check, so the fragment must be built with
        // arguments, as newInstance does.
        mCurPunchSettingId = getArguments().getString("id");
        iiv_coordinate.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
               // In edit mode the map opens at the current coordinate; in add mode it opens with
               // no position.
               if (!TextUtils.isEmpty(mCurPunchSettingId)){
                   SearchStoreInMapActivity.start(mContext,mLongitude,mLatitude);
               }else {
                   SearchStoreInMapActivity.start(mContext);
               }
            }
        });
        // Opens the weekday picker over R.id.rl_container, seeded with the current selection. The
        // callback stores the returned list and shows the names, each followed by a separator;
        // substring then drops the last separator, so names A and B show as A, separator, B.
        iivWeek.setOnForegroundForClickListener(() -> MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),  WeekPickerFragment.newInstance(weekData -> {
            if (weekData != null) {
                mCurrentWeekDataList = weekData;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < weekData.size(); i++) {
                    builder.append(weekData.get(i).getName());
                    builder.append("、");
                }
                String s = builder.toString().substring(0, builder.length() - 1);
                iivWeek.setText(s);
            }
        },  mCurrentWeekDataList), R.id.rl_container));

        iiv_work_time.setOnForegroundForClickListener(() ->  {
            // Each click builds a new picker and overwrites mTimePicker. The chosen time is stored
            // as HH:mm:ss for the request and shown as HH:mm.
            mTimePicker = new CustomTimerPickerView(mContext, "上班时间", 2, false, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String dateString = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm", Locale.CHINA));
                    mStartTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm:ss", Locale.CHINA));
                    iiv_work_time.setText(dateString);
                }
            });
            mTimePicker.show();
        });

        iiv_offwork_time.setOnForegroundForClickListener(() ->  {
            mTimePicker = new CustomTimerPickerView(mContext, "下班时间", 2, false, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String dateString = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm", Locale.CHINA));
                    mEndTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm:ss", Locale.CHINA));
                    iiv_offwork_time.setText(dateString);
                }
            });
            mTimePicker.show();
        });

        // The listener is set before the detail request is sent, so the check() calls in
        // setPunchData can also switch radius visibility through onCheckedChanged.
        rg_punch_range.setOnCheckedChangeListener(this);
        if (!TextUtils.isEmpty(mCurPunchSettingId)) {
            Presenter.getPunchSettingDetail(mCurPunchSettingId);
        }
    }


    /**
     * Fills the form from a loaded setting; a null reply leaves the form unchanged. A radius of 0
     * means unlimited range, and any other value selects the range button and shows the number.
     */
    private void setPunchData(PunchEntity data){
        if (data == null) {
            return;
        }
        mAddress = data.getAddress();
        iiv_place.setText(data.getName());
        mLongitude = data.getLongitude();
        mLatitude = data.getLatitude();
        // Shown as "(longitude,latitude)"; for example 116.4 and 39.9 give "(116.4,39.9)".
        String coordinates = mLongitude + "," + mLatitude;
        coordinates = "(" + coordinates + ")";
        iiv_coordinate.setText(coordinates);

        if (data.getRadius() != 0) {
            isSpecifiedRange = true;
            rg_punch_range.check(R.id.rb_range);
            iiv_radius.setText(String.valueOf(data.getRadius()));
        } else {
            isSpecifiedRange = false;
            rg_punch_range.check(R.id.rb_unlimited);
        }
        // Converted weekday names are appended as checked WeekData items to the existing list
        // rather than replacing it.
        if (mCurrentWeekDataList == null){
            mCurrentWeekDataList = new ArrayList<>();
        }
        List<String> weekList  = WeekConvertHelper.numberConvert2week(data.getWeek());
        for (int i = 0; i <weekList.size() ; i++) {
        String weekStr = weekList.get(i);
           mCurrentWeekDataList.add(new WeekData(weekStr,true));
        }
        iivWeek.setText(ListConvertStringUtils.list2Comma(WeekConvertHelper.numberConvert2week(data.getWeek())));

        mStartTime = data.getStartTime();
        iiv_work_time.setText(mStartTime);
        mEndTime = data.getEndTime();
        iiv_offwork_time.setText(mEndTime);
    }

    @OnClick(R.id.tv_save)
    public void save(View view){
        String place = iiv_place.getContent();
        if (TextUtils.isEmpty(place)){
            showTip("请输入打卡地点");
            return;
        }
        if (mLongitude == 0 || mLatitude == 0){
            showTip("请输入打卡坐标");
            return;
        }
        // Radius stays 0 for unlimited range, which is how setPunchData reads 0 back.
        int radius = 0;
        if (isSpecifiedRange) {
            String strRadius = iiv_radius.getContent();
            if (TextUtils.isEmpty(strRadius)) {
                showTip("请输入指定范围");
                return;
            }
            radius = Integer.valueOf(iiv_radius.getContent());
        }
        // weekList stays null when no weekday has been chosen, and that null is what
        // weekConvert2Number receives.
        List<String> weekList = null;
        if (mCurrentWeekDataList != null && mCurrentWeekDataList.size() > 0){
            weekList =  new ArrayList<>();
            for (int i = 0; i < mCurrentWeekDataList.size(); i++) {
                weekList.add(mCurrentWeekDataList.get(i).getName());
            }
        }
        if (TextUtils.isEmpty(mStartTime)) {
            showTip("请选择上班时间");
            return;
        }
        if (TextUtils.isEmpty(mEndTime)) {
            showTip("请选择下班时间");
            return;
        }
        // With no id the fields go to add; otherwise the same fields go to update together with
        // the id.
        if (TextUtils.isEmpty(mCurPunchSettingId)) {
            Presenter.addPunchSetting(place, mAddress, mLongitude, mLatitude, radius, WeekConvertHelper.weekConvert2Number(weekList), mStartTime, mEndTime);
        }else {
            Presenter.updatePunchSetting(mCurPunchSettingId, place, mAddress, mLongitude, mLatitude, radius, WeekConvertHelper.weekConvert2Number(weekList), mStartTime, mEndTime);
        }

    }

    @Override
    public void addPunchSettingSuccess() {
        showTip("添加成功");
        if (onAddOrEditPunchSettingListener != null) {
            onAddOrEditPunchSettingListener.onAddPunchSuccess();
        }
        // The listener has already been told, so popping the support back stack closes the form
        // last.
        FragmentUtils.pop(getSupportFragmentManager());
    }

    @Override
    public void editPunchSettingSuccess(PunchEntity punchEntity) {
        showTip("保存成功");
        if (onAddOrEditPunchSettingListener != null) {
            onAddOrEditPunchSettingListener.onEditPunchSuccess(punchEntity);
        }
        FragmentUtils.pop(getSupportFragmentManager());
    }

    @Override
    public void getPunchSettingDetailSuccess(PunchEntity punchEntity) {
        setPunchData(punchEntity);
    }

    /**
     * Runs on the main thread when the map screen posts a location; events without a point are
     * ignored. The address is province, city, district and details joined with no separator, and
     * the coordinate text uses the same format as setPunchData.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandLocationInfoEvent(NotifyLocationInfoEvent event) {
        if (event != null && event.getLatLonPoint() != null) {
            LatLonPoint latLonPoint = event.getLatLonPoint();
            mLongitude = latLonPoint.getLongitude();
            mLatitude = latLonPoint.getLatitude();
            mAddress = event.getProvinceName() + event.getCityName() + event.getDistrictName() + event.getAddressDetails();
            double longitude = latLonPoint.getLongitude();
            double latitude = latLonPoint.getLatitude();
            String coordinates = longitude + "," + latitude;
            coordinates = "(" + coordinates + ")";
            iiv_coordinate.setText(coordinates);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Any id other than the range button, including the unlimited one, hides the radius input
        // and turns range mode off.
        if (checkId == R.id.rb_range) {
            isSpecifiedRange = true;
            iiv_radius.setVisibility(View.VISIBLE);
        } else {
            isSpecifiedRange = false;
            iiv_radius.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimePicker != null) {
            mTimePicker.destroy();
        }
        RxBus.getDefault().unregister(this);
    }

    public void setOnAddOrEditPunchSettingListener(OnAddOrEditPunchSettingListener onAddOrEditPunchSettingListener) {
        this.onAddOrEditPunchSettingListener = onAddOrEditPunchSettingListener;
    }

    /**
     * The id may be null for add mode. The listener is held only in a field, not in the Bundle.
     */
    public static PunchEditFragment newInstance(String id, OnAddOrEditPunchSettingListener onAddOrEditPunchSettingListener) {
        Bundle args = new Bundle();
        args.putString("id", id);
        PunchEditFragment fragment = new PunchEditFragment();
        fragment.setOnAddOrEditPunchSettingListener(onAddOrEditPunchSettingListener);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnAddOrEditPunchSettingListener {
        void onAddPunchSuccess();
        void onEditPunchSuccess(PunchEntity punchEntity);
    }
}
