/*
 * Dispatches on one of three map app names. The first two go through NavigationUtils. The third
 * builds a driving-route URI from the address, coordinates and package name, but only after
 * checking that its app is installed. Any other name does nothing.
 */
package com.gb.meltetia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.meltetia.commomodle.util.ToastUtils;

/**
 * Starts driving directions to a place in the map app the user picked by name.
 */
public class MapJumpUtils {

    public static void goMap(Context context, double lat, double lng, String address, String mapName) {
        if ("百度地图".equals(mapName)) {
            NavigationUtils.goToBaiduMap(context, lat, lng, address);
        } else if ("高德地图".equals(mapName)) {
            NavigationUtils.openGaoDeMap(context, lat, lng, address);
        } else if ("腾讯地图".equals(mapName)) {
            // When the app is missing, a centered toast is shown instead of starting the intent.
            if (AppUtils.isAppInstalled("com.tencent.map")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&to="
                        + address + "&tocoord=" + lat + "," + lng + "&referer=" + context.getPackageName()));
                context.startActivity(intent);
            } else {
                ToastUtils.showCenterToast(context, "请先安装腾讯地图客户端");
            }
        }
    }
}
