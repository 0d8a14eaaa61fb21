/*
 * Shows proxy applications in four tabbed pages, one MyProxyFragment per status filter, inside a
 * ViewPager bound to a SlidingTabLayout. The title bar's right button opens a CustomSearchFragment
 * that starts with the last chosen start and end times. When the dialog calls back, the times are
 * stored in two fields, the date range is passed to every page, and only the page on screen
 * reloads its list.
 */
package com.gb.meltetia.activity.mine.myProxy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.CustomSearchFragment
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.TitleBar

class MyProxyActivity : BaseActivity<BasePresenter>() {

    /**
     * No "tabIndex" extra is put here, so a screen opened this way starts on the first tab.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, MyProxyActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int = R.layout.mime_my_proxy_activity

    override fun init(savedInstanceState: Bundle?) {
        initTag()
    }

    private fun initTag() {
        val list = ArrayList<Fragment>()

        // The arguments line up with tabTitles by position. 0, 1 and 2 are the same userStatus
        // values that MyProxyAdapter labels 待审核, 已通过 and 未通过.
        // A recreated screen keeps the pages the pager restored.
        val page = { type: Int -> supportFragmentManager.fragments.filterIsInstance<MyProxyFragment>()
                .firstOrNull { it.arguments?.getInt("type") == type } ?: MyProxyFragment.newInstance(type) }
        // The order of these adds must match tabTitles, because each pager position takes the
        // title at the same index.
        list.add(page(ProxyStatus.ALL))
        list.add(page(ProxyStatus.PENDING_REVIEW))
        list.add(page(ProxyStatus.PASSED))
        list.add(page(ProxyStatus.NOT_PASS))
        val adapter = BaseFragmentStateAdapter(list, supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // A limit equal to the page count keeps all four pages alive once they are created, so
        // every page in list stays attached when setDate reaches it.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = list.size

        val tabTitles = arrayOf("全部", "待审核", "已通过", "未通过")
        findViewById<SlidingTabLayout>(R.id.stlTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager), tabTitles)
        // "tabIndex" chooses the opening page; when it is missing, the value 0 selects "全部".
        findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra("tabIndex", 0)
        findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            val dialogFragment = CustomSearchFragment.newInstance(mCurrentStartTime,mCurrentEndTime);
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, dialogFragment, android.R.id.content)
            // The raw times are stored as given, even if one of them is empty, so the next dialog
            // opens with exactly what was last entered.
            dialogFragment.setCallback { startTime, endTime ->

                mCurrentStartTime = startTime
                mCurrentEndTime = endTime

                for (fragment in list) {
                    // A range is applied only when both ends are filled. For example, a start time
                    // with an empty end time sends setDate(null, null), which clears the filter
                    // instead of applying half a range.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        (fragment as MyProxyFragment).setDate(startTime, endTime)
                    } else {
                        (fragment as MyProxyFragment).setDate(null, null)
                    }
                }

                // Only the page now on screen is told to reload; the other pages just keep the new
                // dates.
                val currentFragment = list[findViewById<ViewPager>(R.id.viewPager).currentItem] as MyProxyFragment

                currentFragment.getListData()
            }
        }
    }

    /**
     * Both start out empty and are passed to newInstance each time the dialog opens.
     */
    var mCurrentStartTime = ""
    var mCurrentEndTime = ""

    private val mCustomSearchDialog: CustomSearchFragment by lazy {
        CustomSearchFragment.newInstance()
    }
}
