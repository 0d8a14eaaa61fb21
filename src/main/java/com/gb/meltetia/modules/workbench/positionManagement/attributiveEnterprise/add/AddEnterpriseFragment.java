/*
 * A form screen for entering a new enterprise: its logo, name, industry, property, scale, region,
 * address and description, which it submits through AddEnterpriseContact.Presenter. The logo goes
 * through several steps in turn: Matisse picks one image, onActivityResult compresses it with
 * Luban into the cache dir, UploadPresenter uploads it, and uploadSuccess stores the returned key
 * and shows the local file. Picker and dialog callbacks write shared fields (mCurIndustry, the
 * region codes, mUploadFileUrl) that click2Confirm later checks and sends. After a successful
 * submit, addEnterpriseSuccess pops this fragment and then tells the listener.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.add;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.UriUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.modules.company.industry.Industry;
import com.gb.meltetia.modules.company.industry.IndustryListFragment;
import com.gb.meltetia.modules.upload.UploadContact;
import com.gb.meltetia.modules.upload.UploadPresenter;
import com.gb.meltetia.util.ListPickerManagerV2;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.gb.meltetia.util.ui.MyGlideEngine;
import com.gb.meltetia.widget.LoadingDialog;
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog;
import com.gb.meltetia.widget.addressChoose.City;
import com.gb.meltetia.widget.addressChoose.District;
import com.gb.meltetia.widget.addressChoose.Province;
import com.meltetia.commomodle.util.ToastUtils;
import com.meltetia.commomodle.view.InfoInputView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddEnterpriseFragment extends BaseFragment<AddEnterpriseContact.Presenter>
        implements AddEnterpriseContact.View, UploadContact.View {

    @BindView(com.gb.gongwuyuanqiyeduan.R.id.riv_avatar) RoundedImageView rivAvatar;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.iiv_name) InfoInputView iiv_name;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.iiv_industry) InfoInputView iiv_industry;
    @BindView(R.id.iiv_property) InfoInputView iiv_property;
    @BindView(R.id.iiv_scale) InfoInputView iiv_scale;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.iiv_city) InfoInputView iiv_city;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.iiv_address) InfoInputView iiv_address;
    @BindView(R.id.et_description) EditText et_description;

    private OnAddEnterpriseListener onAddEnterpriseListener;
    private AddressSelectorDialog mAddressSelectorDialog;
    private ListPickerManagerV2 mPropertyPicker, mScalePicker;
    private UploadPresenter mUploadPresenter;
    private File mLogoFile;

    /**
     * Request code given to forResult in click2UploadImage; onActivityResult only handles a result
     * when the code matches this value.
     */
    private final int ENTERPRISE_LOGO = 1;
    /**
     * An empty string means "not set yet". click2Confirm refuses to submit while mUploadFileUrl is
     * empty. The region codes stay empty until the address dialog reports a choice, but confirm
     * checks the city field's text rather than these codes.
     */
    private String mUploadFileUrl = "", mProvinceCode = "", mCityCode = "", mDistrictCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.add_enterprise_fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    protected AddEnterpriseContact.Presenter createPresenter() {
        return new AddEnterprisePresenter(this);
    }

    /**
     * Null until the user picks an industry. It is passed back to IndustryListFragment as the
     * current selection, and click2Confirm rejects null before reading its id.
     */
    private Industry mCurIndustry;

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        iiv_industry.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                // Adds the industry list on top of rl_add_enterprise_container. Its callback
                // stores the chosen Industry and shows its name.
                MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),
                        IndustryListFragment.newInstance(mCurIndustry, new IndustryListFragment.OnIndustryChooseListener() {
                            @Override
                            public void onIndustryChoose(Industry industry) {
                                mCurIndustry = industry;
                                iiv_industry.setText(industry.getName());
                            }
                        }), R.id.rl_add_enterprise_container);
            }
        });
        iiv_property.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                // The picker is created on the first click and reused after that. Its data list
                // and listener are set again on every click.
                if (null == mPropertyPicker) {
                    mPropertyPicker = new ListPickerManagerV2(mContext);
                }
                mPropertyPicker.show();

                // Fixed option labels. The chosen label's text is what gets submitted as the
                // enterprise property.
                List<String> propertyDatas = new ArrayList<>();
                propertyDatas.add("国企");
                propertyDatas.add("民企");
                propertyDatas.add("外企");
                propertyDatas.add("中外合资");
                propertyDatas.add("其他");
                mPropertyPicker.setPickData(propertyDatas);
                mPropertyPicker.setOnItemSelectedListener(new ListPickerManagerV2.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String item, int position) {
                        iiv_property.setText(item);
                    }
                });
            }
        });
        iiv_scale.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                // The same lazy reuse as the property picker. Here the chosen label is submitted
                // as the scale.
                if (null == mScalePicker) {
                    mScalePicker = new ListPickerManagerV2(mContext);
                }
                mScalePicker.show();

                List<String> scaleDatas = new ArrayList<>();
                scaleDatas.add("100人以下");
                scaleDatas.add("100人-500人");
                scaleDatas.add("500人-1000人");
                scaleDatas.add("1000人以上");
                mScalePicker.setPickData(scaleDatas);
                mScalePicker.setOnItemSelectedListener(new ListPickerManagerV2.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String item, int position) {
                        iiv_scale.setText(item);
                    }
                });
            }
        });
        iiv_city.setOnForegroundForClickListener(() -> {
            // A new dialog is built on each click, replacing the reference, so onDestroy can only
            // dismiss the most recent one.
            mAddressSelectorDialog = new AddressSelectorDialog(mContext, 3,
                    new AddressSelectorDialog.OnAddressChooseListener() {
                        @Override
                        public void onAddressChoose(Province province, City city, District district) {
                            // The codes are kept for submission, while the field shows the
                            // province, city and district names joined with no separator.
                            mProvinceCode = province.getProvinceCode();
                            mCityCode = city.getCityCode();
                            mDistrictCode = district.getDistrictCode();
                            iiv_city.setText(province.getProvinceName() + city.getCityName() + district.getDistrictName());
                        }
                    });
            mAddressSelectorDialog.show();
        });
    }

    @OnClick(R.id.rl_logo)
    public void click2UploadImage(View view) {
        // Allows exactly one image, so onActivityResult only needs the first Uri.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(ENTERPRISE_LOGO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled picks.
        if (requestCode == ENTERPRISE_LOGO && resultCode == Activity.RESULT_OK) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if (uriList != null && uriList.size() > 0) {
                Uri firstUri = uriList.get(0);
                File originalFile = UriUtils.uri2File(firstUri);
                // With ignoreBy(100), Luban leaves files under 100 KB uncompressed. Output goes to
                // the app cache directory.
                Luban.with(mContext).load(originalFile)
                        .ignoreBy(100)
                        .setTargetDir(mContext.getCacheDir().getAbsolutePath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // The predicate returns false for empty paths and for paths ending
                                // in .gif in any letter case, so Luban does not compress those.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // The loading dialog opened here is closed in both onSuccess and
                                // onError.
                                LoadingDialog.with(mContext).show();
                            }

                            @Override
                            public void onSuccess(File file) {
                                LoadingDialog.with(mContext).dismiss();
                                // The compressed file is kept so that uploadSuccess can show it
                                // once the server accepts it.
                                mLogoFile = file;
                                // Any presenter from an earlier pick is detached before a new one
                                // is created for this file.
                                if (null != mUploadPresenter) mUploadPresenter.detach();
                                mUploadPresenter = new UploadPresenter(AddEnterpriseFragment.this);
                                mUploadPresenter.upload(0, file, 1);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.with(mContext).dismiss();
                                showTip("图片处理失败，请重新选择");
                            }
                        }).launch();
            }
        }
    }

    @Override
    public void uploadSuccess(String fileKey, int fileTag) {
        // The server key becomes the logo value sent by click2Confirm. The preview changes only
        // after the upload succeeds, not when the pick is made.
        mUploadFileUrl = fileKey;
        if (null != mLogoFile) {
            rivAvatar.setImageURI(UriUtils.file2Uri(mLogoFile));
        }
    }

    @OnClick(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm)
    public void click2Confirm(View view) {
        // The checks run in form order. The first empty field shows its toast and returns, so only
        // one message appears per tap.
        if (TextUtils.isEmpty(mUploadFileUrl)) {
            ToastUtils.showCenterToast(mContext, "请先上传企业LOGO");
            return;
        }
        if (TextUtils.isEmpty(iiv_name.getContent())) {
            ToastUtils.showCenterToast(mContext, "请输入名称");
            return;
        }
        if (null == mCurIndustry) {
            ToastUtils.showCenterToast(mContext, "请选择所属行业");
            return;
        }
        if (TextUtils.isEmpty(iiv_property.getContent())) {
            ToastUtils.showCenterToast(mContext, "请选择企业性质");
            return;
        }
        if (TextUtils.isEmpty(iiv_scale.getContent())) {
            ToastUtils.showCenterToast(mContext, "请选择企业规模");
            return;
        }
        if (TextUtils.isEmpty(iiv_city.getContent())) {
            ToastUtils.showCenterToast(mContext, "请选择所在城市");
            return;
        }
        if (TextUtils.isEmpty(iiv_address.getContent())) {
            ToastUtils.showCenterToast(mContext, "请输入详细地址");
            return;
        }
        // The description is trimmed, so text made only of whitespace counts as empty. The other
        // fields are checked as getContent returns them.
        final String description = et_description.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showCenterToast(mContext, "请输入企业简介");
            return;
        }

        // The industry is sent as its id and the region as the codes from the address dialog.
        // Property and scale are sent as their label text.
        mPresenter.addEnterprise(iiv_name.getContent(), mCurIndustry.getId(), iiv_property.getContent(),
                iiv_scale.getContent(), mProvinceCode, mCityCode, mDistrictCode, iiv_address.getContent(),
                description, mUploadFileUrl);
    }

    @Override
    public void addEnterpriseSuccess() {
        // The fragment is popped before the listener is called.
        FragmentUtils.pop(getSupportFragmentManager());
        if (null != onAddEnterpriseListener) onAddEnterpriseListener.onAddEnterpriseSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the upload presenter and the last address dialog so they do not outlive the
        // fragment.
        if (null != mUploadPresenter) mUploadPresenter.detach();
        if (null != mAddressSelectorDialog) mAddressSelectorDialog.dismiss();
    }

    public void setOnAddEnterpriseListener(OnAddEnterpriseListener onAddEnterpriseListener) {
        this.onAddEnterpriseListener = onAddEnterpriseListener;
    }

    /**
     * The listener is stored in a field, not in the arguments Bundle, which stays empty.
     * addEnterpriseSuccess checks the listener for null before calling it.
     */
    public static AddEnterpriseFragment newInstance(OnAddEnterpriseListener onAddEnterpriseListener) {
        Bundle args = new Bundle();
        AddEnterpriseFragment fragment = new AddEnterpriseFragment();
        fragment.setOnAddEnterpriseListener(onAddEnterpriseListener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the screen that opened this form react after an enterprise has been added.
     */
    public interface OnAddEnterpriseListener {
        void onAddEnterpriseSuccess();
    }

}
