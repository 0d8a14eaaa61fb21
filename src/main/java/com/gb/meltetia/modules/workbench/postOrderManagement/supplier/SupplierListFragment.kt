/*
 * Shows a single-choice supplier list and hands the chosen supplier to a listener given by the
 * caller. After setup it waits 300 ms, then asks the presenter for suppliers using the services id
 * from its arguments. The result fills the list and binds the confirm button, which reports the
 * selected item and pops this fragment.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.supplier

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.MyFragmentUtilsWrapper

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SupplierListFragment : BaseListFragment<SupplierListAdapter, SupplierListContact.Presenter>(), SupplierListContact.View {
    private var mListener: OnSupplierChooseListener? = null
    private var mSubscribe: Disposable? = null

    private var mServicesId: String? = null

    interface OnSupplierChooseListener {
        fun onSupplierChoose(info: SupplierInfo)
    }

    companion object {
        @JvmStatic
        fun newInstance(servicesId: String?, listener: OnSupplierChooseListener) =
                SupplierListFragment().apply {
                    // The listener is held only in this field, not in the arguments Bundle, so a
                    // fragment that the system recreates has no listener.
                    mListener = listener
                    arguments = Bundle().apply {
                        putString("servicesId", servicesId)
                    }
                }
    }

    override fun getAdapter(): SupplierListAdapter {
        return SupplierListAdapter()
    }

    override fun createPresenter(): SupplierListContact.Presenter {
        return SupplierListPresenter(this, mContext)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        KeyboardUtils.hideSoftInput(mContext as Activity)

        // A null servicesId from newInstance also comes back as "", because Bundle.getString
        // returns the default when the stored value is null.
        mServicesId = arguments!!.getString("servicesId", "")

        initView()
        // The load starts 300 ms later; the Disposable is kept so that onDestroy can cancel the
        // timer if the fragment is destroyed first.
        mSubscribe = Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.compose())
                .subscribe {
                    getListData()
                }
    }

    override fun initView() {
        super.initView()
    }

    override fun getListData() {
        super.getListData()
        Presenter.getSupplierList(mServicesId)
    }

    override fun getSupplierListSuccess(list: List<SupplierInfo>?) {
        setDataAuto(list, false)
        // The confirm listener is bound only once a result arrives, and each later load replaces
        // the earlier one.
        view!!.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // With nothing checked, the tap is ignored, so the listener is not called and the
            // fragment stays.
            val selected = mAdapter.getSelected() ?: return@setOnClickListener
            mListener?.onSupplierChoose(selected)
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
    }

    override fun getLayoutId(): Int = R.layout.supplier_list_fragment

    override fun onDestroy() {
        super.onDestroy()
        mSubscribe?.dispose()
    }
}
