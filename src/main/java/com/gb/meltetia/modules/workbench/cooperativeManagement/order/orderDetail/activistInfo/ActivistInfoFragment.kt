/*
 * Displays the reason and remark of an order's activist record. The order id arrives through the
 * fragment arguments from newInstance, and init passes it to the presenter, which later calls back
 * getActivistInfoSuccess with the loaded data.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.activistInfo

import android.os.Bundle
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import kotlinx.android.synthetic.main.activist_info_fragment.*

class ActivistInfoFragment : BaseFragment<ActivistInfoContact.Presenter>(), ActivistInfoContact.View {

    override fun getLayoutId(): Int = R.layout.activist_info_fragment

    override fun createPresenter(): ActivistInfoContact.Presenter = ActivistInfoPresenter(this)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Both the arguments and the id are force-unwrapped, so this fragment must be created
        // through newInstance or an equivalent bundle holding "orderId".
        arguments!!.getString("orderId")!!.let {
            presenter.getActivistInfo(it)
        }
    }

    override fun getActivistInfoSuccess(data: ActivistInfo?) {
        // A null result leaves both fields set from null values rather than skipping the update.
        iiv_reason.setText(data?.reason)
        tv_reason_detail.setText(data?.remark)
    }

    companion object {
        fun newInstance(orderId: String): ActivistInfoFragment {
            return ActivistInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                }
            }
        }
    }
}
