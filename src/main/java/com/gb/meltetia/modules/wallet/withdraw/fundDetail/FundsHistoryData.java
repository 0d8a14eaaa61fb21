/*
 * One row of the fund history list as parsed by Gson, kept entirely as strings, including the
 * amount, and passed between components as a Parcelable. Getters replace null with an empty
 * string, except the amount, which falls back to "0" so a missing amount shows as 0.
 */
package com.gb.meltetia.modules.wallet.withdraw.fundDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FundsHistoryData implements Parcelable {

    @SerializedName("type")
    private String type;
    /**
     * The list adapter gives "+" one text color and anything else, including an empty value, the
     * other.
     */
    @SerializedName("budgetType")
    private String budgetType;
    /**
     * Being a string, the value is shown exactly as sent: "12.50" stays "12.50", with no number
     * formatting.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("remark")
    private String remark;
    @SerializedName("addDate")
    private String addDate;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBudgetType() {
        return budgetType == null ? "" : budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    public String getAmount() {
        return amount == null ? "0" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public FundsHistoryData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written and read in the order type, budgetType, amount, remark, addDate; both methods
        // must list the fields the same way.
        dest.writeString(this.type);
        dest.writeString(this.budgetType);
        dest.writeString(this.amount);
        dest.writeString(this.remark);
        dest.writeString(this.addDate);
    }

    protected FundsHistoryData(Parcel in) {
        this.type = in.readString();
        this.budgetType = in.readString();
        this.amount = in.readString();
        this.remark = in.readString();
        this.addDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FundsHistoryData> CREATOR = new Creator<FundsHistoryData>() {
        @Override
        public FundsHistoryData createFromParcel(Parcel in) {
            return new FundsHistoryData(in);
        }

        @Override
        public FundsHistoryData[] newArray(int size) {
            return new FundsHistoryData[size];
        }
    };
}
