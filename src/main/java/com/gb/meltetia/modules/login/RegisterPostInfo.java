/*
 * Parcelable holder for the enterprise registration form: company details, partner details,
 * administrator, region and user role. Every String getter turns a null field into an empty
 * string, and the boolean defaults to false. writeToParcel and the Parcel constructor move the
 * fields in one fixed order. CREATOR relies on that order to rebuild the object when it travels
 * between components.
 */
package com.gb.meltetia.modules.login;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterPostInfo implements Parcelable {

    /**
     * 企业名
     */
    private String enterpriseName;

    /**
     * 所属行业
     */
    private String industry;

    /**
     * 员工人数
     */
    private String staffNumber;

    /**
     * 信用代码
     */
    private String creditCode;

    /**
     * 企业 logo
     */
    private String logImg;

    /**
     * 信用证明
     */
    private String creditImg;

    /**
     * 经营地址证明
     */
    private String dispatchImg;

    /**
     * 是否是合作人
     */
    private boolean isPartner;

    /**
     * 合作人等级
     */
    private String partnerLevel;

    /**
     * 合作人机构
     */
    private String partnetAgent;

    /**
     * 合作资料
     */
    private String cooperateImg;

    /**
     * 管理员名字
     */
    private String adminName;

    /**
     * 管理员身份
     */
    private String adminPosition;

    /**
     * 省份code
     */
    private String provinceCode;

    /**
     * 省份名
     */
    private String provinceName;

    /**
     * 城市code
     */
    private String cityCode;

    /**
     * 城市名
     */
    private String cityName;

    /**
     * 用户身份
     */
    private String userRole;

    /**
     * Fills every field except creditCode, isPartner, partnerLevel, partnetAgent and cooperateImg.
     * Those stay null or false until their setters run, and the null strings still read back as
     * empty strings.
     */
    public RegisterPostInfo(String enterpriseName, String industry, String staffNumber, String logImg, String creditImg, String dispatchImg, String adminName, String adminPosition, String provinceCode, String provinceName, String cityCode, String cityName, String userRole) {
        this.enterpriseName = enterpriseName;
        this.industry = industry;//行业
        this.staffNumber = staffNumber;
        this.logImg = logImg;
        this.creditImg = creditImg;
        this.dispatchImg = dispatchImg;
        // The administrator, region and role fields have no getters or setters here. They are set
        // only by this constructor or the Parcel constructor and leave the object only through
        // writeToParcel.
        this.adminName = adminName;
        this.adminPosition = adminPosition;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.userRole = userRole;
    }

    public String getEnterpriseName() {
        // Mapping null to empty lets callers use the value without a null check; for example, a
        // form built with the empty constructor returns "" here.
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getIndustry() {
        return industry == null ? "" : industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getStaffNumber() {
        return staffNumber == null ? "" : staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }

    public String getCreditCode() {
        return creditCode == null ? "" : creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getLogImg() {
        return logImg == null ? "" : logImg;
    }

    public void setLogImg(String logImg) {
        this.logImg = logImg;
    }

    public String getCreditImg() {
        return creditImg == null ? "" : creditImg;
    }

    public void setCreditImg(String creditImg) {
        this.creditImg = creditImg;
    }

    public String getDispatchImg() {
        return dispatchImg == null ? "" : dispatchImg;
    }

    public void setDispatchImg(String dispatchImg) {
        this.dispatchImg = dispatchImg;
    }

    public boolean isPartner() {
        // Reads false both on a fresh instance and after the multi-argument constructor, which
        // does not set it.
        return isPartner;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }

    public String getPartnerLevel() {
        return partnerLevel == null ? "" : partnerLevel;
    }

    public void setPartnerLevel(String partnerLevel) {
        this.partnerLevel = partnerLevel;
    }

    public String getPartnetAgent() {
        return partnetAgent == null ? "" : partnetAgent;
    }

    public void setPartnetAgent(String partnetAgent) {
        this.partnetAgent = partnetAgent;
    }

    public String getCooperateImg() {
        return cooperateImg == null ? "" : cooperateImg;
    }

    public void setCooperateImg(String cooperateImg) {
        this.cooperateImg = cooperateImg;
    }


    /**
     * Leaves every field at its default: strings are null, so getters return empty strings, and
     * isPartner is false.
     */
    public RegisterPostInfo() {
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Inserting or moving a
        // write shifts every later read onto the wrong field.
        dest.writeString(this.enterpriseName);
        dest.writeString(this.industry);
        dest.writeString(this.staffNumber);
        dest.writeString(this.creditCode);
        dest.writeString(this.logImg);
        dest.writeString(this.creditImg);
        dest.writeString(this.dispatchImg);
        // The flag is stored as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.isPartner ? (byte) 1 : (byte) 0);
        dest.writeString(this.partnerLevel);
        dest.writeString(this.partnetAgent);
        dest.writeString(this.cooperateImg);
        dest.writeString(this.adminName);
        dest.writeString(this.adminPosition);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.userRole);
    }

    /**
     * Reads back in the order writeToParcel wrote. writeString and readString preserve null, so a
     * null field stays null after the round trip.
     */
    protected RegisterPostInfo(Parcel in) {
        this.enterpriseName = in.readString();
        this.industry = in.readString();
        this.staffNumber = in.readString();
        this.creditCode = in.readString();
        this.logImg = in.readString();
        this.creditImg = in.readString();
        this.dispatchImg = in.readString();
        // Any nonzero byte is read as true, matching the 1 written for true.
        this.isPartner = in.readByte() != 0;
        this.partnerLevel = in.readString();
        this.partnetAgent = in.readString();
        this.cooperateImg = in.readString();
        this.adminName = in.readString();
        this.adminPosition = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.userRole = in.readString();
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild one object and newArray to
     * create arrays of them.
     */
    public static final Creator<RegisterPostInfo> CREATOR = new Creator<RegisterPostInfo>() {
        @Override
        public RegisterPostInfo createFromParcel(Parcel source) {
            return new RegisterPostInfo(source);
        }

        @Override
        public RegisterPostInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new RegisterPostInfo[size];
        }
    };
}
