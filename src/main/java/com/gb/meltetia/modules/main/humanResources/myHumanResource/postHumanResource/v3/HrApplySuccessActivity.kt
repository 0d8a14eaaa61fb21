/*
 * Shows the screen after an application succeeds and offers four follow-up actions: go back to the
 * main screen, call through a bound number, dial the service line, or open the order details.
 * start puts the phone and id into extras, and init reads them back with !!, so launching this
 * screen without either extra throws. The call button first shows PostOrderCallPopup. Its callback
 * asks AxAutoPresenter to bind the login mobile with mPhone, and axAutoBindSuccess then dials the
 * number that comes back.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoPresenter
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.lxj.xpopup.XPopup

class HrApplySuccessActivity : BaseActivity<BasePresenter>(), AxAutoContact.View {

	companion object {
		@JvmStatic
		fun start(context: Context, phone: String, id: String) {
			val starter = Intent(context, HrApplySuccessActivity::class.java)
			starter.putExtra("phone", phone)
			starter.putExtra("id", id)
			context.startActivity(starter)
		}
	}

	private lateinit var mId: String

	/**
	 * Created lazily, on the first confirmation in the call popup.
	 */
	internal val mAxAutoPresenter by lazy { AxAutoPresenter(this, this) }
	internal lateinit var mPhone: String

	override fun init(savedInstanceState: Bundle?) {
		mPhone = intent.getStringExtra("phone")!!
		mId = intent.getStringExtra("id")!!
		findViewById<TextView>(R.id.tvGoBack).setOnClickListener {
			MainActivity.start(this, 0, null)
			finish()
		}
		findViewById<LinearLayout>(R.id.csbCall).setOnClickListener {
			XPopup.Builder(this)
				.asCustom(PostOrderCallPopup(this@HrApplySuccessActivity) {
					mAxAutoPresenter.axAutoBind(UserInfoManager.getLoginMobile(), mPhone)
				}).show()
		}
		findViewById<TextView>(R.id.tvService).setOnClickListener {
			PhoneUtils.dial("4000000000")
		}
		findViewById<CommonShapeButton>(R.id.csbCheckOrder).setOnClickListener {
			// Passes mId with 0 as the third argument, then closes this screen so Back does not
			// return here.
			OrderManagementDetailsActivity.start(this, mId, 0)
			finish()
		}
	}

	override fun axAutoBindSuccess(data: AxAutoBindInfo) {
		PhoneUtils.dial(data.number)
	}

	override fun getLayoutId(): Int {
		return R.layout.hr_apply_success_activity
	}
}
