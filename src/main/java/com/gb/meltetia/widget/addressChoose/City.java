/*
 * Holds one city's code and name, plus a province code that is filled only through its setter;
 * each getter returns an empty string in place of null.
 */
package com.gb.meltetia.widget.addressChoose;

public class City {

    /**
     * The constructor leaves provCode null, so getProvCode returns "" until setProvCode is called.
     */
    public City(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }


    private String cityCode;
    private String cityName;
    private String provCode;

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvCode() {
        return provCode == null ? "" : provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
