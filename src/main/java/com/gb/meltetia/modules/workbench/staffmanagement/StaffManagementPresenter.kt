/*
 * Connects the staff management screen to the backend. Each presenter method gets a Retrofit
 * service from the shared RetrofitManagerV2 instance, calls one endpoint, applies the common
 * RxSchedulers transformer and subscribes with a BaseObserver bound to this presenter and its
 * View. Results go back only through View callbacks, and the presenter keeps no state of its own
 * between calls. List queries give the View a page of items and a has-next-page flag, sometimes
 * with a total. Write operations report only the server's message.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementServices
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager
import com.gb.meltetia.util.UserInfoManager

import okhttp3.RequestBody

/**
 * The View and Context are passed straight to BasePresenterImpl, which supplies the nullable View
 * used by every callback below. Each View?. call does nothing while it is null.
 */
class StaffManagementPresenter(view: StaffManagementContact.View, context: Context) : BasePresenterImpl<StaffManagementContact.View>(view, context), StaffManagementContact.Presenter {
    /**
     * All fifteen filters are forwarded unchanged, and nullable ones stay null. The presenter does
     * no paging arithmetic, so pageIndex must already be the value the endpoint expects.
     */
    override fun getStaffList(pageIndex: Int, pageSize: Int, status: Int, scope: String, wageEnterpriseId: String?, startDate: String?, endDate: String?, supplierId: String?, recruitId: String?, humanName: String?, keyWord: String?, isResignation: Int, workMode: Int, seeType: Int, source: String) {
            RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                    .getStaffList(pageIndex, pageSize, status, scope, wageEnterpriseId, startDate, endDate, supplierId, recruitId, humanName, keyWord, isResignation, workMode, seeType, source)
                    .compose(RxSchedulers.compose())
                    .subscribe(object :BaseObserver<BaseListResponse<StaffInfo>>(this@StaffManagementPresenter,View,true){
                        override fun onSuccess(t: BaseListResponse<StaffInfo>?) {
                            // The whole response may be null. In that case the list, has-next flag
                            // and total all reach the View as null instead of causing a failure.
                            View?.getStaffListSuccess(t?.list,t?.isHasNextPage,t?.totalSize)
                        }


                    })
    }

