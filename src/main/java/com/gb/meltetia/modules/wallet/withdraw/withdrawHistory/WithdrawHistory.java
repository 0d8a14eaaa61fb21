/*
 * Holds one withdrawal record that Gson parses from the JSON keys named in @SerializedName: order
 * numbers, type and status codes with their text, the requested, actual and service amounts, bank
 * details, a remark and two dates kept as raw strings. Every String getter turns null into an
 * empty string, so a record with missing keys still gives usable text, while ints and doubles stay
 * 0. Parcelable lets a record travel in an Intent or Bundle, with writeToParcel and the Parcel
 * constructor sharing one field order.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 提现历史
 *
 */

public class WithdrawHistory implements Parcelable {

    /**
     * The field is named Id with a capital letter to match the JSON key; setId assigns to it from
     * a lowercase parameter, so there is no this. prefix.
     */
    @SerializedName("Id")
    private String Id;
    @SerializedName("orderNo")
    private String orderNo;
    /**
     * typeId and status are numeric codes, and each one has a matching desc field parsed alongside
     * it.
     */
    @SerializedName("typeId")
    private int typeId;
    @SerializedName("typeDesc")
    private String typeDesc;
    @SerializedName("status")
    private int status;
    @SerializedName("statusDesc")
    private String statusDesc;
    /**
     * The three amounts are stored as received, and nothing here computes or checks any relation
     * among amount, actualAmount and serviceAmount.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("actualAmount")
    private double actualAmount;
    @SerializedName("serviceAmount")
    private double serviceAmount;
    @SerializedName("mediumOrderNo")
    private String mediumOrderNo;
    @SerializedName("bankNo")
    private String bankNo;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("remark")
    private String remark;
    /**
     * Both dates stay as received strings, nothing parses them, and their getters return an empty
     * string when a date is absent.
     */
    @SerializedName("addDate")
    private String addDate;
    @SerializedName("processDate")
    private String processDate;


    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeDesc() {
        return typeDesc == null ? "" : typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getMediumOrderNo() {
        return mediumOrderNo == null ? "" : mediumOrderNo;
    }

    public void setMediumOrderNo(String mediumOrderNo) {
        this.mediumOrderNo = mediumOrderNo;
    }

    public String getBankNo() {
        return bankNo == null ? "" : bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddDate() {
        return addDate == null ? "" : addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getProcessDate() {
        return processDate == null ? "" : processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    @Override
    public int describeContents() {
        // No file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is two strings, an int, a string, an int, a string, three doubles, then six
        // strings. The Parcel constructor must read in exactly this sequence, because Parcel data
        // carries no field names and a mismatch puts values into the wrong fields.
        dest.writeString(this.Id);
        dest.writeString(this.orderNo);
        dest.writeInt(this.typeId);
        dest.writeString(this.typeDesc);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.actualAmount);
        dest.writeDouble(this.serviceAmount);
        dest.writeString(this.mediumOrderNo);
        dest.writeString(this.bankNo);
        dest.writeString(this.bankName);
        dest.writeString(this.remark);
        dest.writeString(this.addDate);
        dest.writeString(this.processDate);
    }

    /**
     * Gson can create records through this no-argument constructor before filling the fields.
     */
    public WithdrawHistory() {
    }

    protected WithdrawHistory(Parcel in) {
        // Each read mirrors writeToParcel step for step, and a string written as null comes back
        // as null for the getters to turn into an empty string.
        this.Id = in.readString();
        this.orderNo = in.readString();
        this.typeId = in.readInt();
        this.typeDesc = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.amount = in.readDouble();
        this.actualAmount = in.readDouble();
        this.serviceAmount = in.readDouble();
        this.mediumOrderNo = in.readString();
        this.bankNo = in.readString();
        this.bankName = in.readString();
        this.remark = in.readString();
        this.addDate = in.readString();
        this.processDate = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for Android to rebuild records from a Parcel;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<WithdrawHistory> CREATOR = new Creator<WithdrawHistory>() {
        @Override
        public WithdrawHistory createFromParcel(Parcel source) {
            return new WithdrawHistory(source);
        }

        @Override
        public WithdrawHistory[] newArray(int size) {
            return new WithdrawHistory[size];
        }
    };
}
