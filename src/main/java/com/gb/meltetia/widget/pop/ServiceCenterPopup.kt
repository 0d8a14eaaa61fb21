/*
 * Shows a centred popup for entering a custom keyword. Empty input is rejected with a toast;
 * otherwise a new ServiceCenterItemInfo is passed to the caller and the popup closes, while cancel
 * just closes. Like the other popups, it observes an AppCompatActivity context, dismisses on
 * ON_DESTROY and registers again on each show.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.ServiceCenterItemInfo
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ServiceCenterPopup(context: Context,private val mConfirm: (data:ServiceCenterItemInfo) -> Unit) : CenterPopupView(context),
    LifecycleObserver {

    init {
        if (context is AppCompatActivity) context.lifecycle.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_service
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            // TextUtils.isEmpty is true only for null or zero-length text, so whitespace-only
            // input such as three spaces passes this check.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etKeyword).text)){
                ToastUtils.showShort("文字不能为空")
                return@setOnClickListener
            }
            // The item uses the ic_service_zdy icon and the text exactly as typed, without
            // trimming; the confirm callback runs before dismiss.
            mConfirm.invoke(ServiceCenterItemInfo(R.drawable.ic_service_zdy, findViewById<EditText>(R.id.etKeyword).text.toString(),true))
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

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
