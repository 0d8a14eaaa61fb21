/*
 * Shows the yes/no confirmation dialogs for supplier actions and maps a supplier status to a
 * display color. The four dialog methods differ only in their message. Each one runs the same
 * `mConfirm` callback when confirmed, so the caller chooses the action when it builds the helper.
 * The dialog methods need `mContext`, which the no-argument constructor leaves null. Confirming
 * also needs `mConfirm`, which only the two-argument constructor sets. The color lookup lives in
 * the companion object, so adapters can call it without a context.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

import android.content.Context
import android.graphics.Color

import com.gb.meltetia.widget.dialog.TipConfirmDialog

class SupplierManagementHelper() {
    private var mContext: Context? = null
    /**
     * This is lateinit and only the two-argument constructor assigns it, so confirming a dialog
     * from a helper built without a callback throws.
     */
    private lateinit var mConfirm: () -> Unit

    constructor(context: Context, confirm: () -> Unit) : this() {
        mContext = context
        mConfirm = confirm
    }

    constructor(context: Context) : this() {
        mContext = context
    }

    fun agree() {
        TipConfirmDialog(mContext!!)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("您确定要同意吗？")
            .build()
            .setOnConfirmListener { mConfirm() }
            .showDialog()
    }


    fun reject() {
        TipConfirmDialog(mContext!!)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("您确定要拒绝吗？")
            .build()
            .setOnConfirmListener { mConfirm() }
            .showDialog()
    }


    fun keepCooperation() {
        TipConfirmDialog(mContext!!)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("您确定要继续合作吗？")
            .build()
            .setOnConfirmListener { mConfirm() }
            .showDialog()
    }

    fun stopCooperation() {
        TipConfirmDialog(mContext!!)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("您确定要终止合作吗？")
            .build()
            .setOnConfirmListener { mConfirm() }
            .showDialog()
    }

    companion object {
        /**
         * Returns a status's color as an ARGB int. REJECT and any unlisted status, including ALL,
         * get the same fallback value.
         */
        fun getStatusColor(status: Int): Int {
            val defaultColor = Color.parseColor("#666666")
            return when (status) {
                SupplierStatus.ON_COOPERATION -> //合作中
                    Color.parseColor("#4F93FE")
                SupplierStatus.PENDING ->
                    //待确认
                    Color.parseColor("#FF730F")
                SupplierStatus.END ->
                    //终止合作
                    Color.parseColor("#EC6066")
                SupplierStatus.REJECT ->
                    //拒绝
                    defaultColor
                else -> {
                    Color.parseColor("#666666")
                }
            }

        }
    }
}
