/*
 * Holds one resignation record as a bean with getters and setters, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the eleven String fields and the int
 * status in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Most String getters turn null into an empty string, so callers can
 * show values without null checks. getId and getCreateDate return the stored value as is.
 */
package com.gb.meltetia.modules.workbench.interviewManagement;

import android.os.Parcel;
import android.os.Parcelable;

public class Resignation implements Parcelable {

    private String id;

    private String userName;

    private String createDate;

    private String leaveReason;

    /**
     * The only non-String field, written with writeInt between leaveReason and statusDesc in the
     * parcel order.
     */
    private int status;

    private String statusDesc;

    private String department;

    private String jobclerk;

    private String leaveDate;

    private String privilegeDesc;

    private String auditDate;

    private String auditRemark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLeaveReason() {
        return leaveReason == null ? "" : leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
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

    public String getDepartment() {
        return department == null ? "" : department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJobclerk() {
        return jobclerk == null ? "" : jobclerk;
    }

    public void setJobclerk(String jobclerk) {
        this.jobclerk = jobclerk;
    }

    public String getLeaveDate() {
        return leaveDate == null ? "" : leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getPrivilegeDesc() {
        // Unlike the other getters, this treats an empty string like null, returning a fixed
        // placeholder text in both cases; e.g. null or "" both yield the placeholder, while "x"
        // comes back unchanged.
        return privilegeDesc != null && !privilegeDesc.isEmpty() ? privilegeDesc : "无";
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    public String getAuditDate() {
        return auditDate == null ? "" : auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getAuditRemark() {
        return auditRemark == null ? "" : auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    /**
     * Leaves every field null and status 0, the same number as ResignationStatus.PENDING_REVIEW,
     * until setters or the Parcel constructor fill them.
     */
    public Resignation() {

    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel format: the Parcel constructor must read in exactly
        // this order, and any reordered or added field must be mirrored there or every later field
        // reads the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.createDate);
        dest.writeString(this.leaveReason);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.department);
        dest.writeString(this.jobclerk);
        dest.writeString(this.leaveDate);
        dest.writeString(this.privilegeDesc);
        dest.writeString(this.auditDate);
        dest.writeString(this.auditRemark);
    }

    /**
     * Reads in the order writeToParcel wrote; writeString and readString carry null through, so
     * null fields stay null after unparceling.
     */
    protected Resignation(Parcel in) {
        this.id = in.readString();
        this.userName = in.readString();
        this.createDate = in.readString();
        this.leaveReason = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.department = in.readString();
        this.jobclerk = in.readString();
        this.leaveDate = in.readString();
        this.privilegeDesc = in.readString();
        this.auditDate = in.readString();
        this.auditRemark = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances and arrays of them from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<Resignation> CREATOR = new Creator<Resignation>() {
        @Override
        public Resignation createFromParcel(Parcel source) {
            return new Resignation(source);
        }

        @Override
        public Resignation[] newArray(int size) {
            return new Resignation[size];
        }
    };
}
