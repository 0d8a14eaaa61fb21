/*
 * Carries a download URL and the APK path to save it to; UpgradeActivity posts it on the RxBus to
 * hand a non-forced download to its subscriber.
 */
package com.gb.meltetia.upgrade;

public class NotifyStartDownloadEvent{

    private String url;
    private String apkFilePath;

    public NotifyStartDownloadEvent(String url, String apkFilePath) {
        this.url = url;
        this.apkFilePath = apkFilePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApkFilePath() {
        return apkFilePath;
    }

    public void setApkFilePath(String apkFilePath) {
        this.apkFilePath = apkFilePath;
    }
}
