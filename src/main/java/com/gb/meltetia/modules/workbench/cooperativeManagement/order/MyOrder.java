/*
 * One cooperative order, filled by Gson from JSON and passed between Android components as a
 * Parcelable. Gson sets fields through their @SerializedName keys. Most String getters turn null
 * into "", but getServiceUnit and getCredentialsImages return the stored value as is.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with
 * matching read/write types, because a Parcel carries no field names. A new field has to be added
 * to both at the same position.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrder implements Parcelable {
    /**
     * Android rebuilds orders through this static field, which must be named CREATOR.
     * createFromParcel hands off to the protected Parcel constructor, and newArray supplies typed
     * arrays.
     */
    public static final Parcelable.Creator<MyOrder> CREATOR = new Parcelable.Creator<MyOrder>() {
        @Override
        public MyOrder createFromParcel(Parcel source) {
            return new MyOrder(source);
        }

        @Override
        public MyOrder[] newArray(int size) {
            return new MyOrder[size];
        }
    };

    /**
     * Backed by a primitive boolean, so a response without "hasUnitPrice" yields false.
     */
    public boolean isHasUnitPrice() {
        return hasUnitPrice;
    }

    /**
     * Unlike most getters here, it returns the raw field, so the result can be null.
     */
    public String getServiceUnit() {
        return serviceUnit;
    }

    public void setServiceUnit(String serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    public void setHasUnitPrice(boolean hasUnitPrice) {
        this.hasUnitPrice = hasUnitPrice;
    }

    public String getCommissType() {
        return commissType == null ? "" : commissType;
    }

    public void setCommissType(String commissType) {
        this.commissType = commissType;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns the int from the "timeRemaining" key unchanged; this class does no conversion.
     */
    public int getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(int timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    /**
     * Filled from the JSON key "MsgCount", so the Java name does not match the key.
     */
    public int getRemindCountLimited() {
        return remindCountLimited;
    }

    public void setRemindCountLimited(int remindCountLimited) {
        this.remindCountLimited = remindCountLimited;
    }

    public String getSafeguardReson() {
        return safeguardReson == null ? "" : safeguardReson;
    }

    public void setSafeguardReson(String safeguardReson) {
        this.safeguardReson = safeguardReson;
    }

    public String getSafeguardRemark() {
        return safeguardRemark == null ? "" : safeguardRemark;
    }

    public void setSafeguardRemark(String safeguardRemark) {
        this.safeguardRemark = safeguardRemark;
    }


    /**
     * The field name starts with a capital P to match the "PayType" key; null is returned as "".
     */
    public String getPayType() {
        return PayType == null ? "" : PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }


    public String getCancelReson() {
        return cancelReson == null ? "" : cancelReson;
    }

    public void setCancelReson(String cancelReson) {
        this.cancelReson = cancelReson;
    }

    public String getCancelDate() {
        return cancelDate == null ? "" : cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getCancelRemark() {
        return cancelRemark == null ? "" : cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getProjectId() {
        return projectId == null ? "" : projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getOverdueDay() {
        return overdueDay;
    }

    public void setOverdueDay(int overdueDay) {
        this.overdueDay = overdueDay;
    }

    public String getSubscribeMobile() {
        return subscribeMobile == null ? "" : subscribeMobile;
    }

    public void setSubscribeMobile(String subscribeMobile) {
        this.subscribeMobile = subscribeMobile;
    }

    public int getActualMaleQuantity() {
        return actualMaleQuantity;
    }

    public void setActualMaleQuantity(int actualMaleQuantity) {
        this.actualMaleQuantity = actualMaleQuantity;
    }

    public int getActualFemaleQuantity() {
        return actualFemaleQuantity;
    }

    public void setActualFemaleQuantity(int actualFemaleQuantity) {
        this.actualFemaleQuantity = actualFemaleQuantity;
    }

    public String getConfirmDate() {
        return confirmDate == null ? "" : confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    /**
     * Returns the list reference itself, or null if the "credentials" key was absent. Changes made
     * through the returned list change this order.
     */
    public List<String> getCredentialsImages() {
        return credentialsImages;
    }

    public void setCredentialsImages(List<String> credentialsImages) {
        this.credentialsImages = credentialsImages;
    }

    public String getFinishDate() {
        return finishDate == null ? "" : finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * A raw double from the response; no scaling is applied here.
     */
    public double getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(double finishRate) {
        this.finishRate = finishRate;
    }

    public String getServerAddress() {
        return serverAddress == null ? "" : serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getSubAddress() {
        return subAddress == null ? "" : subAddress;
    }

    public void setSubAddress(String subAddress) {
        this.subAddress = subAddress;
    }

    public String getProjectType() {
        return projectType == null ? "" : projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public double getCommissPrize() {
        return commissPrize;
    }

    public void setCommissPrize(double commissPrize) {
        this.commissPrize = commissPrize;
    }

    public String getSubscribeId() {
        return subscribeId == null ? "" : subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getServerUserNo() {
        return serverUserNo == null ? "" : serverUserNo;
    }

    public void setServerUserNo(String serverUserNo) {
        this.serverUserNo = serverUserNo;
    }

    public String getServerName() {
        return serverName == null ? "" : serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getSubUserNo() {
        return subUserNo == null ? "" : subUserNo;
    }

    public void setSubUserNo(String subUserNo) {
        this.subUserNo = subUserNo;
    }

    public String getSubName() {
        return subName == null ? "" : subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getMaleQuantity() {
        return maleQuantity;
    }

    public void setMaleQuantity(int maleQuantity) {
        this.maleQuantity = maleQuantity;
    }

    public int getFemaleQuantity() {
        return femaleQuantity;
    }

    public void setFemaleQuantity(int femaleQuantity) {
        this.femaleQuantity = femaleQuantity;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAddDate() {
        return addDate == null ? "" : addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getDeadLine() {
        return deadLine == null ? "" : deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }


    @SerializedName("serviceUnit")
    private String serviceUnit;
    @SerializedName("subscribeId")
    private String subscribeId;
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("serverUserNo")
    private String serverUserNo;
    @SerializedName("serverName")
    private String serverName;
    @SerializedName("serverAddress")
    private String serverAddress;
    @SerializedName("subUserNo")
    private String subUserNo;
    @SerializedName("subName")
    private String subName;
    @SerializedName("subAddress")
    private String subAddress;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private int status;
    @SerializedName("statusDesc")
    private String statusDesc;
    @SerializedName("unitPrice")
    private double unitPrice;
    @SerializedName("hasUnitPrice")
    private boolean hasUnitPrice;
    @SerializedName("totalQuantity")
    private int totalQuantity;
    @SerializedName("maleQuantity")
    private int maleQuantity;
    @SerializedName("femaleQuantity")
    private int femaleQuantity;
    @SerializedName("actualMaleQuantity")
    private int actualMaleQuantity;
    @SerializedName("actualFemaleQuantity")
    private int actualFemaleQuantity;
    @SerializedName("amount")
    private double amount;
    /**
     * Primitive numeric fields default to 0 when their keys are missing, so 0 cannot be told apart
     * from an absent value.
     */
    @SerializedName("commissPrize")
    private double commissPrize;
    /**
     * 佣金类型
     */
    @SerializedName("commissType")
    private String commissType;

    @SerializedName("addDate")
    private String addDate;
    @SerializedName("deadLine")
    private String deadLine;

    @SerializedName("finishDate")
    private String finishDate;
    @SerializedName("confirmDate")
    private String confirmDate;
    @SerializedName("projectType")
    private String projectType;
    @SerializedName("finishRate")
    private double finishRate;
    /**
     * The JSON key "credentials" fills credentialsImages.
     */
    @SerializedName("credentials")
    private List<String> credentialsImages;
    @SerializedName("subscribeMobile")
    private String subscribeMobile;
    @SerializedName("overdueDay")
    private int overdueDay;
    /**
     * 取消时间
     */
    @SerializedName("cancelDate")
    private String cancelDate;
    /**
     * 取消原因
     */
    @SerializedName("cancelReson")
    private String cancelReson;
    /**
     * 付款方式
     */
    @SerializedName("PayType")
    private String PayType;

    /**
     * 保障原因
     */
    @SerializedName("safeguardReson")
    private String safeguardReson;

    /**
     * 保障备注
     */
    @SerializedName("safeguardRemark")
    private String safeguardRemark;
    /**
     * 取消备注
     */
    @SerializedName("cancelRemark")
    private String cancelRemark;

    /**
     * 订单催款次数
     */
    @SerializedName("MsgCount")
    private int remindCountLimited;

    /**
     * 超时时间
     */
    @SerializedName("timeRemaining")
    private int timeRemaining;

    /**
     * 订单编号
     */
    @SerializedName("orderNo")
    private String orderNo;

    /**
     * Gson can build instances through this no-argument constructor and then set the fields. Until
     * then every field holds its Java default.
     */
    public MyOrder() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read side must follow this exact sequence. Swapping two adjacent writeString calls,
        // for example subscribeId and projectId, silently swaps their values on read. Moving a
        // writeInt past a writeString misaligns every later field.
        dest.writeString(this.subscribeId);
        dest.writeString(this.projectId);
        dest.writeString(this.serverUserNo);
        dest.writeString(this.serverName);
        dest.writeString(this.serverAddress);
        dest.writeString(this.subUserNo);
        dest.writeString(this.subName);
        dest.writeString(this.subAddress);
        dest.writeString(this.title);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeDouble(this.unitPrice);
        // A boolean is written as one byte, 1 or 0. The constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.hasUnitPrice ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalQuantity);
        dest.writeInt(this.maleQuantity);
        dest.writeInt(this.femaleQuantity);
        dest.writeInt(this.actualMaleQuantity);
        dest.writeInt(this.actualFemaleQuantity);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.commissPrize);
        dest.writeString(this.commissType);
        dest.writeString(this.addDate);
        dest.writeString(this.deadLine);
        dest.writeString(this.finishDate);
        dest.writeString(this.confirmDate);
        dest.writeString(this.projectType);
        dest.writeDouble(this.finishRate);
        // writeStringList records a null list as length -1, and createStringArrayList on the read
        // side turns that back into null. A null list therefore survives the round trip as null.
        dest.writeStringList(this.credentialsImages);
        dest.writeString(this.subscribeMobile);
        dest.writeInt(this.overdueDay);
        // cancelReson is written before cancelDate, although they are declared the other way
        // round. The constructor reads in this same order, and only this pairing matters.
        dest.writeString(this.cancelReson);
        dest.writeString(this.cancelDate);
        dest.writeString(this.cancelRemark);
        dest.writeString(this.PayType);
        dest.writeString(this.safeguardReson);
        dest.writeString(this.safeguardRemark);
        dest.writeInt(this.remindCountLimited);
        dest.writeInt(this.timeRemaining);
        dest.writeString(this.orderNo);
        // serviceUnit comes last on both sides. A new field must be appended after it in both
        // methods, or inserted at the same place in both.
        dest.writeString(this.serviceUnit);
    }

    /**
     * Reads values back in the same order writeToParcel wrote them. Each read type (readString,
     * readInt, readDouble, readByte) matches the corresponding write.
     */
    protected MyOrder(Parcel in) {
        this.subscribeId = in.readString();
        this.projectId = in.readString();
        this.serverUserNo = in.readString();
        this.serverName = in.readString();
        this.serverAddress = in.readString();
        this.subUserNo = in.readString();
        this.subName = in.readString();
        this.subAddress = in.readString();
        this.title = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.unitPrice = in.readDouble();
        // Reverses the 1/0 byte encoding: any non-zero byte becomes true.
        this.hasUnitPrice = in.readByte() != 0;
        this.totalQuantity = in.readInt();
        this.maleQuantity = in.readInt();
        this.femaleQuantity = in.readInt();
        this.actualMaleQuantity = in.readInt();
        this.actualFemaleQuantity = in.readInt();
        this.amount = in.readDouble();
        this.commissPrize = in.readDouble();
        this.commissType = in.readString();
        this.addDate = in.readString();
        this.deadLine = in.readString();
        this.finishDate = in.readString();
        this.confirmDate = in.readString();
        this.projectType = in.readString();
        this.finishRate = in.readDouble();
        // Rebuilds the credentials list written by writeStringList. A null list written as -1
        // comes back as null.
        this.credentialsImages = in.createStringArrayList();
        this.subscribeMobile = in.readString();
        this.overdueDay = in.readInt();
        this.cancelReson = in.readString();
        this.cancelDate = in.readString();
        this.cancelRemark = in.readString();
        this.PayType = in.readString();
        this.safeguardReson = in.readString();
        this.safeguardRemark = in.readString();
        this.remindCountLimited = in.readInt();
        this.timeRemaining = in.readInt();
        this.orderNo = in.readString();
        // The last read matches the last write (serviceUnit). If either side gains a field the
        // other lacks, every later value shifts.
        this.serviceUnit = in.readString();
    }
}
