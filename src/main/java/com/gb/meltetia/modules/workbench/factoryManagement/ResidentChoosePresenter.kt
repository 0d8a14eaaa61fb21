/*
 * Fetches one page of residents from FactoryServices on the schedulers set by RxSchedulers and
 * passes the result to the view. Error handling is left to BaseObserver.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ResidentChoosePresenter(view: ResidentChooseContact.View, context: Context) : BasePresenterImpl<ResidentChooseContact.View>(view, context), ResidentChooseContact.Presenter {

    override fun getResidentList(pageIndex: Int, pageSize: Int, keyword: String?) {
        RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java)
                .getResidentList(pageIndex, pageSize, keyword).compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<ResidentInfo>?>(this, View) {
                    override fun onSuccess(t: BaseListResponse<ResidentInfo>?) {
                        // A null response reaches the view as a null list and a null hasNext. If
                        // View is null, the result is dropped.
                        this@ResidentChoosePresenter.View?.getResidentList(t?.list, t?.isHasNextPage)
                    }
                })
    }
}
