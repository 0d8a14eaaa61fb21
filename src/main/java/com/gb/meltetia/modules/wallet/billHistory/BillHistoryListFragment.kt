/*
 * Shows one month of wallet bills together with income and outlay totals. initView sets
 * mCurrentRequestDate to the current month, and then init calls getListData. getListData sends
 * that month, "all" for both filters, no date range and the paging values to BillHistoryPresenter.
 * getBillHistorySuccess fills in the list and both totals. Tapping the date label opens a month
 * picker; choosing a month updates the label and the request month and then calls onRefresh.
 */
package com.gb.meltetia.modules.wallet.billHistory

import android.os.Bundle
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.util.CustomTimerPickerView
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.SpacesItemDecoration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BillHistoryListFragment : BaseListFragment<BillHistoryAdapter, BillHistoryContact.Presenter>(), BillHistoryContact.View {
    companion object {
        @JvmStatic
        fun newInstance(): BillHistoryListFragment = BillHistoryListFragment()
    }

    override fun createPresenter(): BillHistoryContact.Presenter = BillHistoryPresenter(this)

    override fun getAdapter() = BillHistoryAdapter()

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // initView must run before getListData because it sets mCurrentRequestDate. Until then the
        // field holds only its initial value.
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(1, 8))
        mCurrentRequestDate =TimeUtils.getNowString(mPostDateFormat)
        // The label uses mShowDateFormat and the request uses mPostDateFormat, so both texts name
        // the same month in different patterns.
        view!!.findViewById<TextView>(R.id.tv_date).text = TimeUtils.getNowString(mShowDateFormat)
        view!!.findViewById<TextView>(R.id.tv_date).setOnClickListener {
            // The picker is built on the first tap only. Later taps show the same instance again,
            // and onDestroy destroys it.
            if (mDatePicker == null) {
                mDatePicker = CustomTimerPickerView(mContext, null, 5, true, TimeUtils.string2Millis("2019-12", SimpleDateFormat("yyyy-MM", Locale.CHINA)), object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: android.view.View?) {
                        view!!.findViewById<TextView>(R.id.tv_date).text = TimeUtils.date2String(date, mShowDateFormat)
                        // The label and the request month both come from the same Date, so they
                        // stay in step before onRefresh asks for data again.
                        mCurrentRequestDate = TimeUtils.date2String(date, mPostDateFormat)
                        onRefresh()
                    }
                })
            }
            mDatePicker!!.show()
        }
    }

    override fun getListData() {
        super.getListData()
        Presenter.getBillHistory(mCurrentRequestDate,"all","all",null,null,mPageIndex,mPageSize)

    }
    override fun getLayoutId(): Int = R.layout.wallet_bill_history_list_fragment

    override fun getBillHistorySuccess(list: List<BillHistory?>?, hasNext: Boolean?,totalInAmount :Double?,totalOutAmount:Double?) {
        setDataAuto(list, hasNext)
        // Both totals are rewritten as bold labels on every successful response, including
        // responses that deliver further pages.
        view!!.findViewById<TextView>(R.id.tv_outlay).text =SpanUtils().append("支出：").append("¥"+PriceUtils.formatPrice(totalOutAmount.toString())).setBold().create()
        view!!.findViewById<TextView>(R.id.tv_income).text = SpanUtils().append("收入：").append("¥"+PriceUtils.formatPrice(totalInAmount.toString())).setBold().create()
    }

    private var mDatePicker: CustomTimerPickerView? = null
    protected val mPostDateFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    protected val mShowDateFormat = SimpleDateFormat("yyyy年MM月", Locale.CHINA)
    protected var mCurrentRequestDate:String=""

    override fun onDestroy() {
        super.onDestroy()
        mDatePicker?.destroy()
    }
}
