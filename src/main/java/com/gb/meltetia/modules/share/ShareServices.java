/*
 * Retrofit endpoint definitions for QR code images and an invite list. The image calls return a
 * raw ResponseBody, while the list call wraps OneKeyInfo items in BaseResponse and
 * BaseListResponse. Every call is an HTTP GET whose arguments become query parameters, and each
 * returns an RxJava Observable that does nothing until subscribed.
 */
package com.gb.meltetia.modules.share;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BaseResponse;
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShareServices {

    /**
     * 邀请朋友APP，生成二维码
     */
    @GET("/api/Partner/GetAppFriendQRCode")
    Observable<ResponseBody> generate(@Query("token") String token, @Query("userName") String userName, @Query("userImgUrl") String userLogo);

    /**
     * 邀请朋友APP，生成二维码
     */
    @GET("/api/Partner/GetAppFriendQRCode")
    Observable<ResponseBody> generate(@Query("token") String token);

    /**
     * 生成APP一键招新二维码
     */
    @GET("/api/Partner/GetAppOnekeyRecruitQRCode")
    Observable<ResponseBody> generateOneKey(@Query("token") String token);


    /**
     * 获取一键招新列表
     */
    @GET("/api/Partner/GetAppOnekeyRecruitInviteList")
    Observable<BaseResponse<BaseListResponse<OneKeyInfo>>> getAppOnekeyRecruitInviteList(
            @Query("keyword") String keyword,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * Returns the raw image body for the given token, and InvitePresenter reads it as bytes.
     */
    @GET("/api/Permission/inviteImg")
    Observable<ResponseBody> inviteImg(@Query("token") String token);
}
