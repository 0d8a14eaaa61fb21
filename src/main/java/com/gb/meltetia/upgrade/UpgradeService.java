/*
 * Checks for a newer app version in the background and decides how to offer it. On a successful
 * response with a higher versionCode, Wi-Fi triggers a silent download whose completion opens
 * UpgradeActivity in install mode; without Wi-Fi the activity opens in download mode. Otherwise
 * OnNotifyNewestVersionEvent is posted on the RxBus. upgradeInfo is set in onNext and read again
 * when the download completes.
 */
package com.gb.meltetia.upgrade;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gb.meltetia.base.BaseResponse;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.threshold.rxbus2.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class UpgradeService extends IntentService implements DownloadManager.OnDownloadSilentListener{

    private DownloadManager mDownloadManager;
    private Version upgradeInfo;
    /**
     * Created on first subscribe, or again if a previous one was disposed; disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    private String TAG = "upgradeService";

    public UpgradeService() {
        super("upgradeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Asks the server with the fixed identifier and the installed version name.
        RetrofitManager.getInstance().getService().checkUpgrade("GWY_Android_B", AppUtils.getAppVersionName())
                .subscribe(new Observer<BaseResponse<Version>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable = new CompositeDisposable();
                        }
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Version> response) {
                        // A null or unsuccessful response, like a failed request, ends with
                        // nothing shown.
                        if (response != null && response.isSuccess()) {
                            upgradeInfo = response.getData();
                            // Only a strictly higher versionCode counts: server 21 against
                            // installed 20 offers the upgrade, 20 against 20 reports newest.
                            if (upgradeInfo.getVersionCode() > AppUtils.getAppVersionCode()) {
                                // Silent download needs Wi-Fi both available and connected;
                                // otherwise the user is asked.
                                if (NetworkUtils.isWifiAvailable() && NetworkUtils.isWifiConnected()) {
                                    LogUtils.d("wifi下自动静默下载");
                                    // Path built with the same rule as UpgradeActivity.setData, so
                                    // the activity later installs this exact file.
                                    String fileName = new File("gwy_" + upgradeInfo.getVersionName() + upgradeInfo.getVersionCode() + ".apk").getName();
                                    mDownloadManager = new DownloadManager(UpgradeService.this);
                                    // Only the silent listener is set, so this download shows no
                                    // progress.
                                    mDownloadManager.setOnDownloadSilentListener(UpgradeService.this);
                                    mDownloadManager.downLoad(upgradeInfo.getDownloadUrl(), FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "tmpdir" + File.separator + fileName);
                                } else {
                                    UpgradeActivity.show(UpgradeService.this, upgradeInfo, UpgradeMode.DOWNLOAD_MODE);
                                }
                            } else {
                                RxBus.getDefault().post(new OnNotifyNewestVersionEvent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OnDownLoadComplete(String filePath) {
        LogUtils.d("wifi下自动静默下载完成：" + filePath);
        // Reuses upgradeInfo from onNext, so the dialog describes the version just downloaded.
        UpgradeActivity.show(this, upgradeInfo, UpgradeMode.INSTALL_MODE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("upgradeService onDestroy");
        if (mCompositeDisposable != null) {
            // Disposing drops the pending check's subscription, so its result is no longer
            // handled.
            mCompositeDisposable.dispose();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UpgradeService.class);
        context.startService(intent);
    }
}
