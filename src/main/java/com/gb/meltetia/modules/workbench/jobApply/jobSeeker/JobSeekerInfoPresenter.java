/*
 * Loads a job seeker's profile for a user id through the app's Retrofit service and runs the
 * request with the schedulers from RxSchedulers.compose. On success it passes the result to the
 * view.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobSeeker;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class JobSeekerInfoPresenter extends BasePresenterImpl<JobSeekerInfoContact.View> implements JobSeekerInfoContact.Presenter {

    public JobSeekerInfoPresenter(JobSeekerInfoContact.View view) {
        super(view);
    }

    @Override
    public void getJobSeekerInfo(String userId) {
        // The user id is passed to the service as it is; the response is handled asynchronously in
        // onSuccess.
        RetrofitManager.getInstance().getService().getJobSeekerInfo(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JobSeekerInfo>(this, View) {
                    @Override
                    protected void onSuccess(JobSeekerInfo jobSeekerInfo) {
                        // The null check skips delivery when no view is attached when the response
                        // arrives.
                        if (JobSeekerInfoPresenter.this.View != null) {
                            JobSeekerInfoPresenter.this.View.getJobSeekerInfoSuccess(jobSeekerInfo);
                        }
                    }
                });
    }
}
