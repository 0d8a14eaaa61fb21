/*
 * Displays the current user's resignation registration QR code and lets the user save it as an
 * image. During setup it asks the presenter for the code by shop id. The reply either shows a
 * message and hides the save button, or loads the image with Glide and reveals the button. Saving
 * draws the image view to a bitmap and writes it as a JPEG under external storage.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.resignationRegistration;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.util.UserInfoManager;

import java.io.File;

public class ResignationRegistrationFragment extends BaseFragment<ResignationRegistrationContact.Presenter> implements ResignationRegistrationContact.View {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private String mShopId;
    /**
     * Starts empty and then holds the relative path from the last reply; an empty value means no
     * code is available.
     */
    private String mQrCodeUrl = "";

    public static ResignationRegistrationFragment newInstance() {
        Bundle bundle = new Bundle();
        ResignationRegistrationFragment fragment = new ResignationRegistrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resignation_registration;
    }

    @Override
    protected ResignationRegistrationContact.Presenter createPresenter() {
        return new ResignationRegistrationPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        mShopId = UserInfoManager.getUserNo();
        Presenter.getQRCodeUrl(mShopId);
    }

    @Override
    public void getQRCodeUrlSuccess(ResignationRegistrationImageUrlEntity entity) {
        mQrCodeUrl = entity.getLeaveQRCodeUrl();
        // The entity getter turns null into empty text, so a missing URL also takes this branch.
        if (TextUtils.isEmpty(mQrCodeUrl)) {
            showTip(entity.getLeaveQRCodeMessage());
            tvSave.setVisibility(View.GONE);
        } else {
            // The reply carries only a relative path, which is appended to a fixed host before
            // loading.
            Glide.with(this).load("https://image.example/" + mQrCodeUrl).into(ivQrCode);
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_save)
    public void click2SaveQrCode(View view) {
        try {
            String path = Environment.getExternalStorageDirectory() + File.separator + "MelteTia" + File.separator + TimeUtils.getNowString() + ".jpg";
            // Saves what the view currently draws, so the file matches the on-screen image. The
            // name uses the current time, so repeated saves make separate files. A false result
            // and a thrown exception both report "save failed"; on success the full path is shown.
            boolean bool = ImageUtils.save(ImageUtils.view2Bitmap(ivQrCode), path, Bitmap.CompressFormat.JPEG);
            if (bool) {
                showTip("已保存到" + path);
            } else {
                showTip("保存失败");
            }
        } catch (Exception e) {
            showTip("保存失败");
        }
    }
}
