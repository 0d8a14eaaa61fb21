/*
 * Holds every field of a job posting as boxed numbers, strings and lists. Gson maps each field to
 * a JSON key of the same name. isLwEmpty and isQyEmpty decide whether a posting is still blank for
 * each form by combining checks on text fields, number fields and, through noKeywords, four lists.
 * Setters store values and lists as given, so the object is mutable and shares any list a caller
 * passes in. The boxed numbers let an unset value stay null, which the emptiness checks rely on.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A job posting as api/Job/PostJob takes it and api/Job/GetJob returns it; also the draft kept in
 * SP "draftPositionEntity". province/city/district are the draft's names, provName/cityName/boroName
 * the ones sent with a posting.
 */
public class PositionEntityV2 {
    @SerializedName("jobId")
    private String jobId;
    @SerializedName("jobTitle")
    private String jobTitle;
    @SerializedName("jobNature")
    private String jobNature;
    @SerializedName("salaryType")
    private String salaryType;
    /**
     * Boxed, so a missing salary stays null. The emptiness checks treat any non-null value, even
     * 0.0, as filled. salaryTo is read by neither check.
     */
    @SerializedName("salaryFrom")
    private Double salaryFrom;
    @SerializedName("salaryTo")
    private Double salaryTo;
    /**
     * Boxed for the same reason: a vacancy of 0 counts as filled and null as blank.
     */
    @SerializedName("vacancy")
    private Integer vacancy;
    @SerializedName("jobType")
    private String jobType;
    @SerializedName("jobTypeDesc")
    private String jobTypeDesc;
    /**
     * The coordinates are boxed too and are read by neither emptiness check.
     */
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("description")
    private String description;
    /**
     * benefits and the three jobWork lists are what noKeywords inspects; a null list and an empty
     * list both count as blank.
     */
    @SerializedName("benefits")
    private List<String> benefits;
    @SerializedName("ageRange")
    private String ageRange;
    @SerializedName("sexWhere")
    private String sexWhere;
    @SerializedName("companyAddressCode")
    private String companyAddressCode;
    @SerializedName("provName")
    private String provName;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("boroName")
    private String boroName;
    /**
     * province, city and district are separate keys from provName, cityName and boroName. With
     * Gson's default settings, null fields are left out of the JSON, so only the names that are
     * set are written.
     */
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("address")
    private String address;
    @SerializedName("publishType")
    private String publishType;
    @SerializedName("enterpriseCode")
    private String enterpriseCode;
    @SerializedName("enterpriseName")
    private String enterpriseName;
    @SerializedName("jobWorkGw")
    private List<String> jobWorkGw;
    @SerializedName("jobWorkOther")
    private List<String> jobWorkOther;
    @SerializedName("jobWorkZdy")
    private List<String> jobWorkZdy;

    /**
     * True when nothing a personal (劳务) form lets the user type was filled in.
     */
    public boolean isLwEmpty() {
        // Each part is joined with &&, so one filled value makes the result false. For example, a
        // posting whose only set field is vacancy = 3 fails at vacancy == null and returns false.
        // A posting with only jobType set returns true here, because this check reads
        // enterpriseCode but not jobType or address.
        return TextUtils.isEmpty(jobTitle) && vacancy == null && salaryFrom == null
                && TextUtils.isEmpty(description) && TextUtils.isEmpty(enterpriseCode) && noKeywords();
    }

    /**
     * True when nothing an enterprise (企业) form lets the user type was filled in.
     */
    public boolean isQyEmpty() {
        // Reads jobType and address but not enterpriseCode, so a posting with only enterpriseCode
        // set returns true here and false from isLwEmpty. TextUtils.isEmpty is true only for null
        // or a zero-length string, so a title of one space counts as filled.
        return TextUtils.isEmpty(jobTitle) && vacancy == null && salaryFrom == null
                && TextUtils.isEmpty(jobType) && TextUtils.isEmpty(description)
                && TextUtils.isEmpty(address) && noKeywords();
    }

    /**
     * Stops at the first non-empty list. For example, an empty benefits list with a one-entry
     * jobWorkGw gives false, and all four lists null gives true.
     */
    private boolean noKeywords() {
        return (benefits == null || benefits.isEmpty()) && (jobWorkGw == null || jobWorkGw.isEmpty())
                && (jobWorkOther == null || jobWorkOther.isEmpty()) && (jobWorkZdy == null || jobWorkZdy.isEmpty());
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobNature() {
        return jobNature;
    }

    public void setJobNature(String jobNature) {
        this.jobNature = jobNature;
    }

    public String getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public Double getSalaryFrom() {
        return salaryFrom;
    }

    /**
     * Setting null makes salaryFrom blank again for both emptiness checks; setting 0.0 does not.
     */
    public void setSalaryFrom(Double salaryFrom) {
        this.salaryFrom = salaryFrom;
    }

    public Double getSalaryTo() {
        return salaryTo;
    }

    public void setSalaryTo(Double salaryTo) {
        this.salaryTo = salaryTo;
    }

    public Integer getVacancy() {
        return vacancy;
    }

    public void setVacancy(Integer vacancy) {
        this.vacancy = vacancy;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobTypeDesc() {
        return jobTypeDesc;
    }

    public void setJobTypeDesc(String jobTypeDesc) {
        this.jobTypeDesc = jobTypeDesc;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in
     * noKeywords.
     */
    public List<String> getBenefits() {
        return benefits;
    }

    /**
     * Stores the caller's list without copying, so a later change to that list changes this
     * posting.
     */
    public void setBenefits(List<String> benefits) {
        this.benefits = benefits;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getSexWhere() {
        return sexWhere;
    }

    public void setSexWhere(String sexWhere) {
        this.sexWhere = sexWhere;
    }

    public String getCompanyAddressCode() {
        return companyAddressCode;
    }

    public void setCompanyAddressCode(String companyAddressCode) {
        this.companyAddressCode = companyAddressCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBoroName() {
        return boroName;
    }

    public void setBoroName(String boroName) {
        this.boroName = boroName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Only isQyEmpty reads address, and an empty string counts as unset.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    /**
     * Only isLwEmpty reads enterpriseCode; enterpriseName is read by neither check.
     */
    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public List<String> getJobWorkGw() {
        return jobWorkGw;
    }

    public void setJobWorkGw(List<String> jobWorkGw) {
        this.jobWorkGw = jobWorkGw;
    }

    public List<String> getJobWorkOther() {
        return jobWorkOther;
    }

    public void setJobWorkOther(List<String> jobWorkOther) {
        this.jobWorkOther = jobWorkOther;
    }

    public List<String> getJobWorkZdy() {
        return jobWorkZdy;
    }

    /**
     * Stores the list as given. Passing null makes noKeywords treat this list as blank.
     */
    public void setJobWorkZdy(List<String> jobWorkZdy) {
        this.jobWorkZdy = jobWorkZdy;
    }
}
