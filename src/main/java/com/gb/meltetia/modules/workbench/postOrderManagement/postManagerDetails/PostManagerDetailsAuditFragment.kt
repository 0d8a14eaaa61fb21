/*
 * Collects an audit verdict for an order. A radio group switches between pass and fail, and the
 * next-step button publishes that verdict into the activity-scoped OrderDetailsViewModel, where
 * other observers of the same activity can read it. The status field is the only state shared by
 * the radio listener and the button listener. No presenter is created.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.widget.CommonShapeButton

class PostManagerDetailsAuditFragment : BaseFragment<BasePresenter>() {

    companion object {
        @JvmStatic
        fun newInstance(): PostManagerDetailsAuditFragment {
            return PostManagerDetailsAuditFragment()
        }
    }
    /**
     * Starts as "fail", so pressing next before choosing anything sends a fail result with
     * whatever reason text is present.
     */
    private var mStatus="fail"
    /**
     * Scoped to the host activity, so fragments of that activity share this instance.
     */
    private val mViewModel: OrderDetailsViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(OrderDetailsViewModel::class.java)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        // Any checked id other than rb_yes counts as fail and shows the reason input.
        requireView().findViewById<RadioGroup>(R.id.rgCheckup).setOnCheckedChangeListener { group, checkedId ->
            if(checkedId==com.gb.gongwuyuanqiyeduan.R.id.rb_yes){
                mStatus="success"
                requireView().findViewById<LinearLayout>(R.id.llInput).visibility=View.GONE
            }else{
                mStatus="fail"
                requireView().findViewById<LinearLayout>(R.id.llInput).visibility=View.VISIBLE
            }
        }
        requireView().findViewById<CommonShapeButton>(R.id.csbNextStep).setOnClickListener {
            if(mStatus=="success"){
                mViewModel.auditLiveData.value= mapOf("status" to mStatus)
            }else{
                // The reason is sent as typed and may be empty.
                mViewModel.auditLiveData.value= mapOf("status" to mStatus,"reason" to requireView().findViewById<EditText>(R.id.etRemark).text.toString())
            }

        }

        requireView().findViewById<EditText>(R.id.etRemark).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length out of 500. For example, 12 characters gives "12/500",
                // and a null sequence counts as 0.
                requireView().findViewById<TextView>(R.id.tvNum).setText("${s?.length?:0}/500")
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.post_manager_details_aduit_fragment
    }

    override fun createPresenter(): BasePresenter? {
        return null
    }
    override fun initImmersionBar() {
    }
}
