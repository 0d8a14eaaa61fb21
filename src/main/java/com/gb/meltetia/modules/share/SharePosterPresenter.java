/*
 * Fetches a QR image from ShareServices.generate through RetrofitManagerV2 and hands the raw
 * response bytes to the view. The two overloads differ only in their query. One passes the
 * caller's token, user name and logo URL, and the other sends just the token from TokenUtils. Each
 * subscription goes through RxSchedulers.compose() before the two consumers run.
 */
package com.gb.meltetia.modules.share;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.TokenUtils;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * Each request is registered with addDisposable, and only the success path is reported to the view here.
 */
public class SharePosterPresenter extends BasePresenterImpl<SharePosterContact.View> implements SharePosterContact.Presenter {


    public SharePosterPresenter(SharePosterContact.View view) {
        super(view);
    }


    @Override
    public void generateMyQrImage(String token, String userName, String userLogo) {
        addDisposable(RetrofitManagerV2.getInstance()
                .buildServices(ShareServices.class)
                .generate(token, userName, userLogo)
                .compose(RxSchedulers.compose())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // bytes() reads the whole body into memory and closes it, so the body can
                        // be read only once. The view gets undecoded image data.
                        byte[] bytes = responseBody.bytes();
                        // The View field is checked because the bytes arrive asynchronously.
                        if (View != null) {
                            View.generateMyQrImageSuccess(bytes);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure ends here: the stack trace is printed and the view gets no
                        // callback.
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void generateMyQrImage() {
        // Same flow as the overload above, but the token comes from TokenUtils and userName and
        // userImgUrl are left out of the query.
        addDisposable(RetrofitManagerV2.getInstance()
                .buildServices(ShareServices.class)
                .generate(TokenUtils.getToken())
                .compose(RxSchedulers.compose())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        byte[] bytes = responseBody.bytes();
                        if (View != null) {
                            View.generateMyQrImageSuccess(bytes);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }
}
