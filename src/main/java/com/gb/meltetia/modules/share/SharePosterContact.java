/*
 * Contract between a view that receives a QR image as raw bytes and a presenter that requests it,
 * with or without token, name and logo.
 */
package com.gb.meltetia.modules.share;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface SharePosterContact {

    interface View extends BaseView {

        void generateMyQrImageSuccess(byte[] bytes);

    }

    interface Presenter extends BasePresenter {

        void generateMyQrImage(String token, String userName, String userLogo);

        void generateMyQrImage();

    }

}
