/*
 * Fetches banner data in the background and caches one advertisement in SharedPreferences.
 * onHandleIntent subscribes to getBannerData on the IntentService worker thread with no scheduler
 * change. It stores the first BannerData item as Gson JSON under SP_KEY. It writes an empty string
 * instead when the response is not successful, the list is null or empty, reading throws, or the
 * call errors. The subscription is held in a CompositeDisposable that onDestroy disposes.
 */
package com.gb.meltetia.modules.splash;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BaseResponse;
import com.gb.meltetia.general.bannerConfig.BannerData;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 获取闪屏的广告
 */
public class GetSplashAdService extends IntentService {
    /**
     * Preference key for the cached ad JSON. An empty string stored there means no ad.
     */
    public static final String SP_KEY = "adInfoInLauncher_new";

    public GetSplashAdService() {
        // Gives the IntentService worker thread its name.
        super("AdService");
    }

    /**
     * Created lazily in onSubscribe and null until the first subscription.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onHandleIntent(Intent intent) {
        RetrofitManager.getInstance().getService()
                .getBannerData(2, 10)
                .subscribe(new Observer<BaseResponse<BaseListResponse<BannerData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A disposed CompositeDisposable immediately disposes anything added to
                        // it, so a fresh one is created in that case.
                        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable = new CompositeDisposable();
                        }
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<BannerData>> response) {
                        try {
                            if (response.isSuccess()) {
                                if (response.getData() != null && response.getData().getList() != null
                                        && response.getData().getList().size() > 0) {
                                    // Only the first item is cached; with a three-item list, only
                                    // item 0 is stored.
                                    BannerData ad = response.getData().getList().get(0);
                                    // With false as its last argument, SPUtils saves through
                                    // apply(), which writes asynchronously.
                                    SPUtils.getInstance().put(SP_KEY, new Gson().toJson(ad), false);
                                } else {
                                    SPUtils.getInstance().put(SP_KEY, "", false);
                                }
                            } else {
                                SPUtils.getInstance().put(SP_KEY, "", false);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response, including a Gson failure,
                            // clears the cache instead of escaping from onNext.
                            SPUtils.getInstance().put(SP_KEY, "", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the cache is cleared with true, so SPUtils saves synchronously
                        // through commit().
                        SPUtils.getInstance().put(SP_KEY, "", true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null if onSubscribe never ran.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Each call queues another intent, and IntentService handles them one at a time.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GetSplashAdService.class);
        context.startService(starter);
    }
}
