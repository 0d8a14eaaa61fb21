/*
 * Lets the user pick a location on an AMap 2D map and returns it through a sticky RxBus event. The
 * location can come from panning the map, a keyword search or the device's own location fix. Once
 * location permission is held, init wires the map, the location source and the reverse geocoder,
 * and initSearch wires the search bar to input tips and a result-list fragment. Panning, choosing
 * a search result or a start target each store the point in mCurSearchLatlonPoint and call
 * geoAddress. The async reply in onRegeocodeSearched fills the place name, the address text and
 * the province, city, district and detail fields that confirm posts before closing. The MapView
 * needs every activity lifecycle call forwarded to it.
 */
package com.gb.meltetia.activity.mine.attendance.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.widget.OutlineProvider;
import com.gb.meltetia.widget.SearchBar;
import com.meltetia.commomodle.util.ToastUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.threshold.rxbus2.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchStoreInMapActivity extends BaseActivity implements
        LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.searchBar)
    SearchBar searchBar;
    @BindView(R.id.rl_bottom_info)
    RelativeLayout rlBottomInfo;
    @BindView(R.id.pb_geo_loading)
    ProgressBar pbGeoLoading;
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Target coordinates from the start intent; they read as 0 when absent, and onMapLoaded treats
     * a 0 in either one as no target.
     */
    private double longitude;
    private double latitude;
    /**
     * City that scopes input-tip queries; it starts as a fixed default and becomes the city of the
     * first successful location fix.
     */
    private String mCurCity = "东莞市";
    private AMap aMap;
    private PlaceSearchListFragment mPlaceSearchListFragment;
    private Disposable mRxPermissionDisposable;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Marker locationMarker;
    private GeocodeSearch geocoderSearch;
    /**
     * The point posted on confirm; it is overwritten by each finished camera change, search
     * choice, start target and location fix, and is null until one of these happens.
     */
    private LatLonPoint mCurSearchLatlonPoint;

    /**
     * Set only by a successful reverse geocode, so they stay null until then and keep their last
     * values when a later lookup fails; mDistrictName holds district and township joined together.
     */
    private String mProvinceName;
    private String mCityName;
    private String mDistrictName;
    /**
     * Formatted address with its province-city-district-township prefix removed; empty until the
     * first successful lookup.
     */
    private String mTargetAddressDetails = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets a white status bar and uses the search bar as the title bar for the immersion
        // setup.
        mImmersionBar.statusBarColor(R.color.white)
                .titleBar(searchBar)
                .init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        // The MapView must receive onCreate with the saved state before init calls getMap.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Map, geocoder and search wiring start only once location permission is held. requestEach
     * emits one result per permission, so with both granted, init and initSearch can each run
     * twice; init's null checks keep its one-time setup from repeating.
     */
    public void initLocation() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            init();
            initSearch();
        } else {
            mRxPermissionDisposable = rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // Both denial branches show the same toast and initialise nothing, so
                            // the map gets no listeners.
                            if (permission.granted) {
                                init();
                                initSearch();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.showCenterToast(SearchStoreInMapActivity.this, "定位失败");
                            } else {
                                ToastUtils.showCenterToast(SearchStoreInMapActivity.this, "定位失败");
                            }
                        }
                    });
        }
    }

    private void initSearch() {
        rlBottomInfo.setOutlineProvider(new OutlineProvider());
        rlBottomInfo.setClipToOutline(true);
        searchBar.setOnKeywordChangeListener(new SearchBar.OnKeywordChangeListener() {
            @Override
            public void onKeywordChange(String keyword) {
                // Each non-empty keyword starts a fresh async tip request limited to mCurCity, and
                // the results arrive in onGetInputtips; an empty keyword clears the list instead
                // of querying.
                if (!TextUtils.isEmpty(keyword)) {
                    InputtipsQuery inputquery = new InputtipsQuery(keyword, mCurCity);
                    Inputtips inputTips = new Inputtips(com.blankj.utilcode.util.Utils.getApp(), inputquery);
                    inputTips.setInputtipsListener(SearchStoreInMapActivity.this);
                    inputTips.requestInputtipsAsyn();
                } else {
                    if (mPlaceSearchListFragment != null && mPlaceSearchListFragment.isAdded()) {
                        mPlaceSearchListFragment.clearList();
                    }
                }
            }
        });
        searchBar.setOnRightTextClickListener(new SearchBar.OnRightTextClickListener() {
            @Override
            public void onRightClick() {
                // Hides the list but keeps the fragment, so showSearchFragment can show it again
                // with its listener intact.
                if (mPlaceSearchListFragment != null && mPlaceSearchListFragment.isAdded()) {
                    FragmentUtils.hide(mPlaceSearchListFragment);
                }
            }
        });
        searchBar.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list reopens only for edits made while the field has focus, so text set
                // without focus does not show it.
                if (searchBar.getEditText().isFocused()) {
                    showSearchFragment();
                }
            }
        });
        searchBar.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSearchFragment();
                }
            }
        });
        searchBar.setOnSearchBarClickListener(new SearchBar.OnSearchBarClickListener() {
            @Override
            public void onSearchClick() {
                searchBar.setCanEditable(true);
            }
        });
    }

    /**
     * Creates the list fragment lazily on first use and places it in fl_tip_container; later calls
     * only show that same instance.
     */
    private void showSearchFragment() {
        if (mPlaceSearchListFragment == null) {
            mPlaceSearchListFragment = PlaceSearchListFragment.newInstance(null, new PlaceSearchListFragment.OnPlaceChooseListener() {
                @Override
                public void onPlaceChoose(LatLonPoint latlonPoint) {
                    // The chosen point becomes current and is reverse geocoded. Clearing the map
                    // first removes the old centre marker, so only one is redrawn before the
                    // camera moves to zoom level 16.
                    mCurSearchLatlonPoint = latlonPoint;
                    geoAddress();
                    aMap.clear();
                    addMarkerInScreenCenter(null);
                    // 将地图移动到定位点
                    LatLng latLng = new LatLng(latlonPoint.getLatitude(), latlonPoint.getLongitude());
                    mCurSearchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            });
            FragmentUtils.replace(getSupportFragmentManager(), mPlaceSearchListFragment, R.id.fl_tip_container, false);
        } else {
            FragmentUtils.show(mPlaceSearchListFragment);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Only success code 1000 updates the list, so a failure leaves the previous tips. Tips
        // that arrive before the fragment is added are dropped.
        if (rCode == 1000) {
            if (mPlaceSearchListFragment != null && mPlaceSearchListFragment.isAdded()) {
                mPlaceSearchListFragment.updateList(list);
            }
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void init() {
        // Null checks make a repeated init call reuse the existing map and geocoder; the two
        // listeners below are simply replaced.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        if (geocoderSearch == null) {
            try {
                // If the constructor throws, geocoderSearch stays null and geoAddress returns
                // without a request.
                geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each finished camera change reverse geocodes the new map centre, which is where
                // the pinned marker sits, so the address panel follows the user's pans.
                mCurSearchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                geoAddress();
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Either coordinate being 0 counts as no target. For example, start(context) gives
                // 0 and 0, so only the centre marker is added, while start(context, 113.7, 23.0)
                // moves the map to that point.
                if (longitude != 0 && latitude != 0) {
                    move2TargetPoint(latitude, longitude);
                } else {
                    addMarkerInScreenCenter(null);
                }
            }
        });
    }

    /**
     * Runs the same sequence as choosing a search result, applied to the start target.
     */
    private void move2TargetPoint(double latitude, double longitude) {
        mCurSearchLatlonPoint = new LatLonPoint(latitude, longitude);
        geoAddress();
        aMap.clear();
        addMarkerInScreenCenter(null);
        // 将地图移动到定位点
        LatLng latLng = new LatLng(latitude, longitude);
        mCurSearchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @OnClick(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm)
    public void click2Confirm(View view) {
        // A sticky post lets a subscriber that registers later still receive the last location;
        // the name fields are null if no reverse geocode has succeeded yet.
        RxBus.getDefault().postSticky(new NotifyLocationInfoEvent(mCurSearchLatlonPoint,mProvinceName,mCityName,mDistrictName,mTargetAddressDetails));
        finish();
    }

    public void geoAddress() {
        // The spinner shows and confirm hides before the request. onRegeocodeSearched restores
        // them on success with a formatted address or on a non-success code.
        pbGeoLoading.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.INVISIBLE);
        if (mCurSearchLatlonPoint == null || geocoderSearch == null) {
            return;
        }
        // 设置异步逆地理编码请求
        RegeocodeQuery query = new RegeocodeQuery(mCurSearchLatlonPoint, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any non-success code shows a toast with the code and restores the spinner and confirm.
        // The previous name, address and fields stay.
        if (rCode == 1000) {
            // A success code without a formatted address changes nothing here.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                mProvinceName  = regeocodeAddress.getProvince();
                mCityName = regeocodeAddress.getCity();
                mDistrictName = regeocodeAddress.getDistrict()+regeocodeAddress.getTownship();
                //省市区
                String provinceCityDistrict = result.getRegeocodeAddress().getProvince()
                        + result.getRegeocodeAddress().getCity()
                        + result.getRegeocodeAddress().getDistrict()
                        + result.getRegeocodeAddress().getTownship();
                // The debug logging through the end of this block only reads the result and
                // changes no state.
                LogUtils.d("onRegeocodeSearched", "describeContents: " + new Gson().toJson(result.getRegeocodeAddress().describeContents()));
                LogUtils.d("onRegeocodeSearched", "getFormatAddress: " + new Gson().toJson(result.getRegeocodeAddress().getFormatAddress()));
                LogUtils.d("onRegeocodeSearched", "getAois: " + new Gson().toJson(result.getRegeocodeAddress().getAois()));
                LogUtils.d("onRegeocodeSearched", "getNeighborhood: " + new Gson().toJson(result.getRegeocodeAddress().getNeighborhood()));
                LogUtils.d("onRegeocodeSearched", "getPois: " + new Gson().toJson(result.getRegeocodeAddress().getPois()));
                LogUtils.d("onRegeocodeSearched", "getBuilding: " + new Gson().toJson(result.getRegeocodeAddress().getBuilding()));
                LogUtils.d("onRegeocodeSearched", "getBusinessAreas: " + new Gson().toJson(result.getRegeocodeAddress().getBusinessAreas()));
                LogUtils.d("onRegeocodeSearched", "getStreetNumber: " + new Gson().toJson(result.getRegeocodeAddress().getStreetNumber()));
                LogUtils.d("onRegeocodeSearched", "getDistrict: " + new Gson().toJson(result.getRegeocodeAddress().getDistrict()));
                LogUtils.d("onRegeocodeSearched", "getRoads: " + new Gson().toJson(result.getRegeocodeAddress().getRoads()));
                LogUtils.d("onRegeocodeSearched", "getTownship: " + new Gson().toJson(result.getRegeocodeAddress().getTownship()));
                LogUtils.d("onRegeocodeSearched", "getTowncode: " + new Gson().toJson(result.getRegeocodeAddress().getTowncode()));

                List<AoiItem> aoiItems = result.getRegeocodeAddress().getAois();

                // The place name comes first from the first AOI and otherwise from the first POI
                // title; if neither exists, the previous name stays on screen.
                if (aoiItems != null && aoiItems.size() > 0) {
                    AoiItem aoiItem = aoiItems.get(0);
                    tvPlaceName.setText(aoiItem.getAoiName());
                } else {
                    List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        PoiItem poiItem = poiItems.get(0);
                        tvPlaceName.setText(poiItem.getTitle());
                        LogUtils.d("onRegeocodeSearched", "getAdName: " + poiItem.getAdName());
                        LogUtils.d("onRegeocodeSearched", "getAdCode: " + poiItem.getAdCode());
                        LogUtils.d("onRegeocodeSearched", "getDirection: " + poiItem.getDirection());
                        LogUtils.d("onRegeocodeSearched", "getBusinessArea: " + poiItem.getBusinessArea());
                        LogUtils.d("onRegeocodeSearched", "getSnippet: " + poiItem.getSnippet());
                    }
                }
                LogUtils.d("onRegeocodeSearched", "provinceCityDistrict: " + provinceCityDistrict);
                LogUtils.d("fuck", "code: " + result.getRegeocodeAddress().getTowncode());
                // The prefix is removed only where the exact joined text appears. For example, "P"
                // "C" "D" "T" joined to "PCDT" turns "PCDT Road 5" into " Road 5"; if it does not
                // match, the full address is kept.
                mTargetAddressDetails = result.getRegeocodeAddress().getFormatAddress();
                if (mTargetAddressDetails.contains(provinceCityDistrict)) {
                    mTargetAddressDetails = mTargetAddressDetails.replace(provinceCityDistrict, "");
                }
                // The panel shows the full formatted address, while the posted event carries the
                // stripped detail.
                tvAddressDetail.setText(result.getRegeocodeAddress().getFormatAddress());
                pbGeoLoading.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
            pbGeoLoading.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only logs the forward-geocode list; no forward lookup is started in this class.
        Log.d("onGeocodeSearched", "onGeocodeSearched: " + new Gson().toJson(geocodeResult.getGeocodeAddressList()));
    }

    /**
     * 设置amap属性
     */
    private void setUpMap() {
        // Registering this activity as the location source and enabling the my-location layer
        // makes the map call activate.
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示放大缩小图标
        // 设置定位监听
        aMap.setLocationSource(this);
        // 是否显示定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
    }


    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // A null argument means the current camera centre; every call in this class passes null.
        LatLng latLng = locationLatLng;
        if (latLng == null) {
            latLng = aMap.getCameraPosition().target;
        }
        // The marker is pinned by screen pixels, not by coordinates, so it stays put while the map
        // pans under it. It sits 10 pixels below the centre point, and z-index 1 draws it above
        // z-index 0 overlays.
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_point_in_map)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y + 10);
        locationMarker.setZIndex(1);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this once the location layer is enabled. The client is created only once
        // and set to one-shot, high-accuracy mode, so a single fix arrives in onLocationChanged.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次、高精度定位模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();

        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // With the listener cleared, late fixes are ignored. Nulling the client makes the next
        // activate build a fresh one, and the pending permission request is also disposed here.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (mRxPermissionDisposable != null && !mRxPermissionDisposable.isDisposed()) {
            mRxPermissionDisposable.dispose();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is success: the fix updates the tip city, the blue dot, the current point
        // and the camera at zoom level 16.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mCurCity = amapLocation.getCity();
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // 将地图移动到定位点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                mCurSearchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            } else {
                // A failed fix is only logged, and the map keeps its current view.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapView is null-checked because the binding's unbind sets it to null.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * 不传入经纬度时跳转
     */
    public static void start(Context context) {
        // Without extras, init reads 0 for both coordinates and the map opens with no target.
        Intent starter = new Intent(context, SearchStoreInMapActivity.class);
        context.startActivity(starter);
    }

    /**
     * 传入经纬度跳转
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public static void start(Context context, double longitude, double latitude) {
        Intent starter = new Intent(context, SearchStoreInMapActivity.class);
        starter.putExtra("longitude", longitude);
        starter.putExtra("latitude", latitude);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_store_in_map;
    }

}
