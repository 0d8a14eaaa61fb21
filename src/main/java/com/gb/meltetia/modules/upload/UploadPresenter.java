/*
 * Wraps a file as a multipart part and sends it, with its kind code, through the shared Retrofit
 * service. It then hands the first string the server returns to the view, together with the
 * caller's tag.
 */
package com.gb.meltetia.modules.upload;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPresenter extends BasePresenterImpl<UploadContact.View> implements UploadContact.Presenter {

    public UploadPresenter(UploadContact.View view) {
        super(view);
    }

    @Override
    public void upload(int fileType, File file, final int fileTag) {

        // The form field is always "file" and the sent filename is always "img.jpg", with a
        // generic binary content type, whatever fileType holds; fileType travels to uploadFile as
        // a separate argument.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "img.jpg", RequestBody.create(MediaType.parse("application/octet-stream"), file));
        RetrofitManager.getInstance().getService().uploadFile(fileType, body)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<String>>(this, View) {
                    @Override
                    protected void onSuccess(List<String> strings) {
                        // An empty list sends nothing to the view. For ["a", "b"] the view gets
                        // "a" and the untouched fileTag, which lets a view that starts several
                        // uploads tell which one finished.
                        if (View != null && strings.size() > 0) {
                            View.uploadSuccess(strings.get(0), fileTag);
                        }
                    }
                });
    }
}
