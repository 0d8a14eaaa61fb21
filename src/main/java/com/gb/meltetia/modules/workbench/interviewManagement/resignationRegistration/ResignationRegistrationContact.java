/*
 * Contract for the resignation registration screen: the presenter requests a shop's registration
 * QR code, and the view receives the returned entity.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.resignationRegistration;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface ResignationRegistrationContact {

    interface View extends BaseView {
        void getQRCodeUrlSuccess(ResignationRegistrationImageUrlEntity entity);
    }

    interface Presenter extends BasePresenter {
        void getQRCodeUrl(String shopId);
    }
}
