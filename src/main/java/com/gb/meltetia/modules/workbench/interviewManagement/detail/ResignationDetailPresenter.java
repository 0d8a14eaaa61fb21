/*
 * Carries the two network calls of the resignation detail screens. Each method builds a request
 * through the shared Retrofit service, applies the project's scheduler transformer, and subscribes
 * with a BaseObserver given this presenter and the view. Only onSuccess is overridden, and it
 * forwards the result to the view when the view reference is non-null.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.detail;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.workbench.interviewManagement.Resignation;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class ResignationDetailPresenter extends BasePresenterImpl<ResignationDetailContact.View> implements ResignationDetailContact.Presenter {

    public ResignationDetailPresenter(ResignationDetailContact.View view) {
        super(view);
    }

    @Override
    public void getDetails(String id, String shopId) {
        RetrofitManager.getInstance().getService()
                .getResignationDetail(id,shopId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Resignation>(this, View) {
                    @Override
                    protected void onSuccess(Resignation data) {
                        // Guards against a null view reference, in which case the loaded record is
                        // dropped.
                        if (View != null){
                            View.getDetailsSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void checkResignation(String id, String shopId, String type, String reason) {
        // type is passed through unchanged; RejectResignationFragment sends reject together with
        // the trimmed reason.
        RetrofitManager.getInstance().getService()
                .checkResignation(id,shopId,type,reason)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object data) {
                        if (View != null){
                            View.checkResignationSuccess();
                        }
                    }
                });
    }
}
