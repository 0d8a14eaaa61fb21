/*
 * Contract for inviting: the view takes the QR image as raw bytes, and the presenter offers a
 * parameterised and a no-argument request.
 */
package com.gb.meltetia.modules.share.v2;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface InviteContact {
    interface View extends BaseView {
        void generateMyQrImageSuccess(byte[] bytes);
    }

    interface Presenter extends BasePresenter {
        void generateMyQrImage(String token, String userName, String userLogo);

        void generateMyQrImage();
    }
}
