/*
 * Models one employee record with 27 fields that Gson maps from JSON keys, including two
 * snake_case keys for the foreman details. Android can parcel the record so it can be handed to
 * another screen. Every string getter except getCommission maps null to an empty string, and the
 * one boolean, status, stays false when its key is absent. writeToParcel and the Parcel
 * constructor form one fixed sequence of 26 strings and one byte, and CREATOR rebuilds instances
 * from that sequence.
 */
package com.gb.meltetia.modules.workbench.employeeManagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmployeeEntity implements Parcelable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("name")
    private String name;
    /**
     * The list adapter compares this value with the literal for male to choose the name's checked
     * state. Any other value, empty included, counts as not male.
     */
    @SerializedName("gender")
    private String gender;
    @SerializedName("activateTime")
    private String activateTime;
    @SerializedName("enterprise")
    private String enterprise;
    @SerializedName("position")
    private String position;
    @SerializedName("identityCard")
    private String identityCard;
    @SerializedName("bankNumber")
    private String bankNumber;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("source")
    private String source;
    /**
     * state is a raw string while status is a boolean. They are separate JSON keys, and neither is
     * derived from the other in this class.
     */
    @SerializedName("state")
    private String state;
    @SerializedName("status")
    private boolean status;
    @SerializedName("statusDesc")
    private String statusDesc;
    /**
     * Holds a path that the list adapter appends to a fixed base address, so it is stored without
     * that prefix.
     */
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("hireDate")
    private String hireDate;
    @SerializedName("jobId")
    private String jobId;
    /**
     * Kept as a string, not a number, and no parsing happens in this class.
     */
    @SerializedName("commission")
    private String commission;
    @SerializedName("commissionType")
    private String commissionType;
    @SerializedName("commissionTypeDesc")
    private String commissionTypeDesc;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;
    @SerializedName("remark")
    private String remark;
    /**
     * JSON uses snake_case for the two foreman keys, so if the key changes, the annotation must be
     * updated, not the field name.
     */
    @SerializedName("foreman_mobile")
    private String foremanMobile;
    @SerializedName("foreman_name")
    private String foremanName;

    /**
     * Every getter below follows one rule: a null field reads as an empty string, so UI code can
     * set text directly. A field is null when Gson skipped a missing key or a Parcel carried null.
     * getCommission is the one exception.
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Setters store the value as given, null included. The matching getter applies the
     * empty-string fallback on read.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getActivateTime() {
        return activateTime == null ? "" : activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public String getEnterprise() {
        return enterprise == null ? "" : enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIdentityCard() {
        return identityCard == null ? "" : identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getBankNumber() {
        return bankNumber == null ? "" : bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * There is no null case because a missing JSON key leaves the primitive at false.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getHireDate() {
        return hireDate == null ? "" : hireDate;
    }

    public void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }

    public String getJobId() {
        return jobId == null ? "" : jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * This is the only getter that returns the field unchanged. Callers may receive null here, for
     * example when the JSON omits commission or sends it as null.
     */
    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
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

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getForemanMobile() {
        return foremanMobile == null ? "" : foremanMobile;
    }

    public void setForemanMobile(String foremanMobile) {
        this.foremanMobile = foremanMobile;
    }

    public String getForemanName() {
        return foremanName == null ? "" : foremanName;
    }

    public void setForemanName(String foremanName) {
        this.foremanName = foremanName;
    }

    /**
     * All fields start null or false. Gson can populate an instance built through this no-argument
     * constructor.
     */
    public EmployeeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fixed: twelve strings, the status byte, then fourteen strings, matching the
        // Parcel constructor field by field. Inserting a field in only one of the two places would
        // shift every later read.
        dest.writeString(this.userId);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.gender);
        dest.writeString(this.activateTime);
        dest.writeString(this.enterprise);
        dest.writeString(this.position);
        dest.writeString(this.identityCard);
        dest.writeString(this.bankNumber);
        dest.writeString(this.bankName);
        dest.writeString(this.source);
        dest.writeString(this.state);
        // status is encoded as a single byte, with true written as 1 and false as 0.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.statusDesc);
        dest.writeString(this.logoUrl);
        dest.writeString(this.hireDate);
        dest.writeString(this.jobId);
        dest.writeString(this.commission);
        dest.writeString(this.commissionType);
        dest.writeString(this.commissionTypeDesc);
        dest.writeString(this.createDate);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeString(this.remark);
        dest.writeString(this.foremanMobile);
        dest.writeString(this.foremanName);
    }

    /**
     * Reads back in the same sequence writeToParcel used. It is protected, so outside code
     * rebuilds instances through CREATOR.
     */
    protected EmployeeEntity(Parcel in) {
        this.userId = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.gender = in.readString();
        this.activateTime = in.readString();
        this.enterprise = in.readString();
        this.position = in.readString();
        this.identityCard = in.readString();
        this.bankNumber = in.readString();
        this.bankName = in.readString();
        this.source = in.readString();
        this.state = in.readString();
        // Any non-zero byte counts as true. The 1 written for true therefore reads back as true,
        // and 0 reads back as false.
        this.status = in.readByte() != 0;
        this.statusDesc = in.readString();
        this.logoUrl = in.readString();
        this.hireDate = in.readString();
        this.jobId = in.readString();
        this.commission = in.readString();
        this.commissionType = in.readString();
        this.commissionTypeDesc = in.readString();
        this.createDate = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.remark = in.readString();
        this.foremanMobile = in.readString();
        this.foremanName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates a typed array of nulls.
     */
    public static final Parcelable.Creator<EmployeeEntity> CREATOR = new Parcelable.Creator<EmployeeEntity>() {
        @Override
        public EmployeeEntity createFromParcel(Parcel source) {
            return new EmployeeEntity(source);
        }

        @Override
        public EmployeeEntity[] newArray(int size) {
            return new EmployeeEntity[size];
        }
    };
}
