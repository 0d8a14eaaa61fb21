/*
 * Requests the job-posting configuration from the network service and passes the parsed
 * PostJobConfigEntity to the view.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class PostJobConfigPresenter extends BasePresenterImpl<PostJobConfigContact.View>
        implements PostJobConfigContact.Presenter {

    public PostJobConfigPresenter(PostJobConfigContact.View view) {
        super(view);
    }

    @Override
    public void getPostJobConfig() {
        // RxSchedulers.compose is applied before subscribing, and BaseObserver receives this
        // presenter and the view; only the success path is overridden here.
        RetrofitManager.getInstance().getService().getPostJobNativeParams()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PostJobConfigEntity>(this,View){

                    @Override
                    protected void onSuccess(PostJobConfigEntity o) {
                        // The view is checked for null first, so when no view is present the
                        // result is dropped without a callback.
                        if (View != null) {
                            View.getPostJobConfigSuccess(o);
                        }
                    }
                });
    }
}
