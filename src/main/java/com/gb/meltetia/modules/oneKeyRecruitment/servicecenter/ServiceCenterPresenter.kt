/*
 * Builds a fixed list of eleven service-center entries, each pairing a drawable resource with a
 * label, and hands the whole list to the view in one call. No data is loaded, so every call gives
 * the same entries in the same order.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import android.content.Context
import com.gb.meltetia.R
import com.gb.meltetia.base.BasePresenterImpl

class ServiceCenterPresenter(view: ServiceCenterContact.View,context: Context) : BasePresenterImpl<ServiceCenterContact.View>(view,context),ServiceCenterContact.Presenter {

    /**
     * Each call creates a new list rather than reusing one, so the view never receives a list that
     * a later call has changed.
     */
    override fun getLayoutList() {
        val list = mutableListOf<ServiceCenterItemInfo>()
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_wx,"岗位咨询"))
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_cl,"车辆安排"))
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_lx,"路线规划"))
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_fy,"免费复印"))
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_fac,"厂区服务"))
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_km,"5km接送"))
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_yz,"免息预支"))
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_bx,"车费报销"))
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_cd,"手机充电"))
        list.add(ServiceCenterItemInfo(R.drawable.ic_service_net,"无线网络"))
        // The final entry uses a different drawable and the label "add custom service", so it acts
        // as an action slot after the ten fixed services.
        list.add(ServiceCenterItemInfo(R.drawable.ic_add_factory_titile,"添加自定义服务"))


        // The list is passed on exactly as built, with nothing filtered or sorted.
        View.getLayoutListSuccess(list)
    }
}
