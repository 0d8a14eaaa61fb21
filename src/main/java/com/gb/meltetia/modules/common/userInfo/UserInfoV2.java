/*
 * Holds a user profile, including enterprise and administrator fields, that Gson parses from JSON
 * and Android passes between components as a Parcelable. Several keys accept an alternate name:
 * logo or headImg, Type or roleTypeDesc, contactMobile or telephone. Most Gson-annotated string
 * getters return an empty string instead of null, while areaCode, areaName, mobile,
 * enterpriseRegisterMobile and the unannotated fields return raw values. writeToParcel and the
 * Parcel constructor must list the same 21 fields in the same order. The remaining fields are not
 * parcelled, so a copy rebuilt from a Parcel has them null or zero.
 */
package com.gb.meltetia.modules.common.userInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoV2 implements Parcelable {

    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("areaName")
    private String areaName;
    @SerializedName("roleType")
    private String roleType;
    @SerializedName("userName")
    private String userName;
    @SerializedName("contact")
    private String contact;
    /**
     * A primitive double cannot be null, so a missing key leaves 0.0, which looks the same as a
     * real zero coordinate; latitude works the same way.
     */
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("remark")
    private String remark;
    @SerializedName("backgroundImage")
    private String backgroundImage;
    /**
     * Gson fills this from either logo or headImg; getLogo returns an empty string when neither is
     * present.
     */
    @SerializedName(value = "logo", alternate = "headImg")
    private String logo;
    /**
     * 用户类型
     */
    @SerializedName(value = "Type", alternate = "roleTypeDesc")
    private String Type;
    @SerializedName("UserNo")
    private String UserNo;
    /**
     * Filled from contactMobile or telephone, and reached through getPhone and setPhone rather
     * than accessors named after the field.
     */
    @SerializedName(value = "contactMobile", alternate = "telephone")
    private String contactMobile;
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("districtCode")
    private String districtCode;
    @SerializedName("provinceName")
    private String provinceName;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("districtName")
    private String districtName;
    @SerializedName("address")
    private String address;
    @SerializedName("email")
    private String email;
    private String enterpriseCategory;
    private String industry;
    private String staffNumber;
    private String UserSig;
    private String IM_Nick;
    private String IM_Image;
    /**
     * mobile is separate from contactMobile and telephone. Unlike getPhone, its getter can return
     * null.
     */
    @SerializedName("mobile")
    private String mobile;
    private String realName;
    @SerializedName("enterpriseRegisterMobile")
    private String enterpriseRegisterMobile;//公司注册电话
    /**
     * As a primitive int, it reads as 0 when the key is absent.
     */
    private int userStatus;//用户状态
    private String videourl;//视频的URL
    private String adminHeadImg;//管理员头像
    private String adminName;//管理员姓名
    private String adminPosition;//管理员职务
    private String adminEmail;//管理员邮箱
    private String adminSex;//管理员性别
    private String pRoleCode;
    private String fuckYouName;

    public String getpRoleCode() {
        return pRoleCode;
    }

    public void setpRoleCode(String pRoleCode) {
        this.pRoleCode = pRoleCode;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }


    public String getRealName() {
        return realName;
    }

    public String getEnterpriseRegisterMobile() {
        return enterpriseRegisterMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEnterpriseRegisterMobile(String enterpriseRegisterMobile) {
        this.enterpriseRegisterMobile = enterpriseRegisterMobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


    public String getAdminHeadImg() {
        return adminHeadImg;
    }

    public void setAdminHeadImg(String adminHeadImg) {
        this.adminHeadImg = adminHeadImg;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminPosition() {
        return adminPosition;
    }

    public void setAdminPosition(String adminPosition) {
        this.adminPosition = adminPosition;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public String getAdminSex() {
        return adminSex;
    }

    public void setAdminSex(String adminSex) {
        this.adminSex = adminSex;
    }

    public String getEnterpriseCategory() {
        return enterpriseCategory;
    }

    public void setEnterpriseCategory(String enterpriseCategory) {
        this.enterpriseCategory = enterpriseCategory;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }

    public String getUserSig() {
        return UserSig;
    }

    /**
     * Assigns the field directly without a this qualifier, because the parameter name differs from
     * the field only in case; setType and setUserNo do the same.
     */
    public void setUserSig(String userSig) {
        UserSig = userSig;
    }

    public String getIM_Nick() {
        return IM_Nick;
    }

    public void setIM_Nick(String IM_Nick) {
        this.IM_Nick = IM_Nick;
    }

    public String getIM_Image() {
        return IM_Image;
    }

    public void setIM_Image(String IM_Image) {
        this.IM_Image = IM_Image;
    }

    /**
     * Returns an empty string when neither Type nor roleTypeDesc was in the JSON.
     */
    public String getType() {
        return Type == null ? "" : Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUserNo() {
        return UserNo == null ? "" : UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    /**
     * Returns an empty string for null, so callers cannot tell a missing phone from an empty one.
     */
    public String getPhone() {
        return contactMobile == null ? "" : contactMobile;
    }

    public void setPhone(String phone) {
        this.contactMobile = phone;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRoleType() {
        return roleType == null ? "" : roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContact() {
        return contact == null ? "" : contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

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

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBackgroundImage() {
        return backgroundImage == null ? "" : backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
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

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Unlike most annotated string getters, areaCode and areaName are returned as they are and may
     * be null.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Gson uses a no-arg constructor when one exists, so fields missing from the JSON keep Java
     * defaults: null, 0 or 0.0.
     */
    public UserInfoV2() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 values in a fixed order that the Parcel constructor must read back identically.
     * Every field declared after email, including mobile and userStatus, is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeString(this.roleType);
        dest.writeString(this.userName);
        dest.writeString(this.contact);
        // The doubles sit between string slots, so inserting a field anywhere in this sequence
        // shifts every later read unless the constructor changes in step.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.remark);
        dest.writeString(this.backgroundImage);
        dest.writeString(this.logo);
        dest.writeString(this.Type);
        dest.writeString(this.UserNo);
        dest.writeString(this.contactMobile);
        dest.writeString(this.provinceCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.districtCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
        dest.writeString(this.address);
        dest.writeString(this.email);
    }

    /**
     * Reads in exactly the writeToParcel order: five strings, two doubles, then fourteen strings.
     * Fields that were never written stay null or 0 in the rebuilt copy.
     */
    protected UserInfoV2(Parcel in) {
        this.areaCode = in.readString();
        this.areaName = in.readString();
        this.roleType = in.readString();
        this.userName = in.readString();
        this.contact = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.remark = in.readString();
        this.backgroundImage = in.readString();
        this.logo = in.readString();
        this.Type = in.readString();
        this.UserNo = in.readString();
        this.contactMobile = in.readString();
        this.provinceCode = in.readString();
        this.cityCode = in.readString();
        this.districtCode = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
        this.address = in.readString();
        this.email = in.readString();
    }

    /**
     * Android's unparceling looks up this static CREATOR field. createFromParcel delegates to the
     * protected constructor, and newArray allocates a typed array of nulls of the requested size.
     */
    public static final Parcelable.Creator<UserInfoV2> CREATOR = new Parcelable.Creator<UserInfoV2>() {
        @Override
        public UserInfoV2 createFromParcel(Parcel source) {
            return new UserInfoV2(source);
        }

        @Override
        public UserInfoV2[] newArray(int size) {
            return new UserInfoV2[size];
        }
    };

    /**
     * This field is filled from JSON by its field name or through the setter, and it is lost on a
     * Parcel round trip.
     */
    public String getFuckYouName() {
        return fuckYouName;
    }

    public void setFuckYouName(String fuckYouName) {
        this.fuckYouName = fuckYouName;
    }

}
