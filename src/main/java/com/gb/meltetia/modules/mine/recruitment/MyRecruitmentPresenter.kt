/*
 * Loads one page of recruitment records. getMyRecruitment packs the paging values and every filter
 * into a request body and posts it through MyRecruitmentServices. It then passes the page rows,
 * the next-page flag and the statistics to the view.
 */
package com.gb.meltetia.modules.mine.recruitment

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

import okhttp3.RequestBody

class MyRecruitmentPresenter(view: MyRecruitmentContact.View, context: Context) :
    BasePresenterImpl<MyRecruitmentContact.View>(view, context), MyRecruitmentContact.Presenter {

    override fun getMyRecruitment(
        pageIndex: Int,
        pageSize: Int,
        keyWord: String?,
        queryType: Int,
        wageEnterpriseId: String?,
        supplierId: String?,
        startDate: String?,
        endDate: String?,
        queryTimeType: Int
    ) {
        // The page number and size go under the keys Index and Size. The other filters keep their
        // parameter names, and nullable filters are passed to addParams as given.
        val body: RequestBody = ParamsManager()
            .addParams("Index", pageIndex)
            .addParams("Size", pageSize)
            .addParams("keyWord", keyWord)
            .addParams("queryType", queryType)
            .addParams("wageEnterpriseId", wageEnterpriseId)
            .addParams("supplierId", supplierId)
            .addParams("startDate", startDate)
            .addParams("endDate", endDate)
            .addParams("queryTimeType", queryTimeType)
            .convert2RequestBody()


        // The service is built on each call, and the shared scheduler transformer is applied
        // before subscribing.
        RetrofitManagerV2.getInstance().buildServices(MyRecruitmentServices::class.java)
            .getMyRecruitmentList(body)
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<MyRecruitmentBaseListResponse<MyRecruitmentInfo>>(
                    this,
                    View,
                    true
                ) {
                override fun onSuccess(t: MyRecruitmentBaseListResponse<MyRecruitmentInfo>?) {
                    // If the response itself is null, the view gets null for the list, the
                    // next-page flag and the statistics.
                    View?.getMyRecruitmentSuccess(t?.list, t?.isHasNextPage, t?.statisticalData)
                }
            })
    }
}
