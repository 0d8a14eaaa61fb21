/*
 * Runs the first step of a job posting form, either for a new posting or for editing the
 * PositionEntity passed through start(). init reads that entity, wires a chooser to each field,
 * asks a presenter for posting config in the background, and fills the fields when editing. Each
 * chooser writes its result into activity fields and onto its InfoInputView. click2Next checks the
 * fields in a fixed order and copies them onto the shared entity. It then opens
 * ReleasePositionStep2Fragment, whose callbacks write commission and entry award data back onto
 * that same entity. onDestroy dismisses or destroys whichever pickers and popups were created.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.AttributiveEnterpriseFragment;
import com.gb.meltetia.util.CustomTimerPickerView;
import com.gb.meltetia.util.ListPickerManagerV2;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.gb.meltetia.util.PriceUtils;
import com.gb.meltetia.util.filter.MoneyValueFilter;
import com.gb.meltetia.widget.TitleBar;
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog;
import com.gb.meltetia.widget.addressChoose.City;
import com.gb.meltetia.widget.addressChoose.District;
import com.gb.meltetia.widget.addressChoose.Province;
import com.gb.meltetia.widget.flexboxtag.FlexboxTag;
import com.gb.meltetia.widget.pop.welfareChoose.WelfareChoosePop;
import com.gb.meltetia.widget.pop.welfareChoose.WelfareData;
import com.gb.meltetia.widget.positionIntention.PositionIntentionChoosePop;
import com.gb.meltetia.widget.positionIntention.PositionIntentionData;
import com.meltetia.commomodle.view.InfoInputView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the form state in fields shared between the click listeners, setDefaultData and
 * click2Next, so one PositionEntity is built up across both steps.
 */
public class ReleasePositionActivity extends BaseActivity {


