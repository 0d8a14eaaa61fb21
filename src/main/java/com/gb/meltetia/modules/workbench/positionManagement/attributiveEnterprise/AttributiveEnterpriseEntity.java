/*
 * Holds one enterprise record as mapped from JSON field names through Gson annotations, plus a
 * local isCheck flag for selection lists. Each String getter turns a null field into an empty
 * string, so callers can format or compare without null checks. The exception is enterpriseFiles,
 * which is returned as stored. The class implements Parcelable by writing every field, isCheck
 * included, in a fixed order, and the protected Parcel constructor reads them back in that same
 * order. This lets the record travel in Bundles and Intents.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description: 所属企业
 * <p>
 */
public class AttributiveEnterpriseEntity implements Parcelable {
    /**
     * id  所选条目的id， 用于详情获取数据
     * enterpriseCode 企业编号
     * enterpriseName 企业名称
     * industryTypeCode 行业编号
     * industryTypeName 行业名称
     * nature 企业类型
     * scale 企业规模
     * provinceCode 所属省
     * cityCode 所属市
     * districtCode 所属区
     * provinceName 所属省
     * cityName 所属市
     * districtName 所属区
     * address 所属地址 详细地址
     * addDate 入驻时间
     * remark 备注
     * logo 头像
     * enterpriseFiles 企业json数据（证书）
     * <p>
     * isCheck 是否被选择
     */

    /**
     * 所选条目的id， 用于详情获取数据
     */
    @SerializedName("id")
    private String id;
    /**
     * 企业编号
     */
    @SerializedName("enterpriseCode")
    private String enterpriseCode;
    /**
     * 企业名称
     */
    @SerializedName("enterpriseName")
    private String enterpriseName;
    /**
     * 行业编号
     */
    @SerializedName("industryTypeCode")
    private String industryTypeCode;
    /**
     * 行业名称
     */
    @SerializedName("industryTypeName")
    private String industryTypeName;
    /**
     * 企业类型
     */
    @SerializedName("nature")
    private String nature;
    /**
     * 企业规模
     */
    @SerializedName("scale")
    private String scale;
    /**
     * 所属省
     */
    @SerializedName("provinceCode")
    private String provinceCode;
    /**
     * 所属市
     */
    @SerializedName("cityCode")
    private String cityCode;
    /**
     * 所属区
     */
    @SerializedName("districtCode")
    private String districtCode;
    /**
     * 所属省
     */
    @SerializedName("provinceName")
    private String provinceName;
    /**
     * 所属市
     */
    @SerializedName("cityName")
    private String cityName;
    /**
     * 所属区
     */
    @SerializedName("districtName")
    private String districtName;
    /**
     * 所属地址 详细地址
     */
    @SerializedName("address")
    private String address;
    /**
     * 入驻时间
     */
    @SerializedName("addDate")
    private String addDate;
    /**
     * 备注
     */
    @SerializedName("remark")
    private String remark;
    /**
     * 头像
     */
    @SerializedName("logo")
    private String logo;
    /**
     * 企业json数据（证书）
     */
    @SerializedName("enterpriseFiles")
    private List<String> enterpriseFiles;

    /**
     * 是否被选择
     */
    private boolean isCheck;

    /**
     * isCheck has no SerializedName. It is carried through parcelling and starts as false.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The same null-to-empty rule applies to every String getter below: a missing id gives "", not
     * null.
     */
    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterpriseCode() {
        if (enterpriseCode == null) {
            return "";
        }
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getEnterpriseName() {
        if (enterpriseName == null) {
            return "";
        }
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getIndustryTypeCode() {
        if (industryTypeCode == null) {
            return "";
        }
        return industryTypeCode;
    }

    public void setIndustryTypeCode(String industryTypeCode) {
        this.industryTypeCode = industryTypeCode;
    }

    public String getIndustryTypeName() {
        if (industryTypeName == null) {
            return "";
        }
        return industryTypeName;
    }

    public void setIndustryTypeName(String industryTypeName) {
        this.industryTypeName = industryTypeName;
    }

    public String getNature() {
        if (nature == null) {
            return "";
        }
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getScale() {
        if (scale == null) {
            return "";
        }
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getProvinceCode() {
        if (provinceCode == null) {
            return "";
        }
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        if (cityCode == null) {
            return "";
        }
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        if (districtCode == null) {
            return "";
        }
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getProvinceName() {
        if (provinceName == null) {
            return "";
        }
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        if (cityName == null) {
            return "";
        }
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        if (districtName == null) {
            return "";
        }
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        if (address == null) {
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddDate() {
        if (addDate == null) {
            return "";
        }
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getRemark() {
        if (remark == null) {
            return "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLogo() {
        if (logo == null) {
            return "";
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Unlike the String getters, this can return null when the JSON had no enterpriseFiles or the
     * setter got null.
     */
    public List<String> getEnterpriseFiles() {
        return enterpriseFiles;
    }

    public void setEnterpriseFiles(List<String> enterpriseFiles) {
        this.enterpriseFiles = enterpriseFiles;
    }

    /**
     * Leaves every field null and isCheck false. The getters then report empty strings.
     */
    public AttributiveEnterpriseEntity() {
    }

    /**
     * Sets only the code and name. The id and every other field stay null, so getId() returns "".
     */
    public AttributiveEnterpriseEntity(String enterpriseCode, String enterpriseName) {
        this.enterpriseCode = enterpriseCode;
        this.enterpriseName = enterpriseName;
    }

    /**
     * The write order here is a contract with the Parcel constructor below. Adding, removing or
     * reordering a field means changing both places the same way, or the values will be read into
     * the wrong fields. writeString accepts null, so unset fields survive as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.enterpriseCode);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.industryTypeCode);
        dest.writeString(this.industryTypeName);
        dest.writeString(this.nature);
        dest.writeString(this.scale);
        dest.writeString(this.provinceCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.districtCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
        dest.writeString(this.address);
        dest.writeString(this.addDate);
        dest.writeString(this.remark);
        dest.writeString(this.logo);
        // The list is written with its length first. A null list is written as a marker that
        // createStringArrayList reads back as null.
        dest.writeStringList(this.enterpriseFiles);
        // A boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The String fields keep their
     * nulls here, and the getters hide those nulls.
     */
    protected AttributiveEnterpriseEntity(Parcel in) {
        this.id = in.readString();
        this.enterpriseCode = in.readString();
        this.enterpriseName = in.readString();
        this.industryTypeCode = in.readString();
        this.industryTypeName = in.readString();
        this.nature = in.readString();
        this.scale = in.readString();
        this.provinceCode = in.readString();
        this.cityCode = in.readString();
        this.districtCode = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
        this.address = in.readString();
        this.addDate = in.readString();
        this.remark = in.readString();
        this.logo = in.readString();
        this.enterpriseFiles = in.createStringArrayList();
        // Any nonzero byte counts as checked, which matches the 1 written for true.
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays when reading the parcel.
     */
    public static final Creator<AttributiveEnterpriseEntity> CREATOR = new Creator<AttributiveEnterpriseEntity>() {
        @Override
        public AttributiveEnterpriseEntity createFromParcel(Parcel source) {
            return new AttributiveEnterpriseEntity(source);
        }

        @Override
        public AttributiveEnterpriseEntity[] newArray(int size) {
            return new AttributiveEnterpriseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
