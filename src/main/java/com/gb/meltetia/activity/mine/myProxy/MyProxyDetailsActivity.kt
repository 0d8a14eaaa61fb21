/*
 * Shows one partner's profile and counts, using the id passed in as the "pid" extra. init reads
 * the id and asks the presenter for details. loadDetails fills the profile views and only then
 * requests the counts. The count request therefore always follows a non-null details response.
 * loadCount then fills the counter views.
 */
package com.gb.meltetia.activity.mine.myProxy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.glide.GlideUtils

class MyProxyDetailsActivity : BaseActivity<MyProxyDetailsPresenter>(), MyProxyDetailsContact.View {

  private lateinit var mPid: String

  override fun init(savedInstanceState: Bundle?) {

    // The "pid" extra is set by start(); if it is absent, the !! throws and init fails before any
    // request.
    mPid = intent.getStringExtra("pid")!!

    Presenter.getDetails(mPid)
  }

  override fun createPresenter(): MyProxyDetailsPresenter = MyProxyDetailsPresenter(this)

  override fun getLayoutId(): Int = R.layout.my_proxy_details_activity


  override fun loadDetails(data: MyProxyInfo?) {

    data?.let {

      GlideUtils.loadAvatar(this, data.headImg, findViewById<ImageView>(R.id.iv_logo))


      findViewById<TextView>(R.id.tv_name).text = data.realName

      findViewById<TextView>(R.id.tv_desc).text = data.sex

      // An empty address shows the fixed placeholder text rather than a blank field.
      if (data.address.isEmpty()) {
        findViewById<TextView>(R.id.tv_address_val).text = "无"
      } else {
        findViewById<TextView>(R.id.tv_address_val).text = data.address
      }

      findViewById<TextView>(R.id.tv_phone_val).text = data.telephone

      findViewById<TextView>(R.id.tv_email_val).text = data.email

      // Counts are requested only from here, so a null details response leaves every counter view
      // at its layout default.
      Presenter.getCount(mPid)
    }
  }


  override fun loadCount(data: MyProxyCountInfo?) {
    data?.let {

      // Values are matched to views by id, not by field name: EnterpriseCount fills tv_employees
      // and LabourServiceCount fills tv_departing_employees.
      findViewById<TextView>(R.id.tv_employees).text = data.EnterpriseCount.toString()

      findViewById<TextView>(R.id.tv_departing_employees).text = data.LabourServiceCount.toString()

      findViewById<TextView>(R.id.tv_level_1_count).text = data.firstUserCount.toString()

      findViewById<TextView>(R.id.tv_level_2_count).text = data.secondUserCount.toString()

      findViewById<TextView>(R.id.tv_level_1_friend_activation).text = data.firstActivateUserCount.toString()

      findViewById<TextView>(R.id.tv_level_2_friend_activation).text = data.secondActivateUserCount.toString()

      findViewById<TextView>(R.id.tv_go_to_work).text = data.workingUserCount.toString()
    }
  }


  companion object {
    /**
     * Stores pid under the "pid" key that init reads back.
     */
    fun start(context: Context, pid: String) {
      val starter = Intent(context, MyProxyDetailsActivity::class.java)
              .putExtra("pid", pid)
      context.startActivity(starter)
    }
  }
}
