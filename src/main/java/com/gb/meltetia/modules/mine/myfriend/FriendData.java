/*
 * Holds one friend record that Gson builds from JSON and that can be passed between Android
 * components as a Parcelable. Where the JSON key differs from the field name, @SerializedName maps
 * it, so "id" fills friendId and "name" fills userName. Every getter turns a null field into "" so
 * callers can show or compare values without null checks, while setters store whatever they get,
 * null included. writeToParcel and the Parcel constructor must handle the same twelve strings in
 * the same order, because a Parcel is read back by position and not by name.
 */
package com.gb.meltetia.modules.mine.myfriend;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FriendData implements Parcelable {

    @SerializedName("id")
    private String friendId;
    /**
     * 用户头像
     */
    private String logoUrl;
    /**
     * 姓名
     */
    @SerializedName("name")
    private String userName;
    /**
     * 电话
     */
    @SerializedName("mobile")
    private String mobile;
    private String gender;
    /**
     * 状态描述
     */
    private String statusDesc;
    /**
     * 注册时间
     */
    private String createDate;
    /**
     * 省
     */
    @SerializedName("province")
    private String provinceName;
    /**
     * 市
     */
    @SerializedName("city")
    private String cityName;
    /**
     * 区县
     */
    @SerializedName("district")
    private String districtName;
    /**
     * 职位
     */
    private String position;
    /**
     * 注册地区
     */
    @SerializedName("region")
    private String region;

    /**
     * Returns "" when the id was absent from the JSON or set to null. Every getter below follows
     * the same null-to-empty rule, so "" cannot be told apart from a missing value.
     */
    public String getFriendId() {
        return friendId == null ? "" : friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getProvinceName() {
        return provinceName  == null ? "" :provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName  == null ? "" :cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName  == null ? "" :districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getMobile() {
        return mobile == null ? "" :mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPosition() {
        return position == null ? "" :position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRegion() {
        return region  == null ? "" :region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLogoUrl() {
        return logoUrl  == null ? "" :logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUserName() {
        return userName  == null ? "" :userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender  == null ? "" :gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Declared explicitly because the Parcel constructor below would otherwise leave the class
     * with no no-argument constructor for code that writes new FriendData().
     */
    public FriendData() {
    }


    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel holds no file descriptors; it carries only
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the layout of the parcel. The constructor below reads the same
        // twelve strings in this exact sequence, so a field added, removed or moved in one place
        // and not the other shifts every later value into the wrong field. writeString accepts
        // null and readString gives null back, so a null field stays null and still reads as ""
        // through its getter.
        dest.writeString(this.friendId);
        dest.writeString(this.logoUrl);
        dest.writeString(this.userName);
        dest.writeString(this.mobile);
        dest.writeString(this.gender);
        dest.writeString(this.statusDesc);
        dest.writeString(this.createDate);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
        dest.writeString(this.position);
        dest.writeString(this.region);
    }

    protected FriendData(Parcel in) {
        // Must mirror writeToParcel field for field: friendId first and region last.
        this.friendId = in.readString();
        this.logoUrl = in.readString();
        this.userName = in.readString();
        this.mobile = in.readString();
        this.gender = in.readString();
        this.statusDesc = in.readString();
        this.createDate = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
        this.position = in.readString();
        this.region = in.readString();
    }

    /**
     * The Parcelable machinery looks up this static field by name to rebuild instances. newArray
     * only allocates an array whose slots are all null.
     */
    public static final Parcelable.Creator<FriendData> CREATOR = new Parcelable.Creator<FriendData>() {
        @Override
        public FriendData createFromParcel(Parcel source) {
            return new FriendData(source);
        }

        @Override
        public FriendData[] newArray(int size) {
            return new FriendData[size];
        }
    };
}
