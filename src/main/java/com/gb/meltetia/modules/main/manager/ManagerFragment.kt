/*
 * Shows the employer list with header totals and reloads it from the presenter whenever the
 * fragment becomes visible to the user. On a successful load, the success callback builds the
 * adapter the first time and refreshes it after that. It then writes the three totals and
 * registers the click handlers again. The item-child listener is replaced on every load, so its
 * positions index into the same employer list that was last handed to the adapter.
 */
package com.gb.meltetia.modules.main.manager

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.peopleinput.v2.PeopleInputActivityV2
import com.gb.meltetia.modules.workbench.advance.AdvanceListActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.resignmanager.ResignManagerActivity
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity
import com.gb.meltetia.modules.workbench.v4.WorkbenchStaffSearchFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.home_manaher_fragment.*

class ManagerFragment : BaseFragment<ManagerContact.Presenter>(), ManagerContact.View {

    // Created only on the first successful load, because its constructor needs the resignation
    // flag from the response.
    private var mManagerAdapter: ManagerAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): ManagerFragment {
            // The arguments are an empty Bundle, so the fragment carries no launch parameters.
            return ManagerFragment().apply {
                val bundle = Bundle()
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_manaher_fragment
    }

    override fun createPresenter(): ManagerPresenter = ManagerPresenter(this, mContext)

    override fun onResume() {
        super.onResume()

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(titleBar).init()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        presenter.getManager()
    }

    override fun onUserVisible() {
        super.onUserVisible()

        // Fetches again on every later return to the user so the counts stay current; the first
        // display is handled by onFirstUserVisible.
        presenter.getManager()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        needShowLoadingDialog = false

        recyclerView.run {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(SpacesItemDecoration(10, 10))
        }
        // The search screen is added over the activity's whole content area, not inside this
        // fragment's layout.
        llSearch.setOnClickListener {
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                WorkbenchStaffSearchFragment.newInstance(),
                android.R.id.content
            )
        }
    }

    override fun getManagerSuccess(data: ManagerFacInfo?) {
        // A null response is ignored, leaving the previous list and totals on screen.
        data?.apply {
            if (mManagerAdapter == null) {
                mManagerAdapter = ManagerAdapter(this.isResignationEnable).apply {
                    // resolves to the outer ManagerFacInfo receiver
                    setList(employers)
                }
                recyclerView.adapter = mManagerAdapter
            } else {
                // The flag is set before setList so the rebinding caused by the new list already
                // uses it.
                mManagerAdapter?.setIsResignationEnable(this.isResignationEnable)
                mManagerAdapter?.setList(this@apply.employers)
            }

            tvZz.text = this.totalJobCount.toString()
            tvZrz.text = this.totaltodayJobCount.toString()
            tvYzsp.text = this.advanceApprovalCount.toString()

            // Assigned again on every load; the statue argument is always 1.
            tvAdvance.setOnClickListener {
                AdvanceListActivity.start(mContext, statue = 1)
            }

            // Replacing the listener binds this@apply to the newest response, so
            // employers[position] matches the rows on screen. For example, if a reload drops from
            // five employers to three, a tap on row 2 reads the third entry of the new list.
            mManagerAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.csbLuRu -> {
                        // Only the employer id and name come from the tapped row, and the
                        // FactoryInfo is passed on as a JSON string.
                        PeopleInputActivityV2.start(
                            mContext,
                            GsonUtils.toJson(
                                FactoryInfo(
                                    "",
                                    this@apply.employers[position].employerId,
                                    this@apply.employers[position].employerName
                                )
                            )
                        )
                    }

                    R.id.csbManager -> {
                        // Opens staff management with the first boolean false; the fallback branch
                        // opens the same screen with it true.
                        StaffManagementActivity.start(
                            mContext,
                            this@apply.employers[position].employerId,
                            false,
                            true,
                            this@apply.employers[position].employerName
                        )
                    }

                    com.gb.gongwuyuanqiyeduan.R.id.csbLzManager -> {
                        ResignManagerActivity.start(
                            mContext,
                            this@apply.employers[position].employerId,
                            this@apply.employers[position].employerName
                        )
                    }

                    else -> {
                        // Reached by csbTodayJob, the only other registered child id, so that
                        // button opens staff management with the first flag set.
                        StaffManagementActivity.start(
                            mContext,
                            this@apply.employers[position].employerId,
                            true,
                            true,
                            this@apply.employers[position].employerName
                        )
                    }
                }
            }
        }
    }

}
