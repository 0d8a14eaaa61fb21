/*
 * Shows funding records of one type as a paged list. newInstance stores the type in the arguments.
 * init reads it in initView and then requests the first page. Each page the presenter returns is
 * passed to the base list through setDataAuto along with its has-next flag.
 */
package com.gb.meltetia.modules.wallet.funding

import android.os.Bundle
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.SpacesItemDecoration

class FundingDetailsFragment : BaseListFragment<FundingDetailsAdapter, FundingDetailsPresenter>(), FundingDetailsContact.View {
    companion object {
        @JvmStatic
        fun newInstance(type: String): FundingDetailsFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = FundingDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.funding_details_fragment
    }

    /**
     * Stays null until initView reads the arguments, so getListData only works after that.
     */
    private var mType: String? = null
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // This order matters, because getListData asserts that mType is already set.
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        if (arguments != null) {
            mType = arguments!!.getString("type")
        }
        recyclerView.addItemDecoration(SpacesItemDecoration(1, 10))
    }

    override fun createPresenter(): FundingDetailsPresenter {
        return FundingDetailsPresenter(this, mContext)
    }

    override fun getListData() {
        super.getListData()
        // The assertion throws if the fragment was created without a type in its arguments.
        Presenter.getListData(mType!!, mPageIndex, mPageSize)
    }

    override fun getAdapter(): FundingDetailsAdapter {
        return FundingDetailsAdapter()
    }

    override fun loadListData(data: List<FundingDetailsInfo>, isNextPage: Boolean) {
        setDataAuto(data, isNextPage)
    }
}
