/*
 * Collects an interview time, address, contact name and phone for the ids passed in its arguments,
 * and asks the presenter to send the invitation. The time comes only from a date-time picker. The
 * contact fields are prefilled from the stored user info. On success it shows a tip, tells the
 * optional listener and pops the fragment stack.
 */
package com.gb.meltetia.modules.workbench.jobApply.notificationInterview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.util.DateAndTimePickerView;
import com.gb.meltetia.util.UserInfoManager;
import com.gb.gongwuyuanqiyeduan.R;
import com.meltetia.commomodle.view.InfoInputView;

import java.util.ArrayList;
import java.util.List;

public class NotificationInterviewFragment extends BaseFragment<NotificationInterviewContact.Presenter>
        implements NotificationInterviewContact.View {

    @BindView(R.id.iiv_time)
    InfoInputView iiv_time;
    @BindView(R.id.iiv_address)
    InfoInputView iiv_address;
    @BindView(R.id.iiv_contact_name)
    InfoInputView iiv_contact_name;
    @BindView(R.id.iiv_contact_number)
    InfoInputView iiv_contact_number;

    /**
     * Ids to invite, read from the "data" argument in init; a null list makes click2Notice return
     * without sending.
     */
    private ArrayList<String> mIdList;
    /**
     * Formatted text from the picker; it stays null until a time is picked, and that blocks
     * sending.
     */
    private String mDate;
    /**
     * Picker from the latest tap on the time field, kept so onDestroy can release it.
     */
    private DateAndTimePickerView mDateAndTimePickerView;

    public interface OnNoticeInterviewSuccessListener {
        void onNoticeInterviewSuccess(String jobId);
    }

    /**
     * Set only through newInstance and may be null, so its use is guarded.
     */
    private OnNoticeInterviewSuccessListener onNoticeInterviewSuccessListener;

    @Override
    protected NotificationInterviewContact.Presenter createPresenter() {
        return new NotificationInterviewPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notification_interview_fragment;
    }


    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        // getArguments returns null when none were set, so the fragment must be built with
        // newInstance.
        Bundle arguments = getArguments();
        mIdList = arguments.getStringArrayList("data");

        // The time field is not typed into: a tap opens a new picker whose choice fills both mDate
        // and the field text.
        iiv_time.setOnForegroundForClickListener(() -> {
            mDateAndTimePickerView = new DateAndTimePickerView(mContext, new DateAndTimePickerView.OnDateTimeSelectedListener() {
                @Override
                public void onDateTimeSelected(long millis, String selectData) {
                    mDate = selectData;
                    iiv_time.setText(mDate);
                }
            });
            mDateAndTimePickerView.show();
        });
        initData();
    }

    private void initData() {
        UserInfoV2 userInfo = UserInfoManager.getUserInfo();
        // With no stored user, both contact fields stay empty and must be filled by hand.
        if (userInfo != null) {
            iiv_contact_name.setText(userInfo.getUserName());
            iiv_contact_number.setText(userInfo.getPhone());
        }
    }


    @OnClick(R.id.csb_send)
    public void click2Notice(View view) {
        // Fields are checked in screen order, and the first empty one shows its prompt and stops
        // the send; for example, a picked time with a blank address shows only the address prompt.
        if (TextUtils.isEmpty(mDate)) {
            showTip("请选择面试时间");
            return;
        }
        String address = iiv_address.getContent();

        if (TextUtils.isEmpty(address)) {
            showTip("请输入面试地址");
            return;
        }

        String contactName = iiv_contact_name.getContent();
        if (TextUtils.isEmpty(contactName)) {
            showTip("请输入联系人姓名");
            return;
        }
        String contactNumber = iiv_contact_number.getContent();
        if (TextUtils.isEmpty(contactNumber)) {
            showTip("请输入联系电话");
            return;
        }

        // Checked after the form, so missing ids stop the send with no tip.
        if (mIdList == null) {
            return;
        }

        // The single id is passed as null, so only the id list identifies who is invited.
        mPresenter.notificationInterview(null,mIdList, mDate, address, contactName, contactNumber);
    }

    @Override
    public void notificationInterviewSuccess(String jobId) {
        showTip("邀请成功");
        if (onNoticeInterviewSuccessListener != null) {
            onNoticeInterviewSuccessListener.onNoticeInterviewSuccess(jobId);
        }
        // Pops the back stack of the manager from getSupportFragmentManager so this screen closes.
        FragmentUtils.pop(getSupportFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDateAndTimePickerView != null) {
            mDateAndTimePickerView.destroy();
        }
    }

    private void setOnNoticeInterviewSuccessListener(OnNoticeInterviewSuccessListener onNoticeInterviewSuccessListener) {
        this.onNoticeInterviewSuccessListener = onNoticeInterviewSuccessListener;
    }

    public static NotificationInterviewFragment newInstance(List<String> mIdStrings, OnNoticeInterviewSuccessListener onNoticeInterviewSuccessListener) {
        Bundle bundle = new Bundle();
        // The list is cast to ArrayList for the Bundle, so callers must pass an ArrayList
        // instance.
        bundle.putStringArrayList("data", (ArrayList<String>) mIdStrings);
        NotificationInterviewFragment notificationInterviewFragment = new NotificationInterviewFragment();
        notificationInterviewFragment.setOnNoticeInterviewSuccessListener(onNoticeInterviewSuccessListener);
        notificationInterviewFragment.setArguments(bundle);
        return notificationInterviewFragment;
    }
}
