/*
 * Shows a paged, searchable list of the factories the account has created, and lets the user edit,
 * delete or add one, or open the cooperation-factory panel. Each page request from the base list
 * goes through getListData to FactoryListPresenter with the current page index, page size and
 * mKeyword. The presenter answers through getFactoryListSuccess, which fills the adapter. A delete
 * goes through a confirmation dialog to the presenter, and deleteSuccess then removes only that
 * row. The list is requested again on every resume.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.factoryManagement.v2.CreateFactoryActivityV2
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog

class FactoryListFragment : BaseListFragment<FactoryListAdapter, FactoryListContact.Presenter>(),
    FactoryListContact.View {

    companion object {
        @JvmStatic
        fun newInstance(): FactoryListFragment {
            val fragment = FactoryListFragment()
            val bundle = Bundle()
            bundle.putString("params", "")
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Search text from the last press of the search button, not the live contents of the edit
     * field; every page request reads it, so loading more pages keeps the same filter.
     */
    private var mKeyword = ""

    override fun getLayoutId(): Int {
        return R.layout.factory_mangement_list_fragment
    }

    override fun getAdapter(): FactoryListAdapter {
        return FactoryListAdapter()
    }

    override fun createPresenter(): FactoryListContact.Presenter {
        return FactoryListPresenter(this, mContext)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the clTitle header for the status bar; it calls requireView(), so it can only run
        // once the fragment's view exists.
        mImmersionBar.titleBar(requireView().findViewById<ConstraintLayout>(R.id.clTitle)).init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // The cast requires mContext to be an Activity, and throws otherwise.
        KeyboardUtils.hideSoftInput(mContext as Activity)

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Triggers the base refresh every time the fragment resumes, including on return from
        // CreateFactoryActivityV2, so changes made there appear in the list.
        onRefresh()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(10, 10))

        // The clicked position maps to its FactoryInfo. The update text opens the edit screen with
        // that factory's id, and the delete icon asks for confirmation first. Any other child view
        // with a click listener shows a short failure toast.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as FactoryInfo
            when (view.id) {
                R.id.tvUpdate1 -> CreateFactoryActivityV2.start(mContext, info.id)
                R.id.ivDelete1 -> {
                    TipConfirmDialog(mContext)
                        .setTitle("确认提示")
                        .setDialogMessage("您确认要删除该工厂吗？" as CharSequence)
                        .showCancelButton(true)
                        .build()
                        .setOnConfirmListener {
                            // Runs only after the user confirms; the row is not removed here but
                            // later, in deleteSuccess, once the server call succeeds.
                            mPresenter.deleteFactory(info.id!!)
                        }.show()
                }
                else -> ToastUtils.showShort("失败")
            }
        }

        /**搜索**/
        requireView().findViewById<CommonShapeButton>(R.id.tvSearch).setOnClickListener {
            KeyboardUtils.hideSoftInput(mContext as Activity)
            // The keyword is captured only at this moment, and then the list is refreshed so the
            // request carries it.
            mKeyword = requireView().findViewById<EditText>(R.id.etKeyword).text.toString()
            onRefresh()
        }
        /**协作工厂**/
        requireView().findViewById<TextView>(R.id.tvAddCooperation).setOnClickListener {
            // Adds the cooperation panel from the bottom over the whole activity content, on top
            // of this fragment rather than replacing it.
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                CooperationFactoryFragment.newInstance(),
                android.R.id.content
            )
        }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        /**新增工厂**/
        requireView().findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            // A null id opens the same screen in create mode instead of edit mode.
            CreateFactoryActivityV2.start(mContext, null)
        }
    }

    override fun getListData() {
        super.getListData()
        mPresenter.getFactoryList(mPageIndex, mPageSize, mKeyword)
    }

    override fun getFactoryListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?) {
        // Both arguments are passed through unchanged, and either may be null when the response
        // carries no list body.
        setDataAuto(list, hasNext)
    }

    override fun deleteSuccess(id: String) {
        // Removes the deleted factory from the adapter by id, without a new request.
        mAdapter.deleteOne(id)
    }
}
