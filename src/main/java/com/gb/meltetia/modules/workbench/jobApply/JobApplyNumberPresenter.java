/*
 * Loads a JobNumInfo for the View declared in JobApplyNumberContact. Unlike the list presenter, it
 * passes a Context to BasePresenterImpl and builds its service from RetrofitManagerV2 with
 * JobApplyServices. getNumber takes no arguments, and its onSuccess path hands the result to
 * getNumberSuccess unchanged once View is non-null.
 */
package com.gb.meltetia.modules.workbench.jobApply;

import android.content.Context;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;

public class JobApplyNumberPresenter extends BasePresenterImpl<JobApplyNumberContact.View> implements JobApplyNumberContact.Presenter {
    public JobApplyNumberPresenter(JobApplyNumberContact.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getNumber() {
        RetrofitManagerV2.getInstance().buildServices(JobApplyServices.class)
                .getApplyNumber()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JobNumInfo>(this, View) {
                    @Override
                    protected void onSuccess(JobNumInfo jobNumInfo) {
                        if (View != null) {
                            View.getNumberSuccess(jobNumInfo);
                        }
                    }
                });
    }
}
