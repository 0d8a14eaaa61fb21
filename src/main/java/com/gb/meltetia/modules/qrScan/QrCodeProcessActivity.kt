/*
 * Shows the outcome of redeeming a scanned code as a privilege. init reads the code from the
 * launching intent and asks the presenter to redeem it for the current user, and the presenter
 * then calls back one of the two view methods. On success the result fields fill the confirmation
 * rows and the details block is shown. On failure an error icon and the message replace them and
 * the details block is hidden.
 */
package com.gb.meltetia.modules.qrScan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.UserInfoManager

import kotlin.jvm.JvmStatic

class QrCodeProcessActivity : BaseActivity<QrCodeProcessContact.Presenter>(), QrCodeProcessContact.View {

    private var mCode: String = ""
    override fun createPresenter(): QrCodeProcessContact.Presenter {
        return QrCodeProcessPresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Reads the "code" extra written by start; the reply arrives later through
        // userPrivilegeSuccess or userPrivilegeFailed.
        mCode = intent.getStringExtra("code")
        Presenter.userPrivilege(UserInfoManager.getUserNo(), mCode)
    }

    override fun userPrivilegeSuccess(data: PrivilegeUseResult?) {
        setView(data)
    }

    override fun userPrivilegeFailed(message: String?) {
        findViewById<ImageView>(R.id.img_confirm_use).setImageResource(R.drawable.ic_use_privilege_error)
        findViewById<TextView>(R.id.tv_confirm_use_msg).text = message ?: ""
        findViewById<LinearLayout>(R.id.lin_confirm_use).visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setView(data: PrivilegeUseResult?) {
        // A successful call that carries a null result changes nothing on screen.
        if (data == null)
            return
        findViewById<LinearLayout>(R.id.lin_confirm_use).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_confirm_use).setImageResource(R.drawable.ic_use_privilege_success)
        findViewById<TextView>(R.id.tv_confirm_use_msg).text = "特权使用成功！"
        findViewById<TextView>(R.id.tv_confirm_use_PrivilegeName).text = data.userName

        findViewById<TextView>(R.id.tv_confirm_use_ExchangeNo).text = data.exchangeNo

        findViewById<TextView>(R.id.tv_confirm_use_ExchangeTime).text = data.exchangeTime

        findViewById<TextView>(R.id.tv_confirm_use_UsedTime).text = data.usedTime
    }

    override fun getLayoutId(): Int {
        return R.layout.qrcode_process_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context, code: String?) {
            val intent = Intent(context, QrCodeProcessActivity::class.java)
            // This key must match the one init reads back.
            intent.putExtra("code", code)
            context.startActivity(intent)
        }
    }
}
