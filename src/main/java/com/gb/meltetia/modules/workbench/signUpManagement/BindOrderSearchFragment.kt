/*
 * Lets the user search orders, pick one and confirm it. The first page loads 250 ms after setup
 * through a timer that is disposed with the view. A keyword search stores the keyword and
 * refreshes the list. Each result page goes to the list base class, and afterwards the order
 * passed in at creation is checked again. Confirm hands the checked order to the listener and pops
 * the fragment.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.os.Bundle
import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.SpacesItemDecoration
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.signup_management_order_search_fragment.*
import java.util.concurrent.TimeUnit

class BindOrderSearchFragment : BaseListFragment<BindOrderSearchAdapter, BindOrderSearchContact.Presenter>(), BindOrderSearchContact.View {
    /**
     * Set only by newInstance and not kept in the arguments bundle.
     */
    private var mOnOrderChooseListener: OnOrderChooseListener? = null
    /**
     * Read from the "data" argument in init. It is applied again after every page load, so the
     * user's own choice is replaced on each load.
     */
    private var mCurrentSelectedData: BindOrderBean? = null

    /**
     * 搜索关键字
     */
    private var mKeyword: String? = null

    /**
     * 延迟加载列表的订阅
     */
    private var mSubscribe: Disposable? = null
    override fun getAdapter(): BindOrderSearchAdapter {
        return BindOrderSearchAdapter()
    }

    override fun createPresenter(): BindOrderSearchContact.Presenter {
        return BindOrderSearchPresenter(this, mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.signup_management_order_search_fragment
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(searchBar).init()
    }

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        mCurrentSelectedData = arguments?.getParcelable("data")
        initView()
        // 延迟250毫秒后加载列表
        mSubscribe = Observable.timer(250, TimeUnit.MILLISECONDS).compose(RxSchedulers.compose()).subscribe { getListData() }

        // The stored keyword is read by getListData on every later load.
        searchBar.setOnSearchListener { keyword ->
            mKeyword = keyword
            onRefresh()
        }
    }

    override fun onDestroyView() {
        // Disposing stops a load that is still pending from running after the view is gone.
        mSubscribe?.dispose()
        mSubscribe = null
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(8, 8))

        // Pressing confirm with nothing checked only shows a tip. When an order is checked, the
        // listener is notified before the fragment is popped.
        view!!.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            val selected: BindOrderBean? = mAdapter.selected
            if (selected == null) {
                showTip("请选择订单")
            } else {
                if (mOnOrderChooseListener != null) {
                    mOnOrderChooseListener!!.onOrderChoose(selected)
                }
                MyFragmentUtilsWrapper.pop(supportFragmentManager)
            }
        }
    }

    override fun getListData() {
        super.getListData()
        // The page index and page size come from the base list fragment, and the keyword may be
        // null.
        mPresenter.getOrderList(mPageIndex, mPageSize, mKeyword)
    }

    override fun getOrderListSuccess(list: List<BindOrderBean>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
        // Runs after setDataAuto so that the check is applied to the rows just added.
        mAdapter.defaultCheck(mCurrentSelectedData)
    }

    interface OnOrderChooseListener {
        /**
         * 选择订单
         *
         * @param currentSelectData
         */
        fun onOrderChoose(currentSelectData: BindOrderBean?)
    }

    companion object {
        @JvmStatic
        fun newInstance(currentSelectData: BindOrderBean?, listener: OnOrderChooseListener?): BindOrderSearchFragment {
            val fragment = BindOrderSearchFragment()
            // Only the preselected order goes into the arguments; the listener is stored straight
            // on the instance.
            fragment.mOnOrderChooseListener = listener
            val args = Bundle()
            args.putParcelable("data", currentSelectData)
            fragment.arguments = args
            return fragment
        }
    }
}
