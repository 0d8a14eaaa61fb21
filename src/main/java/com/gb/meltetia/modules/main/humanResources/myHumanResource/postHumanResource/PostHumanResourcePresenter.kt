/*
 * Sends human-resource requests to the server and reports each result to the view. Each method
 * builds a Retrofit service through RetrofitManagerV2 and applies RxSchedulers.compose(). It then
 * subscribes with a BaseObserver bound to this presenter and its View, and onSuccess forwards the
 * payload to the matching View callback. Failure handling is left to BaseObserver. getId delivers
 * a string through getIdSuccess, and the V2 post and update methods each take an id as their first
 * parameter.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource

import android.content.Context
import android.text.TextUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.HumanResourceServices
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.widget.pop.PriceGrPopup

class PostHumanResourcePresenter(view: PostHumanResourceContact.View, context: Context) :
    BasePresenterImpl<PostHumanResourceContact.View>(view, context), PostHumanResourceContact.Presenter {
    /**
     * Maps the form's flat fields onto the positional arguments of addHumanResource, in the same
     * slot order as the postHumanResource signature below. The seventh argument is true only when
     * provinceCode is neither null nor empty, because TextUtils.isEmpty treats null as empty. For
     * example, a null provinceCode sends false there. The city, area and job-type code and name
     * slots are sent as null, and the slot after them is always true.
     */
    fun postHumanResourceV2(id: String, title: String, peopleType: String, humanNumber: Int, workMonth: String, unitPrice: String, unit: String, provinceCode: String?, provinceName: String?, crDate: String, isAddSqyw: String, isAssure: String, peopleProvinceCode: String?, peopleCityCode: String?, ageStart: Int, ageEnd: Int, peopleRatio: String?, ration: String?, isLbd: String?, isZb: String?, endTime: String?, remark: String?) {
        RetrofitManagerV2.getInstance()
            .buildServices(HumanResourceServices::class.java)
                .addHumanResource(id, title, humanNumber, ageStart, ageEnd, endTime, !TextUtils.isEmpty(provinceCode), provinceCode, provinceName, null, null, null, null, true, null, null, peopleProvinceCode, peopleCityCode, remark, peopleType, workMonth, crDate, isAddSqyw, isAssure, unitPrice, peopleRatio, isLbd, isZb, ration, unit)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        // The null check and the safe call both skip the callback when the
                        // presenter holds no view at the time the response arrives.
                        if (View != null) View?.postHumanResourceSuccess()
                    }
                })
    }

    /**
     * Uses the same argument layout as postHumanResourceV2 but calls updateHumanResource. Here the
     * seventh slot is always true, whatever provinceCode holds.
     */
    fun updateHumanResourceV2(id: String, title: String, peopleType: String, humanNumber: Int, workMonth: String, unitPrice: String, unit: String, provinceCode: String?, provinceName: String?, crDate: String, isAddSqyw: String, isAssure: String, peopleProvinceCode: String?, peopleCityCode: String?, ageStart: Int, ageEnd: Int, peopleRatio: String?, ration: String?, isLbd: String?, isZb: String?, endTime: String?, remark: String?) {
        RetrofitManagerV2.getInstance()
            .buildServices(HumanResourceServices::class.java)
                .updateHumanResource(id,title, humanNumber, ageStart, ageEnd, endTime, true,
                        provinceCode, provinceName, null, null, null, null,
                        true, null, null, peopleProvinceCode, peopleCityCode, remark,
                        peopleType, workMonth, crDate, isAddSqyw, isAssure, unitPrice, peopleRatio, isLbd, isZb, ration, unit)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any?>(this, View) {
                    override fun onSuccess(data: Any?) {
                        if (View != null) View?.updateSuccess()
                    }
                })
    }

    /**
     * The id comes from PostOrderManagerServices, not HumanResourceServices, and is passed to the
     * view as a raw string.
     */
    override fun getId() {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java).getId()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<String>(this, View) {
                    override fun onSuccess(data: String) {
                        if (View != null) View?.getIdSuccess(data)
                    }
                })
    }

    /**
     * Fetches the price-mark entries and hands them to the view for a PriceGrPopup.
     */
    override fun getPriceMark() {
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .getPriceMark()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<List<PriceGrPopup.PriceGrItemInfo>>(this, View) {
                    override fun onSuccess(t: List<PriceGrPopup.PriceGrItemInfo>?) {
                        // The !! requires a non-null list: a null response body throws a
                        // NullPointerException here instead of reaching the view.
                        View?.getPriceMarkSuccess(t!!)
                    }
                })
    }

    /**
     * Deletes by id. The response payload is ignored, and only deleteSuccess is signalled.
     */
    override fun delete(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .humanResourceDelete(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any?>(this, View) {
                    override fun onSuccess(t: Any?) {
                        View?.deleteSuccess()
                    }
                })
    }

    /**
     * Loads one HumanResource by id and passes it unchanged to getDetailsSuccess.
     */
    override fun getDetails(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .getHumanResourceDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<HumanResource>(this, View) {
                    override fun onSuccess(t: HumanResource) {
                        View?.getDetailsSuccess(t)
                    }
                })
    }

    override fun postHumanResource(id: String, title: String, humanNumber: Int, ageStart: Int, ageEnd: Int, endTime: String?, isLimitRegion: Boolean, provinceCode: String?, provinceName: String?, cityCode: String?, cityName: String?, areaCode: String?, areaName: String?, isLimitJobType: Boolean, jobTypeCode: String?, jobTypeName: String?, peopleProvinceCode: String?, peopleCityCode: String?, remark: String?) {
    }

    override fun updateHumanResource(id: String?, title: String, humanNumber: Int, ageStart: Int, ageEnd: Int, endTime: String?, isLimitRegion: Boolean, provinceCode: String?, provinceName: String?, cityCode: String?, cityName: String?, areaCode: String?, areaName: String?, isLimitJobType: Boolean, jobTypeCode: String?, jobTypeName: String?, peopleProvinceCode: String?, peopleCityCode: String?, remark: String?) {
    }

}
