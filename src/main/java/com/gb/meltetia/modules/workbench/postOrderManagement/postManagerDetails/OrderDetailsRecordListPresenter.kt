/*
 * Fetches one page of enroll records for a project through
 * PostOrderManagerServices.getEnrollRecordList. It passes the page index and page size through
 * unchanged, schedules the call with RxSchedulers.compose(), and observes it with a BaseObserver
 * that holds this presenter and the view. When the call succeeds, the list, the has-next-page flag
 * and the total size are handed to the view's loadRecord.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class OrderDetailsRecordListPresenter(view: OrderDetailsRecordContact.View, context: Context) : BasePresenterImpl<OrderDetailsRecordContact.View>(view, context), OrderDetailsRecordContact.Presenter {

    override fun getRecord(projectId: String, pageIndex: Int, pageNum: Int) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
            .getEnrollRecordList(projectId,pageIndex,pageNum)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<OrderDetailsRecordInfo>>(this,View){
                override fun onSuccess(data: BaseListResponse<OrderDetailsRecordInfo>?) {
                    View?.apply { 

                        // If the response body is null, loadRecord is not called, so the view gets
                        // nothing for that page.
                        data?.let {
                            loadRecord(it.list,it.isHasNextPage,it.totalSize)
                        }
                    }
                }
            })

    }

}
