/*
 * Shows a four-tab pager of SignUpHistoryListFragment pages, each built with its own type code and
 * the order id from the launching intent. Text from the SearchBar is posted into a
 * SignUpHistoryViewModel scoped to this activity. Each fragment fetches that same instance and
 * reloads its list when the keyword changes. init must create the view model before initView wires
 * the search listener, because the listener dereferences it with !!.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.widget.SearchBar
import kotlin.jvm.JvmStatic

class SignUpHistoryActivity : BaseActivity<BasePresenter>() {

    /**
     * 工单id
     */
    private var mOrderId: String? = null

    private var mViewModel: SignUpHistoryViewModel? = null


    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<SearchBar>(R.id.searchBar)).keyboardEnable(true).init()
    }

    override fun init(savedInstanceState: Bundle?) {

        // Scoping to the activity lets every fragment get this same instance by casting its
        // context back to SignUpHistoryActivity.
        mViewModel = ViewModelProviders.of(this).get(SignUpHistoryViewModel::class.java)

        initView()
    }

    private fun initView() {
        mOrderId = intent.getStringExtra("orderId")
        // postValue delivers on the main thread to every observing fragment, so a single search
        // reloads all attached pages, not just the visible one.
        findViewById<SearchBar>(R.id.searchBar).setOnSearchListener{mViewModel!!.keywordLiveData.postValue(it)}
        initTag()
    }

    private fun initTag() {
        // Fragments are paired with the titles in ss by index, so both lists must keep the same
        // order and length.
        val list: MutableList<Fragment> = ArrayList()
        list.add(SignUpHistoryListFragment.newInstance(1,mOrderId))
        list.add(SignUpHistoryListFragment.newInstance(3,mOrderId))
        list.add(SignUpHistoryListFragment.newInstance(4,mOrderId))
        list.add(SignUpHistoryListFragment.newInstance(5,mOrderId))
        findViewById<ViewPager>(R.id.viewPager).adapter = BaseFragmentStateAdapter(list, supportFragmentManager)
        // With the limit equal to the page count, no page is torn down when swiped away, so each
        // keeps its keyword observer.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = list.size
        val ss = arrayOf("待面试", "已入职", "已离职", "已淘汰")
        findViewById<SlidingTabLayout>(R.id.stl_tab).setViewPager(findViewById<ViewPager>(R.id.viewPager), ss)
        // start never puts tabIndex, so launches through it open the first tab.
        findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra("tabIndex",0)
    }

    override fun getLayoutId(): Int {
        return R.layout.signup_history_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context,orderId: String? = null) {
            val intent = Intent(context, SignUpHistoryActivity::class.java)
            intent.putExtra("orderId",orderId)
            context.startActivity(intent)
        }
    }
}
