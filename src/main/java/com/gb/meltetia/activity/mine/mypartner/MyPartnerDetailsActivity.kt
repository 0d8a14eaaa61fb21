/*
 * Shows one partner's details and counts, chosen by the type and pid extras that start puts on the
 * intent. init sets the title and asks the presenter for the details. loadData fills the fields
 * and then requests the counts, so the count request waits for the details result. A type of
 * "shareholders" shows the enterprise name and level name; any other value shows the partner name
 * and type name.
 */
package com.gb.meltetia.activity.mine.mypartner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.widget.TitleBar

/**
 * mime我的合作伙人详情界面
 */
class MyPartnerDetailsActivity : BaseActivity<MyPartnerDetailsContact.Presenter>(),MyPartnerDetailsContact.View{
	companion object{
		@JvmStatic
		fun start(context: Context,type:String,pid:String){
			val intent = Intent(context, MyPartnerDetailsActivity::class.java)
			intent.putExtra("type",type)
			intent.putExtra("pid",pid)
			context.startActivity(intent)
		}
	}

	/**
	 * Read on first access. A missing extra gives null, which is not equal to "shareholders", so
	 * the business title and fields are used.
	 */
	private val mType by lazy { intent.getStringExtra("type") }
	private val mPid by lazy { intent.getStringExtra("pid") }

	override fun init(savedInstanceState: Bundle?) {
		findViewById<TitleBar>(R.id.titleBar).setTitle(if (mType=="shareholders") "股东合伙人详情" else "事业合伙人详情")

		Presenter.getData(mPid)
	}

	override fun getLayoutId(): Int  = R.layout.mime_my_partner_details_activity

	override fun createPresenter(): MyPartnerDetailsPresenter = MyPartnerDetailsPresenter(this)

	override fun loadData(myPartnerDetailsBean: MyPartnerDetailsBean?) {
		myPartnerDetailsBean?.let {
			findViewById<TextView>(R.id.tv_state).text=it.statusDesc

			if (mType=="shareholders"){
				findViewById<TextView>(R.id.tv_name).text=it.enterpriseName
				findViewById<TextView>(R.id.tv_desc).text=it.partnerLevelName
			}else{
				findViewById<TextView>(R.id.tv_name).text=it.partnerName
				findViewById<TextView>(R.id.tv_desc).text=it.partnerTypeName
			}

			// Joins province and city with a hyphen, so province A and city B show as "A-B"; a
			// null part is printed as the text null.
			findViewById<TextView>(R.id.tv_city_val).text = "${it.provinceName}-${it.cityName}"
			findViewById<TextView>(R.id.tv_address_val).text=it.address
			findViewById<TextView>(R.id.tv_phone_val).text=it.mobile
			findViewById<TextView>(R.id.tv_email_val).text=it.email
		}

		// Runs even when the bean is null, so counts are still requested when no details were
		// loaded.
		Presenter.getCount(mPid)
	}

	override fun loadCount(myPartnerCountBean: MyPartnerCountBean?) {
		myPartnerCountBean?.let {
			// The partner total adds the level 4 and level 5 counts, so 3 and 2 show as 5; each
			// line after this shows a single field as it is.
			findViewById<TextView>(R.id.tv_partner_count).text = (it.partnerLevel4Count + it.partnerLevel5Count).toString()
			findViewById<TextView>(R.id.tv_enterprise_count).text=it.partnerEnterpriseCount.toString()
			findViewById<TextView>(R.id.tv_labor_count).text=it.partnerDispatchCount.toString()
			findViewById<TextView>(R.id.tv_level_1_count).text=it.firstUserCount.toString()
			findViewById<TextView>(R.id.tv_level_2_count).text=it.secondUserCount.toString()
			findViewById<TextView>(R.id.tv_level_1_friend_activation).text=it.firstActivateUserCount.toString()
			findViewById<TextView>(R.id.tv_level_2_friend_activation).text=it.secondActivateUserCount.toString()
			findViewById<TextView>(R.id.tv_go_to_work).text=it.workingUserCount.toString()
			findViewById<TextView>(R.id.tv_employees).text=it.workingEmployee.toString()
			findViewById<TextView>(R.id.tv_departing_employees).text=it.leaveEmployee.toString()
		}
	}
}
