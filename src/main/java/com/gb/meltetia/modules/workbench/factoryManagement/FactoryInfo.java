/*
 * Holds one enterprise record that Gson fills from JSON through @SerializedName and that Android
 * passes between components as a Parcelable. Most String getters turn a null field into an empty
 * string, while the others return the raw field, which may be null. writeToParcel and the
 * protected Parcel constructor handle the same fields in the same order, and CREATOR rebuilds an
 * instance from that stream. isCheck has no serialized name and is carried through the parcel
 * alongside the server fields.
 */
package com.gb.meltetia.modules.workbench.factoryManagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FactoryInfo implements Parcelable {
    /**
     * Returns the raw field, which may be null, unlike getcompanyIntroduce, which returns an empty
     * string for the same field when it is null.
     */
    public String getCompanyIntroduce() {
        return companyIntroduce;
    }


    /**
     * Returns the raw value with no null-to-empty mapping, so callers must handle null themselves.
     */
    public String getTodayInputCount() {
        return todayInputCount;
    }

    public String getWaitInput() {
        return waitInput;
    }

    public void setTodayInputCount(String todayInputCount) {
        this.todayInputCount = todayInputCount;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    public String getEmployeeSamePrice() {
        return employeeSamePrice;
    }

    public void setEmployeeSamePrice(String employeeSamePrice) {
        this.employeeSamePrice = employeeSamePrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getCurrentOnJobCount() {
        return currentOnJobCount;
    }

    public String getTodayInductionCount() {
        return todayInductionCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBusinessPersonnelId() {
        return businessPersonnelId;
    }

    public void setBusinessPersonnelId(String businessPersonnelId) {
        this.businessPersonnelId = businessPersonnelId;
    }

    /**
     * Returns the stored list reference itself, which may be null, so a caller that edits it
     * changes this object's state.
     */
    public List<String> getStationeduserIds() {
        return stationeduserIds;
    }

    public List<String> getStationedNames() {
        return stationedNames;
    }

    public void setStationedNames(List<String> stationedNames) {
        this.stationedNames = stationedNames;
    }

    /**
     * hzStatus is a primitive int, so a JSON record without the key leaves it at 0 rather than
     * null.
     */
    public int getHzStatus() {
        return hzStatus;
    }

    public void setHzStatus(int hzStatus) {
        this.hzStatus = hzStatus;
    }

    public int getHzType() {
        return hzType;
    }

    public void setHzType(int hzType) {
        this.hzType = hzType;
    }

    public String getFactoryPrice() {
        return factoryPrice;
    }

    public void setFactoryPrice(String factoryPrice) {
        this.factoryPrice = factoryPrice;
    }

    public String getSupplierPrice() {
        return supplierPrice;
    }

    public void setSupplierPrice(String supplierPrice) {
        this.supplierPrice = supplierPrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getInsureAcount() {
        return insureAcount;
    }

    public void setInsureAcount(String insureAcount) {
        this.insureAcount = insureAcount;
    }

    public String getCompanyShowVideo() {
        return companyShowVideo;
    }

    public void setCompanyShowVideo(String companyShowVideo) {
        this.companyShowVideo = companyShowVideo;
    }

    public String getCompanyAddressCode() {
        return companyAddressCode;
    }

    public void setCompanyAddressCode(String companyAddressCode) {
        this.companyAddressCode = companyAddressCode;
    }

    /**
     * Longitude and latitude are boxed Doubles so that missing coordinates stay null, and unboxing
     * them without a null check throws.
     */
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

    public int getIsHzQy() {
        return isHzQy;
    }

    public void setIsHzQy(int isHzQy) {
        this.isHzQy = isHzQy;
    }

    /**
     * Primitive int, so it reads as 0 when the JSON omits the key.
     */
    @SerializedName("isHzQy")
    private int isHzQy;


    /**
     * The Gson key is isZwDz, while the bean-style accessors are isZwDz and setZwDz.
     */
    public boolean isZwDz() {
        return isZwDz;
    }

    public void setZwDz(boolean zwDz) {
        isZwDz = zwDz;
    }

    @SerializedName("isZwDz")
    private boolean isZwDz;//是否职位关联驻工

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private boolean isCheck;


    /**
     * Package-private, unlike the other fields, so classes in the same package can read or write
     * it directly and bypass the null-to-empty getter.
     */
    @SerializedName("id")
    String id;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("enterpriseCode")
    private String enterpriseCode;
    @SerializedName("estate")
    private String estate;

    /**
     * A record parsed without an id, or built with the two-argument constructor, returns "" here
     * instead of null. Callers can therefore compare or concatenate the value without checking for
     * null.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterpriseCode() {
        return enterpriseCode == null ? "" : enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getEstate() {
        return estate == null ? "" : estate;
    }

    public void setEstate(String estate) {
        this.estate = estate;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseShortName() {
        return enterpriseShortName == null ? "" : enterpriseShortName;
    }

    public void setEnterpriseShortName(String enterpriseShortName) {
        this.enterpriseShortName = enterpriseShortName;
    }

    public String getContacts() {
        return contacts == null ? "" : contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsTel() {
        return contactsTel == null ? "" : contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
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

    public String getStationedName() {
        return stationedName == null ? "" : stationedName;
    }

    public void setStationedName(String stationedName) {
        this.stationedName = stationedName;
    }

    public String getCreatorName() {
        return creatorName == null ? "" : creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getAddDate() {
        return addDate == null ? "" : addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getBusinessLicense() {
        return businessLicense == null ? "" : businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getBusinessPersonnel() {
        return businessPersonnel == null ? "" : businessPersonnel;
    }

    public void setBusinessPersonnel(String businessPersonnel) {
        this.businessPersonnel = businessPersonnel;
    }

    public String getInvoiceType() {
        return invoiceType == null ? "" : invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceBank() {
        return invoiceBank == null ? "" : invoiceBank;
    }

    public void setInvoiceBank(String invoiceBank) {
        this.invoiceBank = invoiceBank;
    }

    public String getInvoiceAccount() {
        return invoiceAccount == null ? "" : invoiceAccount;
    }

    public void setInvoiceAccount(String invoiceAccount) {
        this.invoiceAccount = invoiceAccount;
    }

    public String getTaxpayerRegistrationNumber() {
        return taxpayerRegistrationNumber == null ? "" : taxpayerRegistrationNumber;
    }

    public void setTaxpayerRegistrationNumber(String taxpayerRegistrationNumber) {
        this.taxpayerRegistrationNumber = taxpayerRegistrationNumber;
    }

    public String getIndustryTypeCode() {
        return industryTypeCode == null ? "" : industryTypeCode;
    }

    public void setIndustryTypeCode(String industryTypeCode) {
        this.industryTypeCode = industryTypeCode;
    }

    public String getIndustryTypeName() {
        return industryTypeName == null ? "" : industryTypeName;
    }

    public void setIndustryTypeName(String industryTypeName) {
        this.industryTypeName = industryTypeName;
    }

    public String getNature() {
        return nature == null ? "" : nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getScale() {
        return scale == null ? "" : scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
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

    /**
     * Lower-case accessor for the same field as getCompanyIntroduce and setCompanyIntroduce. It
     * differs only in returning "" for null.
     */
    public String getcompanyIntroduce() {
        return companyIntroduce == null ? "" : companyIntroduce;
    }

    public void setcompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    /**
     * Returns the raw description, which may be null, unlike most String getters here.
     */
    public String getHzStatusDesc() {
        return hzStatusDesc;
    }

    public void setHzStatusDesc(String hzStatusDesc) {
        this.hzStatusDesc = hzStatusDesc;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns the stored list of ResidentInfo as is, which may be null when the JSON had no
     * stationeds array.
     */
    public List<ResidentInfo> getStationeds() {
        return stationeds;
    }

    public void setStationeds(List<ResidentInfo> stationeds) {
        this.stationeds = stationeds;
    }

    /**
     * Declared as ArrayList because the Parcel constructor fills this field from
     * createStringArrayList, which returns that type.
     */
    public ArrayList<String> getEnterpriseFiles() {
        return enterpriseFiles;
    }

    public void setEnterpriseFiles(ArrayList<String> enterpriseFiles) {
        this.enterpriseFiles = enterpriseFiles;
    }

    @SerializedName("enterpriseName")
    private String enterpriseName;

    @SerializedName("enterpriseShortName")
    private String enterpriseShortName;

    @SerializedName("contacts")
    private String contacts;

    @SerializedName("contactsTel")
    private String contactsTel;

    @SerializedName("provinceName")
    private String provinceName;

    @SerializedName("hzStatusDesc")
    private String hzStatusDesc;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("districtName")
    private String districtName;

    @SerializedName("address")
    private String address;

    @SerializedName("stationedName")
    private String stationedName;

    @SerializedName("creatorName")
    private String creatorName;

    @SerializedName("addDate")
    private String addDate;

    /**
     * 营业执照
     */
    @SerializedName("businessLicense")
    private String businessLicense;

    @SerializedName("stationeduserIds")
    private List<String> stationeduserIds;

    /**
     * Leaves every field at its Java default: null for objects, 0 for ints and false for booleans.
     * Gson uses a no-argument constructor like this one when it is present.
     */
    public FactoryInfo() {

    }

    /**
     * Builds a minimal record from a code and a name only, for example FactoryInfo("C01", "Name").
     * In that case id stays null, so getId returns "".
     */
    public FactoryInfo(String code, String name) {
        this.enterpriseCode = code;
        this.enterpriseName = name;
    }

    /**
     * The parameters are in the order code, id, name, while the fields are assigned in a different
     * order. Callers must pass the code first, not the id.
     */
    public FactoryInfo(String code, String id, String name) {
        this.id = id;
        this.enterpriseCode = code;
        this.enterpriseName = name;
    }

    /**
     * 驻厂驻工
     */
    @SerializedName("stationedNames")
    private List<String> stationedNames;
    /**
     * 商务人员用户ID
     */
    @SerializedName("businessPersonnelId")
    private String businessPersonnelId;
    /**
     * 商务人员
     */
    @SerializedName("businessPersonnel")
    private String businessPersonnel;

    @SerializedName("companyAddressCode")
    private String companyAddressCode;

    /**
     * 开票方式
     */
    @SerializedName("invoiceType")
    private String invoiceType;

    /**
     * 开户行
     */
    @SerializedName("invoiceBank")
    private String invoiceBank;

    /**
     * 账号
     */
    @SerializedName("invoiceAccount")
    private String invoiceAccount;


    /**
     * 税号
     */
    @SerializedName("taxpayerRegistrationNumber")
    private String taxpayerRegistrationNumber;

    /**
     * 行业
     */
    @SerializedName("industryTypeCode")
    private String industryTypeCode;

    @SerializedName("industryTypeName")
    private String industryTypeName;

    /**
     * 企业性质
     */
    @SerializedName("nature")
    private String nature;

    /**
     * 企业规模
     */
    @SerializedName("scale")
    private String scale;

    @SerializedName("provinceCode")
    private String provinceCode;
    /**
     * 审核备注
     */
    @SerializedName("remark")
    private String remark;
    /**
     * 企业在职人数
     */
    @SerializedName("currentOnJobCount")
    private String currentOnJobCount;
    /**
     * 今日入职人数
     */
    @SerializedName("todayInductionCount")
    private String todayInductionCount;


    @SerializedName("cityCode")
    private String cityCode;

    @SerializedName("districtCode")
    private String districtCode;

    @SerializedName("companyIntroduce")
    private String companyIntroduce;

    /**
     * 公司logo
     */
    @SerializedName("logo")
    private String logo;

    @SerializedName("hzStatus")
    private int hzStatus;

    @SerializedName("hzType")
    private int hzType;

    @SerializedName("factoryPrice")
    private String factoryPrice;

    @SerializedName("supplierPrice")
    private String supplierPrice;

    @SerializedName("employeePrice")
    private String employeePrice;

    @SerializedName("employeeSamePrice")
    //外协同工价
    private String employeeSamePrice;

    @SerializedName("insureAcount")
    private String insureAcount;

    @SerializedName("stationeds")
    private List<ResidentInfo> stationeds;

    @SerializedName("enterpriseFiles")
    private ArrayList<String> enterpriseFiles;
    /**
     * 创建企业的用户id
     */
    @SerializedName("createUserId")
    private String createUserId;

    @SerializedName("waitInput")
    private String waitInput;

    /**
     * 待录入
     */
    @SerializedName("toBeEmployedCount")
    private String toBeEmployedCount;

    /**
     * 今日录入
     */
    @SerializedName("todayInputCount")
    private String todayInputCount;

    @SerializedName("companyShowVideo")
    private String companyShowVideo;

    /**
     * Returns 0 because the parcel holds only strings, ints, lists and a byte, and no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Field order must match FactoryInfo(Parcel)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start of the write sequence. The constructor below reads back in exactly this sequence,
        // so adding a field means inserting it at the same position on both sides.
        dest.writeString(this.id);
        dest.writeString(this.enterpriseCode);
        dest.writeString(this.estate);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.enterpriseShortName);
        dest.writeString(this.contacts);
        dest.writeString(this.contactsTel);
        dest.writeString(this.provinceName);
        dest.writeString(this.hzStatusDesc);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
        dest.writeString(this.address);
        dest.writeString(this.stationedName);
        dest.writeString(this.creatorName);
        dest.writeString(this.addDate);
        dest.writeString(this.businessLicense);
        // writeStringList writes a length marker for a null list, and createStringArrayList then
        // returns null, so a null list stays null across the parcel.
        dest.writeStringList(this.stationeduserIds);
        dest.writeStringList(this.stationedNames);
        dest.writeString(this.businessPersonnelId);
        dest.writeString(this.businessPersonnel);
        dest.writeString(this.companyAddressCode);
        dest.writeString(this.invoiceType);
        dest.writeString(this.invoiceBank);
        dest.writeString(this.invoiceAccount);
        dest.writeString(this.taxpayerRegistrationNumber);
        dest.writeString(this.industryTypeCode);
        dest.writeString(this.industryTypeName);
        dest.writeString(this.nature);
        dest.writeString(this.scale);
        dest.writeString(this.provinceCode);
        dest.writeString(this.remark);
        dest.writeString(this.cityCode);
        dest.writeString(this.districtCode);
        dest.writeString(this.companyIntroduce);
        dest.writeString(this.logo);
        // The two ints sit between the logo and factoryPrice strings. If one of them is changed to
        // a different type on only one side, every value read after it is misaligned.
        dest.writeInt(this.hzStatus);
        dest.writeInt(this.hzType);
        dest.writeString(this.factoryPrice);
        dest.writeString(this.supplierPrice);
        dest.writeString(this.employeePrice);
        dest.writeString(this.insureAcount);
        // Each ResidentInfo element is written through its own writeToParcel. The reader relies on
        // ResidentInfo.CREATOR to consume the same bytes.
        dest.writeTypedList(this.stationeds);
        dest.writeStringList(this.enterpriseFiles);
        // The boolean is written as 1 or 0. The reader treats any nonzero byte as true, so 1 maps
        // back to true and 0 to false.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    public void setCurrentOnJobCount(String currentOnJobCount) {
    }

    public void setStationeduserIds(List<String> stationeduserIds) {
    }

    /**
     * 今日入职
     */
    public void setTodayInductionCount(String todayInductionCount) {
    }

    public void setWaitInput(String waitInput) {
    }

    /**
     * Each read consumes the next value in the stream. One read out of step with writeToParcel,
     * for example a readInt where a string was written, shifts every later field into the wrong
     * place.
     */
    protected FactoryInfo(Parcel in) {
        this.id = in.readString();
        this.enterpriseCode = in.readString();
        this.estate = in.readString();
        this.enterpriseName = in.readString();
        this.enterpriseShortName = in.readString();

        this.contacts = in.readString();
        this.contactsTel = in.readString();
        this.provinceName = in.readString();
        this.hzStatusDesc = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
        this.address = in.readString();
        this.stationedName = in.readString();

        this.creatorName = in.readString();
        this.addDate = in.readString();

        this.businessLicense = in.readString();

        // Reads the two string lists in the order they were written: stationeduserIds first, then
        // stationedNames.
        this.stationeduserIds = in.createStringArrayList();
        this.stationedNames = in.createStringArrayList();

        this.businessPersonnelId = in.readString();
        this.businessPersonnel = in.readString();
        this.companyAddressCode = in.readString();

        this.invoiceType = in.readString();

        this.invoiceBank = in.readString();

        this.invoiceAccount = in.readString();

        this.taxpayerRegistrationNumber = in.readString();

        this.industryTypeCode = in.readString();

        this.industryTypeName = in.readString();

        this.nature = in.readString();

        this.scale = in.readString();

        this.provinceCode = in.readString();
        this.remark = in.readString();
        this.cityCode = in.readString();

        this.districtCode = in.readString();

        this.companyIntroduce = in.readString();

        this.logo = in.readString();

        // Reads the two ints that were written after logo, restoring hzStatus and then hzType.
        this.hzStatus = in.readInt();
        this.hzType = in.readInt();

        this.factoryPrice = in.readString();

        this.supplierPrice = in.readString();

        this.employeePrice = in.readString();

        this.insureAcount = in.readString();

        // ResidentInfo.CREATOR rebuilds each list element. A null list written by writeTypedList
        // comes back as null.
        this.stationeds = in.createTypedArrayList(ResidentInfo.CREATOR);

        this.enterpriseFiles = in.createStringArrayList();
        // Last value in the stream, matching the final writeByte. Any nonzero byte restores
        // isCheck as true.
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild FactoryInfo objects from a Parcel, for
     * example when one is passed in an Intent extra.
     */
    public static final Creator<FactoryInfo> CREATOR = new Creator<FactoryInfo>() {
        @Override
        public FactoryInfo createFromParcel(Parcel source) {
            return new FactoryInfo(source);
        }

        @Override
        public FactoryInfo[] newArray(int size) {
            // Allocates an array of the requested size whose slots are all null. The framework
            // fills the slots afterwards.
            return new FactoryInfo[size];
        }
    };

}
