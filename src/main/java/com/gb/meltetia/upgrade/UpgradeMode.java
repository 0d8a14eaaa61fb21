/*
 * Values for the activity's mode extra: download first, or install a downloaded APK.
 */
package com.gb.meltetia.upgrade;

public interface UpgradeMode {
    int DOWNLOAD_MODE = 1;//配置下载升级
    int INSTALL_MODE = 0;//安装apk升级
}
