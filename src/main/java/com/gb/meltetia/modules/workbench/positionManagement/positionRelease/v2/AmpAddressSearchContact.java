/*
 * Declares the contract for a keyword address search: the presenter takes six query strings, and
 * the view receives the resulting AmpAddressInfo through its single callback.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import retrofit2.http.Query;

public interface AmpAddressSearchContact {
    interface View extends BaseView{
        void loadAmpAddressInfo(AmpAddressInfo ampAddressInfo);
    }
    interface Presenter extends BasePresenter{
        void getAmpAddressInfo(@Query("key") String key,
                                     @Query("keywords") String keywords,
                                     @Query("type") String type,
                                     @Query("location") String location,
                                     @Query("city") String city,
                                     @Query("datatype") String datatype);
    }
}
