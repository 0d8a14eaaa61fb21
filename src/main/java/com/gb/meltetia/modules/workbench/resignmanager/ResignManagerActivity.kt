/*
 * Shows a two-tab pager of the pending and settled resignation bill lists for one eid, with a
 * title built from the "title" extra. It registers with RxBus in init and unregisters in
 * onDestroy. While registered, an OnHandResignEvent jumps the pager back to the pending tab.
 */
package com.gb.meltetia.modules.workbench.resignmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.widget.TitleBar
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread

class ResignManagerActivity : BaseActivity<BasePresenter>(){
    override fun init(savedInstanceState: Bundle?) {
        // Registration is paired with unregister in onDestroy so the bus stops delivering events
        // to this activity once it is destroyed.
        RxBus.getDefault().register(this)

        val title = intent.getStringExtra("title")
        val eid = intent.getStringExtra("eid")
        findViewById<TitleBar>(R.id.titleBar).setTitle("${title}离职单")

        val titles = arrayOf("待结算","已结算")
        // The eid extra is required: start always supplies it, but any other launcher that omits
        // it makes eid!! throw.
        val fragmentList = listOf(PendingSettlementFragment.newInstance(eid!!),SettledFragment.newInstance(eid))
        findViewById<ViewPager>(R.id.viewPager1).adapter=BaseFragmentStateAdapter(fragmentList,supportFragmentManager)
        // A limit equal to the page count (2) keeps both list fragments alive, so switching tabs
        // does not destroy their loaded state.
        findViewById<ViewPager>(R.id.viewPager1).offscreenPageLimit=fragmentList.size
        // The order of titles must match the order of fragmentList, with index 0 as pending and
        // index 1 as settled.
        findViewById<SlidingTabLayout>(R.id.stlTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager1),titles)
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun goPendingSettlementFragment(onHandResignEvent: OnHandResignEvent){
            // Index 0 is the PendingSettlementFragment, and the event's page field is not read
            // here.
            findViewById<ViewPager>(R.id.viewPager1).currentItem=0

    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.resign_manager_activity
    }


    companion object {
        @JvmStatic
        fun start(context: Context,eid : String,title: String) {
            val intent = Intent(context,ResignManagerActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("eid",eid)
            context.startActivity(intent)
        }
    }

}
