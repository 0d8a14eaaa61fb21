/*
 * Contract for the upload-certificate screen: the presenter sends an order id with a list of image
 * strings, and the view is told through uploadCertificateSuccess when the upload succeeds.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.uploadCertificate

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface UploadCertificateContact {
    interface Presenter : BasePresenter {
        /**
         * 上传订单凭证
         *
         * @param orderId
         * @param imageList
         */
        fun uploadCertificate(
            orderId: String,
            imageList: List<String>
        )
    }

    interface View : BaseView {

        fun uploadCertificateSuccess()

    }
}
