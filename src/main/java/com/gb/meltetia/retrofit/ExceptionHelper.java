/*
 * Turns a request failure into a short user-facing message for BaseObserver.onError to show,
 * logging most cases along the way. The checks run in order and the first matching exception type
 * wins. Anything unmatched yields an empty string.
 */
package com.gb.meltetia.retrofit;

import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * api 异常拦截
 */

public class ExceptionHelper {

    public static String handleException(Throwable e) {
        e.printStackTrace();
        String message = "";

        if (e instanceof SocketTimeoutException) {//请求超时
            Log.e("ExceptionHelper","网络请求超时: "+e.getMessage());
            message = "网络请求超时，点击重试~";
        } else if (e instanceof ConnectException) {//网络连接异常
            Log.e("TAG","网络连接异常: "+e.getMessage());
            message = "网络连接异常";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //解析错误
            Log.e("ExceptionHelper","数据解析异常: "+e.getMessage());
            message = "数据解析异常";
        }  else if (e instanceof ApiException) {
            // Uses the message of the wrapped cause, so an ApiException must carry a non-null
            // cause or this line throws.
            message = e.getCause().getMessage();
        } else if (e instanceof UnknownHostException) {
            Log.e("ExceptionHelper","网络连接异常: "+e.getMessage());
            message = "网络连接异常";
        } else if (e instanceof IllegalArgumentException) {
            Log.e("ExceptionHelper","下载文件已存在: "+e.getMessage());
            // Every IllegalArgumentException gets this text, whatever raised it.
            message = "下载文件已存在";
        } else {
            // Errors whose message mentions a 502 gateway response or Looper.prepare() are not
            // logged; all others are, and the returned message stays empty either way.
            if (!(!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("HTTP 502 Bad Gateway") ||
                    (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Looper.prepare()")))) {
                try {
                    Log.e("ExceptionHelper","错误: "+e.getMessage());
                } catch (Exception a) {
                    Log.e("ExceptionHelper","未知错误Debug调试 ");
                }
            }
        }

        return message;
    }
}
