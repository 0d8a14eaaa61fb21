/*
 * Shows a searchable, paged list of day-end tasks and reports the user's pick through a callback.
 * Tapping a row passes that task, and the no-choice button passes null. Requests go through a
 * lazily built presenter that answers through getTaskListInfoListSuccess. Each request reads the
 * keyword box along with the base class's page index and size. Typing, clearing and becoming
 * visible again each call onRefresh.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob

import com.gb.meltetia.base.BasePresenter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration

class DayEndTaskFragment : BaseListFragment<DayEndTaskAdapter, BasePresenter>(), DayEndTaskContact.View {


    companion object {
        @JvmStatic
        fun newInstance(callBack: (bean: DayEndTaskInfo?) -> Unit): DayEndTaskFragment {
            val args = Bundle()
            val fragment = DayEndTaskFragment()
            // The callback is held only on this instance, not in the empty arguments Bundle; while
            // it is null, the ?. calls below do nothing.
            fragment.callBack = callBack
            fragment.arguments = args
            return fragment
        }
    }

    private var callBack: ((bean: DayEndTaskInfo?) -> Unit)? = null

    override fun createPresenter(): Nothing? {
        return null
    }

    /**
     * Built on first use in getListData and bound to this view and the fragment's context.
     */
    private val mEmployerManagementListPresenter: DayEndTaskListPresenter by lazy {
        DayEndTaskListPresenter(this, mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.day_end_choose_on_joob_fragment
    }

    override fun getAdapter(): DayEndTaskAdapter {
        return DayEndTaskAdapter()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        // getListData reads etKeyword through requireView, so it must run after the view exists,
        // as it does here.
        getListData()
        recyclerView.addItemDecoration(SpacesItemDecoration(1, 1))
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<CommonShapeButton>(R.id.csbNochoose).setOnClickListener {
            callBack?.invoke(null)
        }
        requireView().findViewById<EditText>(R.id.etKeyword).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Refreshes on every character change, not only after typing stops.
                onRefresh()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        requireView().findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            requireView().findViewById<EditText>(R.id.etKeyword).setText(null)
            onRefresh()
        }

    }

    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh()
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        super.onItemClick(adapter, view, position)
        // position indexes the adapter's current data, so the task handed back is the row that was
        // tapped.
        callBack?.invoke((mAdapter as DayEndTaskAdapter).data[position])
    }

    override fun onStop() {
        super.onStop()
        // On stop the status bar is set back to light icons over a transparent background.
        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
    }

    override fun getTaskListInfoListSuccess(
        list: List<DayEndTaskInfo>,
        hasNext: Boolean?,
    ) {
        // hasNext may be null and is passed unchanged to the base list's setDataAuto.
        setDataAuto(list, hasNext)
    }

    override fun getListData() {
        super.getListData()
        mEmployerManagementListPresenter.getTaskListInfoList(
            requireView().findViewById<EditText>(R.id.etKeyword).text.toString(),
            mPageIndex,
            mPageSize
        )
    }


}
