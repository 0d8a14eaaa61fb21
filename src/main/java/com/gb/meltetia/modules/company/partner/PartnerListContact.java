/*
 * Contract between the partner search screen and its presenter: the presenter runs a keyword
 * search for one page, and the view receives that page plus whether more pages follow.
 */
package com.gb.meltetia.modules.company.partner;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

/**
 *
 * 根据关键词搜索合作人
 *
 */
public interface PartnerListContact {

    interface View extends BaseView {
        /**
         * 合作人搜索返回
         *
         * @param list
         */
        void getPartnerListSuccess(List<Partner> list, boolean isHasNextPage);
    }


    interface Presenter extends BasePresenter {
        /**
         * 根据关键词搜索合作人
         *
         * @param pageIndex
         * @param pageSize
         */
        void getPartnerList(String keyWork, int pageIndex,int pageSize);
    }

}
