/*
 * Shows a paged list of recruitment records with three kinds of filter controls: five quick date
 * chips (all, today, yesterday, this week, this month), a popup for unit, supplier and date-range
 * filters, and a reset label. All filter state lives in the one shared mConditionPopupInfo object.
 * The chips, the popup callbacks, the reset label and onActivityResult write to it, and
 * getListData reads every field from it on each load. After each filter change the handler writes
 * that object, recolours the controls and calls onRefresh from the list base class. Results come
 * back through getMyRecruitmentSuccess into setDataAuto, while unit and supplier picks return as
 * JSON from a chooser activity.
 */
package com.gb.meltetia.modules.mine.recruitment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.myrecruitment.MyRecruimentPopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.my_recruitment_fragment.view.*

/**
 *
 * @ Description:  我的招聘
 */
class MyRecruitmentFragment : BaseListFragment<MyRecruitmentAdapter, MyRecruitmentPresenter>(), MyRecruitmentContact.View {

    // newInstance attaches an empty Bundle, so arguments is non-null even though no values are
    // passed.
    companion object {
        @JvmStatic
        fun newInstance(): MyRecruitmentFragment {
            val fragment = MyRecruitmentFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * These request codes tell onActivityResult which chooser is answering: 101 fills the unit
         * fields (ygdw, ygdwText) and 102 fills the supplier fields (gys, gysText).
         */
        const val REQ_CONDITION_YGDW = 101//选择余工单位
        const val REQ_CONDITION_GYS = 102//选择供应商
    }

    // Holds the popup built by the most recent tvFilter tap, and each tap replaces it. It stays
    // null until the first tap, so the ?. calls to resetDate and updateText do nothing before
    // then.
    private var mConditionPopup: MyRecruimentPopup? = null

    // Created once and handed to every popup that tvFilter builds, so unit, supplier and date
    // choices carry over when the popup is opened again. Every filter handler in this class writes
    // this same instance.
    val mConditionPopupInfo by lazy {
        MyRecruimentPopup.ConditionPopupInfo()
    }

    override fun createPresenter(): MyRecruitmentPresenter {
        return MyRecruitmentPresenter(this, mContext)
    }

    override fun getLayoutId(): Int = R.layout.my_recruitment_fragment
    override fun getAdapter(): MyRecruitmentAdapter = MyRecruitmentAdapter()

    // The first page is requested here with the default values of mConditionPopupInfo, before any
    // listener is attached. The item spacing is added afterwards.
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        getListData()
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 0))

        // The keyword field only opens the separate search screen. Nothing typed there reaches
        // getListData in this fragment.
        requireView().etKeyword.setOnClickListener {
            MyRecruitmentSearchActivity.start(mContext)
        }

        // Each tap builds a new popup with two callbacks. The first receives an int for the row
        // that was tapped. The second receives an object carrying startDate and endDate when the
        // user confirms. The cast stores the shown popup so that reset and chooser results can
        // reach it later.
        requireView().tvFilter.setOnClickListener {
            mConditionPopup = XPopup.Builder(mContext)
                .asCustom(
                    MyRecruimentPopup(
                        mContext, mConditionPopupInfo,
                        {//筛选项点击
                            // Value 1 opens the chooser in unit mode and 2 opens it in supplier
                            // mode, each with its own request code. Every other value is handled
                            // as "clear".
                            when (it) {
                                1 -> {   //余工单位筛选
                                    startActivityForResult(
                                        Intent(context, ChooseRoleTypeActivity::class.java).apply {
                                            putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                                        }, REQ_CONDITION_YGDW)
                                }
                                2 -> {   //供应商筛选
                                    startActivityForResult(
                                        Intent(context, ChooseRoleTypeActivity::class.java).apply {
                                            putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                                        }, REQ_CONDITION_GYS)
                                }
                                else -> {   //清空
                                    // Clearing puts the filter label back to its inactive look,
                                    // meaning grey text and the unselected arrow. setBounds is
                                    // required because setCompoundDrawables, unlike the
                                    // WithIntrinsicBounds variant, draws nothing while the bounds
                                    // are empty.
                                    requireView().tvFilter.apply {
                                        val rightDrawable =
                                            ContextCompat.getDrawable(
                                                mContext,
                                                R.drawable.ic_condion_day_salary
                                            )
                                        rightDrawable?.let { drawable ->
                                            drawable.setBounds(
                                                0,
                                                0,
                                                drawable.minimumWidth,
                                                drawable.minimumHeight
                                            )
                                            setCompoundDrawables(
                                                null,
                                                null,
                                                drawable,
                                                null
                                            )
                                        }
                                        setTextColor(Color.parseColor("#FF666666"))
                                    }

                                    requireView().tvReset.visibility = View.GONE

                                    // Only type and the two dates are reset. ygdw, gys and statue
                                    // keep their values and are still sent by the next
                                    // getListData.
                                    mConditionPopupInfo.apply {
                                        type = 0
                                        startDate = null
                                        endDate = null
                                    }

                                    // The chips use a fixed two-state look. The selected chip has
                                    // white text on an orange fill, and every other chip has grey
                                    // text on a white fill. Here "all" becomes selected to match
                                    // type 0.
                                    requireView().csbAll.apply {
                                        setTextColor(Color.parseColor("#ffffff"))
                                        setFillColor(Color.parseColor("#FFFF730F"))
                                    }

                                    requireView().csbToday.apply {
                                        setTextColor(Color.parseColor("#FF666666"))
                                        setFillColor(Color.parseColor("#ffffff"))
                                    }

                                    requireView().csbYesterday.apply {
                                        setTextColor(Color.parseColor("#FF666666"))
                                        setFillColor(Color.parseColor("#ffffff"))
                                    }

                                    requireView().csbThisWeek.apply {
                                        setTextColor(Color.parseColor("#FF666666"))
                                        setFillColor(Color.parseColor("#ffffff"))
                                    }

                                    requireView().csbThisMonth.apply {
                                        setTextColor(Color.parseColor("#FF666666"))
                                        setFillColor(Color.parseColor("#ffffff"))
                                    }
                                    onRefresh()
                                }
                            }
                        },
                        {//完成
                            // Confirming always marks the filter as active: the label turns
                            // orange, gets the selected arrow, and the reset label is shown.
                            requireView().tvFilter.apply {
                                val rightDrawable =
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.ic_condion_day_salary_select
                                    )
                                rightDrawable?.let { drawable ->
                                    drawable.setBounds(
                                        0,
                                        0,
                                        drawable.minimumWidth,
                                        drawable.minimumHeight
                                    )
                                    setCompoundDrawables(
                                        null,
                                        null,
                                        drawable,
                                        null
                                    )
                                }

                                setTextColor(Color.parseColor("#FFFF730F"))
                            }
                            //重置
                            requireView().tvReset.visibility = View.VISIBLE
                            // Only when both dates are non-empty are all five chips shown
                            // unselected, since a custom range overrides the quick chips. If
                            // either date is empty, the chip highlight stays as it was. type is
                            // not changed in this callback either way.
                            if (!TextUtils.isEmpty(it.startDate) && !TextUtils.isEmpty(it.endDate)) {
                                requireView().csbAll.apply {
                                    setTextColor(Color.parseColor("#FF666666"))
                                    setFillColor(Color.parseColor("#ffffff"))
                                }

                                requireView().csbToday.apply {
                                    setTextColor(Color.parseColor("#FF666666"))
                                    setFillColor(Color.parseColor("#ffffff"))
                                }

                                requireView().csbYesterday.apply {
                                    setTextColor(Color.parseColor("#FF666666"))
                                    setFillColor(Color.parseColor("#ffffff"))
                                }

                                requireView().csbThisWeek.apply {
                                    setTextColor(Color.parseColor("#FF666666"))
                                    setFillColor(Color.parseColor("#ffffff"))
                                }

                                requireView().csbThisMonth.apply {
                                    setTextColor(Color.parseColor("#FF666666"))
                                    setFillColor(Color.parseColor("#ffffff"))
                                }
                            }
                            // The list is refreshed on every confirm, whether or not a date range
                            // was set.
                            onRefresh()
                        }
                    )
                )
                .show() as MyRecruimentPopup
        }

        // Each chip writes its own type code (all 0, today 1, yesterday 2, this week 3, this month
        // 4) and clears both dates, so a chip and a custom range are never sent together. Unit and
        // supplier choices are kept. The refresh starts before the chips are recoloured.
        requireView().csbAll.setOnClickListener {
            mConditionPopupInfo.apply {
                type = 0
                startDate = null
                endDate = null
            }
            onRefresh()
            requireView().csbAll.apply {
                setTextColor(Color.parseColor("#ffffff"))
                setFillColor(Color.parseColor("#FFFF730F"))
            }

            requireView().csbToday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbYesterday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisWeek.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisMonth.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }
        }

        // Follows the same steps as the "all" chip with type 1, and only this chip gets the orange
        // fill.
        requireView().csbToday.setOnClickListener {
            mConditionPopupInfo.apply {
                type = 1
                startDate = null
                endDate = null
            }
            onRefresh()
            requireView().csbAll.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbToday.apply {
                setTextColor(Color.parseColor("#ffffff"))
                setFillColor(Color.parseColor("#FFFF730F"))
            }

            requireView().csbYesterday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisWeek.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisMonth.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }
        }

        // Follows the same steps as the "all" chip with type 2, and only yesterday is highlighted.
        requireView().csbYesterday.setOnClickListener {
            mConditionPopupInfo.apply {
                type = 2
                startDate = null
                endDate = null
            }
            onRefresh()
            requireView().csbAll.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbToday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbYesterday.apply {
                setTextColor(Color.parseColor("#ffffff"))
                setFillColor(Color.parseColor("#FFFF730F"))
            }

            requireView().csbThisWeek.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisMonth.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }
        }

        // Follows the same steps as the "all" chip with type 3, and only this week is highlighted.
        requireView().csbThisWeek.setOnClickListener {
            mConditionPopupInfo.apply {
                type = 3
                startDate = null
                endDate = null
            }
            onRefresh()
            requireView().csbAll.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbToday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbYesterday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisWeek.apply {
                setTextColor(Color.parseColor("#ffffff"))
                setFillColor(Color.parseColor("#FFFF730F"))
            }

            requireView().csbThisMonth.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }
        }

        // Follows the same steps as the "all" chip with type 4, and only this month is
        // highlighted.
        requireView().csbThisMonth.setOnClickListener {
            mConditionPopupInfo.apply {
                type = 4
                startDate = null
                endDate = null
            }
            onRefresh()
            requireView().csbAll.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbToday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbYesterday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisWeek.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisMonth.apply {
                setTextColor(Color.parseColor("#ffffff"))
                setFillColor(Color.parseColor("#FFFF730F"))
            }
        }

        // Reset hides itself, restores the inactive filter label, clears the dates, sets type back
        // to 0 and highlights "all", then reloads. Like the popup's clear action, it does not
        // touch ygdw, gys or statue.
        requireView().tvReset.setOnClickListener {
            it.visibility = View.GONE
            requireView().tvFilter.apply {
                val rightDrawable =
                    ContextCompat.getDrawable(mContext, R.drawable.ic_condion_day_salary)
                rightDrawable?.let { drawable ->
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    setCompoundDrawables(null, null, drawable, null)
                }
                setTextColor(Color.parseColor("#FF666666"))
            }
            // This asks the last built popup to clear its own date display so it matches the
            // cleared info. It is skipped when the popup has never been opened.
            mConditionPopup?.resetDate()
            mConditionPopupInfo.apply {
                type = 0
                startDate = null
                endDate = null
            }

            requireView().csbAll.apply {
                setTextColor(Color.parseColor("#ffffff"))
                setFillColor(Color.parseColor("#FFFF730F"))
            }

            requireView().csbToday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbYesterday.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisWeek.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }

            requireView().csbThisMonth.apply {
                setTextColor(Color.parseColor("#FF666666"))
                setFillColor(Color.parseColor("#ffffff"))
            }
            onRefresh()
        }
    }

    // The base implementation runs first, and then the presenter is called with the current page
    // index and size plus every filter field. The shared info object is read at call time, so
    // whichever handler wrote last decides what is sent. Example: after tapping "today", type is 1
    // and both dates are null.
    override fun getListData() {
        super.getListData()
        mPresenter.getMyRecruitment(
            mPageIndex, mPageSize,
            null,
            mConditionPopupInfo.statue,
            mConditionPopupInfo.ygdw,
            mConditionPopupInfo.gys,
            mConditionPopupInfo.startDate,
            mConditionPopupInfo.endDate,
            mConditionPopupInfo.type
        )
    }

    // Opens the record's detail page in the in-app web view. The query carries the tapped item's
    // employeeId plus the current user's number and name. The user values go through Uri.encode so
    // that spaces or '&' in a name cannot break the query string.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        X5WebActivity.start(
            mContext,
            "https://api.app.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id=${mAdapter.getItem(position)?.employeeId}&modifiedNo=${Uri.encode(UserInfoManager.getUserInfo().userNo)}&modifyName=${
                Uri.encode(UserInfoManager.getUserInfo().userName)
            }"
        )

    }

    // Called by the presenter with one page of results and the summary counts.
    override fun getMyRecruitmentSuccess(
        list: MutableList<MyRecruitmentInfo>?,
        hasNext: Boolean?,
        statisticalData: StatisticalData?
    ) {
        // The summary line is rewritten only when statistics arrive, and a null leaves the
        // previous text in place. Example: sumNum 12 and departureNum 3 give a line saying 12
        // records in total, 3 of them departed.
        statisticalData?.let {
            requireView().tvNumTip.text =
                "共有${statisticalData.sumNum}条招聘记录，其中有${statisticalData.departureNum}条已离职"
        }
        // setDataAuto receives the list and the has-next flag unchanged, including nulls.
        setDataAuto(list, hasNext)
    }

    // resultCode is not checked, so any result with non-null data is parsed. A null intent is
    // ignored. Neither branch reloads the list: the choice only updates the shared info and the
    // open popup's labels, and the reload happens when the user confirms the popup.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_CONDITION_YGDW -> {//选择余工单位
                if (data != null) {
                    // The chooser returns its selection as JSON in the "zcDate" extra. Only the
                    // parsed id and title are used.
                    val info = GsonUtils.fromJson(
                        data.getStringExtra("zcDate"),
                        ChooseRoleTypeInfo::class.java
                    )
                    if (info != null) {
                        mConditionPopupInfo.ygdw = info.id
                        mConditionPopupInfo.ygdwText = info.title
                        // updateText lets the still-open popup show the new unit name. It is
                        // skipped if no popup has been built.
                        mConditionPopup?.updateText()
                    }
                }
            }
            REQ_CONDITION_GYS -> {//选择供应商
                if (data != null) {
                    val info = GsonUtils.fromJson(
                        data.getStringExtra("zcDate"),
                        ChooseRoleTypeInfo::class.java
                    )
                    if (info != null) {
                        // The supplier branch mirrors the unit branch but writes gys and gysText.
                        mConditionPopupInfo.gys = info.id
                        mConditionPopupInfo.gysText = info.title
                        mConditionPopup?.updateText()
                    }
                }
            }
        }
    }
}
