/*
 * Holds one history record for an order as six string fields. Gson fills them from JSON, and
 * Android can pass the object between components as a Parcelable. Every getter turns a null field
 * into an empty string, so callers can display or compare values without null checks. Setters
 * store whatever they get, null included. writeToParcel and the Parcel constructor must write and
 * read the six fields in exactly the same order, and CREATOR is the entry point Android uses to
 * rebuild an instance from that stream.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.activistHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivistHistory implements Parcelable {

    @SerializedName("subscribeId")
    private String subscribeId;
    @SerializedName("OrderNo")
    private String orderNo;
    @SerializedName("addDate")
    private String addDate;
    @SerializedName("reason")
    private String reason;
    @SerializedName("remark")
    private String remark;
    /**
     * Both the JSON key and the Java field start with a capital letter, unlike the others. The key
     * must match the incoming JSON's spelling exactly, or Gson leaves the field null and the
     * getter returns an empty string.
     */
    @SerializedName("SafeguardRemark")
    private String SafeguardRemark;

    public String getSafeguardRemark() {
        return SafeguardRemark == null ? "" : SafeguardRemark;
    }

    public void setSafeguardRemark(String safeguardRemark) {
        SafeguardRemark = safeguardRemark;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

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

    public ActivistHistory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. A new field must be added at the same position here
        // and in the Parcel constructor, or every later field is read into the wrong slot.
        dest.writeString(this.subscribeId);
        dest.writeString(this.orderNo);
        dest.writeString(this.addDate);
        dest.writeString(this.reason);
        dest.writeString(this.remark);
        dest.writeString(this.SafeguardRemark);
    }

    protected ActivistHistory(Parcel in) {
        this.subscribeId = in.readString();
        this.orderNo = in.readString();
        this.addDate = in.readString();
        this.reason = in.readString();
        this.remark = in.readString();
        this.SafeguardRemark = in.readString();
    }

    public static final Parcelable.Creator<ActivistHistory> CREATOR = new Parcelable.Creator<ActivistHistory>() {
        @Override
        public ActivistHistory createFromParcel(Parcel source) {
            return new ActivistHistory(source);
        }

        @Override
        public ActivistHistory[] newArray(int size) {
            return new ActivistHistory[size];
        }
    };
}
