/*
 * Shows one enterprise's profile and its counts, fetched in two steps through the presenter. init
 * sets the title from the role extra and requests details by pid. loadData fills the profile views
 * and only then requests counts, so the count request always follows the details reply. loadCount
 * fills the count views. Both callbacks skip view updates on a null bean, but loadData still
 * requests counts.
 */
package com.gb.meltetia.activity.mine.myenterprise.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.TitleBar

class MyEnterpriseDetailsActivity : BaseActivity<MyEnterpriseDetailsInfoContact.Presenter>(),
        MyEnterpriseDetailsInfoContact.View {

    /**
     * Read lazily from the extras that start writes, on first use in init.
     */
    private val mPid: String by lazy { intent.getStringExtra("pid") }
    private val mRole: String by lazy { intent.getStringExtra("role") }

    companion object {
        @JvmStatic
        fun start(context: Context, pid: String, role: String) {
            val intent = Intent(context, MyEnterpriseDetailsActivity::class.java)
            intent.putExtra("pid", pid)
            intent.putExtra("role", role)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mime_my_enterprise_details_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        // Role "B" gets the enterprise title; any other value gets the labour title.
        findViewById<TitleBar>(R.id.titleBar).setTitle(if (mRole == "B") "企业详情" else "劳务详情")

        // The presenter answers through loadData.
        Presenter.getData(mPid)
    }

    override fun createPresenter(): MyEnterpriseDetailsPresenter {
        return MyEnterpriseDetailsPresenter(this)
    }

    override fun loadData(myEnterpriseDetailsBean: MyEnterpriseDetailsBean?) {
        myEnterpriseDetailsBean?.run {
            findViewById<TextView>(R.id.tv_state).text = statusDesc

            findViewById<TextView>(R.id.tv_enterprise_name).text = enterpriseName
            findViewById<TextView>(R.id.tv_enterprise_type).text = enterpriseNature
            findViewById<TextView>(R.id.tv_enterprise_size).text = enterpriseSize
            // Province and city are joined with a dash, e.g. "Guangdong" and "Shenzhen" give
            // "Guangdong-Shenzhen".
            findViewById<TextView>(R.id.tv_city_val).text = provinceName.plus("-").plus(cityName)
            findViewById<TextView>(R.id.tv_address_val).text = address
            findViewById<TextView>(R.id.tv_contact_val).text = contact
            findViewById<TextView>(R.id.tv_phone_val).text = mobile
            findViewById<TextView>(R.id.tv_email_val).text = email

            GlideUtils.loadEnterpriseLogo(this@MyEnterpriseDetailsActivity, "", findViewById(R.id.iv_enterprise_logo))
        }

        // This sits outside the null check, so counts are requested even when the details bean is
        // null.
        Presenter.getCount(mPid)
    }

    override fun loadCount(myEnterpriseCountBean: MyEnterpriseCountBean?) {
        myEnterpriseCountBean?.run {
            // Templates turn each Int into text, e.g. 12 becomes "12"; the partner counts are not
            // shown.
            findViewById<TextView>(R.id.tv_level_1_friend).text = "$firstUserCount"
            findViewById<TextView>(R.id.tv_level_2_friend).text = "$secondUserCount"
            findViewById<TextView>(R.id.tv_level_1_friend_activation).text = "$firstActivateUserCount"
            findViewById<TextView>(R.id.tv_level_2_friend_activation).text = "$secondActivateUserCount"
            findViewById<TextView>(R.id.tv_go_to_work).text = "$workingUserCount"
            findViewById<TextView>(R.id.tv_employees).text = "$workingEmployee"
            findViewById<TextView>(R.id.tv_departing_employees).text = "$leaveEmployee"
        }
    }
}
