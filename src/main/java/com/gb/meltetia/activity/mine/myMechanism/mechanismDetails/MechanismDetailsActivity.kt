/*
 * Shows one organisation's details, loaded in two network steps. start() passes the id as the
 * "pid" extra, and init reads it back and asks the presenter for the details. When the presenter
 * calls loadDetails, the text views, the status colour and the logo are filled, and only then are
 * the counts requested with the same id. The presenter answers that request through
 * loadDetailsCount, which writes each count into its own view.
 */
package com.gb.meltetia.activity.mine.myMechanism.mechanismDetails

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myMechanism.MechanismConst
import com.gb.meltetia.activity.mine.myMechanism.MechanismInfo
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.glide.GlideUtils

/**
 * 机构详情
 */
class MechanismDetailsActivity : BaseActivity<MechanismDetailsPresenter>(), MechanismDetailsContact.View {

    /**
     * The extra key "pid" written here must match the key init reads back, or init gets no id.
     */
    companion object {
        fun start(context: Context, pid: String) {
            val starter = Intent(context, MechanismDetailsActivity::class.java)
            starter.putExtra("pid", pid)
            context.startActivity(starter)
        }
    }

    /**
     * Set once in init before any request is made; loadDetails reuses it, so the count request
     * always goes out for the same organisation as the details.
     */
    private lateinit var mPid: String

    override fun getLayoutId(): Int = R.layout.mime_mechanism_details_activity

    /**
     * The activity is passed twice, once as the view that gets the results and once as the
     * Context.
     */
    override fun createPresenter(): MechanismDetailsPresenter = MechanismDetailsPresenter(this, this)

    override fun init(savedInstanceState: Bundle?) {
        mPid = intent.getStringExtra("pid")
        presenter.getDetails(mPid)
    }

    override fun loadDetails(data: MechanismInfo) {
        findViewById<TextView>(R.id.enterprise_size_tv).text = data.enterpriseName
        findViewById<TextView>(R.id.enterprise_type_tv).text = data.userRoleText
        // An empty address is shown as the placeholder "无" rather than a blank field.
        if (data.address?.isEmpty()!!) {
            findViewById<TextView>(R.id.tvAddress).text = "无"
        } else {
            findViewById<TextView>(R.id.tvAddress).text = data.address
        }

        findViewById<TextView>(R.id.tvStatus).text = data.statusDesc
        findViewById<TextView>(R.id.tvPhone).text = data.mobile
        findViewById<TextView>(R.id.tvDate).text = data.enterpriseCreateDate
        findViewById<TextView>(R.id.tvLegal).text = data.partnetAgent
        // The partner line shows partnerLevelText only when isPartner is true; otherwise it shows
        // the fixed text "非合伙人".
        findViewById<TextView>(R.id.tvPartner).text = if (data.isPartner) data.partnerLevelText else "非合伙人"

        // The colour is picked by status: PENDING and REJECT each get their own colour, and every
        // other status value falls through to a third colour.
        val status = data.status
        if (status == MechanismConst.PENDING) {
            findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FF730F"))
        } else if (status == MechanismConst.REJECT) {
            findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#EC6066"))
        } else {
            findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#4F93FE"))
        }

        GlideUtils.loadEnterpriseLogo(this, data.logoUrl, findViewById<ImageView>(R.id.iv_enterprise_logo))

        // Counts are fetched only after the details arrive, so if the details request fails, the
        // count views are never filled.
        presenter.getDetailsCount(mPid)
    }

    /**
     * Every field is turned into text with toString before it is shown, so a count of 0 appears as
     * "0" rather than an empty view.
     */
    override fun loadDetailsCount(mechanismCountInfo: MechanismCountInfo) {
        findViewById<TextView>(R.id.tv_enterprise_count).text = mechanismCountInfo.enterpriseCount.toString()
        findViewById<TextView>(R.id.tv_labor_count).text = mechanismCountInfo.labourServiceCount.toString()
        findViewById<TextView>(R.id.tv_level_1_friend).text = mechanismCountInfo.firstUserCount.toString()
        findViewById<TextView>(R.id.tv_level_2_friend).text = mechanismCountInfo.secondUserCount.toString()
        findViewById<TextView>(R.id.tv_level_1_friend_activation).text = mechanismCountInfo.firstActivateUserCount.toString()
        findViewById<TextView>(R.id.tv_level_2_friend_activation).text = mechanismCountInfo.secondActivateUserCount.toString()

        findViewById<TextView>(R.id.tv_go_to_work).text = mechanismCountInfo.workingUserCount.toString()
        findViewById<TextView>(R.id.tv_employees).text = mechanismCountInfo.workingEmployee.toString()
        findViewById<TextView>(R.id.tv_departing_employees).text = mechanismCountInfo.leaveEmployee.toString()
    }
}
