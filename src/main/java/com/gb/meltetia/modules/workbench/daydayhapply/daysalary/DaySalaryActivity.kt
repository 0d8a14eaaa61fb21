/*
 * Shows the daily-wage screen as a pager with three DaySalaryFragment pages for the WAIT,
 * SALARYING and REFUSE states. Three tab buttons switch between the pages and restyle themselves
 * to show which one is selected. A date icon opens a ChooseDatePopup anchored under the title bar.
 * Each page gets its own popup, built on its first tap and then reused, and a pick or reset is
 * passed to the fragment on the visible page as setDate(date) or setDate(null). The fragment list
 * and the pager index are the shared state that everything keys on.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.widget.pop.attendance.ChooseDatePopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.day_salary_activity.*

class DaySalaryActivity : BaseActivity<BasePresenter>() {
    override fun getLayoutId() = R.layout.day_salary_activity

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Hands the title bar to the base class's immersion bar and asks for a white status bar;
        // init() comes last so that the chained settings are applied.
        mImmersionBar.titleBar(findViewById<ConstraintLayout>(R.id.titleBar)).statusBarColor(R.color.white).init()
    }

    // These hold one cached popup per page, and each stays null until the date icon is first
    // tapped on that page.
    private var mWaitChooseDatePopup: ChooseDatePopup? = null
    private var mSalaryingChooseDatePopup: ChooseDatePopup? = null
    private var mRefuseChooseDatePopup: ChooseDatePopup? = null

    override fun init(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener {
            finish()
        }

        // List order is the page index: 0 is WAIT, 1 is SALARYING and 2 is REFUSE. The date-icon
        // branches and the tab buttons rely on this order, so reordering the list would send dates
        // and highlights to the wrong page.
        val fragments = listOf<Fragment>(
                DaySalaryFragment.newInstance(DaySalaryConstant.WAIT),
                DaySalaryFragment.newInstance(DaySalaryConstant.SALARYING),
                DaySalaryFragment.newInstance(DaySalaryConstant.REFUSE))
        viewPager.adapter = BaseFragmentStateAdapter(fragments,supportFragmentManager)
        // 设置可预加载,防止刷新
        viewPager.offscreenPageLimit = fragments.size

        ivChooseDate.setOnClickListener {
            // Indexes 0 and 1 each pick their own popup; any other index, which in practice is 2,
            // falls through to the refuse popup.
            if (viewPager.currentItem==0) {
                if(mWaitChooseDatePopup == null) {
                    // XPopup's show() returns the popup itself, so the result is cast back and
                    // cached. The callbacks read viewPager.currentItem when they fire, not when
                    // they are built. The cast to DaySalaryFragment holds because every entry in
                    // the list is one.
                    mWaitChooseDatePopup = XPopup.Builder(this).atView(titleBar).asCustom(ChooseDatePopup(this, null, onClick = {
                        (fragments[viewPager.currentItem] as DaySalaryFragment).setDate(it)
                    }, onReset = {
                        (fragments[viewPager.currentItem] as DaySalaryFragment).setDate(null)
                    })).show() as ChooseDatePopup
                } else {
                    // Later taps show the cached instance again instead of building a new popup.
                    mWaitChooseDatePopup?.show()
                }
            } else if (viewPager.currentItem==1){
                if(mSalaryingChooseDatePopup == null) {
                    mSalaryingChooseDatePopup = XPopup.Builder(this).atView(titleBar).asCustom(ChooseDatePopup(this, null, onClick = {
                        (fragments[viewPager.currentItem] as DaySalaryFragment).setDate(it)
                    }, onReset = {
                        (fragments[viewPager.currentItem] as DaySalaryFragment).setDate(null)
                    })).show() as ChooseDatePopup
                } else {
                    mSalaryingChooseDatePopup?.show()
                }
            } else {
                if(mRefuseChooseDatePopup == null) {
                    mRefuseChooseDatePopup = XPopup.Builder(this).atView(titleBar).asCustom(ChooseDatePopup(this, null, onClick = {
                        (fragments[viewPager.currentItem] as DaySalaryFragment).setDate(it)
                    }, onReset = {
                        (fragments[viewPager.currentItem] as DaySalaryFragment).setDate(null)
                    })).show() as ChooseDatePopup
                } else {
                    mRefuseChooseDatePopup?.show()
                }
            }
        }

        // The selected tab gets an orange fill with white bold text, and the other two go back to
        // a white fill with grey regular text. The three tab listeners differ only in which button
        // they highlight and which page index they set.
        csbWaitSalary.setOnClickListener {
            csbWaitSalary.setFillColor(Color.parseColor("#FF730F"))
            csbWaitSalary.setTextColor(Color.parseColor("#ffffff"))
            csbWaitSalary.typeface = Typeface.DEFAULT_BOLD

            csbSalarying.setFillColor(Color.parseColor("#ffffff"))
            csbSalarying.setTextColor(Color.parseColor("#999999"))
            csbSalarying.typeface = Typeface.DEFAULT

            csbRefuse.setFillColor(Color.parseColor("#ffffff"))
            csbRefuse.setTextColor(Color.parseColor("#999999"))
            csbRefuse.typeface = Typeface.DEFAULT
            viewPager.currentItem = 0
        }
        csbSalarying.setOnClickListener {
            csbWaitSalary.setFillColor(Color.parseColor("#ffffff"))
            csbWaitSalary.setTextColor(Color.parseColor("#999999"))
            csbWaitSalary.typeface = Typeface.DEFAULT

            csbSalarying.setFillColor(Color.parseColor("#FF730F"))
            csbSalarying.setTextColor(Color.parseColor("#ffffff"))
            csbSalarying.typeface = Typeface.DEFAULT_BOLD

            csbRefuse.setFillColor(Color.parseColor("#ffffff"))
            csbRefuse.setTextColor(Color.parseColor("#999999"))
            csbRefuse.typeface = Typeface.DEFAULT
            viewPager.currentItem = 1
        }
        csbRefuse.setOnClickListener {
            csbWaitSalary.setFillColor(Color.parseColor("#ffffff"))
            csbWaitSalary.setTextColor(Color.parseColor("#999999"))
            csbWaitSalary.typeface = Typeface.DEFAULT

            csbSalarying.setFillColor(Color.parseColor("#ffffff"))
            csbSalarying.setTextColor(Color.parseColor("#999999"))
            csbSalarying.typeface = Typeface.DEFAULT

            csbRefuse.setFillColor(Color.parseColor("#FF730F"))
            csbRefuse.setTextColor(Color.parseColor("#ffffff"))
            csbRefuse.typeface = Typeface.DEFAULT_BOLD
            // Index 2 is the REFUSE page, the last entry in the fragment list.
            viewPager.currentItem = 2
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with a bare intent and no extras, so the pages are built only from
            // the DaySalaryConstant values.
            context.startActivity(Intent(context, DaySalaryActivity::class.java))
        }
    }
}
