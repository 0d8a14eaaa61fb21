/*
 * Shows a searchable, paged list of factories and hands the tapped one to a callback set through
 * newInstance. The base presenter is null, so loading goes through the lazily created
 * EmployerManagementListPresenter, and its results come back through getEmployerListSuccess into
 * setDataAuto. The list loads on init and reloads on every keyword change, when the keyword is
 * cleared, and whenever the fragment becomes visible to the user.
 */
package com.gb.meltetia.modules.peopleinput.chooseroletype

import com.gb.meltetia.base.BasePresenter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.peopleinput.v2.PeopleInputActivityV2
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementListContact
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementListPresenter
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.choose_on_joob_fragment.*

class ChooseOnJobFragment : BaseListFragment<ChooseOnJobAdapter, BasePresenter>(), EmployerManagementListContact.View {
    companion object {
        @JvmStatic
        fun newInstance(callBack: (it: FactoryInfo) -> Unit) =
            ChooseOnJobFragment().apply {
                // The callback is kept only in this field, not in arguments, so a fragment
                // recreated by the system has none, and clicks then run only the base handling.
                this.callBack = callBack
                arguments = Bundle()
            }
    }

    private var callBack: ((it: FactoryInfo) -> Unit)? = null

    override fun getAdapter(): ChooseOnJobAdapter {
        return ChooseOnJobAdapter()
    }

    override fun initView() {
        super.initView()
        etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This fires on each keystroke, so every edit starts a new query with the current
                // keyword.
                onRefresh()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        ivClear.setOnClickListener {
            etKeyword.setText(null)
            onRefresh()
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Reads the row at the clicked position from the adapter's data and passes it to the
        // callback; the ?. call does nothing when no callback was given.
        callBack?.invoke((mAdapter as ChooseOnJobAdapter).data[position])
    }

    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh()
    }

    override fun onStop() {
        super.onStop()
        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
    }

    override fun getEmployerListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
    }

    override fun getListData() {
        super.getListData()
        // Sends the base fragment's current page index and page size together with the raw
        // etKeyword text; the results arrive in getEmployerListSuccess.
        mEmployerManagementListPresenter.getEmployerList(
            mPageIndex,
            mPageSize,
            -1,
            etKeyword.text.toString(),
            -1, -1
        )
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        getListData()
        // Adding a new person opens PeopleInputActivityV2 with no data and closes this screen.
        csbAdd.setOnClickListener {
            PeopleInputActivityV2.start(mContext, null)
            finish()
        }
        recyclerView.addItemDecoration(SpacesItemDecoration(1, 1))
    }

    override fun getLayoutId(): Int {
        return R.layout.choose_on_joob_fragment
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    private val mEmployerManagementListPresenter: EmployerManagementListPresenter by lazy {
        EmployerManagementListPresenter(
            this,
            mContext
        )
    }
}
