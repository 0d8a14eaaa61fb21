/*
 * Loads one resignation record through the presenter and shows its fields, styling the screen by
 * the record's status code. Only status 0 shows the agree/reject row. Agree asks for confirmation
 * and then calls the presenter's checkResignation. Reject opens a bottom-sheet fragment. Both
 * paths end by reloading the details and notifying the optional OnHandRefreshListener with the
 * record id. The id and shopId read from the arguments are reused for every later presenter call.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.detail

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.workbench.interviewManagement.Resignation
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import kotlinx.android.synthetic.main.fragment_resignation_detail.*

class ResignationDetailFragment : BaseFragment<ResignationDetailContact.Presenter>(), ResignationDetailContact.View {

    private var mConfirmDialog: AlertDialog? = null
    // Set only through setOnHandRefreshListener; it is held in a field, not in the arguments
    // bundle.
    private var mOnHandRefreshListener: OnHandRefreshListener? = null

    private var mId = ""
    private var mShopId = ""

    companion object {
        /**
         * A null listener is simply not registered, so later refreshes notify no one.
         */
        fun newInstance(id: String, shopId: String, onHandRefreshListener: OnHandRefreshListener?): ResignationDetailFragment {
            val arguments = Bundle()
            arguments.putString("id", id)
            arguments.putString("shopId", shopId)
            val detailFragment = ResignationDetailFragment()
            onHandRefreshListener?.also {
                detailFragment.setOnHandRefreshListener(it)
            }
            detailFragment.arguments = arguments
            return detailFragment
        }
    }

    override fun createPresenter(): ResignationDetailContact.Presenter {
        return ResignationDetailPresenter(this)
    }

    override fun getLayoutId() = R.layout.fragment_resignation_detail

    override fun init(view: View, bundle: Bundle?) {
        super.init(view, bundle)
        // The arguments are always set by newInstance; a missing key falls back to an empty
        // string.
        mShopId = arguments!!.getString("shopId", "")
        mId = arguments!!.getString("id", "")
        presenter.getDetails(mId, mShopId)
    }

    // Presenter callback after getDetails; it runs again after each agree or reject, so every
    // branch sets visibility explicitly.
    override fun getDetailsSuccess(resignation: Resignation) {
        hcv_status.setContent(resignation.statusDesc)
        hcv_user.setContent(resignation.userName)
        hcv_department.setContent(resignation.department)
        hcv_job.setContent(resignation.jobclerk)
        hcv_create_time.setContent(resignation.createDate)
        hcv_leave_time.setContent(resignation.leaveDate)
        hcv_reason.setContent(resignation.leaveReason)
        hcv_privilege.setContent(resignation.privilegeDesc)
        // Status values other than 0, 1 and 2 match no branch, so colours and visibility stay as
        // they were.
        when (resignation.status) {
            // Only this state wires the click listeners and shows the action row.
            0 -> {
                hcv_status.setContentColor(mContext.resources.getColor(R.color.colorPrimary))
                ll_action.visibility = View.VISIBLE
                setAgreeListener()
                setRejectListener()
                hcv_review_time.visibility = View.GONE
                hcv_denial_reason.visibility = View.GONE
            }
            // No review fields are shown for this state.
            1 -> {
                hcv_status.setContentColor(mContext.resources.getColor(R.color.global_text_blue))
                hcv_review_time.visibility = View.GONE
                hcv_denial_reason.visibility = View.GONE
                ll_action.visibility = View.GONE
            }
            // Only this state fills and shows the review time and the remark.
            2 -> {
                hcv_status.setContentColor(mContext.resources.getColor(R.color.global_text_red))
                hcv_review_time.setContent(resignation.auditDate)
                hcv_review_time.visibility = View.VISIBLE
                hcv_denial_reason.visibility = View.VISIBLE
                hcv_denial_reason.setContent(resignation.auditRemark)
                ll_action.visibility = View.GONE
            }
        }
    }

    private fun setAgreeListener() {
        tv_agree.setOnClickListener {
            showConfirmDialog()
        }
    }

    private fun setRejectListener() {
        tv_reject.setOnClickListener {
            // The fragment is added over android.R.id.content; its callback refreshes this screen
            // and notifies the listener, the same as checkResignationSuccess does.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                    RejectResignationFragment.newInstance(mId, mShopId) {
                        presenter.getDetails(mId, mShopId)
                        mOnHandRefreshListener?.onRefresh(mId)
                    }, android.R.id.content)
        }
    }

    // The dialog is kept in a field so onDestroyView can dismiss it if it is still showing.
    private fun showConfirmDialog() {
        mConfirmDialog = AlertDialog.Builder(mContext).apply {
            setTitle("温馨提示")
            setMessage("您确定同意离职吗?")
            setNegativeButton("取消", null)
            // Cancel passes a null listener, so it only closes the dialog; OK sends "agree" with
            // no remark.
            setPositiveButton("确定") { _, _ ->
                presenter.checkResignation(mId, mShopId, "agree", null)
            }
        }.show()
    }

    // Reloading redraws the status, and ll_action is hidden unless the status is still 0.
    override fun checkResignationSuccess() {
        presenter.getDetails(mId, mShopId)
        mOnHandRefreshListener?.onRefresh(mId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This avoids leaving a dialog attached to a view that has been destroyed.
        mConfirmDialog?.dismiss()
    }

    // Receives the id of the record whose state changed, after an agree or a reject.
    interface OnHandRefreshListener {
        fun onRefresh(id: String)
    }

    fun setOnHandRefreshListener(onHandRefreshListener: OnHandRefreshListener) {
        mOnHandRefreshListener = onHandRefreshListener
    }

}
