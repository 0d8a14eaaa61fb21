/*
 * Fragment with no presenter that inflates R.layout.employer_info_fragment. newInstance gives it
 * an empty arguments bundle, and the details activity shows it under the key
 * EducationTrainVpFragment.
 */
package com.gb.meltetia.modules.workbench.staffmanagement.details

import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter

/**
 * 用工信息
 */
class EmploymentInfoFragment : BaseFragment<BasePresenter>() {
    override fun getLayoutId(): Int = R.layout.employer_info_fragment


    override fun createPresenter(): Nothing? = null

    companion object {
        @JvmStatic
        fun newInstance() = EmploymentInfoFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
