/*
 * Shows a prompt whose button asks the presenter to open the station. When the presenter reports
 * success, the activity starts ServiceCenterFromActivity and finishes itself, so going back skips
 * this prompt.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.widget.CommonShapeButton

//开通招聘服务提示框
class OpenServiceCenterActivity : BaseActivity<OpenServiceCenterPresenter>(), OpenServiceCenterContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, OpenServiceCenterActivity::class.java)
            intent.run {
                context.startActivity(intent)
            }
        }
    }

    override fun createPresenter(): OpenServiceCenterPresenter {
        return OpenServiceCenterPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<CommonShapeButton>(R.id.csbOpen).setOnClickListener {
            // Each tap sends a new request; the button is not disabled while one is pending.
            Presenter.openStation()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.open_service_center_activity
    }

    override fun openStationSuccess() {
        ServiceCenterFromActivity.start(this)
        finish()
    }


}
