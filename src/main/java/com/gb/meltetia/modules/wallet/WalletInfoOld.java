/*
 * Holds a wallet snapshot with balances, running totals, pending commission and an identity flag.
 * Gson reads it from the JSON keys in the annotations, and it travels across Android components as
 * a Parcel. writeToParcel and the Parcel constructor share one fixed order: seven doubles, then
 * the boolean byte. That order differs from WalletInfo's, so neither class can read the other's
 * parcel.
 */
package com.gb.meltetia.modules.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletInfoOld implements Parcelable {

    /**
     * 总余额
     */
    @SerializedName("totalAmount")
    private double totalAmount;

    /**
     * 可用余额
     */
    @SerializedName("aviMoney")
    private double aviMoney;

    /**
     * 冻结余额
     */
    @SerializedName("freezingAmount")
    private double freezingAmount;


    /**
     * 待结算收益
     */
    @SerializedName("dueCommission")
    private double dueCommission;

    /**
     * 累计充值
     */
    @SerializedName("totalInAmount")
    private double totalInAmount;

    /**
     * 累计提现
     */
    @SerializedName("totalWithdrawAmount")
    private double totalWithdrawAmount;

    /**
     * 累计收益
     */
    @SerializedName("totalCommission")
    private double totalCommission;

    /**
     * 是否会员实名认证
     */
    @SerializedName("isValidateIdentity")
    private boolean isValidateIdentity;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getAviMoney() {
        return aviMoney;
    }

    public void setAviMoney(double aviMoney) {
        this.aviMoney = aviMoney;
    }

    public double getFreezingAmount() {
        return freezingAmount;
    }

    public void setFreezingAmount(double freezingAmount) {
        this.freezingAmount = freezingAmount;
    }

    public double getDueCommission() {
        return dueCommission;
    }

    public void setDueCommission(double dueCommission) {
        this.dueCommission = dueCommission;
    }

    public double getTotalInAmount() {
        return totalInAmount;
    }

    public void setTotalInAmount(double totalInAmount) {
        this.totalInAmount = totalInAmount;
    }

    public double getTotalWithdrawAmount() {
        return totalWithdrawAmount;
    }

    public void setTotalWithdrawAmount(double totalWithdrawAmount) {
        this.totalWithdrawAmount = totalWithdrawAmount;
    }

    public double getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(double totalCommission) {
        this.totalCommission = totalCommission;
    }

    public boolean isValidateIdentity() {
        return isValidateIdentity;
    }

    public void setValidateIdentity(boolean validateIdentity) {
        isValidateIdentity = validateIdentity;
    }

    @Override
    public int describeContents() {
        // 0 marks that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.aviMoney);
        dest.writeDouble(this.freezingAmount);
        dest.writeDouble(this.dueCommission);
        dest.writeDouble(this.totalInAmount);
        dest.writeDouble(this.totalWithdrawAmount);
        dest.writeDouble(this.totalCommission);
        // Written last as 1 or 0; the constructor reads it last and treats any nonzero byte as
        // true.
        dest.writeByte(this.isValidateIdentity ? (byte) 1 : (byte) 0);
    }

    public WalletInfoOld() {
    }

    /**
     * Must read the seven doubles in the order writeToParcel wrote them. Since all are doubles,
     * swapping two lines, say dueCommission and totalInAmount, would silently swap their values.
     */
    protected WalletInfoOld(Parcel in) {
        this.totalAmount = in.readDouble();
        this.aviMoney = in.readDouble();
        this.freezingAmount = in.readDouble();
        this.dueCommission = in.readDouble();
        this.totalInAmount = in.readDouble();
        this.totalWithdrawAmount = in.readDouble();
        this.totalCommission = in.readDouble();
        this.isValidateIdentity = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this object; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<WalletInfoOld> CREATOR = new Creator<WalletInfoOld>() {
        @Override
        public WalletInfoOld createFromParcel(Parcel source) {
            return new WalletInfoOld(source);
        }

        @Override
        public WalletInfoOld[] newArray(int size) {
            return new WalletInfoOld[size];
        }
    };
}
