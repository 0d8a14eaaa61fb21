/*
 * Shows one friend's profile: init reads the friend id from the arguments written by newInstance
 * and asks the presenter for the details, and the presenter's success callback hands the
 * FriendData to setData, which fills the avatar, name, gender, status, phone, area and expected
 * position and region. The view fields are filled by FriendDetailsFragment_ViewBinding and set
 * back to null by its unbind.
 */
package com.gb.meltetia.modules.mine.myfriend.detailv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.modules.mine.myfriend.FriendData;
import com.gb.meltetia.util.glide.GlideUtils;
import com.meltetia.commomodle.view.ItemLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 人才详情
 */
public class FriendDetailsFragment extends BaseFragment<FriendDetailsContact.Presenter> implements FriendDetailsContact.View{

    @BindView(R.id.riv_logo)
    RoundedImageView rivLogo;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cb_sex)
    CheckBox cbSex;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.il_create_time)
    ItemLayout il_create_time;
    @BindView(R.id.il_mobile)
    ItemLayout il_mobile;
    @BindView(R.id.il_area)
    ItemLayout il_area;
    @BindView(R.id.il_expect_position)
    ItemLayout il_expect_position;
    @BindView(R.id.il_expect_area)
    ItemLayout il_expect_area;

    private String mFriendId;

    @Override
    protected FriendDetailsContact.Presenter createPresenter() {
        return new FriendDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_details;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        // The key must match the one written in newInstance; an absent or null id becomes the
        // empty string, which is still sent to the presenter.
        mFriendId = getArguments().getString("friend", "");

        mPresenter.getFriendDetails(mFriendId);
    }

    @Override
    public void getFriendDetailsSuccess(FriendData data) {
        setData(data);
    }

    /**
     * A null result leaves every view as the layout drew it.
     */
    private void setData(FriendData data) {
        if (data == null) {
            return;
        }
        GlideUtils.loadAvatar(mContext, "https://img.example/" + data.getLogoUrl(), rivLogo);
        il_create_time.setRightText(data.getCreateDate());

        tvName.setText(data.getUserName());

        // Hidden when gender is null or empty; checked only for the exact value 男, and unchecked
        // for any other non-empty text.
        if (TextUtils.isEmpty(data.getGender())) {
            cbSex.setVisibility(View.GONE);
        } else {
            cbSex.setVisibility(View.VISIBLE);
            if (data.getGender().equals("男")) {
                cbSex.setChecked(true);
            } else {
                cbSex.setChecked(false);
            }
        }

        tvStatus.setText(data.getStatusDesc());
        il_mobile.setRightText(data.getMobile());

        // Joins province and city with a dash, e.g. province "Guangdong" and city "Shenzhen" give
        // "Guangdong-Shenzhen"; a null or empty province shows the city alone.
        String areaStr;
        if (!StringUtils.isEmpty(data.getProvinceName())) {
            areaStr = data.getProvinceName() + "-" + data.getCityName();
        } else {
            areaStr = data.getCityName();
        }
        il_area.setRightText(areaStr);


        il_expect_position.setRightText(data.getPosition());
        il_expect_area.setRightText(data.getRegion());
    }

    @OnClick({R.id.il_create_time, R.id.il_mobile, R.id.il_area, R.id.il_expect_position, R.id.il_expect_area})
    public void clickListener(View view) {

    }

    /**
     * Stores the id under the key that init reads; arguments set here are restored when the system
     * recreates the fragment.
     */
    public static FriendDetailsFragment newInstance(String friendId) {

        Bundle args = new Bundle();
        args.putString("friend", friendId);
        FriendDetailsFragment fragment = new FriendDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
