/*
 * Declares the server API the app calls, as a Retrofit interface. Each method maps to one
 * endpoint, and Retrofit generates the implementation that builds the request from the annotations
 * and converts the reply into the declared model type. Relative paths resolve against the base URL
 * set when the Retrofit instance is built. The one exception is the address-tips lookup, whose
 * absolute URL goes straight to an outside map service and whose reply is read without the
 * BaseResponse wrapper. Every method returns an RxJava Observable, so a request is sent only when
 * a caller subscribes.
 */
package com.gb.meltetia.retrofit;

import com.gb.meltetia.activity.announcement.AnnouncementBean;
import com.gb.meltetia.activity.mine.attendance.EmployeesAttendanceItem;
import com.gb.meltetia.activity.mine.authInfo.UnitAuthInfoBean;
import com.gb.meltetia.activity.mine.basicInfo.BasicInformation;
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean;
import com.gb.meltetia.activity.mine.basicInfo.UploadRespondInfo;
import com.gb.meltetia.activity.mine.myenterprise.MyEnterpriseBean;
import com.gb.meltetia.activity.mine.myenterprise.UserStateStatisticInfo;
import com.gb.meltetia.activity.mine.myenterprise.details.MyEnterpriseCountBean;
import com.gb.meltetia.activity.mine.myenterprise.details.MyEnterpriseDetailsBean;
import com.gb.meltetia.activity.mine.mypartner.MyPartnerCountBean;
import com.gb.meltetia.activity.mine.mypartner.MyPartnerDetailsBean;
import com.gb.meltetia.activity.mine.mypartner.businessPartner.CareerBean;
import com.gb.meltetia.activity.mine.mypartner.shareholderPartner.ShareholdersBean;
import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BaseResponse;
import com.gb.meltetia.general.bannerConfig.BannerData;
import com.gb.meltetia.model.MemberIndexBean;
import com.gb.meltetia.model.MyBankInfo;
import com.gb.meltetia.model.WorkbenchStatisticsData;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.modules.company.industry.Industry;
import com.gb.meltetia.modules.company.partner.Partner;
import com.gb.meltetia.modules.login.LoginInfo;
import com.gb.meltetia.modules.login.chooseRoleType.ChooseTypeInfo;
import com.gb.meltetia.modules.main.cooperation.CooperationEntity;
import com.gb.meltetia.modules.main.cooperation.cityChoose.CooperationCity;
import com.gb.meltetia.modules.main.cooperation.search.history.HotKeyWord;
import com.gb.meltetia.modules.mine.myFavorite.FavoriteInfo;
import com.gb.meltetia.modules.mine.myfriend.FriendData;
import com.gb.meltetia.modules.mine.myfriend.FriendStatistics;
import com.gb.meltetia.modules.mine.setting.about.AboutUsEntity;
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.ServiceCenterInfo;
import com.gb.meltetia.modules.qrScan.PrivilegeUseResult;
import com.gb.meltetia.modules.wallet.WalletInfoOld;
import com.gb.meltetia.modules.wallet.withdraw.WithdrawInfoOld;
import com.gb.meltetia.modules.wallet.withdraw.fundDetail.FundsHistoryData;
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsBean;
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandRecordBean;
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DetailsBaseInfo;
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.RandomInfo;
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.RandomResultInfo;
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.MyOrder;
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.activistHistory.ActivistHistory;
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.activistInfo.ActivistInfo;
import com.gb.meltetia.modules.workbench.employeeManagement.EmployeeEntity;
import com.gb.meltetia.modules.workbench.interviewManagement.Resignation;
import com.gb.meltetia.modules.workbench.interviewManagement.resignationRegistration.ResignationRegistrationImageUrlEntity;
import com.gb.meltetia.modules.workbench.invitationAndApproval.InvitionInfo;
import com.gb.meltetia.modules.workbench.jobApply.JobApplyEntity;
import com.gb.meltetia.modules.workbench.jobApply.jobSeeker.JobSeekerInfo;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.AttributiveEnterpriseEntity;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.PostJobConfigEntity;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.AmpAddressInfo;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.KeywordInfo;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.PositionEntityV2;
import com.gb.meltetia.modules.workbench.privilegeManagent.Privilege;
import com.gb.meltetia.modules.workbench.punch.PunchEntity;
import com.gb.meltetia.modules.workbench.releaseDemand.DemandAllDetailsBean;
import com.gb.meltetia.modules.workbench.releaseDemand.DemandConfig;
import com.gb.meltetia.upgrade.Version;
import com.gb.meltetia.widget.addressChoose.City;
import com.gb.meltetia.widget.addressChoose.District;
import com.gb.meltetia.widget.addressChoose.Province;
import com.gb.meltetia.widget.pop.InvitionChooseDialog;
import com.gb.meltetia.widget.pop.welfareChoose.WelfareData;
import com.gb.meltetia.widget.positionIntention.PositionIntentionData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitService {


    // === 权限管理 ===

    /**
     * 获取邀请审核列表
     */
    @GET("api/Permission/GetInviteUserList")
    Observable<BaseResponse<BaseListResponse<InvitionInfo>>> getInvitionInfoList(@Query("status") int status,
                                                                                 @Query("pageIndex") int pageIndex,
                                                                                 @Query("pageSize") int pageSize);

    // 获取角色列表
    @GET("api/Permission/GetRoleList")
    Observable<BaseResponse<BaseListResponse<InvitionChooseDialog.RoleItem>>> getRoleList();

    // 审核邀请
    @FormUrlEncoded
    @POST("api/Permission/InviteUserApproved")
    Observable<BaseResponse<Object>> inviteUserApproved(@Field("Id") String id,
                                                        @Field("Status") String status,
                                                        @Field("roleContent") String roleContent,
                                                        @Field("Name") String Name,
                                                        @Field("position") String position);


    // === 账户信息 ===

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/Account/Login")
    Observable<BaseResponse<UserInfo>> login(@Field("RoleCode") String roleCode, @Field("Account") String account, @Field("Pwd") String password);

    /**
     * 获取 token
     */
    @FormUrlEncoded
    @POST("api/Account/GetToken")
    Observable<BaseResponse<String>> getToken(@Field("Account") String account, @Field("Pwd") String pwd, @Field("ShopType") String shopType);

    /**
     * 获取用户信息
     */
    @POST("api/Account/UserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * 发送注册时短信验证码
     */
    @POST("api/Account/SendCode")
    Observable<BaseResponse<Object>> sendRegisterSmsCode(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("api/Account/Register")
    Observable<BaseResponse<UserInfo>> register(@Body RequestBody body);

    /**
     * 更新用户信息
     */
    @POST("api/Account/EditInfo")
    Observable<BaseResponse<UserInfo>> editCompanyInfo(@Body RequestBody body);

    /**
     * 完善帐号企业信息
     */
    @POST("api/Account/Perfect")
    Observable<BaseResponse<Object>> perfectCompanyInfo(@Body RequestBody body);

    /**
     * 设置交易密码
     */
    @POST("api/Account/ChangePayPwd")
    Observable<BaseResponse<Object>> setTransactionPassword(@Body RequestBody body);

    /**
     * 获取工商信息
     */
    @GET("api/Account/GetUnitCertificationInfo")
    Observable<BaseResponse<UnitAuthInfoBean>> getUnitAuthInfoBean();

    /**
     * 获取基本信息
     */
    @GET("api/Account/GetUserBaseInfo")
    Observable<BaseResponse<BasicInformation>> getEnterpriseInfo();

    /**
     * 获取信息审批
     */
    @GET("api/Account/GetUserBaseUnit")
    Observable<BaseResponse<BasicInformation>> getEnterpriseUnit();

    /**
     * 保存基本信息
     */
    @POST("api/Account/SaveUserBaseOrg")
    Observable<BaseResponse<Object>> updateEnterpriseInfo(@Body RequestBody body);

    /**
     * 保存信息审批
     */
    @POST("api/Account/SaveUserBaseUnit")
    Observable<BaseResponse<Object>> updateEnterpriseUnit(@Body RequestBody body);

    /**
     * 企业其他信息
     *
     */
    @GET("api/UserPhoto/List")
    Observable<BaseResponse<BaseListResponse<UploadRespondInfo>>> getUserPhoto(@Query("Tag") int tag);

    @Multipart
    @POST("api/UserPhoto/Add")
    Observable<BaseResponse<UploadRespondInfo>> uploadUserPhoto(@Query("Tag") int tag, @Part MultipartBody.Part file);

    /**
     * The batch form of the Tag upload. Each element of the list becomes one part of the same
     * multipart body, and the reply is a list of SubmitFileBean rather than a single item. An
     * empty list adds no parts, and OkHttp refuses to build a multipart body with zero parts, so
     * the call fails before anything is sent. Callers should therefore only call it with at least
     * one file.
     */
    @Multipart
    @POST("api/UserPhoto/BatchAddUpload")
    Observable<BaseResponse<List<SubmitFileBean>>> uploadUserAnyPhoto(@Query("Tag") int tag, @Part List<MultipartBody.Part> file);


    /**
     * Has the same signature, multipart layout and SubmitFileBean reply as uploadUserAnyPhoto, but
     * posts to the api/File path instead of api/UserPhoto. Because the two methods accept the same
     * arguments and return the same type, a caller can switch between them without other changes.
     * The server, however, stores the files under whichever path was called. The list rules are
     * the same: each element becomes one part, and an empty list cannot be sent.
     */
    @Multipart
    @POST("api/File/BatchAddUpload")
    Observable<BaseResponse<List<SubmitFileBean>>> uploadUserAnyPhotov2(@Query("Tag") int tag, @Part List<MultipartBody.Part> file);


    /**
     * 删除上传图片
     */
    @GET("api/UserPhoto/Delete")
    Observable<BaseResponse<Object>> deletePhoto(@Query("id") int id);

    /**
     * Fetches a RandomInfo from the account path and takes no arguments. getRandom, in the order
     * section, is a separate call: it uses another path, sends flag_chnl, pkg_name and app_name,
     * and returns RandomResultInfo. projectSubmit and projectSubscribe take a randomkey field that
     * their own comments say comes from a Random call. The key must therefore be requested before
     * either submit is sent, and changing which random call feeds it changes what the server
     * checks.
     */
    @GET("api/Account/GetRandom")
    Observable<BaseResponse<RandomInfo>> getAccountRandom();


    // === 钱包信息 ===

    /**
     * 获取钱包信息
     */
    @GET("api/Fund/GetAccountFund")
    Observable<BaseResponse<WalletInfoOld>> getWalletInfo();

    /**
     * 获取提现信息
     */
    @GET("api/Fund/GetWithdrawInfo")
    Observable<BaseResponse<WithdrawInfoOld>> getWithdrawInfo();

    /**
     * 提现接口
     */
    @FormUrlEncoded
    @POST("api/Fund/PostWithdraw")
    Observable<BaseResponse<Object>> withdraw(@Field("amount") String amount, @Field("code") String code);

    /**
     * 获取资金明细
     *
     * @param queryStatus (提现/资金)
     */
    @GET("api/Fund/GetAccountFundDetail")
    Observable<BaseResponse<BaseListResponse<FundsHistoryData>>> getFundsHistoryList(@Query("queryType") String queryStatus,
                                                                                     @Query("queryStatus") String queryType,
                                                                                     @Query("pageIndex") int pageIndex,
                                                                                     @Query("pageSize") int pageSize);

    /**
     * 系数
     *
     */
    @GET("api/Account/GetMemberIndexInfo")
    Observable<BaseResponse<MemberIndexBean>> getMemberIndexInfo();

    // === 基础数据 ===

    /**
     * 获取省份列表
     */
    @POST("api/Data/Provices")
    Observable<BaseResponse<List<Province>>> getProvinceList();

    /**
     * 获取城市列表
     *
     * @param parentCode 父级编号（省份）
     */
    @FormUrlEncoded
    @POST("api/Data/Citys")
    Observable<BaseResponse<List<City>>> getCityList(@Field("ParentCode") String parentCode);

    /**
     * 获取县级列表
     *
     * @param parentCode 父级编号（市级）
     */
    @FormUrlEncoded
    @POST("api/Data/Boroughs")
    Observable<BaseResponse<List<District>>> getDistrict(@Field("ParentCode") String parentCode);

    /**
     * 获取行业列表
     */
    @POST("api/Data/Industrys")
    Observable<BaseResponse<List<Industry>>> getIndustryList();

    /**
     * 获取合作伙伴列表
     */
    @FormUrlEncoded
    @POST("api/Data/Partners")
    Observable<BaseResponse<BaseListResponse<Partner>>> getPartnerList(@Field("Keyword") String keyword,
                                                                       @Field("Index") int pageIndex,
                                                                       @Field("Size") int pageSize);


    // === 企业管理 ===

    /**
     * 获取企业列表
     */
    @GET("api/Partner/GetEnterprisePartnerList")
    Observable<BaseResponse<BaseListResponse<MyEnterpriseBean>>> getEnterpriseInfoList(@Query("enterpriseName") String queryName,
                                                                                       @Query("queryType") String queryType,
                                                                                       @Query("queryStatus") String queryStatus,
                                                                                       @Query("queryDate") String queryDate,
                                                                                       @Query("startTime") String startTime,
                                                                                       @Query("endTime") String endTime,
                                                                                       @Query("pageIndex") int pageIndex,
                                                                                       @Query("pageSize") int pageSize);

    /**
     * 用户状态统计数
     *
     * @param queryType 伙伴类型
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @GET("api/Partner/GetUserStateStatistic")
    Observable<BaseResponse<UserStateStatisticInfo>> getUserStateStatistic(@Query("userType") String type,
                                                                           @Query("partnerType") String queryType,
                                                                           @Query("startTime") String startTime,
                                                                           @Query("endTime") String endTime);

    /**
     * 获取企业详情
     *
     * @param id id
     */
    @GET("api/Partner/GetEnterpriseDetail")
    Observable<BaseResponse<MyEnterpriseDetailsBean>> getEnterpriseDetail(@Query("partnerUserId") String id);

    /**
     * 获取企业数量统计
     *
     * @param id id
     */
    @GET("api/Partner/GetEnterpriseCount")
    Observable<BaseResponse<MyEnterpriseCountBean>> getEnterpriseCount(@Query("partnerUserId") String id);

    /**
     * 获取宣传类合作伙伴列表
     *
     * @param status 求职者状态
     * @param start  开始时间
     * @param end    结束时间
     */
    @GET("api/Partner/GetCausePartnerList")
    Observable<BaseResponse<BaseListResponse<CareerBean>>> getCausePartnerList(@Query("queryStatus") String status,
                                                                               @Query("startTime") String start,
                                                                               @Query("endTime") String end,
                                                                               @Query("pageIndex") int pageIndex,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 获取股东合作伙伴列表
     *
     * @param status 求职者状态
     * @param start  开始时间
     * @param end    结束时间
     */
    @GET("api/Partner/GetShareholderPartnerList")
    Observable<BaseResponse<BaseListResponse<ShareholdersBean>>> getShareholderPartnerList(@Query("queryStatus") String status,
                                                                                           @Query("startTime") String start,
                                                                                           @Query("endTime") String end,
                                                                                           @Query("pageIndex") int pageIndex,
                                                                                           @Query("pageSize") int pageSize);

    /**
     * 获取合作伙伴详情
     *
     * @param id Id
     */
    @GET("api/Partner/GetPartnerDetail")
    Observable<BaseResponse<MyPartnerDetailsBean>> getMyPartnerDetails(@Query("partnerUserId") String id);

    /**
     * 获取合作伙伴数量统计
     *
     * @param id Id
     */
    @GET("api/Partner/GetCountByPartnerUserId")
    Observable<BaseResponse<MyPartnerCountBean>> getPartnerCount(@Query("partnerUserId") String id);


    // === 合作模式 ===

    /**
     * 获取合作项目介绍（城市+单/多项目）
     */
    @GET("api/Business/GetCityBusinessStatistics")
    Observable<BaseResponse<BaseListResponse<CooperationCity>>> getCooperationCityData();

    /**
     * 获取合作项目列表
     *
     * @param status              1.审核通过;
     * @param commissPrizeOptions 0.由低到高;1.有高到低;
     * @param priceOptions        1.待比价;2.已比价
     * @param countOptions        1.人数由低到高;2.人数由高到低;
     * @param dispatchTypes       [0, 1] 0 长期，1 临时
     * @param city                城市
     * @param projectTypes        1 单项目，2 多项目
     * @param keyword             关键词 项目名 / 地址
     * @param pageIndex           页数
     * @param pageSize            页签
     */
    @GET("api/Business/GetAllBusinessProjectList")
    Observable<BaseResponse<BaseListResponse<CooperationEntity>>> getCooperationList(@Query("Status") Integer status,
                                                                                     @Query("SortType") Integer commissPrizeOptions,
                                                                                     @Query("CommissPrizeStart") String commissPrizeStart,
                                                                                     @Query("CommissPrizeEnd") String commissPrizeEnd,
                                                                                     @Query("UnitPriceStart") String priceOptionsStart,
                                                                                     @Query("UnitPriceEnd") String priceOptionsEnd,
                                                                                     @Query("TotalQuantityStart") String countOptionsStart,
                                                                                     @Query("TotalQuantityEnd") String countOptionsEnd,
                                                                                     @Query("DispatchType") Integer dispatchTypes,
                                                                                     @Query("CityName") String city,
                                                                                     @Query("ProjectType") String projectTypes,
                                                                                     @Query("Keyword") String keyword,
                                                                                     @Query("Index") int pageIndex,
                                                                                     @Query("Size") int pageSize);

    /**
     * 获取我的合作单详情
     *
     * @param id 需求单ID
     */
    @GET("api/Business/GetBusinessProjectDetail/{id}")
    Observable<BaseResponse<DemandDetailsBean>> getDemandDetail(@Path("id") String id);

    /**
     * 合作详情
     *
     * @param id 需求单ID
     */
    @GET("api/Business/GetProjectBase")
    Observable<BaseResponse<DemandAllDetailsBean>> getDemandDetailsAll(@Query("projectId") String id);

    /**
     * 获取需求单基础信息
     *
     * @param id 需求单ID
     */
    @GET("api/Business/GetBusinessBaseInfo/{id}")
    Observable<BaseResponse<DetailsBaseInfo>> getDemandDetailBase(@Path("id") String id);

    /**
     * 获取我的合作单列表
     *
     * @param status    需求单
     * @param pageIndex 索引
     * @param pageSize  页码
     */
    @GET("api/Business/GetMyBusinessProjectList")
    Observable<BaseResponse<BaseListResponse<CooperationEntity>>> getDemandList(@Query("Status") int status,
                                                                                 @Query("Index") int pageIndex,
                                                                                 @Query("Size") int pageSize);

    /**
     * 获取发布需求配置
     */
    @GET("api/Business/GetProjectPostInfo")
    Observable<BaseResponse<DemandConfig>> getDemandConfig();

    /**
     * 发布需求 - 基础信息
     *
     * @param isDraft   是否草稿
     * @param projectId 项目ID
     */
    @FormUrlEncoded
    @POST("api/Business/PostProjectBase")
    Observable<BaseResponse<String>> postProjectBase(@Field("isDraft") boolean isDraft,
                                                     @Field("projectId") String projectId,
                                                     @Field("title") String title,
                                                     @Field("maleQuantity") int maleQuantity,
                                                     @Field("femaleQuantity") int femaleQuantity,
                                                     @Field("provinceCode") String provinceCode,
                                                     @Field("cityCode") String cityCode,
                                                     @Field("districtCode") String districtCode,
                                                     @Field("address") String address,
                                                     @Field("deadLine") String deadLine,
                                                     @Field("finishRate") String finishRate,
                                                     @Field("unitPrice") int unitPrice,
                                                     @Field("dispatchType") String dispatchType,
                                                     @Field("payType") String payType,
                                                     @Field("commissPrize") String commissPrize,
                                                     @Field("projectType") String projectType,
                                                     @Field("remark") String remark,
                                                     @Field("commissType") String commissType,
                                                     @Field("salary") String salary,
                                                     @Field("dispatchImages") List<String> dispatchImages,
                                                     @Field("hasUnitPrice") boolean hasUnitPrice);

    /**
     * 发布需求 - 人员要求
     *
     * @param isDraft   是否草稿
     * @param projectId 项目ID
     */
    @FormUrlEncoded
    @POST("api/Business/PostProjectEmployee")
    Observable<BaseResponse<Object>> postProjectEmployee(@Field("isDraft") boolean isDraft,
                                                         @Field("projectId") String projectId,
                                                         @Field("ageFrom") Integer ageFrom,
                                                         @Field("ageTo") Integer ageTo,
                                                         @Field("nation") String nation,
                                                         @Field("education") String education);

    /**
     * 发布需求 - 岗位信息
     *
     * @param isDraft   是否草稿
     * @param projectId 项目ID
     */
    @FormUrlEncoded
    @POST("api/Business/PostProjectJob")
    Observable<BaseResponse<Object>> postProjectJob(@Field("isDraft") boolean isDraft,
                                                    @Field("projectId") String projectId,
                                                    @Field("workShifts") String workShifts,
                                                    @Field("workNature") String workNature,
                                                    @Field("dressRequire") String dressRequire,
                                                    @Field("trainPeriod") String trainPeriod,
                                                    @Field("tattoo") String tattoo,
                                                    @Field("eyesight") String eyesight,
                                                    @Field("colorBlindness") String colorBlindness,
                                                    @Field("languages") String languages,
                                                    @Field("isPhysical") Boolean isPhysical);

    /**
     * 发布需求 - 食宿信息
     *
     * @param isDraft   是否草稿
     * @param projectId 项目ID
     */
    @FormUrlEncoded
    @POST("api/Business/PostProjectMeals")
    Observable<BaseResponse<Object>> postProjectMeals(@Field("isDraft") boolean isDraft,
                                                      @Field("projectId") String projectId,
                                                      @Field("meals") String meals,
                                                      @Field("accommodation") String accommodation,
                                                      @Field("carAllowance") String carAllowance);


    // == 订单 ==

    /**
     * 确认下单
     *
     * @param id       需求单ID
     * @param maleNum  男性人数
     * @param femalNum 女性人数
     */
    @FormUrlEncoded
    @POST("api/Business/SubscribeConfirm")
    Observable<BaseResponse<Object>> confirmOrder(@Field("subscribeId") String id,
                                                  @Field("maleQuantity") int maleNum,
                                                  @Field("femaleQuantity") int femalNum);

    /**
     * 确认保费凭证
     *
     */
    @POST("api/Business/SubscribeDueConfirm")
    Observable<BaseResponse<Object>> uploadCertificate(@Body RequestBody body);

    /**
     * 更新交易凭证
     *
     * @param id      订单id
     * @param fileStr 文件
     */
    @GET("api/OrderPay/UpdateTranCert")
    Observable<BaseResponse<Object>> uploadFileName(@Query("id") String id, @Query("fileStr") String fileStr);

    /**
     * 获取随机数
     *
     * @param flagChnl channel
     * @param pkgName  pkgName
     * @param appName  appName
     */
    @GET("api/Salary/GetRandom")
    Observable<BaseResponse<RandomResultInfo>> getRandom(@Query("flag_chnl") String flagChnl, @Query("pkg_name") String pkgName, @Query("app_name") String appName);

    /**
     * 项目提交审核
     *
     * @param id  需求单ID
     * @param pwd 用户密码
     * @param key Random接口返回
     */
    @FormUrlEncoded
    @POST("api/Business/ProjectSubmit")
    Observable<BaseResponse<Object>> projectSubmit(@Field("projectId") String id,
                                                   @Field("password") String pwd,
                                                   @Field("randomkey") String key );

    /**
     * 删除项目
     *
     * @param id 项目ID
     */
    @FormUrlEncoded
    @POST("api/Business/ProjectDelete")
    Observable<BaseResponse<Object>> projectDelete(@Field("projectId") String id);

    /**
     * 项目结束
     *
     * @param id 项目ID
     */
    @FormUrlEncoded
    @POST("api/Business/ProjectEnd")
    Observable<BaseResponse<Object>> projectEnd(@Field("projectId") String id);

    /**
     * 项目下单确认
     *
     * @param id       项目ID
     * @param pwd      用户密码
     * @param key      Random接口返回
     * @param maleNum  男性人数
     * @param femalNum 女性人数
     */
    @FormUrlEncoded
    @POST("api/Business/ProjectSubscribe")
    Observable<BaseResponse<Object>> projectSubscribe(@Field("projectId") String id,
                                                      @Field("maleQuantity") int maleNum,
                                                      @Field("femaleQuantity") int femalNum,
                                                      @Field("password") String pwd,
                                                      @Field("randomkey") String key );

    /**
     * 获取合作的订单列表
     *
     * @param projectId 项目ID
     * @param pageIndex 索引
     * @param pageSize  页码
     */
    @GET("api/Business/GetBusinessSubscribeList")
    Observable<BaseResponse<BaseListResponse<DemandRecordBean>>> getBusinessSubscribeList(@Query("ProjectId") String projectId,
                                                                                          @Query("Index") int pageIndex,
                                                                                          @Query("Size") int pageSize);


    /**
     * 获取我督办的订单列表
     *
     * @param status    订单状态
     * @param pageIndex 索引
     * @param pageSize  页码
     */
    @GET("api/Business/GetMyDockingSubscribeList")
    Observable<BaseResponse<BaseListResponse<MyOrder>>> getButtOrderList(@Query("status") String status,
                                                                         @Query("index") int pageIndex,
                                                                         @Query("size") int pageSize);

    /**
     * 订单详情
     *
     * @param id 订单id
     */
    @GET("api/Business/GetSubscribe")
    Observable<BaseResponse<MyOrder>> getOrderDetails(@Query("subscribeId") String id);

    /**
     * 我的订单列表
     *
     * @param status    订单状态
     * @param pageIndex 索引
     * @param pageSize  页码
     */
    @GET("api/Business/GetMySubscribeList")
    Observable<BaseResponse<BaseListResponse<MyOrder>>> getMyOrderList(@Query("status") String status,
                                                                       @Query("index") int pageIndex,
                                                                       @Query("size") int pageSize);

    /**
     * 取消订单
     *
     */
    @POST("api/Business/SubscribeCancel")
    Observable<BaseResponse<Object>> cancelOrder(@Body RequestBody id);

    /**
     * 订单再次提醒
     *
     * @param subscribeId 订单id
     */
    @FormUrlEncoded
    @POST("api/Business/SubscribeMsg")
    Observable<BaseResponse<Object>> remind2Confirm(@Field("subscribeId") String subscribeId);

    /**
     * 延期对接
     *
     * @param subscribeId Id
     * @param defeadline  时间
     */
    @FormUrlEncoded
    @POST("api/Business/SubscribeDelay")
    Observable<BaseResponse<Object>> delayDocking(@Field("subscribeId") String subscribeId,
                                                  @Field("deadLine") String defeadline);

    /**
     * 申请维权
     *
     */
    @POST("api/Business/SubscribeSafeguard")
    Observable<BaseResponse<Object>> applyActivist(@Body RequestBody body);

    /**
     * 取消维权
     *
     * @param subscribeId 订单id
     */
    @FormUrlEncoded
    @POST("api/Business/CancelSafeguard")
    Observable<BaseResponse<Object>> cancelActivist(@Field("subscribeId") String subscribeId);

    /**
     * 获取维权记录列表
     */
    @GET("api/Business/GetSubscribeSafeguard")
    Observable<BaseResponse<BaseListResponse<ActivistHistory>>> getActivistHistoryList(@Query("pageIndex") int pageIndex,
                                                                                       @Query("pageSize") int pageSize);

    /**
     * 获取维权信息
     *
     * @param subscribeId 订单id
     */
    @GET("api/Business/GetSubscribeSafeguardFrist")
    Observable<BaseResponse<ActivistInfo>> getActivistInfo(@Query("subscribeId") String subscribeId);


    // === 工作台 ===

    /**
     * 获取工作台数据
     */
    @GET("api/Workbench/PageData")
    Observable<BaseResponse<WorkbenchStatisticsData>> getWorkbenchStatisticsData();

    /**
     * 获取 Banner 数据
     */
    @GET("api/Banner/List")
    Observable<BaseResponse<BaseListResponse<BannerData>>> getBannerData(@Query("platform") int platform,
                                                                         @Query("location") int location);


    // === 消息公告 ===

    /**
     * 获取消息公告列表
     * @param pageIndex 索引
     * @param pageSize  页码
     */

    @GET("api/Message/GetSysNotice")
    Observable<BaseResponse<BaseListResponse<AnnouncementBean>>> getAnnouncementListv2(@Query("pageIndex") int pageIndex,
                                                                                     @Query("pageSize") int pageSize);

    /**
     * 通知公告
     */
    @GET("api/Message/GetSysNews")
    Observable<BaseResponse<BaseListResponse<AnnouncementBean>>> getAnnouncementList(@Query("pageIndex") int pageIndex,
                                                                                     @Query("pageSize") int pageSize,
                                                                                     @Query("type") int type);

    /**
     * 结算详情
     */
    @GET("api/Account/GetSettlementTransactionList")
    Observable<BaseResponse<BaseListResponse<AnnouncementBean>>> getAnnouncementSettlementList(@Query("messageType") int type,
                                                                                     @Query("pageIndex") int pageIndex,
                                                                                     @Query("pageSize") int pageSize);

    /**
     * 获取公告详情
     *
     */
    @GET("api/Partner/GetPartnerNotice/{id}")
    Observable<BaseResponse<AnnouncementBean>> getAnnouncementDetails(@Path("id") String id);


    // === 关于我们 ===

    /**
     * 关于我们
     */
    @POST("api/Sys/About")
    Observable<BaseResponse<AboutUsEntity>> getAboutUs();

    /**
     * 银行卡解绑
     */
    @POST("api/Bank/Unbind")
    Observable<BaseResponse<Object>> unBindBank(@Body RequestBody body);


    // === 收藏模块 ===

    /**
     * 收藏
     *
     * @param id 项目id
     */
    @POST("api/Business/Collect")
    Observable<BaseResponse<Object>> collect(@Query("projectId") String id);

    /**
     * 取消收藏
     *
     * @param id 项目id
     */
    @POST("api/Business/DeleteCollect")
    Observable<BaseResponse<Object>> deleteCollect(@Query("projectId") String id);

    /**
     * 获取收藏项目列表
     */
    @GET("api/Business/GetMyCollectList")
    Observable<BaseResponse<BaseListResponse<FavoriteInfo>>> getMyCollectList(@Query("Index") int pageIndex,
                                                                              @Query("Size") int pageSize);

    /**
     * 清空收藏
     */
    @POST("api/Business/ClearCollect")
    Observable<BaseResponse<Object>> clearCollect();


    // === 热门搜索词 ===

    /**
     * 获取热搜关键字
     */
    @GET("api/Business/GetHotSearchRecord")
    Observable<BaseResponse<BaseListResponse<HotKeyWord>>> getCooperationHotKeyword();


    // === 我的企业管理 ===

    /**
     * 获取我的企业管理列表
     */
    @GET("api/Wage/GetWageEnterprises")
    Observable<BaseResponse<BaseListResponse<MyEnterpriseBean>>> getCooperativesEnterprise();

    /**
     * 添加企业
     */
    @POST("api/Wage/CreateWageEnterprise")
    Observable<BaseResponse<Object>> addEnterprise(@Body RequestBody body);

    /**
     * 删除企业
     */
    @POST("api/Wage/DeleteWageEnterprise")
    Observable<BaseResponse<Object>> deleteEnterprise(@Body RequestBody body);


    // === 我的好友 ===

    /**
     *
     * 获取我的好友
     */
    @GET("api/Portal/GetFriends")
    Observable<BaseResponse<BaseListResponse<FriendData>>> getFriendList(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize" ) int pageSize,
            @Query("queryLevel" ) String queryLevel,
            @Query("queryStatus" ) String queryStatus,
            @Query("queryWord" ) String queryWord);

    /**
     *
     * 获取我的统计数据
     */
    @GET("api/Portal/GetFriendStatistic")
    Observable<BaseResponse<FriendStatistics>> getMyFriendStatisticData(@Query("startTime" ) String startTime,
                                                                        @Query("endTime" ) String endTime);

    /**
     *  查询我的好友
     */
    @GET("api/Portal/GetFriendDetail")
    Observable<BaseResponse<FriendData>> getFriendDetails(@Query("id" ) String id);



    // === 意见反馈 ===

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api/Sys/SubmitOpinions")
    Observable<BaseResponse<Object>> feedback(@Field("Content") String content);


    // === 就业管理 ===

    /**
     * 获取在职员工列表
     */
    @GET("api/Portal/GetEmployees")
    Observable<BaseResponse<BaseListResponse<EmployeeEntity>>> getEmployeeList(@Query("queryName") String queryKey,
                                                                               @Query("pageIndex") int pageIndex,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 获取在职员工详情
     *
     * @param employeeId 员工 Id
     */
    @GET("api/Portal/GetEmployeesDetail")
    Observable<BaseResponse<EmployeeEntity>> getEmployeeDetail(@Query("employeeId") String employeeId);

    /**
     * 获取出勤管理列表
     */
    @GET("api/Portal/GetEmployeesAttendance")
    Observable<BaseResponse<BaseListResponse<EmployeesAttendanceItem>>> getEmployeesAttendanceList(@Query("queryType") String queryType,
                                                                                                    @Query("queryName") String queryKey,
                                                                                                    @Query("pageIndex") int pageIndex,
                                                                                                    @Query("pageSize") int pageSize);

    /**
     * 获取求职者信息
     *
     * @param userId 用户 Id
     */
    @GET("api/Job/GetJobApplicantResume")
    Observable<BaseResponse<JobSeekerInfo>> getJobSeekerInfo(@Query("userId") String userId);

    /**
     * 获取招聘管理列表
     */
    @GET("api/Job/GetJobApplicants")
    Observable<BaseResponse<BaseListResponse<JobApplyEntity>>> getApplyJobList(@Query("queryStatus") String queryStatus,
                                                                               @Query("pageIndex") int pageIndex,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 获取招聘管理等待面试列表
     */
    @GET("api/Job/GetJobApplicantsByPendingNotice")
    Observable<BaseResponse<BaseListResponse<JobApplyEntity>>> getApplyJobListWait(@Query("queryStatus") String queryStatus,
                                                                               @Query("pageIndex") int pageIndex,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 招聘 - 用人申请
     *
     * @param userId 用户 Id
     * @param idList 求职单 Id 列表
     */
    @FormUrlEncoded
    @POST("api/Job/HireApplicant")
    Observable<BaseResponse<Object>> applyForEmployment(@Field("userId") String userId,
                                                        @Field("idList") List<String> idList);

    /**
     * 招聘 - 面试通知
     *
     */
    @FormUrlEncoded
    @POST("api/Job/InviteInterview")
    Observable<BaseResponse<Object>> notificationInterview(@Field("userId") String userId,
                                                           @Field("idList") List<String> idList,
                                                           @Field("time") String time,
                                                           @Field("place") String place,
                                                           @Field("contacts") String contacts,
                                                           @Field("contactNumber") String contactNumber);

    /**
     * 招聘 - 不合适
     *
     */
    @FormUrlEncoded
    @POST("api/Job/RejectApplicant")
    Observable<BaseResponse<Object>> notSuitable(@Field("faceStatus") String shopId,
                                                 @Field("idList") List<String> idList);

    /**
     * 获取离职申请列表
     */
    @GET("api/Job/GetStaffLeaveApplies")
    Observable<BaseResponse<BaseListResponse<Resignation>>> getResignationList(@Query("shopId") String shopId,
                                                                               @Query("type") String type,
                                                                               @Query("pageIndex") int pageIndex,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 获取离职申请详情
     *
     * @param id     离职申请 id
     * @param shopId 门店 id
     */
    @GET("api/Job/GetStaffLeaveApplyDetail/{id}")
    Observable<BaseResponse<Resignation>> getResignationDetail(@Path("id") String id,
                                                               @Query("shopId") String shopId);

    /**
     * 获取离职登记二维码地址
     */
    @GET("api/Job/GetEnterpriseLeaveUrl")
    Observable<BaseResponse<ResignationRegistrationImageUrlEntity>> getResignationQRCodeUrl(@Query("shopId") String shopId);

    /**
     * 审核离职申请
     */
    @FormUrlEncoded
    @POST("api/Job/AuditStaffLeaveApply")
    Observable<BaseResponse<Object>> checkResignation(@Field("id") String id,
                                                      @Field("shopId") String shopId,
                                                      @Field("auditType") String auditType,
                                                      @Field("auditRemark") String auditRemark);

    //=== 岗位管理 ===

    /**
     * 获取岗位列表
     */
    @GET("api/Job/GetJobs")
    Observable<BaseResponse<BaseListResponse<PositionEntity>>> getPositionList(@Query("queryStatus")     String queryStatus,
                                                                               @Query("pageIndex")      int pageIndex,
                                                                               @Query("pageSize")       int pageSize);

    /**
     * 注册服务站
     *
     */
    @GET("api/WeStation/RegisterWeStation")
    Observable<BaseResponse<Object>> openStation();

    /**
     * 获取米康云私有号
     *
     */
    @GET("api/MiKangYun/PrivateNumber")
    Observable<BaseResponse<String>> getMikangNumber(@Query("userId")   String userId,
                                                     @Query("serverMobile")  String serverMobile);

    /**
     * 检查服务站注册状态
     *
     */
    @GET("api/WeStation/IsRegisterWeStation")
    Observable<BaseResponse<String>> checkStationStatue();

    /**
     * 获取服务站信息
     *
     */
    @GET("api/WeStation/GetWeStationInfo")
    Observable<BaseResponse<ServiceCenterInfo>> loadServiceCenterInfo();


    /**
     * 创建服务站信息
     *
     */
    @POST("api/WeStation/SaveWeStation")
    Observable<BaseResponse<Object>> createStation(@Body RequestBody body);

    /**
     * 获取岗位详情
     *
     * @param jobId 岗位 Id
     */
    @GET("api/Job/GetJob")
    Observable<BaseResponse<PositionEntity>> getPositionDetails(@Query("jobId") String jobId);

    /**
     * 获取岗位详情 v2
     *
     * @param jobId 岗位 Id
     */
    @GET("api/Job/GetJob")
    Observable<BaseResponse<PositionEntityV2>> getPositionDetailsV2(@Query("jobId") String jobId);

    /**
     * 发布岗位 - 基础信息
     */
    @GET("api/Job/GetJobPost")
    Observable<BaseResponse<PostJobConfigEntity>> getPostJobNativeParams();

    /**
     * 发布岗位
     *
     */
    @POST("api/Job/PostJob")
    Observable<BaseResponse<String>> postJob(@Body RequestBody body);

    /**
     * 上架岗位
     *
     */
    @POST("api/Job/PutOnJob")
    Observable<BaseResponse<Object>> shelfPosition(@Body RequestBody body);

    /**
     * 下架岗位
     *
     */
    @POST("api/Job/PutOffJob")
    Observable<BaseResponse<Object>> dismissalPosition(@Body RequestBody body);

    /**
     * 删除岗位
     *
     */
    @POST("api/Job/PutDelJob")
    Observable<BaseResponse<Object>> deletePosition(@Body RequestBody body);


    // === 点名管理 ===

    /**
     * 获取签到配置列表
     *
     */
    @GET("api/Attendance/SettingList")
    Observable<BaseResponse<BaseListResponse<PunchEntity>>> getPunchSettingList(@Query("pageIndex") int pageIndex,
                                                                                @Query("pageSize") int pageSize);

    /**
     * 添加或编辑考勤配置
     *
     */
    @POST("api/Attendance/EditSetting")
    Observable<BaseResponse<PunchEntity>> addOrEditPunchSetting(@Body RequestBody body);

    /**
     * 获取签到配置详情
     *
     * @param id 签到设置 id
     */
    @GET("api/Attendance/SettingDetail")
    Observable<BaseResponse<PunchEntity>> getPunchSettingDetail(@Query("id") String id);

    /**
     * 获取签到员工列表
     *
     * @param id 签到设置 id
     */
    @GET("api/Attendance/Members")
    Observable<BaseResponse<BaseListResponse<UserInfo>>> getPunchEmployeeList(@Query("SettingId") String id,
                                                                              @Query("Index") int pageIndex,
                                                                              @Query("Size") int pageSize);

    /**
     * 获取签到未添加员工列表
     *
     * @param id 签到设置 id
     */
    @GET("api/Attendance/Staffs")
    Observable<BaseResponse<BaseListResponse<UserInfo>>> getPunchEmployeeListUnAdd(@Query("SettingId") String id,
                                                                                    @Query("Keyword") String name,
                                                                                    @Query("Index") int pageIndex,
                                                                                    @Query("Size") int pageSize);

    /**
     * 添加签到成员
     *
     */
    @FormUrlEncoded
    @POST("api/Attendance/AddMember")
    Observable<BaseResponse<Object>> addEmployee2PunchSetting(@Field("SettingId") String id,
                                                              @Field("IsAll") boolean isAll,
                                                              @Field("UserIds") List<String> userIds);

    /**
     * 删除签到成员
     *
     * @param id     签到设置 id
     * @param userId 用户 id
     */
    @FormUrlEncoded
    @POST("api/Attendance/DeleteMember")
    Observable<BaseResponse<Object>> deleteEmployeeFromPunchSetting(@Field("SettingId") String id,
                                                                    @Field("UserId") String userId);


    // === 更新管理 ===

    /**
     * 验证更新
     *
     * @param platform 平台
     * @param version  版本
     */
    @GET("api/Sys/VersionInfo")
    Observable<BaseResponse<Version>> checkUpgrade(@Query("platform") String platform, @Query("version") String version);

    // === 权益兑换管理 ===

    // 权限兑换记录
    @POST("api/b/privilege/ExchangeRecord")
    Observable<BaseResponse<List<Privilege>>> getPrivilegeList(@Body RequestBody body);

    /**
     * 权益使用
     *
     */
    @POST("api/b/privilege/Use")
    Observable<BaseResponse<PrivilegeUseResult>> usePrivilege(@Body RequestBody body);


    // === 银行卡 ===

    /**
     * 绑定银行卡
     *
     */
    @POST("api/Bank/Bind")
    Observable<BaseResponse<Object>> bindBank(@Body RequestBody body);

    /**
     * 获取绑定的银行卡信息
     *
     */
    @GET("api/Bank/BindInfo")
    Observable<BaseResponse<MyBankInfo>> getMyBankInfo();


    //=== 万能接口 ===

    /**
     * 获取token
     *
     * @param upType 上传类型（上传类型（0.身份证正面;1.身份证反面;2.工牌;3.解约;4.日常打卡;5.档案调动;6.在职证明;7.离职证明;8.退款证明;9.工资证明;））

     */
    @GET("api/Qiniu/GetToken")
    Observable<BaseResponse<String>> getQiniuToken(@Query("type") int upType);

    /**
     * 万能接口 - 获取短信验证码
     *
     * @param telPhoneNum 手机号
     * @param type        短信类型（0 注册, 1 提现, 2 登录, 3 密保手机重置）
     */
    @GET("api/Sms/SendCode")
    Observable<BaseResponse<String>> sendSmsCode(@Query("mobile") String telPhoneNum, @Query("codeType") int type);


    /**
     * 万能接口 - 校验接口
     *
     * @param telPhoneNum 手机号
     * @param verifyNo    短信验证码
     * @param type        短信类型 （0 注册, 1 提现, 2 登录, 3 密保手机重置）
     */
    @GET("api/Sms/ValidCode")
    Observable<BaseResponse<Object>> verifySmsCode(@Query("mobile") String telPhoneNum, @Query("vCode") String verifyNo, @Query("codeType") int type);

    /**
     * 万能接口 - 上传文件
     *
     */
    @Multipart
    @POST("api/File/Upload")
    Observable<BaseResponse<List<String>>> uploadFile(@Query("fileType") int fileType, @Part MultipartBody.Part file);

    /**
     * 万能接口 - 上传图片
     *
     */
    @Multipart
    @POST("api/File/UploadImage")
    Observable<BaseResponse<String>> uploadFactoryPhoto(@Query("Tag") int tag, @Part MultipartBody.Part file);

    /**
     * 万能接口 -获取地址列表
     *
     */
    @GET("https://restapi.amap.com/v3/assistant/inputtips")
    Observable<AmpAddressInfo> getAmpAddress(@Query("key") String key,
                                             @Query("keywords") String keywords,
                                             @Query("type") String type,
                                             @Query("location") String location,
                                             @Query("city") String city,
                                             @Query("datatype") String datatype);

    /**
     * Loads a non-paged list of KeywordInfo items from the data path GetWorkGw. Three methods here
     * share KeywordInfo as their element type: this one, getJobOtherList and getWelfareDataV2.
     * Code that shows one of these keyword lists can therefore show any of them, and a change to
     * KeywordInfo affects all three replies at once.
     */
    @GET("api/Data/GetWorkGw")
    Observable<BaseResponse<BaseListResponse<KeywordInfo>>> getJobGwList();

    /**
     * Loads the other keyword list used when posting a job, again as KeywordInfo items with no
     * paging arguments. It sends nothing but the path, so every call returns the full list the
     * server keeps for GetJobWorkOtherDesc.
     */
    @GET("api/Data/GetJobWorkOtherDesc")
    Observable<BaseResponse<BaseListResponse<KeywordInfo>>> getJobOtherList();

    /**
     * Sends exactly the same request as getWelfareData below: same GET path, no parameters. The
     * only difference is that the reply items are converted into KeywordInfo instead of
     * WelfareData. Both methods read one server response, so a change to the benefits JSON has to
     * suit both models. Removing a field that only one of the models uses will leave that field
     * unset in the other method's results.
     */
    @GET("api/Data/GetBenefits")
    Observable<BaseResponse<BaseListResponse<KeywordInfo>>> getWelfareDataV2();

    /**
     * Fetches the job-type list as PositionIntentionData items, with no paging or filter
     * arguments. The whole list comes back in one BaseListResponse, so any narrowing by position
     * intention happens on the client side after the reply arrives.
     */
    @GET("api/Data/GetJobTypes")
    Observable<BaseResponse<BaseListResponse<PositionIntentionData>>> getJobTypeList();

    /**
     * The older reader of the benefits list. It issues the identical GetBenefits request as
     * getWelfareDataV2, but maps each item into WelfareData. Keeping both methods lets the two
     * models read the same reply independently.
     */
    @GET("api/Data/GetBenefits")
    Observable<BaseResponse<BaseListResponse<WelfareData>>> getWelfareData();

    /**
     * Returns one page of ChooseTypeInfo items, with the page number and size sent as the
     * pageIndex and pageSize query keys. The method name starts with an upper-case letter, so
     * callers must write it exactly as declared. Its items come from the same account path group
     * as SetUserIdentity just below, which takes an id and returns a LoginInfo.
     */
    @GET("api/Account/GetUserIdentityList")
    Observable<BaseResponse<BaseListResponse<ChooseTypeInfo>>> GetUserIdentityList(@Query("pageIndex") int pageIndex,
                                                                    @Query("pageSize" ) int pageSize);
    /**
     * Sends one id as a GET query parameter under the key enterpriesId and returns a LoginInfo.
     * The key is the exact name the server reads, so it must stay spelled as written. If the id is
     * null, Retrofit leaves the key out, and the server receives the request with no id at all.
     */
    @GET("api/Account/SetUserIdentity")
    Observable<BaseResponse<LoginInfo>> SetUserIdentity(@Query("enterpriesId") String id);


    /**
     * 获取归属企业列表（非分页）
     */
    @GET("api/Wage/GetWageEnterprises")
    Observable<BaseResponse<BaseListResponse<AttributiveEnterpriseEntity>>> getMyEnterpriseList();

    /**
     * 单位认证
     */
    @FormUrlEncoded
    @POST("api/Account/UnitCertification")
    Observable<BaseResponse<Object>> UnitCertification(@Field("realName") String companyName,
                                                       @Field("idcard") String companyCode);

}
