/*
 * Carries the withdrawal settings that WithdrawPresenterV2.getWithdrawInfo passes to its view:
 * which of WeChat and Alipay are bound, the bound nickname or account, identity status, balance,
 * rate and amount limits. Gson fills the fields from the JSON keys given in @SerializedName, and
 * Parcelable lets an instance travel in an Intent or Bundle. String getters turn null into an
 * empty string, while booleans and doubles stay false and 0 when a key is absent.
 */
package com.gb.meltetia.modules.wallet.withdraw.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 提现相关信息
 */
public class WithdrawInfo implements Parcelable {

    @SerializedName("isBindWeChat")
    private boolean isBindWeChat;
    /**
     * The key and the field both keep the spelling weChatNickNmae, and bindThird sends the
     * nickname under that same key.
     */
    @SerializedName("weChatNickNmae")
    private String weChatNickNmae;
    @SerializedName("isBindAlipay")
    private boolean isBindAlipay;
    @SerializedName("alipayAccount")
    private String alipayAccount;
    @SerializedName("isValidateIdentity")
    private boolean isValidateIdentity;
    /**
     * The JSON key is aviMoney even though the field is balance, so renaming the key breaks Gson
     * mapping while the Java name can change freely.
     */
    @SerializedName("aviMoney")
    private double balance;
    @SerializedName("withdrawRate")
    private double withdrawRate;
    @SerializedName("maxWithdrawAmount")
    private double maxWithdrawAmount;
    @SerializedName("minWithdrawAmount")
    private double minWithdrawAmount;
    @SerializedName("dayWithdrawAmount")
    private double dayWithdrawAmount;

    public boolean isBindWeChat() {
        return isBindWeChat;
    }

    public void setBindWeChat(boolean bindWeChat) {
        isBindWeChat = bindWeChat;
    }

    /**
     * Returns an empty string instead of null so callers can show it without a null check, and
     * getAlipayAccount does the same.
     */
    public String getWeChatNickNmae() {
        return weChatNickNmae == null ? "" : weChatNickNmae;
    }

    public void setWeChatNickNmae(String weChatNickNmae) {
        this.weChatNickNmae = weChatNickNmae;
    }

    public boolean isBindAlipay() {
        return isBindAlipay;
    }

    public void setBindAlipay(boolean bindAlipay) {
        isBindAlipay = bindAlipay;
    }

    public String getAlipayAccount() {
        return alipayAccount == null ? "" : alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public boolean isValidateIdentity() {
        return isValidateIdentity;
    }

    public void setValidateIdentity(boolean validateIdentity) {
        isValidateIdentity = validateIdentity;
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

    public WithdrawInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back one for one;
        // adding, removing or reordering a field here without the same change there shifts every
        // later read. Each boolean is written as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isBindWeChat ? (byte) 1 : (byte) 0);
        dest.writeString(this.weChatNickNmae);
        dest.writeByte(this.isBindAlipay ? (byte) 1 : (byte) 0);
        dest.writeString(this.alipayAccount);
        dest.writeByte(this.isValidateIdentity ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.balance);
        dest.writeDouble(this.withdrawRate);
        dest.writeDouble(this.maxWithdrawAmount);
        dest.writeDouble(this.minWithdrawAmount);
        dest.writeDouble(this.dayWithdrawAmount);
    }

    protected WithdrawInfo(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.isBindWeChat = in.readByte() != 0;
        // A string written as null comes back as null, so a missing nickname stays null here and
        // getWeChatNickNmae still reports an empty string.
        this.weChatNickNmae = in.readString();
        this.isBindAlipay = in.readByte() != 0;
        this.alipayAccount = in.readString();
        this.isValidateIdentity = in.readByte() != 0;
        this.balance = in.readDouble();
        this.withdrawRate = in.readDouble();
        this.maxWithdrawAmount = in.readDouble();
        this.minWithdrawAmount = in.readDouble();
        this.dayWithdrawAmount = in.readDouble();
    }

    /**
     * Android rebuilds instances and allocates arrays through this field, which must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<WithdrawInfo> CREATOR = new Parcelable.Creator<WithdrawInfo>() {
        @Override
        public WithdrawInfo createFromParcel(Parcel source) {
            return new WithdrawInfo(source);
        }

        @Override
        public WithdrawInfo[] newArray(int size) {
            return new WithdrawInfo[size];
        }
    };
}
