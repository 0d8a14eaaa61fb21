/*
 * Holds four string fields and lets Android pass them between components as a Parcelable. Getters
 * turn null into an empty string, while setters store whatever they receive, null included.
 * writeToParcel and the Parcel constructor share one fixed field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.gb.meltetia.modules.qrScan;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivilegeUseResult implements Parcelable {

    private String UserName;
    private String ExchangeNo;
    private String ExchangeTime;
    private String UsedTime;

    public String getUserName() {
        // Null becomes "" so callers need no null check; a never-set name reads as "". The other
        // three getters work the same way.
        return UserName == null ? "" : UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getExchangeNo() {
        return ExchangeNo == null ? "" : ExchangeNo;
    }

    public void setExchangeNo(String ExchangeNo) {
        this.ExchangeNo = ExchangeNo;
    }

    public String getExchangeTime() {
        return ExchangeTime == null ? "" : ExchangeTime;
    }

    public void setExchangeTime(String ExchangeTime) {
        this.ExchangeTime = ExchangeTime;
    }

    public String getUsedTime() {
        return UsedTime == null ? "" : UsedTime;
    }

    public void setUsedTime(String UsedTime) {
        this.UsedTime = UsedTime;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings are read back by position, so this order must match the Parcel
        // constructor exactly. Swapping two lines would silently swap their values.
        dest.writeString(this.UserName);
        dest.writeString(this.ExchangeNo);
        dest.writeString(this.ExchangeTime);
        dest.writeString(this.UsedTime);
    }

    public PrivilegeUseResult() {
    }

    /**
     * Reads back in the write order. A null written by writeString comes back as null, and the
     * getters then show it as "".
     */
    protected PrivilegeUseResult(Parcel in) {
        this.UserName = in.readString();
        this.ExchangeNo = in.readString();
        this.ExchangeTime = in.readString();
        this.UsedTime = in.readString();
    }

    public static final Parcelable.Creator<PrivilegeUseResult> CREATOR = new Parcelable.Creator<PrivilegeUseResult>() {
        @Override
        public PrivilegeUseResult createFromParcel(Parcel source) {
            return new PrivilegeUseResult(source);
        }

        @Override
        public PrivilegeUseResult[] newArray(int size) {
            return new PrivilegeUseResult[size];
        }
    };
}
