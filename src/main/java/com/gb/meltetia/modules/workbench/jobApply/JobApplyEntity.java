/*
 * Holds one job application as decoded by Gson, whose SerializedName annotations map JSON keys
 * onto fields, mostly under the same names. Many String getters turn null into an empty string so
 * callers can display the value without checks, while others return the raw value. The object
 * moves between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order, and only the fields they handle travel with it.
 */
package com.gb.meltetia.modules.workbench.jobApply;

import android.os.Parcel;
import android.os.Parcelable;

import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobApplyEntity implements Parcelable {

    @SerializedName("jobId")
    private String jobId;
    @SerializedName("jobTitle")
    private String jobTitle;
    @SerializedName("headPortrait")
    private String headPortrait;
    @SerializedName("applicant")
    private String applicant;
    @SerializedName("applicantId")
    private String applicantId;
    @SerializedName("gender")
    private String gender;
    @SerializedName("jobclerk")
    private String jobclerk;
    @SerializedName("applyDate")
    private String applyDate;
    @SerializedName("statusDesc")
    private String statusDesc;
    /**
     * Both booleans decode from JSON true or false and travel in a Parcel as one byte each.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("notifyif")
    private boolean notifyif;
    @SerializedName("facestatus")
    private String facestatus;
    @SerializedName("finalStatus")
    private String finalStatus;
    @SerializedName("isDz")
    private String isDz;
    @SerializedName("enterpriseName")
    private String enterpriseName;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("age")
    private String age;
    /**
     * The JSON key highestEducation lands in this field and is read through getEducation.
     */
    @SerializedName("highestEducation")
    private String education;
    /**
     * The underscored key job_shopid keeps the same spelling in the field, its getter and its
     * setter.
     */
    @SerializedName("job_shopid")
    private String job_shopid;
    @SerializedName("realName")
    private String realName;

    /**
     * Decoded from the nested jobByDetail array into JobApplyDetail.JobDetails items.
     */
    @SerializedName("jobByDetail")
    private List<JobApplyDetail.JobDetails> jobByDetail;

    public String getJobclerk() {
        return jobclerk;
    }

    public void setJobclerk(String jobclerk) {
        this.jobclerk = jobclerk;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setJobByDetail(List<JobApplyDetail.JobDetails> jobByDetail) {
        this.jobByDetail = jobByDetail;
    }

    public List<JobApplyDetail.JobDetails> getJobByDetail() {
        return jobByDetail;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Selection flag read by isCheck and written by setCheck. It is not among the fields written
     * to a Parcel.
     */
    private boolean isCheck;

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getJob_shopid() {
        return job_shopid;
    }

    public void setJob_shopid(String job_shopid) {
        this.job_shopid = job_shopid;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Null becomes an empty string here, as in the other String getters with the same pattern.
     * getJobclerk, getAge, getEducation, getJob_shopid, getRealName and getIsDz return null
     * unchanged.
     */
    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    /**
     * A missing jobId comes back as an empty string, so callers comparing ids never get null from
     * this getter.
     */
    public String getJobId() {
        return jobId == null ? "" : jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobTitle() {
        return jobTitle == null ? "" : jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getHeadPortrait() {
        return headPortrait == null ? "" : headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getApplicant() {
        return applicant == null ? "" : applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getApplicantId() {
        return applicantId == null ? "" : applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getIsDz() {
        return isDz;
    }

    public void setIsDz(String isDz) {
        this.isDz = isDz;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getApplyDate() {
        return applyDate == null ? "" : applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isNotifyif() {
        return notifyif;
    }

    public void setNotifyif(boolean notifyif) {
        this.notifyif = notifyif;
    }

    public String getFacestatus() {
        return facestatus == null ? "" : facestatus;
    }

    public void setFacestatus(String facestatus) {
        this.facestatus = facestatus;
    }

    public String getFinalStatus() {
        return finalStatus == null ? "" : finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * Leaves every field at its default until setters or Gson fill it.
     */
    public JobApplyEntity() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes sixteen fields in a fixed order that the Parcel constructor reads back position by
     * position, with booleans written as byte 1 or 0. Adding or reordering a field here without
     * the same change in the constructor shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobId);
        dest.writeString(this.jobTitle);
        dest.writeString(this.headPortrait);
        dest.writeString(this.applicant);
        dest.writeString(this.applicantId);
        dest.writeString(this.gender);
        dest.writeString(this.applyDate);
        dest.writeString(this.statusDesc);
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notifyif ? (byte) 1 : (byte) 0);
        dest.writeString(this.facestatus);
        dest.writeString(this.finalStatus);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.isDz);
        dest.writeString(this.job_shopid);
        dest.writeString(this.mobile);
    }

    /**
     * Mirrors writeToParcel step for step; any byte other than zero reads back as true.
     */
    protected JobApplyEntity(Parcel in) {
        this.jobId = in.readString();
        this.jobTitle = in.readString();
        this.headPortrait = in.readString();
        this.applicant = in.readString();
        this.applicantId = in.readString();
        this.gender = in.readString();
        this.applyDate = in.readString();
        this.statusDesc = in.readString();
        this.status = in.readByte() != 0;
        this.notifyif = in.readByte() != 0;
        this.facestatus = in.readString();
        this.finalStatus = in.readString();
        this.enterpriseName = in.readString();
        this.isDz = in.readString();
        this.job_shopid = in.readString();
        this.mobile = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<JobApplyEntity> CREATOR = new Parcelable.Creator<JobApplyEntity>() {
        @Override
        public JobApplyEntity createFromParcel(Parcel source) {
            return new JobApplyEntity(source);
        }

        @Override
        public JobApplyEntity[] newArray(int size) {
            return new JobApplyEntity[size];
        }
    };
}
