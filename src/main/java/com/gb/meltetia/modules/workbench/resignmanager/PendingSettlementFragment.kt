/*
 * Lists the resignation bills that are waiting for settlement for one eid, with paging handled by
 * BaseListFragment. The list is filtered by a keyword field that triggers a refresh on each
 * change. Tapping a row, or its update button, opens a web edit page for that bill's billId. The
 * arrange button slides in a picker, and the picker's callback refreshes the list. Data flows from
 * getListData through SettlementPresenter back into getSettlementListSuccess.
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

class PendingSettlementFragment:
    BaseListFragment<SettlementItemAdapter, SettlementPresenter>(), SettlementContact.View {
    /**
     * Set from the "eid" argument in init and needed by every list request and by the arrange
     * picker.
     */
    private var mEid: String? = null

    override fun createPresenter(): SettlementPresenter {
        return SettlementPresenter(this,mContext)
    }

    override fun getAdapter(): SettlementItemAdapter {
        return  SettlementItemAdapter().apply {
            // Only taps on the tvUpdate child view are handled; other child views in the row do
            // nothing.
            setOnItemChildClickListener { adapter, view, position ->
                when(view.id){
                    R.id.tvUpdate->{
                        X5WebActivity.start(mContext,"http://h5.app.example/Content/h5/lizhidan/resignEdit.html?billId="+mAdapter.data[position].billId)
                    }
                }
            }
        }
    }

    /**
     * A tap on the whole row opens the same edit page as the update button, indexed by position in
     * the adapter data.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        X5WebActivity.start(mContext,"http://h5.app.example/Content/h5/lizhidan/resignEdit.html?billId="+mAdapter.data[position].billId)
    }

    /**
     * Reloads each time the tab becomes visible, so changes made on the web edit page appear when
     * the user returns.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        getListData()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // mEid must be set before getListData below, because getListData asserts it is non-null.
        mEid= arguments?.getString("eid")
        initView()
        getListData()
        recyclerView.addItemDecoration(SpacesItemDecoration(10,10))

        //安排
        getView()!!.findViewById<CommonShapeButton>(R.id.csbArrange).setOnClickListener {
            // The picker is added over android.R.id.content from the bottom, and its completion
            // callback calls onRefresh so newly arranged people appear.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, ChooseLeavePeopleFragment.newInstance(mEid!!){
                onRefresh()
            }, android.R.id.content)
        }
        //输入搜索
        getView()!!.findViewById<EditText>(R.id.etKeyword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Fires on every keystroke; getListData reads the keyword back from this same
            // EditText.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onRefresh()
            }

        })
    }

    /**
     * setDataAuto receives the page result and the hasNextPage flag; both may be null.
     */
    override fun getSettlementListSuccess(result: MutableList<SettlementItemInfo>?, hasNextPage: Boolean?) {
        setDataAuto(result,hasNextPage)
    }

    override fun getListData() {
        super.getListData()
        // Always requests SettleStatue.PENDING (0) and uses the current page index and size; if
        // the eid argument is missing, mEid!! throws here.
        Presenter.getSettlementList(mPageIndex,mPageSize,SettleStatue.PENDING,mEid!!,getView()!!.findViewById<EditText>(R.id.etKeyword).text.toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.pending_settlement_fragment
    }

    companion object {
        @JvmStatic
        fun newInstance(eid:String) = PendingSettlementFragment().apply {
            arguments = Bundle().apply {
                putString("eid",eid )
            }
        }
    }
}
