/*
 * Lazily creates one RetrofitManager, whose constructor asks RetrofitManagerV2 once for a
 * RetrofitService proxy; callers then reuse that proxy through getService.
 */
package com.gb.meltetia.retrofit;

/**
 * Holder of the app's RetrofitService, built once on the shared Retrofit of RetrofitManagerV2.
 */
public class RetrofitManager {

    private static volatile RetrofitManager retrofitManager;
    private final RetrofitService service;

    private RetrofitManager() {
        service = RetrofitManagerV2.getInstance().buildServices(RetrofitService.class);
    }

    public static RetrofitManager getInstance() {
        // The unlocked test skips the lock once built, and the locked retest stops two threads
        // from both constructing; volatile makes the finished object visible to other threads.
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager();
                }
            }
        }
        return retrofitManager;
    }

    public RetrofitService getService() {
        return service;
    }
}
