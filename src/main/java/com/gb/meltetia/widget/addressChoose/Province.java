/*
 * Holds one province's code and name, a check flag and an SH string. Gson fills the name and code
 * from the provName and provCode JSON keys, and their getters return an empty string for null.
 */
package com.gb.meltetia.widget.addressChoose;

import com.google.gson.annotations.SerializedName;

public class Province {


    @SerializedName("provName")
    private String provinceName;
    @SerializedName("provCode")
    private String provinceCode;
    private boolean isCheck;
    private String SH;

    public Province(String provinceCode, String provinceName, boolean isCheck) {
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.isCheck = isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getProvinceCode() {
        return provinceCode == null ? "" : provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Unlike the code and name getters, getSH returns the stored value as is, so it can be null.
     */
    public String getSH() {
        return SH;
    }

    public void setSH(String SH) {
        this.SH = SH;
    }
}
