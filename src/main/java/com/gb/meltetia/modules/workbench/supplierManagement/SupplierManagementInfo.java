/*
 * Holds one supplier account record as Gson maps it from JSON keys, and carries it between Android
 * components as a Parcelable. Every String getter except getUserRole turns a null field into an
 * empty string, so callers can bind values to views without null checks, while setters store what
 * they get, null included. writeToParcel and the Parcel constructor move the same fields in the
 * same order. CREATOR is what the framework calls to rebuild an instance from a parcel or to size
 * an array of them.
 */
package com.gb.meltetia.modules.workbench.supplierManagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SupplierManagementInfo implements Parcelable {

    /**
     * Id : 用户Id
     * AccountUserName : 用户姓名
     * cardNo：身份证号
     * mobile：电话号
     * AccountUserId : 供应商账号UserId
     * NickName : 昵称
     * ChannelType : 渠道类型
     * ChannelTypeDesc : 渠道类型名称
     * ContactName : 联系人姓名
     * ContactMobile : 联系人电话
     * ProvinceCode : 省份Code
     * ProvinceName : 省份名称
     * CityCode : 城市code
     * CityName : 城市名称
     * DistrictCode : 区/县 code
     * DistrictName : 区/县 名称
     * Address : 详细地址
     * Remark : 备注
     * ContractUrl : 协议Url
     * PayeeName : 收款方名称
     * PayeeCardNo : 收款方id/统一社会信用代码
     * PayeeOpenBankName : 开户行
     * PayeeBankAccount : 银行账号
     * Status : 状态
     * StatusDesc : 状态描述
     * CreateDate : 创建时间
     * Sex : 性别
     */
    // 身份证号
    @SerializedName("cardNo")
    private String cardNo;

    // 电话号
    @SerializedName(value = "Mobile", alternate = {"mobile"})
    private String mobile;

    /**
     * Gson fills this from the "Id" key; when the key is absent it stays null and getId reports an
     * empty string instead.
     */
    @SerializedName("Id")
    private String Id;

    /**
     * Unlike the other string fields, this one is returned raw by its getter, so a record without
     * a "userRole" key yields null there.
     */
    @SerializedName("userRole")
    private String userRole;

    @SerializedName("AccountUserName")
    private String AccountUserName;
    @SerializedName("AccountUserId")
    private String AccountUserId;
    @SerializedName("NickName")
    private String NickName;
    @SerializedName("ChannelType")
    private String ChannelType;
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
    /**
     * A primitive int, so a missing or null "Status" key leaves it at 0 rather than null; its
     * readable text comes separately from StatusDesc.
     */
    @SerializedName("Status")
    private int Status;
    @SerializedName("StatusDesc")
    private String StatusDesc;
    @SerializedName("CreateDate")
    private String CreateDate;
    @SerializedName("CreateName")
    private String CreateName;
    @SerializedName("Sex")
    private String Sex;

    public String getSex() {
        // Null maps to "", so a record where "Sex" was absent and one where setSex(null) was
        // called both read back as an empty string.
        return Sex == null ? "" : Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUserRole() {
        // Returns the stored value unchanged, so callers must handle null here, unlike with the
        // neighbouring getters.
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getAccountUserName() {
        return AccountUserName == null ? "" : AccountUserName;
    }

    public void setAccountUserName(String AccountUserName) {
        this.AccountUserName = AccountUserName;
    }

    /**
     * Filled only from the lowercase "cardNo" key; unlike mobile, the annotation gives no
     * alternate spelling.
     */
    public String getCardNo() {
        return cardNo == null ? "" : cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * The field is filled from either the "Mobile" or the "mobile" key on input, per its
     * annotation, and Gson writes it back under "Mobile".
     */
    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccountUserId() {
        return AccountUserId == null ? "" : AccountUserId;
    }

    public void setAccountUserId(String AccountUserId) {
        this.AccountUserId = AccountUserId;
    }

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getChannelType() {
        return ChannelType == null ? "" : ChannelType;
    }

    public void setChannelType(String ChannelType) {
        this.ChannelType = ChannelType;
    }

    public String getChannelTypeDesc() {
        return ChannelTypeDesc == null ? "" : ChannelTypeDesc;
    }

    public void setChannelTypeDesc(String ChannelTypeDesc) {
        this.ChannelTypeDesc = ChannelTypeDesc;
    }

    public String getContactName() {
        return ContactName == null ? "" : ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getContactMobile() {
        return ContactMobile == null ? "" : ContactMobile;
    }

    public void setContactMobile(String ContactMobile) {
        this.ContactMobile = ContactMobile;
    }

    public String getProvinceCode() {
        return ProvinceCode == null ? "" : ProvinceCode;
    }

    public void setProvinceCode(String ProvinceCode) {
        this.ProvinceCode = ProvinceCode;
    }

    public String getProvinceName() {
        return ProvinceName == null ? "" : ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCityCode() {
        return CityCode == null ? "" : CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }

    public String getCityName() {
        return CityName == null ? "" : CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getDistrictCode() {
        return DistrictCode == null ? "" : DistrictCode;
    }

    public void setDistrictCode(String DistrictCode) {
        this.DistrictCode = DistrictCode;
    }

    public String getDistrictName() {
        return DistrictName == null ? "" : DistrictName;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public String getAddress() {
        return Address == null ? "" : Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getRemark() {
        return Remark == null ? "" : Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getContractUrl() {
        // Returns "" when no contract link was sent, so callers testing for a link should check
        // for emptiness rather than null.
        return ContractUrl == null ? "" : ContractUrl;
    }

    public void setContractUrl(String ContractUrl) {
        this.ContractUrl = ContractUrl;
    }

    public String getPayeeName() {
        return PayeeName == null ? "" : PayeeName;
    }

    public void setPayeeName(String PayeeName) {
        this.PayeeName = PayeeName;
    }

    public String getPayeeCardNo() {
        return PayeeCardNo == null ? "" : PayeeCardNo;
    }

    public void setPayeeCardNo(String PayeeCardNo) {
        this.PayeeCardNo = PayeeCardNo;
    }

    public String getPayeeOpenBankName() {
        return PayeeOpenBankName == null ? "" : PayeeOpenBankName;
    }

    public void setPayeeOpenBankName(String PayeeOpenBankName) {
        this.PayeeOpenBankName = PayeeOpenBankName;
    }

    public String getPayeeBankAccount() {
        return PayeeBankAccount == null ? "" : PayeeBankAccount;
    }

    public void setPayeeBankAccount(String PayeeBankAccount) {
        this.PayeeBankAccount = PayeeBankAccount;
    }

    /**
     * Returns 0 when the JSON carried no status, since the field is never null.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusDesc() {
        return StatusDesc == null ? "" : StatusDesc;
    }

    public void setStatusDesc(String StatusDesc) {
        this.StatusDesc = StatusDesc;
    }

    public String getCreateDate() {
        return CreateDate == null ? "" : CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCreateName() {
        return CreateName == null ? "" : CreateName;
    }

    public void setCreateName(String CreateName) {
        this.CreateName = CreateName;
    }

    /**
     * Gson uses a no-argument constructor when one is present, so every field starts null (Status
     * at 0) before the JSON keys are applied.
     */
    public SupplierManagementInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and one int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one;
        // adding, removing or reordering a field here without the same change there shifts every
        // later value into the wrong field.
        dest.writeString(this.Id);
        dest.writeString(this.AccountUserName);
        dest.writeString(this.cardNo);
        dest.writeString(this.mobile);
        dest.writeString(this.AccountUserId);
        dest.writeString(this.NickName);
        dest.writeString(this.ChannelType);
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
        // Status is the only int in the sequence, and writeInt here pairs with readInt in the
        // constructor; a mismatch in type would misread every string that follows.
        dest.writeInt(this.Status);
        dest.writeString(this.StatusDesc);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CreateName);
        dest.writeString(this.Sex);
    }

    /**
     * Rebuilds an instance by reading the values in exactly the order writeToParcel wrote them;
     * null strings come back as null, and the getters then turn them into "".
     */
    protected SupplierManagementInfo(Parcel in) {
        this.Id = in.readString();
        this.AccountUserName = in.readString();
        this.cardNo = in.readString();
        this.mobile = in.readString();
        this.AccountUserId = in.readString();
        this.NickName = in.readString();
        this.ChannelType = in.readString();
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
        this.Sex = in.readString();
    }

    /**
     * Parcelable looks this field up by name when unparceling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<SupplierManagementInfo> CREATOR = new Creator<SupplierManagementInfo>() {
        @Override
        public SupplierManagementInfo createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which is why that constructor need
            // not be public.
            return new SupplierManagementInfo(source);
        }

        @Override
        public SupplierManagementInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new SupplierManagementInfo[size];
        }
    };
}
