/*
 * Lazily creates a single Retrofit instance, with its OkHttp client, cookie jar, interceptors and
 * converters, and hands out service proxies from it. getInstance builds the manager once under
 * double-checked locking. The constructor stores the Retrofit in a static field that buildServices
 * reads.
 */
package com.gb.meltetia.retrofit;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.gb.meltetia.retrofit.cookie.CookieJarImpl;
import com.gb.meltetia.retrofit.cookie.store.PersistentCookieStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit请求
 */
public class RetrofitManagerV2 {

    /**
     * 60,000 ms, used alike for the connect, read and write timeouts.
     */
    private static final long TIMEOUT = 60 * 1000;
    private static Retrofit build;
    /**
     * volatile, so the double-checked read in getInstance sees a fully built manager published by
     * another thread.
     */
    private static volatile RetrofitManagerV2 retrofitManager;

    private RetrofitManagerV2() {
        //cookie
        PersistentCookieStore cookieStore = new PersistentCookieStore(Utils.getApp());
        CookieJarImpl cookieJarImpl = new CookieJarImpl(cookieStore);
        // Application interceptors run in the order added. The logger therefore sees each request
        // before the auth headers are added and before the host is swapped, and the header
        // interceptor's 401/503 checks see the response that comes back after the host rewrite.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .addInterceptor(Interceptor.buildHttpLoggingInterceptor())
                .addInterceptor(Interceptor.buildHeaderInterceptor())
                .addInterceptor(Interceptor.buildDynamicHostInterceptor())
                //超时
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJarImpl);
        OkHttpClient httpClient = httpBuilder.build();
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names, instead of failing
        // with a parse error.
        Gson gson = new GsonBuilder().setLenient().create();
        // The base URL is read from the stored "host" only once, when the singleton is created;
        // later changes to that preference reach only requests routed through the baseHost header.
        build = new Retrofit.Builder()
                .baseUrl(SPUtils.getInstance().getString("host", "https://org.service.example") + "/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * 获取 请求函数
     */
    public <T> T buildServices(Class<T> clz) {
        // Each call creates a new proxy from the shared Retrofit, so all services share one
        // client, one cookie store and one base URL.
        return build.create(clz);
    }

    public static RetrofitManagerV2 getInstance() {
        if (retrofitManager == null) {
            synchronized (RetrofitManagerV2.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManagerV2();
                }
            }
        }
        return retrofitManager;
    }
}
