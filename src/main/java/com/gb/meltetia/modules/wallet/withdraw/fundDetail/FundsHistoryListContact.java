/*
 * Pairs the fund history presenter, which requests one page with budget and type filters, with the
 * view that receives that page and whether more pages follow.
 */
package com.gb.meltetia.modules.wallet.withdraw.fundDetail;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface FundsHistoryListContact {
    interface Presenter extends BasePresenter {
        void getList(String BudgetType, String Type, int PageIndex, int PageSize);
    }

    interface View extends BaseView {
        void getListSuccess(List<FundsHistoryData> datas, boolean hasNext);
    }
}
