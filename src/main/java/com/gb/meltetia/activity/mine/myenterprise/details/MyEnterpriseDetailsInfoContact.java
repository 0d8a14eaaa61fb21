/*
 * Declares the contract for one enterprise's detail screen. Details and counts are fetched
 * separately by merchant id and delivered to loadData and loadCount.
 */
package com.gb.meltetia.activity.mine.myenterprise.details;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface MyEnterpriseDetailsInfoContact {
    interface View extends BaseView{
        void loadData(MyEnterpriseDetailsBean myEnterpriseDetailsBean);
        void loadCount(MyEnterpriseCountBean myEnterpriseCountBean);
    }

    interface Presenter extends BasePresenter{
        void getData(String merchantId);
        void getCount(String merchantId);
    }

}
