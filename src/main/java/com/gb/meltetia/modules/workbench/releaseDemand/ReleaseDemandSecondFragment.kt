/*
 * Second page of the demand-release form: it collects meals, accommodation and car allowance and
 * submits them through ReleaseDemandStepThirdPresenter, either as a draft or before moving on. It
 * shares an activity-scoped ReleaseDemandViewModel with the other pages. Through it, the page
 * marks the current step, takes the project id from pidLiveData and prefills its fields from
 * baseInfoLiveData. The tapped button sets mIsDraft, and postProjectMealsSuccess reads it again to
 * choose between advancing and showing a tip.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import kotlinx.android.synthetic.main.release_demand_second_fragment.*

class ReleaseDemandSecondFragment : BaseFragment<ReleaseDemandStepThirdPresenter>(), ReleaseDemandStepThirdContact.View {

    companion object {

        fun newInstance(): ReleaseDemandSecondFragment {
            return ReleaseDemandSecondFragment()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .keyboardEnable(true)
            .init()
    }

    override fun createPresenter(): ReleaseDemandStepThirdPresenter {
        return ReleaseDemandStepThirdPresenter(this)
    }

    private lateinit var mViewModel: ReleaseDemandViewModel
    // Only the pidLiveData observer sets this; submit uses !!, so submitting before an id arrives
    // throws.
    private var mProjectId: String? = null
    private var mIsDraft: Boolean = false

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        KeyboardUtils.hideSoftInput(mContext as Activity)

        setOnObserve()

        tvSecondNext.setOnClickListener {
            mIsDraft = false

            // Only the next-step button requires the car allowance; the draft button submits even
            // when it is empty.
            if (TextUtils.isEmpty(etCar.text)) {
                ToastUtils.showShort("请输入车补")
            } else {
                submit()
            }
        }

        tvSave.setOnClickListener {
            mIsDraft = true
            submit()
        }
    }

    private fun submit() {
        // Empty food or accommodation text becomes null, while the car text is sent as is,
        // possibly empty for a draft.
        mPresenter.postProjectMeals(
            mIsDraft,
            mProjectId!!,
            if (TextUtils.isEmpty(etFood.text)) null else etFood.text.toString(),
            if (TextUtils.isEmpty(etAccommodation.text)) null else etAccommodation.text.toString(),
            etCar.text.toString()
        )
    }

    private fun setOnObserve() {
        mViewModel = ViewModelProviders.of(requireActivity()).get(ReleaseDemandViewModel::class.java)

        mViewModel.stepLiveData.value = "second"

        val pidLiveData = mViewModel.pidLiveData
        pidLiveData.observe(this, Observer { tp ->
            mProjectId = tp
        })

        mViewModel.baseInfoLiveData.observe(this, Observer { bean ->
            etFood.setText(bean.meals)
            etAccommodation.setText(bean.accommodation)
            etCar.setText(bean.carAllowance)
        })
    }

    override fun postProjectMealsSuccess(msg: String) {
        if (!mIsDraft) {
            mViewModel.nextLiveData.value = ReleaseDemandThirdFragment.newInstance()
        } else {
            showTip("保存草稿成功")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the shared step marker back to "first", undoing the value set in setOnObserve.
        mViewModel.stepLiveData.value = "first"
    }

    override fun getLayoutId(): Int {
        return R.layout.release_demand_second_fragment
    }
}
