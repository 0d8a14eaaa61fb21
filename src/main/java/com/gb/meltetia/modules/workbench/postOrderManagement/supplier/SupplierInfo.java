/*
 * Holds one supplier record as Gson fills it from the JSON keys given by @SerializedName, and lets
 * it travel between Android components as a Parcelable. The getters for the base supplier strings
 * turn null into "". The enterprise-profile getters return the stored value as is: nick name,
 * type, background image, staff number, industry, industry text, synopsis and the style list.
 * writeToParcel and the Parcel constructor walk the fields in one fixed sequence, so both must
 * change together. The isCheck selection flag is parceled along with the data.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupplierInfo implements Parcelable {

    /**
     * Declared first but written near the end of the parcel, after CorporateStyle; only the parcel
     * sequence, not the declaration order, has to match between writeToParcel and the Parcel
     * constructor.
     */
    @SerializedName("IndustryText")
    private String IndustryText;

    /**
     * Returns the raw field, so unlike getId and the other base getters this can return null when
     * the key was absent.
     */
    public String getIndustryText() {
        return IndustryText;
    }

    public void setIndustryText(String industryText) {
        IndustryText = industryText;
    }

    /**
     * 是否打勾(自定义字段）
     */
    private boolean isCheck;
    /**
     * Gson sets each annotated field from the JSON key named in its annotation. Keys missing from
     * the response leave the field null, or 0 for the int fields ChannelType and Status.
     */
    @SerializedName("Id")
    private String Id;
    @SerializedName("No")
    private String No;
    @SerializedName("BindMobile")
    private String BindMobile;
    @SerializedName("Name")
    private String Name;
    /**
     * Plain int, so an absent ChannelType reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("ChannelType")
    private int ChannelType;
    @SerializedName("ChannelTypeDesc")
    private String ChannelTypeDesc;
    @SerializedName("ContactName")
    private String ContactName;
    @SerializedName("ContactMobile")
    private String ContactMobile;
    @SerializedName("ProvinceCode")
    private String ProvinceCode;
    @SerializedName("ProvinceName")
    private String ProvinceName;
    @SerializedName("CityCode")
    private String CityCode;
    @SerializedName("CityName")
    private String CityName;
    @SerializedName("DistrictCode")
    private String DistrictCode;
    @SerializedName("DistrictName")
    private String DistrictName;
    @SerializedName("Address")
    private String Address;
    @SerializedName("Remark")
    private String Remark;
    @SerializedName("ContractUrl")
    private String ContractUrl;
    @SerializedName("PayeeName")
    private String PayeeName;
    @SerializedName("PayeeCardNo")
    private String PayeeCardNo;
    @SerializedName("PayeeOpenBankName")
    private String PayeeOpenBankName;
    @SerializedName("PayeeBankAccount")
    private String PayeeBankAccount;
    @SerializedName("Status")
    private int Status;
    @SerializedName("StatusDesc")
    private String StatusDesc;
    @SerializedName("CreateDate")
    private String CreateDate;
    @SerializedName("CreateName")
    private String CreateName;


    @SerializedName("NickName")
    private String NickName;
    ;//"昵称",
    /**
     * The Java field is lower camel case, but the JSON key is still EnterpriseType because the
     * annotation, not the field name, decides it.
     */
    @SerializedName("EnterpriseType")
    private String enterpriseType;
    // : "企业价质值",
    @SerializedName("backgroundImage")
    private String backgroundImage;
    ;//"背景图片",
    @SerializedName("StaffNumber")
    private String staffNumber;
    ;//"员工数",
    @SerializedName("Industry")
    private String industry;
    ;//"所属行业",
    /**
     * Parceled as a string list, so after a round trip through a Parcel this comes back as an
     * ArrayList, and a null list comes back as null.
     */
    @SerializedName("CorporateStyle")
    private List<String> CorporateStyle;
    ;//["企业风格1","企业风格2","企业风格3"]

    private String EnterpriseSynopsis;//企业简介

    /**
     * Returns the raw field and can be null, unlike the base getters further down.
     */
    public String getNickName() {
        return NickName;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * Hands out the stored list itself, so a caller that adds or removes entries changes this
     * record.
     */
    public List<String> getCorporateStyle() {
        return CorporateStyle;
    }

    public String getEnterpriseSynopsis() {
        return EnterpriseSynopsis;
    }

    public void setEnterpriseSynopsis(String enterpriseSynopsis) {
        EnterpriseSynopsis = enterpriseSynopsis;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show up here.
     */
    public void setCorporateStyle(List<String> corporateStyle) {
        CorporateStyle = corporateStyle;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * Selection flag for a list row; it is written to the parcel first, so a checked supplier
     * stays checked after being passed through a Parcel.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Maps null to "", so a record with no Id in the JSON yields an empty string and callers can
     * use equals or isEmpty without a null check; the same pattern repeats in the getters below.
     */
    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNo() {
        return No == null ? "" : No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getBindMobile() {
        return BindMobile == null ? "" : BindMobile;
    }

    public void setBindMobile(String bindMobile) {
        BindMobile = bindMobile;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns 0 when the JSON had no ChannelType.
     */
    public int getChannelType() {
        return ChannelType;
    }

    public void setChannelType(int channelType) {
        ChannelType = channelType;
    }

    public String getChannelTypeDesc() {
        return ChannelTypeDesc == null ? "" : ChannelTypeDesc;
    }

    public void setChannelTypeDesc(String channelTypeDesc) {
        ChannelTypeDesc = channelTypeDesc;
    }

    public String getContactName() {
        return ContactName == null ? "" : ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactMobile() {
        return ContactMobile == null ? "" : ContactMobile;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public String getProvinceCode() {
        return ProvinceCode == null ? "" : ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getProvinceName() {
        return ProvinceName == null ? "" : ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityCode() {
        return CityCode == null ? "" : CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getCityName() {
        return CityName == null ? "" : CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getDistrictCode() {
        return DistrictCode == null ? "" : DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getDistrictName() {
        return DistrictName == null ? "" : DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getAddress() {
        return Address == null ? "" : Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRemark() {
        return Remark == null ? "" : Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getContractUrl() {
        return ContractUrl == null ? "" : ContractUrl;
    }

    public void setContractUrl(String contractUrl) {
        ContractUrl = contractUrl;
    }

    public String getPayeeName() {
        return PayeeName == null ? "" : PayeeName;
    }

    public void setPayeeName(String payeeName) {
        PayeeName = payeeName;
    }

    public String getPayeeCardNo() {
        return PayeeCardNo == null ? "" : PayeeCardNo;
    }

    public void setPayeeCardNo(String payeeCardNo) {
        PayeeCardNo = payeeCardNo;
    }

    public String getPayeeOpenBankName() {
        return PayeeOpenBankName == null ? "" : PayeeOpenBankName;
    }

    public void setPayeeOpenBankName(String payeeOpenBankName) {
        PayeeOpenBankName = payeeOpenBankName;
    }

    public String getPayeeBankAccount() {
        return PayeeBankAccount == null ? "" : PayeeBankAccount;
    }

    public void setPayeeBankAccount(String payeeBankAccount) {
        PayeeBankAccount = payeeBankAccount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc == null ? "" : StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getCreateDate() {
        return CreateDate == null ? "" : CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateName() {
        return CreateName == null ? "" : CreateName;
    }

    public void setCreateName(String createName) {
        CreateName = createName;
    }

    /**
     * Gson uses this no-arg constructor when it is present, so a freshly parsed object starts with
     * null strings, 0 ints and isCheck false before the keys found in the JSON are applied.
     */
    public SupplierInfo() {
    }

    /**
     * Writes every field, isCheck included, in a fixed sequence that the Parcel constructor reads
     * back one for one; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        // writeString accepts null and readString returns it as null, so absent values survive the
        // round trip as null and the getters still turn them into "".
        dest.writeString(this.Id);
        dest.writeString(this.No);
        dest.writeString(this.BindMobile);
        dest.writeString(this.Name);
        dest.writeInt(this.ChannelType);
        dest.writeString(this.ChannelTypeDesc);
        dest.writeString(this.ContactName);
        dest.writeString(this.ContactMobile);
        dest.writeString(this.ProvinceCode);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.CityCode);
        dest.writeString(this.CityName);
        dest.writeString(this.DistrictCode);
        dest.writeString(this.DistrictName);
        dest.writeString(this.Address);
        dest.writeString(this.Remark);
        dest.writeString(this.ContractUrl);
        dest.writeString(this.PayeeName);
        dest.writeString(this.PayeeCardNo);
        dest.writeString(this.PayeeOpenBankName);
        dest.writeString(this.PayeeBankAccount);
        dest.writeInt(this.Status);
        dest.writeString(this.StatusDesc);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CreateName);
        dest.writeString(this.NickName);
        dest.writeString(this.enterpriseType);
        dest.writeString(this.backgroundImage);
        dest.writeString(this.staffNumber);
        dest.writeString(this.industry);
        // writeStringList records the list size before the entries, or a null marker, which
        // createStringArrayList relies on when reading back.
        dest.writeStringList(this.CorporateStyle);

        // IndustryText and EnterpriseSynopsis come after the list. A new field must be added at
        // the same position here and in the Parcel constructor, or every later read shifts onto
        // the wrong field.
        dest.writeString(this.IndustryText);
        dest.writeString(this.EnterpriseSynopsis);
    }

    /**
     * Rebuilds the object from a Parcel produced by writeToParcel and is reached through CREATOR.
     * A read out of sequence would not stop with an error here but would put values into the wrong
     * fields or misread an int slot as a string.
     */
    protected SupplierInfo(Parcel in) {
        // Reads the isCheck byte first because writeToParcel wrote it first.
        this.isCheck = in.readByte() != 0;
        this.Id = in.readString();
        this.No = in.readString();
        this.BindMobile = in.readString();
        this.Name = in.readString();
        this.ChannelType = in.readInt();
        this.ChannelTypeDesc = in.readString();
        this.ContactName = in.readString();
        this.ContactMobile = in.readString();
        this.ProvinceCode = in.readString();
        this.ProvinceName = in.readString();
        this.CityCode = in.readString();
        this.CityName = in.readString();
        this.DistrictCode = in.readString();
        this.DistrictName = in.readString();
        this.Address = in.readString();
        this.Remark = in.readString();
        this.ContractUrl = in.readString();
        this.PayeeName = in.readString();
        this.PayeeCardNo = in.readString();
        this.PayeeOpenBankName = in.readString();
        this.PayeeBankAccount = in.readString();
        this.Status = in.readInt();
        this.StatusDesc = in.readString();
        this.CreateDate = in.readString();
        this.CreateName = in.readString();
        this.NickName = in.readString();
        this.enterpriseType = in.readString();
        this.backgroundImage = in.readString();
        this.staffNumber = in.readString();
        this.industry = in.readString();
        // read in the same order as writeToParcel
        this.CorporateStyle = in.createStringArrayList();
        // The last two strings, matching the tail of writeToParcel.
        this.IndustryText = in.readString();
        this.EnterpriseSynopsis = in.readString();
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name when unparceling; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<SupplierInfo> CREATOR = new Creator<SupplierInfo>() {
        @Override
        public SupplierInfo createFromParcel(Parcel source) {
            return new SupplierInfo(source);
        }

        @Override
        public SupplierInfo[] newArray(int size) {
            return new SupplierInfo[size];
        }
    };

}
