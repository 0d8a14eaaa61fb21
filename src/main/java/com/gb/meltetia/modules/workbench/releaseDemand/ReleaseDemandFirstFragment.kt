/*
 * Next page of the release flow, collecting the age range, nation and education for the project
 * the activity created. It reads the config, the project id and any saved details from the
 * activity-scoped view model, and it marks step one done when it starts. Next checks the age range
 * before submitting and Save submits as is; a non-draft success hands the following fragment to
 * the activity through nextLiveData. Destroying the fragment sets the step back to "default".
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.widget.listPicker.ListPickerManagerV3
import com.meltetia.commomodle.view.InfoInputView

//第一步：年龄、民族、学历
class ReleaseDemandFirstFragment : BaseFragment<ReleaseDemandStepSecondPresenter>(),
    ReleaseDemandStepSecondContact.View {

    companion object {
        fun newInstance(): ReleaseDemandFirstFragment = ReleaseDemandFirstFragment()
    }

    private lateinit var mViewModel: ReleaseDemandViewModel
    /**
     * Set by Next or Save before submitting, and read in postProjectEmployeeSuccess.
     */
    private var mIsDraft = false
    /**
     * Arrives through pidLiveData; submit requires it to be set.
     */
    private var mProjectId: String? = null
    private var mConfig: DemandConfig? = null
    private var mEducation: Education? = null
    private var mEducationPicker: ListPickerManagerV3<Education>? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.keyboardEnable(true).init()
    }

    override fun getLayoutId(): Int = R.layout.release_demand_first_fragment

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        KeyboardUtils.hideSoftInput(mContext as Activity)
        setOnObserve()
        setOnListener()
    }

    override fun createPresenter(): ReleaseDemandStepSecondPresenter =
        ReleaseDemandStepSecondPresenter(this)

    private fun setOnObserve() {
        // Scoped to the activity so that it shares data with ReleaseDemandActivity.
        mViewModel = ViewModelProvider(requireActivity()).get(ReleaseDemandViewModel::class.java)
        // Config and details may arrive in either order; this branch resolves education when the
        // details came first and nothing has been chosen yet.
        mViewModel.configLiveData.observe(this) {
            mConfig = it
            val baseEducation = mViewModel.baseInfoLiveData.value?.education
            if (mEducation == null && baseEducation != null) {
                mConfig?.educations?.forEach { education ->
                    if (education.txt == baseEducation) {
                        mEducation = education
                    }
                }
            }
        }
        mViewModel.pidLiveData.observe(this) {
            mProjectId = it
        }
        // Marks step one done in the activity's header; onDestroy resets it.
        mViewModel.stepLiveData.value = "first"
        mViewModel.baseInfoLiveData.observe(this) {
            // An age of 0 is shown as an empty field.
            requireView().findViewById<EditText>(R.id.etFrom)
                .setText(if (it.ageFrom == 0) null else it.ageFrom.toString())
            requireView().findViewById<EditText>(R.id.etTo)
                .setText(if (it.ageTo == 0) null else it.ageTo.toString())
            requireView().findViewById<InfoInputView>(R.id.iivNation).setText(it.nation)
            requireView().findViewById<InfoInputView>(R.id.iivEducation).setText(it.education)
            // Education is matched by display text; if config arrives later, its observer
            // resolves mEducation instead.
            mConfig?.educations?.forEach { education ->
                if (education.txt == it.education) {
                    mEducation = education
                }
            }
        }
    }

    private fun setOnListener() {
        // When focus leaves, an empty value or one below 16 becomes "16", so "12" becomes "16";
        // text that is not an Int counts as Int.MAX_VALUE and is kept.
        requireView().findViewById<EditText>(R.id.etFrom).setOnFocusChangeListener { _, b ->
            if (!b) {
                if (requireView().findViewById<EditText>(R.id.etFrom).text.isEmpty() || requireView().findViewById<EditText>(
                        R.id.etFrom
                    ).text.toString().toIntOrNull() ?: Int.MAX_VALUE < 16
                ) {
                    requireView().findViewById<EditText>(R.id.etFrom).setText("16")
                }
            }
        }
        // When focus leaves, an empty value or one above 70 becomes "70", so "80" becomes "70";
        // text that is not an Int counts as Int.MAX_VALUE and also becomes "70".
        requireView().findViewById<EditText>(R.id.etTo).setOnFocusChangeListener { _, b ->
            if (!b) {
                if (requireView().findViewById<EditText>(R.id.etTo).text.isEmpty() || requireView().findViewById<EditText>(
                        R.id.etTo
                    ).text.toString().toIntOrNull() ?: Int.MAX_VALUE > 70
                ) {
                    requireView().findViewById<EditText>(R.id.etTo).setText("70")
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tvFirstNext).setOnClickListener {
            mIsDraft = false
            // Both ages must be present and satisfy 16 <= from <= to <= 70; for example, 20 and 18
            // fail, while 18 and 60 pass. Text that is not an Int counts as Int.MAX_VALUE and so
            // fails the upper bound.
            if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etFrom).text) && !TextUtils.isEmpty(
                    requireView().findViewById<EditText>(R.id.etTo).text
                )
            ) {
                if ((requireView().findViewById<EditText>(R.id.etFrom).text.toString().toIntOrNull() ?: Int.MAX_VALUE) >= 16
                    && (requireView().findViewById<EditText>(R.id.etTo).text.toString().toIntOrNull() ?: Int.MAX_VALUE) <= 70
                    && (requireView().findViewById<EditText>(R.id.etFrom).text.toString().toIntOrNull() ?: Int.MAX_VALUE)
                    <= (requireView().findViewById<EditText>(R.id.etTo).text.toString().toIntOrNull() ?: Int.MAX_VALUE)
                ) {
                    submit()
                } else {
                    showTip("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5e74\u9f84\uff08\u5927\u4e8e\u7b49\u4e8e16\u4e14\u5c0f\u4e8e\u7b49\u4e8e70\uff09")
                }
            } else {
                showTip("\u8bf7\u8f93\u5165\u5e74\u9f84")
            }
        }
        // Save skips the age checks.
        requireView().findViewById<TextView>(R.id.tvSave).setOnClickListener {
            mIsDraft = true
            submit()
        }
        requireView().findViewById<InfoInputView>(R.id.iivEducation).setOnForegroundForClickListener {
            showEducationPicker()
        }
    }

    /**
     * Empty fields and ages that are not an Int are sent as null, and education is sent as its
     * value; mProjectId must have arrived from the view model, or the !! throws.
     */
    private fun submit() {
        mPresenter.postProjectEmployee(
            mIsDraft, mProjectId!!,
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etFrom).text)) null else requireView().findViewById<EditText>(
                R.id.etFrom
            ).text.toString().toIntOrNull(),
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etTo).text)) null else requireView().findViewById<EditText>(
                R.id.etTo
            ).text.toString().toIntOrNull(),
            if (requireView().findViewById<InfoInputView>(R.id.iivNation).content.isEmpty()) null else requireView().findViewById<InfoInputView>(
                R.id.iivNation
            ).content,
            if (mEducation != null) mEducation!!.value!! else null
        )
    }

    private fun showEducationPicker() {
        mConfig?.let {
            // Builds a new picker on each click; nothing is shown until the config has loaded.
            mEducationPicker = ListPickerManagerV3<Education>(context!!).apply {
                show()
                setPickData(it.educations)
                setOnItemSelectedListener { data, _ ->
                    data?.run {
                        mEducation = this
                        requireView().findViewById<InfoInputView>(R.id.iivEducation).setText(txt)
                    }
                }
            }
        }
    }

    /**
     * Only Next moves on to the following step.
     */
    override fun postProjectEmployeeSuccess(msg: String) {
        if (!mIsDraft) {
            mViewModel.nextLiveData.value = ReleaseDemandSecondFragment.newInstance()
        } else {
            showTip("\u4fdd\u5b58\u8349\u7a3f\u6210\u529f")
        }
    }

    /**
     * Resets the activity's header to "default", which its observer shows as step one unfinished.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.stepLiveData.value = "default"
        mEducationPicker?.destroy()
    }
}
