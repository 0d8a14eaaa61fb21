/*
 * Requests an image from ShareServices.inviteImg with the token from TokenUtils and passes the
 * response bytes to the view. The subscription is registered with addDisposable and runs through
 * RxSchedulers.compose(). Errors only print a stack trace. Only the no-argument generateMyQrImage
 * issues a request.
 */
package com.gb.meltetia.modules.share.v2;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.share.ShareServices;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.TokenUtils;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class InvitePresenter extends BasePresenterImpl<InviteContact.View> implements InviteContact.Presenter {
    public InvitePresenter(InviteContact.View view) {
        super(view);
    }

    @Override
    public void generateMyQrImage(String token, String userName, String userLogo) {

    }

    @Override
    public void generateMyQrImage() {
        // Calls inviteImg instead of the generate endpoint that SharePosterPresenter uses, though
        // the view callback has the same name.
        addDisposable(RetrofitManagerV2.getInstance()
                .buildServices(ShareServices.class)
                .inviteImg(TokenUtils.getToken())
                .compose(RxSchedulers.compose())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // bytes() reads and closes the entire body, and the view receives
                        // undecoded image data.
                        byte[] bytes = responseBody.bytes();
                        if (View != null) {
                            View.generateMyQrImageSuccess(bytes);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are printed only, and the view is not told.
                        throwable.printStackTrace();
                    }
                }));
    }
}
