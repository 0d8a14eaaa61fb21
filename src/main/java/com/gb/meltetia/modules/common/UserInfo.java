/*
 * Holds a user's account and shop profile, filled from JSON through the Gson @SerializedName key
 * on each field, and carried between Android components as a Parcelable. Each String getter
 * returns an empty string in place of null, while the field itself keeps the null. writeToParcel
 * and the Parcel constructor must handle the fields in one fixed order, and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.gb.meltetia.modules.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功    能：用户信息
 */
public class UserInfo implements Parcelable {

    @SerializedName("ParentShopName")
    private String ParentShopName;
    @SerializedName("TopshopName")
    private String TopshopName;
    @SerializedName("ShopCategory")
    private String ShopCategory;
    @SerializedName("ShopCategoryName")
    private String ShopCategoryName;
    /**
     * Longitude and Latitude are doubles, so an absent JSON value leaves 0.0 rather than null, and
     * their getters return the value unchanged.
     */
    @SerializedName("Longitude")
    private double Longitude;
    @SerializedName("Latitude")
    private double Latitude;
    @SerializedName("ShopName")
    private String ShopName;
    /**
     * These company keys are lower-case in JSON, unlike most keys here, so the key text must be
     * kept exactly as written.
     */
    @SerializedName("companynature")
    private String companynature;
    @SerializedName("companybuilddate")
    private String companybuilddate;
    @SerializedName("companysize")
    private String companysize;
    @SerializedName("provCode")
    private String provCode;
    @SerializedName("provName")
    private String provName;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("boroCode")
    private String boroCode;
    @SerializedName("boroName")
    private String boroName;
    @SerializedName("Address")
    private String Address;
    @SerializedName("Phone")
    private String Phone;
    /**
     * The JSON key E_Mail differs from the field name EMail, and only this annotation connects the
     * two.
     */
    @SerializedName("E_Mail")
    private String EMail;
    @SerializedName("Remark")
    private String Remark;
    @SerializedName("License")
    private String License;
    @SerializedName("LicensePhoto")
    private String LicensePhoto;
    @SerializedName("ParentShopID")
    private String ParentShopID;
    @SerializedName("DispatchPhoto")
    private String DispatchPhoto;
    @SerializedName("topshopid")
    private String topshopid;
    /**
     * Read from the JSON key Access_Token; getAccessToken returns an empty string when none was
     * supplied.
     */
    @SerializedName("Access_Token")
    private String AccessToken;
    /**
     * Gson fills Mobile from the Mobile key, or from Account when Mobile is absent; when both keys
     * appear, the one parsed last wins, and serialization writes the Mobile key.
     */
    @SerializedName(value = "Mobile", alternate = "Account")
    private String Mobile;
    @SerializedName("Contact")
    private String Contact;
    @SerializedName("UserId")
    private String UserId;
    @SerializedName("UserName")
    private String UserName;
    /**
     * The field is lower-case userLogo while the key is UserLogo; the getter, setter and parcel
     * slot all use the field name.
     */
    @SerializedName("UserLogo")
    private String userLogo;
    @SerializedName("RoleCode")
    private String RoleCode;
    /**
     * Level and State are ints with no null form, so a missing key yields 0, and nothing here
     * limits their range.
     */
    @SerializedName("Level")
    private int Level;
    @SerializedName("State")
    private int State;

    /**
     * The JSON key IsSetPayPassword maps to setPayPassword, which is read through isSetPayPassword
     * and written through setSetPayPassword.
     */
    @SerializedName("IsSetPayPassword")
    private boolean setPayPassword;

    private boolean isCheck;

    public boolean isSetPayPassword() {
        return setPayPassword;
    }

    public void setSetPayPassword(boolean setPayPassword) {
        this.setPayPassword = setPayPassword;
    }

    /**
     * Returns an empty string instead of null, so callers can display the value or call String
     * methods on it without a null check; the stored field can still be null.
     */
    public String getBoroCode() {
        return boroCode == null ? "" : boroCode;
    }

    public void setBoroCode(String boroCode) {
        this.boroCode = boroCode;
    }

    public String getBoroName() {
        return boroName == null ? "" : boroName;
    }

