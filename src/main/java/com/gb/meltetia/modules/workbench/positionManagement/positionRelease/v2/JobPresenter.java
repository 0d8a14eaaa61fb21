/*
 * Posts, loads and deletes job positions through RetrofitManager's service and reports each
 * success to the attached JobContact view. Request objects are turned into request bodies by
 * RequestBodyUtils.convert. Every call passes through RxSchedulers.compose() and a BaseObserver
 * built from this presenter and its View.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.PositionPostEntity;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.RequestBodyUtils;
import com.google.gson.Gson;

public class JobPresenter extends BasePresenterImpl<JobContact.View> implements JobContact.Presenter{

    public JobPresenter(JobContact.View view) {
        super(view);
    }

    @Override
    public void postJob(PositionEntityV2 data) {
        // The outgoing position is serialized with Gson and logged under the tag PostJobPresenter
        // before sending, so the exact payload can be checked in the log.
        LogUtils.d("PostJobPresenter",new Gson().toJson(data));
        RetrofitManager.getInstance().getService().postJob(RequestBodyUtils.convert(data))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(this, View) {
                    @Override
                    protected void onSuccess(String jid) {
                        if (View != null) {
                            View.postJobSuccess(jid);
                        }
                    }

                });
    }

    @Override
    public void getJobDetails(String data) {
        // The string argument is passed as-is to getPositionDetailsV2, and the returned
        // PositionEntityV2 goes to the view unchanged.
        RetrofitManager.getInstance().getService().getPositionDetailsV2(data)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PositionEntityV2>(this, View) {
                    @Override
                    protected void onSuccess(PositionEntityV2 positionEntity) {
                        if (View != null) {
                            View.getJobDetailsSuccess(positionEntity);
                        }
                    }

                });
    }

    @Override
    public void deleteJobJob(final PositionPostEntity data) {
        RetrofitManager.getInstance().getService().deletePosition(RequestBodyUtils.convert(data))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Only the first entry's jobId is reported, even when several jobs were
                        // sent. For example, a job list of two entries reports just the first id,
                        // and an empty list gives no callback at all.
                        if (View != null&&data.getJobList().size()>0) {
                            View.deleteJobSuccess(data.getJobList().get(0).getJobId());
                        }
                    }

                });
    }

}
