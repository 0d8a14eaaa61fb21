/*
 * Gets a single high-accuracy AMap location fix, and first asks for the fine and coarse location
 * permissions through RxPermissions when either is missing. initLocation either builds and starts
 * the client at once or waits for the permission results to do so. initAMap configures the client
 * with this object as its listener, startLocation starts it, and onLocationChanged passes each
 * result to the OnLocationCallback.
 */
package com.gb.meltetia.util;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.Utils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 高德定位
 */

public class AMapLocationUtils implements AMapLocationListener {
    public static final String DEFAULT_CITY_NAME = "东莞市";
    public static final String DEFAULT_CITY_CODE = "441900";

    /**
     * Set only when initLocation had to request permissions; destroy disposes it.
     */
    private Disposable mRxPermissionDisposable;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    private RxPermissions mRxPermission;

    private OnLocationCallback onLocationCallback;

    /**
     * The two constructors differ only in the host that RxPermissions is bound to. The callback
     * may be null, and every use of it is null-checked.
     */
    public AMapLocationUtils(Fragment fragment, OnLocationCallback callback) {
        mRxPermission = new RxPermissions(fragment);
        onLocationCallback = callback;
    }

    public AMapLocationUtils(FragmentActivity activity, OnLocationCallback callback) {
        mRxPermission = new RxPermissions(activity);
        onLocationCallback = callback;
    }

    public AMapLocationUtils initLocation() throws Exception {
        // The request is skipped only when both permissions are already held. If either is
        // missing, both are requested.
        if (mRxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                mRxPermission.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {

            initAMap();
            startLocation();

        } else {
            // requestEach emits one Permission for each requested name, so this consumer can run
            // twice.
            mRxPermissionDisposable = mRxPermission.requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {

                                // The null check keeps a second grant from building and starting
                                // another client. A denial of the other permission still reports
                                // onLocationFailed.
                                if (mLocationClient == null) {
                                    initAMap();
                                    startLocation();
                                }

                            } else if (permission.shouldShowRequestPermissionRationale) {
                                //拒绝申请
                                if (onLocationCallback != null) {
                                    //定位失败
                                    onLocationCallback.onLocationFailed();
                                }
                            } else {
                                //用户选择不在提示后的拒绝事件
                                if (onLocationCallback != null) {
                                    //定位失败
                                    onLocationCallback.onLocationFailed();
                                }
                            }
                        }
                    });
        }
        return this;
    }

    private void initAMap() throws Exception {
        //设置是否高德隐私协议
        AMapLocationClient.updatePrivacyShow(Utils.getApp().getApplicationContext(), true, true);
        // Both privacy calls run before the client is constructed, marking the AMap privacy notice
        // as shown and agreed for the application context.
        AMapLocationClient.updatePrivacyAgree(Utils.getApp().getApplicationContext(), true);
        try {
            mLocationClient = new AMapLocationClient(Utils.getApp().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        // With setOnceLocation the client delivers one result per start. setLocationProtocol is a
        // static setting and is not stored in this option object.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。AMapLocationMode.Device_Sensors，仅设备模式。AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        option.setOnceLocation(true);
        //设置是否返回逆地址信息
        option.setNeedAddress(true);
        //定位协议使用 HTTPS
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        //不使用模拟位置
        option.setMockEnable(false);
        //设置属性
        mLocationClient.setLocationOption(option);
    }

    private void startLocation() {
        // Does nothing when no client was built, so onStartLocation fires only when locating
        // begins.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
            if (onLocationCallback != null) {
                onLocationCallback.onStartLocation();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Forwards whatever the client delivers without checking the AMapLocation error code, so a
        // failed fix also arrives here.
        if (onLocationCallback != null) {
            onLocationCallback.onLocationSuccess(aMapLocation);
        }
    }

    /**
     * 取消权限申请
     */
    public void destroy(){
        // Only the permission subscription is cancelled, and the location client is left as it is.
        if (mRxPermissionDisposable != null && !mRxPermissionDisposable.isDisposed()) {
            mRxPermissionDisposable.dispose();
        }
    }

    public interface OnLocationCallback {

        void onStartLocation();

        void onLocationSuccess(AMapLocation location);

        /**
         * 定位失败（请开定位和申请权限等）
         */
        void onLocationFailed();

    }
}
