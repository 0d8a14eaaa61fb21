/*
 * Sends a cooperation application to the server and reports the outcome to the view. apply
 * forwards every argument unchanged to HumanResourceServices.humanResourceApply through the shared
 * RetrofitManagerV2 instance. It then applies RxSchedulers.compose() and subscribes with a
 * BaseObserver tied to this presenter and view. Only onSuccess is overridden here.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.humanResources.HumanResourceServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class HrApplyCooperationPresenter(view: HrApplyCooperationContact.View,
	context: Context) : BasePresenterImpl<HrApplyCooperationContact.View>(view, context),
		HrApplyCooperationContact.Presenter {

	override fun apply(
		id: String,
		cooperationNum: String,
		enterpriseCode: String,
		latestDeliveryRate: String,
		latestDeliveryTime: String,
		isAssure: String,
		performAmount: String?,
		workMode: String?,
		workBc: String?,
		peopleBl: String?,
		ageRange: String?,
		nation: String?,
		remarks: String?,
		orderNo: String,
		unitPrice: String,
		unitType: String?,
		provinceCode: String,
		provinceName: String,
		cityCode: String,
		cityName: String
	) {
		// The arguments are positional, so their order must match humanResourceApply's parameter
		// list; swapping two String fields still compiles but sends the wrong values.
		RetrofitManagerV2.getInstance()
			.buildServices(HumanResourceServices::class.java)
			.humanResourceApply(
				id, cooperationNum, enterpriseCode, latestDeliveryRate, latestDeliveryTime, isAssure,
				performAmount, workMode, workBc, peopleBl, ageRange, nation, remarks, orderNo, unitPrice, unitType,
				provinceCode, provinceName, cityCode, cityName
			)
			.compose(RxSchedulers.compose())
			.subscribe(object : BaseObserver<String>(this, view) {
				override fun onSuccess(data: String) {
					// If no view is attached when the response arrives, the result is dropped.
					if (view == null) {
						return
					}
					view.applySuccess(data)
				}
			})
	}

}
