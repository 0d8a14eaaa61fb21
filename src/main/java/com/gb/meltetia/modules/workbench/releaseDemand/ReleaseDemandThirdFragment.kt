/*
 * Runs the third step of releasing a demand: it fills a form from an activity-scoped view model
 * shared with the other steps, keeps the user's choices, and posts them through the presenter.
 * Config from the view model labels the shift and job-nature check buttons and supplies the dress
 * options. Saved base info then checks the matching buttons and fills the inputs. Check listeners
 * keep mStationList and mJobTypeList in step with the button tags, and submit joins them. Save and
 * submit both post the job; on success a non-draft goes on to submitDemand, and that success opens
 * the release success screen.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.widget.listPicker.ListPickerManagerV3
import com.qiniu.android.utils.StringUtils
import kotlinx.android.synthetic.main.release_demand_third_fragment.*

/**
 * 发布需求第三步
 */
class ReleaseDemandThirdFragment : BaseFragment<ReleaseDemandStepFourPresenter>(), ReleaseDemandStepFourContact.View {
    // Runs when postProjectJob returns. mIsDraft, set by the tapped button, picks final submission
    // or the draft tip. Final submission needs mProjectId to be non-null.
    override fun postProjectJobSuccess(msg: String) {
        if (!mIsDraft) {
            Presenter.submitDemand(mProjectId!!, null, null)
        } else {
            showTip("保存草稿成功")
        }
    }

    // Opens the success screen and finishes the host activity, which ends the release flow.
    override fun submitDemandSuccess() {
        ReleaseSuccessActivity.start(mContext)
        activity?.finish()
    }


