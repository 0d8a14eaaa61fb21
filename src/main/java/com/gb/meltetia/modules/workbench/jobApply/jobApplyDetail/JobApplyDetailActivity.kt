/*
 * Shows the details of one job application. It reads a job id and a user number from the launching
 * intent and asks the presenter to load the record. When the presenter calls back
 * getDetailsSuccess, it fills the applicant, position and interview sections. The two ids stay in
 * fields because the click handlers on the seeker and job rows reuse them to open the seeker info
 * and position detail screens. start is the expected way in, since init needs both extras to be
 * present.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.jobApply.jobSeeker.JobSeekerInfoActivity
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.PositionDetailActivityV2
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.glide.GlideUtils
import kotlinx.android.synthetic.main.job_apply_detail_activity.*

/**
 * 职位申请详情（求职者信息）
 */
class JobApplyDetailActivity : BaseActivity<JobApplyDetailContact.Presenter>(), JobApplyDetailContact.View {

    // Filled from the "userNo" extra, not from an apply-specific key. It is passed to the
    // presenter as its userNo argument and to the seeker info screen.
    private var mApplyId = ""
    private var mJobId = ""

    companion object {
        @JvmStatic
        fun start(context: Context, jobId: String, userNo: String) {
            // The extra keys set here must match the ones init reads, or init throws.
            val intent = Intent(context, JobApplyDetailActivity::class.java)
            intent.putExtra("jobId", jobId)
            intent.putExtra("userNo", userNo)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): JobApplyDetailContact.Presenter {
        return JobApplyDetailPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The !! throws a NullPointerException if the activity was started without these extras,
        // so callers should go through start.
        mApplyId = intent.getStringExtra("userNo")!!
        mJobId = intent.getStringExtra("jobId")!!
        // Sends no shop id and type 0. The result arrives later in getDetailsSuccess, so the views
        // are filled only when that callback runs.
        Presenter.getDetails(mJobId, mApplyId, null, 0)
        tvSeekerInfo.setOnClickListener {
            //求职者信息页
            JobSeekerInfoActivity.start(this, mApplyId)
        }

        tvJobInfo.setOnClickListener {
            //职位详情页
            PositionDetailActivityV2.start(this, mJobId)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.job_apply_detail_activity
    }


    @SuppressLint("SetTextI18n")
    override fun getDetailsSuccess(data: JobApplyDetail?) {
        // A null result leaves every view untouched, including the interview container's
        // visibility.
        data?.let {
            //申请信息
            lrtvDate.content = data.createDate
            lrtvStatus.content = data.statusDesc
            //求职者信息
            GlideUtils.loadAvatar(this, data.headImg, riv_avatar)
            tv_name.text = data.realName
            tv_age.text = data.age
            // Any sex value other than exactly "男", null included, shows the female icon.
            iv_gender.setImageResource(if (data.sex == "男") R.drawable.ic_male_new else R.drawable.ic_female_new)
            lrtv_mobile.content = data.mobile
            lrtv_address.content = data.address
            //职位信息
            lrtvJobName.content = data.jobclerk
            lrtvJobType.content = data.udf02
            // Each salary bound goes through toString and is formatted on its own, then joined as
            // low元~high元. For example, salary0 3000 and salary1 5000 give the formatted 3000, then
            // 元~, then the formatted 5000 and 元.
            lrtvSalaryRange.content =
                "${PriceUtils.formatPriceInteger(data.salary0.toString())}元~${PriceUtils.formatPriceInteger(data.salary1.toString())}元"
            lrtvRecruitment.content = "${data.person}人"
            lrtvJobAddress.content = data.workAddress
            //面试信息
            lrtvInterviewTime.content = data.notifydate
            lrtvInterviewAddress.content = data.remark
            lrtvInterviewUserName.content = data.contacts
            lrtvInterviewContact.content = data.contactNumber

            // finalStatus sets both the interview section's visibility and the status text colour.
            // "1" hides the section, while "2" to "4" show it. Any other value, null included,
            // only sets the grey colour and keeps whatever visibility the layout gave the
            // container.
            when (data.finalStatus) {
                "1" -> {
                    llInterviewContainer.visibility = View.GONE
                    lrtvStatus.setContentColor(Color.parseColor("#4F93FE"))
                }

                "2" -> {
                    llInterviewContainer.visibility = View.VISIBLE
                    lrtvStatus.setContentColor(Color.parseColor("#FF730F"))
                }

                "3" -> {
                    llInterviewContainer.visibility = View.VISIBLE
                    lrtvStatus.setContentColor(Color.parseColor("#FFB628"))
                }

                "4" -> {
                    llInterviewContainer.visibility = View.VISIBLE
                    lrtvStatus.setContentColor(Color.parseColor("#666666"))
                }

                else -> {
                    lrtvStatus.setContentColor(Color.parseColor("#666666"))
                }
            }
        }
    }

}
