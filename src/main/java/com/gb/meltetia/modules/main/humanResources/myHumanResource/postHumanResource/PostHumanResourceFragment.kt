/*
 * Collects a human-resource posting form (title, headcount, age range, deadline, optional region
 * and job type, remark) and checks it before handing off to the presenter. Click listeners on the
 * form rows open pickers, and each picker's callback stores its choice in the fragment's fields
 * and writes it into the row's text. Two radio groups switch the region and job-type rows between
 * required and hidden. submit() checks the fields in a fixed order and then calls the presenter;
 * postHumanResourceSuccess passes control to the hosting activity. saveDraft reads the same views
 * and fields into a HumanResourceDraft.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.HumanResourceDraft
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.pop.PriceGrPopup
import com.gb.meltetia.widget.positionIntention.PositionIntentionChoosePop
import com.gb.meltetia.widget.positionIntention.PositionIntentionData
import com.meltetia.commomodle.view.InfoInputView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Acts as the View side of PostHumanResourceContact, and its presenter is built in createPresenter
 * with this fragment and mContext.
 */
class PostHumanResourceFragment : BaseFragment<PostHumanResourcePresenter>(), PostHumanResourceContact.View {

    companion object {
        @JvmStatic
        fun newInstance() = PostHumanResourceFragment()
    }

