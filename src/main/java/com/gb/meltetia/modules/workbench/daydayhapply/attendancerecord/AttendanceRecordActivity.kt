/*
 * Shows attendance records in a two-page pager and lets the user pick a date range for each page
 * through a popup anchored under the title bar. Page 0 is an AbnormalFragment built with
 * AttendanceRecordConstant.NORMAL, and page 1 is one built with ABNORMAL. Each fragment reports
 * its current date range back through a FragmentCallback. The activity keeps that range per page:
 * it seeds the page's popup with it when the popup is first built, or pushes it into the popup
 * once the popup exists. Dates chosen in a popup flow the other way, into the fragment shown at
 * that moment, while two buttons switch pages and restyle themselves.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.AttendanceGroupInfo
import com.gb.meltetia.widget.pop.attendance.ChooseDatePopup
import com.gb.meltetia.widget.pop.attendance.ChooseDatePopup.ChooseDateInfo
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.attendance_record_activity.*

/**考勤记录
 */
class AttendanceRecordActivity : BaseActivity<Nothing>() {

    // Supplies the layout whose views, such as titleBar, viewPager, csbZz, csbLz, ivBack and
    // ivChooseDate, are reached through the synthetic import.
    override fun getLayoutId(): Int {
        return R.layout.attendance_record_activity
    }

    companion object {
        /**
         * @param context
         * @param attendanceGroupInfo 考勤组信息，可为null
         */
        @JvmStatic
        fun start(context: Context, attendanceGroupInfo: AttendanceGroupInfo? = null) {
            val intent = Intent(context, AttendanceRecordActivity::class.java)
            // The group info is stored under the same key that init reads back, so a null argument
            // makes init receive null and preselect nothing.
            intent.putExtra("attendanceGroupInfo",attendanceGroupInfo)
            context.startActivity(intent)
        }

    }

