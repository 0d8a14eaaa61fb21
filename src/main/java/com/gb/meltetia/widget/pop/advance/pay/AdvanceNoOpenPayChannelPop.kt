/*
 * Centered dialog that collects a contact name and phone number so that a request to open a pay
 * channel can be submitted. onCreate sets the tip text from channel, prefills both fields from the
 * stored user info, and on submit passes the name, then the phone, to clickCallback. The popup
 * observes the host activity's lifecycle, so destroying the activity dismisses it.
 */
package com.gb.meltetia.widget.pop.advance.pay

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gb.meltetia.R
import com.gb.meltetia.util.UserInfoManager
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView

class AdvanceNoOpenPayChannelPop(context: Context,private val channel: Int, private val clickCallback: (String, String) -> Unit) : CenterPopupView(context), LifecycleObserver {

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // channel 3: card payment channel
        if (channel == 3) {
            findViewById<TextView>(R.id.tvTip).text = "您暂未开通招行发薪功能，需先提交开通申请。请输入您的有效联系电话，以便平台人员联系到您。"
        } else {
            findViewById<TextView>(R.id.tvTip).text = "您暂未开通微信发薪功能，无法进行线上发薪，需先提交开通申请。请输入您的有效联系电话，以便平台人员联系到您。"
        }
        // The user can edit the prefilled values, and the submit handler reads the fields again
        // when tapped.
        findViewById<EditText>(R.id.etPhone).setText(UserInfoManager.getUserInfo().enterpriseRegisterMobile)
        findViewById<EditText>(R.id.etName).setText(UserInfoManager.getUserInfo().realName)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // If either field is empty, a toast appears and the dialog stays open, so the callback
            // never gets an empty string.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etName).text) || TextUtils.isEmpty(findViewById<EditText>(R.id.etPhone).text)) {
                ToastUtils.showCenterToast(context,"称呼和电话号码不能为空")
            } else {
                clickCallback.invoke(findViewById<EditText>(R.id.etName).text.toString(), findViewById<EditText>(R.id.etPhone).text.toString())
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.advance_no_open_pay_channel_pop
    }

    /**
     * The annotation makes the activity's ON_DESTROY call dismiss, which also unregisters this
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        // Registers again because an earlier dismiss removed the observer, so a reshown dialog
        // also closes when the activity is destroyed.
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

}
