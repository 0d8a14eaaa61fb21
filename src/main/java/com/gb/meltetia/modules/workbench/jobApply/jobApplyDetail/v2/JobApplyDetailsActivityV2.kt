/*
 * Shows one job application and lets the employer act on it: reject it, send an interview notice,
 * or confirm onboarding. init reads the ids that start puts in the intent and asks the detail
 * presenter for data. getDetailsSuccess fills the views and wires each action to one of three
 * lazily built presenters. The not-suitable, onboarding and interview success callbacks request
 * the details again, so the screen shows the new status, and close the popup that started the
 * action. Which sections and buttons appear depends on finalStatus being "1", "2" or anything
 * else.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.txim.TxImActivity
import com.gb.meltetia.modules.workbench.jobApply.JobApplyEntity
import com.gb.meltetia.modules.workbench.jobApply.JobApplyListContact
import com.gb.meltetia.modules.workbench.jobApply.JobApplyListPresenter
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetail
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetailContact
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetailPresenter
import com.gb.meltetia.modules.workbench.jobApply.jobSeeker.JobSeekerInfoActivity
import com.gb.meltetia.modules.workbench.jobApply.notificationInterview.NotificationInterviewContact
import com.gb.meltetia.modules.workbench.jobApply.notificationInterview.NotificationInterviewPresenter
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.PositionDetailActivityV2
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoPresenter
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.gb.meltetia.widget.pop.jobapply.JobApplyPop
import com.gb.meltetia.widget.pop.jobapply.JobRefuseApplyPop
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import kotlinx.android.synthetic.main.job_apply_detail_activity_v2_wait.*

class JobApplyDetailsActivityV2 :
    BaseActivity<JobApplyDetailContact.Presenter>(),
    JobApplyDetailContact.View,
    JobApplyListContact.View,
    AxAutoContact.View,
    NotificationInterviewContact.View {

    // Nullable, and passed to getDetails unchanged on every reload.
    private var mShopId: String? = null
    // Assigned in init before any listener or request can read it, and used in every "jobId|appId"
    // pair sent to the presenters.
    private lateinit var mAppId: String
    private lateinit var mJobId: String
    // -1 means the "type" extra was missing, matching the default given to getIntExtra.
    private var mType = -1
    // Each of these presenters is created on first use, so a screen where the user takes no action
    // never builds it.
    private val mNotificationInterviewPresenter: NotificationInterviewPresenter by lazy {
        NotificationInterviewPresenter(this)
    }
    private val mJobApplyListPresenter: JobApplyListPresenter by lazy {
        JobApplyListPresenter(this)
    }
    private val mAxAutoPresenter: AxAutoPresenter by lazy {
        AxAutoPresenter(this, this)
    }
    // The popups and dialog are kept in fields so that success callbacks and onDestroy can dismiss
    // them later.
    private var mJobApplyPop: JobApplyPop? = null
    private var mJobRefuseApplyPop: JobRefuseApplyPop? = null
    private var mTipConfirmDialog: TipConfirmDialog? = null
    override fun init(savedInstanceState: Bundle?) {
        // These keys must match the ones written in start.
        mJobId = intent.getStringExtra("jid")
        mAppId = intent.getStringExtra("aid")
        mShopId = intent.getStringExtra("sid")
        mType = intent.getIntExtra("type", -1)
        // The decoration is added here and not in getDetailsSuccess, because that method runs
        // again after every action and would stack extra spacing each time.
        rvJobList.addItemDecoration(SpacesItemDecoration(10, 10))
        // Starts the first load; the result comes back through getDetailsSuccess.
        Presenter.getDetails(mJobId, mAppId, mShopId, mType)
        tvSeeResume.setOnClickListener {
            JobSeekerInfoActivity.start(this, mAppId)
        }
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Makes the status bar transparent and uses clTitle as the title bar that the immersion
        // setup adjusts for it.
        mImmersionBar.titleBar(clTitle).transparentBar().init()
    }

    override fun getLayoutId(): Int {
        //待处理
        return R.layout.job_apply_detail_activity_v2_wait
    }

    override fun createPresenter(): JobApplyDetailPresenter {
        // Passes the activity twice, once as the contract view and once as the second constructor
        // argument.
        return JobApplyDetailPresenter(this,this)
    }

    override fun getDetailsSuccess(data: JobApplyDetail?) {
       // When data is null, the views and listeners from the previous load stay as they were.
       if (data!=null){
           csb_status.text=data.statusDesc
           tvName.text=data.realName
           GlideUtils.loadAvatar(this,data.headImg,ivHead)
           // All listeners are set again on each load, so they capture the newest data object.
           tvPhone.setOnClickListener {
               val postOrderCallPopup = XPopup.Builder(this)
                   .asCustom(PostOrderCallPopup(this) {
                       // Binds the logged-in user's mobile with the applicant's mobile.
                       // axAutoBindSuccess does nothing, so no result is shown here.
                       mAxAutoPresenter.axAutoBind(
                           UserInfoManager.getLoginMobile(),
                           data.mobile
                       )
                   }).show() as PostOrderCallPopup
           }
           // Builds the summary line. For example, age "25" with education "Bachelor" gives "25岁 |
           // Bachelor | " plus the mobile. With age only, the education part is left out. In every
           // other case, the age part is left out.
           val jobDesc=if (!TextUtils.isEmpty(data.age) &&!TextUtils.isEmpty(data.education)) {
               data.age +"岁 | "+data.education+" | "+data.mobile
           }else if (!TextUtils.isEmpty(data.age)){
               data.age+"岁 | "+data.mobile
           }else{
               data.education+" | "+data.mobile
           }
           // One pair for the whole application, "jobId|appId", used by the non-"1" not-suitable
           // path and by onboarding.
           val list = ArrayList<String>()
           list.add("$mJobId|$mAppId")
           tvDesc.text=jobDesc
           tvCallOnline.setOnClickListener {
               val chatInfo=ChatInfo().apply {
                   type=1
                   id=mAppId
                   chatName=data.realName
               }
               TxImActivity.start(this,chatInfo)
           }
           // Only the exact value "男" shows the male icon; any other value, including null, shows
           // the female one.
           ivSex.setImageResource(if (data.sex=="男"){
               R.drawable.ic_sex_man}else{
               R.drawable.ic_sex_woman})
          csbNoPass.setOnClickListener {
              // In status "1" the refusal popup lists every job in the application. All checks are
              // cleared first, and when there is exactly one job it is pre-checked.
              if (data.finalStatus=="1"){
                  data.jobDetails.forEach {
                      it.isCheck=false
                  }
                  if (data.jobDetails.size==1) {
                      data.jobDetails[0].isCheck = true
                  }
                  // The popup returns the selected jobs, and each becomes a "jobId|appId" pair.
                  // For example, jobs A and B give ["A|appId", "B|appId"].
                  mJobRefuseApplyPop=XPopup.Builder(this).asCustom(JobRefuseApplyPop(this,data.jobDetails) {
                      val jobListPairs = ArrayList<String>()
                      var i = 0
                      val cnt = it.size
                      while (i < cnt) {
                          jobListPairs.add("${it[i].jobId}|$mAppId")

                          i++
                      }
                      mJobApplyListPresenter.notSuitable(null, jobListPairs)
                  }).show() as JobRefuseApplyPop
              }else{
                  // Outside status "1" a confirm dialog is shown, and confirming marks the page's
                  // single pair as not suitable.
                  TipConfirmDialog(this)
                      .showCancelButton(true)
                      .setDialogMessage("您确定不合适吗？")
                      .setOnConfirmListener {
                          mJobApplyListPresenter.notSuitable(null, list)
                      }
                      .build().show()
              }

          }
           iivJob.setText(data.jobclerk)
           iivJob.setOnForegroundForClickListener {
               PositionDetailActivityV2.start(this, mJobId)
           }
           iivBmTime.setText(data.createDate)
           iivDate.setText(data.notifydate)
           iivAddress.setText(data.remark)
           iivLinkPeople.setText(data.contacts)
           iivPhone.setText(data.contactNumber)
           // finalStatus picks the layout: "1" shows the job list and the interview button, "2"
           // shows the onboarding button, and any other value hides all bottom actions.
           when(data.finalStatus){
               "1"->{
                   llOtherStatue.visibility=View.GONE
                   rvJobList.visibility=View.VISIBLE
                   tv_job_title.visibility=View.VISIBLE
                   // A new adapter is created on each load, built from the current finalStatus and
                   // jobDetails.
                   rvJobList.adapter = JobAdapter(data.finalStatus).apply {
                       setList(data.jobDetails)
                       setOnItemChildClickListener  { adapter, view, position ->
                            when (view.id) {
                                // Refuses only the tapped row. Its job alone is checked and passed
                                // to the refusal popup.
                                com.gb.gongwuyuanqiyeduan.R.id.csbOperate1 -> {
                                    data.jobDetails.forEach {
                                        it.isCheck=false
                                    }
                                    data.jobDetails[position].isCheck=true
                                    mJobRefuseApplyPop=XPopup.Builder(this@JobApplyDetailsActivityV2).asCustom(JobRefuseApplyPop(this@JobApplyDetailsActivityV2,mutableListOf(data.jobDetails[position])) {
                                        val jobListPairs = ArrayList<String>()
                                        var i = 0
                                        val cnt = it.size
                                        while (i < cnt) {
                                            jobListPairs.add("${it[i].jobId}|$mAppId")

                                            i++
                                        }
                                        mJobApplyListPresenter.notSuitable(null, jobListPairs)
                                    }).show() as JobRefuseApplyPop
                                }

                                // Opens the interview popup for only the tapped row's job.
                                com.gb.gongwuyuanqiyeduan.R.id.csbOperate2 -> {
                                    data.jobDetails.forEach {
                                        it.isCheck=false
                                    }
                                    data.jobDetails[position].isCheck=true
                                    mJobApplyPop=XPopup.Builder(this@JobApplyDetailsActivityV2).asCustom(
                                        JobApplyPop(this@JobApplyDetailsActivityV2, 0,mutableListOf(data.jobDetails[position])
                                        ) {
                                            // When the popup gives back no job list, no notice is
                                            // sent.
                                            if (it.job != null) {
                                                val jobListPairs = ArrayList<String>()
                                                var i = 0
                                                val cnt = it.job!!.size
                                                while (i < cnt) {
                                                    jobListPairs.add("${it.job!![i].jobId}|$mAppId")

                                                    i++
                                                }
                                                mNotificationInterviewPresenter.notificationInterview(
                                                    null,
                                                    jobListPairs,
                                                    it.interviewTime,
                                                    it.interviewAddress,
                                                    it.interviewContact,
                                                    it.interviewPhone
                                                )

                                            }
                                        }).show() as JobApplyPop
                                }

                                else -> {
                                    // Any other child click on a row opens that row's job detail.
                                    PositionDetailActivityV2.start(
                                        this@JobApplyDetailsActivityV2,
                                        data.jobDetails[position].jobId
                                    )
                                }
                            }

                        }
                   }
                   llBottomAction.visibility=View.VISIBLE
                   // In status "1" the main bottom button sends an interview notice, and its popup
                   // covers all jobs in the application.
                   csbPass.text="通知面试"
                   csbPass.setOnClickListener {
                       data.jobDetails.forEach {
                           it.isCheck=false
                       }
                       // As in the refusal path, checks are cleared and a lone job is pre-checked
                       // so the popup opens with it selected.
                       if (data.jobDetails.size==1){
                           data.jobDetails[0].isCheck=true
                       }
                       mJobApplyPop=XPopup.Builder(this).asCustom(
                           JobApplyPop(this,0,data.jobDetails) {
                               if (it.job!=null) {
                                   val jobListPairs = ArrayList<String>()
                                   var i = 0
                                   val cnt = it.job!!.size
                                   while (i < cnt) {
                                       jobListPairs.add("${it.job!![i].jobId}|$mAppId")

                                       i++
                                   }
                                   mNotificationInterviewPresenter.notificationInterview(
                                       null,
                                       jobListPairs,
                                       it.interviewTime,
                                       it.interviewAddress,
                                       it.interviewContact,
                                       it.interviewPhone
                                   )

                               }
                           }).show() as JobApplyPop
                   }
               }
               "2"->{
                   // In status "2" the job list is hidden, and the bottom button asks to confirm
                   // onboarding before calling the presenter.
                   llOtherStatue.visibility=View.VISIBLE
                   rvJobList.visibility=View.GONE
                   tv_job_title.visibility=View.GONE
                   llBottomAction.visibility=View.VISIBLE
                   csbPass.text="面试通过"
                   csbPass.setOnClickListener {
                       // The dialog is stored so that onDestroy can close it if it is still open.
                       mTipConfirmDialog=TipConfirmDialog(this)
                           .showCancelButton(true)
                           .setDialogMessage("您确定要TA办理入职吗？")
                           .build()
                       // The listener is attached after build(), and confirming sends the single
                       // page pair to applyForEmployment.
                       mTipConfirmDialog!!.setOnConfirmListener {
                           mJobApplyListPresenter.applyForEmployment(null,list)
                       }
                       mTipConfirmDialog!!.show()
                   }
               }
               else->{
                   // Any other status leaves only the status view visible, with no actions.
                   llOtherStatue.visibility=View.VISIBLE
                   rvJobList.visibility=View.GONE
                   tv_job_title.visibility=View.GONE
                   llBottomAction.visibility=View.GONE
               }
           }
       }
    }

    override fun notSuitableSuccess(jobId: String?) {
        // Reloads so the new status and buttons appear, then closes the refusal popup if one was
        // opened.
        Presenter.getDetails(mJobId, mAppId, mShopId, mType)
        mJobRefuseApplyPop?.dismiss()
    }

    override fun applyForEmploymentSuccess(jobId: String?) {
        // Reloads to show the status after onboarding; the confirm dialog is not dismissed here.
        Presenter.getDetails(mJobId, mAppId, mShopId, mType)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the stored onboarding dialog together with the activity. The not-suitable dialog
        // is not stored, so it is not closed here.
        mTipConfirmDialog?.dismiss()
    }
    // Required by JobApplyListContact.View; this screen does nothing with list results.
    override fun getJobApplyListSuccess(
        list: MutableList<JobApplyEntity>?,
        hasNext: Boolean
    ) {
    }


    // Also required by the list contract and left empty.
    override fun getJobApplyListWaitSuccess(
        list: MutableList<JobApplyEntity>?,
        hasNext: Boolean,
        totle: Int
    ) {
    }

    // The bind result is not used on this screen.
    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
    }


    override fun notificationInterviewSuccess(jobId: String?) {
        // Reloads the details, shows "通知成功", closes the interview popup and hides the soft
        // keyboard.
        Presenter.getDetails(mJobId, mAppId, mShopId, mType)
        showTip("通知成功")
        mJobApplyPop?.dismiss()
        KeyboardUtils.hideSoftInput(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, jid: String, aid: String, sid: String? = null, type: Int) {
            val intent = Intent(context, JobApplyDetailsActivityV2::class.java)
            intent.putExtra("jid", jid)
            intent.putExtra("aid", aid)
            intent.putExtra("sid", sid)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
