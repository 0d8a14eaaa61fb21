/*
 * Shows the about page: the app's version name, company details loaded through the presenter, and
 * a line with two clickable links that open web pages in X5WebActivity. init registers with RxBus,
 * sets up the static parts and calls Presenter.getAboutUs(). The presenter later answers through
 * getAboutUsSuccess, which fills the company fields and makes the phone number open a
 * confirm-before-dial dialog. onDestroy unregisters from RxBus and dismisses any dialog still
 * held.
 */
package com.gb.meltetia.modules.mine.setting.about

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.main.mine.setting.aboutUs.AboutUsContact
import com.gb.meltetia.main.mine.setting.aboutUs.AboutUsPresenter
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.activity_about_us.*

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<AboutUsContact.Presenter>(), AboutUsContact.View {
    // Holds the latest dialog from showCallDialog so onDestroy can dismiss it; each tap on the
    // number builds a new dialog and replaces this reference.
    private var mCallDialog: TipConfirmDialog? = null

    override fun createPresenter(): AboutUsContact.Presenter = AboutUsPresenter(this)

    override fun init(savedInstanceState: Bundle?) {
        RxBus.getDefault().register(this)

        tv_about_us_ver.text = AppUtils.getAppVersionName()
        // The result arrives later through getAboutUsSuccess, so the company fields are not filled
        // when init returns.
        Presenter.getAboutUs()

        rl_agreement.setOnClickListener {
            X5WebActivity.start(this, "http://org.example/h5/app/xieyi5.html", false)
        }

        // 用户协议与隐私条款链接
        SpanUtils.with(tvPro)
            .append("工务园用户协议 | ")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    X5WebActivity.start(this@AboutUsActivity, "http://org.example/h5/app/xieyi5.html", false)
                }

                // Both spans use the same look, blue text on white with no underline, in place of
                // ClickableSpan's default underlined link style.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0C91F6")
                    ds.bgColor = Color.WHITE
                    ds.isUnderlineText = false
                }
            })
            .append("隐私条款")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // This span opens a different page from the agreement row and the first span.
                    X5WebActivity.start(this@AboutUsActivity, "http://org.example/Content/h5/app/private.html", false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0C91F6")
                    ds.bgColor = Color.WHITE
                    ds.isUnderlineText = false
                }
            })
            .create()
    }

    override fun getAboutUsSuccess(info: AboutUsEntity) {
        setData(info)
    }

    private fun setData(info: AboutUsEntity) {
        // Only the heading and the contact fields come from info; the description set next is
        // fixed text.
        tv_about_us_shopName.text = info.companyName + "介绍"
        tv_about_us_Remark.text =
            "\t\t工务园机构版是一个为人力资源公司、劳务公司，提供资源对接的平台，通过平台提供的发单、接单功能。人力资源公司、劳务公司可快速方便的寻找到适合的资源。实现精准匹配，快速帮助用工企业完成招聘工作。用人单位更可在淡季，将自有闲散人力资源发布，提供给有需求的企业使用，从而达到共享用工的目的，实现人力资源的最大化利用。"
        tv_about_us_Telphone.text = info.telphone
        tv_about_us_WebSite.text = info.webSite

        // An empty number makes the tap do nothing; each setData call replaces the previous
        // listener.
        tv_about_us_Telphone.setOnClickListener {
            if (info.telphone != "") showCallDialog(info.telphone)
        }
    }

    private fun showCallDialog(phone: String) {
        mCallDialog = TipConfirmDialog(this)
            .setTitle("联系客服")
            .setDialogMessage("联系电话：$phone")
            .setConfirmText("拨打")
            .setCancelText("取消")
            .showCancelButton(true)
            .build().setOnConfirmListener {
                // PhoneUtils.dial opens the dialer with the number filled in, so the user still
                // has to place the call.
                PhoneUtils.dial(phone)
            }.showDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the start of init.
        RxBus.getDefault().unregister(this)
        // The dialog is dismissed here so it does not stay open after the activity is gone.
        mCallDialog?.dismiss()
    }

    override fun getLayoutId(): Int = R.layout.activity_about_us

    companion object {

        @JvmStatic
        fun start(context: Context) =
            context.startActivity(Intent(context, AboutUsActivity::class.java))
    }
}
