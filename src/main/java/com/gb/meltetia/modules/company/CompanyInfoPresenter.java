/*
 * Sends the company profile form to the server. commitInfo packs every field into one map,
 * converts it to a request body and posts it to one of two endpoints, chosen by isEdit. Responses
 * come back through BaseObserver on the schedulers set by RxSchedulers.compose. On success the
 * presenter reports to its View, passing the returned UserInfo when editing and nothing when the
 * profile is being completed for the first time.
 */
package com.gb.meltetia.modules.company;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.RequestBodyUtils;

import java.util.HashMap;
import java.util.Map;

public class CompanyInfoPresenter extends BasePresenterImpl<CompanyInfoContact.View> implements CompanyInfoContact.Presenter {

    public CompanyInfoPresenter(CompanyInfoContact.View view) {
        super(view);
    }

    @Override
    public void commitInfo(boolean isEdit, String ShopName, String ShopCategory, String companynature, String companybuilddate, String companysize, String provCode, String provName, String cityCode, String cityName, String boroCode, String boroName, String Address, String Phone, String contact, String License, String LicensePhoto, String DispatchPhoto) {
        // The keys are the server field names and are case sensitive; the contact argument is sent
        // as "Contact". Null arguments go into the map as null values because HashMap allows them,
        // and RequestBodyUtils.convert decides how they are encoded.
        Map<String, Object> map = new HashMap<>();
        map.put("ShopName", ShopName);
        map.put("ShopCategory", ShopCategory);
        map.put("companynature", companynature);
        map.put("companybuilddate", companybuilddate);
        map.put("companysize", companysize);
        map.put("provCode", provCode);
        map.put("provName", provName);
        map.put("cityCode", cityCode);
        map.put("cityName", cityName);
        map.put("boroCode", boroCode);
        map.put("boroName", boroName);
        map.put("Address", Address);
        map.put("Phone", Phone);
        map.put("Contact", contact);
        map.put("License", License);
        map.put("LicensePhoto", LicensePhoto);
        map.put("DispatchPhoto", DispatchPhoto);

        // When true, the existing profile is updated through editCompanyInfo, which answers with
        // the updated UserInfo; when false, perfectCompanyInfo is used and its response body is
        // ignored.
        if (isEdit) {
            RetrofitManager.getInstance().getService().editCompanyInfo(RequestBodyUtils.convert(map))
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<UserInfo>(this, View) {
                        @Override
                        protected void onSuccess(UserInfo o) {
                            // The reply arrives asynchronously, so View is checked for null before
                            // it is called.
                            if (View != null) {
                                View.editInfoSuccess(o);
                            }
                        }
                    });

        } else {
            RetrofitManager.getInstance().getService().perfectCompanyInfo(RequestBodyUtils.convert(map))
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>(this, View) {
                        @Override
                        protected void onSuccess(Object o) {
                            if (View != null) {
                                View.commitInfoSuccess();
                            }
                        }
                    });
        }
    }

}
