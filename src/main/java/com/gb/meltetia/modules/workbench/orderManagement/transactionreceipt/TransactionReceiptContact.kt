/*
 * Contract for the transaction receipt screen. The presenter uploads one receipt image per call
 * and returns each resulting SubmitFileBean to the view, then submits the receipt by id.
 */
package com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

import java.io.File

interface TransactionReceiptContact {
    interface View : BaseView {
        fun uploadTransactionReceiptImgSuccess(submitFileBean: SubmitFileBean)
        fun uploadTransactionReceiptSuccess()
    }

    interface Presenter : BasePresenter {
        fun uploadTransactionReceiptImg(tag: Int, file: File, submitFileBean: SubmitFileBean)
        fun uploadTransactionReceipt(id: String, fileStr: String)
    }
}
