/*
 * Holds one sign-up record that Gson fills from JSON and that Android can pass between components
 * as a Parcel. Each field takes its JSON key from its @SerializedName annotation, and the two
 * lists hold nested title/value/remark/sortNum rows. Many String getters turn a null field into
 * "", but some return the raw field, and the field itself keeps the null. writeToParcel and the
 * Parcel constructor must read and write fields in exactly the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.gb.meltetia.modules.workbench.signUpManagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implements Parcelable so a whole record, with both nested lists, can go into a Bundle or Intent
 * extra. It is rebuilt through CREATOR at the end of the class.
 */
public class SignUpInfo implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("supplierName")
    private String supplierName;
    /**
     * The JSON key is "plantName" but the field and its accessors use factoryName. Renaming the
     * Java field leaves JSON mapping unchanged, but changing the annotation string would stop this
     * value from being filled.
     */
    @SerializedName("plantName")
    private String factoryName;
    @SerializedName("stationedName")
    private String stationedName;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderTitle")
    private String orderTitle;
    @SerializedName("createTime")
    private String createTime;
    /**
     * A primitive int, so a missing or null "status" key leaves it at 0. Nothing in this class
     * links it to statusDesc.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("statusDesc")
    private String statusDesc;
    @SerializedName("remark")
    private String remark;
    @SerializedName("nation")
    private String nation;
    /**
     * A primitive int, so a missing "recruitQuantity" leaves it at 0 rather than null.
     */
    @SerializedName("recruitQuantity")
    private int recruitQuantity;
    @SerializedName("address")
    private String address;
    @SerializedName("dispatchType")
    private String dispatchType;
    @SerializedName("officeTime")
    private String officeTime;
    @SerializedName("promotionTime")
    private String promotionTime;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("bankCard")
    private String bankCard;
    @SerializedName("workNo")
    private String workNo;
    @SerializedName("workCardIng")
    private String workCardIng;
    @SerializedName("workContractImg")
    private String workContractImg;
    @SerializedName("isLeave")
    private String isLeave;
    @SerializedName("resignTime")
    private String resignTime;
    @SerializedName("resignReason")
    private String resignReason;
    /**
     * Stays null when the JSON has no "orderPoliciesList" key. The getter returns it unchanged, so
     * callers must check for null.
     */
    @SerializedName("orderPoliciesList")
    private List<OrderPoliciesListBean> orderPoliciesList;
    @SerializedName("jobDemandsList")
    private List<JobDemandsListBean> jobDemandsList;

    /**
     * Unlike the fields above it, this group is declared after the lists but is still parceled;
     * see its position in writeToParcel and the constructor.
     */
    @SerializedName("orderSource")
    private String orderSource;
    @SerializedName("age")
    private String age;
    @SerializedName("sex")
    private String sex;
    @SerializedName("nativePlace")
    private String nativePlace;
    @SerializedName("enterpriseName")
    private String enterpriseName;
    @SerializedName("supplierMobile")
    private String supplierMobile;


    /**
     * Like age, sex and the other fields in this later group, this getter has no null guard, so it
     * can return null.
     */
    @SerializedName("serverUserName")
    private String serverUserName;

    @SerializedName("interviewTime")
    private String interviewTime;

    /**
     * Returns the raw field, which is null when the JSON lacked "interviewTime", unlike the
     * getters that substitute "".
     */
    public String getInterviewTime() {
        return interviewTime;
    }

    /**
     * Has its own JSON key, "grServerUserName", and is parceled next to last among the Strings,
     * just before zrServerUserName.
     */
    @SerializedName("grServerUserName")
    private String grServerUserName;
    @SerializedName("zrServerUserName")
    private String zrServerUserName;

    public String getZrServerUserName() {
        return zrServerUserName;
    }

    public void setZrServerUserName(String zrServerUserName) {
        this.zrServerUserName = zrServerUserName;
    }

    public String getGrServerUserName() {
        return grServerUserName;
    }

    public void setGrServerUserName(String grServerUserName) {
        this.grServerUserName = grServerUserName;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public String getServerUserName() {
        return serverUserName;
    }

    public void setServerUserName(String serverUserName) {
        this.serverUserName = serverUserName;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Reads a flag that is not filled from any annotated key; it starts false and changes only
     * through setCheck, Gson, or unparceling.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private boolean isCheck;

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public void setSupplierMobile(String supplierMobile) {
        this.supplierMobile = supplierMobile;
    }

    /**
     * Turns null into "", so the caller always gets a non-null String. The field keeps the null,
     * and writeToParcel writes that null, not "".
     */
    public String getOrderSource() {
        if (null == orderSource)
            return "";
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * Same null-to-"" rule as the other guarded getters. For example, a record built with the
     * no-arg constructor returns "" here until setId is called.
     */
    public String getId() {
        if (null == id)
            return "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getUserName() {
        if (null == userName)
            return "";
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCard() {
        if (null == idCard)
            return "";
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        if (null == mobile)
            return "";
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSupplierName() {
        if (null == supplierName)
            return "";
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getFactoryName() {
        if (null == factoryName)
            return "";
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getStationedName() {
        if (null == stationedName)
            return "";
        return stationedName;
    }

    public void setStationedName(String stationedName) {
        this.stationedName = stationedName;
    }

    public String getOrderNo() {
        if (null == orderNo)
            return "";
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderId() {
        if (null == orderId)
            return "";
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTitle() {
        if (null == orderTitle)
            return "";
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getCreateTime() {
        if (null == createTime)
            return "";
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 both when the server sent 0 and when the key was missing; the two cases cannot be
     * told apart here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        if (null == statusDesc)
            return "";
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getRemark() {
        if (null == remark)
            return "";
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNation() {
        if (null == nation)
            return "";
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public int getRecruitQuantity() {
        return recruitQuantity;
    }

    public void setRecruitQuantity(int recruitQuantity) {
        this.recruitQuantity = recruitQuantity;
    }

    public String getAddress() {
        if (null == address)
            return "";
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDispatchType() {
        if (null == dispatchType)
            return "";
        return dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    /**
     * Same null-to-"" rule, written with braces; the behaviour is identical to the unbraced guards
     * above.
     */
    public String getOfficeTime() {
        if (null == officeTime) {
            return  "";
        }
        return officeTime;
    }

    public void setOfficeTime(String officeTime) {
        this.officeTime = officeTime;
    }

    public String getPromotionTime() {
        if (null == promotionTime) {
            return "";
        }
        return promotionTime;
    }

    public void setPromotionTime(String promotionTime) {
        this.promotionTime = promotionTime;
    }

    public String getBankName() {
        if (null == bankName) {
            return "";
        }
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCard() {
        if (null == bankCard) {
            return "";
        }
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getWorkNo() {
        if (null == workNo) {
            return "";
        }

        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getWorkCardIng() {
        if (null == workCardIng)
            return "";

        return workCardIng;
    }

    public void setWorkCardIng(String workCardIng) {
        this.workCardIng = workCardIng;
    }

    public String getWorkContractImg() {
        if (null == workContractImg)
            return "";

        return workContractImg;
    }

    public void setWorkContractImg(String workContractImg) {
        this.workContractImg = workContractImg;
    }

    /**
     * Kept as a String, not a boolean, so callers compare text. An absent value reads as "", not
     * false.
     */
    public String getIsLeave() {
        if (null == isLeave) {
            return "";
        }

        return isLeave;
    }

    public void setIsLeave(String isLeave) {
        this.isLeave = isLeave;
    }

    public String getResignTime() {
        if (null == resignTime)
            return "";

        return resignTime;
    }

    public void setResignTime(String resignTime) {
        this.resignTime = resignTime;
    }

    public String getResignReason() {
        if (null == resignReason)
            return "";
        return resignReason;
    }

    public void setResignReason(String resignReason) {
        this.resignReason = resignReason;
    }

    /**
     * Can return null (no JSON key) or an empty list; the same holds for getJobDemandsList.
     */
    public List<OrderPoliciesListBean> getOrderPoliciesList() {
        return orderPoliciesList;
    }

    public void setOrderPoliciesList(List<OrderPoliciesListBean> orderPoliciesList) {
        this.orderPoliciesList = orderPoliciesList;
    }

    public List<JobDemandsListBean> getJobDemandsList() {
        return jobDemandsList;
    }

    public void setJobDemandsList(List<JobDemandsListBean> jobDemandsList) {
        this.jobDemandsList = jobDemandsList;
    }

    /**
     * Gson uses this no-arg constructor when one exists, so fields absent from the JSON stay null,
     * 0 or false.
     */
    public SignUpInfo() {
    }

    /**
     * One row of a four-part entry: title, value, remark and an ordering number. Nothing in this
     * class sorts rows by sortNum.
     */
    public static class OrderPoliciesListBean implements Parcelable{
        /**
         * fieldTitle : string
         * fieldValue : string
         * fieldRemark : string
         * sortNum : 0
         */

        @SerializedName("fieldTitle")
        private String fieldTitle;
        @SerializedName("fieldValue")
        private String fieldValue;
        @SerializedName("fieldRemark")
        private String fieldRemark;
        /**
         * A primitive int, so a missing "sortNum" becomes 0 and ties with any row that really has
         * 0.
         */
        @SerializedName("sortNum")
        private int sortNum;

        public String getFieldTitle() {
            if (null == fieldTitle) {
                return "";
            }
            return fieldTitle;
        }

        public void setFieldTitle(String fieldTitle) {
            this.fieldTitle = fieldTitle;
        }

        public String getFieldValue() {
            if (null == fieldValue) {
                return "";
            }
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public String getFieldRemark() {
            if (null == fieldRemark) {
                return "";
            }
            return fieldRemark;
        }

        public void setFieldRemark(String fieldRemark) {
            this.fieldRemark = fieldRemark;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three Strings and then the int. The protected constructor below must read
         * them back in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fieldTitle);
            dest.writeString(this.fieldValue);
            dest.writeString(this.fieldRemark);
            dest.writeInt(this.sortNum);
        }

        public OrderPoliciesListBean() {
        }

        /**
         * Reads values in the order writeToParcel wrote them. Null Strings come back as null
         * because readString returns the null that writeString stored.
         */
        protected OrderPoliciesListBean(Parcel in) {
            this.fieldTitle = in.readString();
            this.fieldValue = in.readString();
            this.fieldRemark = in.readString();
            this.sortNum = in.readInt();
        }

        /**
         * Used by createTypedArrayList in SignUpInfo's Parcel constructor to rebuild each row of
         * orderPoliciesList.
         */
        public static final Parcelable.Creator<OrderPoliciesListBean> CREATOR = new Parcelable.Creator<OrderPoliciesListBean>() {
            @Override
            public OrderPoliciesListBean createFromParcel(Parcel source) {
                return new OrderPoliciesListBean(source);
            }

            @Override
            public OrderPoliciesListBean[] newArray(int size) {
                return new OrderPoliciesListBean[size];
            }
        };
    }

    /**
     * Has the same shape and parcel layout as OrderPoliciesListBean but is a separate type with
     * its own CREATOR. The two lists therefore cannot share elements without conversion.
     */
    public static class JobDemandsListBean implements Parcelable{
        /**
         * fieldTitle : string
         * fieldValue : string
         * fieldRemark : string
         * sortNum : 0
         */

        @SerializedName("fieldTitle")
        private String fieldTitle;
        @SerializedName("fieldValue")
        private String fieldValue;
        @SerializedName("fieldRemark")
        private String fieldRemark;
        @SerializedName("sortNum")
        private int sortNum;

        public String getFieldTitle() {
            if (null == fieldTitle) {
                return "";
            }
            return fieldTitle;
        }

        public void setFieldTitle(String fieldTitle) {
            this.fieldTitle = fieldTitle;
        }

        public String getFieldValue() {
            if (null == fieldValue) {
                return "";
            }
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public String getFieldRemark() {
            if (null == fieldRemark) {
                return "";
            }
            return fieldRemark;
        }

        public void setFieldRemark(String fieldRemark) {
            this.fieldRemark = fieldRemark;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fieldTitle);
            dest.writeString(this.fieldValue);
            dest.writeString(this.fieldRemark);
            dest.writeInt(this.sortNum);
        }

        public JobDemandsListBean() {
        }

        protected JobDemandsListBean(Parcel in) {
            this.fieldTitle = in.readString();
            this.fieldValue = in.readString();
            this.fieldRemark = in.readString();
            this.sortNum = in.readInt();
        }

        /**
         * Creator here is Parcelable.Creator, visible without qualification because this class
         * implements Parcelable.
         */
        public static final Creator<JobDemandsListBean> CREATOR = new Creator<JobDemandsListBean>() {
            @Override
            public JobDemandsListBean createFromParcel(Parcel source) {
                return new JobDemandsListBean(source);
            }

            @Override
            public JobDemandsListBean[] newArray(int size) {
                return new JobDemandsListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the Parcel layout. factoryName is written after nation, not where it is
     * declared, and the constructor reads it at the same point. A new field must go at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.idCard);
        dest.writeString(this.mobile);
        dest.writeString(this.supplierName);
        dest.writeString(this.stationedName);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderId);
        dest.writeString(this.orderTitle);
        dest.writeString(this.createTime);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.remark);
        dest.writeString(this.nation);
        // Matches the read at the same position in the constructor; moving only one of the two
        // would shift every later value by one slot.
        dest.writeString(this.factoryName);
        dest.writeInt(this.recruitQuantity);
        dest.writeString(this.address);
        dest.writeString(this.dispatchType);
        dest.writeString(this.officeTime);
        dest.writeString(this.promotionTime);
        dest.writeString(this.bankName);
        dest.writeString(this.bankCard);
        dest.writeString(this.workNo);
        dest.writeString(this.workCardIng);
        dest.writeString(this.workContractImg);
        dest.writeString(this.isLeave);
        dest.writeString(this.resignTime);
        dest.writeString(this.resignReason);
        // writeTypedList writes the element count and then each row through its own writeToParcel.
        // A null list is written as a count of -1, so it comes back as null rather than empty.
        dest.writeTypedList(this.orderPoliciesList);
        dest.writeTypedList(this.jobDemandsList);
        dest.writeString(this.orderSource);
        dest.writeString(this.age);
        dest.writeString(this.sex);
        dest.writeString(this.nativePlace);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.supplierMobile);
        dest.writeString(this.serverUserName);
        dest.writeString(this.interviewTime);
        dest.writeString(this.grServerUserName);
        dest.writeString(this.zrServerUserName);
        // A boolean is stored as one byte, 1 for true and 0 for false. The constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel exactly. For example, swapping the first two reads would put the
     * user name into id and the id into userName without any error, because every slot holds a
     * String.
     */
    protected SignUpInfo(Parcel in) {
        this.id = in.readString();
        this.userName = in.readString();
        this.idCard = in.readString();
        this.mobile = in.readString();
        this.supplierName = in.readString();
        this.stationedName = in.readString();
        this.orderNo = in.readString();
        this.orderId = in.readString();
        this.orderTitle = in.readString();
        this.createTime = in.readString();
        // readInt must sit where writeInt did; reading a String here would misread the int and
        // every later value.
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.remark = in.readString();
        this.nation = in.readString();
        this.factoryName = in.readString();
        this.recruitQuantity = in.readInt();
        this.address = in.readString();
        this.dispatchType = in.readString();
        this.officeTime = in.readString();
        this.promotionTime = in.readString();
        this.bankName = in.readString();
        this.bankCard = in.readString();
        this.workNo = in.readString();
        this.workCardIng = in.readString();
        this.workContractImg = in.readString();
        this.isLeave = in.readString();
        this.resignTime = in.readString();
        this.resignReason = in.readString();
        // Rebuilds the list with the nested CREATOR, giving an ArrayList, or null when -1 was
        // written. The order relative to jobDemandsList must match the two writeTypedList calls.
        this.orderPoliciesList = in.createTypedArrayList(OrderPoliciesListBean.CREATOR);
        this.jobDemandsList = in.createTypedArrayList(JobDemandsListBean.CREATOR);
        this.orderSource = in.readString();
        this.age = in.readString();
        this.sex = in.readString();
        this.nativePlace = in.readString();
        this.enterpriseName = in.readString();
        this.supplierMobile = in.readString();
        this.serverUserName = in.readString();
        this.interviewTime = in.readString();
        this.grServerUserName = in.readString();
        this.zrServerUserName = in.readString();
        // The flag is the last value, so any field added after it in writeToParcel must also be
        // read after this line.
        this.isCheck = in.readByte() != 0;
    }

    /**
     * The static CREATOR that Android looks up to unparcel a SignUpInfo; createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<SignUpInfo> CREATOR = new Creator<SignUpInfo>() {
        @Override
        public SignUpInfo createFromParcel(Parcel source) {
            return new SignUpInfo(source);
        }

        // Allocates an array of the requested size with every slot null; Android fills it when it
        // unparcels arrays of this type.
        @Override
        public SignUpInfo[] newArray(int size) {
            return new SignUpInfo[size];
        }
    };
}
