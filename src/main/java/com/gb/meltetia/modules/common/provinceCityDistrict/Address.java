/*
 * Models one coded, named area entry by mapping the prov, city and boro key variants onto the same
 * two fields, so a single class parses every level.
 */
package com.gb.meltetia.modules.common.provinceCityDistrict;

import com.google.gson.annotations.SerializedName;

public class Address {

    /**
     * If several variants appear in one object, Gson keeps the last one it reads.
     */
    @SerializedName(value = "provCode",alternate = {"cityCode","boroCode"})
    private String code;
    @SerializedName(value = "provName",alternate = {"cityName","boroName"})
    private String name;

    /**
     * As a primitive int, SH stays 0 when the key is absent.
     */
    @SerializedName("SH")
    private int SH;

    public int getSH() {
        return SH;
    }

    public void setSH(int SH) {
        this.SH = SH;
    }

    /**
     * Returns an empty string, not null, when none of the key variants was present; getName
     * behaves the same way.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
