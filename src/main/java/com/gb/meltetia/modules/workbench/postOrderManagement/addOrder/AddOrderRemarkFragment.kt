/*
 * Shows the remark editor for the order whose id arrives in the fragment arguments, keeps a
 * character counter, and fills the text from the activity's shared view model. Publishing and
 * saving a draft both send the remark first. The mIsDraft flag is set before each submit, and
 * submitRemarkSuccess reads it to decide whether to submit the order or just close the page.
 * Publishing also needs a non-empty remark and a confirmed dialog.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import kotlinx.android.synthetic.main.add_order_remark_fragment.*

class AddOrderRemarkFragment : BaseFragment<AddOrderRemarkContact.Presenter>(),
    AddOrderRemarkContact.View {
    private lateinit var mId: String


    override fun getLayoutId(): Int {
        return R.layout.add_order_remark_fragment
    }
    private var mIsDraft = false
    // Scoped to the host activity, so it shares the order info with other fragments of that
    // activity.
    private val mAddOrderViewModel: AddOrderViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(AddOrderViewModel::class.java)
    }
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        arguments?.apply {
            // A missing id throws here; newInstance always stores it under this key.
            mId = getString("id")!!
        }
        etRemark.addTextChangedListener(mRemarkTw)

        csbNextStep.setOnClickListener {
            if (TextUtils.isEmpty(etRemark.text)) {
                showTip("备注不能为空")
                return@setOnClickListener
            }
            TipConfirmDialog(mContext)
                .setTitle("确认提示")
                .setDialogMessage("您确认要发布该订单吗？")
                .setOnConfirmListener { mIsDraft = false; submit() }
                .showCancelButton(true).build().apply { showDialog() }
        }

        // Saving as draft only stores the remark and closes the page
        titleBar.setOnRightClickListener { mIsDraft = true
        submit()}

        // Each emission replaces the typed text with the stored remark, and the watcher then
        // refreshes the counter.
        mAddOrderViewModel.postOrderInfoLiveData.observe(this, Observer {
            etRemark.setText(it.remark)
        })
    }

    private fun submit() {
        mPresenter.submitRemark(mId, etRemark.text?.toString())
    }

    override fun createPresenter(): AddOrderRemarkPresenter {
        return AddOrderRemarkPresenter(this, mContext)
    }

    override fun submitOrderSuccess() {
        AddOrderReleaseSuccessActivity.start(mContext)
        finish()
    }

    override fun submitRemarkSuccess() {
        // A draft stops after the remark is saved; publishing submits the order only after the
        // remark request succeeds.
        if (!mIsDraft) mPresenter.submitOrder(mId)
        else finish()
    }

    private val mRemarkTw = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Shows length over 1000, for example 12 typed characters give 12/1000.
            if (TextUtils.isEmpty(s)) tvNum.text = "0/1000"
            else tvNum.text = "${s?.length}/1000"
        }


    }

    companion object {
        @JvmStatic
        fun newInstance(id: String): AddOrderRemarkFragment {
            val fragment = AddOrderRemarkFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
