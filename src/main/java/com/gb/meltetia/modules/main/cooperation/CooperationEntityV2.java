/*
 * Holds one record that Gson parses from lower-camel JSON keys, and passes it between Android
 * components as a Parcelable. The String getters fall into two groups. The block from getOrderNo
 * to getCooperationDesc, plus getId, replaces null with an empty string. The getters for
 * serverUserLogo, fdXqTags, peopleType, provinceWorkName and the job and delivery fields return
 * the raw value, which may be null. writeToParcel and the Parcel constructor fix a serialization
 * order that differs from declaration order: isAssure through companyIntroduce follow
 * cooperationDesc.
 */
package com.gb.meltetia.modules.main.cooperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请协作记录model
 */
public class CooperationEntityV2 implements Parcelable {
    /**
     * The field is primitive, so a missing isAssure key leaves 0. status, recruitQuantity and
     * cooperation behave the same way, and the two price doubles stay 0.0.
     */
    @SerializedName("isAssure")
    private int isAssure;
    private String fdXqTags;
    @SerializedName("peopleType")
    private String peopleType;

    /**
     * Returns the field as stored, so a missing logo gives null rather than the empty string that
     * getServerUserName gives.
     */
    public String getServerUserLogo() {
        return serverUserLogo;
    }

    public void setServerUserLogo(String serverUserLogo) {
        this.serverUserLogo = serverUserLogo;
    }

    @SerializedName("serverUserLogo")
    private String serverUserLogo;

    /**
     * Falls back to an empty string for null. The field itself stays null, and writeToParcel
     * writes that null, so it survives a round trip unchanged.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("id")
    private String id;


    /**
     * Returns the raw int with no mapping to a boolean; 0 is also what a missing key produces.
     */
    public int getIsAssure() {
        return isAssure;
    }

    /**
     * There is no null fallback here: a payload without fdXqTags makes this return null, and the
     * same holds for getPeopleType and getProvinceWorkName.
     */
    public String getFdXqTags() {
        return fdXqTags;
    }

    public String getPeopleType() {
        return peopleType;
    }

    public void setPeopleType(String peopleType) {
        this.peopleType = peopleType;
    }

    public void setFdXqTags(String fdXqTags) {
        this.fdXqTags = fdXqTags;
    }

    public void setIsAssure(int isAssure) {
        this.isAssure = isAssure;
    }

    public String getProvinceWorkName() {
        return provinceWorkName;
    }

    public void setProvinceWorkName(String provinceWorkName) {
        this.provinceWorkName = provinceWorkName;
    }

    @SerializedName("provinceWorkName")
    private String provinceWorkName;


    /**
     * The getters from here to getCompanyIntroduce all return their field unchanged, so callers
     * must handle null for each of these nine values.
     */
    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getJobTypeCode() {
        return jobTypeCode;
    }

