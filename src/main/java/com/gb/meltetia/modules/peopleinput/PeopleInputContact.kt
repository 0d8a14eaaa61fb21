/*
 * Pairs the view callbacks with the presenter requests for the people-input screen. Each presenter
 * request ends in one of the view's success methods, reached through an observer. ID-card reading
 * takes two steps: getIdCardToken and then getIdCardInfo.
 */
package com.gb.meltetia.modules.peopleinput

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.SaveInfo

class PeopleInputContact {
    interface View : BaseView {

        /**
         * req is the value given to Presenter.getIdCardToken, returned unchanged.
         */
        fun getIdCardTokenSuccess(token: BaiduAccessToken?, req: Int)

        fun getIdCardInfoSuccess(idCardInfo: IdCardInfov2, req: Int)


        /**
         * Called both when the OCR reply has no words_result entries and when the request errors.
         */
        fun getIdCardInfoFail()

        fun getInvitePeopleToEnterCountSuccess()

        fun getInvitePeopleToEnterListSuccess(data: MutableList<QrScanInfo.IdCardInfo>)

        fun getTodayInputCountSuccess(inputCountInfo: InputCountInfo)

        fun getQRUrlSuccess(url: String)

        fun submitInfoSuccess(saveInfo: SaveInfo?)

        fun delInvitePeopleToEnterSuccess()

        fun uploadIdCardListSuccess(data: GwyIdCardInfo)
    }

    interface Presenter : BasePresenter {
        fun getInvitePeopleToEnterCount(id: String)

        fun getInvitePeopleToEnterList(id: String?)

        fun getTodayInputCount(id: String)

        fun getQRUrl(qrScanInfo: QrScanInfo)

        fun submitInfoQRCode(qrScanInfo: QrScanInfo)

        fun delInvitePeopleToEnter(id: String)

        fun getIdCardToken(req: Int)

        fun getIdCardInfo(img: String, accessToken: String, req: Int)

        /**
         * tag is not used by the shown presenter implementation.
         */
        fun uploadIdCardList(tag: Int, submitFileBean: List<SubmitFileBean>)
    }
}
