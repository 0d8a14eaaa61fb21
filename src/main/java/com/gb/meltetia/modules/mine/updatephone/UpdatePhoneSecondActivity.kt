/*
 * Second step of changing the bound phone: it takes the new number and its SMS code, and sends
 * them with the code from the first step. That first-step code arrives as the oCode extra, which
 * start sets and init reads. On success the user must confirm a dialog that logs out through a
 * SettingPresenter, and this activity gets that presenter's logoutSuccess callback by also
 * implementing SettingContact.View.
 */
package com.gb.meltetia.modules.mine.updatephone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.mine.setting.SettingContact
import com.gb.meltetia.modules.mine.setting.SettingPresenter
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.hidePhoneNumber
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.payPasswordView.CountdownManager
import kotlinx.android.synthetic.main.update_phone_second_activity.*

class UpdatePhoneSecondActivity : BaseActivity<UpdatePhoneSecondPresenter>(), UpdatePhoneSecondContact.View, SettingContact.View {
  companion object {
    @JvmStatic
    fun start(context: Context, oCode: String) {
      val intent = Intent(context, UpdatePhoneSecondActivity::class.java)
      intent.putExtra("oCode", oCode)
      context.startActivity(intent)
    }
  }

  // It is created on first use, which happens only when the dialog is confirmed, and it gets this
  // activity as its view.
  private val mSettingPresenter by lazy { SettingPresenter(this) }

  private lateinit var mOldCode: String

  override fun createPresenter(): UpdatePhoneSecondPresenter {
    return UpdatePhoneSecondPresenter(this, this)
  }

  override fun init(savedInstanceState: Bundle?) {
    mOldCode = intent.getStringExtra("oCode")
    tvPhone.text = "当前绑定手机${UserInfoManager.getLoginMobile().hidePhoneNumber()}"
    tvGetCode.setOnClickListener {
      if (TextUtils.isEmpty(etPhone.text.toString())) {
        showTip("请输入新手机号")
        return@setOnClickListener
      }
      Presenter.sendSms(etPhone.text.toString(), mOldCode)
    }
    tvNext.setOnClickListener {
      // The checks run in order and stop at the first failure: first-step code, then new number,
      // then new code.
      if (TextUtils.isEmpty(mOldCode)) {
        showTip("非法请求")
        return@setOnClickListener
      }
      if (TextUtils.isEmpty(etPhone.text.toString())) {
        showTip("新手机号不能为空")
        return@setOnClickListener
      }
      if (TextUtils.isEmpty(etVcode.text.toString())) {
        showTip("验证码不能为空")
        return@setOnClickListener
      }
      Presenter.next(etPhone.text.toString(),mOldCode,etVcode.text.toString())
    }
  }


  private fun startCountdown() {
    val countdownManager = CountdownManager()
    // Unlike the first screen, no colour is passed to with.
    countdownManager.with(tvGetCode)
        .setCountdownContent("%1\$ss", "获取短信")
        .startCountdown()
  }

  override fun getLayoutId(): Int {
    return R.layout.update_phone_second_activity
  }

  override fun nextSuccess() {
    val dialog = TipConfirmDialog(this)
    dialog.setTitle("温馨提示")
    dialog.setDialogMessage("您修改了绑定手机，请重新登录？")
    // showCancelButton, setCancelable and setCanceledOnTouchOutside are all turned off, which
    // leaves confirm, and so logout, as the dialog's only action.
    dialog.showCancelButton(false)
    dialog.setConfirmText("确定")
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    dialog.setOnConfirmListener {
      mSettingPresenter.logout()
    }
    dialog.build()
    dialog.showDialog()
  }

  override fun sendSmsSuccess() {
    startCountdown()
  }

  override fun logoutSuccess() {
    LoginManager.logout()
  }

  override fun cancelAccountSuccess() {

  }
}
