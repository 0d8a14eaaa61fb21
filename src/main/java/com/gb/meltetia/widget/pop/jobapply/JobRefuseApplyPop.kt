/*
 * Bottom popup that lists jobs so the user can tick the ones to reject, then hands the ticked ones
 * to a callback. onCreate sizes the list, pre-ticks a lone job and wires the save button. The save
 * button filters jobApplyList by isCheck and stops when nothing is ticked. Like the interview
 * popup, it observes its host activity so that destroying the activity dismisses it.
 */
package com.gb.meltetia.widget.pop.jobapply

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetail
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView

open class JobRefuseApplyPop(
    context: Context,
    private val jobApplyList: MutableList<JobApplyDetail.JobDetails>,
    val callbacks: (MutableList<JobApplyDetail.JobDetails>) -> Unit
) : BottomPopupView(context), LifecycleObserver {

    /**
     * Built on first use in onCreate; a tap flips the tapped item's isCheck and redraws every row.
     */
    private val mJobAdapter by lazy {
        JobAdapter(jobApplyList).apply {
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let {
                    it.isCheck = !it.isCheck
                    notifyDataSetChanged()
                }
            }
        }
    }


    override fun getImplLayoutId() = R.layout.job_refuse_apply_pop

    /**
     * Registers with the host activity at construction, so it is observed even before the first
     * show.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

        // A single job is ticked up front so saving works without a tap; this runs on each
        // onCreate.
        if (jobApplyList.size == 1) jobApplyList[0].isCheck = true

        // Caps the visible list at five rows: eight jobs give dp_22 + 5 × dp_45 and the rest
        // scroll, while three jobs give 3 × dp_45.
        if (jobApplyList.size > 5) {
            val offsetHeight = context.resources.getDimensionPixelOffset(R.dimen.dp_22)
            findViewById<RecyclerView>(R.id.rvJobList).layoutParams.height = offsetHeight
                .plus(context.resources.getDimensionPixelOffset(R.dimen.dp_45) * 5)
            findViewById<RecyclerView>(R.id.rvJobList).layoutParams.width =
                ScreenUtils.getScreenWidth()
        } else {
            findViewById<RecyclerView>(R.id.rvJobList).layoutParams.height =
                context.resources.getDimensionPixelOffset(R.dimen.dp_45) * jobApplyList.size
            findViewById<RecyclerView>(R.id.rvJobList).layoutParams.width =
                ScreenUtils.getScreenWidth()
        }

        findViewById<RecyclerView>(R.id.rvJobList).adapter = mJobAdapter

        findViewById<CommonShapeButton>(R.id.csbSave).setOnClickListener {
            // Builds a new list of the ticked items. If it is empty, a toast asks for a job and
            // the click ends; otherwise the callback receives the list and the popup stays open.
            jobApplyList.filter { it.isCheck }.toMutableList().apply {
                if (isEmpty()) {
                    ToastUtils.showCenterToast(context, "请选择拒绝的职位")
                    return@setOnClickListener
                }

                callbacks.invoke(this)
            }
        }
    }

    /**
     * Same row binding and item layout as the interview popup's adapter; both branches set colour
     * and icon so recycled rows show the current state.
     */
    class JobAdapter(jobApplyList: MutableList<JobApplyDetail.JobDetails>) :
        BaseQuickAdapter<JobApplyDetail.JobDetails, BaseViewHolder>(
            R.layout.job_apply_pop_item, jobApplyList
        ) {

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
     * Also runs on the host activity's ON_DESTROY; here the popup is dismissed before the observer
     * is removed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        super.dismiss()
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
    }

    /**
     * Adds the observer again on each show, since dismiss removes it.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
