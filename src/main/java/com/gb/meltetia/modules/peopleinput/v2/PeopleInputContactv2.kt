/*
 * Declares the view and presenter contract for the v2 people-input screen. The presenter starts
 * requests: an ID-card token, ID-card image upload and parsing, QR-based submission, and pre-entry
 * people management. The view receives each result through a matching success or fail callback.
 * The req passed to getIdCardToken and getIdCardInfo is handed back with the result in
 * getIdCardTokenSuccess and getIdCardInfoSuccess.
 */
package com.gb.meltetia.modules.peopleinput.v2

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.peopleinput.BaiduAccessToken
import com.gb.meltetia.modules.peopleinput.GwyIdCardInfo
import com.gb.meltetia.modules.peopleinput.IdCardInfov2
import com.gb.meltetia.modules.peopleinput.InputCountInfo
import com.gb.meltetia.modules.peopleinput.QrScanInfo

class PeopleInputContactv2 {

	interface View : BaseView {
		/**
		 * 获取token成功
		 */
		fun getIdCardTokenSuccess(token: BaiduAccessToken?, req: Int)

		/**
		 * 上传图片成功
		 */
		fun uploadIdCardListSuccess(data: GwyIdCardInfo)

		/**
		 * 解析身份证成功
		 */
		fun getIdCardInfoSuccess(idCardInfo: IdCardInfov2, req: Int)

		fun getIdCardInfoFail()
		fun getTodayInputCountSuccess(inputCountInfo: List<InputCountInfo>)
		fun getQRUrlSuccess(url: String)
		fun submitInfoSuccess(saveInfo: String?)
		/**
		 * This is the only callback with a default empty body, so views need not override it.
		 */
		fun submitInfoFail(code: Int, saveInfo: String?) {}
		fun saveEmployeePreEntryInfoSuccess(mess: String?)
		fun submitPreInfoSuccess()
		fun submitPreInfoFail(mess: String?)
		fun getPrePeopleListSuccess(list: MutableList<InputPeoplePreInfo>)
		fun deletePrePeopleSuccess(mess: String?)
		fun relationReportOrderInfoSuccess(relationReportOrderInfo: RelationReportOrderInfo)

	}

	interface Presenter : BasePresenter {
		fun getTodayInputCount(id: String)

		/**
		 * 图片上传
		 */
		fun uploadIdCardList(tag: Int, submitFileBean: MutableList<SubmitFileBean>)

		/**
		 * 扫描成功获取url
		 */
		fun getQRUrl(qrScanInfo: QrScanInfo)

		fun getIdCardToken(req: Int)

		/**
		 * 图片解析
		 */
		fun getIdCardInfo(img: String, accessToken: String, req: Int)

		/**
		 * 实名认证
		 */
		fun submitInfoQRCode(qrScanInfo: QrScanInfo)

		fun saveEmployeePreEntryInfo(inputPeoplePreInfo: InputPeoplePreInfo)

		/**
		 * 提交预入职信息
		 */
		fun submitPreInfo(qrScanInfo: QrScanInfo)

		/**
		 * 获取预入职人员列表
		 */
		fun getPrePeopleList(wageEnterpriseId: String)

		fun deletePrePeople(id: String)

		/**
		 * 报单人员信息
		 */
		fun relationReportOrderInfo(id: String)

		/**
		 * Here id is nullable, unlike the other id-taking methods.
		 */
		fun getInvitePeopleToEnterList(id: String?);
		fun getInvitePeopleToEnterCount(id: String);
		fun delInvitePeopleToEnter(id: String);
	}
}
