/*
 * Declares the contract for a paged enterprise list. Filters are name, query type, status and a
 * time range. Each page of MyEnterpriseBean goes to the view with a more-pages flag.
 */
package com.gb.meltetia.activity.mine.myenterprise.list;

import com.gb.meltetia.activity.mine.myenterprise.MyEnterpriseBean;
import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface MyEnterpriseListContact {
    interface View extends BaseView{
        /**
         * hasNextPage tells the view whether another page index exists to request.
         */
        void getListDataSuccess(List<MyEnterpriseBean> enterpriseInfos,boolean hasNextPage);
    }

    interface Presenter extends BasePresenter{
        void getListData(String enterpriseName,String queryType,String queryStatus,String beginTime,
                         String endTime,int pageIndex,int pageSize);
    }

}
