/*
 * Implements the detail presenter by sending each request through the shared Retrofit service,
 * applying RxSchedulers.compose() and subscribing a BaseObserver bound to this presenter and its
 * view. Each success handler first checks that the view is still attached before calling back. The
 * three action methods turn the whole post entity into a request body. On success, they report
 * only the job id of the first entry in its job list, so a request covering several jobs still
 * yields a single callback.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.RequestBodyUtils;

public class PositionDetailPresenter extends BasePresenterImpl<PositionDetailContact.View> implements PositionDetailContact.Presenter {

    public PositionDetailPresenter(PositionDetailContact.View view) {
        super(view);
    }

    @Override
    public void getJobDetails(String jobId) {
        // Only success is handled here: the detail entity goes to the view unchanged, and any
        // other outcome is left to BaseObserver.
        RetrofitManager.getInstance().getService().getPositionDetails(jobId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PositionEntity>(this, View) {
                    @Override
                    protected void onSuccess(PositionEntity positionEntity) {
                        if (View != null) {
                            View.getJobDetailsSuccess(positionEntity);
                        }
                    }
                });
    }

    @Override
    public void dismissalPosition(final PositionPostEntity entity) {
        // The entity is final so the callback can still read its job list when the response
        // arrives. If that list is empty, the request is still sent but the view is never told it
        // succeeded.
        RetrofitManager.getInstance().getService().dismissalPosition(RequestBodyUtils.convert(entity))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object jobBaseResponse) {
                        if (View != null) {
                            if (entity.getJobList().size() > 0) {
                                View.dismissalPositionSuccess(entity.getJobList().get(0).getJobId());
                            }
                        }
                    }
                });
    }

    @Override
    public void shelfPosition(final PositionPostEntity entity) {
        // Follows the same flow as dismissalPosition and differs only in the service call and the
        // view callback.
        RetrofitManager.getInstance().getService().shelfPosition(RequestBodyUtils.convert(entity))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object jobBaseResponse) {
                        if (View != null) {
                            if (entity.getJobList().size() > 0) {
                                View.shelfPositionSuccess(entity.getJobList().get(0).getJobId());
                            }
                        }
                    }
                });
    }

    @Override
    public void deletePosition(final PositionPostEntity entity) {
        // Follows the same flow as dismissalPosition and differs only in the service call and the
        // view callback.
        RetrofitManager.getInstance().getService().deletePosition(RequestBodyUtils.convert(entity))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object jobBaseResponse) {
                        if (View != null) {
                            if (entity.getJobList().size() > 0) {
                                View.deletePositionSuccess(entity.getJobList().get(0).getJobId());
                            }
                        }
                    }
                });
    }
}
