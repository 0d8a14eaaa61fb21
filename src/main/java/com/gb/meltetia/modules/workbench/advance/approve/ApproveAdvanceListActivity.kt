/*
 * Hosts three advance-list tabs in a pager, each an ApproveAdvanceListFragment for one
 * AdvanceStatue, and sends the date filter and keyword search to whichever fragment is current.
 * The opening tab comes from the "statue" extra that start puts on the intent. Each tap on the
 * date row builds a new popup, seeded with the range cached for the current tab. Confirming in
 * that popup refreshes that tab's fragment and stores the range, while clearing removes the stored
 * range. The popup field is nulled whenever the code dismisses it, so the next tap creates a fresh
 * popup.
 */
package com.gb.meltetia.modules.workbench.advance.approve

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.advance.AdvanceStatue
import com.gb.meltetia.widget.pop.advance.AdvanceChooseDatePopup
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.advance_list_activity.*

class ApproveAdvanceListActivity:BaseActivity<BasePresenter>(){
    companion object{
        @JvmStatic
        fun start(context:Context,statue:Int){
            val intent = Intent(context, ApproveAdvanceListActivity::class.java)
            intent.putExtra("statue",statue)
            context.startActivity(intent)
        }
    }
    // Holds the popup while it is open, so a second tap on the date row closes it instead of
    // stacking another.
    private var mAdvanceChooseDatePopup: AdvanceChooseDatePopup? =null
    // Selected date range per tab, keyed by the tab prefix (dsp / tg / btg)
    private val mCacheDateShow by lazy { mutableMapOf<String,String?>() }
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(llSearch).init()
    }
    override fun init(savedInstanceState: Bundle?) {
        val fragments = arrayListOf<Fragment>()
        // Defaults to 2 when the extra is absent, which opens the first tab.
        val statue = intent.getIntExtra("statue", 2)
        fragments.add(ApproveAdvanceListFragment.newInstance(AdvanceStatue.LENDING_WAITE_APPROVE))
        fragments.add(ApproveAdvanceListFragment.newInstance(AdvanceStatue.LOANED))
        fragments.add(ApproveAdvanceListFragment.newInstance(AdvanceStatue.LENDING_NO_PASS_APPROVE))
        viewPager.adapter = BaseFragmentStateAdapter(
            fragments,
            supportFragmentManager
        )
        // A limit equal to the page count keeps all three fragments retained while switching tabs,
        // so each keeps its own filter state.
        viewPager.offscreenPageLimit = fragments.size
        // Titles must stay in the same order as the fragments added above, because tab index and
        // fragment index are used interchangeably.
        val  mTitles = arrayOf("待放款", "已放款", "已拒绝")
        stlTabLayout.setViewPager(viewPager, mTitles);
        // Example: statue 4 opens tab 1, and any value other than 2 or 4 opens tab 2.
        when(statue){
            2->{
                viewPager.currentItem = 0
            }
            4->{
                viewPager.currentItem = 1
            }
            else->{
                viewPager.currentItem = 2
            }
        }

        llDate.setOnClickListener {
            if (mAdvanceChooseDatePopup?.isShow == true){
                mAdvanceChooseDatePopup?.dismiss()
                mAdvanceChooseDatePopup = null
            }else{
                // The tab index picks which cached range seeds the popup; a tab with no cached
                // range passes nulls, so the popup opens empty.
                val startDate:String?
                val endDate:String?
                when(viewPager.currentItem){
                    0->{
                        startDate = mCacheDateShow["dsp_startDate"]
                        endDate = mCacheDateShow["dsp_endDate"]
                    }
                    1->{
                        startDate = mCacheDateShow["tg_startDate"]
                        endDate = mCacheDateShow["tg_endDate"]
                    }
                    else->{
                        startDate = mCacheDateShow["btg_startDate"]
                        endDate = mCacheDateShow["btg_endDate"]
                    }
                }
                mAdvanceChooseDatePopup = XPopup.Builder(this).atView(it).
                    asCustom(AdvanceChooseDatePopup(this, startDate, endDate,
                        { start, end ->
                            ivStatue.setImageResource(R.drawable.ic_choose_date_gl)
                            (fragments[viewPager.currentItem] as ApproveAdvanceListFragment)
                                .setDateRefresh(start,end)
                            // The range is cached under the tab current at confirm time, matching
                            // the fragment that was just refreshed.
                            when(viewPager.currentItem){
                                0->{
                                    mCacheDateShow["dsp_startDate"] = start
                                    mCacheDateShow["dsp_endDate"] = end
                                }
                                1->{
                                    mCacheDateShow["tg_startDate"] = start
                                    mCacheDateShow["tg_endDate"] = end
                                }
                                else->{
                                    mCacheDateShow["btg_startDate"] = start
                                    mCacheDateShow["btg_endDate"] = end
                                }
                            }
                            mAdvanceChooseDatePopup!!.dismiss()
                            mAdvanceChooseDatePopup = null
                        }, {
                            // Clearing resets the date icon and drops only the current tab's
                            // cached range, so the other tabs keep their ranges.
                            ivStatue.setImageResource(R.drawable.ic_advance_date)
                            when(viewPager.currentItem){
                                0->{
                                    mCacheDateShow.remove("dsp_startDate")
                                    mCacheDateShow.remove( "dsp_endDate")
                                }
                                1->{
                                    mCacheDateShow.remove( "tg_startDate")
                                    mCacheDateShow.remove( "tg_endDate")
                                }
                                else->{
                                    mCacheDateShow.remove("btg_startDate")
                                    mCacheDateShow.remove( "btg_endDate")
                                }
                            }
                        })).show() as AdvanceChooseDatePopup
            }
        }
        // The search goes only to the visible tab's fragment, using the keyword field's text as
        // typed.
        csbSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            (fragments[viewPager.currentItem] as ApproveAdvanceListFragment)
                .search(etKeyword.text.toString())
        }
        ivBack.setOnClickListener{
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.advance_list_activity
    }
}
