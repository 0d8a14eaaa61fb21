/*
 * Defines the contract between the day-end people input screen and its presenter. The presenter
 * starts requests for QR submission, invitee lists and counts, QR URLs and ID card recognition,
 * and each result comes back through the matching View callback.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.peopleinput.BaiduAccessToken
import com.gb.meltetia.modules.peopleinput.GwyIdCardInfo
import com.gb.meltetia.modules.peopleinput.IdCardInfov2
import com.gb.meltetia.modules.peopleinput.InputCountInfo
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.SaveInfo

class DayEndPeopleInputContact {
    interface View: BaseView{
        fun submitInfoSuccess(saveInfo: SaveInfo?)
        fun delInvitePeopleToEnterSuccess()
        fun getInvitePeopleToEnterListSuccess(data: MutableList<QrScanInfo.IdCardInfo>)
        fun getInvitePeopleToEnterCountSuccess()
        fun getTodayInputCountSuccess(inputCountInfo: InputCountInfo)
        fun getQRUrlSuccess(url: String)
        /**
         * The req value passed to getIdCardToken or getIdCardInfo is handed back unchanged, so the
         * view can tell which request a result answers.
         */
        fun getIdCardTokenSuccess(token: BaiduAccessToken?, req: Int)
        /**
         * Called both when recognition returns no words and when the recognition request itself
         * fails.
         */
        fun getIdCardInfoFail()
        fun getIdCardInfoSuccess(idCardInfo: IdCardInfov2, req: Int)
        fun uploadIdCardListSuccess(data: GwyIdCardInfo)
    }
    interface Presenter: BasePresenter{
        fun submitInfoQRCode(qrScanInfo: QrScanInfo)
        fun delInvitePeopleToEnter(id: String)
        fun getInvitePeopleToEnterList(id: String)
        fun getInvitePeopleToEnterCount(id: String)
        fun getTodayInputCount(id: String)
        fun getQRUrl(qrScanInfo: QrScanInfo)
        fun getIdCardToken(req: Int)
        fun uploadIdCardList(tag: Int, submitFileBean: List<SubmitFileBean>)
        fun getIdCardInfo(img: String, accessToken: String, req: Int)
    }
}