    /**
     * setDefaultData sets the title to the create or the edit heading, depending on whether an
     * entity was passed in.
     */
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.titleBar)
    TitleBar titleBar;

    //职位名称
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.iiv_name)
    InfoInputView iiv_name;

    //职位类型
    @BindView(R.id.iiv_position_type)
    InfoInputView iiv_position_type;

    //工作性质
    @BindView(R.id.iiv_nature_of_the_work)
    InfoInputView iiv_nature_of_the_work;

    /**
     * Read back as text and parsed with Integer.valueOf in click2Next.
     */
    @BindView(R.id.iiv_recruitment_count)
    InfoInputView iiv_recruitment_count;

    //工作地址
    @BindView(R.id.iiv_work_address)
    InfoInputView iiv_work_address;

    //详细地址
    @BindView(R.id.iiv_address_details)
    InfoInputView iiv_address_details;

    //结束时间
    @BindView(R.id.iiv_end_time)
    InfoInputView iiv_end_time;

    //职位描述
    @BindView(R.id.et_position_description)
    EditText etDescription;

    //计薪方式
    @BindView(R.id.iiv_calculation_method)
    InfoInputView iiv_calculation_method;

    /**
     * Input filter set in initView; click2Next treats a parsed value of zero as not entered.
     */
    @BindView(R.id.iiv_min_salary)
    InfoInputView iiv_min_salary;

    /**
     * click2Next rejects a value below the minimum salary; an equal value passes.
     */
    @BindView(R.id.iiv_max_salary)
    InfoInputView iiv_max_salary;

    /**
     * Opens the welfare popup; the chosen tags are shown in fbtWelfare below, not in this field.
     */
    @BindView(R.id.iiv_welfare)
    InfoInputView iiv_welfare;

    @BindView(R.id.fbt_welfare)
    FlexboxTag fbtWelfare;

    //隶属企业
    @BindView(R.id.iiv_relegation)
    InfoInputView iiv_relegation;

    /**
     * Popups and pickers are kept in fields so onDestroy can release them; each stays null until
     * its field is first clicked.
     */
    private PositionIntentionChoosePop mPositionIntentionChoosePop;
    private ListPickerManagerV2 mWorkNaturePicker;
    private AddressSelectorDialog mAddressSelectorDialog;
    private CustomTimerPickerView mDatePicker;
    private ListPickerManagerV2 mSalaryMethodPicker;
    private BasePopupView mWelfareChoosePop;

    //当前选中的工作性质
    private String mJobNature = "";
    //当前选中的工作地址
    private String mProvinceCode = "";
    /**
     * The codes start empty, so click2Next fails the address check until a district is chosen or
     * setDefaultData fills them.
     */
    private String mCityCode = "";
    private String mDistrictCode = "";

    //计薪方式
    private String mSalaryType = "月薪";



    /**
     * Passing a null entity opens the screen in create mode; init reads the entity back with
     * getParcelableExtra under the same key.
     */
    public static void start(Context context, PositionEntity currentPosition) {
        Intent intent = new Intent(context, ReleasePositionActivity.class);
        intent.putExtra("currentPosition", currentPosition);
        ActivityUtils.startActivity(intent);
    }

    //当前选中的职位类型
    private PositionIntentionData mCurrentPositionIntentionData;

    /**
     * Filled only when the presenter's success callback runs, so it is null until then and also
     * when the request fails; the pickers fall back to built-in lists while it is null.
     */
    private PostJobConfigEntity mPostJobConfigEntity;

    //当前选中的企业
    private FactoryInfo mCurrentSelectedEnterpriseEntity;

    /**
     * Null in create mode until click2Next creates it; in edit mode it is the entity that was
     * passed in and gets updated in place.
     */
    private PositionEntity mCurrentPositionEntity;

    /**
     * Null until the welfare popup returns a selection or setDefaultData fills it from the
     * entity's benefits.
     */
    private List<WelfareData> mCurrentWelfareSelectedTags;

    @Override
    protected int getLayoutId() {
        return R.layout.release_position_activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the immersion bar adjust the layout while the soft keyboard is open,
        // so lower inputs can still be reached.
        mImmersionBar
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Null when the screen was started for a new posting.
        mCurrentPositionEntity = getIntent().getParcelableExtra("currentPosition");
        initView();
        // The result arrives asynchronously, so setDefaultData and early clicks can run before
        // mPostJobConfigEntity is set.
        getPostJobConfig();
        setDefaultData(mCurrentPositionEntity);

    }

    /**
     * The pickers' selection callbacks index into these lists by position, so each list must hold
     * exactly the items passed to setPickData.
     */
    private List<String> mNatureList = new ArrayList<>();
    private List<String> mCalTypeList = new ArrayList<>();

    private void initView() {
        // Both salary inputs get a MoneyValueFilter set to 2 digits, which shapes what formatPrice
        // and parseDouble later receive.
        iiv_min_salary.getEditText().setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        iiv_max_salary.getEditText().setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        //隶属企业
        iiv_relegation.setOnForegroundForClickListener(() -> MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), AttributiveEnterpriseFragment.newInstance(mCurrentSelectedEnterpriseEntity, entity -> {
            mCurrentSelectedEnterpriseEntity = entity;
            iiv_relegation.setText(entity.getEnterpriseName());
        }), R.id.rl_container));
        //职位类型
        iiv_position_type.setOnForegroundForClickListener(() -> {
            // The popup takes a list of preselected items, so the single current choice is wrapped
            // in a one-item list; the list stays null when nothing has been chosen.
            List<PositionIntentionData> selectedPositionIntention = null;
            if (mCurrentPositionIntentionData != null) {
                selectedPositionIntention = new ArrayList<>();
                selectedPositionIntention.add(mCurrentPositionIntentionData);
            }
            mPositionIntentionChoosePop = new PositionIntentionChoosePop(this, 1, selectedPositionIntention);
            mPositionIntentionChoosePop.setOnTagChooseListener(new PositionIntentionChoosePop.OnTagChooseListener<PositionIntentionData>() {
                @Override
                public void onTagChoose(List<PositionIntentionData> intentionDataList) {
                    // Only the first returned item is kept. A null or empty result leaves the
                    // previous choice and the field text unchanged.
                    if (intentionDataList != null && intentionDataList.size() > 0) {
                        mCurrentPositionIntentionData = intentionDataList.get(0);
                        iiv_position_type.setText(mCurrentPositionIntentionData.getTagName());
                    }
                }
            });
            mPositionIntentionChoosePop.show();
        });

        //工作性质
        iiv_nature_of_the_work.setOnForegroundForClickListener(() -> {
            // A new picker is built on every click, and mNatureList is cleared and refilled each
            // time, so config that arrives late is picked up on the next click.
            mWorkNaturePicker = new ListPickerManagerV2(this);
            mWorkNaturePicker.show();
            mNatureList.clear();
            // A missing config or nature list falls back to the two built-in options; the config's
            // getText values are shown otherwise.
            if (mPostJobConfigEntity == null || mPostJobConfigEntity.getJobNatures() == null) {
                mNatureList.add("全职");
                mNatureList.add("兼职");
            } else {
                for (int i=0;i<mPostJobConfigEntity.getJobNatures().size();i++) {
                    mNatureList.add(mPostJobConfigEntity.getJobNatures().get(i).getText());
                }
            }

            mWorkNaturePicker.setPickData(mNatureList);
            mWorkNaturePicker.setOnItemSelectedListener((item, position) -> {
                // The stored value is the display text at the chosen position, and that text is
                // what click2Next copies into the entity.
                mJobNature = mNatureList.get(position);
                iiv_nature_of_the_work.setText(mJobNature);
            });
        });
        //工作地址
        iiv_work_address.setOnForegroundForClickListener(() -> {
            // A new dialog is built on every click. The codes feed click2Next's check, while the
            // field shows the three names joined with no separator, so "A", "B" and "C" display as
            // "ABC".
            mAddressSelectorDialog = new AddressSelectorDialog(this, new AddressSelectorDialog.OnAddressChooseListener() {
                @Override
                public void onAddressChoose(Province province, City city, District district) {
                    mProvinceCode = province.getProvinceCode();
                    mCityCode = city.getCityCode();
                    mDistrictCode = district.getDistrictCode();
                    iiv_work_address.setText(province.getProvinceName() + city.getCityName() + district.getDistrictName());
                }
            });
            mAddressSelectorDialog.show();
        });
        //结束时间
        iiv_end_time.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                // The date picker is built once and reused, so it keeps its state between
                // openings; the chosen date is written to the field as zero-padded year-month-day
                // text.
                if (mDatePicker == null) {
                    mDatePicker = new CustomTimerPickerView(ReleasePositionActivity.this, "结束时间", false, 1, true, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            iiv_end_time.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)));
                        }
                    }, null);
                }
                mDatePicker.show();
            }
        });
        //计薪方式
        iiv_calculation_method.setOnForegroundForClickListener(() -> {
            // Built only on the first click, so mCalTypeList is filled once from whatever config
            // exists then. Config arriving later is ignored, and an empty config list also falls
            // back to the three built-in types.
            if (mSalaryMethodPicker == null) {
                mSalaryMethodPicker = new ListPickerManagerV2(this);
                if (mPostJobConfigEntity == null || mPostJobConfigEntity.getSalaryTypes() == null || mPostJobConfigEntity.getSalaryTypes().size() == 0) {
                    mCalTypeList.add("月薪");
                    mCalTypeList.add("日薪");
                    mCalTypeList.add("时薪");
                } else {
                    for (int i=0;i<mPostJobConfigEntity.getSalaryTypes().size();i++) {
                        mCalTypeList.add(mPostJobConfigEntity.getSalaryTypes().get(i).getValue());
                    }
                }

                mSalaryMethodPicker.setPickData(mCalTypeList);
                mSalaryMethodPicker.setOnItemSelectedListener((item, position) -> {
                    // The position indexes mCalTypeList, which holds the config's getValue strings
                    // or the built-in names.
                    mSalaryType = mCalTypeList.get(position);
                    iiv_calculation_method.setText(mSalaryType);
                });
            }
            mSalaryMethodPicker.show();
        });
        iiv_welfare.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {

                // The welfare popup is built on the first click with the selection held at that
                // moment, then shown again on later clicks.
                if (mWelfareChoosePop == null) {
                    mWelfareChoosePop = new XPopup.Builder(ReleasePositionActivity.this)
                            .asCustom(new WelfareChoosePop(ReleasePositionActivity.this, mCurrentWelfareSelectedTags, new WelfareChoosePop.OnWelfareChooseListener() {
                                @Override
                                public void onWelfareChoose(List<WelfareData> welfareList) {
                                    // Takes the popup's list as the new selection, replacing the
                                    // earlier reference, and redraws the tags.
                                    mCurrentWelfareSelectedTags = welfareList;
                                    fbtWelfare.setTags(welfareList);
                                }
                            }))
                            .show();
                }
                mWelfareChoosePop.show();
            }
        });
    }

    /**
     * Sets the title, then in edit mode fills every field and the matching selection fields from
     * the entity. The selection fields must be set so that click2Next passes without the user
     * reopening each chooser.
     */
    private void setDefaultData(PositionEntity entity) {
        if (entity == null) {
            titleBar.setTitle("发布职位");
        } else {
            titleBar.setTitle("编辑职位");
            mCurrentPositionEntity.setJobId(entity.getJobId());
            if (!TextUtils.isEmpty(entity.getEnterpriseCode())) {
                // The enterprise code and name are copied into a FactoryInfo only if none has been
                // chosen yet; when the code is empty, no enterprise is preselected.
                if (mCurrentSelectedEnterpriseEntity == null) {
                    mCurrentSelectedEnterpriseEntity = new FactoryInfo(entity.getEnterpriseCode(), entity.getEnterpriseName());
                }
                iiv_relegation.setText(mCurrentSelectedEnterpriseEntity.getEnterpriseName());
            }
            //职位名称
            iiv_name.setText(entity.getJobTitle());
            //职位类型
            if (mCurrentPositionIntentionData == null) {
                // The position type is rebuilt from the entity's job type code and description
                // instead of coming from the popup.
                mCurrentPositionIntentionData = new PositionIntentionData();
            }
            mCurrentPositionIntentionData.setCode(entity.getJobType());
            mCurrentPositionIntentionData.setName(entity.getJobTypeDesc());
            iiv_position_type.setText(mCurrentPositionIntentionData.getName());
            //工作性质
            mJobNature = entity.getJobNature();
            iiv_nature_of_the_work.setText(mJobNature);
            //招聘人数
            iiv_recruitment_count.setText(String.valueOf(entity.getVacancy()));
            //工作地点
            iiv_work_address.setText(entity.getProvinceName() + entity.getCityName() + entity.getDistrictName());
            // The stored codes, not the displayed names, are what click2Next validates and sends
            // on.
            mProvinceCode = entity.getProvinceCode();
            mCityCode = entity.getCityCode();
            mDistrictCode = entity.getDistrictCode();
            //详细地址
            iiv_address_details.setText(entity.getAddress());
            //结束时间
            iiv_end_time.setText(entity.getEndTime());
            //职位描述
            etDescription.setText(entity.getDescription());
            //计薪方式
            mSalaryType = entity.getSalaryType();
            iiv_calculation_method.setText(mSalaryType);

            //最低工资
            iiv_min_salary.setText(PriceUtils.formatPrice(String.valueOf(entity.getSalaryFrom())));

            //最高工资
            iiv_max_salary.setText(PriceUtils.formatPrice(String.valueOf(entity.getSalaryTo())));
            //福利信息

            if (entity.getBenefits() != null && entity.getBenefits().size() > 0) {
                // Each benefit string is wrapped in a WelfareData and appended to any existing
                // selection, then shown as tags.
                if (mCurrentWelfareSelectedTags == null) {
                    mCurrentWelfareSelectedTags = new ArrayList<>();
                }
                for (int i=0;i<entity.getBenefits().size();i++) {
                    String s = entity.getBenefits().get(i);
                    mCurrentWelfareSelectedTags.add(new WelfareData(s,s,true,false));
                }

                fbtWelfare.setTags(mCurrentWelfareSelectedTags);
            }
        }
    }


    //进入第二部 存储值
    @OnClick(R.id.tv_into_2)
    public void click2Next(View view) {
        // In create mode the entity is made on first press, and the same instance is reused on
        // later presses.
        if (mCurrentPositionEntity == null) {
            mCurrentPositionEntity = new PositionEntity();
        }
        // The enterprise is optional: with no selection the entity keeps whatever enterprise code
        // it already had.
        if (mCurrentSelectedEnterpriseEntity != null) {
            mCurrentPositionEntity.setEnterpriseCode(mCurrentSelectedEnterpriseEntity.getEnterpriseCode());
        }
        String jobName = iiv_name.getContent();

        // Checks run top to bottom and stop at the first failure with a tip. Values that passed
        // earlier checks are already written to the entity, so it can be partly updated after a
        // failed press.
        if (TextUtils.isEmpty(jobName)) {
            showTip("请输入职位名称");
            return;
        }
        mCurrentPositionEntity.setJobTitle(jobName);

        if (mCurrentPositionIntentionData == null) {
            showTip("请选择职位类型");
            return;
        }
        mCurrentPositionEntity.setJobType(mCurrentPositionIntentionData.getCode());

        if (TextUtils.isEmpty(mJobNature)) {
            showTip("请选择工作性质");
            return;
        }
        mCurrentPositionEntity.setJobNature(mJobNature);

        String vacancyNumStr = iiv_recruitment_count.getContent();
        if (TextUtils.isEmpty(vacancyNumStr)) {
            showTip("请输入招聘人数");
            return;
        }
        // Non-numeric text, or a count above Integer.MAX_VALUE, throws NumberFormatException here,
        // and is answered with the same tip as an empty count.
        try {
            mCurrentPositionEntity.setVacancy(Integer.valueOf(vacancyNumStr));
        } catch (NumberFormatException e) {
            showTip("请输入招聘人数");
            return;
        }

        // All three codes are needed, so a partly filled address is rejected with the same tip.
        if (TextUtils.isEmpty(mProvinceCode) || TextUtils.isEmpty(mCityCode) || TextUtils.isEmpty(mDistrictCode)) {
            showTip("请选择完整的工作地点");
            return;
        }
        mCurrentPositionEntity.setProvinceCode(mProvinceCode);
        mCurrentPositionEntity.setCityCode(mCityCode);
        mCurrentPositionEntity.setDistrictCode(mDistrictCode);

        String addressDetails = iiv_address_details.getContent();
        if (TextUtils.isEmpty(addressDetails)) {
            showTip("请输入详细地址");
            return;
        }
        mCurrentPositionEntity.setAddress(addressDetails);


        String endTime = iiv_end_time.getContent();
        if (TextUtils.isEmpty(endTime)) {
            showTip("请选择结束时间");
            return;
        }
        mCurrentPositionEntity.setEndTime(endTime);

        // The text is trimmed, so a description made only of whitespace counts as empty.
        String description = etDescription.getText().toString().trim();

        if (TextUtils.isEmpty(description)) {
            showTip("请输入职位描述");
            return;
        }
        mCurrentPositionEntity.setDescription(description);

        if (TextUtils.isEmpty(mSalaryType)) {
            showTip("请选择计薪方式");
            return;
        }
        mCurrentPositionEntity.setSalaryType(mSalaryType);

        //最低工资
        double minSalary = Double.parseDouble(PriceUtils.formatPrice(iiv_min_salary.getContent()));
        // A parsed value of zero counts as not entered, so a salary of 0 is never accepted.
        if (minSalary == 0) {
            showTip("请输入最低工资");
            return;
        }
        mCurrentPositionEntity.setSalaryFrom(minSalary);

        //最高工资
        double maxSalary = Double.parseDouble(PriceUtils.formatPrice(iiv_max_salary.getContent()));
        if (maxSalary == 0) {
            showTip("请输入最高工资");
            return;
        }
        mCurrentPositionEntity.setSalaryTo(maxSalary);

        // By this point setSalaryTo has already run, so a rejected maximum stays on the entity
        // until the next press.
        if (maxSalary < minSalary) {
            showTip("最高工资不能低于最低工资");
            return;
        }

        // Benefits are written only when at least one tag is selected; an empty or null selection
        // leaves the entity's existing benefits as they were.
        if (mCurrentWelfareSelectedTags != null && mCurrentWelfareSelectedTags.size() > 0) {

            List<String> welfareTags = new ArrayList<>();
            for (int i=0; i<mCurrentWelfareSelectedTags.size();i++) {
                welfareTags.add(mCurrentWelfareSelectedTags.get(i).getName());
            }
            mCurrentPositionEntity.setBenefits(welfareTags);
        }


        // Step 2 is added into rl_container with the same entity and config, which may still be
        // null. Its callbacks mutate this entity directly, so both steps share one object.
        MyFragmentUtilsWrapper.addDefault(getSupportFragmentManager(), ReleasePositionStep2Fragment.newInstance(mCurrentPositionEntity,mPostJobConfigEntity, new ReleasePositionStep2Fragment.OnDataChangedListener() {
            @Override
            public void onCommissionDataChange(boolean isHasCommission, String commissionType, double commissionNum, String cycle, int monthNum) {
                // Copies each commission setting from step 2 straight onto the shared entity.
                mCurrentPositionEntity.setHasCommission(isHasCommission);
                mCurrentPositionEntity.setCommissionType(commissionType);
                mCurrentPositionEntity.setCommission(commissionNum);
                mCurrentPositionEntity.setCommissionSettleType(cycle);
                mCurrentPositionEntity.setCommissionMonth(monthNum);
            }

            @Override
            public void onEntryAwardDataChange(boolean isHasEntryAward, int entryAward, String entryAwardCycle) {
                // The entry award flag, amount and cycle from step 2 are written onto the shared
                // entity.
                mCurrentPositionEntity.setHasEntryAward(isHasEntryAward);

                mCurrentPositionEntity.setEntryAward(entryAward);
                mCurrentPositionEntity.setEntryAwardMonth(entryAwardCycle);
            }
        }), R.id.rl_container);


    }

    /**
     * Only the success result is kept. The view callbacks ignore tips, loading and errors, so a
     * failed request silently leaves the config null and the pickers use their built-in lists.
     */
    private void getPostJobConfig(){
        new PostJobConfigPresenter(new PostJobConfigContact.View() {
            @Override
            public void showTip(String msg) {

            }

            @Override
            public void showLoadingDialog(String msg) {

            }

            @Override
            public void dismissLoadingDialog() {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void getPostJobConfigSuccess(PostJobConfigEntity entity) {
                 mPostJobConfigEntity = entity;
            }
        }).getPostJobConfig();

    }


    /**
     * Each picker or popup is released only if its field was clicked at least once, since all of
     * them are created lazily.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPositionIntentionChoosePop != null) {
            mPositionIntentionChoosePop.dismiss();
        }
        if (mWorkNaturePicker != null) {
            mWorkNaturePicker.destroy();
        }
        if (mAddressSelectorDialog != null) {
            mAddressSelectorDialog.dismiss();
        }
        if (mDatePicker != null) {
            mDatePicker.destroy();
        }
        if (mSalaryMethodPicker != null) {
            mSalaryMethodPicker.destroy();
        }
        if (mWelfareChoosePop != null) {
            mWelfareChoosePop.dismiss();
        }
    }
}
