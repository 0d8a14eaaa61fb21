/*
 * Shows one privilege record handed over by start. start puts the Privilege into the intent under
 * the key "data", and init reads it back under that same key, so both strings must match. setData
 * then copies the record's fields into the layout's text views.
 */
package com.gb.meltetia.modules.workbench.privilegeManagent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter

/**
 * 权益详情
 */
class PrivilegeDetailActivity : BaseActivity<BasePresenter>() {

    private var mData: Privilege? = null

    override fun init(savedInstanceState: Bundle?) {
        mData = intent.getParcelableExtra("data")
        setData()
    }

    private fun setData() {
        // If the extra is missing, no view is filled and the layout's own texts stay as they are.
        val data = mData ?: return
        findViewById<TextView>(R.id.tv_redemption_details_PrivilegeName).text = data.privilegeName
        findViewById<TextView>(R.id.tv_redemption_details_PrivilegeType).text = data.privilegeType
        findViewById<TextView>(R.id.tv_redemption_details_ExchangeWhere).text = data.exchangeWhere
        findViewById<TextView>(R.id.tv_redemption_details_ExchangeUser).text = data.exchangeUser
        findViewById<TextView>(R.id.tv_redemption_details_ExchangeNo).text = data.exchangeNo
        // Every "T" is replaced by a space, so a value shaped like yyyy-MM-ddTHH:mm:ss shows as
        // yyyy-MM-dd HH:mm:ss.
        findViewById<TextView>(R.id.tv_redemption_details_ExchangeTime).text = data.exchangeTime.replace("T", " ")
        // A record that has not been used has no used time, so the view keeps its layout text
        // instead of being set to null.
        if (data.usedTime != null) {
            findViewById<TextView>(R.id.tv_redemption_details_UsedTime).text = data.usedTime
        }
        findViewById<TextView>(R.id.tv_redemption_details_ExchangeState).text = data.exchangeState
    }

    override fun getLayoutId(): Int {
        return R.layout.privilege_detail_activity
    }

    companion object {

        @JvmStatic
        fun start(context: Context, data: Privilege) {
            val intent = Intent(context, PrivilegeDetailActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }

    }

}
