/*
 * Defines the contract between ServiceCenterFromActivity and its presenter. The view calls
 * getInfo, uploadImg and createStation, and the presenter answers through the three View
 * callbacks, which fill the form, store the logo URL and close the screen.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import java.io.File

interface ServiceCenterFromContact {

    interface Presenter : BasePresenter {

        /**
         * The activity passes tag 2 and reads the uploaded URL from the bean that uploadImgSuccess
         * receives.
         */
        fun uploadImg(tag: Int, file: File?, submitFileBean: SubmitFileBean)

        /**
         * The parameter names mirror the ServiceCenterInfo fields read in getInfoSuccess;
         * companyShowIamge is the ";"-joined image list.
         */
        fun createStation(companyName: String?,
                          id: String?,
                          companyLogo: String?,
                          serverWorkTime: String?,
                          contactPhone: String?,
                          provinceName: String?,
                          cityName: String?,
                          districtName: String?,
                          companyAddress: String?,
                          serverProjectSelect: String?,
                          companyIntroduce: String?,
                          companyShowIamge: String?,
                          companyShowVideo: String?,
                          longitude: Double,
                          latitude: Double,
                          companyAddressCode:String?,
                          serviceWx:String?)

        fun getInfo()
    }

    interface View : BaseView {
        /**
         * Receives the saved profile that the activity uses to fill every form field and the
         * m-fields.
         */
        fun getInfoSuccess(serviceCenterInfo: ServiceCenterInfo)
        fun uploadImgSuccess(submitFileBean: SubmitFileBean?)
        fun createStationSuccess()
    }
}
