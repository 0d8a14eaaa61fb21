/*
 * Carries four string fields of one subscription record, mapped from JSON by Gson and made
 * Parcelable so the object can travel in an Intent or Bundle. Getters replace null with an empty
 * string, while setters store raw values. writeToParcel and the protected Parcel constructor share
 * one field order, which CREATOR relies on when rebuilding the object.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.activistInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivistInfo implements Parcelable {

    @SerializedName("subscribeId")
    private String subscribeId;
    @SerializedName("addDate")
    private String addDate;
    @SerializedName("reason")
    private String reason;
    @SerializedName("remark")
    private String remark;

    public String getSubscribeId() {
        return subscribeId == null ? "" : subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getAddDate() {
        return addDate == null ? "" : addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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
        // These are the same four fields in the same order as the Parcel constructor below.
        // writeString accepts null and readString gives null back, so unset fields survive the
        // round trip and only become empty strings through the getters.
        dest.writeString(this.subscribeId);
        dest.writeString(this.addDate);
        dest.writeString(this.reason);
        dest.writeString(this.remark);
    }

    public ActivistInfo() {
    }

    protected ActivistInfo(Parcel in) {
        this.subscribeId = in.readString();
        this.addDate = in.readString();
        this.reason = in.readString();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<ActivistInfo> CREATOR = new Parcelable.Creator<ActivistInfo>() {
        @Override
        public ActivistInfo createFromParcel(Parcel source) {
            return new ActivistInfo(source);
        }

        @Override
        public ActivistInfo[] newArray(int size) {
            return new ActivistInfo[size];
        }
    };
}
