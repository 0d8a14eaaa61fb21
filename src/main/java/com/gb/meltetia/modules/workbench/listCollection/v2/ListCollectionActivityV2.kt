/*
 * Hosts two ListCollectionFragment pages, one for each placement state, under a sliding tab bar
 * with a search box. init registers on RxBus, reads the optional StaffingInfo extra and asks the
 * presenter for counts. loadNumData answers by creating both fragments with that StaffingInfo and
 * wiring them to the ViewPager and the tabs. Each RefreshEvent asks for the counts again and so
 * rebuilds the pages. The search box hands its keyword to whichever fragment matches the visible
 * page.
 */
package com.gb.meltetia.modules.workbench.listCollection.v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.modules.workbench.listCollection.ListCollectionFragment
import com.gb.meltetia.modules.workbench.listCollection.listCollectionInfo.ListCollectionInfoActivity
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingInfo
import com.gb.meltetia.modules.workbench.signUpManagement.RefreshEvent
import com.gb.meltetia.widget.pop.ListCollectionSharePopup
import com.lxj.xpopup.XPopup
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread

class ListCollectionActivityV2 : BaseActivity<ListCollectionNumPresenter>(), ListCollectionNumContact.View {

    /**
     * Status codes passed to ListCollectionFragment.newInstance to choose which list a page shows.
     */
    companion object {
        //待安置：N
        const val TO_BE_PLACED = "N"

        //已安置：Y
        const val PLACED = "Y"

        /**
         * staffingInfo may be null. It is stored under the key staffingInfo, which init reads
         * back.
         */
        @JvmStatic
        fun start(context: Context, staffingInfo: StaffingInfo? = null) {
            val intent = Intent(context, ListCollectionActivityV2::class.java)
            intent.putExtra("staffingInfo", staffingInfo)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the launch intent in init and passed to both fragments in loadNumData. It is null
     * when start was called without it.
     */
    private var mStaffingInfo: StaffingInfo? = null

    /**
     * loadNumData replaces this with the fragment it attaches to the pager. Search writes to
     * whichever instance this field holds at that moment.
     */
    private var mToBePlaced = ListCollectionFragment.newInstance(TO_BE_PLACED)

    private var mPlaced = ListCollectionFragment.newInstance(PLACED)

    override fun getLayoutId(): Int {
        return R.layout.activity_list_collection_v2
    }

    /**
     * Runs on the main thread for every RefreshEvent posted while registered. The new counts
     * arrive in loadNumData, which rebuilds both pages.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onRefreshNum(event: RefreshEvent) {
        Presenter.getNumData()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy, so events stop reaching the activity once it is
        // destroyed.
        RxBus.getDefault().register(this)
        mStaffingInfo = intent.getParcelableExtra("staffingInfo")

        Presenter.getNumData()

        // Shows the first-use guide while the isListInit preference is true, which is also its
        // default. Tapping tvListEnter stores false and hides the guide, so it does not appear on
        // later launches.
        if (SPUtils.getInstance().getBoolean("isListInit", true)) {
            findViewById<Group>(R.id.gpNewList).visibility = android.view.View.VISIBLE

            findViewById<TextView>(R.id.tvListEnter).setOnClickListener {
                SPUtils.getInstance().put("isListInit", false)
                findViewById<Group>(R.id.gpNewList).visibility = android.view.View.GONE
            }
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.ivAdd).setOnClickListener {
            ListCollectionInfoActivity.start(this, null)
        }

        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            val popup = XPopup.Builder(this).asCustom(ListCollectionSharePopup(this)).show() as ListCollectionSharePopup
        }

        // Only the IME search action is consumed by returning true. Other actions return false, so
        // their default handling still runs.
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.etSearch))
                // Page 0 is the to-be-placed list because loadNumData adds it first. Any other
                // index goes to the placed list.
                if (findViewById<ViewPager>(R.id.listVp).currentItem == 0) {
                    mToBePlaced.setKeyword(findViewById<EditText>(R.id.etSearch).text.toString())
                } else {
                    mPlaced.setKeyword(findViewById<EditText>(R.id.etSearch).text.toString())
                }
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    override fun createPresenter(): ListCollectionNumPresenter {
        return ListCollectionNumPresenter(this, this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Passes the search bar as the title bar so the immersion library pads it below the white
        // status bar.
        mImmersionBar
                .statusBarColor(R.color.white)
                .titleBar(findViewById<ConstraintLayout>(R.id.searchBar))
                .init()
    }

    /**
     * Builds the tab labels from the counts and falls back to "0" when data or a count is null.
     * For example, waitPlacementNum "3" gives the left label 闲置人员 3. The labels are passed to the
     * adapter as plain strings through toString.
     */
    override fun loadNumData(data: ListCollectionNumInfo?) {

        val leftStr = SpanUtils()
                .append("闲置人员 ")
                .append(data?.waitPlacementNum ?: "0")
                .setBackgroundColor(Color.parseColor("#FFF1E7"))
                .create()

        val rightStr = SpanUtils()
                .append("已安置 ")
                .append(data?.placementNum ?: "0")
                .setBackgroundColor(Color.parseColor("#999999"))
                .create()

        // Fresh fragments are created on every call, and `also` updates the fields. This keeps
        // search aimed at the pages now held by the adapter.
        val list = mutableListOf(
                ListCollectionFragment.newInstance(TO_BE_PLACED, mStaffingInfo).also { mToBePlaced = it },
                ListCollectionFragment.newInstance(PLACED, mStaffingInfo).also { mPlaced = it }
        )
        // With the limit equal to the page count (2), neither page is destroyed when switching
        // tabs.
        findViewById<ViewPager>(R.id.listVp).offscreenPageLimit = list.size
        findViewById<ViewPager>(R.id.listVp).adapter = BaseFragmentStateAdapter(list, supportFragmentManager, arrayOf(leftStr.toString(), rightStr.toString()))
        // Bound after the adapter is set, because the tab layout reads its page titles from the
        // pager's adapter.
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<ViewPager>(R.id.listVp))
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }
}
