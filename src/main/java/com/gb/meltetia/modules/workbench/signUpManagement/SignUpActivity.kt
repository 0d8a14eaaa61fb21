/*
 * Hosts four SignUpListFragment tabs, one per SignUpStatus, all filtered by the same optional
 * orderId. It also passes the search bar's keyword into an activity-scoped ViewModel. The titles
 * array is matched to the fragment list by position, and the tabIndex extra picks the starting
 * tab.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import kotlinx.android.synthetic.main.signup_management_activity.*

class SignUpActivity : BaseActivity<BasePresenter>() {
    private var mOrderId: String? = null


    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(searchBar).keyboardEnable(true).init()
    }

    private var mViewModel: SignUpManagementViewModel? = null

    override fun init(savedInstanceState: Bundle?) {
        mOrderId = intent.getStringExtra("orderId")
        initTag()
        // Created after initTag and before the search listener, so the listener's non-null
        // assertion always finds a ViewModel. ViewModelProvider(this) returns this same instance
        // to anything else that asks with this activity.
        mViewModel = ViewModelProvider(this).get(SignUpManagementViewModel::class.java)
        searchBar.setOnSearchListener { keyword -> mViewModel!!.searchKeywordLiveData.value = keyword }
    }

    private fun initTag() {
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(SignUpListFragment.newInstance(SignUpStatus.PENDING, mOrderId))      //待面试
        fragments.add(SignUpListFragment.newInstance(SignUpStatus.WORKING, mOrderId))      //已入职
        fragments.add(SignUpListFragment.newInstance(SignUpStatus.LEAVED, mOrderId))      //已离职
        fragments.add(SignUpListFragment.newInstance(SignUpStatus.OBSOLETE, mOrderId))      //已淘汰
        viewPager.adapter = BaseFragmentStateAdapter(fragments, supportFragmentManager)
        // A limit equal to the page count, four here, keeps every tab alive while the user
        // switches between them.
        viewPager.offscreenPageLimit = fragments.size
        val mTitles = arrayOf("待面试", "已入职", "已离职", "已淘汰")
        stl_tab.setViewPager(viewPager, mTitles)
        // start never sets tabIndex, so an activity opened through it begins on the first tab
        // (index 0).
        viewPager.currentItem = intent.getIntExtra("tabIndex", 0)
    }

    override fun getLayoutId(): Int = R.layout.signup_management_activity

    companion object {
        @JvmStatic
        fun start(context: Context, orderId: String? = null) {
            val intent = Intent(context, SignUpActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }
}
