/*
 * Hosts two partner list pages in a tabbed ViewPager and a shared date-range search panel. init
 * builds the pages first and then registers the panel callback. openCustomSearch records which
 * page asked in mFlag and shows the panel in R.id.fl_content. The chosen start and end times go to
 * the shareholder page when mFlag is 0, and to the business page otherwise.
 */
package com.gb.meltetia.activity.mine.mypartner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.CustomSearchFragment
import com.gb.meltetia.activity.mine.mypartner.businessPartner.BusinessPartnerFragment
import com.gb.meltetia.activity.mine.mypartner.shareholderPartner.ShareHolderFragment
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.google.android.material.tabs.TabLayout

/**
 * mime我的合伙人界面
 */
open class MyPartnerActivity : BaseActivity<BasePresenter>() {
	/**
	 * Read by the search callback when a range arrives, not when the panel opens, so it must be
	 * set before the panel reports a range.
	 */
	private var mFlag:Int=0
	private val mCustomSearchDialog by lazy { CustomSearchFragment.newInstance() }

	private var mShareHoldersFragment: ShareHolderFragment? = null
	private var mCareerFragment: BusinessPartnerFragment? = null

	private var mFragmentList: List<Fragment>? = null

	companion object{
		@JvmStatic
		fun start(context: Context){
			context.startActivity(Intent(context,MyPartnerActivity::class.java))
		}
	}

	override fun init(savedInstanceState: Bundle?) {
		initImmersionBar()
		initViewPager()

		mCustomSearchDialog.setCallback { startTime, endTime ->
			if (mFlag==0){
				mShareHoldersFragment?.callSearch(startTime,endTime)
			}else{
				mCareerFragment?.callSearch(startTime,endTime)
			}
		}
	}

	override fun getLayoutId(): Int = R.layout.mime_my_partner_activity

	private fun initViewPager() {
		// Reuses a ShareHolderFragment already held by supportFragmentManager, for example after
		// the activity is recreated, and creates one only when none is found.
		mShareHoldersFragment = supportFragmentManager.fragments.filterIsInstance<ShareHolderFragment>().firstOrNull()
				?: ShareHolderFragment.newInstance()
		mCareerFragment = supportFragmentManager.fragments.filterIsInstance<BusinessPartnerFragment>().firstOrNull()
				?: BusinessPartnerFragment.newInstance()

		// List order fixes page order: index 0 is the shareholder page, which matches the first
		// tab title and mFlag 0, and index 1 is the business page.
		mFragmentList = arrayListOf<BaseListFragment<*, *>>(mShareHoldersFragment!!, mCareerFragment!!)

		findViewById<TabLayout>(R.id.my_partner_tab).setupWithViewPager(findViewById<ViewPager>(R.id.my_partner_vp))
		// With two pages, a limit of 2 keeps both pages alive while the other tab is shown.
		findViewById<ViewPager>(R.id.my_partner_vp).offscreenPageLimit=mFragmentList!!.size
		findViewById<ViewPager>(R.id.my_partner_vp).adapter = BaseFragmentStateAdapter(mFragmentList!!, supportFragmentManager,
				arrayOf("股东合伙人", "事业合伙人"))
	}

	fun openCustomSearch(flag: Int) {
		// The callback set in init reads this value only when a range is chosen.
		mFlag=flag

		MyFragmentUtilsWrapper.addDefault(supportFragmentManager,mCustomSearchDialog,R.id.fl_content)
	}
}
