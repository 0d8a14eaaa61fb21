/*
 * Shows a paged, checkable list of residents and hands the checked rows back to a caller-supplied
 * listener. newInstance puts the prior selection into the arguments and keeps the listener on the
 * instance. init waits 200 ms, then getListData asks the presenter for a page. The presenter
 * answers through getResidentList, which pre-checks matching rows, appends them and updates the
 * title bar's select-all text. The adapter reports select-all changes back through onCheckAll, and
 * confirming passes the checked rows to the listener and pops this fragment.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonItemDecoration
import com.gb.meltetia.widget.TitleBar
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ResidentChooseFragment : BaseListFragment<ResidentChooseAdapter, ResidentChooseContact.Presenter>(), ResidentChooseContact.View, ResidentChooseAdapter.OnCheckAllListener {
    companion object {
        @JvmStatic
        fun newInstance(currentSelectedList: ArrayList<ResidentInfo>?, onChooseListener: OnResidentChooseListener): ResidentChooseFragment {
            val args = Bundle()
            args.putParcelableArrayList("selected", currentSelectedList)
            val fragment = ResidentChooseFragment()
            fragment.mOnResidentChooseListener = onChooseListener
            fragment.arguments = args
            return fragment
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.keyboardEnable(true).init()
    }

    override fun createPresenter(): ResidentChooseContact.Presenter = ResidentChoosePresenter(this, mContext)

    override fun getAdapter(): ResidentChooseAdapter = ResidentChooseAdapter()

    override fun getLayoutId(): Int = R.layout.resident_choose_list_fragment

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        // Delay the first load slightly so the page transition can finish
        mSubscribe = Observable.timer(200, TimeUnit.MILLISECONDS).compose(RxSchedulers.compose())
            .subscribe { getListData() }
    }

    interface OnResidentChooseListener {
        fun onResidentChoose(list: ArrayList<ResidentInfo>)
    }

    private var mOnResidentChooseListener: OnResidentChooseListener? = null

    /**
     * Holds the first-load timer so onDestroyView can cancel it before it fires getListData.
     */
    private var mSubscribe: Disposable? = null

    override fun initView() {
        super.initView()
        // The keyboard is hidden on entry because the list has no text input of its own.
        KeyboardUtils.hideSoftInput(mContext as ComponentActivity)
        setItemDecoration(CommonItemDecoration(0, 0, 0, resources.getDimension(R.dimen.dp_8).toInt(), 0, 0))
        mAdapter.mOnCheckAllListener = this
        // The right title action checks every row unless all are already checked, in which case it
        // unchecks them all.
        requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            mAdapter.checkAll(!mAdapter.isAllCheck())
        }
        requireView().findViewById<FrameLayout>(R.id.flTopTip).setOnClickListener { it.visibility = View.GONE }
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            val selected = mAdapter.getSelected()
            // With nothing checked, confirm only shows a tip and keeps the page open.
            if (selected.isEmpty()) {
                showTip("请选择驻场")
                return@setOnClickListener
            }
            mOnResidentChooseListener?.onResidentChoose(mAdapter.getSelected())
            // The listener is notified first, then the fragment removes itself from the back
            // stack.
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
    }

    override fun onCheckAll(isAll: Boolean) {
        // Called by the adapter and after each page load, so the label always follows the current
        // all-checked state.
        requireView().findViewById<TitleBar>(R.id.titleBar).tvRight.text = if (isAll) "反选" else "全选"
    }

    /**
     * 获取列表数据
     */
    override fun getListData() {
        super.getListData()
        // The keyword is always null here, so the request is never filtered. mPageIndex and
        // mPageSize come from the base list class.
        this.Presenter.getResidentList(mPageIndex, mPageSize, null)
    }

    /**
     * 驻场管理列表
     */
    override fun getResidentList(list: List<ResidentInfo>?, hasNext: Boolean?) {
        // The incoming selection is applied to this page's rows only, so rows of earlier pages keep
        // the user's choices.
        val selected = arguments?.getParcelableArrayList<ResidentInfo>("selected")
        // Matching is by name alone. For example, a saved entry named "A" checks every row on this
        // page named "A", and saved names that are not on this page are ignored.
        list?.forEach { cur -> if (selected?.any { it.name == cur.name } == true) cur.isCheck = true }
        setDataAuto(list, hasNext)
        // Pre-checking can make every row checked, so the select-all label is refreshed after each
        // page.
        onCheckAll(mAdapter.isAllCheck())
        // An empty list hides both select-all and confirm.
        if (mAdapter.data.isNullOrEmpty()) {
            requireView().findViewById<TitleBar>(R.id.titleBar).showRightText(false)
            requireView().findViewById<TextView>(R.id.tvConfirm).visibility = View.GONE
        } else {
            requireView().findViewById<TitleBar>(R.id.titleBar).showRightText(true)
            requireView().findViewById<TextView>(R.id.tvConfirm).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the timer stops a pending first load from touching a destroyed view.
        mSubscribe?.dispose()
    }
}
