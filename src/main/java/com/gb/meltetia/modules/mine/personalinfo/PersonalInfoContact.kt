/*
 * Defines the contract between the personal info screen and its presenter. The presenter loads the
 * record, uploads an image and saves a field map, and reports results through the View's three
 * callbacks.
 */
package com.gb.meltetia.modules.mine.personalinfo

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.activity.mine.basicInfo.UploadRespondInfo
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import java.io.File
import java.util.LinkedHashMap

interface PersonalInfoContact {
    interface View : BaseView {
        fun uploadSuccess(uploadRespondInfo: UploadRespondInfo?, submitFileBean: SubmitFileBean?)

        fun loadEnterpriseInfo(enterpriseInfo: PersonalInfo?)

        fun saveSuccess()
    }

    interface Presenter : BasePresenter {
        /**
         * The tag is passed through from the caller; the activity sends 2.
         */
        fun upload(tag: Int, file: File, submitFileBean: SubmitFileBean)

        fun getEnterpriseInfo(isUnit: Boolean)

        fun save(isUnit: Boolean, map: LinkedHashMap<String, String?>)
    }
}
