package com.gb.meltetia.activity.mine.attendance.map;

import com.amap.api.services.core.LatLonPoint;

/**
 * RxBus event: the place chosen on the map screen (coordinate, province, city, district and the
 * address details), for the punch setting form.
 */
public class NotifyLocationInfoEvent {
    private final LatLonPoint latLonPoint;
    private final String provinceName;
    private final String cityName;
    private final String districtName;
    private final String addressDetails;

    public NotifyLocationInfoEvent(LatLonPoint latLonPoint, String provinceName, String cityName, String districtName, String addressDetails) {
        this.latLonPoint = latLonPoint;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.addressDetails = addressDetails;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddressDetails() {
        return addressDetails;
    }
}