    companion object {
        fun newInstance(): ReleaseDemandThirdFragment {
            return ReleaseDemandThirdFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.release_demand_third_fragment
    }

    override fun createPresenter(): ReleaseDemandStepFourPresenter {
        return ReleaseDemandStepFourPresenter(this)
    }

    // Set by tvSave or tvSubmit just before submit, and read again when the post response comes
    // back.
    private var mIsDraft = false //是否是 存为草稿

    private lateinit var mViewModel: ReleaseDemandViewModel
    // Stays null until a radio button in rgCheckup is checked, and is sent as is, so null means no
    // answer was given.
    private var mCheckup //是否体检
            : Boolean? = null
    private var mConfig: DemandConfig? = null
    private var mProjectId: String? = null

    // Holds the tags of the checked shift buttons without duplicates, in the order they were
    // checked.
    private val mStationList: MutableList<String> by lazy { arrayListOf<String>() }//班次
    private val mJobTypeList: MutableList<String> by lazy { arrayListOf<String>() }//工作性质

    private var mStation: String? = null//班次
    private var mJobType: String? = null//工作性质

    override fun initImmersionBar() {
        super.initImmersionBar()
        // keyboardEnable lets the layout adjust while the soft keyboard is open.
        mImmersionBar.keyboardEnable(true).init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        KeyboardUtils.hideSoftInput(mContext as Activity)
        setOnObserve()
        setOnListener()
    }

    private fun setOnObserve() {
        // Scoping to the activity shares the view model with the other steps, and stepLiveData
        // marks this step as current.
        mViewModel = ViewModelProviders.of(requireActivity()).get(ReleaseDemandViewModel::class.java)
        mViewModel.stepLiveData.value = "third"
        mViewModel.configLiveData.observe(this, androidx.lifecycle.Observer { config ->
            mConfig = config

            // Only the first two entries are shown, so each list needs at least two. The tags hold
            // the values the check listeners read.
            config.workShifts?.let {
                rb_shit.text = it[0].text
                rb_shit.tag = it[0].value
                rb_up.text = it[1].text
                rb_up.tag = it[1].value
            }


            config.workNatures?.let {
                rb_two.text = it[0].text
                rb_two.tag = it[0].value
                rb_all.text = it[1].text
                rb_all.tag = it[1].value
            }
        })

        //项目ID
        mViewModel.pidLiveData.observe(this, androidx.lifecycle.Observer { t ->
            mProjectId = t
        })

        mViewModel.baseInfoLiveData.observe(this, androidx.lifecycle.Observer {
            if (!TextUtils.isEmpty(it.workShifts)) {
                // The saved names only check the buttons, and the check listeners keep the list of
                // values. A button is checked only when its text equals one of the names.
                it.workShifts.split(",").forEach { name ->
                    if (name == rb_shit.text) rb_shit.isChecked = true
                    if (name == rb_up.text) rb_up.isChecked = true
                }
            }

            if (!TextUtils.isEmpty(it.workNature)) {
                it.workNature.split(",").forEach { name ->
                    if (name == rb_two.text) rb_two.isChecked = true
                    if (name == rb_all.text) rb_all.isChecked = true
                }
            }
            iivClothing.setText(it.dressRequire)
            // The dress option is matched by its text only once mConfig is set. Otherwise
            // mDressRequire stays as it was, and submit sends that value.
            mConfig?.let { config ->
                for (item in config.dressRequires) {
                    if (item.txt == it.dressRequire) mDressRequire = item
                }
            }
            iivTraining.setText(it.trainPeriod)
            iivTattoo.setText(it.tattoo)
            iivVision.setText(it.eyesight)
            iivColorBlindness.setText(it.colorBlindness)
            iivLanguage.setText(it.languages)
            // A null isPhysical leaves both radio buttons unchecked.
            if (it.isPhysical != null) {
                if (it.isPhysical) {
                    rb_yes.isChecked = true
                } else {
                    rb_no.isChecked = true
                }
            }
        })

    }

    private fun setOnListener() {
        // Both buttons share submit; only the draft flag differs.
        tvSave.setOnClickListener {
            mIsDraft = true
            submit()
        }
        tvSubmit.setOnClickListener {
            mIsDraft = false
            submit()
        }


        // Each check listener adds or removes its button's tag. The contains checks keep the list
        // free of duplicates. The tag must be the String set by the config observer.
        rb_shit.setOnCheckedChangeListener { _, isChecked ->
            val value = rb_shit.tag as String
            if (isChecked) {
                if (!mStationList.contains(value)) {
                    mStationList.add(value)
                }
            } else {
                if (mStationList.contains(value)) {
                    mStationList.remove(value)
                }
            }
        }

        rb_up.setOnCheckedChangeListener { buttonView, isChecked ->
            val value = buttonView.tag as String
            if (isChecked) {
                if (!mStationList.contains(value)) {
                    mStationList.add(value)
                }
            } else {
                if (mStationList.contains(value)) {
                    mStationList.remove(value)
                }
            }
        }

        rb_two.setOnCheckedChangeListener { buttonView, isChecked ->
            val value = buttonView.tag as String
            if (isChecked) {
                if (!mJobTypeList.contains(value)) {
                    mJobTypeList.add(value)
                }
            } else {
                if (mJobTypeList.contains(value)) {
                    mJobTypeList.remove(value)
                }
            }
        }

        rb_all.setOnCheckedChangeListener { buttonView, isChecked ->
            val value = buttonView.tag as String
            if (isChecked) {
                if (!mJobTypeList.contains(value)) {
                    mJobTypeList.add(value)
                }
            } else {
                if (mJobTypeList.contains(value)) {
                    mJobTypeList.remove(value)
                }
            }
        }



        //是否体检
        rgCheckup.setOnCheckedChangeListener { _, checkedId -> mCheckup = checkedId == com.gb.gongwuyuanqiyeduan.R.id.rb_yes }

        // Tapping the clothing field opens the dress picker.
        iivClothing.setOnForegroundForClickListener {
            showProjectTypePicker()
        }
    }


    private var mDressRequirePicker: ListPickerManagerV3<DressRequire>? = null
    private var mDressRequire: DressRequire? = null

    // Builds a new picker on every tap and does nothing until config has arrived. The picked item
    // is kept for submit, and its text is shown.
    private fun showProjectTypePicker() {
        mConfig?.let {
            mDressRequirePicker = ListPickerManagerV3(context!!)
            mDressRequirePicker?.show()
            mDressRequirePicker?.setPickData(it.dressRequires)
            mDressRequirePicker?.setOnItemSelectedListener { t, value ->
                t?.let { type ->
                    mDressRequire = type
                    iivClothing.setText(type.txt)
                }
            }
        }
    }

    private fun submit() {
        // Values are joined with commas, so ["1", "2"] gives "1,2". An empty list sets mStation
        // back to null.
        if (mStationList.size > 0) {
            mStation = StringUtils.join(mStationList.toTypedArray(), ",")
        } else {
            mStation = null
        }

        if (mJobTypeList.size > 0) {
            mJobType = StringUtils.join(mJobTypeList.toTypedArray(), ",")
        } else {
            mJobType = null
        }

        // mProjectId must already have come from pidLiveData. The dress is sent as its value, not
        // its text, and each empty selection list is sent as null.
        Presenter.postProjectJob(mIsDraft, mProjectId!!, mStation, mJobType, mDressRequire?.value, iivTraining.content, iivTattoo.content, iivVision.content, iivColorBlindness.content, iivLanguage.content, mCheckup)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Sets the shared step marker back to "second" when this fragment is destroyed.
        mViewModel.stepLiveData.value = "second"
    }
}
