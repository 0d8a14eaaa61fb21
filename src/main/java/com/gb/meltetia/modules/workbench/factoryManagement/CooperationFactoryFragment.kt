/*
 * Shows a searchable, paged list of cooperation factories and lets the user add one after a
 * confirm dialog. The fragment passes page index, page size and the last searched keyword to
 * CooperationFactoryListPresenter, which calls the service and answers through
 * getFactoryListSuccess or addSuccess. A successful add calls onRefresh, so the list is reloaded
 * from the server rather than changed locally.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog

class CooperationFactoryFragment :
    BaseListFragment<CooperationFactoryAdapter,
            CooperationFactoryListContact.Presenter?>(),
    CooperationFactoryListContact.View, OnItemChildClickListener {

    /**
     * Keyword sent with every page request. It changes only when the search button is tapped, so
     * text typed but not submitted has no effect on refreshes or paging.
     */
    private var mKeyword: String = ""


    override fun createPresenter(): CooperationFactoryListPresenter {
        return CooperationFactoryListPresenter(this, mContext)
    }

    override fun getAdapter(): CooperationFactoryAdapter {
        return CooperationFactoryAdapter()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Hands the search bar to ImmersionBar as the title bar, so it is laid out below the
        // status bar.
        mImmersionBar.titleBar(requireView().findViewById<ConstraintLayout>(R.id.searchBar)).init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // The cast needs mContext to be an Activity; any other context throws here.
        KeyboardUtils.hideSoftInput(mContext as Activity)
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
        setItemDecoration(SpacesItemDecoration(10, 10))
        mAdapter.setOnItemChildClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            KeyboardUtils.hideSoftInput(mContext as Activity)
            // Reads the box text before onRefresh, so the reload uses the new keyword.
            mKeyword = requireView().findViewById<EditText>(R.id.etKeyword).text.toString()
            onRefresh()
        }
        // If fragments are on the back stack, this pops one and hides the keyboard; otherwise it
        // leaves back handling to the activity.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            val activity = context
            if (activity is FragmentActivity) {
                if (activity.supportFragmentManager.backStackEntryCount > 0) {
                    FragmentUtils.pop(activity.supportFragmentManager, false)
                    KeyboardUtils.hideSoftInput(context as Activity)
                } else {
                    activity.onBackPressed()
                }
            }
        }
    }

    override fun getListData() {
        super.getListData()
        // Page index and size come from the base list fragment; the non-null assertion throws if
        // no presenter is attached.
        presenter!!.getFactoryList(mPageIndex, mPageSize, mKeyword)
    }

    override fun getFactoryListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
    }

    override fun addSuccess(id: String) {
        // The id is not used; the whole list is reloaded.
        onRefresh()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.getItem(position) as FactoryInfo
        when (view.id) {
            com.gb.gongwuyuanqiyeduan.R.id.ivAdd -> {
                TipConfirmDialog(mContext)
                    .setTitle("确认提示")
                    .setDialogMessage("您是否添加该工厂吗？")
                    .showCancelButton(true)
                    .build()
                    .setOnConfirmListener {
                        // Runs only after the user confirms; a null factory id throws here before
                        // any request is sent.
                        presenter!!.addFactory(info.id!!)
                    }
                    .show()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.cooperation_factory_mangement_list_fragment
    }

    companion object {
        @JvmStatic
        fun newInstance(): CooperationFactoryFragment {
            val fragment = CooperationFactoryFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
