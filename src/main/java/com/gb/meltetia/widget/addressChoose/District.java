package com.gb.meltetia.widget.addressChoose;

/**
 * Getters never return null; a null field reads as "". cityCode is not set by the constructor,
 * only through setCityCode.
 */
public class District {

    public District(String districtCode, String districtName) {
        this.districtCode = districtCode;
        this.districtName = districtName;
    }

    private String districtCode;
    private String districtName;
    private String cityCode;

    public String getDistrictCode() {
        return districtCode == null ? "" : districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
