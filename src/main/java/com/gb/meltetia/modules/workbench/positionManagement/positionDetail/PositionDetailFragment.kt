/*
 * Shows one job posting, picked by a job id passed in the fragment arguments, and offers
 * take-down, relist, delete or edit actions depending on the posting's status. init reads the id
 * and asks the presenter for details after a 200 ms timer. It also wires each action button to a
 * confirm dialog that sends a one-job request. Results come back through the View callbacks:
 * getJobDetailsSuccess renders through setData, and each action success shows a tip, tells the
 * optional listener and pops this fragment. A NotifyPostJobSuccessEvent on RxBus reloads the
 * details, and onDestroy undoes the bus registration, dialog and timer.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.FragmentUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.NotifyPostJobSuccessEvent
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionActivityV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ListConvertStringUtils
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.ContentTitleView
import com.gb.meltetia.widget.LeftRightTextView
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Serves as the View of PositionDetailContact; createPresenter hands this instance to
 * PositionDetailPresenter, and all network work goes through mPresenter.
 */
class PositionDetailFragment : BaseFragment<PositionDetailContact.Presenter>(),
    PositionDetailContact.View {

    /**
     * Each callback fires only after the matching presenter success and just before the fragment
     * pops itself, receiving the job id the presenter reported.
     */
    interface OnActionListener {
        fun onDismissalPositionSuccess(jobId: String)

        fun onShelfPositionSuccess(jobId: String)

        fun onDeletePositionSuccess(jobId: String)
    }

    /**
     * Set only by newInstance and not kept in the arguments Bundle, so a fragment the system
     * recreates with its no-argument constructor has no listener and the success callbacks reach
     * nobody.
     */
    private var onActionListener: OnActionListener? = null

    /**
     * Filled from the "jobId" argument in init, sent in every presenter request and copied onto
     * the loaded entity by setData.
     */
    private var mJobId: String? = ""
    /**
     * Holds the last entity passed to setData; the edit button reads its jobId.
     */
    private var mPositionEntity: PositionEntity? = null
    /**
     * Holds only the most recently built dialog, so onDestroy can dismiss that one and no earlier
     * ones.
     */
    private var mConfirmDialog: TipConfirmDialog? = null
    /**
     * The delayed first details request; disposing it in onDestroy stops the timer from calling
     * the presenter after the fragment is destroyed.
     */
    private var mSubscribe: Disposable? = null

    companion object {
        @JvmStatic
        fun newInstance(
            jobId: String, onActionListener: OnActionListener?
        ) = PositionDetailFragment().apply {
            this.onActionListener = onActionListener
            // The key "jobId" must match the key init reads back.
            this.arguments = Bundle().apply {
                putString("jobId", jobId)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.position_detail_activity
    }

    override fun createPresenter(): PositionDetailContact.Presenter {
        return PositionDetailPresenter(this)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Registration here is paired with the unregister call in onDestroy; without it the
        // @RxSubscribe reload method never receives events.
        RxBus.getDefault().register(this)
        mJobId = arguments?.getString("jobId")

        // The first load waits 200 ms on a timer, then calls getJobDetails from the subscriber
        // after RxSchedulers.compose() is applied; the result arrives in getJobDetailsSuccess.
        mSubscribe = Observable
            .timer(200, TimeUnit.MILLISECONDS)
            .compose(RxSchedulers.compose())
            .subscribe {
                mPresenter.getJobDetails(mJobId)
            }

        // Take-down button: confirming sends a PositionPostEntity wrapping a single Job built from
        // mJobId, and success comes back in dismissalPositionSuccess.
        requireView().findViewById<TextView>(R.id.tv_obtained)
            .setOnClickListener {
                mConfirmDialog = TipConfirmDialog(mContext)
                    .setTitle("温馨提示")
                    .setDialogMessage("您确定要下架该职位吗？")
                    .showCancelButton(true)
                    .setOnConfirmListener {
                        mPresenter.dismissalPosition(
                            PositionPostEntity(
                                arrayListOf(
                                    PositionPostEntity.Job(
                                        mJobId
                                    )
                                )
                            )
                        )
                    }
                    .build()
                mConfirmDialog!!.show()
            }

        // Relist button, built the same way as take-down; success comes back in
        // shelfPositionSuccess.
        requireView().findViewById<TextView>(R.id.tv_shelf).setOnClickListener {
            mConfirmDialog = TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("您确定要上架该职位吗？")
                .showCancelButton(true)
                .setOnConfirmListener {
                    mPresenter.shelfPosition(
                        PositionPostEntity(
                            arrayListOf(
                                PositionPostEntity.Job(
                                    mJobId
                                )
                            )
                        )
                    )
                }
                .build()
            mConfirmDialog!!.show()
        }

        // Delete button, built the same way; success comes back in deletePositionSuccess.
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            mConfirmDialog = TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("您确定要删除该职位吗？")
                .showCancelButton(true)
                .setOnConfirmListener {
                    mPresenter.deletePosition(
                        PositionPostEntity(
                            arrayListOf(
                                PositionPostEntity.Job(
                                    mJobId
                                )
                            )
                        )
                    )
                }
                .build()
            mConfirmDialog!!.show()
        }

        requireView().findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            // Uses the id on the loaded entity, which setData has overwritten with mJobId, so it
            // matches the id this fragment was opened with.
            ReleasePositionActivityV2.start(mContext, mPositionEntity?.jobId!!)
        }
    }

    override fun getJobDetailsSuccess(positionEntity: PositionEntity?) {
        setData(positionEntity)
    }

    override fun dismissalPositionSuccess(jobId: String?) {
        showTip("下架成功")
        // With a null listener the safe call skips the argument, so jobId!! is only evaluated when
        // a listener exists.
        onActionListener?.onDismissalPositionSuccess(jobId!!)
        // The tip and listener call run before the pop, which removes this fragment from
        // supportFragmentManager.
        FragmentUtils.pop(supportFragmentManager)
    }

    override fun shelfPositionSuccess(jobId: String?) {
        showTip("上架成功")
        onActionListener?.onShelfPositionSuccess(jobId!!)
        FragmentUtils.pop(supportFragmentManager)
    }

    override fun deletePositionSuccess(jobId: String?) {
        showTip("删除成功")
        onActionListener?.onDeletePositionSuccess(jobId!!)
        FragmentUtils.pop(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
        // Only the dialog last stored in mConfirmDialog is dismissed here.
        mConfirmDialog?.dismiss()
        mSubscribe?.dispose()
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandNotifyPostJobSuccessEvent(event: NotifyPostJobSuccessEvent) {
        mPresenter.getJobDetails(mJobId)
    }

    private fun setData(data: PositionEntity?) {
        mPositionEntity = data
        // Overwrites whatever jobId the server returned with the id this fragment was opened with;
        // the edit button depends on this.
        mPositionEntity?.jobId = mJobId
        // data must be non-null; the !! throws before any view is updated.
        requireView().findViewById<ContentTitleView>(R.id.ctv_basic_info).setRightText(data!!.statusDesc)
        // Status chooses the actions: "Y" shows take-down and edit, "N" hides the whole action
        // bar, "V" shows edit, delete and the rejection tip, "S" shows relist and edit. Any other
        // value leaves these views as the layout or the previous render set them.
        when (data.status) {
            "Y" -> {
                // 招聘中
                requireView().findViewById<View>(R.id.rl_tip).visibility = View.GONE
                requireView().findViewById<ContentTitleView>(R.id.ctv_basic_info)
                    .setRightTextColor(Color.parseColor("#4F93FE"))
                requireView().findViewById<View>(R.id.ll_action).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_obtained).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_edit).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_shelf).visibility = View.GONE
                requireView().findViewById<View>(R.id.tv_delete).visibility = View.GONE
            }
            "N" -> {
                requireView().findViewById<View>(R.id.rl_tip).visibility = View.GONE
                requireView().findViewById<ContentTitleView>(R.id.ctv_basic_info)
                    .setRightTextColor(Color.parseColor("#FF730F"))
                requireView().findViewById<View>(R.id.ll_action).visibility = View.GONE
                requireView().findViewById<View>(R.id.tv_edit).visibility = View.GONE
                requireView().findViewById<View>(R.id.tv_shelf).visibility = View.GONE
                requireView().findViewById<View>(R.id.tv_obtained).visibility = View.GONE
                requireView().findViewById<View>(R.id.tv_delete).visibility = View.GONE
            }
            "V" -> {
                // 审核未通过
                requireView().findViewById<ContentTitleView>(R.id.ctv_basic_info)
                    .setRightTextColor(Color.parseColor("#666666"))
                // Only this branch shows rl_tip and fills tv_reason; the other branches hide
                // rl_tip, so a stale reason is never visible after a status change.
                requireView().findViewById<View>(R.id.ll_action).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_edit).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.rl_tip).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_delete).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_obtained).visibility = View.GONE
                requireView().findViewById<View>(R.id.tv_shelf).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_reason).text = data.rejectReason
            }
            "S" -> {
                // 已下架
                requireView().findViewById<View>(R.id.rl_tip).visibility = View.GONE
                requireView().findViewById<ContentTitleView>(R.id.ctv_basic_info)
                    .setRightTextColor(Color.parseColor("#FFB628"))
                requireView().findViewById<View>(R.id.ll_action).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_shelf).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_edit).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_delete).visibility = View.GONE
                requireView().findViewById<View>(R.id.tv_obtained).visibility = View.GONE
            }
        }
        requireView().findViewById<LeftRightTextView>(R.id.lrtv_name).setContent(data.jobTitle)
        requireView().findViewById<LeftRightTextView>(R.id.lrtv_position_type)
            .setContent(data.jobTypeDesc)
        requireView().findViewById<LeftRightTextView>(R.id.lrtv_work_property)
            .setContent(data.jobNatureDesc)
        // Vacancy gets a count suffix, e.g. vacancy 5 renders as "5人".
        requireView().findViewById<LeftRightTextView>(R.id.lrtv_number_of_recruits)
            .setContent("${data.vacancy}人")
        // Province, city, district and address are joined with no separators; a null part prints
        // as the text "null" under Kotlin string templates.
        requireView().findViewById<LeftRightTextView>(R.id.lrtv_work_address)
            .setContent("${data.provinceName}${data.cityName}${data.districtName}${data.address}")
        requireView().findViewById<LeftRightTextView>(R.id.lrtv_ent_time).setContent(data.endTime)
        requireView().findViewById<LeftRightTextView>(R.id.lrtv_position_description)
            .setContent(data.description)
        requireView().findViewById<LeftRightTextView>(R.id.lrtv_salary_calculation)
            .setContent(data.salaryTypeDesc)
        // Each bound is turned into a string with toString, formatted by PriceUtils.formatPrice
        // and suffixed with 元, then the two are joined with "~".
        requireView().findViewById<LeftRightTextView>(R.id.lrtv_salary_range)
            .setContent("${PriceUtils.formatPrice(data.salaryFrom.toString())}元~${
                PriceUtils.formatPrice(
                    data.salaryTo.toString()
                )
            }元")
        // The benefits row shows only when the list is non-null and non-empty, joined by
        // list2Comma; otherwise it is hidden so an earlier render's value does not linger.
        if (data.benefits != null && data.benefits.size > 0) {
            requireView().findViewById<LeftRightTextView>(R.id.lrtv_welfare_treatment).visibility =
                View.VISIBLE
            requireView().findViewById<LeftRightTextView>(R.id.lrtv_welfare_treatment)
                .setContent(ListConvertStringUtils.list2Comma(data.benefits))
        } else {
            requireView().findViewById<LeftRightTextView>(R.id.lrtv_welfare_treatment).visibility =
                View.GONE
        }
        // The comparison with true treats a null flag the same as false, hiding the whole
        // commission block.
        if (data.isHasCommission == true) {
            requireView().findViewById<LeftRightTextView>(R.id.lrtv_commission_calculation)
                .setContent(data.commissionTypeDesc)
            requireView().findViewById<LeftRightTextView>(R.id.lrtv_commission_amount)
                .setContent("${PriceUtils.formatPrice(data.commission.toString())}元")
            requireView().findViewById<LeftRightTextView>(R.id.lrtv_commission_settlement)
                .setContent(data.commissionSettleType)
            requireView().findViewById<View>(R.id.ll_commission_root).visibility = View.VISIBLE
            // The months row shows only when the settle type equals "月结" exactly, e.g.
            // commissionMonth 3 renders as "3个月"; any other value hides it.
            if (data.commissionSettleType == "月结") {
                requireView().findViewById<LeftRightTextView>(R.id.lrtv_number_of_months_paid).visibility =
                    View.VISIBLE
                requireView().findViewById<LeftRightTextView>(R.id.lrtv_number_of_months_paid)
                    .setContent("${data.commissionMonth}个月")
            } else {
                requireView().findViewById<LeftRightTextView>(R.id.lrtv_number_of_months_paid).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<View>(R.id.ll_commission_root).visibility = View.GONE
        }
        // As with commission, a null flag hides the block. The award amount goes through
        // formatPriceInteger and, unlike the other amounts, gets no 元 suffix.
        if (data.isHasEntryAward == true) {
            requireView().findViewById<View>(R.id.ll_other_root).visibility = View.VISIBLE
            requireView().findViewById<LeftRightTextView>(R.id.lrtv_entry_reward)
                .setContent(PriceUtils.formatPriceInteger(data.entryAward.toString()))
            requireView().findViewById<LeftRightTextView>(R.id.lrtv_need_to_be_full)
                .setContent("${data.entryAwardMonth}个月")
        } else {
            requireView().findViewById<View>(R.id.ll_other_root).visibility = View.GONE
        }
    }
}
