/*
 * Shows one status tab of a paged sign-up list and runs actions on its rows: pass, eliminate,
 * confirm onboarding, confirm leave and transfer. The list presenter fetches each page. Each
 * action goes through its own presenter and reports back through one of the success callbacks
 * here, which show the returned message and refresh. Search keywords arrive through a view model
 * shared with the hosting SignUpActivity, and init must run before initView so that the type,
 * order id and action presenters exist. Onboarding and leave share one date flow: mDate starts as
 * today, the picker may overwrite it, and the popup's confirm callback submits it.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.signUpManagement.signUpDetail.SignUpDetailActivity
import com.gb.meltetia.modules.workbench.signUpManagement.turnRight.TurnRightFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.ChooseDateTipPopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.signup_management_list_fragment.*
import java.text.SimpleDateFormat
import java.util.Locale

class SignUpListFragment : BaseListFragment<SignUpListAdapter, SignUpListContact.Presenter>(),
    SignUpListContact.View,
    DieOutContact.View, PassContact.View, ConfirmEntryContact.View, ConfirmLeaveContact.View,
    OnItemChildClickListener {

    /**
     * Status this tab lists, compared against SignUpStatus values. It decides whether the batch
     * action bar appears and is sent with every list request; init sets it from the arguments.
     */
    private var mType: Int = -1
    /**
     * Picker opened from a date popup, kept so that each popup callback can destroy it.
     */
    var mDatePicker: DatePicker? = null
    /**
     * Day-only pattern used both to show dates and to build mDate for the presenters.
     */
    val mDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private var mViewModel: SignUpManagementViewModel? = null
    /**
     * Date submitted for onboarding and leave. It is reset to today each time a date popup opens,
     * so a date picked for an earlier row does not carry over.
     */
    lateinit var mDate: String
    /**
     * Current date popup, kept so that the picker callback can push the chosen date into it.
     */
    var mChooseDateTipPopup: ChooseDateTipPopup? = null
    lateinit var mConfirmEntryPresenter: ConfirmEntryPresenter
    private lateinit var mConfirmLeavePresenter: ConfirmLeavePresenter
    /**
     * Latest search keyword from the shared view model; it stays null until the first emission and
     * is passed unchanged to each list request.
     */
    private var mKeyword: String? = null
    /**
     * Optional order filter read from the arguments and forwarded to each list request; it is null
     * when newInstance gets no order id.
     */
    private var mOrderId: String? = null

    companion object {
        @JvmStatic
        fun newInstance(type: Int, orderId: String? = null): SignUpListFragment {
            return SignUpListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("orderId", orderId)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.signup_management_list_fragment

    override fun getAdapter(): SignUpListAdapter = SignUpListAdapter(this.mType)

    override fun createPresenter(): SignUpListContact.Presenter = SignUpListPresenter(this, mContext)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // A missing type falls back to 0 here, not to the -1 the field starts with.
        mType = requireArguments().getInt("type", 0)
        mOrderId = requireArguments().getString("orderId")
        mConfirmEntryPresenter = ConfirmEntryPresenter(this, mContext)
        mConfirmLeavePresenter = ConfirmLeavePresenter(this, mContext)
        // Default for mDate until a date popup resets or changes it.
        mDate = TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat)
    }

    /**
     * On the first visit this sets up views and listeners and loads the first page. Later visits
     * only refresh, so the observer and click listeners are registered once.
     */
    override fun onFirstUserVisible() {
        initView()
        getListData()
    }

    override fun onUserVisible() {
        onRefresh()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super<BaseListFragment>.initView()
        setItemDecoration(SpacesItemDecoration(10, 10))
        mAdapter.setOnItemChildClickListener(this)
        // Scoped to SignUpActivity, so sibling tabs share the same keyword, and the cast fails if
        // another activity hosts this fragment. Each emission stores the keyword and refreshes.
        mViewModel =
            ViewModelProviders.of(mContext as SignUpActivity).get(SignUpManagementViewModel::class.java)
        mViewModel!!.searchKeywordLiveData.observe(this, {
            mKeyword = it
            onRefresh()
        })
        // Only pending and pending-entry tabs get the batch bar; all other types hide it.
        if ((mType == SignUpStatus.PENDING || mType == SignUpStatus.PENDING_ENTRY)) {
            rlActionBar.visibility = View.VISIBLE
            // Keeps the check-all label and the selected-count tip in step with the adapter's
            // selection.
            mAdapter.mOnCheckAllListener = (object : SignUpListAdapter.OnCheckAllListener {
                override fun onCheckAll(isAll: Boolean) {
                    setAllCheckTip(isAll)
                }

                override fun onGetSelected(list: ArrayList<SignUpInfo>) {
                    setSelectedTip(list.size)
                }

            })
            cbCheck.setOnClickListener {
                // Toggle: when every row is checked this clears them, otherwise it checks them
                // all.
                mAdapter.checkAll(!mAdapter.isAllCheck())
            }
            if (mType == SignUpStatus.PENDING_ENTRY) {
                // The pending-entry tab reuses the pass button for batch onboarding through the
                // date popup instead of the interview-pass dialog.
                csbPass.text = "批量入职"
                csbPass.setOnClickListener {
                    // Ids are captured when the button is tapped, so the popup submits this
                    // selection even if the checks change while it is open.
                    val selectedIdList = mAdapter.getSelectedIdList()
                    if (selectedIdList.size > 0) {
                        mDate = TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat)
                        mChooseDateTipPopup = XPopup.Builder(mContext).asCustom(
                            ChooseDateTipPopup(mContext,
                                TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat),
                                {
                                    // Confirm path: tear down any open picker, then submit mDate,
                                    // which is today unless the picker changed it.
                                    mDatePicker?.destroy()
                                    mConfirmEntryPresenter.batchOnBoarding(mDate, selectedIdList)
                                }, {
                                    // The date is formatted and then parsed back, so the picker
                                    // starts on today with the time of day dropped.
                                    val initDate = mDateFormat.format(TimeUtils.getNowDate())
                                    DatePicker(
                                        mContext,
                                        TimeUtils.string2Millis(
                                            initDate,
                                            mDateFormat
                                        )
                                    ) { date, _ ->
                                        mDate = TimeUtils.date2String(date, mDateFormat)
                                        // Each picked date updates both the value to submit and
                                        // the date shown in the popup.
                                        mChooseDateTipPopup?.setDate(TimeUtils.date2String(date, mDateFormat))
                                    }.also { mDatePicker = it }.setDateDisplayType(
                                        1
                                    ).setDateLimitedType(
                                        2
                                    ).show()
                                }) {mDatePicker?.destroy()}).show() as ChooseDateTipPopup
                    } else {
                        // With nothing selected, only a tip is shown and no request is sent.
                        showTip("请选择")
                    }
                }
            } else {
                csbPass.setOnClickListener {
                    val selectedIdList = mAdapter.getSelectedIdList()
                    if (selectedIdList.size > 0) {
                        TipConfirmDialog(mContext).setTitle("确认提示").setDialogMessage("您确认所选的员工通过面试吗？")
                            .showCancelButton(true).build().showDialog()
                            .setOnConfirmListener {
                                // A new PassPresenter is built for each confirmation; its result
                                // comes back through passSignUpSuccess.
                                PassPresenter(this, mContext).passSignUp(selectedIdList)
                            }
                    } else {
                        showTip("请选择")
                    }
                }
            }

            csbDieOut.setOnClickListener {
                val selectedIdList = mAdapter.getSelectedIdList()
                if (selectedIdList.size > 0) {
                    TipConfirmDialog(mContext).setTitle("确认提示").setDialogMessage("您确认要淘汰所选中的员工吗？")
                        .showCancelButton(true).build().showDialog()
                        .setOnConfirmListener {
                            // Here the ids are read again when the user confirms, so any selection
                            // change made while the dialog is open is included.
                            DieOutPresenter(this, mContext).dieOut(mAdapter.getSelectedIdList())
                        }
                } else {
                    showTip("请选择")
                }
            }
        } else {
            // Other statuses have no batch actions.
            rlActionBar.visibility = View.GONE
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter.getItem(position) as SignUpInfo
        // Opens the detail screen for the tapped row; a null id throws here because of the
        // non-null assertion.
        SignUpDetailActivity.start(mContext, item.id!!, false)
    }

    /**
     * Row buttons act on the tapped item alone. Its id is wrapped in a one-element list so that
     * the same presenter calls serve both batch and single use.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val item = adapter.getItem(position) as SignUpInfo
        when (v.id) {
            com.gb.gongwuyuanqiyeduan.R.id.csbLeave -> {
                val arr = arrayListOf<String>()
                arr.add(item.id)
                // Start the leave date at today before the popup opens, matching the date the
                // popup displays.
                mDate = TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat)
                mChooseDateTipPopup = XPopup.Builder(mContext).asCustom(
                    ChooseDateTipPopup(mContext,
                        TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat),
                        {
                            mDatePicker?.destroy()
                            // Submits leave for this one id with the current mDate.
                            mConfirmLeavePresenter.confirmLeave(
                                arr, false, mDate, ""
                            )
                        },
                        {
                            val initDate = mDateFormat.format(TimeUtils.getNowDate())
                            DatePicker(
                                mContext,
                                TimeUtils.string2Millis(
                                    initDate,
                                    mDateFormat
                                )
                            ) { date, _ ->
                                mDate = TimeUtils.date2String(date, mDateFormat)
                                mChooseDateTipPopup?.setDate(TimeUtils.date2String(date, mDateFormat))
                            }.also { mDatePicker = it }.setDateDisplayType(
                                1
                            ).setDateLimitedType(
                                2
                            ).show()
                        }, {mDatePicker?.destroy()}
                    )
                ).show() as ChooseDateTipPopup
            }
            com.gb.gongwuyuanqiyeduan.R.id.csbOnboarding -> {
                val arr = arrayListOf<String>()
                arr.add(item.id)
                mDate = TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat)
                mChooseDateTipPopup = XPopup.Builder(mContext).asCustom(
                    ChooseDateTipPopup(
                        mContext,
                        TimeUtils.date2String(TimeUtils.getNowDate(), mDateFormat),
                        {
                            mDatePicker?.destroy()
                            // Same onboarding call as the batch button, with a list holding only
                            // this row's id.
                            mConfirmEntryPresenter.batchOnBoarding(mDate, arr)
                        },
                        {
                            val initDate = mDateFormat.format(TimeUtils.getNowDate())
                            DatePicker(
                                mContext,
                                TimeUtils.string2Millis(
                                    initDate,
                                    mDateFormat
                                )
                            ) { date, _ ->
                                mDate = TimeUtils.date2String(date, mDateFormat)
                                mChooseDateTipPopup?.setDate(TimeUtils.date2String(date, mDateFormat))
                            }.also { mDatePicker = it }.setDateDisplayType(
                                1
                            ).setDateLimitedType(
                                2
                            ).show()
                        }) {
                        mDatePicker?.destroy()
                    }
                        ).show() as ChooseDateTipPopup

            }
            com.gb.gongwuyuanqiyeduan.R.id.csbTurnRight -> {
                // Slides TurnRightFragment in over the activity's whole content area; when it
                // reports success, this list refreshes.
                MyFragmentUtilsWrapper.addDefaultFromBottom(
                    supportFragmentManager,
                    TurnRightFragment.newInstance(item.id, object : TurnRightFragment.OnTurnRightListener {
                        override fun onTurnRightSuccess() {
                            onRefresh()
                        }
                    }), android.R.id.content
                )
            }
            com.gb.gongwuyuanqiyeduan.R.id.csbPass -> {
                TipConfirmDialog(mContext).setTitle("确认提示").setDialogMessage("您确认所选的员工通过面试吗？")
                    .showCancelButton(true).build().showDialog()
                    .setOnConfirmListener {
                        // Single-row pass; the result arrives through passSignUpSuccess.
                        PassPresenter(this, mContext).passSignUp(arrayListOf(item.id))
                    }
            }
            com.gb.gongwuyuanqiyeduan.R.id.csbOut -> {
                TipConfirmDialog(mContext).setTitle("确认提示").setDialogMessage("您确认要淘汰该员工吗？")
                    .showCancelButton(true).build().showDialog()
                    .setOnConfirmListener {
                        // Single-row elimination; the result arrives through dieOutSuccess.
                        DieOutPresenter(this, mContext).dieOut(arrayListOf(item.id))
                    }
            }
        }
    }

    /**
     * Shows the server message, then refreshes so the list reflects the pass.
     */
    override fun passSignUpSuccess(message: String?) {
        showTip(message)
        onRefresh()
    }

    /**
     * Same pattern after elimination: show the message, then refresh.
     */
    override fun dieOutSuccess(message: String?) {
        showTip(message)
        onRefresh()
    }

    override fun getListData() {
        super.getListData()
        // The loading dialog is switched off for list fetches and switched back on only in
        // getSignUpManagementListSuccess.
        setIfNeedShowLoadingDialog(false)
        // Page position, keyword, order id and tab type together select the page to load.
        presenter.getSignUpManagementList(mPageIndex, mPageSize, null, mKeyword, mOrderId, mType)
    }

    override fun getSignUpManagementListSuccess(list: List<SignUpInfo>?, hasNext: Boolean?) {
        setIfNeedShowLoadingDialog(true)
        setDataAuto(list, hasNext)
        // After new data arrives, the bar and both tips are resynced from the adapter's selection.
        // For an empty list or other types nothing changes here.
        if (mAdapter.data.size > 0 && (mType == SignUpStatus.PENDING || mType == SignUpStatus.PENDING_ENTRY)) {
            rlActionBar.visibility = View.VISIBLE
            setAllCheckTip(mAdapter.isAllCheck())
            val selectedSize = mAdapter.getSelected().size
            setSelectedTip(selectedSize)
        }
    }

    private fun setSelectedTip(selectedCount: Int) {
        if (selectedCount <= 0) {
            tvTip.visibility = View.GONE
        } else {
            // Example: 3 selected gives the text "3 条" with the 3 in orange; a count of zero or
            // less hides the tip instead.
            tvTip.text = SpanUtils().append("$selectedCount")
                .setForegroundColor(Color.parseColor("#FF730F"))
                .append(" 条").create()
            tvTip.visibility = View.VISIBLE
        }
    }

    /**
     * Label and check state follow whether every row is checked, so the next tap on cbCheck does
     * the opposite.
     */
    private fun setAllCheckTip(isAllCheck: Boolean) {
        if (isAllCheck) {
            cbCheck.text = "反选"
            cbCheck.isChecked = true
        } else {
            cbCheck.text = "全选"
            cbCheck.isChecked = false
        }
    }

    /**
     * Onboarding confirmed, for one row or a batch: show the message and refresh.
     */
    override fun confirmOnboardingSuccess(message: String?) {
        showTip(message)
        onRefresh()
    }

    /**
     * Leave confirmed: show the message and refresh so the row's new state appears.
     */
    override fun confirmLeaveSuccess(message: String?) {
        showTip(message)
        onRefresh()
    }
}
