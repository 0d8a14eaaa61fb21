/*
 * Declares the Retrofit HTTP endpoints for account work (login, registration, passwords, phone
 * change, verification, user info) and for partner lists, counts and details. Each method returns
 * an RxJava Observable of BaseResponse, and a request goes out only when that Observable is
 * subscribed. Form methods send @Field values, body methods post a RequestBody the caller has
 * already built, and GET methods add @Query parameters. Paths are relative and resolve against the
 * base URL of the Retrofit instance that creates this interface.
 */
package com.gb.meltetia.modules.mine

import com.gb.meltetia.activity.mine.authInfo.AuthInfoBean
import com.gb.meltetia.activity.mine.myMechanism.MechanismInfo
import com.gb.meltetia.activity.mine.myMechanism.UserPartnerLevelInfo
import com.gb.meltetia.activity.mine.myMechanism.mechanismDetails.MechanismCountInfo
import com.gb.meltetia.activity.mine.myProxy.MyProxyCountInfo
import com.gb.meltetia.activity.mine.myProxy.MyProxyInfo
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.common.userInfo.UserInfoV2
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.checkAccount.AccountStatusInfo
import com.gb.meltetia.modules.login.LoginInfo
import com.gb.meltetia.modules.login.RegisterConfigParams
import com.gb.meltetia.modules.login.UserSigInfo
import com.gb.meltetia.modules.mine.personalinfo.PersonalInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserServices {

    /**
     * Sends Account and Pwd as form fields and parses the result as LoginInfo.
     */
    @FormUrlEncoded
    @POST("api/Account/Login")
    fun login(@Field("Account") account: String, @Field("Pwd") pwd: String): Observable<BaseResponse<LoginInfo>>

    /**
     * The quoted field names are the keys actually sent, so OldPasswrod must keep its spelling to
     * match the server's form.
     */
    @FormUrlEncoded
    @POST("api/Account/ChangePassword")
    fun updatePassword(@Field("OldPasswrod") oldPwd: String, @Field("Password") newPwd: String, @Field("ConfirmPassword") newPwdConfirm: String): Observable<BaseResponse<Any>>

    @POST("api/Account/LoginOut")
    fun logout(): Observable<BaseResponse<Any>>

    /**
     * Sends a single Password form field for account cancellation.
     */
    @FormUrlEncoded
    @POST("api/Account/Cancellation")
    fun cancelAccount(@Field("Password") newPwd: String): Observable<BaseResponse<Any>>

    /**
     * The caller builds the whole body, including its media type, and Retrofit posts it as is.
     */
    @POST("api/Account/Register")
    fun register(@Body requestBody: RequestBody): Observable<BaseResponse<LoginInfo>>

    /**
     * Registration, forgot-password and login each have their own send-code endpoint, and all
     * three take only Mobile.
     */
    @FormUrlEncoded
    @POST("api/Account/SendCode")
    fun getRegisterSmsCode(@Field("Mobile") mobile: String): Observable<BaseResponse<Any>>

    /**
     * The payload is a bare String rather than an object.
     */
    @GET("api/Account/GetIMServiceUserNo")
    fun getServiceNo(): Observable<BaseResponse<String>>

    /**
     * A GET keyed by the userNo query parameter. The result is untyped, so callers must cast the
     * payload.
     */
    @GET("api/Account/PortraitSet")
    fun getImUserInfo(@Query("userNo") userNo: String): Observable<BaseResponse<Any>>

    /**
     * A POST with no body whose result is parsed as AccountStatusInfo.
     */
    @POST("api/Account/AuditResult")
    fun checkAccountStatus(): Observable<BaseResponse<AccountStatusInfo>>

    /**
     * 获取注册参数
     */
    @GET("api/Account/GetRegisterType")
    fun getRegisterParams(): Observable<BaseResponse<RegisterConfigParams>>

    /**
     * Takes no parameters and returns the verification details as AuthInfoBean.
     */
    @GET("api/Account/GetAuthenticationInfo")
    fun getAuthInfo(): Observable<BaseResponse<AuthInfoBean>>

    @FormUrlEncoded
    @POST("api/Account/FindPassword_SendCode")
    fun getCode4ForgotPwd(@Field("Mobile") mobile: String): Observable<BaseResponse<Any>>

    /**
     * The organization and unit verification calls differ only in path; both post a body that the
     * caller builds.
     */
    @POST("api/Account/OrgCertification")
    fun verifyOrg(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/Account/UnitCertification")
    fun verifyUnit(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Uses the code from getCode4ForgotPwd as VerifyCode together with the mobile and the new
     * password.
     */
    @FormUrlEncoded
    @POST("api/Account/FindPassword")
    fun forgotPassword(@Field("Mobile") mobile: String, @Field("VerifyCode") smsCode: String, @Field("Password") pwd: String): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("api/Account/LoginSendCode")
    fun getLoginSmsCode(@Field("Mobile") mobile: String): Observable<BaseResponse<Any>>
    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("api/Account/LoginByMobile")
    fun loginSms(@Field("Account") account: String, @Field("RoleCode") roleCode: String?, @Field("VerifyCode") verifyCode: String): Observable<BaseResponse<LoginInfo>>

    /**
     * Takes no parameters and returns the status as UserStatusInfo.
     */
    @GET("api/Account/GetUserStatus")
    fun getUserStatus(): Observable<BaseResponse<UserStatusInfo>>
    /**
     * 获取用户签名
     */
    @GET("api/Account/GetUserSig")
    fun getUserSig() : Observable<BaseResponse<UserSigInfo>>

    /**
     * 查询用户信息 机构
     */
    @GET("api/Account/GetUserBaseInfo")
    fun getUserInfo4Enterprise() : Observable<BaseResponse<UserInfoV2>>

    /**
     * 查询用户信息 个人
     */
    @GET("api/Account/GetUserBaseUnit")
    fun getUserInfo4Unit(): Observable<BaseResponse<UserInfoV2>>
    /**
     * 保存用户信息 机构
     */
    @POST("api/Account/SaveUserBaseOrg")
    fun updateEnterpriseInfo(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * 保存用户信息 个人
     */
    @POST("api/Account/SaveUserBaseUnit")
    fun updateEnterpriseUnit(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Last step of a phone change: it needs the new number plus codes sent to both the old number
     * and the new one.
     */
    @FormUrlEncoded
    @POST("api/account/restMobile/confirmChange")
    fun configChange(@Field("Mobile_New") newMobile: String, @Field("VerifyCode_OldMobile") mobileCode: String, @Field("VerifyCode_NewMobile") newMobileCode: String): Observable<BaseResponse<Any>>

    /**
     * Sends a code to the current number. That code is needed later as VerifyCode_OldMobile.
     */
    @FormUrlEncoded
    @POST("api/account/restMobile/sendCodeToNowMobile")
    fun getUpdatePhoneSmsCode(@Field("Mobile") mobile: String): Observable<BaseResponse<Any>>

    /**
     * The argument is named mobile but is sent as the VerifyCode field.
     */
    @FormUrlEncoded
    @POST("api/account/restMobile/next")
    fun resetPhoneNext(@Field("VerifyCode") mobile: String): Observable<BaseResponse<Any>>

    /**
     * Requires the old-number code, so the code from getUpdatePhoneSmsCode must be in hand first.
     */
    @FormUrlEncoded
    @POST("api/account/restMobile/sendCodeToNewMobile")
    fun getUpdatePhoneSmsCodeSecond(@Field("Mobile_New") mobile: String,  @Field("VerifyCode_OldMobile") code: String): Observable<BaseResponse<Any>>

    /**
     * 企业成员列表
     */
    @GET("api/Partner/GetEnterprisePartnerList")
    fun getEnterpriseList(@Query("queryType") queryType: String?, @Query("queryStatus") queryStatus: String?, @Query("partnerLevel") partnerLevel: String?, @Query("startTime") startTime: String?, @Query("endTime") endTime: String?, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int):Observable<BaseResponse<BaseListResponse<MechanismInfo>>>


    /**
     * 个人成员列表
     */
    @GET("api/Partner/GetAgentList")
    fun getAgentList(@Query("Status") status: Int, @Query("StartTime") startTime: String?, @Query("EndTime") endTime: String?, @Query("Index") index: Int, @Query("Size") size: Int): Observable<BaseResponse<BaseListResponse<MyProxyInfo>>>

    /**
     * Unlike the other send-code calls, this is a GET with codeType and mobile passed as query
     * parameters.
     */
    @GET("api/Sms/SendCode")
    fun getSetPwdSmsCode(@Query("codeType") codeType: String, @Query("mobile") mobile: String ): Observable<BaseResponse<Any>>

    /**
     * Sends the new password with a verification code and the mobile as the form fields Pwd, VCode
     * and Mobile.
     */
    @FormUrlEncoded
    @POST("api/Account/ChangeLogn")
    fun setPassword(@Field("Pwd") pwd: String, @Field("VCode") vCode: String, @Field("Mobile") mobile: String): Observable<BaseResponse<Any>>

    /**
     * Posts a body the caller builds, with an untyped result.
     */
    @POST("api/Account/OrgCerateEnteriste")
    fun orgCerateEnteriste(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Takes no parameters and returns the levels wrapped in BaseListResponse.
     */
    @GET("api/Partner/GetPartnerLevel")
    fun getPartnerLevelList(): Observable<BaseResponse<BaseListResponse<UserPartnerLevelInfo>>>

    /**
     * 个人获取企业认证信息
     */
    @GET("api/account/GetUserByPersonalInfo")
    fun getEnterprisePersonalInfo():Observable<BaseResponse<PersonalInfo>>

    /**
     * 个人获取个人认证信息
     */
    @GET("api/account/GetPersonalByPersonalInfo")
    fun getPersonalInfo():Observable<BaseResponse<PersonalInfo>>

    /**
     * 企业
     * 保存个人实名认证
     */
    @POST("api/account/SaveMessByUser")
    fun savePersonal(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * 个人保存个人实名认证
     */
    @POST("api/account/SaveMessByPersonal")
    fun savePersonalUnit(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Enterprise partner count, keyed by partnerUserId.
     */
    @GET("api/Partner/GetEnterpriseCount")
    fun getEnterpriseCount(@Query("partnerUserId") partnerUserId: String): Observable<BaseResponse<MechanismCountInfo>>

    /**
     * Agent counterpart of getEnterpriseCount, returning MyProxyCountInfo.
     */
    @GET("api/Partner/GetAgentCount")
    fun getAgentCount(@Query("partnerUserId") partnerUserId: String): Observable<BaseResponse<MyProxyCountInfo>>

    /**
     * Returns one enterprise partner as the same MechanismInfo type used by the list endpoint.
     */
    @GET("api/Partner/GetEnterpriseDetail")
    fun getEnterpriseDetails(@Query("partnerUserId") partnerUserId: String): Observable<BaseResponse<MechanismInfo>>

    /**
     * Returns one agent as MyProxyInfo, the same type used by getAgentList.
     */
    @GET("api/Partner/GetAgentDetail")
    fun getAgentDetails(@Query("partnerUserId") partnerUserId: String): Observable<BaseResponse<MyProxyInfo>>
}
