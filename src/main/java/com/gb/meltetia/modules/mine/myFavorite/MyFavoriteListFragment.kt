/*
 * Shows the paged favorites list, loads pages through MyFavoritePresenter, and deletes or clears
 * favorites on request. Presenter success callbacks update the adapter, re-run the empty check,
 * and post to the shared view model whether items remain so the activity can toggle its title
 * text. A long press opens a confirm dialog that deletes that one favorite. The activity's clear
 * confirmation arrives through notifyClearLiveData. init fetches the view model before starting
 * the first load, because every success callback writes to it.
 */
package com.gb.meltetia.modules.mine.myFavorite

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsActivity
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog

class MyFavoriteListFragment : BaseListFragment<FavoriteAdapter, MyFavoritePresenter>(), MyFavoriteContact.View {
    private var mTipConfirmDialog: TipConfirmDialog? = null
    private lateinit var mViewModel: MyFavoriteViewModel
    override fun getAdapter(): FavoriteAdapter {
        return FavoriteAdapter()
    }

    override fun createPresenter(): MyFavoritePresenter {
        return MyFavoritePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.my_favorite_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Same activity-scoped instance the activity uses, so both sides see the same LiveData.
        mViewModel = ViewModelProviders.of(requireActivity()).get(MyFavoriteViewModel::class.java)
        // Fires when the activity's clear dialog is confirmed. The value itself is ignored.
        // A value already held when observing starts was handled by an earlier observer.
        var skipRetained = mViewModel.notifyClearLiveData.value != null
        mViewModel.notifyClearLiveData.observe(this) {
            // LiveData delivers its current value to a new observer, so the flag swallows that
            // first replay and only later confirmations trigger clear.
            if (skipRetained) {
                skipRetained = false
                return@observe
            }
            clear()
        }

        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        val space: Int = resources.getDimensionPixelSize(R.dimen.dp_8)
        setItemDecoration(SpacesItemDecoration(space, space, false))
    }

    fun clear() {
        Presenter.clearFavorite()
    }

    override fun getListData() {
        super.getListData()
        // Requests the page index and size currently held by the base list fragment.
        Presenter.getFavorite(mPageIndex, mPageSize)
    }

    override fun getFavoriteListSuccess(list: List<FavoriteInfo>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
        // Lets the activity show its right title text only when the list holds items.
        mViewModel.notifyActivityLiveData.value = !(mAdapter as FavoriteAdapter).data.isNullOrEmpty()
        // Set again on every page response, each call replacing the previous listener.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            mTipConfirmDialog = TipConfirmDialog(mContext)
                    .setTitle("提示")
                    .setDialogMessage("您确定要删除该条收藏信息吗？")
                    .showCancelButton(true)
                    .setOnConfirmListener {
                        // The item is read at the long-pressed position when the user confirms,
                        // not when the dialog opened.
                        val id = (mAdapter as FavoriteAdapter).getItem(position)!!.id
                        Presenter.deleteFavorite(id)
                    }
                    .showCancelButton(true)
                    .build()
                    .showDialog()
            // Returning true consumes the long press, so no regular item click follows it.
            return@setOnItemLongClickListener true
        }

    }

    override fun clearFavoriteSuccess() {
        showTip("清除成功")
        mViewModel.notifyActivityLiveData.value = false
        // The adapter is emptied before checkEmpty so the empty check sees zero items.
        mAdapter.clearAllItem()
        checkEmpty()
    }

    override fun deleteFavoriteSuccess(projectId: String) {
        showTip("删除成功")
        Log.d("fuckyou", "projectId:" + projectId)
        // Matches by the id echoed back by the presenter; an id no longer in the list leaves the
        // adapter unchanged.
        mAdapter.deleteItem(projectId)
        checkEmpty()
        // True only when at least one favorite remains after the removal.
        mViewModel.notifyActivityLiveData.value = (mAdapter as FavoriteAdapter).data != null && !(mAdapter as FavoriteAdapter).data.isNullOrEmpty()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        super.onItemClick(adapter, view, position)
        val favoriteInfo = adapter.getItem(position) as FavoriteInfo
        // Opens the details screen for this favorite's id.
        DemandDetailsActivity.start(context!!, favoriteInfo.id)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the last delete dialog, if any, when the fragment is destroyed.
        mTipConfirmDialog?.dismiss()
    }

    companion object {
        fun newInstance(): MyFavoriteListFragment {
            return MyFavoriteListFragment()
        }
    }

}
