/*
 * Carries withdrawal data: whether a bank card is bound, the card's bank details, the available
 * balance, the withdrawal limits and a rate, and a mobile number. Gson fills it by the
 * SerializedName keys, and the Parcelable methods move it between components. String getters
 * return an empty string for null fields, and numeric fields default to 0.0, or false for the
 * flag, when the JSON lacks them.
 */
package com.gb.meltetia.modules.wallet.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WithdrawInfoOld implements Parcelable {

    /**
     * The getter is isBindCard and the setter is setBindCard, so code that maps by bean property
     * name sees the property as bindCard. Gson uses the field itself, through the JSON key
     * isBindCard.
     */
    @SerializedName("isBindCard")
    private boolean isBindCard;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("bankNo")
    private String bankNo;
    @SerializedName("bankLogo")
    private String bankLogo;
    @SerializedName("bankId")
    private String bankId;
    /**
     * The JSON key is aviMoney, not balance; renaming this field keeps Gson working because
     * SerializedName fixes the key.
     */
    @SerializedName("aviMoney")
    private double balance;
    /**
     * The rate and limits arrive as doubles and are only stored here; this class makes no check
     * that the minimum is below the maximum.
     */
    @SerializedName("withdrawRate")
    private double withdrawRate;
    @SerializedName("maxWithdrawAmount")
    private double maxWithdrawAmount;
    @SerializedName("minWithdrawAmount")
    private double minWithdrawAmount;
    @SerializedName("dayWithdrawAmount")
    private double dayWithdrawAmount;
    @SerializedName("mobile")
    private String mobile;

    public boolean isBindCard() {
        return isBindCard;
    }

    public void setBindCard(boolean bindCard) {
        isBindCard = bindCard;
    }

    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo == null ? "" : bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankLogo() {
        return bankLogo == null ? "" : bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankId() {
        return bankId == null ? "" : bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getWithdrawRate() {
        return withdrawRate;
    }

    public void setWithdrawRate(double withdrawRate) {
        this.withdrawRate = withdrawRate;
    }

    public double getMaxWithdrawAmount() {
        return maxWithdrawAmount;
    }

    public void setMaxWithdrawAmount(double maxWithdrawAmount) {
        this.maxWithdrawAmount = maxWithdrawAmount;
    }

    public double getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(double minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public double getDayWithdrawAmount() {
        return dayWithdrawAmount;
    }

    public void setDayWithdrawAmount(double dayWithdrawAmount) {
        this.dayWithdrawAmount = dayWithdrawAmount;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public WithdrawInfoOld() {
    }

    protected WithdrawInfoOld(Parcel in) {
        // A boolean is stored in the parcel as one byte, 1 for true and 0 for false; any nonzero
        // byte reads back as true.
        this.isBindCard = in.readByte() != 0;
        this.bankName = in.readString();
        this.bankNo = in.readString();
        this.bankLogo = in.readString();
        this.bankId = in.readString();
        this.balance = in.readDouble();
        this.withdrawRate = in.readDouble();
        this.maxWithdrawAmount = in.readDouble();
        this.minWithdrawAmount = in.readDouble();
        this.dayWithdrawAmount = in.readDouble();
        this.mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order: bind flag, four bank strings, balance, rate, max, min, daily amount,
        // mobile. The constructor above reads the same sequence, so both must change together.
        dest.writeByte(this.isBindCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        dest.writeString(this.bankLogo);
        dest.writeString(this.bankId);
        dest.writeDouble(this.balance);
        dest.writeDouble(this.withdrawRate);
        dest.writeDouble(this.maxWithdrawAmount);
        dest.writeDouble(this.minWithdrawAmount);
        dest.writeDouble(this.dayWithdrawAmount);
        dest.writeString(this.mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WithdrawInfoOld> CREATOR = new Creator<WithdrawInfoOld>() {
        @Override
        public WithdrawInfoOld createFromParcel(Parcel in) {
            return new WithdrawInfoOld(in);
        }

        @Override
        public WithdrawInfoOld[] newArray(int size) {
            return new WithdrawInfoOld[size];
        }
    };
}
