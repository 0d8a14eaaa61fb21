/*
 * Shows one page-driven list of suppliers for the status given to newInstance, with loading and
 * paging handled by BaseListFragment and SupplierManagementListPresenter. Set-up and the first
 * load wait until the fragment is first visible, and every later return to visibility refreshes
 * the list. Tapping a row opens the supplier's detail screen by id. The row's agree, reject, stop
 * and continue buttons each give SupplierManagementHelper a lambda that asks the lazily built
 * action presenter to change that supplier's status. updateStatusSuccess then refreshes the list.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.supplierManagement.details.SupplierDetailActivity
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration

class SupplierManagementListFragment : BaseListFragment<SupplierManagementListAdapter, SupplierManagementListContact.Presenter>(),
    SupplierManagementListContact.View,
    SupplierManagementActionContact.View,
    OnItemChildClickListener {

    companion object {
        @JvmStatic
        fun newInstance(status: Int): SupplierManagementListFragment {
            // The status goes into the fragment arguments under the key "status", which the
            // framework keeps when it recreates the fragment.
            val fragment = SupplierManagementListFragment()
            val bundle = Bundle()
            bundle.putInt("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This is built on first use, so it exists only once a status action runs, and it reads
     * mContext at that moment.
     */
    private val mSupplierActionPresenter: SupplierManagementActionPresenter by lazy {
        SupplierManagementActionPresenter(this, mContext)
    }

    override fun getAdapter(): SupplierManagementListAdapter {
        return SupplierManagementListAdapter()
    }

    override fun createPresenter(): SupplierManagementListContact.Presenter {
        return SupplierManagementListPresenter(this, mContext)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
    }

    /**
     * View set-up and the first load happen once, here; onUserVisible handles every later visit
     * with onRefresh, so listeners are not registered twice.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_management_list_fragment
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(8, 8))
        // This registration is what routes taps on the row buttons to onItemChildClick below.
        mAdapter.setOnItemChildClickListener(this)
        click2Share()
    }

    private fun click2Share() {
        // view!! throws if the fragment's view does not exist yet, so this must run only after the
        // layout is created.
        view!!.findViewById<CommonShapeButton>(R.id.csbInvite).setOnClickListener {
            UserInfoManager.getUserInfo()
        }
    }

    override fun getListData() {
        super.getListData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The item at this position must be a SupplierManagementInfo, otherwise the cast throws a
        // ClassCastException.
        val data = adapter.getItem(position) as SupplierManagementInfo
        SupplierDetailActivity.start(mContext, data.id)
    }

    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data: SupplierManagementInfo = adapter.getItem(position) as SupplierManagementInfo
        // Ids that match no branch are ignored. For example, csbAgree and csbContinue both request
        // ON_COOPERATION (1), csbReject requests REJECT (4) and csbStop requests END (3).
        when (view.id) {
            com.gb.gongwuyuanqiyeduan.R.id.csbAgree -> {
                SupplierManagementHelper(mContext) {
                    mSupplierActionPresenter.updateStatus(data.id, SupplierStatus.ON_COOPERATION)
                }.agree()
            }
            com.gb.gongwuyuanqiyeduan.R.id.csbReject -> {
                SupplierManagementHelper(mContext) {
                    mSupplierActionPresenter.updateStatus(data.id, SupplierStatus.REJECT)
                }.reject()
            }
            com.gb.gongwuyuanqiyeduan.R.id.csbStop -> {
                SupplierManagementHelper(mContext) {
                    mSupplierActionPresenter.updateStatus(data.id, SupplierStatus.END)
                }.stopCooperation()
            }
            com.gb.gongwuyuanqiyeduan.R.id.csbContinue -> {
                SupplierManagementHelper(mContext) {
                    mSupplierActionPresenter.updateStatus(data.id, SupplierStatus.ON_COOPERATION)
                }.keepCooperation()
            }
        }
    }

    /**
     * Reloading after a successful change makes each row show the status the server now holds.
     */
    override fun updateStatusSuccess() {
        onRefresh()
    }
}
