/*
 * Builds OkHttp interceptors for the Retrofit client, plus an MD5 helper for request signing. The
 * header interceptor stamps each request with the bearer token, a client code and a timestamped
 * signature, then reacts to 401 and 503 replies. The dynamic host interceptor swaps the host of
 * requests that carry a baseHost header for a stored one. The logging interceptor prints full
 * bodies only while the debug flag is on.
 */
package com.gb.meltetia.retrofit;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gb.meltetia.constants.AppConfig;
import com.gb.meltetia.modules.others.ServerNotResponseActivity;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.util.TokenUtils;
import com.meltetia.commomodle.constants.CommonConstants;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class Interceptor {
    private final static String TAG = "RegionRetrofitManager";
    /**
     * Rebuilds every request URL with a query parameter literally named "Content-Type"; the
     * request's real headers and body are left as they are.
     */
    static okhttp3.Interceptor buildQueryParameterInterceptor() {
        return new okhttp3.Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request
                        .url()
                        .newBuilder()
                        .addQueryParameter("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .build();

                request = request.newBuilder().url(url).build();
                return chain.proceed(request);
            }
        };
    }
    static okhttp3.Interceptor buildDynamicHostInterceptor() {
        return new okhttp3.Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                HttpUrl url = request.url();
                Request.Builder builder = request.newBuilder();
                // Only the first "baseHost" value counts, and the header is removed so it never
                // reaches the server.
                List<String> values = request.headers("baseHost");
                if (values != null && values.size() > 0) {
                    builder.removeHeader("baseHost");
                    String typeValue = values.get(0);
                    HttpUrl baseHost;
                    // "secret" and "default" each read a host from preferences on every request,
                    // with a fixed fallback when nothing is stored, so a changed stored host takes
                    // effect without rebuilding the client. The stored value must be an absolute
                    // URL, because HttpUrl.parse returns null otherwise.
                    if ("secret".equals(typeValue)) {
                        baseHost = HttpUrl.parse(SPUtils.getInstance().getString("base_host", "https://base.service.example"));
                    } else if ("default".equals(typeValue)) {
                        baseHost = HttpUrl.parse(SPUtils.getInstance().getString("host", "https://org.service.example"));
                    } else {
                        // Any other value keeps the request's own host and port; only the scheme
                        // is forced to https below.
                        baseHost = url;
                    }

                    HttpUrl newUrl = url.newBuilder().scheme("https")
                            .host(baseHost.host()).port(baseHost.port())
                            .build();
                    LogUtils.d("Url", "intercept: " + newUrl.toString());
                    return chain.proceed(builder.url(newUrl).build());
                }
                return chain.proceed(request);
            }
        };
    }
    /**
     * 添加请求头
     **/
    public static okhttp3.Interceptor buildHeaderInterceptor() {
        return new okhttp3.Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                HashMap<String, Object> map = new HashMap<>();
                // This millisecond timestamp is both sent as sign-timestamp and hashed into the
                // signature, so the two headers describe the same instant.
                String timestamp = String.valueOf(System.currentTimeMillis());
                // 获取请求参数
                for (String key : original.url().queryParameterNames()) {
                    Object value = original.url().queryParameterValues(key).get(0);
                    map.put(key, value);
                    LogUtils.d(key + ":==>" + value);
                }
                // 获取请求类型
                if (original.body() != null && original.body().contentType() != null) {
                    MediaType mediaType = original.body().contentType();
                    String type = "";
                    if (mediaType.toString().equals("application/x-www-form-urlencoded")) {  //表单提交
                        type = mediaType.toString();
                    } else if (mediaType.toString().equals("application/json; charset=UTF-8")) {    //json提交
                        type = mediaType.toString();
                    }
                }
                // Concatenates timestamp, RANDOM_KEY, the MD5 hex of RANDOM_Y and the client id
                // string, then hashes that whole string with MD5 again.
                String sign = timestamp + AppConfig.RANDOM_KEY + stringToMD5(AppConfig.RANDOM_Y) + "YOUR_CLIENT_ID";
                sign = stringToMD5(sign);
                // addHeader appends rather than replaces, so a request that already has one of
                // these headers sends both values; method and body are passed through unchanged.
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Authorization", "Bearer " + TokenUtils.getToken())
                        .addHeader("ClientCode", "APPOrgAndroid")
                        .addHeader("sign", sign)
                        .addHeader("sign-key", AppConfig.RANDOM_KEY)
                        .addHeader("sign-timestamp", timestamp)
                        .method(original.method(), original.body());

                Response response = chain.proceed(requestBuilder.build());
                int code = response.code();
                // The response is still returned after logout or the 503 screen, so the caller's
                // observer also gets the error. The logout finishes the screens, so it runs on the
                // main thread, once for a burst of 401 answers.
                if (code == 401) {
                    ThreadUtils.runOnUiThread(() -> {
                        if (TokenUtils.isLogin()) LoginManager.logout();
                    });
                } else if (code == 503) {
                    // Calls ServerNotResponseActivity.start() on the network thread; the 503
                    // response is still returned below.
                    ServerNotResponseActivity.start();
                }
                return response;
            }

            // 转换 请求体到 字符串
            private String bodyToString(final RequestBody request) {
                try {
                    final RequestBody copy = request;
                    final Buffer buffer = new Buffer();
                    if (copy != null)
                        copy.writeTo(buffer);
                    else
                        return "";
                    return buffer.readUtf8();
                } catch (final IOException e) {
                    return "did not work";
                }
            }
        };
    }
    public static HttpLoggingInterceptor buildHttpLoggingInterceptor() {
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Level BODY reads and prints whole request and response bodies, but lines reach
                // Logcat only while CommonConstants.ISDUG is true.
                if (CommonConstants.ISDUG) {
                    Log.w(TAG, message);
                }
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset. A byte below 0x10 gets a leading zero, so 0x0a becomes "0a" rather than "a".
     * Returns null if MD5 is unavailable.
     */
    private static String stringToMD5(String str) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
