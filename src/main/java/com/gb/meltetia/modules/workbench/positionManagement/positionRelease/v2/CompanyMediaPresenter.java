/*
 * Uploads and removes company media files and loads the ones already stored, sending each outcome
 * to the attached view. Uploads go through RetrofitManager's service as multipart parts named
 * "file", while the detail lookup and the image deletion build FactoryServices through
 * RetrofitManagerV2. Each request passes through RxSchedulers.compose() and a BaseObserver built
 * from this presenter and its View, and onSuccess checks the View for null before calling back.
 * The SubmitFileBean given to an upload or delete is captured and returned with the success
 * callback, so the view can match the result to its item.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2;

import com.gb.meltetia.base.BaseResponse;
import android.text.TextUtils;

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo;
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryServices;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CompanyMediaPresenter extends BasePresenterImpl<CompanyMediaContact.View> implements CompanyMediaContact.Presenter {
    public CompanyMediaPresenter(CompanyMediaContact.View view) {
        super(view);
    }

    @Override
    public void uploadMP4AndHead(int uploadType, File file, final SubmitFileBean submitFileBean) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody body;
        if (TextUtils.isEmpty(submitFileBean.getType())){
            body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        }else {
            body = RequestBody.create(MediaType.parse("video/*"), file);
        }
        // The multipart header carries the field name "file" and the file's own name as the
        // filename, with the content type chosen above.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        // The caller's uploadType is passed through untouched, and the server's returned string is
        // forwarded together with the original submitFileBean so the view can tie the uploaded
        // path to its item.
        RetrofitManager.getInstance().getService().uploadFactoryPhoto(uploadType, part)
                .compose(RxSchedulers.<BaseResponse<String>>compose())
                .subscribe(new BaseObserver<String>(this, View) {
                    @Override
                    protected void onSuccess(String uploadRespondInfo) {
                        if (View != null) {
                            View.uploadMP4AndHeadSuccess(uploadRespondInfo, submitFileBean);
                        }
                    }


                });
    }

    @Override
    public void uploadImgV2(List<SubmitFileBean> submitFileBean) {
        List<MultipartBody.Part> list = new ArrayList<>();
        // Builds one octet-stream part per bean, all under the same field name "file". For
        // example, three beans give a three-part request, and an empty list still sends a request
        // with no parts.
        for (int i = 0; i < submitFileBean.size(); i++) {
            RequestBody requestBody = RequestBody.create(submitFileBean.get(i).getFile(), MediaType.parse("application/octet-stream"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", submitFileBean.get(i).getFile().getName(), requestBody);
            list.add(part);
        }
        // Unlike uploadMP4AndHead, the upload type here is fixed at 12. The response is a list of
        // SubmitFileBean, which is passed to the view as returned.
        RetrofitManager.getInstance().getService().uploadUserAnyPhotov2(12, list)
                .compose(RxSchedulers.<BaseResponse<List<SubmitFileBean>>>compose())
                .subscribe(new BaseObserver<List<SubmitFileBean>>(this, View) {
                    @Override
                    protected void onSuccess(List<SubmitFileBean> uploadRespondInfo) {
                        if (View != null) {
                            View.uploadImgV2Success(uploadRespondInfo);
                        }
                    }


                });
    }

    @Override
    public void getMedia(String factoryOwnerId) {
        RetrofitManagerV2.getInstance().buildServices(FactoryServices.class)
                .getFactoryDetail(factoryOwnerId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<FactoryInfo>(this,View) {
                    @Override
                    protected void onSuccess(FactoryInfo factoryInfo) {
                        if (View != null) {
                            // Both branches call loadMedia, so a successful response with a
                            // non-null View always reaches the view; a null body yields (null,
                            // null) rather than no call.
                            if (factoryInfo!=null){
                                View.loadMedia(factoryInfo.getEnterpriseFiles(),factoryInfo.getCompanyShowVideo());
                            }else {
                                View.loadMedia(null,null);
                            }
                        }
                    }
                });
    }

    @Override
    public void delete(final SubmitFileBean bean) {
        // A null bean, or a bean without a wid, is reported as deleted at once and no request is
        // sent. The same bean, possibly null, goes to deleteSuccess.
        if (bean==null||bean.getWid()==null){
            View.deleteSuccess(bean);
            return;
        }
        // The server delete takes both the wid and the url. On success the captured bean is echoed
        // back so the view can remove that exact item.
        RetrofitManagerV2.getInstance().buildServices(FactoryServices.class)
                .delFactoryImg(bean.getWid(), bean.getUrl())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (View != null) {
                            View.deleteSuccess(bean);
                        }
                    }
                });
    }

}
