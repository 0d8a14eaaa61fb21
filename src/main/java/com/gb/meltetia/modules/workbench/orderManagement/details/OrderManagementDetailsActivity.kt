package com.gb.meltetia.modules.workbench.orderManagement.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementContact
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementInfo
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementPresenter
import com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt.OnHandRefreshOrderEvent
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.google.android.material.appbar.AppBarLayout
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread

class OrderManagementDetailsActivity : BaseActivity<OrderManagementDetailsPresenter>(),
    OrderManagementDetailsContact.View, OrderManagementContact.View, AxAutoContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context, id: String, orderType: Int) {
            val intent = Intent(context, OrderManagementDetailsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("orderType", orderType)
            context.startActivity(intent)
        }
    }

    private lateinit var mId: String
    private var mOrderNumber: String? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
    }

    /**
     * Built during construction, so it receives this activity before init has run.
     */
    private val mOrderManagementPresenter = OrderManagementPresenter(this, this)

    override fun getListSuccess(list: MutableList<OrderManagementInfo>, isEnd: Boolean) {
        super.getListSuccess(list, isEnd)
    }

    override fun createPresenter(): OrderManagementDetailsPresenter {
        return OrderManagementDetailsPresenter(this, this)
    }

    private var mOrderType: Int = -1

    override fun init(savedInstanceState: Bundle?) {
        // Throws if the activity is started without an "id" extra; start() always supplies one.
        mId = intent.getStringExtra("id")!!
        // Paired with the unregister in onDestroy so the bus does not keep delivering events to a
        // destroyed activity.
        RxBus.getDefault().register(this)
        // Falls back to -1 when no "orderType" extra is present, and that value is still passed to
        // getDetails.
        mOrderType = intent.getIntExtra("orderType", -1)
        Presenter.getDetails(mId, mOrderType)
        findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            // Reloads with the same id and order type read in init.
            Presenter.getDetails(mId, mOrderType)
        }
        // Pull-to-refresh only when the app bar is fully expanded
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            findViewById<SwipeRefreshLayout>(R.id.swipe).isEnabled = verticalOffset >= 0
        })
    }


    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandRefreshOrderEvent(event: OnHandRefreshOrderEvent) {
        // Type 0 re-applies the status bar style and reloads the details; any other type only
        // re-applies the style.
        if (event.type == 0) {
            mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
            Presenter.getDetails(mId, mOrderType)
        } else {
            mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

}
