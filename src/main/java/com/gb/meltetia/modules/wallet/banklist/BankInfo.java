/*
 * Holds one bank entry as parsed from JSON by Gson through the SerializedName keys, and lets it
 * travel between Android components as a Parcelable. The string getters turn a null field into an
 * empty string, so callers can compare or display it without null checks. The parcel writes the
 * raw fields instead, so nulls survive a round trip as nulls.
 */
package com.gb.meltetia.modules.wallet.banklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankInfo implements Parcelable {
    @SerializedName("Id")
    private int Id;
    @SerializedName("bankCode")
    private String bankCode;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("sort")
    private String sort;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getBankCode() {
        return bankCode == null ? "" : bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSort() {
        return sort == null ? "" : sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly; adding
        // a field means adding it at the same position in both.
        dest.writeInt(this.Id);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.icon);
        dest.writeString(this.sort);
    }

    public BankInfo() {
    }

    protected BankInfo(Parcel in) {
        this.Id = in.readInt();
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.icon = in.readString();
        this.sort = in.readString();
    }

    /**
     * Required by the Parcelable contract; newArray yields an array of null slots of the requested
     * size.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
