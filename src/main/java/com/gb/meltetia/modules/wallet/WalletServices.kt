/*
 * Retrofit interface that lists the wallet's HTTP endpoints. Each method returns an RxJava
 * Observable wrapping BaseResponse, and no request is sent until something subscribes. The methods
 * fall into two groups: the LianLian and Salary paths for the funding account, and the Asset paths
 * for the newer settlement account, which covers balances, credit, cash flow, binding and
 * withdrawal. @Query arguments go into the URL, and Retrofit leaves out any query that is null.
 * @Field arguments are sent as a form body, which needs @FormUrlEncoded. @Body methods send a
 * RequestBody that the caller builds, including its media type.
 */
package com.gb.meltetia.modules.wallet

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.general.lianlian.LianLianAccountInfo
import com.gb.meltetia.modules.wallet.banklist.BankInfo
import com.gb.meltetia.modules.wallet.billHistory.BillHistory
import com.gb.meltetia.modules.wallet.billHistory.BillHistoryBaseResponse
import com.gb.meltetia.modules.wallet.credit.CreditInfo
import com.gb.meltetia.modules.wallet.funding.FundingDetailsInfo
import com.gb.meltetia.modules.wallet.v2.WalletInfoV2
import com.gb.meltetia.modules.wallet.withdraw.v2.WithdrawInfo
import com.gb.meltetia.modules.wallet.withdraw.withdrawHistory.WithdrawHistory
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 钱包(资金账户)
 */
interface WalletServices {

    /**
     * 获取钱包信息
     */
    @GET("api/LianLian/GetLianLianSetting")
    fun getWalletInfo(): Observable<BaseResponse<WalletInfo>>


    /**
     * 获取账单流水
     */
    @GET("api/LianLian/GetFundDetail")
    fun getBillHistory(
        @Query("month") month: String?,
        @Query("budgetType") budgetType: String?,
        @Query("queryType") queryType: String?,
        @Query("beginDate") beginDate: String?,
        @Query("endDate") endDate: String?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BillHistoryBaseResponse<BillHistory>>>

    /**
     * 获取提现信息
     */
    @GET("api/Asset/GetWithdrawInfo")
    fun getWithdrawInfo(): Observable<BaseResponse<WithdrawInfo>>


    /**
     * Sends a caller-built RequestBody to the LianLian withdraw path. The method shares its name
     * with the form-based withdraw below, and Kotlin picks between them by argument types: a
     * single RequestBody selects this one.
     */
    @POST("api/LianLian/Withdraw")
    fun withdraw(@Body body: RequestBody): Observable<BaseResponse<Any>>


    /**
     * Sends the amount unchanged as the "amount" query string, with no parsing or formatting here,
     * so the caller decides its format. The Kotlin parameter is named withdrawMoney, but the query
     * key is "amount".
     */
    @GET("api/Asset/GetWithdrawSmsCode")
    fun sendCode4Withdraw(@Query("amount") withdrawMoney: String): Observable<BaseResponse<Any>>

    /**
     * Form-encoded withdraw to the Asset path with four fields. Retrofit omits a form field whose
     * value is null, so a null collectionAccount or withdrawMoney is simply not sent. thirdType
     * and smsCode are non-null in Kotlin and are always included.
     */
    @FormUrlEncoded
    @POST("api/Asset/ApplicationUserWithdraw")
    fun withdraw(@Field(value = "thirdType") thirdType: String, @Field(value = "collectionAccount") collectionAccount: String?,
                 @Field(value = "amount") withdrawMoney: String?,@Field("code")smsCode:String):Observable<BaseResponse<Any>>

    /**
     * 获取提现记录
     */
    @GET("api/LianLian/GetWithdrawList")
    fun getWithdrawHistory(
        @Query("queryStatus") queryStatus: String,
        @Query("beginDate") beginDate: String?,
        @Query("endDate") endDate: String?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BaseListResponse<WithdrawHistory>>>

    /**
     * 获取银行列表
     */
    @GET("api/LianLian/GetBankCodes")
    fun getBankList(): Observable<BaseResponse<BaseListResponse<BankInfo>>>


    /**
     * 检测资金账户
     */
    @GET("api/Salary/GetOpenInfo")
    fun getLianLianAccountInfo(): Observable<BaseResponse<LianLianAccountInfo>>



    /**
     * 找回交易密码验证
     */
    @FormUrlEncoded
    @POST("api/Salary/FindPayPwdApply")
    fun findPayPassword(@Field("linked_acctno") bankNo: String): Observable<BaseResponse<Any>>

    /**
     * 找回交易密码短信重置
     */
    @FormUrlEncoded
    @POST("api/Salary/FindPayPwdApplyVerify")
    fun findPayPasswordVerify(
        @Field("password") password: String,
        @Field("password_new") password_new: String,
        @Field("random_key") random_key: String,
        @Field("verifyCode") verifyCode: String,
        @Field("linked_acctno") linked_acctno: String
    ): Observable<BaseResponse<Any>>

    /**
     * 新结算账户接口-------------------------
     */

    /**
     * 获取钱包信息
     */
    @GET("api/Asset/GetAppUserAsset")
    fun getMyWalletInfoV2(  ): Observable<BaseResponse<WalletInfoV2>>

    /**
     * 提交资金申请
     */
    @POST("api/Asset/AddCreditApplication")
    fun applyQuota(): Observable<BaseResponse<Int>>

    /**
     * 资金详情
     */
    @GET("api/Asset/GetAppCashFlowList")
    fun getFundingDetailList(@Query("pageTpye")type: String, @Query("pageIndex")pageIndex: Int, @Query("pageSize")pageSize: Int): Observable<BaseResponse<BaseListResponse<FundingDetailsInfo>>>

    /**
     * 信用资质详情
     */
    @GET("api/Asset/GetAppUserCredit")
    fun getMyCreditInfo(): Observable<BaseResponse<CreditInfo>>

    /**
     * 绑卡
     */
    @POST("api/Asset/BindThird")
    fun bindThird(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * 解绑卡
     */
    @FormUrlEncoded
    @POST("api/Asset/UnBindThird")
    fun unBindThird(@Field("thirdType")thirdType: String):Observable<BaseResponse<Any>>

}
