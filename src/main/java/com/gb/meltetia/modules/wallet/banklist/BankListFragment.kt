/*
 * Shows a paged list of banks to choose from. init sets up the view, and after a 200 ms timer it
 * asks BankListPresenter for a page. The presenter answers through getBankListSuccess, which hands
 * the rows and the has-next flag to setDataAuto. Tapping a row reports its BankInfo to the
 * listener given in newInstance and then pops this fragment off the back stack.
 */
package com.gb.meltetia.modules.wallet.banklist

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.widget.SpacesItemDecoration
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class BankListFragment : BaseListFragment<BankListAdapter, BankListContact.Presenter>(), BankListContact.View {

    companion object {
        /**
         * The bundle stays empty, so the listener is kept only in the fragment field and not in
         * the arguments.
         */
        fun newInstance(onBankChooseListener: OnBankChooseListener?): BankListFragment {
            val bundle = Bundle()
            val fragment = BankListFragment()
            fragment.setOnBankChooseListener(onBankChooseListener)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface OnBankChooseListener {
        fun onBankChoose(bankInfo: BankInfo)
    }

    /**
     * Kept so that onDestroy can dispose the pending timer, which stops getListData from running
     * after the fragment is destroyed.
     */
    private var mSubscribe: Disposable? = null

    override fun getAdapter(): BankListAdapter = BankListAdapter()

    override fun createPresenter(): BankListContact.Presenter = BankListPresenter(this, mContext)

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        // Load the list after a short delay
        mSubscribe = Observable.timer(200, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.compose())
                .subscribe {
                    getListData()
                }
    }

    override fun initView() {
        super.initView()
        // The cast means this fragment must be hosted with an Activity as its context.
        KeyboardUtils.hideSoftInput(mContext as Activity)
        setItemDecoration(SpacesItemDecoration(1))
    }

    override fun getListData() {
        super.getListData()
        Presenter!!.getBankList(mPageIndex, mPageSize)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        super.onItemClick(adapter, view, position)
        // If the item is null, the click ends here without notifying the listener or leaving the
        // screen.
        val bankInfo = adapter.getItem(position) as BankInfo? ?: return
        onBankChooseListener?.onBankChoose(bankInfo)
        // The listener is called before the pop, so the chosen BankInfo is delivered first.
        FragmentUtils.pop(supportFragmentManager)
    }

    private var onBankChooseListener: OnBankChooseListener? = null

    fun setOnBankChooseListener(onBankChooseListener: OnBankChooseListener?) {
        this.onBankChooseListener = onBankChooseListener
    }


    override fun getBankListSuccess(list: List<BankInfo?>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallet_bank_list

    override fun onDestroy() {
        super.onDestroy()
        mSubscribe?.dispose()
    }
}
