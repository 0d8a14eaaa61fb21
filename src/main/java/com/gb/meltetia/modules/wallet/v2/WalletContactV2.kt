/*
 * Links the wallet screen to its presenter: getWalletDataV2 fetches the data, and
 * getWalletDataSuccessV2 receives the result.
 */
package com.gb.meltetia.modules.wallet.v2

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface WalletContactV2 {
    interface View : BaseView {

        fun getWalletDataSuccessV2(walletInfo: WalletInfoV2?)

    }

    interface Presenter : BasePresenter {
        fun getWalletDataV2()
    }
}
