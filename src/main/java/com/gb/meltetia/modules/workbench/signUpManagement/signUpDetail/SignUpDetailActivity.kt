/*
 * Shows one sign-up record fetched by id and offers actions that depend on its status. init reads
 * the intent extras, starts the load through the presenter, and sets the title and labels for the
 * two entry modes. Each successful load resets the action buttons, fills the fields and rebinds
 * the click handlers. Each action (onboarding with a chosen date, elimination, leaving, the
 * TurnRightFragment flow) goes through its own presenter or bottom fragment. Each action's success
 * callback calls getData again, so the screen shows the record's new status.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.signUpDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.TimeUtils
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.signUpManagement.ConfirmEntryContact
import com.gb.meltetia.modules.workbench.signUpManagement.ConfirmEntryPresenter
import com.gb.meltetia.modules.workbench.signUpManagement.ConfirmLeaveFragment
import com.gb.meltetia.modules.workbench.signUpManagement.DieOutContact
import com.gb.meltetia.modules.workbench.signUpManagement.DieOutPresenter
import com.gb.meltetia.modules.workbench.signUpManagement.PassContact
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpInfo
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpStatus
import com.gb.meltetia.modules.workbench.signUpManagement.turnRight.TurnRightFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.ChooseDateTipPopup
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Locale

class SignUpDetailActivity : BaseActivity<SignUpDetailContact.Presenter>(), SignUpDetailContact.View, DieOutContact.View, PassContact.View, ConfirmEntryContact.View {

    /**
     * Filled from the "id" extra in init and reused by every getData reload, including those after
     * an action succeeds.
     */
    private var mSignUpId = ""
    // true when opened from the user's own sign-up list
    private var mIsGr = true

    /**
     * The instance returned here is the one getData reaches through the inherited Presenter
     * property.
     */
    override fun createPresenter(): SignUpDetailContact.Presenter {
        return SignUpDetailPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.signup_management_detail_activity_v2
    }

    /**
     * Created in init, so it exists before any onboarding click can use it.
     */
    lateinit var mConfirmEntryPresenter: ConfirmEntryPresenter

    /**
     * Holds the picker opened from the date popup, so the popup's confirm and cancel callbacks can
     * destroy it.
     */
    var mDatePicker: DatePicker? = null
    /**
     * Kept so a date chosen in the picker can be written back into the open popup.
     */
    var mChooseDateTipPopup: ChooseDateTipPopup? = null
    /**
     * The yyyy-MM-dd string sent with batch onboarding; picker selections overwrite it.
     */
    lateinit var mDate: String
    /**
     * The locale is fixed, so the formatted date does not change with the device's locale
     * settings.
     */
    val mDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    override fun init(savedInstanceState: Bundle?) {
        mConfirmEntryPresenter = ConfirmEntryPresenter(this, this)
        mDate = TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat)
        // The !! throws if the "id" extra is absent; start always puts it.
        mSignUpId = intent.getStringExtra("id")!!
        getData()
        // A missing extra reads as false, which selects the second branch below.
        mIsGr = intent.getBooleanExtra("fromMySignUp", false)

        // The mode decides the title text, whether the llAction bar is visible, and the label
        // shown in tvServer.
        if (mIsGr) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("报名详情")
            findViewById<LinearLayout>(R.id.llAction).visibility = View.GONE

            findViewById<TextView>(R.id.tvServer).text = "招人方"
        } else {
            findViewById<TitleBar>(R.id.titleBar).setTitle("面试详情")
            findViewById<LinearLayout>(R.id.llAction).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tvServer).text = "供人方"
        }
    }

    fun getData(){
        Presenter.getDetail(mSignUpId)
    }

    /**
     * resetView runs first so buttons shown for the previous status are hidden before the new
     * status shows its own.
     */
    override fun getDetailSuccess(data: SignUpInfo?) {
        resetView()
        showView(data)
    }

    private fun showView(data: SignUpInfo?) {
        // With null data the screen keeps the reset state: all action buttons stay hidden and the
        // old field texts remain.
        if (data == null) return

        val tvEnterprise = findViewById<TextView>(R.id.tvEnterprise)
        val tvOrder = findViewById<TextView>(R.id.tvOrder)
        val tvDesc = findViewById<TextView>(R.id.tvDesc)
        val tvName = findViewById<TextView>(R.id.tvName)
        val tvIdCard = findViewById<TextView>(R.id.tvIdCard)
        val tvPhone = findViewById<TextView>(R.id.tvPhone)
        val tvIwTime = findViewById<TextView>(R.id.tvIwTime)
        val tvHiring = findViewById<TextView>(R.id.tvHiring)
        val tvStatus = findViewById<TextView>(R.id.tvStatus)
        val tvApplyTime = findViewById<TextView>(R.id.tvApplyTime)
        val tvEntryDate = findViewById<TextView>(R.id.tvEntryDate)
        val tvResignationDate = findViewById<TextView>(R.id.tvResignationDate)

        tvEnterprise.text=data.factoryName
        tvOrder.text=data.orderNo
        // Joins four fields with "|" separators in the order sex, age with its suffix, nation,
        // native place.
        tvDesc.text=data.sex+"|"+data.age+"岁|"+data.nation+"|"+data.nativePlace
        tvName.text=data.userName
        tvIdCard.text=data.idCard
        tvPhone.text=data.mobile
        tvIwTime.text=data.interviewTime
        // In own-list mode tvHiring shows the zr-side server user name; otherwise it shows the
        // gr-side one.
        if (mIsGr) tvHiring.text=data.zrServerUserName else tvHiring.text=data.grServerUserName
        tvStatus.text=data.statusDesc
        tvApplyTime.text=data.createTime
        tvEntryDate.text=data.officeTime
        tvResignationDate.text=data.resignTime

        when(data.status){
            // Pending records get the onboarding and elimination buttons, and the phone number is
            // hidden.
            SignUpStatus.PENDING->{
                findViewById<TextView>(R.id.tvOnboarding).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvPhone).visibility=View.GONE
                findViewById<TextView>(R.id.tvDieOut).visibility=View.VISIBLE
            }
            // These rows are not reset in resetView, so a row shown by an earlier load stays
            // visible after a reload.
            SignUpStatus.PENDING_ENTRY->{
                findViewById<ConstraintLayout>(R.id.clIwTime).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvOnboarding).visibility=View.VISIBLE
            }

            SignUpStatus.WORKING->{
                findViewById<ConstraintLayout>(R.id.clIwTime).visibility=View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clEntryDate).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvDoLeave).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvNormal).visibility=View.GONE
            }
            SignUpStatus.LEAVED->{
                findViewById<ConstraintLayout>(R.id.clIwTime).visibility=View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clEntryDate).visibility=View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clResignationDate).visibility=View.VISIBLE
            }
            SignUpStatus.OBSOLETE->{
                findViewById<ConstraintLayout>(R.id.clIwTime).visibility=View.VISIBLE

            }
        }

        // The listeners are set again on every load and replace the earlier ones, so each captures
        // the current data.id. They are attached even while the button is hidden.
        findViewById<TextView>(R.id.tvOnboarding).setOnClickListener {
            val ids=ArrayList<String>()
            ids.add(data.id)
            // Reset to today each time the popup opens, so a date picked in an earlier popup is
            // not sent again.
            mDate = TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat)

            mChooseDateTipPopup = XPopup.Builder(this).asCustom(
                ChooseDateTipPopup(this, TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat), {
                    // Confirm path: the picker is destroyed first, then the ids are sent with
                    // mDate. The result comes back through confirmOnboardingSuccess.
                    mDatePicker?.destroy()
                    // Sends mDate, not the date shown at popup creation. It keeps the last picked
                    // date, or today's date set when the popup opened.
                    mConfirmEntryPresenter.batchOnBoarding(mDate,ids)
                }, {
                    // Formatting now to yyyy-MM-dd and parsing it back drops the time of day, so
                    // the picker starts at midnight of today.
                    DatePicker(this, TimeUtils.string2Millis(mDateFormat.format(TimeUtils.getNowDate()), mDateFormat),
                            OnTimeSelectListener { date, _ ->
                                mDate = TimeUtils.date2String(date, mDateFormat)
                                // Keeps the popup's displayed date the same as the mDate value
                                // that confirm will send.
                                mChooseDateTipPopup?.setDate(TimeUtils.date2String(date, mDateFormat))
                            })
                            .also { mDatePicker = it }
                            .setDateDisplayType(1)
                            .setDateLimitedType(2)
                            .show()
                }, {
                    // Cancel path only destroys the picker. mDate keeps any picked value until the
                    // next popup resets it.
                    mDatePicker?.destroy()
                })
            ).show() as ChooseDateTipPopup

        }

        findViewById<TextView>(R.id.tvDieOut).setOnClickListener {
            TipConfirmDialog(this).setTitle("确认提示")
                    .setDialogMessage("您确认要淘汰该员工吗？")
                    .showCancelButton(true)
                    .build()
                    .showDialog()
                    .setOnConfirmListener(object :TipConfirmDialog.OnConfirmListener{
                        override fun onConfirm() {
                            // A new DieOutPresenter is built on each confirm with this activity as
                            // its view, so the result arrives in dieOutSuccess.
                            DieOutPresenter(this@SignUpDetailActivity,this@SignUpDetailActivity).dieOut(arrayListOf(data.id))
                        }
                    })
        }

        findViewById<TextView>(R.id.tvDoLeave).setOnClickListener {
            // The fragment is added over android.R.id.content from the bottom, and a confirmed
            // leave reloads the record.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, ConfirmLeaveFragment.newInstance(data.id,object :ConfirmLeaveFragment.OnConfirmLeaveListener{
                override fun confirmLeaveSuccess() {
                    getData()
                }

            }), android.R.id.content)
        }

        findViewById<TextView>(R.id.tvNormal).setOnClickListener {
            // Same pattern as leaving: a success callback from the fragment triggers a reload.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, TurnRightFragment.newInstance(data.id,object :TurnRightFragment.OnTurnRightListener{
                override fun onTurnRightSuccess() {
                    getData()
                }
            }), android.R.id.content)
        }

    }

    /**
     * Shows the returned message, then reloads so the buttons match the new status.
     */
    override fun passSignUpSuccess(data: String?) {
        showTip(data)
        getData()
    }

    /**
     * Shows the returned message, then reloads, so the eliminated record redraws with its new
     * status.
     */
    override fun dieOutSuccess(data: String?) {
        showTip(data)
        getData()
    }

    private fun resetView() {
        // Only the action buttons and the phone field are reset here.
        findViewById<TextView>(R.id.tvPhone).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tvOnboarding).visibility=View.GONE
        findViewById<TextView>(R.id.tvDieOut).visibility=View.GONE
        findViewById<TextView>(R.id.tvDoLeave).visibility=View.GONE
        findViewById<TextView>(R.id.tvNormal).visibility=View.GONE
    }

    /**
     * The message is ignored here; only the reload happens.
     */
    override fun confirmOnboardingSuccess(message: String?) {
        getData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: String, fromMySignUp: Boolean?) {
            val intent = Intent(context, SignUpDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("fromMySignUp", fromMySignUp)
            context.startActivity(intent)
        }
    }
}
