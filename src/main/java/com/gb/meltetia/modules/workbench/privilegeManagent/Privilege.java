/*
 * Holds a privilege exchange record as nine strings and one used flag, and lets it pass between
 * Android components as a Parcelable. Each String getter returns "" in place of null, while the
 * fields, and so the parcel, may still hold null. writeToParcel and the Parcel constructor handle
 * the fields in one fixed sequence, so both must change together.
 */
package com.gb.meltetia.modules.workbench.privilegeManagent;

import android.os.Parcel;
import android.os.Parcelable;

public class Privilege implements Parcelable {

    private String PrivilegeName;
    private String PrivilegeType;
    private String ExchangeWhere;
    private String ExchangeUser;
    private String ExchangeUserId;
    private String ExchangeNo;
    private String ExchangeTime;
    private String UsedTime;
    private String ExchangeState;
    /**
     * Defaults to false until it is set or read from a parcel.
     */
    private boolean IsUse;

    /**
     * Like every string getter here, turns a null field into "", so an object made with the no-arg
     * constructor returns "" from each of them.
     */
    public String getPrivilegeName() {
        return PrivilegeName == null ? "" : PrivilegeName;
    }

    public void setPrivilegeName(String privilegeName) {
        PrivilegeName = privilegeName;
    }

    public String getPrivilegeType() {
        return PrivilegeType == null ? "" : PrivilegeType;
    }

    public void setPrivilegeType(String privilegeType) {
        PrivilegeType = privilegeType;
    }

    public String getExchangeWhere() {
        return ExchangeWhere == null ? "" : ExchangeWhere;
    }

    public void setExchangeWhere(String exchangeWhere) {
        ExchangeWhere = exchangeWhere;
    }

    public String getExchangeUser() {
        return ExchangeUser == null ? "" : ExchangeUser;
    }

    public void setExchangeUser(String exchangeUser) {
        ExchangeUser = exchangeUser;
    }

    public String getExchangeUserId() {
        return ExchangeUserId == null ? "" : ExchangeUserId;
    }

    public void setExchangeUserId(String exchangeUserId) {
        ExchangeUserId = exchangeUserId;
    }

    public String getExchangeNo() {
        return ExchangeNo == null ? "" : ExchangeNo;
    }

    public void setExchangeNo(String exchangeNo) {
        ExchangeNo = exchangeNo;
    }

    public String getExchangeTime() {
        return ExchangeTime == null ? "" : ExchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        ExchangeTime = exchangeTime;
    }

    public String getUsedTime() {
        return UsedTime == null ? "" : UsedTime;
    }

    public void setUsedTime(String usedTime) {
        UsedTime = usedTime;
    }

    public String getExchangeState() {
        return ExchangeState == null ? "" : ExchangeState;
    }

    public void setExchangeState(String exchangeState) {
        ExchangeState = exchangeState;
    }

    public boolean isUse() {
        return IsUse;
    }

    public void setUse(boolean use) {
        IsUse = use;
    }

    public Privilege() {
    }

    /**
     * Writes the nine strings in declaration order, then IsUse last as one byte; the Parcel
     * constructor must read them back in exactly this order or later fields receive the wrong
     * values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PrivilegeName);
        dest.writeString(this.PrivilegeType);
        dest.writeString(this.ExchangeWhere);
        dest.writeString(this.ExchangeUser);
        dest.writeString(this.ExchangeUserId);
        dest.writeString(this.ExchangeNo);
        dest.writeString(this.ExchangeTime);
        dest.writeString(this.UsedTime);
        dest.writeString(this.ExchangeState);
        // 1 for true, 0 for false; the reader maps any nonzero byte to true.
        dest.writeByte(this.IsUse ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirror of writeToParcel, reached through CREATOR because it is protected; readString yields
     * null wherever null was written.
     */
    protected Privilege(Parcel in) {
        this.PrivilegeName = in.readString();
        this.PrivilegeType = in.readString();
        this.ExchangeWhere = in.readString();
        this.ExchangeUser = in.readString();
        this.ExchangeUserId = in.readString();
        this.ExchangeNo = in.readString();
        this.ExchangeTime = in.readString();
        this.UsedTime = in.readString();
        this.ExchangeState = in.readString();
        this.IsUse = in.readByte() != 0;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static CREATOR that Android looks up to rebuild single Privilege objects and arrays
     * of them.
     */
    public static final Creator<Privilege> CREATOR = new Creator<Privilege>() {
        @Override
        public Privilege createFromParcel(Parcel source) {
            return new Privilege(source);
        }

        @Override
        public Privilege[] newArray(int size) {
            // The new array holds nulls until the caller fills it.
            return new Privilege[size];
        }
    };
}
