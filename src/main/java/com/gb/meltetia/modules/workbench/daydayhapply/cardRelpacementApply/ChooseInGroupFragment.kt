/*
 * Shows a searchable, paged list of employees in an attendance group, and hands the tapped
 * employee back to the caller as a JSON string. newInstance stores the group id in the arguments
 * and the callback in a field. init then reads the id and loads the first page. getListData asks
 * the presenter for a page, and the reply returns through getAttendanceGroupSuccess into
 * setDataAuto. Tapping search and the fragment becoming visible again both call onRefresh.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton

class ChooseInGroupFragment : BaseListFragment<ChooseInGroupAdapter, ChooseInGroupPresenter>(), ChooseInGroupContact.View {

    /**
     * Kept only on this instance and not in the arguments Bundle; when it is null, item taps
     * invoke nothing.
     */
    private var mCallbackSelect: ((String) -> Unit)? = null
    private var mEid: String? = null
    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(eid: String, callbackSelect: (String) -> Unit): ChooseInGroupFragment {
            return ChooseInGroupFragment().apply {
                arguments = Bundle().apply {
                    putString("eid", eid)
                }
                mCallbackSelect = callbackSelect
            }
        }
    }

    override fun createPresenter(): ChooseInGroupPresenter {
        return ChooseInGroupPresenter(this, mContext)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Must be set before getListData runs on the next line, because getListData dereferences
        // mEid with !!; it is null if the fragment was not built with newInstance.
        mEid = arguments?.getString("eid")
        initView()
        getListData()
        this.view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
        this.view!!.findViewById<CommonShapeButton>(R.id.csbSearch).setOnClickListener {
            // Hides the keyboard before reloading, so the refreshed list is not hidden behind it.
            KeyboardUtils.hideSoftInput(requireActivity())
            onRefresh()
        }
        this.view!!.findViewById<EditText>(R.id.etKeyword).hint = "输入员工名称搜索"
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .statusBarColor(R.color.white)
            .titleBar(view!!.findViewById<LinearLayout>(R.id.llSearch))
            .keyboardEnable(true).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.choose_role_type_fragment
    }

    override fun getListData() {
        super.getListData()
        // The keyword is the current text of etKeyword, so an empty box sends an empty string, not
        // null. mPageIndex and mPageSize are inherited from BaseListFragment.
        presenter.getAttendanceInGroup(
                mEid!!,
                view!!.findViewById<EditText>(R.id.etKeyword).getText().toString(),
                mPageIndex,
                mPageSize
        )
    }

    override fun getAdapter(): ChooseInGroupAdapter {
        return ChooseInGroupAdapter()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = mAdapter.getItem(position)
        if (item != null) {
            // Gson serializes the whole item, isCheck included, so the receiver has to parse this
            // JSON back into ChooseInGroupEmployerInfo.
            mCallbackSelect?.invoke(GsonUtils.toJson(item))
        }
    }

    override fun getAttendanceGroupSuccess(list: List<ChooseInGroupEmployerInfo>?, hasNext: Boolean?, totalSize: Int?) {
        // totalSize is dropped here, and a null hasNext is passed on to setDataAuto unchanged.
        setDataAuto(list, hasNext)
    }

    /**
     * Left empty because this screen only lists employees and sends no add or remove request.
     */
    override fun addOrRemoveSuccess() {

    }
}
