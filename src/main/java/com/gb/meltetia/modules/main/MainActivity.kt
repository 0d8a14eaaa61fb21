/*
 * Hosts the five bottom-navigation pages in one ViewPager and picks the page to show from the
 * "index" extra, both when the activity is created and when a new intent brings it back to the
 * top. init reads the login role before building the pages, because the manager tab's visibility
 * and the default tab both depend on mIsManager. init also starts the top-menu refresh and
 * registers with RxBus, which onDestroy undoes. A start-download event from the bus downloads the
 * file and installs it.
 */
package com.gb.meltetia.modules.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.modules.main.cooperationMain.CooperationMainFragment
import com.gb.meltetia.modules.main.manager.ManagerFragment
import com.gb.meltetia.modules.main.message.v2.MessageFragmentV2
import com.gb.meltetia.modules.mine.NewMineFragment
import com.gb.meltetia.modules.workbench.v4.WorkbenchFragmentV4
import com.gb.meltetia.upgrade.DownloadManager
import com.gb.meltetia.upgrade.NotifyStartDownloadEvent
import com.gb.meltetia.util.UserInfoManager
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.main_activity.*

/**
 * 首页：底部导航 NavigationBar 与 ViewPager 的五个页面一一对应（管理 0、合作 1、工作台 2、消息 3、我的 4）。
 * 管理页只对驻厂管理（子账号）显示。
 */
class MainActivity : BaseActivity<BasePresenter>() {

    // Kept as a field, unlike the other pages, so that selectTab can reach this same instance
    // later to switch its inner page.
    private val mCooperationMainFragment by lazy {
        CooperationMainFragment.newInstance(CooperationMainFragment.PAGE_ZR)
    }

    private var mIsManager = false

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        RxBus.getDefault().register(this)
        // If there is no login info the value is null, which does not equal AccountType.SUB, so
        // the account counts as not a manager.
        mIsManager = UserInfoManager.getLoginInfo()?.roleType == AccountType.SUB
        TopMenuManager.refresh()

        val fragments: MutableList<Fragment> = mutableListOf(
            ManagerFragment.newInstance(),
            mCooperationMainFragment,
            WorkbenchFragmentV4.newInstance(),
            MessageFragmentV2.newInstance(),
            NewMineFragment.newInstance()
        )
        viewPager.adapter = BaseFragmentStateAdapter(fragments, supportFragmentManager)
        // Keeps every page except the current one alive, so switching tabs does not recreate them;
        // with five pages the limit is 4.
        viewPager.offscreenPageLimit = fragments.size - 1
        navigationBar.bindViewPager(viewPager)
        // The values follow pager order: only the manager tab (0) depends on the role, and the
        // other four are always visible.
        navigationBar.setNavigationBarItemVisible(
            if (mIsManager) View.VISIBLE else View.GONE,
            View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE
        )
        // A missing extra falls back to 0, the home tab.
        selectTab(intent.getIntExtra("index", 0))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntent calls return it instead of the one that
        // created the activity; because start uses CLEAR_TOP with SINGLE_TOP, a running instance
        // receives the index here rather than in init.
        setIntent(intent)
        selectTab(intent?.getIntExtra("index", 0) ?: 0)
    }

    /**
     * 0: home (the manager page for resident managers, else the workbench); 1: the market;
     * 10000 + n: the market showing its page n (CooperationMainFragment.PAGE_ZR / PAGE_GR),
     * as the H5 bridge's appPage(n) asks.
     */
    private fun selectTab(index: Int) {
        when {
            // Example: 10001 switches to the cooperation tab, then posts a call that asks the
            // fragment for inner page 1; the post waits for the pager to settle, and the call is
            // skipped if the fragment still has no view.
            index >= PAGE_OFFSET_H5 -> {
                viewPager.setCurrentItem(TAB_COOPERATION, false)
                viewPager.post {
                    if (mCooperationMainFragment.view != null) {
                        mCooperationMainFragment.setIndex(index - PAGE_OFFSET_H5)
                    }
                }
            }
            index == 1 -> viewPager.setCurrentItem(TAB_COOPERATION, false)
            else -> viewPager.setCurrentItem(if (mIsManager) TAB_MANAGER else TAB_WORKBENCH, false)
        }
        // Runs after every branch so the bar can follow the page that was just set without a tap
        // on the bar.
        navigationBar.updateCheck()
    }

    /**
     * 工作台待办数角标
     */
    fun updateWorkUnread(count: Int) {
        navigationBar.setWorkNum(count)
    }

    override fun onResume() {
        super.onResume()
        navigationBar.onResume()
    }

    override fun onStop() {
        super.onStop()
        navigationBar.onStop()
    }

    /**
     * 设置页版本行的升级弹窗点「升级」后在此下载，下载完安装
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onStartDownloadEvent(event: NotifyStartDownloadEvent) {
        val downloadManager = DownloadManager(this)
        // The listener's argument goes straight to AppUtils.installApp once the download reports
        // it.
        downloadManager.setOnDownloadSilentListener { AppUtils.installApp(it) }
        downloadManager.downLoad(event.url, event.apkFilePath)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

    companion object {
        private const val TAB_MANAGER = 0
        private const val TAB_COOPERATION = 1
        private const val TAB_WORKBENCH = 2
        private const val PAGE_OFFSET_H5 = 10000

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, index: Int, extra: String? = null) {
            val intent = Intent(context, MainActivity::class.java)
            // A running instance is reused and any activities above it are closed, so the index
            // arrives through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }
}
