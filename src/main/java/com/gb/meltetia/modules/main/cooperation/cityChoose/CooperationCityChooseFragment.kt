/*
 * Shows the cooperation cities in a four-column grid and returns the user's pick. init reads the
 * preselected city from the arguments, then waits 300 ms before asking the presenter for cities.
 * getCitySuccess puts a "不限" entry at the front of the list and re-applies the preselection. A
 * click checks the city, hands it to the listener and pops this fragment. newInstance must be used
 * so that the listener and the arguments are set.
 */
package com.gb.meltetia.modules.main.cooperation.cityChoose

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.GridDividerItemDecoration

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class CooperationCityChooseFragment : BaseListFragment<CooperationCityChooseAdapter, CooperationCityChooseContact.Presenter>(),
    CooperationCityChooseContact.View {

    private var mCurrentChooseCity: CooperationCity? = null

    private var mOnCityChooseListener: OnCityChooseListener? = null

    private var mSubscribe: Disposable? = null

    override fun getAdapter(): CooperationCityChooseAdapter {
        return CooperationCityChooseAdapter()
    }

    override fun createPresenter(): CooperationCityChooseContact.Presenter {
        return CooperationCityChoosePresenter(this)
    }

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        // "data" matches the key newInstance writes. It is null when no city was preselected.
        mCurrentChooseCity = arguments?.getParcelable("data")
        initView()

        // The timer's Disposable is kept so onDestroy can cancel a load that has not fired yet.
        mSubscribe = Observable.timer(300, TimeUnit.MILLISECONDS)
            .compose(RxSchedulers.compose())
            .subscribe {
                getListData()
            }
    }

    override fun initRecyclerView() {
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        recyclerView.itemAnimator = DefaultItemAnimator()
        setItemDecoration(
            GridDividerItemDecoration(
                resources.getDimensionPixelSize(R.dimen.dp_15),
                ContextCompat.getColor(mContext, R.color.white)
            )
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The cast holds only while the adapter holds CooperationCity items.
        val cooperationCity = adapter.getItem(position) as CooperationCity
        mAdapter.setCheckItem(cooperationCity.cityName)
        mOnCityChooseListener?.onCityChoose(cooperationCity)
        // The listener runs before the fragment is popped.
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }

    override fun getListData() {
        super.getListData()
        Presenter.getCity()
    }

    override fun isLoadMoreEnable(): Boolean {
        return false
    }

    /**
     * This can run twice, once for cached data and once for network data. A fresh list is built
     * each time, so "不限" never appears more than once.
     */
    override fun getCitySuccess(cityList: List<CooperationCity>?) {
        val dataList = arrayListOf<CooperationCity>()
        // The "不限" entry starts checked, so it stays selected when no city was passed in.
        dataList.add(
            0, CooperationCity(
                "不限", 0, true
            )
        )
        cityList?.run {
            dataList.addAll(this)
        }
        setDataAuto(dataList, false)
        // With cities [A, B] and B preselected, the list becomes [不限, A, B], and setCheckItem
        // unchecks 不限 and checks only B.
        mCurrentChooseCity?.let {
            mAdapter.setCheckItem(it.cityName)
        }
    }

    override fun getLayoutId(): Int = R.layout.cooperation_city_choose_fragment

    override fun onDestroy() {
        super.onDestroy()
        mSubscribe?.dispose()
    }

    interface OnCityChooseListener {
        fun onCityChoose(cooperationCity: CooperationCity)
    }

    companion object {

        /**
         * The listener is stored in a field, while the chosen city goes into the arguments bundle.
         */
        @JvmStatic
        fun newInstance(
            onCityChooseListener: OnCityChooseListener,
            chooseCooperationCity: CooperationCity?
        ): CooperationCityChooseFragment {
            val cooperationCityChooseFragment = CooperationCityChooseFragment()
            cooperationCityChooseFragment.mOnCityChooseListener = onCityChooseListener
            val bundle = Bundle()
            bundle.putParcelable("data", chooseCooperationCity)
            cooperationCityChooseFragment.arguments = bundle
            return cooperationCityChooseFragment
        }
    }

}
