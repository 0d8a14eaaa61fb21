/*
 * Carries the custom part of a push payload: Gson fills it from JSON, with "PushType" and "jobid"
 * mapped through @SerializedName and url, Id and orderId matched by their field names. Parcelable
 * lets it travel inside an Intent or inside a parent parcel. Every getter except getOrderId turns
 * a null field into an empty string.
 */
package com.gb.meltetia.util.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushEntity implements Parcelable {
    /**
     * url : http:baidu.com
     * PushType : h5
     * Id : 1111
     * jobid: 22222
     */

    private String url;
    @SerializedName("PushType")
    private String pushType;
    private String Id;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPushType() {
        // Returning "" instead of null matters to SkipUtils, which switches on this value: a
        // switch on a null String throws, while "" falls through to the default branch.
        return pushType == null ? "" : pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String id) {
        Id = id;
    }

    @SerializedName("jobid")
    private String jobId;

    public String getJobId() {
        return jobId == null ? "" : jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    private String orderId;

    public String getOrderId() {
        // Unlike the other getters, this one returns null unchanged when the field is unset.
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PushEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the Parcel constructor must read them in the same
        // order, so a new field has to go into both at the same position.
        dest.writeString(this.pushType);
        dest.writeString(this.Id);
        dest.writeString(this.jobId);
        dest.writeString(this.url);
        dest.writeString(this.orderId);
    }

    protected PushEntity(Parcel in) {
        this.pushType = in.readString();
        this.Id = in.readString();
        this.jobId = in.readString();
        this.url = in.readString();
        this.orderId = in.readString();
    }

    public static final Parcelable.Creator<PushEntity> CREATOR = new Parcelable.Creator<PushEntity>() {
        @Override
        public PushEntity createFromParcel(Parcel source) {
            return new PushEntity(source);
        }

        @Override
        public PushEntity[] newArray(int size) {
            return new PushEntity[size];
        }
    };
}