    public void setJobTypeCode(String jobTypeCode) {
        this.jobTypeCode = jobTypeCode;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    /**
     * minOrderNum, latestDeliveryRate and performAmount are stored as Strings. A caller that needs
     * a number must parse them and handle null, empty or non-numeric text.
     */
    public String getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(String minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public String getLatestDeliveryTime() {
        return latestDeliveryTime;
    }

    public void setLatestDeliveryTime(String latestDeliveryTime) {
        this.latestDeliveryTime = latestDeliveryTime;
    }

    public String getLatestDeliveryRate() {
        return latestDeliveryRate;
    }

    public void setLatestDeliveryRate(String latestDeliveryRate) {
        this.latestDeliveryRate = latestDeliveryRate;
    }

    public String getPerformAmount() {
        return performAmount;
    }

    public void setPerformAmount(String performAmount) {
        this.performAmount = performAmount;
    }

    public String getDeliveryStandard() {
        return deliveryStandard;
    }

    public void setDeliveryStandard(String deliveryStandard) {
        this.deliveryStandard = deliveryStandard;
    }

    public String getCompanyIntroduce() {
        return companyIntroduce;
    }

    public void setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    private String jobTypeName;

    private String jobTypeCode;

    private String unitType;

    private String minOrderNum;

    private String latestDeliveryTime;

    private String latestDeliveryRate;

    private String performAmount;

    private String deliveryStandard;

    private String companyIntroduce;



    /**
     * From here to getCooperationDesc, every String getter replaces null with an empty string; the
     * int and double getters among them return the primitive field directly.
     */
    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getServerUserName() {
        return serverUserName == null ? "" : serverUserName;
    }

    public void setServerUserName(String serverUserName) {
        this.serverUserName = serverUserName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlantId() {
        return plantId == null ? "" : plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        return plantName == null ? "" : plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getChannelType() {
        return channelType == null ? "" : channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelTypeDesc() {
        return channelTypeDesc == null ? "" : channelTypeDesc;
    }

    public void setChannelTypeDesc(String channelTypeDesc) {
        this.channelTypeDesc = channelTypeDesc;
    }

    public String getStationedName() {
        return stationedName == null ? "" : stationedName;
    }

    public void setStationedName(String stationedName) {
        this.stationedName = stationedName;
    }

    public String getDispatchType() {
        return dispatchType == null ? "" : dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    /**
     * This is a double rather than a String. A missing key leaves 0.0, which a caller cannot tell
     * apart from a real zero; getUnitPriceTo behaves the same way.
     */
    public double getUnitPriceFrom() {
        return unitPriceFrom;
    }

    public void setUnitPriceFrom(double unitPriceFrom) {
        this.unitPriceFrom = unitPriceFrom;
    }

    public double getUnitPriceTo() {
        return unitPriceTo;
    }

    public void setUnitPriceTo(double unitPriceTo) {
        this.unitPriceTo = unitPriceTo;
    }

    public int getRecruitQuantity() {
        return recruitQuantity;
    }

    public void setRecruitQuantity(int recruitQuantity) {
        this.recruitQuantity = recruitQuantity;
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

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeadLine() {
        return deadLine == null ? "" : deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getAddDate() {
        return addDate == null ? "" : addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getServerUserId() {
        return serverUserId == null ? "" : serverUserId;
    }

    public void setServerUserId(String serverUserId) {
        this.serverUserId = serverUserId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCooperation() {
        return cooperation;
    }

    public void setCooperation(int cooperation) {
        this.cooperation = cooperation;
    }

    public String getCooperationDesc() {
        return cooperationDesc == null ? "" : cooperationDesc;
    }

    public void setCooperationDesc(String cooperationDesc) {
        this.cooperationDesc = cooperationDesc;
    }

    /**
     * Every JSON key in this block matches its field name letter for letter. Gson's key matching
     * is case-sensitive, so a key such as OrderNo would leave the field unset.
     */
    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("serverUserName")
    private String serverUserName;
    @SerializedName("status")
    private int status;
    @SerializedName("statusDesc")
    private String statusDesc;
    @SerializedName("title")
    private String title;

    @SerializedName("plantId")
    private String plantId;
    @SerializedName("plantName")
    private String plantName;
    @SerializedName("channelType")
    private String channelType;
    @SerializedName("channelTypeDesc")
    private String channelTypeDesc;
    @SerializedName("stationedName")
    private String stationedName;
    @SerializedName("dispatchType")
    private String dispatchType;
    @SerializedName("unitPriceFrom")
    private double unitPriceFrom;
    @SerializedName("unitPriceTo")
    private double unitPriceTo;
    @SerializedName("recruitQuantity")
    private int recruitQuantity;
    @SerializedName("provinceName")
    private String provinceName;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("districtName")
    private String districtName;
    @SerializedName("address")
    private String address;
    @SerializedName("deadLine")
    private String deadLine;
    @SerializedName("addDate")
    private String addDate;
    @SerializedName("serverUserId")
    private String serverUserId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("cooperation")
    private int cooperation;
    @SerializedName("cooperationDesc")
    private String cooperationDesc;

    /**
     * Gson can use this no-argument constructor to create an instance before setting fields, so
     * every field starts as null, 0 or 0.0.
     */
    public CooperationEntityV2() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes 39 values in a fixed order: 33 strings, 4 ints and 2 doubles. The Parcel constructor
     * must read the same types in the same order; adding a field to one method and not the other
     * shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orderNo);
        dest.writeString(this.serverUserName);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.title);
        dest.writeString(this.plantId);
        dest.writeString(this.plantName);
        dest.writeString(this.channelType);
        dest.writeString(this.channelTypeDesc);
        dest.writeString(this.stationedName);
        dest.writeString(this.dispatchType);
        // Example: a record with title null and recruitQuantity 5 writes a null string at step 6
        // and the int 5 at step 15, after the two doubles at steps 13 and 14. The constructor
        // reads the null title back, so getTitle still yields an empty string.
        dest.writeDouble(this.unitPriceFrom);
        dest.writeDouble(this.unitPriceTo);
        dest.writeInt(this.recruitQuantity);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
        dest.writeString(this.address);
        dest.writeString(this.deadLine);
        dest.writeString(this.addDate);
        dest.writeString(this.serverUserId);
        dest.writeString(this.userId);
        dest.writeInt(this.cooperation);
        dest.writeString(this.cooperationDesc);
        // isAssure and the thirteen String fields after it are written after cooperationDesc
        // rather than where they are declared. The constructor reads them in the same trailing
        // position, so moving a field declaration is harmless, but moving one of these writes is
        // not.
        dest.writeInt(this.isAssure);
        dest.writeString(this.fdXqTags);
        dest.writeString(this.peopleType);
        dest.writeString(this.serverUserLogo);
        dest.writeString(this.provinceWorkName);
        dest.writeString(this.jobTypeName);
        dest.writeString(this.jobTypeCode);
        dest.writeString(this.unitType);
        dest.writeString(this.minOrderNum);
        dest.writeString(this.latestDeliveryTime);
        dest.writeString(this.latestDeliveryRate);
        dest.writeString(this.performAmount);
        dest.writeString(this.deliveryStandard);
        dest.writeString(this.companyIntroduce);
    }

    /**
     * Mirror of writeToParcel: id first, companyIntroduce last, the same type at each step.
     */
    protected CooperationEntityV2(Parcel in) {
        this.id = in.readString();
        this.orderNo = in.readString();
        this.serverUserName = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.title = in.readString();
        this.plantId = in.readString();
        this.plantName = in.readString();
        this.channelType = in.readString();
        this.channelTypeDesc = in.readString();
        this.stationedName = in.readString();
        this.dispatchType = in.readString();
        // Both doubles are read with readDouble at steps 13 and 14, matching the writes, before
        // the int recruitQuantity.
        this.unitPriceFrom = in.readDouble();
        this.unitPriceTo = in.readDouble();
        this.recruitQuantity = in.readInt();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
        this.address = in.readString();
        this.deadLine = in.readString();
        this.addDate = in.readString();
        this.serverUserId = in.readString();
        this.userId = in.readString();
        this.cooperation = in.readInt();
        this.cooperationDesc = in.readString();
        // This reads the int written for isAssure. Reading it as a string instead would consume
        // the wrong bytes and misalign fdXqTags and every value after it.
        this.isAssure = in.readInt();
        this.fdXqTags = in.readString();
        this.peopleType = in.readString();
        this.serverUserLogo = in.readString();
        this.provinceWorkName = in.readString();
        this.jobTypeName = in.readString();
        this.jobTypeCode = in.readString();
        this.unitType = in.readString();
        this.minOrderNum = in.readString();
        this.latestDeliveryTime = in.readString();
        this.latestDeliveryRate = in.readString();
        this.performAmount = in.readString();
        this.deliveryStandard = in.readString();
        this.companyIntroduce = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<CooperationEntityV2> CREATOR = new Creator<CooperationEntityV2>() {
        @Override
        public CooperationEntityV2 createFromParcel(Parcel source) {
            return new CooperationEntityV2(source);
        }

        @Override
        public CooperationEntityV2[] newArray(int size) {
            return new CooperationEntityV2[size];
        }
    };
}
