/*
 * Hosts the V2 supplier management screen: start opens it with an explicit intent, and init places
 * a new SupplierManagementListFragmentV2 into the window's content area without a transition
 * animation.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

/**
 * <pre>
 *     desc : 供应商管理 V2
 * </pre>
 */
class SupplierManagementActivityV2 : BaseActivity<BasePresenter?>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SupplierManagementActivityV2::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Attaching to android.R.id.content lets the fragment fill the whole content area, so this
        // activity needs no layout of its own.
        MyFragmentUtilsWrapper.addFragmentNoAnim(
                supportFragmentManager,
                SupplierManagementListFragmentV2.newInstance(),
                android.R.id.content
        )
    }
}
