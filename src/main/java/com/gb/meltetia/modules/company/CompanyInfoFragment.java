/*
 * Shows a company information form. When the action type is 2, 3 or 4, it fills the form from the
 * saved user record. The user can pick industry, ownership type, founding date and city, and can
 * attach two certificate images. Picker callbacks store both the shown text and the chosen objects
 * in fields, and click2Commit checks the fields in a fixed order, stopping with a tip at the first
 * one that is missing. Each certificate image goes from the picker result through Luban
 * compression to an upload tagged with an UploadType, and then to uploadSuccess, which keeps the
 * returned key and previews the local file. A CompanyInfoPresenter comes from createPresenter,
 * while the UserInfoPresenter and UploadPresenter are created in init and detached in onDestroy.
 */
package com.gb.meltetia.modules.company;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.constants.Role;
import com.gb.meltetia.model.MemberIndexBean;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.modules.common.userInfo.UserInfoContact;
import com.gb.meltetia.modules.common.userInfo.UserInfoPresenter;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.modules.company.industry.Industry;
import com.gb.meltetia.modules.company.industry.IndustryListFragment;
import com.gb.meltetia.modules.upload.FileType;
import com.gb.meltetia.modules.upload.UploadContact;
import com.gb.meltetia.modules.upload.UploadPresenter;
import com.gb.meltetia.util.CustomTimerPickerView;
import com.gb.meltetia.util.ListPickerManager;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.gb.meltetia.util.TokenUtils;
import com.gb.meltetia.util.UserInfoManager;
import com.gb.meltetia.util.glide.GlideUtils;
import com.gb.meltetia.util.ui.MyGlideEngine;
import com.gb.meltetia.widget.LoadingDialog;
import com.gb.meltetia.widget.TitleBar;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Deprecated
public class CompanyInfoFragment extends BaseFragment<CompanyInfoContact.Presenter> implements CompanyInfoContact.View,
        UploadContact.View, TextWatcher, UserInfoContact.View {

    @BindView(R.id.iiv_address_details)
    InfoInputView iiv_address_details;
    @BindView(R.id.iiv_business_license_number)
    InfoInputView iiv_business_license_number;
    @BindView(R.id.iiv_city)
    InfoInputView iiv_city;
    @BindView(R.id.iiv_contact)
    InfoInputView iiv_contact;
    @BindView(R.id.iiv_create_date)
    InfoInputView iiv_create_date;
    @BindView(R.id.iiv_industry)
    InfoInputView iiv_industry;
    @BindView(R.id.iiv_mobile)
    InfoInputView iiv_mobile;
    @BindView(R.id.iiv_name)
    InfoInputView iiv_name;
    @BindView(R.id.iiv_number_of_workers)
    InfoInputView iiv_number_of_workers;
    @BindView(R.id.iiv_property)
    InfoInputView iiv_property;

    @BindView(R.id.iv_business_licence)
    RoundedImageView iv_business_licence;
    @BindView(R.id.iv_dispatch_card)
    RoundedImageView iv_dispatch_card;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private CustomTimerPickerView mTimberPicker;
    @BindView(R.id.ll_dispatch_card)
    LinearLayout ll_dispatch_card;

    /**
     * The value arrives through the "type" argument. Only EDIT_AFTER_PASS changes which fields are
     * editable, and the last three values each trigger a fetch of the saved record.
     */
    public interface ActionType {

        /*
        首次添加运营信息
         */
        int FIRST_ADD = 1;
        /*
        因未通过，再次修改运营信息
         */
        int EDIT_BECAUSE_NO_PASS = 2;
        /*
        审核中，不能修改
         */
        int REVIEWING_CAN_NOT_EDIT = 3;
        /*
        通过后，还可修改
         */
        int EDIT_AFTER_PASS = 4;

    }

    /**
     * Tags passed to upload and returned in uploadSuccess, so one callback can tell the licence
     * result from the dispatch card result.
     */
    public interface UploadType {

        int BUSINESS_LICENCE_IMAGE = 1;
        int DISPATCH_CARD = 2;

    }

    /**
     * Read from the arguments in init, with FIRST_ADD as the default, and used again by
     * setDefaultData to apply the edit rules.
     */
    private int mActionType;

    private UploadPresenter mUploadPresenter;
    private UserInfoPresenter mUserInfoPresenter;
    /**
     * Created on the first tap of the ownership field and then reused; it stays null until then,
     * which is why onDestroy checks it.
     */
    private ListPickerManager mListPickerManager;

    /**
     * Set by the industry picker or rebuilt from the saved record. click2Commit accepts the
     * industry only when this object is non-null.
     */
    private Industry mCurIndustry;
    /**
     * Province, city and district are filled by the address dialog or by setDefaultData. Province
     * and city must both be non-null to pass the city check.
     */
    private Province mCurProvince;
    private City mCurCity;
    private District mDistrict;

    /**
     * Server key of the licence image. It comes either from the saved record's photo or from a
     * later upload result.
     */
    private String mKeyBusinessLicenceAfterUpload;
    private String mKeyDispatchCardAfterUpload;

    /**
     * Request codes 3 and 4 let onActivityResult tell which image picker returned.
     */
    private final int REQUEST_CODE_BUSINESS_LICENCE_IMAGE = 3;
    private final int REQUEST_CODE_DISPATCH_CARD_IMAGE = 4;
    /**
     * Compressed local files, kept so uploadSuccess can preview the image that was just uploaded.
     */
    private File mBusinessLicenceFile;
    private File mDispatch_card;
    private UserInfoV2 mUserInfo;

    @Override
    protected CompanyInfoContact.Presenter createPresenter() {
        return new CompanyInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        mUserInfo = UserInfoManager.getUserInfo();

        mUserInfoPresenter = new UserInfoPresenter(this);
        mUploadPresenter = new UploadPresenter(this);

        initViews();

        // This runs after initViews, so the listeners are in place before a fetched record can
        // fill the fields.
        mActionType = getArguments().getInt("type", ActionType.FIRST_ADD);
        // Every type except FIRST_ADD shows an existing record, so the record is requested and
        // later arrives in getUserInfoSuccess.
        if (mActionType == ActionType.EDIT_AFTER_PASS || mActionType == ActionType.REVIEWING_CAN_NOT_EDIT || mActionType == ActionType.EDIT_BECAUSE_NO_PASS) {
            //如果是查看运营信息，则需请求网络
            mUserInfoPresenter.getUserInfo();
        }

        // 判断角色，显示名称
        if (UserInfoManager.getLoginInfo().getRoleCode().equals(Role.ENTERPRISE_B)) {
            titleBar.setTitle("企业基本信息");
            iiv_property.setVisibility(View.VISIBLE);
            ll_dispatch_card.setVisibility(View.GONE);
        } else {
            titleBar.setTitle("劳务公司基本信息");
            iiv_property.setVisibility(View.VISIBLE);
            ll_dispatch_card.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void getMemberInfoSuccess(MemberIndexBean result) {

    }

    @Override
    public void getUserInfoSuccess(UserInfo result) {

        setDefaultData(result);

    }

    /**
     * Copies a fetched record into the form and the picker fields, then applies the edit rules for
     * the current action type. Those rules are applied even when result is null.
     */
    private void setDefaultData(UserInfo result) {

        if (result != null) {
            iiv_name.setText(result.getShopName());
            iiv_industry.setText(result.getShopCategoryName());
            mCurIndustry = new Industry(result.getShopCategory(), result.getShopCategoryName());
            iiv_property.setText(result.getCompanynature());
            iiv_create_date.setText(result.getCompanybuilddate());
            iiv_number_of_workers.setText(result.getCompanysize());

            // The city field shows province and city names only. The address picker's own text
            // also appends the district name.
            iiv_city.setText(result.getProvName() + result.getCityName());
            // The picker objects are rebuilt from the saved codes so that the industry and city
            // checks in click2Commit pass without reopening the pickers.
            mCurProvince = new Province(result.getProvCode(), result.getProvName(), false);
            mCurCity = new City(result.getCityCode(), result.getCityName());
            mDistrict = new District(result.getBoroCode(), result.getBoroName());
            iiv_address_details.setText(result.getAddress());

            iiv_mobile.setText(result.getPhone());
            iiv_contact.setText(result.getContact());
            iiv_business_license_number.setText(result.getLicense());

            // The saved key is kept so that a later submit can reuse it without a new upload. The
            // preview URL is that key behind a fixed image host.
            mKeyBusinessLicenceAfterUpload = result.getLicensePhoto();
            GlideUtils.load(mContext, "https://image.demo-app.example/" + result.getLicensePhoto(), iv_business_licence);

            // Only records with this role load and show the dispatch card. Other records leave its
            // key unset and its row as init decided.
            if (result.getRoleCode().equals(Role.SERVICES_AND_PARTNER_AB)) {
                ll_dispatch_card.setVisibility(View.VISIBLE);
                mKeyDispatchCardAfterUpload = result.getDispatchPhoto();
                GlideUtils.load(mContext, "https://image.demo-app.example/" + result.getDispatchPhoto(), iv_dispatch_card);
            }
        }

        setCanEditable(mActionType);

    }

    /**
     * Only EDIT_AFTER_PASS changes anything. Workers, mobile, contact, city and address stay
     * editable. Name, founding date, industry, ownership and licence number lose their arrow and
     * turn light grey, and both image views stop taking taps, which blocks re-uploads. Any other
     * type leaves the views as the layout set them.
     */
    private void setCanEditable(int actionType) {

        if (actionType == ActionType.EDIT_AFTER_PASS) {

            //员工人数、联系电话、联系人、所在城市、详细地址 可以编辑；

            //公司名称、行业、公司性质、成立时间、营业执照注册号、营业执照、劳务派遣证 设置不可再编辑

            iiv_number_of_workers.setCanEditable(true);
            iiv_mobile.setCanEditable(true);
            iiv_contact.setCanEditable(true);

            iiv_city.setCanEditable(true);
            iiv_address_details.setCanEditable(true);

            iiv_name.setCanEditable(false);
            iiv_name.showArrow(false);
            iiv_name.setValueTextColor(getResources().getColor(R.color.textGrayLight));

            iiv_create_date.setCanEditable(false);
            iiv_create_date.showArrow(false);
            iiv_create_date.setValueTextColor(getResources().getColor(R.color.textGrayLight));

            iiv_industry.setCanEditable(false);
            iiv_industry.showArrow(false);
            iiv_industry.setValueTextColor(getResources().getColor(R.color.textGrayLight));

            iiv_property.setCanEditable(false);
            iiv_property.showArrow(false);
            iiv_property.setValueTextColor(getResources().getColor(R.color.textGrayLight));

            iiv_business_license_number.setCanEditable(false);
            iiv_business_license_number.showArrow(false);
            iiv_business_license_number.setValueTextColor(getResources().getColor(R.color.textGrayLight));

            iv_business_licence.setEnabled(false);
            iv_dispatch_card.setEnabled(false);

        }

    }

    private void initViews() {

        // The same fragment instance watches all six typed fields through its TextWatcher methods.
        iiv_name.getEditText().addTextChangedListener(this);
        iiv_number_of_workers.getEditText().addTextChangedListener(this);
        iiv_address_details.getEditText().addTextChangedListener(this);
        iiv_mobile.getEditText().addTextChangedListener(this);
        iiv_contact.getEditText().addTextChangedListener(this);
        iiv_business_license_number.getEditText().addTextChangedListener(this);

        // The industry list slides up into R.id.rl_container, starting from the current choice,
        // which may be null. The chosen Industry is stored as well as its name, because
        // click2Commit checks the object and not the text.
        iiv_industry.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {

                MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), IndustryListFragment.newInstance(mCurIndustry, new IndustryListFragment.OnIndustryChooseListener() {
                    @Override
                    public void onIndustryChoose(Industry industry) {
                        mCurIndustry = industry;
                        iiv_industry.setText(industry.getName());
                    }
                }), R.id.rl_container);

            }
        });

        iiv_property.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {

                // The manager is built once. A new item listener is set on each tap, replacing the
                // earlier one, and the picked label is written straight into the field.
                if (mListPickerManager == null) {
                    mListPickerManager = new ListPickerManager(mContext);
                }
                List<String> list = new ArrayList<>();
                list.add("国企");
                list.add("民企");
                list.add("外企");
                list.add("中外合资");
                list.add("其他");

                mListPickerManager.showPickerView(list);

                mListPickerManager.setOnItemSelectedListener(new ListPickerManager.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String item, int position) {
                        iiv_property.setText(item);
                    }
                });

            }
        });

        iiv_create_date.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {

                // A new picker is built on every tap. mTimberPicker keeps only the latest one,
                // which is the one destroyed in onDestroy. The date is shown as year, month and
                // day with Chinese unit characters, using the device locale.
                mTimberPicker = new CustomTimerPickerView(mContext, "成立时间", 1, true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        iiv_create_date.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())));

                    }
                });

                mTimberPicker.show();

            }
        });

        iiv_city.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {

                // The three chosen parts are stored before the null check, so a result with no
                // province or city clears the earlier choice and the commit check then fails. When
                // both are present, the names are joined with no separator; for example, "A", "B"
                // and "C" become "ABC".
                AddressSelectorDialog addressSelectorDialog = new AddressSelectorDialog(mContext, 3, new AddressSelectorDialog.OnAddressChooseListener() {
                    @Override
                    public void onAddressChoose(Province province, City city, District district) {
                        mCurProvince = province;
                        mCurCity = city;
                        mDistrict = district;

                        if (province != null && city != null) {
                            iiv_city.setText(province.getProvinceName() + "" + city.getCityName() + "" + district.getDistrictName());
                        }

                    }
                });

                addressSelectorDialog.show();

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The checks run in screen order: name, ownership, industry, date, workers, city, address,
     * mobile, contact and licence number. Only the first failure is shown. For example, with the
     * name filled and ownership empty, the user sees just the ownership tip.
     */
    @OnClick(R.id.tv_commit)
    public void click2Commit(View v) {

        if (TextUtils.isEmpty(iiv_name.getContent())) {
            showTip("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(iiv_property.getContent())) {
            showTip("请选择公司性质");
            return;
        }
        // The industry must come from the industry picker or the saved record. The text in the
        // field alone does not satisfy this check.
        if (mCurIndustry == null) {
            showTip("请选择行业");
            return;
        }
        if (TextUtils.isEmpty(iiv_create_date.getContent())) {
            showTip("请选择成立日期");
            return;
        }
        if (TextUtils.isEmpty(iiv_number_of_workers.getContent())) {
            showTip("请输入员工人数");
            return;
        }
        if (mCurProvince == null || mCurCity == null) {
            showTip("请选择所在城市");
            return;
        }
        if (TextUtils.isEmpty(iiv_address_details.getContent())) {
            showTip("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(iiv_mobile.getContent())) {
            showTip("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(iiv_contact.getContent())) {
            showTip("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(iiv_business_license_number.getContent())) {
            showTip("请输入统一社会信用代码");
            return;
        }

    }

    /**
     * After a successful first submission, the saved token is cleared, the account review screen
     * opens and this screen closes.
     */
    @Override
    public void commitInfoSuccess() {

        //成功进入审核界面
        TokenUtils.clearToken();

        AccountReviewActivity.start(mContext);

        finish();

    }

    /**
     * After an edit, the access token returned with the updated record replaces the stored one
     * before the screen closes.
     */
    @Override
    public void editInfoSuccess(UserInfo userInfo) {

        TokenUtils.saveToken(userInfo.getAccessToken());

        ToastUtils.showToast(mContext, "修改成功");

        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code decides which image this result belongs to. A cancelled pick has a
        // result code other than RESULT_OK and is ignored. Only the first selected URI is used.
        if (requestCode == REQUEST_CODE_BUSINESS_LICENCE_IMAGE && resultCode == Activity.RESULT_OK) {

            final List<Uri> result = Matisse.obtainResult(data);

            if (result != null && result.size() > 0) {

                File file = UriUtils.uri2File(result.get(0));

                // Luban runs the work through the listener below: a loading dialog covers it, a
                // success uploads the compressed file, and an error asks the user to pick again.
                // Files under 100 KB are not compressed, and files written go to the app cache
                // directory.
                Luban.with(mContext)
                        .load(file)
                        .ignoreBy(100)
                        .setTargetDir(mContext.getCacheDir().getAbsolutePath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIFs are excluded from compression, so for them
                                // Luban hands back the original file.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                LoadingDialog.with(mContext).show();
                            }

                            @Override
                            public void onSuccess(File file) {
                                LoadingDialog.with(mContext).dismiss();
                                // The file is stored before the upload starts, so uploadSuccess
                                // can preview it once the key comes back.
                                mBusinessLicenceFile = file;

                                mUploadPresenter.upload(FileType.IMAGE, file, UploadType.BUSINESS_LICENCE_IMAGE);

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.with(mContext).dismiss();
                                showTip("图片处理失败，请重新选择");
                            }
                        }).launch();

            }

        } else if (requestCode == REQUEST_CODE_DISPATCH_CARD_IMAGE && resultCode == Activity.RESULT_OK) {

            // Same steps as the licence branch above, except that the file goes into
            // mDispatch_card and the upload is tagged DISPATCH_CARD.
            final List<Uri> result = Matisse.obtainResult(data);

            if (result != null && result.size() > 0) {

                File file = UriUtils.uri2File(result.get(0));

                Luban.with(mContext)
                        .load(file)
                        .ignoreBy(100)
                        .setTargetDir(mContext.getCacheDir().getAbsolutePath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                LoadingDialog.with(mContext).show();
                            }

                            @Override
                            public void onSuccess(File file) {
                                LoadingDialog.with(mContext).dismiss();
                                mDispatch_card = file;

                                mUploadPresenter.upload(FileType.IMAGE, file, UploadType.DISPATCH_CARD);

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

    /**
     * For example, picking a licence image returns request code 3. The compressed file is then
     * uploaded with tag 1, and that tag arrives here, so the returned key goes into
     * mKeyBusinessLicenceAfterUpload. The key is stored even when the local file is missing, and
     * in that case a re-upload tip is shown instead of a preview.
     */
    @Override
    public void uploadSuccess(String result, int uploadType) {

        // uploadType is the tag passed to upload above. result is the server key that later
        // replaces the stored one.
        if (uploadType == UploadType.BUSINESS_LICENCE_IMAGE) {

            mKeyBusinessLicenceAfterUpload = result;


            if (mBusinessLicenceFile != null) {
                iv_business_licence.setImageURI(UriUtils.file2Uri(mBusinessLicenceFile));
            } else {
                showTip("请重新上传营业执照");
            }
        } else if (uploadType == UploadType.DISPATCH_CARD) {

            mKeyDispatchCardAfterUpload = result;

            if (mDispatch_card != null) {
                iv_dispatch_card.setImageURI(UriUtils.file2Uri(mDispatch_card));
            } else {
                showTip("请重新上传劳务派遣证");
            }

        }

    }

    @OnClick(R.id.iv_business_licence)
    public void click2UploadBusinessLicense(View v) {

        // Opens the image picker with at most one image. The result returns to onActivityResult
        // under the licence request code.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(REQUEST_CODE_BUSINESS_LICENCE_IMAGE);

    }

    @OnClick(R.id.iv_dispatch_card)
    public void click2UploadDispatchCard(View v) {

        // Opens the image picker for the dispatch card. Its result comes back under request code
        // 4.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(REQUEST_CODE_DISPATCH_CARD_IMAGE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both pickers are created lazily, and the presenters may be unset, so each resource is
        // released only if it exists.
        if (mUploadPresenter != null) {
            mUploadPresenter.detach();
        }

        if (mListPickerManager != null) {
            mListPickerManager.destroy();
        }

        if (mTimberPicker != null) {
            mTimberPicker.destroy();
        }

        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.detach();
        }

    }

    /**
     * The argument key "type" must match the key that init reads. The activity passes in the
     * action type from its intent.
     */
    public static CompanyInfoFragment newInstance(int actionType) {

        Bundle args = new Bundle();
        args.putInt("type", actionType);
        CompanyInfoFragment fragment = new CompanyInfoFragment();
        fragment.setArguments(args);
        return fragment;

    }

}
