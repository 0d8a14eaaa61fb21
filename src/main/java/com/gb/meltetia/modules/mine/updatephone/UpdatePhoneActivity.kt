/*
 * First step of changing the bound phone: it shows the masked current number, asks the server for
 * an SMS code for that number, and checks the typed code. The presenter calls back sendSmsSuccess
 * to start a countdown on the code button, or nextSuccess to open the second step with the code
 * and close this screen.
 */
package com.gb.meltetia.modules.mine.updatephone

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.hidePhoneNumber
import com.gb.meltetia.widget.payPasswordView.CountdownManager
import kotlinx.android.synthetic.main.update_phone_activity.*

class UpdatePhoneActivity : BaseActivity<UpdatePhonePresenter>(), UpdatePhoneContact.View {
  companion object {
    @JvmStatic
    fun start(context: Context) {
      val intent = Intent(context, UpdatePhoneActivity::class.java)
      context.startActivity(intent)
    }
  }

  override fun createPresenter(): UpdatePhonePresenter {
    return UpdatePhonePresenter(this, this)
  }

  override fun init(savedInstanceState: Bundle?) {
    tvPhone.text = "当前绑定手机${UserInfoManager.getLoginMobile().hidePhoneNumber()}"
    tvGetCode.setOnClickListener {
      Presenter.sendSms(UserInfoManager.getLoginMobile())
    }
    tvNext.setOnClickListener {
      // Only empty input is blocked here, and the server call in next decides whether the code is
      // correct.
      if (TextUtils.isEmpty(etVcode.text.toString())) {
        showTip("验证码不能为空")
        return@setOnClickListener
      }
      Presenter.next(etVcode.text.toString())
    }
  }


  private fun startCountdown() {
    val countdownManager = CountdownManager()
    countdownManager.with(tvGetCode, Color.parseColor("#FF3296FA"))
        .setCountdownContent("%1\$ss", "获取短信")
        .startCountdown()
  }

  override fun getLayoutId(): Int {
    return R.layout.update_phone_activity
  }

  override fun nextSuccess() {
    // The code is read from the field again when the server answers, not saved when the button was
    // clicked.
    UpdatePhoneSecondActivity.start(this, etVcode.text.toString())
    finish()
  }

  override fun sendSmsSuccess() {
    startCountdown()
  }
}
