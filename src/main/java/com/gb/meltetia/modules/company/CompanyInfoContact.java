/*
 * Contract between the company profile form and its presenter, for sending the profile and hearing
 * back.
 */
package com.gb.meltetia.modules.company;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.common.UserInfo;

/**
 * Company profile form: the presenter sends it (first completion or edit), the view hears back.
 */
public interface CompanyInfoContact {
    interface View extends BaseView {
        void commitInfoSuccess();

        void editInfoSuccess(UserInfo userInfo);
    }

    interface Presenter extends BasePresenter {
        /**
         * One call serves both cases, with isEdit telling a first completion from an edit.
         * Province, city and district each go as a code and name pair.
         */
        void commitInfo(boolean isEdit, String ShopName, String ShopCategory, String companynature, String companybuilddate,
                        String companysize, String provCode, String provName, String cityCode, String cityName, String boroCode,
                        String boroName, String Address, String Phone, String contact, String License, String LicensePhoto,
                        String DispatchPhoto);
    }
}
