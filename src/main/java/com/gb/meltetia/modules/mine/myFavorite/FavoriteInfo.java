/*
 * Holds one entry of the favourites list returned by the server. Gson maps each JSON key to a
 * field through @SerializedName. String getters turn a null field into an empty string so callers
 * can bind text without null checks, while status and Progress stay 0 when their keys are absent.
 * As a Parcelable, writeToParcel and the Parcel constructor move the same fourteen fields in the
 * same order, and CREATOR rebuilds instances on the receiving side.
 */
package com.gb.meltetia.modules.mine.myFavorite;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description:
 *      我的收藏列表返回
 **/
public class FavoriteInfo implements Parcelable {
    /**
     * JSON keys are matched case-sensitively, so each name here must keep the server's exact
     * spelling, such as "Id" here but "commissType" below.
     */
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
    @SerializedName("commissType")
    private String commissType;
    /**
     * Unlike the other fields this one is package-private, so classes in this package can read it
     * directly and skip the empty-string default of getPayType.
     */
    @SerializedName("PayType")
    String  PayType;
    @SerializedName("CommissPrize")
    private String  CommissPrize;
    /**
     * Parsed as a float; a response without "Progress" leaves it at 0.
     */
    @SerializedName("Progress")
    private float Progress;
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

    public String getCommissType() {
        // A response without commissType yields "" here rather than null.
        return commissType == null ? "" : commissType;
    }

    public void setCommissType(String commissType) {
        this.commissType = commissType;
    }

    public String getPayType() {
        return PayType == null ? "" : PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getCommissPrize() {
        return CommissPrize == null ? "" : CommissPrize;
    }

    public void setCommissPrize(String commissPrize) {
        CommissPrize = commissPrize;
    }

    public float getProgress() {
        return Progress;
    }

    public void setProgress(float progress) {
        Progress = progress;
    }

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

    /**
     * Gives Gson and bean code a no-argument way to create an instance, with every field left at
     * its default until it is set.
     */
    public FavoriteInfo() {
        // Required empty bean constructor
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout. Adding a field here without the matching read
        // at the same position in the Parcel constructor would shift every later read onto the
        // wrong value.
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.title);
        dest.writeString(this.unitPrice);
        dest.writeString(this.commissType);
        dest.writeString(this.PayType);
        dest.writeString(this.CommissPrize);
        dest.writeFloat(this.Progress);
        dest.writeString(this.finishRate);
        dest.writeString(this.projectType);
        dest.writeString(this.residueTotal);
        dest.writeString(this.region);
        dest.writeString(this.deadLine);
    }

    /**
     * Reads back the same types in the order writeToParcel wrote them. A null string comes back as
     * null, so the getters still apply their "" default.
     */
    protected FavoriteInfo(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.title = in.readString();
        this.unitPrice = in.readString();
        this.commissType = in.readString();
        this.PayType = in.readString();
        this.CommissPrize = in.readString();
        this.Progress = in.readFloat();
        this.finishRate = in.readString();
        this.projectType = in.readString();
        this.residueTotal = in.readString();
        this.region = in.readString();
        this.deadLine = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild FavoriteInfo objects and arrays from a Parcel, for example
     * when one is passed between components.
     */
    public static final Parcelable.Creator<FavoriteInfo> CREATOR = new Parcelable.Creator<FavoriteInfo>() {
        @Override
        public FavoriteInfo createFromParcel(Parcel source) {
            return new FavoriteInfo(source);
        }

        @Override
        public FavoriteInfo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new FavoriteInfo[size];
        }
    };
}
