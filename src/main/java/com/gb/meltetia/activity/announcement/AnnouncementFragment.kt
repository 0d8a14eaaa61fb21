/*
 * Paged list of announcements for one notice type. newInstance stores the type in the arguments,
 * and init reads it before the first load. Each getListData call asks the presenter for the
 * current page, and results flow back through getAnnouncementListSuccess into setDataAuto. Tapping
 * a row opens a web page for that message.
 */
package com.gb.meltetia.activity.announcement

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.widget.SpacesItemDecoration

class AnnouncementFragment : BaseListFragment<AnnouncementAdapter, AnnouncementPresenter>(), AnnouncementContact.View {

    companion object {
        fun newInstance(type: Int) = AnnouncementFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }

    }

    private var mNoticeType = 0

    override fun getAdapter() = AnnouncementAdapter(requireContext(), R.layout.announcement_list_item)

    override fun createPresenter() = AnnouncementPresenter(this, mContext)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Must run before getListData below; otherwise the first request would go out with the
        // default type 0.
        mNoticeType = requireArguments().getInt("type")
        initView()
        setItemDecoration(SpacesItemDecoration(8, 8))
        getListData()
    }

    override fun getListData() {
        super.getListData()
        mPresenter.getAnnouncementList(mPageIndex, mPageSize, mNoticeType)
    }

    override fun getAnnouncementListSuccess(data: MutableList<AnnouncementBean>?, isNextPage: Boolean?) {
        setDataAuto(data, isNextPage)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val data = adapter.getItem(position) as AnnouncementBean
        // The page address carries messageId as id and publisherId as shopid. A null field is
        // concatenated as the text "null".
        X5WebActivity.start(mContext, "http://portal.example/h5/app/news3.html?id=" + data.messageId + "&shopid=" + data.publisherId)
    }

    override fun getLayoutId() = R.layout.announcement_list_fragment
}
