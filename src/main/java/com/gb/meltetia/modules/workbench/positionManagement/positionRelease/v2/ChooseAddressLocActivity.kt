/*
 * Lets the user pick a location on an AMap 2D map and hands it back to the calling activity. Once
 * location permissions are granted, the map is set up with this activity as its location source,
 * and a single high-accuracy fix moves the camera and fills in the province, city and district.
 * Whenever the camera comes to rest, the center point is reverse-geocoded and the result
 * overwrites the region and the coordinates. A keyword search goes through the presenter, and its
 * suggestions fill a list; picking one moves the map and stores that suggestion's id and address.
 * The right title-bar button returns the stored fields through setResult and finishes.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.meltetia.commomodle.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.choose_address_loc_activity.*

class ChooseAddressLocActivity : BaseActivity<AmpAddressSearchPresenter>(), LocationSource,
    GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener, AmpAddressSearchContact.View {

    companion object {
        /**
         * Passed to setResult as the result code when a location is confirmed, so callers compare
         * the returned resultCode against it.
         */
        const val REQ_CODE = 291

        /**
         * Packs the position and region names under the keys lon, lat, address, pro, city and dis,
         * and starts this activity with the caller's own request code, result.
         */
        @JvmStatic
        fun start(
            context: Activity,
            lon: Double,
            lat: Double,
            pro: String?,
            city: String?,
            dis: String?,

            address: String?,
            result: Int
        ) {
            val intent = Intent(context, ChooseAddressLocActivity::class.java)
            intent.putExtra("lon", lon)
            intent.putExtra("lat", lat)
            intent.putExtra("address", address)
            intent.putExtra("pro", pro)
            intent.putExtra("city", city)
            intent.putExtra("dis", dis)
            context.startActivityForResult(intent, result)
        }
    }

    // Point for the next reverse geocode; geoAddress does nothing while it is null, which holds
    // until a fix arrives or the camera first stops.
    private var mCurSearchLatlonPoint: LatLonPoint? = null
    // Assigned only in the private init(), after permission; activate and onLocationChanged only
    // run after setUpMap registers this activity, so they see it assigned.
    private lateinit var aMap: AMap
    // Given by the map in activate and cleared in deactivate; onLocationChanged ignores fixes
    // while it is null.
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var geocoderSearch: GeocodeSearch? = null
    private var mCityName: String? = null
    private var mProvinceName: String? = null
    private var mDistrictName: String? = null
    // Coordinates returned on confirm; set by a successful reverse geocode or by a keyword search,
    // and 0.0 until then.
    private var longitude: Double = 0.toDouble()
    private var latitude: Double = 0.toDouble()

    // Set only from a clicked suggestion's id and address, so both stay null if the user never
    // picks one.
    private var mCompanyCode: String? = null
    private var mAddress: String? = null


    private var mRxPermissionDisposable: Disposable? = null
    private var locationMarker: Marker? = null

    override fun init(savedInstanceState: Bundle?) {

        // The MapView must receive savedInstanceState before its map is used; onResume, onPause
        // and onDestroy forward the rest of the lifecycle to it.
        mapView.onCreate(savedInstanceState)

        // Privacy consent is recorded before initLocation runs, so it is set before activate
        // builds any AMapLocationClient.
        AMapLocationClient.updatePrivacyShow(Utils.getApp().applicationContext, true, true)
        AMapLocationClient.updatePrivacyAgree(Utils.getApp().applicationContext, true)


        // Reverse geocoding results come back to this activity in onRegeocodeSearched.
        geocoderSearch = GeocodeSearch(this)
        geocoderSearch!!.setOnGeocodeSearchListener(this)
        titleBar.setOnRightClickListener {
            // Confirm needs a province and a city, but the district may be empty and the
            // coordinates are not checked, so they can still be 0.0.
            if (TextUtils.isEmpty(mProvinceName) || TextUtils.isEmpty(mCityName)) {
                showTip("地区不能为空")
                return@setOnRightClickListener
            }
            val intent = Intent()
            intent.putExtra("longitude", longitude)
            intent.putExtra("latitude", latitude)
            intent.putExtra("companyCode", mCompanyCode)
            intent.putExtra("address", mAddress)

            intent.putExtra("provinceName", mProvinceName)
            intent.putExtra("cityName", mCityName)
            intent.putExtra("districtName", mDistrictName)
            setResult(REQ_CODE, intent)
            finish()


        }

        // Called last, because map setup waits for the permission result.
        initLocation()
    }

    override fun createPresenter(): AmpAddressSearchPresenter {
        return AmpAddressSearchPresenter(this)
    }


    // Called only from initLocation once permission is held; the map is never configured if
    // permission is denied.
    private fun init() {
        aMap = mapView.map
        setUpMap()
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {

            }

            // Each time the camera stops, its target becomes the new search point, and the region
            // and coordinates are geocoded again.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                mCurSearchLatlonPoint = LatLonPoint(
                    cameraPosition.target.latitude,
                    cameraPosition.target.longitude
                )
                geoAddress()
                LogUtils.dTag("ChooseAddressLocActivity", "onCameraChangeFinish")
            }

        })
        // The center marker is placed only after the map has loaded, at the camera target at that
        // moment.
        aMap.setOnMapLoadedListener {
            LogUtils.dTag("ChooseAddressLocActivity", "setOnMapLoadedListener")
            addMarkerInScreenCenter(null)
        }

    }

    // Geocodes the target first, then clears every overlay, including the old center marker, so a
    // new one is added before the camera moves to zoom 16.
    private fun move2TargetPoint(latitude: Double, longitude: Double) {
        mCurSearchLatlonPoint = LatLonPoint(latitude, longitude)
        geoAddress()

        aMap.clear()

        addMarkerInScreenCenter(null)
        val currentLatlng = LatLng(latitude, longitude)

        mCurSearchLatlonPoint = LatLonPoint(currentLatlng.latitude, currentLatlng.longitude)
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 16f))
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private fun addMarkerInScreenCenter(locationLatLng: LatLng?) {
        // Both callers pass null, so the marker always goes at the current camera center.
        val latLng = locationLatLng ?: aMap.cameraPosition.target
        // The marker is pinned 10 pixels below the projected point: a center at (540, 900) puts it
        // at (540, 910).
        val screenPosition = aMap.projection.toScreenLocation(latLng)
        locationMarker = aMap.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_point_in_map))
        )
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker!!.setPositionByPixels(screenPosition.x, screenPosition.y + 10)
        locationMarker!!.setZIndex(1f)
    }

    private fun geoAddress() {

        if (mCurSearchLatlonPoint != null) {
            // Searches within 200 meters of the point; the reply arrives asynchronously in
            // onRegeocodeSearched.
            val query = RegeocodeQuery(mCurSearchLatlonPoint, 200.0f, "autonavi")
            geocoderSearch!!.getFromLocationAsyn(query)
        }
    }


    // Registering this activity as the location source and enabling my-location makes the map call
    // activate.
    private fun setUpMap() {
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.setLocationSource(this)
        aMap.uiSettings.isMyLocationButtonEnabled = true
        aMap.isMyLocationEnabled = true
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {
    }

    // The client is built only once; setOnceLocation means a single fix, delivered to
    // onLocationChanged.
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        mListener = onLocationChangedListener
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            mlocationClient!!.setLocationListener(this)
            mLocationOption!!.setOnceLocation(true)
            mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置为高精度定位模式
            mlocationClient!!.setLocationOption(mLocationOption)
            mlocationClient!!.startLocation()
        }

    }

    // Checks both fine and coarse permission; requestEachCombined emits one combined result that
    // is granted only when both are granted, and a denial only shows a toast.
    private fun initLocation() {
        var rxPermissions = RxPermissions(this)
        if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || !rxPermissions
                .isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            mRxPermissionDisposable = rxPermissions.requestEachCombined(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).subscribe { t ->
                if (t.granted) {
                    init()
                } else {
                    if (t.shouldShowRequestPermissionRationale) {
                        ToastUtils.showCenterToast(this, "定位失败")
                    } else {
                        ToastUtils.showCenterToast(this, "定位失败")
                    }
                }
            }
        } else init()

    }

    override fun getLayoutId() = R.layout.choose_address_loc_activity


    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    // Stops and releases the location client and clears the reference, as deactivate also does.
    override fun onDestroy() {
        super.onDestroy()
        if (mapView != null) {
            mapView.onDestroy()
        }
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mlocationClient = null

    }

    // Only code 1000 updates state; a later camera stop overwrites any region picked in the
    // dialog, and any other code just shows it in a toast.
    override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
        if (rCode == 1000) {
            tvChooseCity.text = result.regeocodeAddress.city
            mCityName = result.regeocodeAddress.city
            mProvinceName = result.regeocodeAddress.province
            mDistrictName = result.regeocodeAddress.district
            // The coordinates come from the nearest street number, or from the searched point when
            // there is none.
            val point = result.regeocodeAddress.streetNumber?.latLonPoint ?: result.regeocodeQuery?.point
            // If the result holds neither a street-number point nor a query point, the previous
            // coordinates are kept.
            if (point != null) {
                longitude = point.longitude
                latitude = point.latitude
            }
        } else {
            Toast.makeText(this, "error code is $rCode", Toast.LENGTH_SHORT).show()
        }
    }

    // On errorCode 0, the fix is forwarded to the map's location layer, the camera moves there at
    // zoom 16, and the region comes from the fix; the click and search handlers are bound here, so
    // they do not work before the first fix.
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            LogUtils.dTag("fuck", "定位 ")
            if (amapLocation.errorCode == 0) { //可在其中解析amapLocation获取相应内容。
                mListener!!.onLocationChanged(amapLocation)

                val ll = LatLng(amapLocation.latitude, amapLocation.longitude)


                mCurSearchLatlonPoint = LatLonPoint(ll.latitude, ll.longitude)

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 16f))

                mCityName = amapLocation.city
                mProvinceName = amapLocation.province
                mDistrictName = amapLocation.district

                // A null district becomes an empty string, while a null city or province stays
                // null, which makes confirm refuse.
                tvChooseCity.setOnClickListener {
                    val addressSelectorDialog =
                        AddressSelectorDialog(this, 2) { province, city, district ->
                            mCityName = city?.cityName
                            mProvinceName = province?.provinceName
                            mDistrictName = district?.districtName ?: ""
                            tvChooseCity.text = mCityName

                        }
                    addressSelectorDialog.showDialog()

                }
                tvChooseCity.text = mCityName

                // The handler keeps the fix point ll, so each search sets the returned coordinates
                // back to the fix and sends them as "lon,lat", e.g. "116.4,39.9"; returning true
                // consumes the search action.
                etKeyword.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyboardUtils.hideSoftInput(this)
                        longitude = ll.longitude
                        latitude = ll.latitude
                        Presenter.getAmpAddressInfo(
                            "YOUR_AMAP_WEB_API_KEY",
                            etKeyword.text.toString(),
                            null,
                            "$longitude,$latitude",
                            mCityName,
                            "poi"
                        )
                        true

                    } else {
                        false
                    }
                }


            } else {
                val errText =
                    "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                Log.e("AmapErr", errText)
            }
        }

    }

    // Called by the map when the location layer is turned off; it drops the listener and frees the
    // client, so a later activate builds a fresh one.
    override fun deactivate() {
        mListener = null
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mlocationClient = null

    }

    // A null response is ignored; infocode "10000" with tips fills the list; any other infocode
    // shows a tip; null tips leave the list as it was.
    override fun loadAmpAddressInfo(ampAddressInfo: AmpAddressInfo?) {
        if (ampAddressInfo != null) {
            if (ampAddressInfo.infocode == "10000") {
                if (ampAddressInfo.tips != null) {
                    rvAddress.apply {
                        // toMutableList copies the list but not the tip objects, so setting
                        // isCheck on ampAddressInfo.tips changes the items the adapter shows.
                        val adapter = AmpAddressAdapter(ampAddressInfo.tips!!.toMutableList())
                        adapter.setOnItemClickListener(
                            OnItemClickListener { adapter, view, position ->
                                if (ampAddressInfo.tips!![position].location is String) {
                                    val location =
                                        ampAddressInfo.tips!![position].location.toString()
                                    // The location string is "longitude,latitude", so
                                    // "116.39,39.90" calls move2TargetPoint(39.90, 116.39).
                                    val locationList = location.split(",")
                                    move2TargetPoint(
                                        locationList[1].toDouble(),
                                        locationList[0].toDouble()
                                    )

                                }
                                // The id and address are stored only when they are Strings;
                                // otherwise the previous values are kept.
                                if (ampAddressInfo.tips!![position].id is String) {
                                    mCompanyCode = ampAddressInfo.tips!![position].id.toString()
                                }
                                if (ampAddressInfo.tips!![position].address is String) {
                                    mAddress = ampAddressInfo.tips!![position].address.toString()
                                }




                                // Other tips are unchecked by position, so only the clicked one
                                // stays checked.
                                ampAddressInfo.tips!![position].isCheck = true
                                ampAddressInfo.tips!!.filterIndexed { i, _ ->
                                    i != position
                                }.forEach { t ->
                                    t.isCheck = false
                                }


                                // Redraws the whole list so the changed checked states show.
                                adapter.notifyDataSetChanged()


                            })
                        setAdapter(adapter)
                    }
                }
            } else {
                showTip("数据获取失败")
            }
        }
    }
}
