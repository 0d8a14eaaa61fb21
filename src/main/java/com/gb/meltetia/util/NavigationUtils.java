/*
 * Opens a navigation route to a destination in an installed third-party map app, or shows a
 * centered toast when that app is missing. Both launchers check the app by package name first,
 * then start an Activity with that app's own URI scheme. The check and list helpers use the same
 * two package names, so a caller can test availability or build a picker before calling a
 * launcher.
 */
package com.gb.meltetia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.widget.pop.list.ListPopupEntity;
import com.meltetia.commomodle.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtils {

    /**
     * Builds a Baidu Maps driving route with the coordinates as "latlng:lat,lng", the target name
     * after "|name:", and this app's package as src. The Intent has no action or package set, so
     * the URI scheme alone picks the handler.
     */
    public static void goToBaiduMap(Context context, double lat, double lng, String targetAddress) {
        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + targetAddress + "&mode=driving&src=" + context.getPackageName()));
            context.startActivity(intent); //启动调用
        } else {//未安装
            ToastUtils.showCenterToast(context, "请先安装百度地图客户端");

        }

    }

    /**
     * @param context
     * @param dlat    目的地纬度(终点经纬度)
     * @param dlon    目的地经度
     * @param dname   终点名称
     */
    public static void openGaoDeMap(Context context, double dlat, double dlon, String dname) {
        // setPackage restricts resolution to the Gaode app, so no other handler can take the route
        // URI.
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The start point is the fixed label "我的位置". sourceApplication comes from the app_name
            // string resource.
            Uri uri = Uri.parse("androidamap://route?sourceApplication="
                    + context.getString(R.string.app_name) + "&sname=我的位置&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + dname + "&dev=0&m=0&t=0");
            intent.setData(uri);
            context.startActivity(intent); //启动调用
        } else {//未安装
            ToastUtils.showCenterToast(context, "请先安装高德地图客户端");

        }
    }


    /**
     * 检测是否安装第三方地图应用
     */
    public static boolean checkHaveThirdMapAPP(Context mContext) {
        //检测是否安装百度地图或高德地图
        if (AppUtils.isAppInstalled("com.baidu.BaiduMap") || AppUtils.isAppInstalled("com.autonavi.minimap")) {
            // Returns true when at least one of the two apps is present. It does not say which
            // one.
            return true;
        } else {
            // Returning false also shows a toast as a side effect, so callers need not show their
            // own message.
            ToastUtils.showCenterToast(mContext, "未检测到百度地图或高德地图");
            return false;
        }
    }

    /**
     * 获取手机安装的第三方地图应用列表
     */
    public static List<ListPopupEntity> getMapAppList(Context mContext) {
        // Ids are "0" for Baidu and "1" for Gaode, and Baidu comes first when both are present.
        // Callers must map the chosen id back to goToBaiduMap or openGaoDeMap. The list is empty,
        // not null, when neither app is installed.
        List<ListPopupEntity> mList = new ArrayList<>();
        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            mList.add(new ListPopupEntity("0", "百度地图", null));
        }
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            mList.add(new ListPopupEntity("1", "高德地图", null));
        }
        return mList;
    }
}
