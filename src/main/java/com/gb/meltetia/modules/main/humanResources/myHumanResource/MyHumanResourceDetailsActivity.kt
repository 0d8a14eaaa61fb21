/*
 * Shows one human resource record fetched by id and lets the user take it up or down, or open it
 * for editing. start puts the id into the intent, and init reads it back and asks the details
 * presenter to fetch the record. The presenter's observers then call back into getDetailsSuccess
 * or into the up and down success methods. After either status change the screen opens
 * MyHumanResourceActivity and finishes itself.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.HumanResourceQueryStatus
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.PostHumanResourceActivityV3
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.widget.LeftRightTextView
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog

class MyHumanResourceDetailsActivity : BaseActivity<MyHumanResourceDetailsPresenter>(), MyHumanResourcesContact.View {
    /**
     * Holds the last record delivered to getDetailsSuccess. It is null until then, or when the
     * fetch returned null.
     */
    private var mData: HumanResource? = null
    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, MyHumanResourceDetailsActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): MyHumanResourceDetailsPresenter {
        return MyHumanResourceDetailsPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Starts the fetch here, and its result arrives later through DetailsGetDetailsObserver
        // into getDetailsSuccess.
        val id = intent.getStringExtra("id")
        Presenter.getDetails(id)
    }

    /**
     * Up and down success share one path: show a tip, reopen the list screen with fixed arguments,
     * then finish this screen.
     */
    override fun humanResourceUpSuccess() {
        showTip("操作成功")
        MyHumanResourceActivity.start(this, 0, true)
        finish()
    }

    override fun humanResourceDownSuccess() {
        showTip("操作成功")
        MyHumanResourceActivity.start(this, 0, true)
        finish()
    }

    /**
     * When data is null, no fields or buttons are filled, but the edit listener below is still
     * attached.
     */
    override fun getDetailsSuccess(data: HumanResource?) {
        mData = data
        data?.let {
            findViewById<TitleBar>(R.id.titleBar).setOnIvRightClickListener { share(data) }

            // 职位信息
            findViewById<TextView>(R.id.tvTitle).text = it.title
            findViewById<TextView>(R.id.tvStatus).text = it.statusDesc
            findViewById<LeftRightTextView>(R.id.lrtvCount).setContent("${it.humanNumber}人")
            findViewById<LeftRightTextView>(R.id.lrtvAgeRange).setContent("${it.ageStart}岁-${it.ageEnd}岁")
            // Province and city names are combined by AddressUtils, and an empty result shows as
            // 不限, as do a missing province or job type name below.
            val convertDefault = AddressUtils.convertDefault(it.peopleProvinceName, it.peopleCityName, "")
            findViewById<LeftRightTextView>(R.id.lrtvDeadLine).setContent(if (convertDefault.isEmpty()) "不限" else convertDefault)
            findViewById<LeftRightTextView>(R.id.lrtvCity).setContent(if (it.provinceName.isNullOrEmpty()) "不限" else it.provinceName)
            findViewById<LeftRightTextView>(R.id.lrtvIntentionJob).setContent(if (it.jobTypeName.isNullOrEmpty()) "不限" else it.jobTypeName)
            findViewById<TextView>(R.id.etRemark).text = if (it.remark.isNullOrEmpty()) "无" else it.remark

            // Only one of the two buttons is visible: up for a record whose status is OFF_SHELVES,
            // and down for any other status.
            if (it.status == HumanResourceQueryStatus.OFF_SHELVES) {
                findViewById<TextView>(R.id.tvUp).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvDown).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvUp).visibility = View.GONE
                findViewById<TextView>(R.id.tvDown).visibility = View.VISIBLE
            }

            // 上下架
            findViewById<TextView>(R.id.tvUp).setOnClickListener {
                // The request is sent only after the user confirms, and the id is read from mData
                // at that moment rather than from this call's data.
                TipConfirmDialog(this)
                        .setTitle("提示")
                        .setDialogMessage("您确认上架该合作意向吗？")
                        .showCancelButton(true)
                        .setConfirmText("确认")
                        .setOnConfirmListener { Presenter.humanResourceUp(mData?.id!!) }
                        .build()
                        .showDialog()
            }
            findViewById<TextView>(R.id.tvDown).setOnClickListener {
                TipConfirmDialog(this)
                        .setTitle("提示")
                        .setDialogMessage("您确认下架该合作意向吗？")
                        .showCancelButton(true)
                        .setConfirmText("确认")
                        .setOnConfirmListener { Presenter.humanResourceDown(mData?.id!!) }
                        .build()
                        .showDialog()
            }
        }
        // This listener is set outside the let block, so it exists even for null data, where the
        // inner null check keeps the editor from opening.
        findViewById<TextView>(R.id.tvEdit).setOnClickListener { data?.let { d -> PostHumanResourceActivityV3.start(this, d.id) } }
    }

    private fun share(data: HumanResource) {

    }

    override fun getLayoutId(): Int {
        return R.layout.my_human_resource_details
    }

}
