/*
 * Shows a paged, searchable list of settlement records for one enterprise id taken from the
 * fragment arguments, using SettledItemAdapter rows. init reads the id, loads the first page and
 * wires the search box and the arrange button. Any reload goes through getListData, which asks the
 * presenter for a page. The presenter answers through getSettlementListSuccess, which hands the
 * rows to the base list fragment. mEid must be set before any load, because getListData
 * force-unwraps it.
 */
package com.gb.meltetia.modules.workbench.resignmanager

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.resignmanager.chooseleavepeople.ChooseLeavePeopleFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration

class SettledFragment : BaseListFragment<SettledItemAdapter, SettlementPresenter>(), SettlementContact.View {
    companion object {
        @JvmStatic
        fun newInstance(eid: String): SettledFragment {
            val fragment = SettledFragment()
            val bundle = Bundle()
            bundle.putString("eid", eid)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until init runs; getListData and the arrange button unwrap it with !!, so a
     * missing argument throws there.
     */
    private var mEid: String? = null

    override fun createPresenter(): SettlementPresenter {
        return SettlementPresenter(this, mContext)
    }

    override fun getAdapter(): SettledItemAdapter {
        return SettledItemAdapter()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads each time the fragment becomes visible, on top of the load already done in init.
        getListData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = mAdapter.getItem(position)
        X5WebActivity.start(mContext, "http://org.example/Content/h5/lizhidan/resignDetail.html?id=" + item?.billId)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // This must come before getListData below, which needs a non-null mEid.
        mEid = arguments?.getString("eid")
        initView()
        getListData()
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))
        this.view!!.findViewById<CommonShapeButton>(R.id.csbArrange).setOnClickListener {
            // The sheet is given a callback that calls onRefresh, so the list reloads after people
            // are arranged.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, ChooseLeavePeopleFragment.newInstance(mEid!!) { onRefresh() },android.R.id.content)
        }
        this.view!!.findViewById<EditText>(R.id.etKeyword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every text change refreshes the list; the other two watcher callbacks do nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onRefresh()
            }
        })
    }

    override fun getSettlementListSuccess(list: MutableList<SettlementItemInfo>?, hasNext: Boolean?) {
        // Passes the page and the hasNext flag to the base class's setDataAuto.
        setDataAuto(list, hasNext)
    }

    override fun getListData() {
        // Runs the base step first, then requests page mPageIndex of size mPageSize, with state 1,
        // the enterprise id and the current search text.
        super.getListData()
        mPresenter.getSettlementList(mPageIndex, mPageSize, 1, mEid!!, view!!.findViewById<EditText>(R.id.etKeyword).text.toString())
    }

    override fun getLayoutId() = R.layout.pending_settlement_fragment
}
