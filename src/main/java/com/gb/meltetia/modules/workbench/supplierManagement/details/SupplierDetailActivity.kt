/*
 * Shows one supplier's details, loaded by id, and lets the user change its cooperation status or
 * edit its cooperation and collection info. start puts the id into the intent, init reads it back
 * and asks the presenter for the details, and getSupplierDetailsSuccess fills the labels, keeps
 * the data and rebuilds the status buttons. The two info fragments get the data held at click
 * time. Values posted to the activity-scoped ViewModel go to the presenter as updates. A
 * successful status change or update leads to a fresh load.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementActionContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementActionPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementHelper
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementInfo
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierStatus
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.google.gson.Gson

import kotlinx.android.synthetic.main.supplier_details_fragment.*

class SupplierDetailActivity : BaseActivity<SupplierDetailContact.Presenter>(), SupplierDetailContact.View,
    SupplierManagementActionContact.View {

    companion object {

        /**
         * Stores the id under the key "id", which init reads back; every request here asserts that
         * id is non-null.
         */
        @JvmStatic
        fun start(context: Context, id: String) {

            val intent = Intent(context, SupplierDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): SupplierDetailContact.Presenter {

        // The activity serves as both the view that gets callbacks and the Context.
        return SupplierDetailPresenter(this, this)
    }

    // Filled from the intent in init; getData and each status action assert it is non-null.
    var mSupplierId: String? = ""

    private var mViewModel: SupplierDetailViewModel? = null

    // Last supplier loaded successfully; it stays null until the first load returns, so an info
    // fragment opened before then receives null.
    private var mData: SupplierManagementInfo? = null

    // Made on the first status click; its success callback, updateStatusSuccess, reloads the
    // details.
    private val mSupplierActionPresenter: SupplierManagementActionPresenter by lazy { SupplierManagementActionPresenter(this, this) }

    override fun init(savedInstanceState: Bundle?) {

        this@SupplierDetailActivity.mSupplierId = intent.getStringExtra("id")

        getData()

        // newInstance gets mData as it is at click time, so edits start from the last loaded data.
        this.iivCooperationInfo.setOnForegroundForClickListener {

            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                SupplierCooperationInfoFragment.newInstance(mData),
                android.R.id.content
            )
        }

        this.iivCollectMoneyInfo.setOnForegroundForClickListener {

            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                SupplierCollectionInfoFragment.newInstance(mData),
                android.R.id.content
            )
        }

        // Scoping the ViewModel to this activity keeps the same instance across recreation, which
        // is why a non-null value below means it was already sent.
        mViewModel = ViewModelProviders.of(this).get(SupplierDetailViewModel::class.java)

        // Both streams feed the same call, so each posted value is sent to the server as a full
        // supplier update. A value already held was sent before the activity was recreated, so
        // its first delivery to a new observer is skipped.
        var skipCooperation = mViewModel!!.cooperationInfoLiveData.value != null
        mViewModel!!.cooperationInfoLiveData.observe(this, Observer {
            if (skipCooperation) {
                skipCooperation = false
                return@Observer
            }

            Log.d("caonima", Gson().toJson(it))

            // Each delivered value triggers a full update request; its success comes back through
            // updateSupplierDetailsSuccess.
            Presenter.updateSupplierDetails(it)
        })

        var skipCollection = mViewModel!!.collectionInfoLiveData.value != null
        mViewModel!!.collectionInfoLiveData.observe(this, Observer {
            if (skipCollection) {
                skipCollection = false
                return@Observer
            }

            Log.d("caonima", Gson().toJson(it))

            Presenter.updateSupplierDetails(it)
        })
    }

    private fun getData() {

        Presenter.getSupplierDetails(mSupplierId!!)
    }

    override fun getSupplierDetailsSuccess(data: SupplierManagementInfo?) {

        // A null result keeps the previous display and mData unchanged.
        data ?: return

        mData = data

        lrtvStatus.setContent(data.statusDesc)
        lrtvStatus.setContentColor(SupplierManagementHelper.getStatusColor(data.status))
        lrtvType.setContent(data.userRole)
        lrtvAccount.setContent(data.mobile)
        lrtvTime.setContent(data.createDate)

        // Buttons are rebuilt after every load, so they always match the status just received.
        showView(data.status)
    }

    override fun updateStatusSuccess() {

        // Reloads so the status label and buttons reflect the new status.
        getData()
    }

    override fun updateSupplierDetailsSuccess(message: String?) {

        showTip(message)

        // The reload is requested before the pop, and its response arrives later, so the labels
        // refresh after the pop.
        getData()

        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }

    private fun showView(status: Int) {

        // All four are hidden first because showView runs after every load and the status may have
        // changed; without this, buttons from the old status would stay visible.
        tvAgree.visibility = View.GONE
        tvReject.visibility = View.GONE
        tvStop.visibility = View.GONE
        tvContinue.visibility = View.GONE

        // A status outside these three leaves every button hidden. For example, PENDING shows
        // Agree and Reject, and Agree asks for ON_COOPERATION.
        when (status) {

            SupplierStatus.PENDING -> {

                tvAgree.visibility = View.VISIBLE
                tvReject.visibility = View.VISIBLE

                // setOnClickListener replaces the earlier listener on each reload. Each click
                // builds a helper with the status request as its callback: ON_COOPERATION for
                // agree, REJECT for reject.
                tvAgree.setOnClickListener { SupplierManagementHelper(this) { mSupplierActionPresenter.updateStatus(mSupplierId!!, SupplierStatus.ON_COOPERATION) }.agree() }

                tvReject.setOnClickListener { SupplierManagementHelper(this) { mSupplierActionPresenter.updateStatus(mSupplierId!!, SupplierStatus.REJECT) }.reject() }
            }

            SupplierStatus.ON_COOPERATION -> {

                tvStop.visibility = View.VISIBLE

                tvStop.setOnClickListener {

                    // Stopping moves the supplier from ON_COOPERATION to END.
                    SupplierManagementHelper(this) { mSupplierActionPresenter.updateStatus(mSupplierId!!, SupplierStatus.END) }.stopCooperation()
                }
            }

            SupplierStatus.END -> {

                tvContinue.visibility = View.VISIBLE

                tvContinue.setOnClickListener {
                    // Continuing asks for ON_COOPERATION, the same target as agreeing to a pending
                    // supplier.
                    SupplierManagementHelper(this) { mSupplierActionPresenter.updateStatus(mSupplierId!!, SupplierStatus.ON_COOPERATION) }.keepCooperation()
                }
            }
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.supplier_details_fragment
    }
}
