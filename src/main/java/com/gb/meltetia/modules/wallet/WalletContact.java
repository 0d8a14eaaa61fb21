/*
 * Contract for loading wallet data: the presenter fetches it, and the view receives one parsed
 * WalletInfo.
 */
package com.gb.meltetia.modules.wallet;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface WalletContact {
    interface Presenter extends BasePresenter {
        void getWalletData();
    }

    interface View extends BaseView {
        void getWalletDataSuccess(WalletInfo data);

    }
}
