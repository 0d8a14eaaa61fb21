/*
 * Requests wallet data from a service that RetrofitManagerV2 builds, and passes the parsed
 * WalletInfo to the attached view.
 */
package com.gb.meltetia.modules.wallet;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;

public class WalletInfoPresenter extends BasePresenterImpl<WalletContact.View>
        implements WalletContact.Presenter {
    public WalletInfoPresenter(WalletContact.View view) {
        super(view);
    }

    @Override
    public void getWalletData() {
        RetrofitManagerV2.getInstance().buildServices(WalletServices.class).getWalletInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WalletInfo>(this, View) {
                    @Override
                    protected void onSuccess(WalletInfo data) {
                        // Success is the only outcome handled here, and nothing is sent when no
                        // view is held; errors and other callbacks are left to BaseObserver.
                        if (View != null) {
                            View.getWalletDataSuccess(data);
                        }
                    }
                });
    }
}
