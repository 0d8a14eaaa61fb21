/*
 * One tab's page of demands. It reads its status filter from the fragment arguments, loads pages
 * through MyDemandListPresenter, and sends the results with the has-next flag to setDataAuto. The
 * first time it becomes visible it adds item spacing and loads data. Later visibility triggers a
 * refresh. Tapping an item opens the demand's details.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.cooperation.CooperationAdapter
import com.gb.meltetia.modules.main.cooperation.CooperationEntity
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsActivity
import com.gb.meltetia.widget.SpacesItemDecoration

class MyDemandListFragment() :
    BaseListFragment<CooperationAdapter, MyDemandListContact.Presenter>(),
    MyDemandListContact.View
{

    // Stays null until init reads the arguments, and getListData dereferences it with !!, so init
    // has to run before any load.
    private var mStatus : Int? = null
    companion object {
        fun newInstance(status: Int): MyDemandListFragment {
            val args = Bundle()
            args.putInt("status",status)
            val fragment = MyDemandListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.my_demand_fragment

    override fun getAdapter() = CooperationAdapter()

    override fun createPresenter() = MyDemandListPresenter(this)

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        arguments
        // Falls back to TO_BE_LISTED when the key is missing. If arguments itself is null, mStatus
        // stays null.
        mStatus = arguments?.getInt("status",DemandStatus.TO_BE_LISTED)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Spacing is set up here instead of in init, so it is tied to the first visible moment
        // together with the first load.
        initView()
        getListData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Returning to the tab reloads the list, so status changes made elsewhere show up.
        onRefresh()
    }

    override fun initView() {
        super.initView()
        val dp8 = resources.getDimensionPixelSize(R.dimen.dp_8)
        setItemDecoration(SpacesItemDecoration(dp8, dp8, false) as RecyclerView.ItemDecoration)
    }

    override fun getListData() {
        super.getListData()
        // Page position and size come from the base list fragment's paging fields.
        Presenter.getDemandList(mStatus!!,mPageIndex, mPageSize)
    }

    override fun getDemandListSuccess(list: List<CooperationEntity>?, hasNext: Boolean?) {
        // The base class decides whether this page replaces or extends the list and whether more
        // pages can load.
        setDataAuto(list, hasNext)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        super.onItemClick(adapter, view, position)
        val entity = adapter.getItem(position) as CooperationEntity
        val id = entity.id
        DemandDetailsActivity.start(context!!,id,true)
    }
}
