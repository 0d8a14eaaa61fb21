/*
 * Submits a PositionEntity to the server as a job posting, logging it first, and notifies the view
 * when the request succeeds.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.RequestBodyUtils;
import com.google.gson.Gson;

public class PostJobPresenter extends BasePresenterImpl<PostJobContact.View> implements PostJobContact.Presenter {

    public PostJobPresenter(PostJobContact.View view) {
        super(view);
    }

    @Override
    public void postJob(PositionEntity position) {
        // Logs the position as JSON under the PostJobPresenter tag; this Gson call is only for the
        // log and is separate from the request body conversion.
        LogUtils.d("PostJobPresenter",new Gson().toJson(position));
        // RequestBodyUtils.convert builds the request body from the position, and the String
        // response is ignored beyond signalling success.
        RetrofitManager.getInstance().getService().postJob(RequestBodyUtils.convert(position))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(this,View){
                    @Override
                    protected void onSuccess(String o) {
                        // Skips the callback when the view is null, so no success is reported in
                        // that case.
                        if (View != null) {
                            View.postJobSuccess();
                        }
                    }
                });
    }

    @Override
    public void getParams() {

    }
}
