/*
 * Shows the result screen after an order is confirmed or paid online, above a list of cooperation
 * entries loaded through CooperationPresenter. init reads the isFromPayOnline argument before
 * initView, so the title, status text and tip visibility follow the flag; it then requests the
 * first page. The presenter answers in getCooperationListSuccess, which hands the rows to
 * setDataAuto, and tapping a row opens its demand details. The title bar's right icon opens a call
 * dialog, kept in mCallDialog so onDestroy can dismiss it.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.orderResult

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.cooperation.CooperationAdapter
import com.gb.meltetia.modules.main.cooperation.CooperationContact
import com.gb.meltetia.modules.main.cooperation.CooperationEntity
import com.gb.meltetia.modules.main.cooperation.CooperationPresenter
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderActivity
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog

/**
 * @desc ：交易结果
 */
class OrderResultListFragment :
    BaseListFragment<CooperationAdapter, CooperationContact.Presenter>(),
    CooperationContact.View {


    /**
     * Set from the fragment arguments in init; it is false when the key is missing.
     */
    private var mIsFromPayOnline: Boolean = false
    /**
     * Holds the latest call dialog so onDestroy can dismiss it; each tap on the right icon
     * replaces it with a new one.
     */
    private var mCallDialog: TipConfirmDialog? = null

    override fun createPresenter(): CooperationContact.Presenter =
        CooperationPresenter(this)

    override fun getAdapter(): CooperationAdapter =
        CooperationAdapter()

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        // The arguments must be set, as newInstance does; a fragment created without them throws
        // here.
        arguments!!.run {
            mIsFromPayOnline = getBoolean("isFromPayOnline", false)
        }

        // Must run after the flag is read, because the title and status texts depend on it.
        initView()
        getListData()
    }

    override fun getLayoutId(): Int =
        R.layout.order_result_list_fragment

    override fun initView() {
        super.initView()
        if (mIsFromPayOnline) {
            view!!.findViewById<TitleBar>(R.id.titleBar).setTitle("交易成功")
            view!!.findViewById<TextView>(R.id.tv_status).text = "交易成功！"
            view!!.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TitleBar>(R.id.titleBar).setTitle("确认成功")
            view!!.findViewById<TextView>(R.id.tv_status).text = "对接订单已成交！"
            view!!.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
        }
        // The dp_8 dimension in pixels is used as the spacing between rows.
        val space = resources.getDimensionPixelSize(R.dimen.dp_8)
        setItemDecoration(SpacesItemDecoration(space, 1, false))
        view!!.findViewById<TitleBar>(R.id.titleBar).setOnIvRightClickListener {
            mCallDialog = TipConfirmDialog(mContext)
                .setTitle("联系客服")
                .setDialogMessage("400 123 4567")
                .showCancelButton(true)
                .setConfirmText("呼叫")
                .setOnConfirmListener { PhoneUtils.dial("4001234567") }
                .build()
                .showDialog()
        }

        view!!.findViewById<CommonShapeButton>(R.id.csb_view).setOnClickListener {
            // Opens the order screen with 1, then finishes the host when it is
            // OrderResultActivity, so this result screen is not left in the back stack.
            OrderActivity.start(mContext, 1)
            if (mContext is OrderResultActivity) {
                (mContext as OrderResultActivity).finish()
            }
        }
    }

    override fun getListData() {
        super.getListData()
        // Passes the fixed first arguments 1 and 6 and nulls for the remaining filters, then
        // mPageIndex and 5. The result arrives in getCooperationListSuccess.
        mPresenter.getCooperationList(
            1, 6, null, null, null, null, null, null, null, null, null, null,
            mPageIndex, 5
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)

        // Rows hold CooperationEntity items, and the entity's id selects which demand the details
        // screen opens.
        val entity = adapter.getItem(position) as CooperationEntity
        DemandDetailsActivity.start(mContext, entity.id)

    }


    override fun getCooperationListSuccess(list: List<CooperationEntity>?, hasNext: Boolean?) {
        // The list may be null; it is passed to setDataAuto together with false.
        setDataAuto(list, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mCallDialog?.dismiss()
    }

    companion object {
        /**
         * 交易结果
         *
         * @param isFromPayOnline 是否是从在线支付跳转
         */
        @JvmStatic
        fun newInstance(isFromPayOnline: Boolean): OrderResultListFragment {
            // The flag goes into the arguments, so it is restored with the fragment and can be
            // read in init.
            val fragment = OrderResultListFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("isFromPayOnline", isFromPayOnline)
            }

            return fragment
        }
    }
}
