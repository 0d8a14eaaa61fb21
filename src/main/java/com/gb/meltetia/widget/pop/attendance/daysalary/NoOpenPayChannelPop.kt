/*
 * Collects a contact name and phone number to apply for a payroll channel, pre-filled from the
 * stored user info, and hands both strings to clickCallback before closing. It observes the host
 * AppCompatActivity's lifecycle so that ON_DESTROY calls dismiss. dismiss removes the observer and
 * onShow adds it back, so a popup shown again keeps that hook.
 */
package com.gb.meltetia.widget.pop.attendance.daysalary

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

/**
 * 未开通发薪渠道时提交开通申请的弹窗
 */
class NoOpenPayChannelPop(context: Context, private val channel: Int, private val clickCallback: (name: String, phone: String) -> Unit) :
    CenterPopupView(context), LifecycleObserver {

    /**
     * A context that is not an AppCompatActivity gets no lifecycle hook, so the popup then closes
     * only when dismissed directly.
     */
    init {
        // 确定Lifecycle作用域为整个Activity
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.no_open_pay_channel_pop
    }

    override fun onCreate() {
        super.onCreate()
        // Only channel 3 gets the bank wording, and every other value, unknown ones included,
        // falls to the WeChat wording.
        if (channel == 3){
            findViewById<TextView>(R.id.tvTip)
                .text = "您暂未开通天天开薪的招行发薪功能，无法进行线上发薪，需先提交开通申请。请输入您的有效联系电话，以便平台人员联系到您。"
        }else{
            findViewById<TextView>(R.id.tvTip)
                .text = "您暂未开通天天开薪的微信发薪功能，无法进行线上发薪，需先提交开通申请。请输入您的有效联系电话，以便平台人员联系到您。"
        }


        findViewById<EditText>(R.id.etPhone).setText(UserInfoManager.getUserInfo().enterpriseRegisterMobile)
        findViewById<EditText>(R.id.etName).setText(UserInfoManager.getUserInfo().realName)
        findViewById<TextView>(R.id.tvCancel)
            .setOnClickListener {
                dismiss()
            }
        findViewById<TextView>(R.id.tvSubmit)
            .setOnClickListener {
                // TextUtils.isEmpty only checks length, so a name made of a single space passes;
                // on success the callback runs before dismiss.
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.etName).text) && !TextUtils.isEmpty(findViewById<EditText>(R.id.etPhone).text)){
                    clickCallback.invoke(findViewById<EditText>(R.id.etName).text.toString(), findViewById<EditText>(R.id.etPhone).text.toString())
                    dismiss()
                }else {
                    ToastUtils.showCenterToast(context,"称呼和电话号码不能为空")
                }
            }
    }


    /**
     * Because this runs on the host's ON_DESTROY, the popup closes with the activity, and it drops
     * its observer before the base dismissal.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
