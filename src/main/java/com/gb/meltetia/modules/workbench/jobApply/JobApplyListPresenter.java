/*
 * Fetches job-application lists from the remote service and passes the results to a
 * JobApplyListContact.View. All four public methods follow the same path. Each gets the service
 * from RetrofitManager, applies RxSchedulers.compose(), and subscribes with a BaseObserver built
 * from this presenter and the View field inherited from BasePresenterImpl. Only the onSuccess
 * branch is written here, and each one checks View for null before calling back. The two list
 * calls turn a BaseListResponse into a list plus paging values, while the two action calls only
 * signal that they finished.
 */
package com.gb.meltetia.modules.workbench.jobApply;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

import java.util.List;

public class JobApplyListPresenter extends BasePresenterImpl<JobApplyListContact.View> implements JobApplyListContact.Presenter {
    public JobApplyListPresenter(JobApplyListContact.View view) {
        super(view);
    }

    @Override
    public void getJobApplyList(String type, int pageIndex, int pageSize) {
        // type, pageIndex and pageSize go to getApplyJobList unchanged; no paging arithmetic or
        // range check happens in this presenter.
        RetrofitManager.getInstance().getService().getApplyJobList(type, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<JobApplyEntity>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<JobApplyEntity> jobApplyEntityBaseListResponse) {
                        if (View != null) {
                            // A null response and a null list both become (null, false), so the
                            // View sees no items and no next page. An empty but non-null list is
                            // passed through with the server's hasNextPage flag.
                            if (jobApplyEntityBaseListResponse != null && jobApplyEntityBaseListResponse.getList() != null) {
                                View.getJobApplyListSuccess(jobApplyEntityBaseListResponse.getList(), jobApplyEntityBaseListResponse.isHasNextPage());
                            } else {
                                View.getJobApplyListSuccess(null, false);
                            }

                        }
                    }
                });
    }


    @Override
    public void getJobApplyListWait(String type, int pageIndex, int pageSize) {
        // Uses the same arguments as getJobApplyList but calls getApplyJobListWait, and its
        // callback also carries the server's total size.
        RetrofitManager.getInstance().getService().getApplyJobListWait(type, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<JobApplyEntity>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<JobApplyEntity> jobApplyEntityBaseListResponse) {
                        if (View != null) {
                            if (jobApplyEntityBaseListResponse != null && jobApplyEntityBaseListResponse.getList() != null) {
                                View.getJobApplyListWaitSuccess(jobApplyEntityBaseListResponse.getList(), jobApplyEntityBaseListResponse.isHasNextPage(),jobApplyEntityBaseListResponse.getTotalSize());
                            } else {
                                // Unlike the plain list, the total size is kept even when the list
                                // is null, and falls back to 0 only when the whole response is
                                // null. For example, a response with a null list and totalSize 7
                                // yields (null, false, 7).
                                View.getJobApplyListWaitSuccess(null, false, jobApplyEntityBaseListResponse != null ? jobApplyEntityBaseListResponse.getTotalSize() : 0);
                            }

                        }
                    }
                });
    }

    @Override
    public void notSuitable(String page, List<String> jobId) {
        // The response body is ignored and notSuitableSuccess always receives null, so the View
        // learns only that the call succeeded, not what the server returned.
        RetrofitManager.getInstance().getService().notSuitable(page, jobId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object object) {
                        if (View != null) {
                            View.notSuitableSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void applyForEmployment(String userId, List<String> jobId) {
        // Same pattern as notSuitable: the result object is discarded and
        // applyForEmploymentSuccess is called with null once View is non-null.
        RetrofitManager.getInstance().getService().applyForEmployment(userId, jobId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object object) {
                        if (View != null) {
                            View.applyForEmploymentSuccess(null);
                        }
                    }
                });
    }


}