    /**
     * Province, city and district are set together by the address dialog callback and stay null
     * until a pick; switching the region radio clears only the row's text, not these three fields.
     */
    private var mProvince: Province? = null
    private var mCity: City? = null
    private var mDistrict: District? = null
    /**
     * While true, submit requires the city row to be filled; the rgCity listener is the only place
     * it changes.
     */
    private var mIsLimitRegion = true
    /**
     * Holds the most recently picked job type; saveDraft reads its code and name from here.
     */
    private var mCurrentPositionIntentionData: PositionIntentionData? = null
    private var mIsLimitJobType = true
    /**
     * Only grows: each new pick is appended unless an equal item is already present, and the whole
     * list goes to every new chooser popup.
     */
    private val mSelectJobList: MutableList<PositionIntentionData> by lazy { ArrayList() }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets the immersion bar adjust for the soft keyboard so the form's inputs stay reachable
        // while typing.
        mImmersionBar.keyboardEnable(true).init()
    }

    override fun createPresenter(): PostHumanResourcePresenter {
        return PostHumanResourcePresenter(this, mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.post_human_resource_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Runs the draft check before the listeners are attached.
        isHasDraft()
        setListener()
    }

    private fun setListener() {
        requireView().findViewById<TitleBar>(R.id.titleBar).setOnLeftClickListener {
            saveDraftTip()
        }
        requireView().findViewById<InfoInputView>(R.id.iiv_city).setOnForegroundForClickListener {

            // Hides the keyboard first so it does not stay open over the address dialog.
            KeyboardUtils.hideSoftInput(requireActivity())

            val addressSelectorDialog = AddressSelectorDialog(mContext
            ) { province, city, district ->
                mProvince = province
                mCity = city
                mDistrict = district
                // Shows the three names joined by hyphens, for example province A, city B and
                // district C become "A-B-C".
                requireView().findViewById<InfoInputView>(R.id.iiv_city).setText(
                    province.provinceName + "-" + city.cityName + "-" + district.districtName)
            }
            addressSelectorDialog.show()
        }
        requireView().findViewById<InfoInputView>(R.id.iiv_type).setOnForegroundForClickListener {
            val positionIntentionChoosePop = PositionIntentionChoosePop(mContext, 1, mSelectJobList)
            positionIntentionChoosePop.setOnTagChooseListener {
                // Ignores a null or empty result; only the first chosen item is used even if more
                // come back.
                if (it != null && it.size > 0) {
                    mCurrentPositionIntentionData = it[0] as PositionIntentionData
                    if (!mSelectJobList.contains(mCurrentPositionIntentionData)) {
                        mSelectJobList.add(mCurrentPositionIntentionData!!)
                    }
                    requireView().findViewById<InfoInputView>(R.id.iiv_type).setText(mCurrentPositionIntentionData?.name)
                }
            }
            positionIntentionChoosePop.show()
        }
        // Any change first clears the city text; rb_no_city hides the row and its divider and
        // drops the required check, and any other id shows them and restores it.
        requireView().findViewById<RadioGroup>(R.id.rgCity).setOnCheckedChangeListener { _, checkedId ->
            requireView().findViewById<InfoInputView>(R.id.iiv_city).setText(null)
            if (checkedId == R.id.rb_no_city) {
                mIsLimitRegion = false
                requireView().findViewById<InfoInputView>(R.id.iiv_city).visibility = View.GONE
                requireView().findViewById<View>(R.id.v_city).visibility = View.GONE
            } else {
                mIsLimitRegion = true
                requireView().findViewById<InfoInputView>(R.id.iiv_city).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.v_city).visibility = View.VISIBLE
            }
        }
        requireView().findViewById<RadioGroup>(R.id.rgJob).setOnCheckedChangeListener { _, checkedId ->
            requireView().findViewById<InfoInputView>(R.id.iiv_type).setText(null)
            if (checkedId == R.id.rb_no_job) {
                mIsLimitJobType = false
                requireView().findViewById<InfoInputView>(R.id.iiv_type).visibility = View.GONE
                requireView().findViewById<View>(R.id.v_type).visibility = View.GONE
            } else {
                mIsLimitJobType = true
                requireView().findViewById<InfoInputView>(R.id.iiv_type).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.v_type).visibility = View.VISIBLE
            }
        }
        // Updates the counter on every edit: empty text gives "0/200", five characters give
        // "5/200"; the counter only displays the length.
        requireView().findViewById<EditText>(R.id.etRemark).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (TextUtils.isEmpty(charSequence)) {
                    requireView().findViewById<TextView>(R.id.tvNum).text = "0/200"
                } else {
                    requireView().findViewById<TextView>(R.id.tvNum).text =
                        charSequence?.length.toString() + "/200"
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        requireView().findViewById<CommonShapeButton>(R.id.csbNextStep).setOnClickListener { submit() }

        requireView().findViewById<InfoInputView>(R.id.iivTime).setOnForegroundForClickListener {
            // Seeds the picker with the date already in the row, parsed with the same yyyy-MM-dd
            // pattern it later writes, so reopening starts at the last pick.
            val datePicker = DatePicker(mContext,
                TimeUtils.string2Millis(requireView().findViewById<InfoInputView>(R.id.iivTime).content, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            ) { date, _ ->
                requireView().findViewById<InfoInputView>(R.id.iivTime).setText(
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)))
            }
            datePicker.setDateDisplayType(1).setDateLimitedType(2).show()
        }
    }

    fun saveDraftTip() {
    }

    /**
     * Builds a draft from the current form; blank numeric inputs become null instead of being
     * parsed, and picker-backed values come from the stored fields.
     */
    private fun saveDraft() : HumanResourceDraft{

        val draft = HumanResourceDraft()
        draft.title = requireView().findViewById<InfoInputView>(R.id.iiv_name).content
        // An empty headcount gives null, while "12" gives 12 through toInt.
        draft.humanNumber = if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivMan).content)) null else
            requireView().findViewById<InfoInputView>(R.id.iivMan).content.toString().toInt()
        draft.ageStart =if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.etAgeMin).text)) null else
            requireView().findViewById<AppCompatEditText>(R.id.etAgeMin).text.toString().toInt()
        draft.ageEnd =   if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.etAgeMax).text)) null else
            requireView().findViewById<AppCompatEditText>(R.id.etAgeMax).text.toString().toInt()
        // Keeps the deadline as its displayed yyyy-MM-dd text rather than as a parsed time.
        draft.endTimeText = requireView().findViewById<InfoInputView>(R.id.iivTime).content?.toString()
        draft.isLimitRegion = mIsLimitRegion
        draft.provinceCode =  mProvince?.provinceCode
        draft.provinceName =  mProvince?.provinceName
        draft.cityCode = mCity?.cityCode
        draft.cityName = mCity?.cityName
        draft.districtCode = mDistrict?.districtCode
        draft.districtName = mDistrict?.districtName
        draft.isLimitJobType = mIsLimitJobType
        draft.jobTypeCode = mCurrentPositionIntentionData?.code
        draft.jobTypeName = mCurrentPositionIntentionData?.name
        draft.remark = requireView().findViewById<EditText>(R.id.etRemark).text?.toString()

        return draft
    }

    private fun isHasDraft() {
    }

    override fun getIdSuccess(id: String) {
    }

    /**
     * Does nothing when the fragment has no activity; otherwise the host is cast to
     * PostHumanResourceActivity to show the success step.
     */
    override fun postHumanResourceSuccess() {
        var activity = activity;
        if (null != activity) {
            (activity as PostHumanResourceActivity).jumpPostSuccess();
        }
    }

    override fun getDetailsSuccess(data: HumanResource) {}
    override fun updateSuccess() {
    }

    override fun deleteSuccess() {}
    /**
     * Checks the fields in order and stops at the first failure with a short toast, so only one
     * message appears per tap.
     */
    private fun submit() {
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iiv_name).content)) {
            ToastUtils.showShort("请输入标题")
            return
        }
        var number : Int
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivMan).content)) {
            ToastUtils.showShort("请输入人员数量")
            return
        } else{
            // A headcount that parses to zero is rejected with the same toast as an empty one, for
            // example "0" becomes 0 and fails.
            number = requireView().findViewById<InfoInputView>(R.id.iivMan).content.toInt()
            if ( number == 0){
                ToastUtils.showShort("请输入人员数量")
                return
            }
        }

        // The empty check comes first so toInt is never run on blank text; because the test is
        // <=16, an age of 16 is rejected and 17 is the lowest accepted.
        if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.etAgeMin).text)||
            requireView().findViewById<AppCompatEditText>(R.id.etAgeMin).text.toString().toInt() <=16) {
            ToastUtils.showShort("请输入正确的年龄，不能小于16岁")
            return
        }
        // A blank maximum age, or any value above 70, is rejected, so 70 itself passes. The
        // minimum age may not be larger than the maximum age.
        if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.etAgeMax).text) ||
            requireView().findViewById<AppCompatEditText>(R.id.etAgeMax).text.toString().toInt() > 70) {
            ToastUtils.showShort("请输入正确的年龄,不能大于70岁")
            return
        }
        // Reached only when both ages are present and within range; for example 30 and 25 fail,
        // while equal values pass.
        if (requireView().findViewById<AppCompatEditText>(R.id.etAgeMin).text.toString().toInt() >
            requireView().findViewById<AppCompatEditText>(R.id.etAgeMax).text.toString().toInt()) {
            ToastUtils.showShort("请输入正确的年龄")
            return
        }
        // The deadline row is filled only through the date picker, so this check fails until a
        // date is chosen.
        if (TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iivTime).content)) {
            ToastUtils.showShort("请选择截止时间")
            return
        }
        // The city is required only while region limiting is on; with rb_no_city checked, the
        // hidden row is skipped.
        if (mIsLimitRegion && TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iiv_city).content)) {
            ToastUtils.showShort("请选择城市")
            return
        }
        // The same rule applies to the job type, controlled by mIsLimitJobType and the rgJob
        // group.
        if (mIsLimitJobType && TextUtils.isEmpty(requireView().findViewById<InfoInputView>(R.id.iiv_type).content)) {
            ToastUtils.showShort("请选择类型")
            return
        }
        // Reached only after every check passes, and it hands off to the presenter with no
        // arguments.
        mPresenter.getId()
    }

    override fun getPriceMarkSuccess(data: List<PriceGrPopup.PriceGrItemInfo>) {}

}
