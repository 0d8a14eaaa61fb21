/*
 * One page of the history pager, listing sign-up records for a single type code and optional order
 * id. init reads the arguments and subscribes to the shared keyword. The first visibility adds
 * item spacing and loads, and each later visibility or keyword change reloads. getListData sends
 * the base class's page index and size to the presenter, and rows return through
 * getHistoryListSuccess into setDataAuto.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpInfo
import com.gb.meltetia.modules.workbench.signUpManagement.signUpDetail.SignUpDetailActivity
import com.gb.meltetia.widget.SpacesItemDecoration
import kotlin.jvm.JvmStatic

class SignUpHistoryListFragment
    : BaseListFragment<SignUpHistoryAdapter, SignUpHistoryContact.Presenter>(),
    SignUpHistoryContact.View {


    private var mType = 0    //状态类型
    private var mKeyword : String? = null
    private var mOrderId : String? = null      //工单id

    private var mViewModel: SignUpHistoryViewModel? = null

    companion object {
        @JvmStatic
        fun newInstance(type: Int, orderId: String? = null): SignUpHistoryListFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("orderId", orderId)
            val fragment = SignUpHistoryListFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun createPresenter(): SignUpHistoryContact.Presenter {
        return SignUpHistoryPresenter(this, mContext)
    }

    override fun getAdapter(): SignUpHistoryAdapter {
        return SignUpHistoryAdapter()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // arguments!! requires creation through newInstance; a bare constructor would throw here.
        mType = arguments!!.getInt("type", 0)
        mOrderId = arguments!!.getString("orderId")
        // The cast fails unless the host is SignUpHistoryActivity, which owns the shared view
        // model.
        mViewModel = ViewModelProviders.of(mContext as SignUpHistoryActivity)[SignUpHistoryViewModel::class.java]
        // LiveData replays its latest value to a newly active observer, so a page created after a
        // search still loads with that keyword.
        mViewModel?.keywordLiveData?.observe(this, Observer {
            mKeyword = it
            getListData()
        })
    }

    override fun initView() {
       super.initView()
        setItemDecoration(SpacesItemDecoration(10, 10))
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        getListData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        super.onItemClick(adapter, view, position)
        val info = adapter.getItem(position) as SignUpInfo
        // info.id!! throws if a row arrives without an id.
        SignUpDetailActivity.start(mContext, info.id!!, true)
    }

    override fun getListData() {
        super.getListData()
        // queryKey is always null from this page. An empty keyword becomes null, so clearing the
        // search sends no keyword at all.
        Presenter.getHistoryList(mPageIndex, mPageSize, mType, null,mOrderId,
                if(TextUtils.isEmpty(mKeyword)) null else mKeyword)
    }

    override fun getHistoryListSuccess(list: List<SignUpInfo>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
    }

    override fun getLayoutId(): Int {
        return R.layout.signup_history_list_fragment
    }
}
