/*
 * Shows the message tab: a title bar whose action opens a dialog for calling a phone number, and a
 * card previewing the latest system notice, or an empty view when there is none. Each time the
 * fragment becomes visible, getSystemNotice builds an AnnouncementPresenter with an anonymous view
 * callback and requests system notices. That callback switches between the card and the empty view
 * and fills the card from the first item. Tapping the card opens the announcement list for the
 * same SYSTEM type. The announcement presenter is detached in onDestroy, and the fragment's own
 * MessageContact presenter slot is left null.
 */
package com.gb.meltetia.modules.main.message;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.activity.announcement.AnnouncementActivity;
import com.gb.meltetia.activity.announcement.AnnouncementBean;
import com.gb.meltetia.activity.announcement.AnnouncementContact;
import com.gb.meltetia.activity.announcement.AnnouncementPresenter;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.widget.IosTitleView;
import com.gb.meltetia.widget.dialog.TipConfirmDialog;

import java.util.List;

public class MessageFragment extends BaseFragment<MessageContact.Presenter> implements MessageContact.View {

    @BindView(R.id.iosTitleView)
    IosTitleView iosTitleView;
    @BindView(R.id.fl_no_data)
    FrameLayout fl_no_data;
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Replaced by a newly built dialog on every title-bar action click.
     */
    private TipConfirmDialog mCallDialog;
    /**
     * Holds the presenter from the latest getSystemNotice call so onDestroy can detach it; it
     * stays null until getSystemNotice first runs.
     */
    private AnnouncementPresenter mAnnouncementPresenter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(iosTitleView).init();

        // Each action click builds a fresh confirmation dialog. The message shows the number with
        // spaces for reading, while the dial call gets the same digits without spaces.
        iosTitleView.setOnIOSTitleViewActionClickListener(() -> {
            mCallDialog = new TipConfirmDialog(mContext)
                    .setDialogMessage("400 123 4567")
                    .showCancelButton(true)
                    .setConfirmText("呼叫")
                    .setOnConfirmListener(() -> PhoneUtils.dial("4001234567"))
                    .build();
            mCallDialog.show();
        });

    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        getSystemNotice();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        getSystemNotice();
    }

    @OnClick({R.id.rl_notice})
    public void click2NoticeDetails(View view) {
        AnnouncementActivity.Companion.start(mContext, NoticeType.SYSTEM);
    }

    /**
     * Builds a new AnnouncementPresenter around an anonymous view that drives only the notice card
     * and the empty view, then starts the request.
     */
    private void getSystemNotice() {
        mAnnouncementPresenter = new AnnouncementPresenter(new AnnouncementContact.View() {
            // Tips, errors and loading prompts are all ignored, so a failed request leaves the
            // card and the empty view as they were.
            @Override
            public void showTip(String err) {

            }

            @Override
            public void getAnnouncementListSuccess(List<AnnouncementBean> data, Boolean isNextPage) {
                // A null or empty list both count as no notice. Otherwise only element 0 is shown:
                // a three-item result displays just the first item's title in tv_content and its
                // date in tv_time, and tv_title is not changed here.
                if (data != null && data.size() > 0) {
                    rl_notice.setVisibility(View.VISIBLE);
                    fl_no_data.setVisibility(View.GONE);
                    AnnouncementBean bean = data.get(0);
                    tv_content.setText(bean.getTitle());
                    tv_time.setText(bean.getDate());
                } else {
                    fl_no_data.setVisibility(View.VISIBLE);
                    rl_notice.setVisibility(View.GONE);
                }
            }

            @Override
            public void showLoadingDialog(String hint) {

            }

            @Override
            public void dismissLoadingDialog() {

            }

            @Override
            public void onError(String err) {

            }
        }, mContext);

        // Requests notices of type NoticeType.SYSTEM (2); the results arrive through the callback
        // above.
        mAnnouncementPresenter.getAnnouncementList(1, 1, NoticeType.SYSTEM);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAnnouncementPresenter != null) {
            mAnnouncementPresenter.detach();
        }
    }

    public static MessageFragment newInstance() {

        Bundle args = new Bundle();

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MessageContact.Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment;
    }

    @Override
    public void getServiceNoSuccess(String serviceNo) {

    }
}
