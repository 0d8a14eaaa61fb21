/*
 * Shows a centered popup with the given title and a highlighted, formatted copy of the mobile
 * number. Cancel only dismisses it; contact hands the stored number to PhoneUtils.dial and then
 * dismisses it.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.util.showMobileWithLine
import com.gb.meltetia.widget.CommonShapeButton
import com.lxj.xpopup.core.CenterPopupView

class ContactPop(context: Context, title: String, mobile:String?) : CenterPopupView(context) {
    private var mTitle : String = title
    /**
     * A null mobile is stored as an empty string, so both the text and the dial call get a
     * non-null value.
     */
    private var mMobile : String = mobile ?: ""
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = mTitle
        // The color set after the second append applies only to the number, not to the leading
        // notice line.
        val utils = SpanUtils()
            .append("将使用该号码加密呼出\n")
            .append(mMobile.showMobileWithLine())
            .setForegroundColor(Color.parseColor("#FF730F"))
        findViewById<TextView>(R.id.tv_content).text = utils.create()

        findViewById<CommonShapeButton>(R.id.csb_cancel).setOnClickListener {
            this.dismiss()
        }

        findViewById<CommonShapeButton>(R.id.csb_contact).setOnClickListener {
            PhoneUtils.dial(mMobile)
            this.dismiss()
        }

    }

    override fun getImplLayoutId() = R.layout.contact_pop
}
