/*
 * Bottom popup that collects interview-notice details (time, address, contact, phone and, when a
 * job list is given, the chosen jobs) and passes them to a callback. With a null job list it runs
 * in single mode: the job chooser is hidden and the title depends on selectNum. Otherwise a
 * selectable job list is shown. The date picker writes the time into a shared ConditionPopupInfo,
 * and the save button fills in the remaining fields, checks them in a fixed order and only then
 * invokes the callback. The popup observes its host activity's lifecycle so that destroying the
 * activity dismisses it.
 */
package com.gb.meltetia.widget.pop.jobapply

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetail
import com.gb.meltetia.util.DateAndTimePickerView
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView

/**
 * jobApplyList decides the mode and selectNum only affects the title in single mode; callbacks
 * receives the same ConditionPopupInfo instance on every successful save.
 */
open class JobApplyPop(
    context: Context,
    private val selectNum: Int,
    private val jobApplyList: MutableList<JobApplyDetail.JobDetails>?,
    private val callbacks: (ConditionPopupInfo) -> Unit
) : BottomPopupView(context), LifecycleObserver {

    /**
     * Mutable holder filled in across the picker and the save click; job stays null in single mode
     * because only the multi-job branch writes it.
     */
    class ConditionPopupInfo {
        var interviewTime: String? = null//面试时间
        var interviewAddress: String? = null//面试地址
        var job: List<JobApplyDetail.JobDetails>? = null//职位名称
        var interviewContact: String? = null//面试联系人
        var interviewPhone: String? = null//面试联系方式
    }

    /**
     * One instance per popup, so a time picked earlier survives later save attempts and each
     * successful save hands over the same object.
     */
    private val mConditionPopupInfo by lazy { ConditionPopupInfo() }

    /**
     * Set in onCreate, true when no job list was given; save reads it to decide whether a job must
     * be chosen.
     */
    private var mIsSingle = true

    /**
     * Built on first use, which only happens in the multi-job branch; a tap flips the item's
     * isCheck and redraws the whole list so convert repaints the check marks.
     */
    private val mJobAdapter by lazy {
        JobAdapter(jobApplyList ?: ArrayList()).apply {
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let {
                    it.isCheck = !it.isCheck
                    notifyDataSetChanged()
                }
            }
        }
    }


    override fun getImplLayoutId() = R.layout.job_apply_pop

    /**
     * Registers only when the host is an activity, so the ON_DESTROY-annotated dismiss runs when
     * that activity is destroyed; other contexts get no such link.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        // Contact and phone start with the logged-in user's name and mobile from UserInfoManager,
        // and the user can overwrite them before saving.
        findViewById<EditText>(R.id.etContact).setText(UserInfoManager.getUserInfo().realName)
        findViewById<EditText>(R.id.etPhone).setText(UserInfoManager.getLoginMobile())

        // Without a job list the popup works on a single (or batch) record and hides the job chooser
        jobApplyList.let {
            // The last expression of each branch becomes mIsSingle: true for a null list, false
            // otherwise.
            mIsSingle = if (it == null) {
                findViewById<ConstraintLayout>(R.id.clChooseJob).visibility = View.GONE
                // With selectNum 0 the title is plain; with selectNum 4 it is the batch sentence
                // with 4 in bold orange.
                if (selectNum == 0) {
                    findViewById<TextView>(R.id.tvTitle).text = "通知面试"
                } else {
                    findViewById<TextView>(R.id.tvTitle).text = SpanUtils()
                        .append("将为")
                        .append(selectNum.toString())
                        .setForegroundColor(Color.parseColor("#FFFF730F"))
                        .setBold()
                        .append("条记录批量通知面试")
                        .create()
                }
                true
            } else {
                // The list shows at most three rows: five jobs give a height of dp_22 + 3 × dp_45
                // and the rest scroll, while two jobs give exactly 2 × dp_45.
                if (it.size > 3) {
                    val offsetHeight =
                        context.resources.getDimensionPixelOffset(R.dimen.dp_22)
                    findViewById<RecyclerView>(R.id.rvJobList).layoutParams.height = offsetHeight
                        .plus(context.resources.getDimensionPixelOffset(R.dimen.dp_45) * 3)
                    findViewById<RecyclerView>(R.id.rvJobList).layoutParams.width =
                        ScreenUtils.getScreenWidth()
                } else {
                    findViewById<RecyclerView>(R.id.rvJobList).layoutParams.height =
                        context.resources.getDimensionPixelOffset(R.dimen.dp_45) * it.size
                    findViewById<RecyclerView>(R.id.rvJobList).layoutParams.width =
                        ScreenUtils.getScreenWidth()
                }

                findViewById<ConstraintLayout>(R.id.clChooseJob).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvJobList).adapter = mJobAdapter
                findViewById<TextView>(R.id.tvTitle).text = "通知面试"
                false
            }
        }

        findViewById<TextView>(R.id.tvFxStartDate).setOnClickListener {
            showChooseTime()
        }
        // Reads the three text fields on every click, then checks job selection (multi mode only),
        // time, address, phone and contact in that order. The first missing value shows a toast
        // and ends the click, and the callback runs only when all are present. The handler does
        // not dismiss the popup.
        findViewById<CommonShapeButton>(R.id.csbSave).setOnClickListener {
            mConditionPopupInfo.interviewAddress =
                findViewById<EditText>(R.id.etAddress).text.toString()
            mConditionPopupInfo.interviewContact =
                findViewById<EditText>(R.id.etContact).text.toString()
            mConditionPopupInfo.interviewPhone =
                findViewById<EditText>(R.id.etPhone).text.toString()

            if (!mIsSingle) {
                // Collects the items whose isCheck was toggled on through the adapter; an empty
                // result blocks saving.
                mConditionPopupInfo.job = mJobAdapter.data.filter { it.isCheck }

                mConditionPopupInfo.job?.let {
                    if (it.isEmpty()) {
                        ToastUtils.showCenterToast(context, "请选择报名职位")
                        return@setOnClickListener
                    }
                } ?: run {
                    ToastUtils.showCenterToast(context, "请选择报名职位")
                    return@setOnClickListener
                }
            }

            // interviewTime is only written by the picker, so this check fails until a time has
            // been chosen.
            if (TextUtils.isEmpty(mConditionPopupInfo.interviewTime)) {
                ToastUtils.showCenterToast(context, "请选择面试时间")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(mConditionPopupInfo.interviewAddress)) {
                ToastUtils.showCenterToast(context, "请输入面试地址")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(mConditionPopupInfo.interviewPhone)) {
                ToastUtils.showCenterToast(context, "请输入联系电话")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(mConditionPopupInfo.interviewContact)) {
                ToastUtils.showCenterToast(context, "请输入面试联系人")
                return@setOnClickListener
            }

            callbacks.invoke(mConditionPopupInfo)
        }
    }

    /**
     * Opens the date-time picker; the selected string is stored as the interview time and shown on
     * the trigger view, while the date argument is not used.
     */
    private fun showChooseTime() {
        DateAndTimePickerView(context, DateAndTimePickerView.OnDateTimeSelectedListener { date, v ->
            mConditionPopupInfo.interviewTime = v
            findViewById<TextView>(R.id.tvFxStartDate).text = v
        }).show()
    }

    class JobAdapter(jobApplyList: MutableList<JobApplyDetail.JobDetails>) :
        BaseQuickAdapter<JobApplyDetail.JobDetails, BaseViewHolder>(
            R.layout.job_apply_pop_item, jobApplyList
        ) {

        /**
         * Sets colour and icon in both branches so a recycled row never keeps the previous item's
         * check state; checked rows get orange text and the ic_choose_yggl icon.
         */
        override fun convert(helper: BaseViewHolder, item: JobApplyDetail.JobDetails) {
            helper.itemView.apply {
                findViewById<TextView>(R.id.tvJobName).text = item.jobclerk
                if (item.isCheck) {
                    findViewById<TextView>(R.id.tvJobName).setTextColor(Color.parseColor("#FFFF730F"))
                    findViewById<ImageView>(R.id.ivCheck)
                        .setImageResource(R.drawable.ic_choose_yggl)
                } else {
                    findViewById<TextView>(R.id.tvJobName).setTextColor(Color.parseColor("#FF333333"))
                    findViewById<ImageView>(R.id.ivCheck)
                        .setImageResource(R.drawable.icon_unchecked)
                }
            }
        }

    }

    /**
     * Also serves as the ON_DESTROY handler, so the popup closes when the host activity is
     * destroyed; the observer is removed before closing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Re-registers on every show, because dismiss removes the observer and a reused popup would
     * otherwise stop following the activity.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
