/*
 * Shows three approval-state lists of AdvanceListFragment in a ViewPager with a tab bar, and opens
 * on the tab chosen by the "statue" extra that start writes. A date-range popup and a keyword
 * search both act only on the fragment that is current, through its setDateRefresh or search. The
 * range picked on each tab is cached in mCacheDateShow under keys for that tab. Reopening the
 * popup on a tab pre-fills that tab's last range, and cancelling clears only that tab's entries.
 */
package com.gb.meltetia.modules.workbench.advance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.widget.pop.advance.AdvanceChooseDatePopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.advance_list_activity.*

class AdvanceListActivity : BaseActivity<BasePresenter>() {

    // Holds the open date popup. Non-null means it is showing, which lets the date area act as a
    // toggle.
    var mAdvanceChooseDatePopup: AdvanceChooseDatePopup? = null

    // Per-tab date cache: keys starting dsp_, tg_ and btg_ belong to pages 0, 1 and 2
    // respectively.
    private val mCacheDateShow by lazy {
        mutableMapOf<String, String>()
    }

    override fun init(savedInstanceState: Bundle?) {
        val mFragments = mutableListOf<AdvanceListFragment>()
        // The extra is 1-based and is turned into a page index below. The default 1 lands on page
        // 0, and 3 opens page 2.
        val statue = intent.getIntExtra("statue", 1)
        mFragments.add(AdvanceListFragment.newInstance(AdvanceStatue.WAITE_APPROVE))
        mFragments.add(AdvanceListFragment.newInstance(AdvanceStatue.PASS_APPROVE))
        mFragments.add(AdvanceListFragment.newInstance(AdvanceStatue.NO_PASS_APPROVE))
        viewPager.adapter = BaseFragmentStateAdapter(mFragments, supportFragmentManager)
        // The limit equals the page count, so all three fragments stay alive. The mFragments
        // entries used by search and date refresh are then the pages actually attached.
        viewPager.offscreenPageLimit = mFragments.size
        stlTabLayout.setViewPager(viewPager, arrayOf("待审批", "审批通过", "审批不通过"))
        viewPager.currentItem = statue - 1
        // A second click while the popup is open closes it instead of stacking another popup.
        llDate.setOnClickListener { v ->
            if (mAdvanceChooseDatePopup != null) {
                mAdvanceChooseDatePopup!!.dismiss()
                mAdvanceChooseDatePopup = null
                return@setOnClickListener
            }
            val startDate: String?
            val endDate: String?
            when (viewPager.currentItem) {
                // Reads back the current tab's saved range to pre-fill the popup. Both values are
                // null if nothing was picked on this tab or the last pick was cancelled.
                0 -> {
                    startDate = mCacheDateShow["dsp_startDate"]
                    endDate = mCacheDateShow["dsp_endDate"]
                }
                1 -> {
                    startDate = mCacheDateShow["tg_startDate"]
                    endDate = mCacheDateShow["tg_endDate"]
                }
                else -> {
                    startDate = mCacheDateShow["btg_startDate"]
                    endDate = mCacheDateShow["btg_endDate"]
                }
            }
            // The confirm callback runs only after show() has returned and this field is assigned,
            // so the !! dismiss inside it finds the popup.
            mAdvanceChooseDatePopup = XPopup.Builder(this)
                .atView(v)
                .asCustom(AdvanceChooseDatePopup(this, startDate, endDate, { startTime, endTime ->
                    ivStatue.setImageResource(R.drawable.ic_choose_date_gl)
                    val currentItem = viewPager.currentItem
                    // Only the current page reloads with the new range. The other tabs keep their
                    // own filters.
                    mFragments[currentItem].setDateRefresh(startTime, endTime)
                    when (currentItem) {
                        0 -> {
                            mCacheDateShow["dsp_startDate"] = startTime
                            mCacheDateShow["dsp_endDate"] = endTime
                        }
                        1 -> {
                            mCacheDateShow["tg_startDate"] = startTime
                            mCacheDateShow["tg_endDate"] = endTime
                        }
                        else -> {
                            mCacheDateShow["btg_startDate"] = startTime
                            mCacheDateShow["btg_endDate"] = endTime
                        }
                    }
                    mAdvanceChooseDatePopup!!.dismiss()
                    mAdvanceChooseDatePopup = null
                }, {
                    //取消
                    ivStatue.setImageResource(R.drawable.ic_advance_date)
                    // Cancelling drops only this tab's cached range, while the icon reset above is
                    // on the single date button that all tabs share.
                    when (viewPager.currentItem) {
                        0 -> {
                            mCacheDateShow.remove("dsp_startDate")
                            mCacheDateShow.remove("dsp_endDate")
                        }
                        1 -> {
                            mCacheDateShow.remove("tg_startDate")
                            mCacheDateShow.remove("tg_endDate")
                        }
                        else -> {
                            mCacheDateShow.remove("btg_startDate")
                            mCacheDateShow.remove("btg_endDate")
                        }
                    }
                })).show() as AdvanceChooseDatePopup
        }
        // Sends the raw keyword, possibly empty, only to the page now shown.
        csbSearch.setOnClickListener { mFragments[viewPager.currentItem].search(etKeyword.text.toString()) }
        ivBack.setOnClickListener { finish() }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(llSearch).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.advance_list_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context, statue: Int) {
            // init reads this value back and subtracts one to get the starting page index.
            val intent = Intent(context, AdvanceListActivity::class.java)
            intent.putExtra("statue", statue)
            context.startActivity(intent)
        }
    }
}
