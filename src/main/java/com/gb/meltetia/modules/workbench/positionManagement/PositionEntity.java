/*
 * Holds one job posting as the app moves it around. Gson fills the annotated fields from JSON, the
 * getters and setters read and change them, and the Parcelable part flattens the object into a
 * Parcel and rebuilds it so it can travel inside an Intent or Bundle. Most String getters turn a
 * null field into an empty string, so their callers can skip null checks. The coordinate, list and
 * a few String getters return the raw field. writeToParcel and the Parcel constructor must list
 * fields in the same order and with matching types, because a Parcel holds values by position, not
 * by name.
 */
package com.gb.meltetia.modules.workbench.positionManagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用于存放岗位数据的Entity
 */
public class PositionEntity implements Parcelable {

    /**
     * 经纬度
     */
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("sexWhere")
    private String sexWhere;
    @SerializedName("ageRange")
    private String ageRange;

    @SerializedName("companyShowIamge")
    private String companyShowIamge;
    @SerializedName("videourl")
    private String videourl;
    @SerializedName("jobWorkOther")
    private List<String> jobWorkOther;
    @SerializedName("jobWorkGw")
    private List<String> jobWorkGw;
    @SerializedName("jobWorkZdy")
    private List<String> jobWorkZdy;
    @SerializedName("jobId")
    private String jobId;
    @SerializedName("enterpriseCode")
    private String enterpriseCode;
    @SerializedName("status")
    private String status;//岗位状态
    @SerializedName("statusDesc")
    private String statusDesc;//岗位状态描述
    @SerializedName("jobTitle")
    private String jobTitle;//岗位名称
    @SerializedName("jobType")
    private String jobType;//岗位类型
    @SerializedName("jobTypeDesc")
    private String jobTypeDesc;//岗位类型描述
    @SerializedName("jobNature")
    private String jobNature;//岗位性质
    @SerializedName("jobNatureDesc")
    private String jobNatureDesc;//岗位性质描述
    @SerializedName("vacancy")
    private int vacancy;//招聘数
    @SerializedName("address")
    private String address;//地址
    @SerializedName("salaryType")
    private String salaryType;//薪资类型
    @SerializedName("salaryTypeDesc")
    private String salaryTypeDesc;//薪资类型
    /**
     * Gson reads salaryFrom and salaryTo as doubles, so a JSON integer such as 5000 arrives as
     * 5000.0. Nothing in this class checks that salaryFrom is at most salaryTo.
     */
    @SerializedName("salaryFrom")
    private double salaryFrom;//薪资区间
    @SerializedName("salaryTo")
    private double salaryTo;
    /**
     * hasCommission and hasEntryAward stay false when their JSON keys are absent, the same as an
     * explicit false, so callers cannot tell the two cases apart.
     */
    @SerializedName("hasCommission")
    private boolean hasCommission;//是否有佣金
    @SerializedName("commissionType")
    private String commissionType;//佣金类型
    @SerializedName("commissionSettleType")
    private String commissionSettleType;//佣金结算模式
    @SerializedName("companyIntroduce")
    private String companyIntroduce;//公司介绍
    @SerializedName("commissionTypeDesc")
    private String commissionTypeDesc;//佣金类型
    @SerializedName("commission")
    private double commission;//佣金
    @SerializedName("commissionMonth")
    private int commissionMonth;
    @SerializedName("benefits")
    private List<String> benefits;//福利数组
    @SerializedName("hasEntryAward")
    private boolean hasEntryAward;//是否有入职奖励
    @SerializedName("entryAward")
    private int entryAward;//入职奖励
    @SerializedName("entryAwardMonth")
    private String entryAwardMonth;//入职奖励月
    @SerializedName("applicants")
    private int applicants;//申请岗位人数
    /**
     * Gson fills this field from either "provinceName" or "province" and writes it back out under
     * "provinceName". If both keys appear in one object, the one read last wins. cityName and
     * districtName below follow the same pattern with "city" and "district".
     */
    @SerializedName(value = "provinceName", alternate = "province")
    private String provinceName;//岗位所在省份
    private String provinceCode;
    @SerializedName(value = "cityName", alternate = "city")
    private String cityName;//岗位所在地区
    private String cityCode;
    @SerializedName(value = "districtName", alternate = "district")
    private String districtName;//岗位所在县城
    private String districtCode;
    @SerializedName("enterpriseName")
    private String enterpriseName;//企业名称
    @SerializedName("publishType")
    private String publishType;
    @SerializedName("createDate")
    private String createDate;//创建时间
    /**
     * The JSON key "deadline" lands in endTime. Code in the app sees only the name endTime, so
     * renaming the field or its accessors must keep this annotation in place.
     */
    @SerializedName("deadline")
    private String endTime;//下架时间
    @SerializedName("description")
    private String description;//岗位说明
    @SerializedName("rejectReason")
    private String rejectReason;//岗位拒绝审核理由

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Unlike most String getters here, this returns the field as stored and can give null when the
     * JSON lacked "sexWhere". getAgeRange, getCompanyShowIamge, getVideourl, getPublishType and
     * getCompanyIntroduce behave the same way.
     */
    public String getSexWhere() {
        return sexWhere;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public String getCompanyShowIamge() {
        return companyShowIamge;
    }

    public void setCompanyShowIamge(String companyShowIamge) {
        this.companyShowIamge = companyShowIamge;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * entity. The result is null when the key was missing, and the same holds for the other list
     * getters.
     */
    public List<String> getJobWorkOther() {
        return jobWorkOther;
    }

    public void setJobWorkOther(List<String> jobWorkOther) {
        this.jobWorkOther = jobWorkOther;
    }

    public List<String> getJobWorkGw() {
        return jobWorkGw;
    }

    public void setJobWorkGw(List<String> jobWorkGw) {
        this.jobWorkGw = jobWorkGw;
    }

    public List<String> getJobWorkZdy() {
        return jobWorkZdy;
    }

    public void setJobWorkZdy(List<String> jobWorkZdy) {
        this.jobWorkZdy = jobWorkZdy;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public void setSexWhere(String sexWhere) {
        this.sexWhere = sexWhere;
    }

    public String getRejectReason() {
        // A null field comes back as "", so a posting without a reject reason shows as blank text.
        // Callers can still call length() or equals on the result without a null check.
        return rejectReason == null ? "" : rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getEntryAwardMonth() {
        return entryAwardMonth == null ? "" : entryAwardMonth;
    }

    public void setEntryAwardMonth(String entryAwardMonth) {
        this.entryAwardMonth = entryAwardMonth;
    }

    public int getEntryAward() {
        return entryAward;
    }

    public void setEntryAward(int entryAward) {
        this.entryAward = entryAward;
    }

    public boolean isHasEntryAward() {
        return hasEntryAward;
    }

    public void setHasEntryAward(boolean hasEntryAward) {
        this.hasEntryAward = hasEntryAward;
    }

    public boolean isHasCommission() {
        return hasCommission;
    }

    public void setHasCommission(boolean hasCommission) {
        this.hasCommission = hasCommission;
    }

    /**
     * Like the other list getters, this hands out the live list and may return null.
     */
    public List<String> getBenefits() {
        return benefits;
    }

    public int getCommissionMonth() {
        return commissionMonth;
    }

    public void setCommissionMonth(int commissionMonth) {
        this.commissionMonth = commissionMonth;
    }

    public void setBenefits(List<String> benefits) {
        this.benefits = benefits;
    }

    public String  getDescription() {
        return description == null ? "" : description;
    }

    public String getCommissionSettleType() {
        return commissionSettleType == null ? "" : commissionSettleType;
    }

    public String getCompanyIntroduce() {
        return companyIntroduce;
    }

    public void setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    public void setCommissionSettleType(String commissionSettleType) {
        this.commissionSettleType = commissionSettleType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        // When "deadline" was absent, this returns "", not null.
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getJobId() {
        return jobId == null ? "" : jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getJobTitle() {
        return jobTitle == null ? "" : jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobType() {
        return jobType == null ? "" : jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobTypeDesc() {
        return jobTypeDesc == null ? "" : jobTypeDesc;
    }

    public void setJobTypeDesc(String jobTypeDesc) {
        this.jobTypeDesc = jobTypeDesc;
    }

    public String getJobNature() {
        return jobNature == null ? "" : jobNature;
    }

    public void setJobNature(String jobNature) {
        this.jobNature = jobNature;
    }

    public String getJobNatureDesc() {
        return jobNatureDesc == null ? "" : jobNatureDesc;
    }

    public void setJobNatureDesc(String jobNatureDesc) {
        this.jobNatureDesc = jobNatureDesc;
    }

    public String getProvinceCode() {
        return provinceCode == null ? "" : provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode == null ? "" : districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public int getVacancy() {
        return vacancy;
    }

    public void setVacancy(int vacancy) {
        this.vacancy = vacancy;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSalaryType() {
        return salaryType == null ? "" : salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getSalaryTypeDesc() {
        return salaryTypeDesc == null ? "" : salaryTypeDesc;
    }

    public void setSalaryTypeDesc(String salaryTypeDesc) {
        this.salaryTypeDesc = salaryTypeDesc;
    }

    public double getSalaryFrom() {
        return salaryFrom;
    }

    public void setSalaryFrom(double salaryFrom) {
        this.salaryFrom = salaryFrom;
    }

    public double getSalaryTo() {
        return salaryTo;
    }

    public void setSalaryTo(double salaryTo) {
        this.salaryTo = salaryTo;
    }

    public String getCommissionType() {
        return commissionType == null ? "" : commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public String getCommissionTypeDesc() {
        return commissionTypeDesc == null ? "" : commissionTypeDesc;
    }

    public void setCommissionTypeDesc(String commissionTypeDesc) {
        this.commissionTypeDesc = commissionTypeDesc;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getApplicants() {
        return applicants;
    }

    public void setApplicants(int applicants) {
        this.applicants = applicants;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEnterpriseCode() {
        return enterpriseCode == null ? "" : enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    /**
     * Gson can build instances through this no-arg constructor. Any key missing from the JSON then
     * leaves its field at the Java default: null, 0, 0.0 or false.
     */
    public PositionEntity() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobId);
        dest.writeString(this.enterpriseCode);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.jobTitle);
        dest.writeString(this.jobType);
        dest.writeString(this.jobTypeDesc);
        dest.writeString(this.jobNature);
        dest.writeString(this.jobNatureDesc);
        dest.writeInt(this.vacancy);
        dest.writeString(this.address);
        dest.writeString(this.salaryType);
        dest.writeString(this.salaryTypeDesc);
        dest.writeDouble(this.salaryFrom);
        dest.writeDouble(this.salaryTo);
        // The boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.hasCommission ? (byte) 1 : (byte) 0);
        dest.writeString(this.commissionType);
        dest.writeString(this.commissionSettleType);
        dest.writeString(this.commissionTypeDesc);
        dest.writeString(this.companyIntroduce);
        dest.writeDouble(this.commission);
        dest.writeInt(this.commissionMonth);
        dest.writeInt(this.applicants);
        dest.writeString(this.provinceName);
        dest.writeString(this.provinceCode);
        dest.writeString(this.cityName);
        dest.writeString(this.cityCode);
        dest.writeString(this.districtName);
        dest.writeString(this.districtCode);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.createDate);
        dest.writeString(this.endTime);
        dest.writeString(this.description);
        // A null benefits list is written in a form that reads back as null, so a round trip keeps
        // null and empty lists apart.
        dest.writeStringList(this.benefits);
        dest.writeByte(this.hasEntryAward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.entryAward);
        dest.writeString(this.entryAwardMonth);
        dest.writeString(this.rejectReason);
    }

    /**
     * Only CREATOR calls this constructor. Each read mirrors one write in writeToParcel: strings
     * with readString, the vacancy, commissionMonth, applicants and entryAward ints with readInt,
     * salaries and commission with readDouble.
     */
    protected PositionEntity(Parcel in) {
        this.jobId = in.readString();
        this.enterpriseCode = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.jobTitle = in.readString();
        this.jobType = in.readString();
        this.jobTypeDesc = in.readString();
        this.jobNature = in.readString();
        this.jobNatureDesc = in.readString();
        this.vacancy = in.readInt();
        this.address = in.readString();
        this.salaryType = in.readString();
        this.salaryTypeDesc = in.readString();
        this.salaryFrom = in.readDouble();
        this.salaryTo = in.readDouble();
        // A byte of 1 written for true comes back as true here, and 0 comes back as false.
        this.hasCommission = in.readByte() != 0;
        this.commissionType = in.readString();
        this.commissionSettleType = in.readString();
        this.commissionTypeDesc = in.readString();
        this.companyIntroduce = in.readString();
        this.commission = in.readDouble();
        this.commissionMonth = in.readInt();
        this.applicants = in.readInt();
        this.provinceName = in.readString();
        this.provinceCode = in.readString();
        this.cityName = in.readString();
        this.cityCode = in.readString();
        this.districtName = in.readString();
        this.districtCode = in.readString();
        this.enterpriseName = in.readString();
        this.createDate = in.readString();
        this.endTime = in.readString();
        this.description = in.readString();
        // Gives a newly built ArrayList holding the written strings, or null when a null list was
        // written. The rebuilt entity therefore never shares its list with the original.
        this.benefits = in.createStringArrayList();
        this.hasEntryAward = in.readByte() != 0;
        this.entryAward = in.readInt();
        this.entryAwardMonth = in.readString();
        this.rejectReason = in.readString();
    }

    /**
     * Android looks up this field by the exact name CREATOR to rebuild PositionEntity objects from
     * a Parcel. It must stay public, static and final under that name.
     */
    public static final Creator<PositionEntity> CREATOR = new Creator<PositionEntity>() {
        @Override
        public PositionEntity createFromParcel(Parcel source) {
            return new PositionEntity(source);
        }

        @Override
        public PositionEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The platform fills
            // the slots afterwards.
            return new PositionEntity[size];
        }
    };
}
