/*
 * Shows a cancellable tip dialog and forwards its confirm and cancel buttons to lambdas set on a
 * Builder. Builder.show creates the dialog object and displays it at once, so the setters must be
 * called before show.
 */
package com.gb.meltetia.modules.workbench.orderManagement.details

import android.content.Context
import com.gb.meltetia.widget.dialog.TipConfirmDialog

/**
 * Asks whether the order has been delivered; the confirm action runs only from the confirm button.
 */
class ConfirmDeliveryDialog private constructor(private val builder: Builder) {

    class Builder(private val context: Context) {
        /**
         * Both actions default to empty lambdas, so leaving one unset makes its button run nothing
         * extra.
         */
        internal var onConfirm: () -> Unit = {}
        internal var onCancel: () -> Unit = {}

        fun setConfirm(action: () -> Unit): Builder = apply { onConfirm = action }

        fun setCancel(action: () -> Unit): Builder = apply { onCancel = action }

        fun show(): ConfirmDeliveryDialog = ConfirmDeliveryDialog(this).also { it.show(context) }
    }

    private fun show(context: Context) {
        TipConfirmDialog(context)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("确认订单已交付？")
            .setOnConfirmListener { builder.onConfirm() }
            .setmOnCancelListener { builder.onCancel() }
            .build()
            .show()
    }
}
