/*
 * Drives the basic info screen's network calls, and each one follows the same path: build the
 * request, apply the shared RxSchedulers transformer, and subscribe a BaseObserver that is given
 * this presenter and its View field. Profile reads and updates go through UserServices from
 * RetrofitManagerV2. File uploads, the photo list and deletion use the service from
 * RetrofitManager. Every success handler checks the View field for null before calling back. No
 * state is kept between requests, and the upload and delete callbacks capture the caller's
 * SubmitFileBean so they can return it with the reply.
 */
package com.gb.meltetia.activity.mine.basicInfo;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.modules.mine.UserServices;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BasicInfoPresenter extends BasePresenterImpl<BasicInfoContact.View> implements BasicInfoContact.Presenter {

    public BasicInfoPresenter(BasicInfoContact.View view) {
        super(view);
    }

    /**
     * Serializes the map with Gson into a JSON object body. Because LinkedHashMap keeps insertion
     * order, putting name and then phone yields {"name":…,"phone":…} in that order. The response
     * payload is ignored, and success only signals updateSuccess.
     */
    @Override
    public void updateEnterpriseInfo(LinkedHashMap<String, String> params, boolean isCompany) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        RetrofitManagerV2.getInstance().buildServices(UserServices.class)
                .updateEnterpriseInfo(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,this.View) {

                    @Override
                    protected void onSuccess(Object enterpriseInfoBaseResponse) {
                        if (View != null) {
                            View.updateSuccess();
                        }
                    }
                });
    }


    /**
     * Passes the decoded enterprise info to loadEnterpriseInfo unchanged, including null, because
     * only the View field is checked.
     */
    @Override
    public void getEnterpriseInfo(boolean isEnterprise) {
        RetrofitManagerV2.getInstance().buildServices(UserServices.class)
                .getUserInfo4Enterprise()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserInfoV2>(this,this.View) {

                    @Override
                    protected void onSuccess(UserInfoV2 infoBeans) {
                        if (View != null) {
                            View.loadEnterpriseInfo(infoBeans);
                        }
                    }
                });
    }


    /**
     * Turns every SubmitFileBean into a multipart part named file, carrying the file's own name
     * and an octet-stream body, and sends all the parts in one request. An empty list still sends
     * a request with no parts, and a null list throws at size().
     */
    @Override
    public void upload(int type, List<SubmitFileBean> submitFileBean) {
        List<MultipartBody.Part> submitFileBeans = new ArrayList<>();
        for (int i = 0; i < submitFileBean.size(); i++) {
            RequestBody body = RequestBody.create(submitFileBean.get(i).getFile(), MediaType.parse("application/octet-stream"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                    submitFileBean.get(i).getFile().getName(), body);
            submitFileBeans.add(part);
        }

        RetrofitManager.getInstance().getService()
                .uploadUserAnyPhoto(type, submitFileBeans)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<SubmitFileBean>>(this,this.View) {

                    // Hands the reply to uploadSuccess as decoded, as a list of SubmitFileBean.
                    @Override
                    protected void onSuccess(List<SubmitFileBean> uploadRespondInfo) {
                        if (View != null) {
                            View.uploadSuccess(uploadRespondInfo);
                        }
                    }
                });
    }

    /**
     * Uploads a single file as an octet-stream part named file. The callback captures the
     * SubmitFileBean and hands it back together with the reply.
     */
    @Override
    public void uploadHead(int type, SubmitFileBean submitFileBean) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), submitFileBean.getFile());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                submitFileBean.getFile().getName(), body);
        RetrofitManager.getInstance().getService()
                .uploadUserPhoto(type, part)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UploadRespondInfo>(this,this.View) {

                    @Override
                    protected void onSuccess(UploadRespondInfo uploadRespondInfo) {
                        if (View != null) {
                            View.uploadHeadSuccess(uploadRespondInfo, submitFileBean);
                        }
                    }
                });
    }

    @Override
    public void uploadMP4(int type, SubmitFileBean submitFileBean) {
        RequestBody body = RequestBody.create(MediaType.parse("video/*"), submitFileBean.getFile());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                submitFileBean.getFile().getName(), body);
        RetrofitManager.getInstance().getService()
                .uploadUserPhoto(type, part)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UploadRespondInfo>(this,this.View) {

                    @Override
                    protected void onSuccess(UploadRespondInfo uploadRespondInfo) {
                        if (View != null) {
                            View.uploadMP4Success(uploadRespondInfo, submitFileBean);
                        }
                    }
                });
    }

    /**
     * Requests the photo list with the argument 0 and normalizes the result. A null response and a
     * null list both reach loadPhoto as null, and otherwise the list passes through, so the view
     * must handle null as well as an empty list.
     */
    @Override
    public void getPhotoInfo() {
        RetrofitManager.getInstance().getService()
                .getUserPhoto(0)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<UploadRespondInfo>>(this,this.View) {

                    @Override
                    protected void onSuccess(BaseListResponse<UploadRespondInfo> enterpriseInfoBaseListResponse) {
                        if (View != null) {
                            if (enterpriseInfoBaseListResponse == null || enterpriseInfoBaseListResponse.getList() == null)
                                View.loadPhoto(null);
                            else
                                View.loadPhoto(enterpriseInfoBaseListResponse.getList());
                        }
                    }
                });
    }

    /**
     * Sends a request only when both the bean and its id are present. For example, a bean whose
     * getId() returns null causes no request and no deleteSuccess callback.
     */
    @Override
    public void delete(SubmitFileBean submitFileBean) {
        if (submitFileBean != null && submitFileBean.getId() != null) {
            RetrofitManager.getInstance().getService()
                    .deletePhoto(submitFileBean.getId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>(this,this.View) {
                        @Override
                        protected void onSuccess(Object o) {
                            // Returns the original bean rather than the server reply, so the view
                            // can remove that exact entry.
                            if (View != null) {
                                View.deleteSuccess(submitFileBean);
                            }
                        }

                    });
        }
    }
}
