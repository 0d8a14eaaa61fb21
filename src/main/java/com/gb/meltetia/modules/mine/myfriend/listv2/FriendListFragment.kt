/*
 * Shows one paged list of friends, filtered by level, type and keyword, which init reads back from
 * the arguments. getListData passes the base class's page index and size, plus the filters, to the
 * presenter. The presenter replies through getFriendListSuccess, which hands the page to
 * setDataAuto. The first load runs in init when a keyword was given, and otherwise when the
 * fragment first becomes visible. Tapping a row opens that friend's detail screen.
 */
package com.gb.meltetia.modules.mine.myfriend.listv2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.mine.myfriend.FriendData
import com.gb.meltetia.modules.mine.myfriend.detailv2.FriendDetailsActivity

class FriendListFragment : BaseListFragment<FriendListAdapter, FriendListContact.Presenter>(),
    FriendListContact.View {

    private var mFriendLevel: String? = ""
    private var mFriendType: String? = ""
    private var mKeyword: String? = ""

    companion object {

        /**
         * Arguments are how the filters reach init, which reads them back with these same keys;
         * any of them may be null.
         */
        fun newInstance(friendLevel: String?, friendType: String?, keyword: String?): FriendListFragment {
            val bundle = Bundle()
            bundle.putString("friendLevel", friendLevel)
            bundle.putString("friendType", friendType)
            bundle.putString("keyword", keyword)
            val fragment = FriendListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Only stores the keyword; the list reflects it at the next getListData call.
     */
    fun setKeyword(keyword: String) {
        this.mKeyword = keyword
    }

    override fun getAdapter(): FriendListAdapter {
        return FriendListAdapter()
    }

    override fun createPresenter(): FriendListContact.Presenter {
        return FriendListPresenter(this)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Requires arguments to be set, as newInstance does; without them !! throws.
        mFriendLevel = arguments!!.getString("friendLevel", null)
        mFriendType = arguments!!.getString("friendType")
        mKeyword = arguments!!.getString("keyword")
        initView()
        // With a keyword, results load at once instead of waiting for onFirstUserVisible.
        if (!TextUtils.isEmpty(mKeyword)) {
            getListData()
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        getListData()
    }

    override fun initView() {
        super.initView()

    }

    override fun getListData() {
        super.getListData()
        mPresenter.getFriendList(mPageIndex, mPageSize, mFriendLevel, mFriendType,mKeyword)
    }

    override fun getFriendListSuccess(list: MutableList<FriendData>?, hasNextPage: Boolean) {
        setDataAuto(list, hasNextPage)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The cast holds because this fragment's adapter holds only FriendData items.
        val data = adapter.getItem(position) as FriendData
        FriendDetailsActivity.start(mContext,data.friendId)
    }

    override fun initImmersionBar() {
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
        setIfNeedShowLoadingDialog(false)
    }

    override fun getEmptyListTip(): String {
        return "还没有好友，赶紧去邀请好友吧"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_friend_list
    }
}
