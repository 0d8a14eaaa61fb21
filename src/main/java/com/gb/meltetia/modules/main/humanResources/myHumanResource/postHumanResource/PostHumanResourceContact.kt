/*
 * Defines the contract for posting, editing, loading and deleting one human-resource listing. Each
 * Presenter call reports back through its own View callback, for example getId to getIdSuccess and
 * delete to deleteSuccess. No method has a default body, so every implementer must supply all of
 * them.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.widget.pop.PriceGrPopup

interface PostHumanResourceContact {
    interface Presenter : BasePresenter {
        fun getId()
        fun getPriceMark()

        /**
         * This takes the same parameters as updateHumanResource, except that id is non-null here.
         * The region and job-type codes and names are nullable and sit beside their isLimitRegion
         * and isLimitJobType flags.
         */
        fun postHumanResource( id: String, title: String, humanNumber: Int, ageStart: Int, ageEnd: Int,
                               endTime: String?, isLimitRegion: Boolean, provinceCode: String?
                               , provinceName: String?, cityCode: String?, cityName: String?
                               , areaCode: String?, areaName: String?
                               , isLimitJobType: Boolean, jobTypeCode: String?, jobTypeName: String?
                               , peopleProvinceCode: String?, peopleCityCode: String?, remark: String?)

        fun updateHumanResource(id: String?, title: String, humanNumber: Int, ageStart: Int, ageEnd: Int,
                                endTime: String?, isLimitRegion: Boolean, provinceCode: String?
                                , provinceName: String?, cityCode: String?, cityName: String?
                                , areaCode: String?, areaName: String?
                                , isLimitJobType: Boolean, jobTypeCode: String?, jobTypeName: String?
                                , peopleProvinceCode: String?, peopleCityCode: String?, remark: String?)

        fun getDetails(id: String)
        fun delete(id: String)
    }

    interface View : BaseView {
        fun getIdSuccess(id: String)
        fun getPriceMarkSuccess(data: List<PriceGrPopup.PriceGrItemInfo>)
        fun postHumanResourceSuccess()
        fun updateSuccess()
        /**
         * Unlike getDetailsSuccess in the list contract, data here is non-null and has no default
         * body.
         */
        fun getDetailsSuccess(data: HumanResource)
        fun deleteSuccess()
    }
}
