/*
 * Holds one record that Gson parses from mostly PascalCase JSON keys such as Id and Status, and
 * carries it between Android components as a Parcelable. Every String getter returns an empty
 * string in place of null, while the fields themselves keep null. writeToParcel and the Parcel
 * constructor move the raw fields in one shared order, so a null survives the round trip and the
 * getters still hide it.
 */
package com.gb.meltetia.modules.main.cooperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请协作记录model
 */
@Deprecated
public class CooperationEntity implements Parcelable {
    @SerializedName("Id")
    private String id;
    @SerializedName("Status")
    private int status;
    @SerializedName("StatusDesc")
    private String statusDesc;
    @SerializedName("Title")
    private String title;
    @SerializedName("UnitPrice")
    private String unitPrice;
    /**
     * This key and commissType are the only lower-camel keys here. Gson matches keys by exact
     * case, so a payload that sends HasUnitPrice would leave this field false.
     */
    @SerializedName("hasUnitPrice")
    private boolean hasUnitPrice;

    public boolean isHasUnitPrice() {
        return hasUnitPrice;
    }

    public void setHasUnitPrice(boolean hasUnitPrice) {
        this.hasUnitPrice = hasUnitPrice;
    }

    /**
     * Returns an empty string for a null or absent commissType; every String getter in this class
     * uses the same fallback.
     */
    public String getCommissType() {
        return commissType == null ? "" : commissType;
    }

    public void setCommissType(String commissType) {
        this.commissType = commissType;
    }

    @SerializedName("commissType")
    private String commissType;

    public String getPayType() {
        return PayType == null ? "" : PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    /**
     * Unlike the other fields, this one has no private modifier, so code in the same package can
     * read it directly and bypass the empty-string fallback of getPayType.
     */
    @SerializedName("PayType")
    String PayType;

    public String getCommissPrize() {
        return CommissPrize == null ? "" : CommissPrize;
    }

    public void setCommissPrize(String commissPrize) {
        CommissPrize = commissPrize;
    }

    @SerializedName("CommissPrize")
    private String CommissPrize;

    /**
     * The field is primitive, so a missing Progress key leaves 0.0f; status and hasUnitPrice
     * likewise stay 0 and false.
     */
    public float getProgress() {
        return Progress;
    }

    public void setProgress(float progress) {
        Progress = progress;
    }

    @SerializedName("Progress")
    private float Progress;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitPrice() {
        return unitPrice == null ? "" : unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getFinishRate() {
        return finishRate == null ? "" : finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public String getProjectType() {
        return projectType == null ? "" : projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getResidueTotal() {
        return residueTotal == null ? "" : residueTotal;
    }

    public void setResidueTotal(String residueTotal) {
        this.residueTotal = residueTotal;
    }

    public String getRegion() {
        return region == null ? "" : region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDeadLine() {
        return deadLine == null ? "" : deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    @SerializedName("FinishRate")
    private String finishRate;
    @SerializedName("ProjectType")
    private String projectType;
    @SerializedName("ResidueTotal")
    private String residueTotal;
    @SerializedName("Region")
    private String region;
    @SerializedName("DeadLine")
    private String deadLine;

    public CooperationEntity() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 15 values: 12 strings, one int, one byte and one float. The Parcel constructor
        // must read them back with the same types in the same order.
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.title);
        dest.writeString(this.unitPrice);
        // The boolean is stored as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.hasUnitPrice ? (byte) 1 : (byte) 0);
        dest.writeString(this.PayType);
        dest.writeString(this.CommissPrize);
        dest.writeString(this.commissType);
        dest.writeFloat(this.Progress);
        dest.writeString(this.finishRate);
        dest.writeString(this.projectType);
        dest.writeString(this.residueTotal);
        dest.writeString(this.region);
        dest.writeString(this.deadLine);
    }

    /**
     * Reads in exactly writeToParcel's order. PayType, CommissPrize and commissType come after
     * hasUnitPrice in that order, which differs from their declaration order.
     */
    protected CooperationEntity(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.title = in.readString();
        this.unitPrice = in.readString();
        this.hasUnitPrice = in.readByte() != 0;
        this.PayType = in.readString();
        this.CommissPrize = in.readString();
        this.commissType = in.readString();
        this.Progress = in.readFloat();
        this.finishRate = in.readString();
        this.projectType = in.readString();
        this.residueTotal = in.readString();
        this.region = in.readString();
        this.deadLine = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<CooperationEntity> CREATOR = new Creator<CooperationEntity>() {
        @Override
        public CooperationEntity createFromParcel(Parcel source) {
            return new CooperationEntity(source);
        }

        @Override
        public CooperationEntity[] newArray(int size) {
            return new CooperationEntity[size];
        }
    };
}
