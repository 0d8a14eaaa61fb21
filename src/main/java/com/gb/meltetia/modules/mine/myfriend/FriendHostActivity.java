/*
 * Shows a summary of friend counts: the total, the level-one and level-two friends, the logged-in
 * friends at each level, and the friends who are not logged in, working or resigned. init rounds
 * three panels with one shared OutlineProvider, passes the stored user info to
 * LoginManager.checkIsLogin, and then fills every counter from a new FriendStatistics whose ints
 * are all zero. Server data reaches getFriendStatisticsSuccess through the presenter and goes
 * through the same setData, so the placeholder and the loaded screen look the same. Tapping a
 * counter opens FriendListActivity with an int from 0 to 4, chosen by which view was tapped.
 */
package com.gb.meltetia.modules.mine.myfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.modules.mine.myfriend.listv2.FriendListActivity;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.util.UserInfoManager;
import com.gb.meltetia.widget.OutlineProvider;

public class FriendHostActivity extends BaseActivity<FriendHostContact.Presenter> implements FriendHostContact.View {

    /**
     * FriendHostActivity_ViewBinding assigns these fields directly when the layout is bound and
     * sets them back to null in unbind, so they cannot be private and must not be used after
     * unbind.
     */
    @BindView(R.id.ll_stastics)
    LinearLayout llStastics;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.rl_all_friend)
    RelativeLayout rlAllFriend;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_total_count)
    TextView tvTotal;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_count_level1)
    TextView tvLevel1;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_count_level2)
    TextView tvLevel2;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_count_level1_login)
    TextView tv_count_level1_login;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_count_level2_login)
    TextView tv_count_level2_login;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_no_login)
    TextView tv_no_login;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_working)
    TextView tvHadWorking;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_leaved)
    TextView tvHadLeave;

    @Override
    protected FriendHostContact.Presenter createPresenter() {
        // The presenter gets this activity as its view and reports results through
        // getFriendStatisticsSuccess.
        return new FriendHostPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // One provider instance serves all three containers. setClipToOutline(true) is what clips
        // each container's children to the outline; without it, the outline would only shape the
        // shadow.
        OutlineProvider outlineProvider = new OutlineProvider();
        llStastics.setOutlineProvider(outlineProvider);
        llStastics.setClipToOutline(true);
        ll_other.setOutlineProvider(outlineProvider);
        ll_other.setClipToOutline(true);
        rlAllFriend.setOutlineProvider(outlineProvider);
        rlAllFriend.setClipToOutline(true);
        LoginManager.checkIsLogin(this, UserInfoManager.getUserInfo());
        // A fresh FriendStatistics holds only zeros, so every counter shows "0" until real data
        // arrives, and no TextView is left with its layout text.
        setData(new FriendStatistics());
    }

    /**
     * The container, ll_total_count and the level-one counter all pass 0, so these three views
     * open the same list.
     */
    @OnClick({com.gb.gongwuyuanqiyeduan.R.id.rl_all_friend, R.id.ll_total_count, com.gb.gongwuyuanqiyeduan.R.id.tv_count_level1})
    public void click2AllFriend(View view) {
        FriendListActivity.start(this, 0);
    }

    /**
     * Only the level-two counter passes 1.
     */
    @OnClick(com.gb.gongwuyuanqiyeduan.R.id.tv_count_level2)
    public void click2TotalCount(View view) {
        FriendListActivity.start(this, 1);
    }

    /**
     * The not-logged-in counter passes 2, the working counter 3 and the resigned counter 4, as the
     * handlers below show.
     */
    @OnClick(com.gb.gongwuyuanqiyeduan.R.id.tv_no_login)
    public void click2NoLoginList(View view) {
        FriendListActivity.start(this, 2);
    }

    @OnClick(com.gb.gongwuyuanqiyeduan.R.id.tv_working)
    public void click2WorkingList(View view) {
        FriendListActivity.start(this, 3);
    }

    @OnClick(com.gb.gongwuyuanqiyeduan.R.id.tv_leaved)
    public void click2LevedList(View view) {
        FriendListActivity.start(this, 4);
    }

    @Override
    public void getFriendStatisticsSuccess(FriendStatistics data) {
        setData(data);
    }

    /**
     * Every counter except the total is built the same way. First the count is appended in size
     * sp_16 with color textGrayDeep, then a line break, then its label in textGrayMiddle. Each
     * SpanUtils setter styles the segment appended just before it. getDimensionPixelSize already
     * returns pixels, which is why setFontSize gets false, meaning the size is not in sp. For
     * example, levelOneFriends = 12 gives a large "12" over the label "一级好友 (人)".
     */
    private void setData(FriendStatistics data) {
        // The total is set as plain text with no spans, so its look comes from the layout.
        tvTotal.setText(String.valueOf(data.getTotalFriends()));
        tvLevel1.setText(new SpanUtils()
                .append(String.valueOf(data.getLevelOneFriends()))
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_16), false)
                .setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n")
                .append("一级好友 (人)")
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        tvLevel2.setText(new SpanUtils()
                .append(String.valueOf(data.getLevelTwoFriends()))
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_16), false)
                .setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n")
                .append("二级好友 (人)")
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        tv_count_level1_login.setText(new SpanUtils()
                .append(String.valueOf(data.getLevelOneActivatedFriends()))
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_16), false)
                .setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n")
                .append("一级登录好友 (人)")
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        tv_count_level2_login.setText(new SpanUtils()
                .append(String.valueOf(data.getLevelTwoActivatedFriends()))
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_16), false)
                .setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n")
                .append("二级登录好友 (人)")
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        // This counter and the two below show the overall pendingActivated, working and resigned
        // counts, not the per-level ones.
        tv_no_login.setText(new SpanUtils()
                .append(String.valueOf(data.getPendingActivated()))
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_16), false)
                .setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n")
                .append("未登录 (人)")
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        tvHadWorking.setText(new SpanUtils()
                .append(String.valueOf(data.getWorking()))
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_16), false)
                .setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n")
                .append("已上班 (人)")
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());
        tvHadLeave.setText(new SpanUtils()
                .append(String.valueOf(data.getResigned()))
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_16), false)
                .setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append("\n")
                .append("已离职 (人)")
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .create());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_host;
    }


    /**
     * Starts the screen with no extras, so it relies only on the zero defaults and the presenter
     * for its data.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FriendHostActivity.class);
        context.startActivity(starter);
    }
}