    // The activity is typed BaseActivity<Nothing>, so null is the only value this can return.
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Passing titleBar lets the immersion bar library keep the title bar clear of the status
        // bar.
        mImmersionBar.titleBar(titleBar).statusBarColor(R.color.white).init()
    }

    // Each popup is built on the first ivChooseDate click for its page and then reused. Until then
    // it is null, and the fragment callbacks skip it.
    var mZcChooseDatePopup: ChooseDatePopup? = null
    var mYcChooseDatePopup: ChooseDatePopup? = null

    // Holds the last non-empty range reported by each page. It is read only when the matching
    // popup is first built, and later updates reach the popup through setDate instead.
    var zcChooseDateInfo: ChooseDateInfo? = null
    var ycChooseDateInfo: ChooseDateInfo? = null

    override fun init(savedInstanceState: Bundle?) {
        val attendanceGroupInfo = intent.getParcelableExtra<AttendanceGroupInfo>("attendanceGroupInfo")

        ivBack.setOnClickListener {
            this@AttendanceRecordActivity.finish()
        }

        // List order fixes the page indexes, and the click handlers and the clickStatue check
        // depend on that order.
        val fragments = listOf<Fragment>(
                AbnormalFragment.newInstance(AttendanceRecordConstant.NORMAL,attendanceGroupInfo,object :FragmentCallback{
                    /**
                     * 返回选中日期
                     */
                    override fun callback(startDate: String?, endDate: String?) {
                        //更新选中日期
                        if (!TextUtils.isEmpty(startDate)
                                && !TextUtils.isEmpty(endDate)){
                            // A new ChooseDateInfo is stored only when both ends are non-empty.
                            // For example, a report of ("", end) leaves the previous
                            // zcChooseDateInfo in place.
                            zcChooseDateInfo = ChooseDateInfo()
                            zcChooseDateInfo!!.startDate = startDate
                            zcChooseDateInfo!!.endDate = endDate
                        }

                        // Runs even when the range was empty, so a popup that already exists
                        // receives the raw values.
                        mZcChooseDatePopup?.setDate(startDate, endDate)
                    }

                    // Status and count reports are ignored by this activity.
                    override fun callback(statue: Int, count: Int) {

                    }
                }),

                AbnormalFragment.newInstance(AttendanceRecordConstant.ABNORMAL,attendanceGroupInfo,object :FragmentCallback{
                    /**
                     * 返回选中日期
                     */
                    override fun callback(startDate: String?, endDate: String?) {
                        //更新选中日期
                        if (!TextUtils.isEmpty(startDate)
                                && !TextUtils.isEmpty(endDate)){
                            // Same rule as the NORMAL page, kept in its own field so the two
                            // pages' ranges never mix.
                            ycChooseDateInfo = ChooseDateInfo()
                            ycChooseDateInfo!!.startDate = startDate
                            ycChooseDateInfo!!.endDate = endDate
                        }

                       mYcChooseDatePopup?.setDate(startDate, endDate)
                    }

                    override fun callback(statue: Int, count: Int) {

                    }
                }))

        viewPager.adapter = BaseFragmentStateAdapter(fragments, supportFragmentManager)
        // With two pages, a limit of fragments.size keeps the page not on screen alive, so both
        // fragments stay able to report dates.
        viewPager.offscreenPageLimit = fragments.size
        // Without group info, nothing is styled here and the pager stays on its default first
        // page.
        attendanceGroupInfo?.let {
            // A clickStatue of 0 opens page 0 with csbZz highlighted, and any other value opens
            // page 1 with csbLz highlighted.
            if (attendanceGroupInfo.clickStatue == 0){
                csbZz.setFillColor(Color.parseColor("#FF730F"))
                csbZz.setTextColor(Color.parseColor("#ffffff"))
                csbZz.typeface = Typeface.DEFAULT_BOLD
                csbLz.setFillColor(Color.parseColor("#ffffff"))
                csbLz.setTextColor(Color.parseColor("#999999"))
                csbLz.typeface = Typeface.DEFAULT
                viewPager.currentItem = 0
            }else{
                csbLz.setFillColor(Color.parseColor("#FF730F"))
                csbLz.setTextColor(Color.parseColor("#ffffff"))
                csbLz.typeface = Typeface.DEFAULT_BOLD
                csbZz.setFillColor(Color.parseColor("#ffffff"))
                csbZz.setTextColor(Color.parseColor("#999999"))
                csbZz.typeface = Typeface.DEFAULT
                viewPager.currentItem = 1
            }
        }


        // The popup is chosen by the page shown at click time, so each page keeps its own popup
        // and its own seeded range.
        ivChooseDate.setOnClickListener {
            if (viewPager.currentItem == 0){//正常考勤
                if (mZcChooseDatePopup == null) {
                    // The popup is seeded with zcChooseDateInfo, and the view returned by show()
                    // is cast back and kept for reuse. The first lambda forwards the popup's value
                    // to the fragment shown when it fires, and the second forwards null.
                    mZcChooseDatePopup = XPopup.Builder(this)
                            .atView(titleBar)
                            .asCustom(ChooseDatePopup(this,
                                    zcChooseDateInfo,
                                    {
                                        (fragments[viewPager.currentItem] as AbnormalFragment).setDate(it)
                                    },
                                    {
                                        (fragments[viewPager.currentItem] as AbnormalFragment).setDate(null)
                                    })).show() as ChooseDatePopup
                } else {
                    mZcChooseDatePopup?.show()
                }
            }else{// 异常考勤
                // Mirrors the page 0 branch for page 1, seeded from ycChooseDateInfo.
                if (mYcChooseDatePopup == null) {
                    mYcChooseDatePopup = XPopup.Builder(this)
                            .atView(titleBar)
                            .asCustom(ChooseDatePopup(this,
                                    ycChooseDateInfo,
                                    {
                                        (fragments[viewPager.currentItem] as AbnormalFragment).setDate(it)
                                    },
                                    {
                                        (fragments[viewPager.currentItem] as AbnormalFragment).setDate(null)
                                    })).show() as ChooseDatePopup
                } else {
                    mYcChooseDatePopup?.show()
                }
            }
        }

        // These two styling states must stay in step with the preselection block in init, which
        // sets the same colors and typefaces.
        csbZz.setOnClickListener {
            csbZz.setFillColor(Color.parseColor("#FF730F"))
            csbZz.setTextColor(Color.parseColor("#ffffff"))
            csbZz.typeface = Typeface.DEFAULT_BOLD
            csbLz.setFillColor(Color.parseColor("#ffffff"))
            csbLz.setTextColor(Color.parseColor("#999999"))
            csbLz.typeface = Typeface.DEFAULT
            //切换考勤
            viewPager.currentItem = 0
        }

        csbLz.setOnClickListener {
            csbLz.setFillColor(Color.parseColor("#FF730F"))
            csbLz.setTextColor(Color.parseColor("#ffffff"))
            csbLz.typeface = Typeface.DEFAULT_BOLD
            csbZz.setFillColor(Color.parseColor("#ffffff"))
            csbZz.setTextColor(Color.parseColor("#999999"))
            csbZz.typeface = Typeface.DEFAULT
            //切换
            viewPager.currentItem = 1
        }

    }

    // The activity implements this once per fragment. The date overload feeds the per-page range,
    // and the status/count overload is left empty here.
    interface FragmentCallback{
        /**
         * 返回选中日期
         */
        fun callback(startDate: String?, endDate:String?)

        fun callback(statue: Int, count: Int)
    }
}
