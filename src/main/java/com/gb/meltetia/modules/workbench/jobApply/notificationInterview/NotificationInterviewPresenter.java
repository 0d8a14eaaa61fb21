/*
 * Sends the interview invitation through the shared Retrofit service with the project's Rx
 * scheduler transform, and reports success to the attached view.
 */
package com.gb.meltetia.modules.workbench.jobApply.notificationInterview;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

import java.util.List;

public class NotificationInterviewPresenter extends BasePresenterImpl<NotificationInterviewContact.View> implements NotificationInterviewContact.Presenter {

    public NotificationInterviewPresenter(NotificationInterviewContact.View view) {
        super(view);
    }

    @Override
    public void notificationInterview(String id, List<String> idStrings, String date, String address, String contact, String phone) {
        RetrofitManager.getInstance().getService().notificationInterview(id,idStrings, date, address, contact, phone)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object response) {
                        // The view may be gone when the reply arrives; the response body is
                        // ignored and the view gets null as the job id.
                        if (View != null) {
                            View.notificationInterviewSuccess(null);
                        }
                    }
                });
    }
}