    /**
     * Follows the same flow as getStaffList with fewer filters (no workMode, seeType or source)
     * and ends in the same View callback. Because of that, the View cannot tell which of the two
     * queries a result answers.
     */
    override fun getEmployeeInfoInductionListExt(pageIndex: Int, pageSize: Int, status: Int, scope: String, wageEnterpriseId: String?, startDate: String?, endDate: String?, supplierId: String?, recruitId: String?, humanName: String?, keyWord: String?, isResignation: Int) {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .getEmployeeInfoInductionListExt(pageIndex, pageSize, status, scope, wageEnterpriseId, startDate, endDate, supplierId, recruitId, humanName, keyWord, isResignation)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<BaseListResponse<StaffInfo>>(this@StaffManagementPresenter,View,true){
                    override fun onSuccess(t: BaseListResponse<StaffInfo>?) {
                        View?.getStaffListSuccess(t?.list,t?.isHasNextPage,t?.totalSize)
                    }


                })
    }

    /**
     * The sort value is forwarded as is.
     */
    override fun getWageEnterpriseListOnExistData(sort:String) {
        RetrofitManagerV2.getInstance().buildServices(EmployerManagementServices::class.java)
                .getPeopleEmployerExistDataList(sort)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<OnJobFactoryInfo>(this@StaffManagementPresenter, View) {
                    override fun onSuccess(employeeEntityBaseListResponse: OnJobFactoryInfo) {
                        // Unlike the list callbacks, this parameter is non-null. The whole
                        // OnJobFactoryInfo object is passed to the View without being unpacked.
                        View?.getWageEnterpriseListOnExistDataSuccess(employeeEntityBaseListResponse)
                    }


                })
    }
    /**
     * This method has no override, so it is not part of the contract interface. It is the only way
     * to send a sort value to getEmployerList.
     */
    fun getEmployerList(  pageIndex: Int,  pageSize: Int,  type: Int,  name: String?,  hzStatus: Int,  hzType: Int,  isYg: String?,sort:String?) {
        RetrofitManagerV2.getInstance().buildServices(EmployerManagementServices::class.java)
                .getEmployerList(pageIndex, pageSize, type, name, hzStatus, hzType, isYg,sort)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<FactoryInfo>>(this@StaffManagementPresenter, View) {
                    override fun onSuccess(employeeEntityBaseListResponse: BaseListResponse<FactoryInfo>) {
                        // Only the page and the has-next flag are passed, with no total count.
                        View?.getEmployerListSuccess(employeeEntityBaseListResponse.list,employeeEntityBaseListResponse.isHasNextPage)
                    }


                })
    }

    /**
     * The contract version always sends null as the sort argument. Calls made through the
     * interface therefore never specify an ordering.
     */
    override fun getEmployerList(pageIndex: Int, pageSize: Int, type: Int, name: String?, hzStatus: Int, hzType: Int, isYg: String?) {
        RetrofitManagerV2.getInstance().buildServices(EmployerManagementServices::class.java)
                .getEmployerList(pageIndex, pageSize, type, name, hzStatus, hzType, isYg,null)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<FactoryInfo>>(this@StaffManagementPresenter, View) {
                    override fun onSuccess(employeeEntityBaseListResponse: BaseListResponse<FactoryInfo>) {
                        View?.getEmployerListSuccess(employeeEntityBaseListResponse.list,employeeEntityBaseListResponse.isHasNextPage)
                    }


                })
    }

    /**
     * Packs the leave type, reason, time and the selected staff list into one request body through
     * ParamsManager. The keys, including the spelling leaveResaon, are sent exactly as written
     * here.
     */
    override fun leaveJob(leaveType: String, leaveResaon: String?, leaveTime: String, employeesInfo: MutableList<StaffInfo>, num: Int) {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .leaveJob(ParamsManager()
                        .addParams("leaveType",leaveType)
                        .addParams("leaveResaon", leaveResaon)
                        .addParams("leaveTime",leaveTime)
                        .addParams("employeesInfo",employeesInfo).convert2RequestBody())
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<Any>(this@StaffManagementPresenter, View,false){
                    // The payload is ignored, and completion is reported only through the message
                    // overload below. The same pattern appears in every write call in this class.
                    override fun onSuccess(t: Any?) {
                    }

                    override fun onSuccess(message:String?, t: Any?) {
                        // Falls back to a fixed success text when the server sends no message. The
                        // same employeesInfo list passed in is handed back, so the View knows
                        // which staff the result covers.
                        View?.leaveSuccess(message?:"操作成功",employeesInfo)
                    }
                })
    }

    /**
     * The caller builds the full request body. updateJob, updateJobPrice, updateJobSource,
     * updateJobRz, updateJobDc and updateJobDel all share this shape, and each ends in
     * operateSuccess.
     */
    override fun updateJob(requestBody: RequestBody) {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .updateJob(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<Any>(this@StaffManagementPresenter, View,false){
                    override fun onSuccess(t: Any?) {
                    }

                    override fun onSuccess(message:String?, t: Any?) {
                        // Here the fallback is an empty string, not the default text used by
                        // leaveJob, so a missing message gives the View nothing to display.
                        View?.operateSuccess(message?:"")
                    }
                })

    }

    /**
     * Same flow as updateJob, sent to the price endpoint.
     */
    override fun updateJobPrice(requestBody: RequestBody) {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .updateJobPrice(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<Any>(this@StaffManagementPresenter, View,false){
                    override fun onSuccess(t: Any?) {
                    }

                    override fun onSuccess(message:String?, t: Any?) {
                        View?.operateSuccess(message?:"")
                    }
                })
    }

    override fun updateJobSource(requestBody: RequestBody) {
        // This is the only write that opens a loading dialog before the request. Nothing in this
        // method closes it.
        View?.showLoadingDialog("请稍后")
        // The endpoint called is updateJobSourceNew, not one named after this method.
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .updateJobSourceNew(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<Any>(this@StaffManagementPresenter, View,false){
                    override fun onSuccess(t: Any?) {
                    }

                    override fun onSuccess(message:String?, t: Any?) {
                        View?.operateSuccess(message?:"")
                    }
                })
    }

    /**
     * The id is echoed back together with the result, so the View can match the details to the
     * staff member they were requested for.
     */
    override fun getStaffDetails(id: String) {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .getStaffDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<Any>(this@StaffManagementPresenter, View){
                    // The result is untyped (Any?) and is passed to the View unconverted. Any
                    // parsing is left to the View.
                    override fun onSuccess(t: Any?) {
                        View?.getStaffDetails(t,id)
                    }
                })

    }

    /**
     * Same write flow, sent to the updateJobRz endpoint. It reports through operateSuccess.
     */
    override fun updateJobRz(requestBody: RequestBody) {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .updateJobRz(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<Any>(this@StaffManagementPresenter, View,false){
                    override fun onSuccess(t: Any?) {
                    }

                    override fun onSuccess(message:String?, t: Any?) {
                        View?.operateSuccess(message?:"")
                    }
                })

    }

    /**
     * Same write flow, sent to the updateJobDc endpoint.
     */
    override fun updateJobDc(requestBody: RequestBody) {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .updateJobDc(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<Any>(this@StaffManagementPresenter, View,false){
                    override fun onSuccess(t: Any?) {
                    }

                    override fun onSuccess(message:String?, t: Any?) {
                        View?.operateSuccess(message?:"")
                    }
                })


    }

    /**
     * Same write flow, sent to the updateJobDel endpoint.
     */
    override fun updateJobDel(requestBody: RequestBody) {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .updateJobDel(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<Any>(this@StaffManagementPresenter, View,false){
                    override fun onSuccess(t: Any?) {
                    }

                    override fun onSuccess(message:String?, t: Any?) {
                        View?.operateSuccess(message?:"")
                    }
                })
    }

    /**
     * Takes the user id from the stored login info. The !! throws a NullPointerException before
     * any request is made if that id is null.
     */
    override fun getStaffNum() {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
                .getStaffNum(UserInfoManager.getLoginInfo().userId!!)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<StaffLeaveNum>(this@StaffManagementPresenter, View) {
                    override fun onSuccess(t: StaffLeaveNum?) {
                        // A null result is dropped silently, so in that case the View receives no
                        // callback at all.
                        t?.let { View?.getStaffNumSuccess(it) }
                    }
                })
    }

}
