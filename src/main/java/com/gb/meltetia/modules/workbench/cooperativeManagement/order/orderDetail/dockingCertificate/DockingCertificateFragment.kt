/*
 * Shows a fixed list of image URLs, given at creation, as a two-column grid. The list is read from
 * the arguments in init and handed to the base list fragment. Refresh and load-more are turned
 * off, so nothing is fetched after creation.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.dockingCertificate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.CommonItemDecoration

/**
 * 对接证明
 */

class DockingCertificateFragment :
    BaseListFragment<DockingCertificateAdapter, DockingCertificateContact.Presenter>(),
    DockingCertificateContact.View {

    companion object {
        fun newInstance(imageList: List<String>): DockingCertificateFragment {
            val fragment = DockingCertificateFragment()
            val bundle = Bundle()
            // The cast requires the caller to pass an ArrayList; any other List implementation
            // throws ClassCastException here.
            bundle.putStringArrayList("list", imageList as java.util.ArrayList<String>)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mImageList: List<String>? = null

    override fun createPresenter(): DockingCertificateContact.Presenter = DockingCertificatePresenter(this)

    override fun getLayoutId(): Int = R.layout.docking_certificate_fragment

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Throws when there are no arguments, so newInstance must be used.
        val arguments = arguments!!
        mImageList = arguments.getStringArrayList("list")
        initView()
        setDataAuto(mImageList, false)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Set after super.initRecyclerView, so this grid replaces whatever layout manager the base
        // class set.
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dp_16)
        // The dp_16 pixel size is passed for all three spacing arguments.
        setItemDecoration(CommonItemDecoration(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize))
    }

    override fun getAdapter() = DockingCertificateAdapter()

    override fun isRefreshEnable() = false

    override fun isLoadMoreEnable() = false
}
