/*
 * Lists post orders with the ANNOUNCING status so the user can pick one, and hands the choice back
 * through a ViewModel shared with the host activity. init gets InputTitleViewModel scoped to
 * requireActivity(), so any other screen in that activity sees the same instance, and then loads
 * the first page. PostOrderManagerListPresenter fetches each page and calls loadListData, which
 * passes the rows and the next-page flag to setDataAuto. Tapping a row stores it in orderLd and
 * pops this fragment.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerConst
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerContact
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerListPresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.SpacesItemDecoration

class HrChoosePostOrderFragment :BaseListFragment<HrChoosePostOrderFragment.ChooseOrderAdapter , PostOrderManagerListPresenter>(),PostOrderManagerContact.View{

	private lateinit var mViewModel: InputTitleViewModel

	companion object {
		@JvmStatic
		fun newInstance(): HrChoosePostOrderFragment {
			return HrChoosePostOrderFragment()
		}
	}

	override fun initView() {
		super.initView()
		setItemDecoration(SpacesItemDecoration(8,8))
	}

	override fun init(view: View, savedInstanceState: Bundle?) {
		super.init(view, savedInstanceState)
		// This must be assigned before any item can be clicked, because onItemClick writes to it.
		mViewModel = ViewModelProviders.of(requireActivity()).get(InputTitleViewModel::class.java)
		initView()
		getListData()
	}

	override fun getListData() {
		super.getListData()
		// Passes null as the first argument and ANNOUNCING as the status; mPageIndex and mPageSize
		// come from BaseListFragment's paging state.
		mPresenter.getListData(null , PostOrderManagerConst.ANNOUNCING ,mPageIndex,mPageSize)
	}

	override fun onItemClick(
		adapter: BaseQuickAdapter<*, *>,
		view: View,
		position: Int
	) {
		super.onItemClick(adapter, view, position)
		// The value is set before the pop, so observers already hold the chosen order when this
		// screen closes.
		mViewModel.orderLd.value = (mAdapter as ChooseOrderAdapter).getItem(position)
		MyFragmentUtilsWrapper.pop(getSupportFragmentManager())
	}

	override fun loadListData(data: MutableList<PostOrderInfo>?, isNextPage: Boolean) {
		setDataAuto(data, isNextPage)
	}

	override fun createPresenter(): PostOrderManagerListPresenter =
		PostOrderManagerListPresenter(this, mContext)

	override fun getAdapter(): ChooseOrderAdapter = ChooseOrderAdapter()

	override fun getLayoutId(): Int = R.layout.hr_choose_post_order__fragment

	class ChooseOrderAdapter : BaseQuickAdapter<PostOrderInfo, BaseViewHolder>(R.layout.hr_choose_order_item),LoadMoreModule{
		override fun convert(helper: BaseViewHolder, item: PostOrderInfo) {
			helper.itemView.apply {
				findViewById<TextView>(R.id.tvTitle).text = item.title
				// Builds the line as formatted price, unitType or an empty string when it is null,
				// dispatch type, and recruit count. The separators are " | " and "| ".
				findViewById<TextView>(R.id.tvDesc).text =
					"${PriceUtils.formatPriceSmart(item.unitPriceFrom.toString())}${item.unitType ?: ""} | ${item.dispatchType}| 招${item.recruitQuantity}人"
			}
		}
	}
}
