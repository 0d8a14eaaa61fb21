/*
 * Holds one wallet snapshot that Gson parses from the JSON keys named in the annotations, and
 * flattens it into an Android Parcel so it can pass between components. Gson creates the object
 * with the no-argument constructor, so any absent key leaves its field at 0, false or null. The
 * three bank-string getters turn null into an empty string, while the numeric getters return raw
 * doubles. writeToParcel and the Parcel constructor must handle the fifteen fields in exactly the
 * same order.
 */
package com.gb.meltetia.modules.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletInfo implements Parcelable {
    /**
     * 是否开通银行身份
     */
    @SerializedName("isOpenBank")
    private boolean isOpenBank;
    /**
     * 总余额
     */
    @SerializedName("accountAmount")
    private double accountAmount;

    /**
     * 可用余额
     */
    @SerializedName("aviAmount")
    private double aviAmount;

    /**
     * 冻结余额
     */
    @SerializedName("freezingAmount")
    private double freezingAmount;

    /**
     * 最小充值金额
     */
    @SerializedName("minRechargeAmount")
    private double minRechargeAmount;

    /**
     * 最大充值金额
     */
    @SerializedName("maxRechargeAmount")
    private double maxRechargeAmount;

    /**
     * 充值手续费
     */
    @SerializedName("serviceRecharge")
    private double serviceRecharge;

    /**
     * 每次提现手续费
     */
    @SerializedName("serviceAmount")
    private double serviceAmount;

    /**
     * 每次最大提现金额
     */
    @SerializedName("maxWithdrawAmount")
    private double maxWithdrawAmount;
    /**
     * 每次最小提现金额
     */
    @SerializedName("minWithdrawAmount")
    private double minWithdrawAmount;

    /**
     * 每天提现最大金额
     */
    @SerializedName("dayWithdrawAmount")
    private double dayWithdrawAmount;

    /**
     * 每月提现最大金额
     */
    @SerializedName("monthWithdrawAmount")
    private double monthWithdrawAmount;

    /**
     * 银行名称
     */
    @SerializedName("bankName")
    private String bankName;

    /**
     * 银行账号
     */
    @SerializedName("bankNo")
    private String bankNo;

    /**
     * 银行账号持卡人姓名
     */
    @SerializedName("bankAccountName")
    private String bankAccountName;

    /**
     * Returns "" instead of null when the key was absent or a null came through a Parcel, so
     * callers can append or measure it without checking. setBankName(null) is still stored as
     * null.
     */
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

    public String getBankAccountName() {
        return bankAccountName == null ? "" : bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public boolean isOpenBank() {
        return isOpenBank;
    }

    public void setOpenBank(boolean openBank) {
        isOpenBank = openBank;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getAviAmount() {
        return aviAmount;
    }

    public void setAviAmount(double aviAmount) {
        this.aviAmount = aviAmount;
    }

    public double getFreezingAmount() {
        return freezingAmount;
    }

    public void setFreezingAmount(double freezingAmount) {
        this.freezingAmount = freezingAmount;
    }

    public double getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(double minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    public double getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(double maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public double getServiceRecharge() {
        return serviceRecharge;
    }

    public void setServiceRecharge(double serviceRecharge) {
        this.serviceRecharge = serviceRecharge;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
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

    public double getMonthWithdrawAmount() {
        return monthWithdrawAmount;
    }

    public void setMonthWithdrawAmount(double monthWithdrawAmount) {
        this.monthWithdrawAmount = monthWithdrawAmount;
    }

    /**
     * Gson builds instances through this constructor, starting every field at 0, false or null.
     */
    public WalletInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        dest.writeByte(this.isOpenBank ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.accountAmount);
        dest.writeDouble(this.aviAmount);
        dest.writeDouble(this.freezingAmount);
        dest.writeDouble(this.minRechargeAmount);
        dest.writeDouble(this.maxRechargeAmount);
        dest.writeDouble(this.serviceRecharge);
        dest.writeDouble(this.serviceAmount);
        dest.writeDouble(this.maxWithdrawAmount);
        dest.writeDouble(this.minWithdrawAmount);
        dest.writeDouble(this.dayWithdrawAmount);
        dest.writeDouble(this.monthWithdrawAmount);
        // Parcel.writeString accepts null, so an unset bank field comes back as null, not as the
        // "" its getter shows.
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        dest.writeString(this.bankAccountName);
    }

    /**
     * Reads in the order writeToParcel wrote: the boolean, then eleven doubles, then three
     * strings. A new field must go at the same position in both methods, or every later value
     * shifts into the wrong field.
     */
    protected WalletInfo(Parcel in) {
        this.isOpenBank = in.readByte() != 0;
        this.accountAmount = in.readDouble();
        this.aviAmount = in.readDouble();
        this.freezingAmount = in.readDouble();
        this.minRechargeAmount = in.readDouble();
        this.maxRechargeAmount = in.readDouble();
        this.serviceRecharge = in.readDouble();
        this.serviceAmount = in.readDouble();
        this.maxWithdrawAmount = in.readDouble();
        this.minWithdrawAmount = in.readDouble();
        this.dayWithdrawAmount = in.readDouble();
        this.monthWithdrawAmount = in.readDouble();
        this.bankName = in.readString();
        this.bankNo = in.readString();
        this.bankAccountName = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one instance, and newArray to allocate a typed
     * array of the given size whose slots are all null.
     */
    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel source) {
            return new WalletInfo(source);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };
}
