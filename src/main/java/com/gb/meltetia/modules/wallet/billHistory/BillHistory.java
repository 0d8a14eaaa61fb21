/*
 * Represents one account change record from the wallet bill history, filled by Gson from the keys
 * named in SerializedName and passed between screens as a Parcelable. The amounts are doubles, so
 * a missing JSON number stays 0.0, while each string getter returns an empty string instead of
 * null for a missing value. Parceling writes and reads the eight fields in one fixed order: the
 * strings first, then the two amounts, then the date and remark.
 */
package com.gb.meltetia.modules.wallet.billHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 账户变动履历
 */
public class BillHistory implements Parcelable {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("budgetType")
    //预算类型，+：代表收入，-：代表支出
    private String budgetType;

    @SerializedName("budgetTypeDesc")
    //预算类型描述
    private String budgetTypeDesc;

    @SerializedName("type")
    private String type;

    /**
     * A missing key in the JSON leaves this at 0.0, which cannot be told apart from a real zero
     * amount.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("currentAmount")
    //账户余额
    private double currentAmount;

    /**
     * Kept as the raw string from the server; no date parsing happens in this class.
     */
    @SerializedName("addDate")
    private String addDate;

    @SerializedName("remark")
    private String remark;

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBudgetType() {
        return budgetType == null ? "" : budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    public String getBudgetTypeDesc() {
        return budgetTypeDesc == null ? "" : budgetTypeDesc;
    }

    public void setBudgetTypeDesc(String budgetTypeDesc) {
        this.budgetTypeDesc = budgetTypeDesc;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getAddDate() {
        return addDate == null ? "" : addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is orderId, budgetType, budgetTypeDesc, type, amount, currentAmount, addDate,
        // remark. The Parcel constructor reads in the same order, and any mismatch would shift
        // every later field.
        dest.writeString(this.orderId);
        dest.writeString(this.budgetType);
        dest.writeString(this.budgetTypeDesc);
        dest.writeString(this.type);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.currentAmount);
        dest.writeString(this.addDate);
        dest.writeString(this.remark);
    }

    public BillHistory() {
    }

    /**
     * Reads the raw fields, so a null string written by writeToParcel comes back as null and is
     * turned into an empty string only by the getters.
     */
    protected BillHistory(Parcel in) {
        this.orderId = in.readString();
        this.budgetType = in.readString();
        this.budgetTypeDesc = in.readString();
        this.type = in.readString();
        this.amount = in.readDouble();
        this.currentAmount = in.readDouble();
        this.addDate = in.readString();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<BillHistory> CREATOR = new Parcelable.Creator<BillHistory>() {
        @Override
        public BillHistory createFromParcel(Parcel source) {
            return new BillHistory(source);
        }

        @Override
        public BillHistory[] newArray(int size) {
            return new BillHistory[size];
        }
    };
}
