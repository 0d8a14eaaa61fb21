/*
 * Collects a real name and an ID card number, checks them on the device and passes them to the
 * presenter, which reports back through realNameSuccess; that callback shows a tip and closes the
 * screen. start() opens this screen for a result, using ALI_RESULT as the request code.
 */
package com.gb.meltetia.modules.realName

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.RegexUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity

import kotlinx.android.synthetic.main.geren_shiming_activity.*

/**
 * @ClassName RealNameActivity
 * @Description 实名认证界面
 */
class RealNameActivity : BaseActivity<RealNamePresenterV2>(),
    RealNameContactV2.View {

    companion object {
        @JvmStatic
        fun start(context: Activity) {
            val intent = Intent(context, RealNameActivity::class.java)
            context.startActivityForResult(
                intent, ALI_RESULT
            )
        }

        const val ALI_RESULT = 0x33
    }

    override fun getLayoutId(): Int {
        return R.layout.geren_shiming_activity
    }

    override fun createPresenter(): RealNamePresenterV2 {
        return RealNamePresenterV2(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        tvBind.setOnClickListener {
            // Checks run in order: empty name, empty ID number, then the 18-digit ID format. The
            // first failure shows its tip and ends the click, so the presenter is only called with
            // both fields filled and a well-formed ID.
            if (TextUtils.isEmpty(etName.text)) {
                showTip("真实名称不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etAccount.text)) {
                showTip("身份证号不能为空")
                return@setOnClickListener
            }
            if (!RegexUtils.isIDCard18(etAccount.text)) {
                showTip("请填写正确身份证")
                return@setOnClickListener
            }
            Presenter.realName(etName.text.toString().trim(), etAccount.text.toString().trim())
        }
    }

    override fun realNameSuccess() {
        showTip("验证成功")
        finish()
    }

}
