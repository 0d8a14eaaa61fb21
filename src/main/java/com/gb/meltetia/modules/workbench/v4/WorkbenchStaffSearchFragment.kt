/*
 * Shows a searchable, paged list of staff records that reloads as the keyword changes and opens a
 * record's hire page in a web view when tapped. Text edits call the base onRefresh, the base list
 * fragment calls getListData with its page index, the presenter fetches, and each page comes back
 * through getWorkbenchStaffInfoListSuccess into setDataAuto.
 */
package com.gb.meltetia.modules.workbench.v4

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.workbench_staff_list_fragment.*

class WorkbenchStaffSearchFragment : BaseListFragment<WorkbenchStaffAdapter,WorkbenchStaffListPresenter>(), WorkbenchStaffListContact.View, TextWatcher {


    companion object {
        @JvmStatic
        fun newInstance() = WorkbenchStaffSearchFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun createPresenter(): WorkbenchStaffListPresenter {
        return WorkbenchStaffListPresenter(this,context)
    }

    override fun getAdapter(): WorkbenchStaffAdapter {
        return WorkbenchStaffAdapter()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        // The keyboard opens with the screen; onStop hides it again so it does not stay up after
        // leaving.
        KeyboardUtils.showSoftInput(etKeyword)
        ivBack.setOnClickListener { MyFragmentUtilsWrapper.pop(supportFragmentManager) }
        recyclerView.addItemDecoration(SpacesItemDecoration(10))
        // Setting null text fires the watcher below, which hides this button and reloads the list.
        ivClear.setOnClickListener { etKeyword.setText(null) }
        etKeyword.addTextChangedListener(this)
        // The first load runs after the watcher is attached and uses whatever text the field holds
        // at that moment.
        getListData()
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(etKeyword)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The tapped record's id and the current user's number and name are URL-encoded as query
        // values; type is always 1.
        X5WebActivity.start(mContext, "https://api.staffing.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id=${Uri.encode(mAdapter.getItem(position).id)}&modifiedNo=${Uri.encode(UserInfoManager.getUserInfo().userNo)}&modifyName=${Uri.encode(UserInfoManager.getUserInfo().userName)}&type=1")
    }

    override fun getLayoutId() = R.layout.workbench_staff_list_fragment

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(llTitle).init()
    }

    override fun getListData() {
        super.getListData()
        // mPageIndex is kept by the base list fragment; the keyword is read at call time, so a
        // later page uses the text present then.
        mPresenter.getWorkbenchStaffInfoList(mPageIndex,etKeyword.text.toString())
    }

    override fun getWorkbenchStaffInfoListSuccess(menuPermissionInfo: MutableList<WorkbenchStaffInfo>,isNext:Boolean) {
        // The base fragment gets the page and whether more pages follow.
        setDataAuto(menuPermissionInfo,isNext)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (TextUtils.isEmpty(s)){
            ivClear.visibility = View.GONE
        }else{
            ivClear.visibility = View.VISIBLE
        }
        // Every edit, including clearing, reloads from the start, so each keystroke sends a new
        // request.
        onRefresh()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

}
