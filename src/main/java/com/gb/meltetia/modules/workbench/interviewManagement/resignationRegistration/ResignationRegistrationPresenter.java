/*
 * Fetches the resignation registration QR code for a shop from the remote service and passes the
 * reply to the view. The request runs through the shared scheduler transformer and a BaseObserver
 * that holds both this presenter and the view; only the success path is handled here.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.resignationRegistration;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class ResignationRegistrationPresenter extends BasePresenterImpl<ResignationRegistrationContact.View> implements ResignationRegistrationContact.Presenter {

    public ResignationRegistrationPresenter(ResignationRegistrationContact.View view) {
        super(view);
    }

    @Override
    public void getQRCodeUrl(String shopId) {
        RetrofitManager.getInstance().getService().getResignationQRCodeUrl(shopId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResignationRegistrationImageUrlEntity>(this, View) {
                    @Override
                    protected void onSuccess(ResignationRegistrationImageUrlEntity entity) {
                        // When the view reference is null at reply time, the entity is dropped.
                        if (View != null) {
                            View.getQRCodeUrlSuccess(entity);
                        }
                    }
                });
    }
}
