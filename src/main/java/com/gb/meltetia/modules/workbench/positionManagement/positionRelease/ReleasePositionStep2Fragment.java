/*
 * Runs the second step of a position-release form. It collects commission and entry-award settings
 * for a PositionEntity, checks them and posts the entity through the presenter. newInstance packs
 * the entity and a config entity into the arguments, and init reads them back, wires the radio
 * groups and pickers, and fills the form. Radio checks switch section visibility and flags. Picker
 * choices are stored as type strings, using the config's values or built-in defaults. On release,
 * judge copies checked values into that same entity, which is posted only if judge returns false.
 * onPause reports the current inputs to an optional listener.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;
import com.gb.meltetia.util.ListPickerManagerV2;
import com.gb.meltetia.util.PriceUtils;
import com.gb.meltetia.util.filter.MoneyValueFilter;
import com.meltetia.commomodle.util.ToastUtils;
import com.meltetia.commomodle.view.InfoInputView;
import com.threshold.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ReleasePositionStep2Fragment extends BaseFragment<PostJobContact.Presenter> implements RadioGroup.OnCheckedChangeListener, PostJobContact.View {
    @BindView(R.id.ll_reward_root)
    LinearLayout       ll_reward_root;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.ll_commission_root)
    LinearLayout       ll_commission_root;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.rg_commission)
    RadioGroup         rg_commission;
    @BindView(R.id.rg_entry_award)
    RadioGroup         rg_entry_award;
    @BindView(R.id.iiv_reward)
    InfoInputView      iiv_reward;
    @BindView(R.id.iiv_full_day)
    InfoInputView      iiv_full_day;
    @BindView(R.id.iiv_commission)
    InfoInputView      iiv_commission;
    @BindView(R.id.iiv_commission_calculation_method)
    InfoInputView      iiv_commission_calculation_method;
    @BindView(R.id.iiv_commission_settlement_method)
    InfoInputView      iiv_commission_settlement_method;
    @BindView(R.id.iiv_commission_settlement_month_count)
    InfoInputView      iiv_commission_settlement_month_count;
    /**
     * Rebuilt each time the calculation-method picker opens, so the picker's position always
     * indexes the list it was given.
     */
    private List<String>               mCommissionTypeList       = new ArrayList<>();
    private List<String>               mCommissionSettleTypeList = new ArrayList<>();
    private ListPickerManagerV2        mCommissionMethodPicker;              //提成计算方式选择器
    private ListPickerManagerV2        mCommissionSettlementMethodPicker;   //提成结算方式选择器
    /**
     * Filled from the entity or a picker choice; judge blocks release while it is null or empty.
     */
    private String                     mCommissionType;
    private String                     mCommissionSettleType;
    /**
     * Updated by onCheckedChanged, recomputed from the radio groups in judge and read in onPause.
     */
    private boolean                    mIsCommissionOpen;
    private boolean                    mIsEntryAwardOpen;
    /**
     * Set only through newInstance and may be null, so onPause checks it before reporting.
     */
    private OnDataChangedListener      onDataChangedListener;
    /**
     * The same instance is filled in by judge and then passed to postJob.
     */
    private PositionEntity             mCurrentPostPositionEntity;
    private PostJobConfigEntity        mPostJobConfigEntity;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .keyboardEnable(true)
                .init();
    }

    /**
     * init later overwrites this with the "data" argument, so a value set before init does not
     * survive.
     */
    public void setCurrentPostPositionEntity(PositionEntity currentPostPositionEntity) {
        this.mCurrentPostPositionEntity = currentPostPositionEntity;
    }

    @Override
    protected PostJobContact.Presenter createPresenter() {
        return new PostJobPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.release_position_step2_fragment;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // getArguments() must be present, so create the fragment with newInstance; a null "data"
        // entity leaves the form at its layout defaults.
        this.mCurrentPostPositionEntity = getArguments().getParcelable("data");
        this.mPostJobConfigEntity = getArguments().getParcelable("config");
        // initView registers the radio listeners before setDefaultData checks buttons, so those
        // checks also show or hide the matching sections.
        initView();
        setDefaultData(mCurrentPostPositionEntity);
    }

    private void initView() {
        rg_commission.setOnCheckedChangeListener(this);
        rg_entry_award.setOnCheckedChangeListener(this);
        // One filter array is shared by both money inputs and limits them to two decimal places.
        InputFilter[] filters = {new MoneyValueFilter().setDigits(2)};
        iiv_commission.getEditText().setFilters(filters);
        iiv_reward.getEditText().setFilters(filters);
        initCommissionCalculationMethod();
        initCommissionSettlementMethodPicker();
    }

    @Override
    public void onPause() {
        if (onDataChangedListener != null) {
            // Empty inputs are reported as 0; any other content is parsed directly by
            // Double.valueOf or Integer.valueOf.
            onDataChangedListener.onCommissionDataChange(mIsCommissionOpen
                    , iiv_commission_calculation_method.getContent()
                    , iiv_commission.getContent().isEmpty() ? 0 : Double.valueOf(iiv_commission.getContent())
                    , iiv_commission_settlement_method.getContent()
                    , iiv_commission_settlement_month_count.getContent().isEmpty() ? 0 : Integer.valueOf(iiv_commission_settlement_month_count.getContent()));
            // The reward is parsed as a double, then cast to int, so "150.75" is reported as 150.
            onDataChangedListener.onEntryAwardDataChange(mIsEntryAwardOpen
                    , iiv_reward.getContent().isEmpty() ? 0 : (int) Double.parseDouble(iiv_reward.getContent())
                    , iiv_full_day.getContent());
        }
        super.onPause();
    }

    private void setDefaultData(PositionEntity positionEntity) {
        if (positionEntity == null) {
            return;
        }
        mIsCommissionOpen = positionEntity.isHasCommission();
        if (mIsCommissionOpen) {
            rg_commission.check(com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes);
            iiv_commission_calculation_method.setText(positionEntity.getCommissionTypeDesc());
            mCommissionType = positionEntity.getCommissionType();
            // The stored commission is shown through PriceUtils.formatPrice rather than as a raw
            // double string.
            iiv_commission.setText(PriceUtils.formatPrice(String.valueOf(positionEntity.getCommission())));
            mCommissionSettleType = positionEntity.getCommissionSettleType();
            iiv_commission_settlement_method.setText(mCommissionSettleType);
            // The month-count row is visible only when the stored settle type is the monthly
            // value.
            toggleCommissionSettleMonthCount(mCommissionSettleType);
            iiv_commission_settlement_month_count.setText(String.valueOf(positionEntity.getCommissionMonth()));
        } else {
            rg_commission.check(com.gb.gongwuyuanqiyeduan.R.id.rb_commission_no);
        }
        // Entry award is set independently of commission, so either section can be on without the
        // other.
        if (positionEntity.isHasEntryAward()) {
            rg_entry_award.check(R.id.rb_entry_award_yes);
            iiv_reward.setText(String.valueOf(positionEntity.getEntryAward()));
            iiv_full_day.setText(positionEntity.getEntryAwardMonth());
        } else {
            rg_entry_award.check(R.id.rb_entry_award_no);
        }
    }

    /**
     * 初始化提成计算方式选择器
     */
    private void initCommissionCalculationMethod() {
        // The picker and its list are rebuilt on every tap, so a changed config is picked up next
        // time.
        iiv_commission_calculation_method.setOnForegroundForClickListener(() -> {
            mCommissionMethodPicker = new ListPickerManagerV2(mContext);
            mCommissionMethodPicker.show();
            mCommissionTypeList.clear();
            // Uses the config's commission type values when the list is present and non-empty;
            // otherwise three built-in values.
            if (mPostJobConfigEntity != null && mPostJobConfigEntity.getCommissionTypes() != null && mPostJobConfigEntity.getCommissionTypes().size() != 0) {
                for (int i = 0; i < mPostJobConfigEntity.getCommissionTypes().size(); i++) {
                    mCommissionTypeList.add(mPostJobConfigEntity.getCommissionTypes().get(i).getValue());
                }
            } else {
                mCommissionTypeList.add("时薪");
                mCommissionTypeList.add("日薪");
                mCommissionTypeList.add("月薪");
            }
            mCommissionMethodPicker.setPickData(mCommissionTypeList);
            mCommissionMethodPicker.setOnItemSelectedListener((item, position) -> {
                // The stored type is the list entry at the chosen position, while the field shows
                // the item text.
                mCommissionType = mCommissionTypeList.get(position);
                iiv_commission_calculation_method.setText(item);
            });
        });
    }

    /**
     * 初始化提成结算方式选择器
     */
    private void initCommissionSettlementMethodPicker() {
        iiv_commission_settlement_method.setOnForegroundForClickListener(() -> {
            mCommissionSettlementMethodPicker = new ListPickerManagerV2(mContext);
            mCommissionSettlementMethodPicker.show();
            mCommissionSettleTypeList.clear();
            // Uses the config's settle type values when present and non-empty; otherwise two
            // built-in values, the second being the one that shows the month-count row.
            if (mPostJobConfigEntity != null && mPostJobConfigEntity.getCommissionSettleTypes() != null && mPostJobConfigEntity.getCommissionSettleTypes().size() != 0) {
                List<PostJobConfigEntity.ValueParams> commissionSettleTypes = mPostJobConfigEntity.getCommissionSettleTypes();
                for (int i = 0; i < commissionSettleTypes.size(); i++) {
                    mCommissionSettleTypeList.add(commissionSettleTypes.get(i).getValue());
                }
            } else {
                mCommissionSettleTypeList.add("一次性结清");
                mCommissionSettleTypeList.add("月结");
            }
            mCommissionSettlementMethodPicker.setPickData(mCommissionSettleTypeList);
            mCommissionSettlementMethodPicker.setOnItemSelectedListener((item, position) -> {
                mCommissionSettleType = mCommissionSettleTypeList.get(position);
                // Toggling here keeps the month-count row in step with each new settlement choice.
                toggleCommissionSettleMonthCount(mCommissionSettleType);
                iiv_commission_settlement_method.setText(item);
            });
        });
    }

    /**
     * 切换「支付合作价月数」选项框的显示状态
     * 用于考虑到选择「按月结算」选项时，需要设置支付月数
     */
    private void toggleCommissionSettleMonthCount(String commissionSettleType) {
        // Only an exact match shows the row, and judge asks for a month count only on that same
        // value.
        if (commissionSettleType.equals("月结")) {
            iiv_commission_settlement_month_count.setVisibility(View.VISIBLE);
        } else {
            iiv_commission_settlement_month_count.setVisibility(View.GONE);
        }
    }

    @OnClick(com.gb.gongwuyuanqiyeduan.R.id.tv_release)
    public void click2Release(View view) {
        // judge returns true after showing a tip for the first problem found, so nothing is posted
        // then.
        if (judge()) {
            return;
        }
        getPresenter().postJob(mCurrentPostPositionEntity);
    }

    /**
     * Returns true when validation fails. Values are written into the entity as each check passes,
     * so a failed run can leave earlier fields already updated.
     */
    private boolean judge() {
        // Reads the radio group itself rather than trusting mIsCommissionOpen.
        mIsCommissionOpen = rg_commission.getCheckedRadioButtonId() == com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes;
        mCurrentPostPositionEntity.setHasCommission(mIsCommissionOpen);
        if (mIsCommissionOpen) {
            if (TextUtils.isEmpty(mCommissionType)) {
                showTip("请选择合作价计算方式");
                return true;
            }
            mCurrentPostPositionEntity.setCommissionType(mCommissionType);
            // A zero amount after formatting counts as not entered.
            double commission = Double.parseDouble(PriceUtils.formatPrice(iiv_commission.getContent()));
            if (commission == 0) {
                showTip("请输入合作价金额");
                return true;
            }
            mCurrentPostPositionEntity.setCommission(commission);
            if (TextUtils.isEmpty(mCommissionSettleType)) {
                showTip("请选择合作价结算方式");
                return true;
            }
            mCurrentPostPositionEntity.setCommissionSettleType(mCommissionSettleType);
            if (mCommissionSettleType.equals("月结")) {
                // A parse failure leaves 0, so empty and non-numeric month counts both hit the tip
                // below.
                int commissionSettleMonth = 0;
                try {
                    commissionSettleMonth = Integer.valueOf(iiv_commission_settlement_month_count.getContent());
                } catch (Exception ignored) {
                }
                if (commissionSettleMonth == 0) {
                    showTip("请输入支付合作价月数");
                    return true;
                }
                mCurrentPostPositionEntity.setCommissionMonth(commissionSettleMonth);
            }
        }

        mIsEntryAwardOpen = rg_entry_award.getCheckedRadioButtonId() == R.id.rb_entry_award_yes;
        mCurrentPostPositionEntity.setHasEntryAward(mIsEntryAwardOpen);
        if (mIsEntryAwardOpen) {
            if (TextUtils.isEmpty(iiv_reward.getContent())) {
                showTip("请输入入职奖金额");
                return true;
            }
            // The award is truncated to int, so "99.9" is stored as 99.
            mCurrentPostPositionEntity.setEntryAward((int) Double.parseDouble(iiv_reward.getContent()));
            // Starts at 1, so an empty or unparsable field passes: "" throws, day stays 1, and "1"
            // is stored. Only an explicit 0 is rejected.
            int day = 1;
            try {
                day = Integer.valueOf(iiv_full_day.getContent());
            } catch (Exception ignored) {
            }
            if (day == 0) {
                showTip("请输入需入职满的月数");
                return true;
            }
            mCurrentPostPositionEntity.setEntryAwardMonth(String.valueOf(day));
        }
        return false;
    }

    @Override
    public void postJobSuccess() {
        // Shows a toast, posts NotifyPostJobSuccessEvent on the RxBus default bus for any
        // subscribers, then closes this screen.
        ToastUtils.showCenterToast(mContext, "发布职位成功");
        RxBus.getDefault().post(new NotifyPostJobSuccessEvent());
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes:
                mIsCommissionOpen = true;
                ll_commission_root.setVisibility(View.VISIBLE);
                break;
            case com.gb.gongwuyuanqiyeduan.R.id.rb_commission_no:
                mIsCommissionOpen = false;
                ll_commission_root.setVisibility(View.GONE);
                break;
            case R.id.rb_entry_award_yes:
                mIsEntryAwardOpen = true;
                ll_reward_root.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_entry_award_no:
                mIsEntryAwardOpen = false;
                ll_reward_root.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pickers exist only if their field was tapped, hence the null checks.
        super.onDestroy();
        if (mCommissionMethodPicker != null) {
            mCommissionMethodPicker.destroy();
        }
        if (mCommissionSettlementMethodPicker != null) {
            mCommissionSettlementMethodPicker.destroy();
        }
    }

    /**
     * The listener lives in a field, not in the arguments Bundle, so only the instance built by
     * newInstance has it.
     */
    private void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public static ReleasePositionStep2Fragment newInstance(PositionEntity positionEntity, PostJobConfigEntity postJobConfigEntity, OnDataChangedListener onDataChangedListener) {
        Bundle args = new Bundle();
        args.putParcelable("data", positionEntity);
        args.putParcelable("config", postJobConfigEntity);
        ReleasePositionStep2Fragment fragment = new ReleasePositionStep2Fragment();
        fragment.setOnDataChangedListener(onDataChangedListener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the form's current values each time the fragment pauses, with empty numbers
     * reported as 0.
     */
    public interface OnDataChangedListener {
        void onCommissionDataChange(boolean isOpen, String commissionMethod, double commissionMoney, String settleMethod, int commissionSettleMonth);

        void onEntryAwardDataChange(boolean isOpen, int entryAward, String entryAwardMonth);
    }
}