    public void setBoroName(String boroName) {
        this.boroName = boroName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getParentShopName() {
        return ParentShopName == null ? "" : ParentShopName;
    }

    public void setParentShopName(String ParentShopName) {
        this.ParentShopName = ParentShopName;
    }

    public String getTopshopName() {
        return TopshopName == null ? "" : TopshopName;
    }

    public String getUserLogo() {
        return userLogo == null ? "" : userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public void setTopshopName(String TopshopName) {
        this.TopshopName = TopshopName;
    }

    public String getShopCategoryName() {
        return ShopCategoryName == null ? "" : ShopCategoryName;
    }

    public void setShopCategoryName(String ShopCategoryName) {
        this.ShopCategoryName = ShopCategoryName;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public String getShopName() {
        return ShopName == null ? "" : ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopCategory() {
        return ShopCategory == null ? "" : ShopCategory;
    }

    public void setShopCategory(String ShopCategory) {
        this.ShopCategory = ShopCategory;
    }

    public String getCompanynature() {
        return companynature == null ? "" : companynature;
    }

    public void setCompanynature(String companynature) {
        this.companynature = companynature;
    }

    public String getCompanybuilddate() {
        return companybuilddate == null ? "" : companybuilddate;
    }

    public void setCompanybuilddate(String companybuilddate) {
        this.companybuilddate = companybuilddate;
    }

    public String getContact() {
        return Contact == null ? "" : Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getCompanysize() {
        return companysize == null ? "" : companysize;
    }

    public void setCompanysize(String companysize) {
        this.companysize = companysize;
    }

    public String getProvCode() {
        return provCode == null ? "" : provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName == null ? "" : provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return Address == null ? "" : Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getPhone() {
        return Phone == null ? "" : Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getEMail() {
        return EMail == null ? "" : EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public String getRemark() {
        return Remark == null ? "" : Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getLicense() {
        return License == null ? "" : License;
    }

    public void setLicense(String License) {
        this.License = License;
    }

    public String getLicensePhoto() {
        return LicensePhoto == null ? "" : LicensePhoto;
    }

    public void setLicensePhoto(String LicensePhoto) {
        this.LicensePhoto = LicensePhoto;
    }

    public String getParentShopID() {
        return ParentShopID == null ? "" : ParentShopID;
    }

    public void setParentShopID(String ParentShopID) {
        this.ParentShopID = ParentShopID;
    }

    public String getDispatchPhoto() {
        return DispatchPhoto == null ? "" : DispatchPhoto;
    }

    public void setDispatchPhoto(String DispatchPhoto) {
        this.DispatchPhoto = DispatchPhoto;
    }

    public String getTopshopid() {
        return topshopid == null ? "" : topshopid;
    }

    public void setTopshopid(String topshopid) {
        this.topshopid = topshopid;
    }

    /**
     * Returns an empty string when no token was stored, so callers test for emptiness rather than
     * for null.
     */
    public String getAccessToken() {
        return AccessToken == null ? "" : AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    /**
     * Returns whatever the Mobile or Account key supplied, or an empty string if neither did.
     */
    public String getMobile() {

        return Mobile == null ? "" : Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }


    public String getUserId() {
        return UserId == null ? "" : UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName == null ? "" : UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }


    public String getRoleCode() {
        return RoleCode == null ? "" : RoleCode;
    }

    public void setRoleCode(String RoleCode) {
        this.RoleCode = RoleCode;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }


    /**
     * A public no-argument constructor leaves each String null, the doubles 0.0, the ints 0 and
     * the booleans false until setters or Gson fill them.
     */
    public UserInfo() {

    }


    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in the same order;
     * adding, removing or reordering a field here without the same change there shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null field comes back from the parcel as null, and its
        // getter still returns an empty string.
        dest.writeString(this.ParentShopName);
        dest.writeString(this.TopshopName);
        dest.writeString(this.ShopCategory);
        dest.writeString(this.ShopCategoryName);
        // The two doubles sit between strings, so the reader must call readDouble at the same two
        // positions or every following read is misaligned.
        dest.writeDouble(this.Longitude);
        dest.writeDouble(this.Latitude);
        dest.writeString(this.ShopName);
        dest.writeString(this.companynature);
        dest.writeString(this.companybuilddate);
        dest.writeString(this.companysize);
        dest.writeString(this.provCode);
        dest.writeString(this.provName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.boroCode);
        dest.writeString(this.boroName);
        dest.writeString(this.Address);
        dest.writeString(this.Phone);
        dest.writeString(this.EMail);
        dest.writeString(this.Remark);
        dest.writeString(this.License);
        dest.writeString(this.LicensePhoto);
        dest.writeString(this.ParentShopID);
        dest.writeString(this.DispatchPhoto);
        dest.writeString(this.topshopid);
        dest.writeString(this.AccessToken);
        // The raw field is written, not the getter result, so a null Mobile stays null after the
        // round trip instead of turning into an empty string.
        dest.writeString(this.Mobile);
        dest.writeString(this.Contact);
        dest.writeString(this.UserId);
        dest.writeString(this.UserName);
        dest.writeString(this.userLogo);
        dest.writeString(this.RoleCode);
        // Level and State are written as ints directly after RoleCode, the last string.
        dest.writeInt(this.Level);
        dest.writeInt(this.State);
        // Each boolean is stored as one byte, 1 for true and 0 for false, with setPayPassword
        // before isCheck.
        dest.writeByte(this.setPayPassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them; for
     * example, the fifth and sixth reads are the doubles for Longitude and Latitude.
     */
    protected UserInfo(Parcel in) {
        this.ParentShopName = in.readString();
        this.TopshopName = in.readString();
        this.ShopCategory = in.readString();
        this.ShopCategoryName = in.readString();
        this.Longitude = in.readDouble();
        this.Latitude = in.readDouble();
        this.ShopName = in.readString();
        this.companynature = in.readString();
        this.companybuilddate = in.readString();
        this.companysize = in.readString();
        this.provCode = in.readString();
        this.provName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.boroCode = in.readString();
        this.boroName = in.readString();
        this.Address = in.readString();
        this.Phone = in.readString();
        this.EMail = in.readString();
        this.Remark = in.readString();
        this.License = in.readString();
        this.LicensePhoto = in.readString();
        this.ParentShopID = in.readString();
        this.DispatchPhoto = in.readString();
        this.topshopid = in.readString();
        this.AccessToken = in.readString();
        this.Mobile = in.readString();
        this.Contact = in.readString();
        this.UserId = in.readString();
        this.UserName = in.readString();
        this.userLogo = in.readString();
        this.RoleCode = in.readString();
        this.Level = in.readInt();
        this.State = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.setPayPassword = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android needs this static CREATOR on a Parcelable to unparcel it; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content that
     * describeContents flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
