/*
 * Holds job-posting configuration options that Gson fills from JSON keys of the same names, and
 * can be passed between Android components as a Parcelable. Six option lists share the nested
 * ValueParams type, each entry a text and value pair, beside one enterprises string. writeToParcel
 * writes the string and then the six lists in a fixed order, and the Parcel constructor reads them
 * back in that same order. Adding, removing or reordering a field on one side only would shift
 * every later read.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 发布职位native配置信息
 */
public class PostJobConfigEntity implements Parcelable {

    @SerializedName("enterprises")
    private String enterprises;

    @SerializedName("jobTypes")
    private List<ValueParams> jobTypes;

    @SerializedName("jobNatures")
    private List<ValueParams> jobNatures;

    @SerializedName("salaryTypes")
    private List<ValueParams> salaryTypes;

    @SerializedName("benefits")
    private List<ValueParams> benefits;

    @SerializedName("commissionTypes")
    private List<ValueParams> commissionTypes;

    @SerializedName("commissionSettleTypes")
    private List<ValueParams> commissionSettleTypes;

    /**
     * Returns an empty string instead of null, so callers need no null check; the list getters
     * below have no such default and can return null when the JSON lacked the key.
     */
    public String getEnterprises() {
        return enterprises == null ? "" : enterprises;
    }

    public void setEnterprises(String enterprises) {
        this.enterprises = enterprises;
    }

    public List<ValueParams> getJobTypes() {
        return jobTypes;
    }

    public void setJobTypes(List<ValueParams> jobTypes) {
        this.jobTypes = jobTypes;
    }

    public List<ValueParams> getJobNatures() {
        return jobNatures;
    }

    public void setJobNatures(List<ValueParams> jobNatures) {
        this.jobNatures = jobNatures;
    }

    public List<ValueParams> getSalaryTypes() {
        return salaryTypes;
    }

    public void setSalaryTypes(List<ValueParams> salaryTypes) {
        this.salaryTypes = salaryTypes;
    }

    public List<ValueParams> getBenefits() {
        return benefits;
    }

    public void setBenefits(List<ValueParams> benefits) {
        this.benefits = benefits;
    }

    public List<ValueParams> getCommissionTypes() {
        return commissionTypes;
    }

    public void setCommissionTypes(List<ValueParams> commissionTypes) {
        this.commissionTypes = commissionTypes;
    }

    public List<ValueParams> getCommissionSettleTypes() {
        return commissionSettleTypes;
    }

    public void setCommissionSettleTypes(List<ValueParams> commissionSettleTypes) {
        this.commissionSettleTypes = commissionSettleTypes;
    }

    /**
     * One option entry, with a text and a value string mapped from JSON keys of the same names.
     */
    public static class ValueParams implements Parcelable {

        @SerializedName("text")
        private String text;

        @SerializedName("value")
        private String value;

        /**
         * Like getValue, this falls back to an empty string when the field is null.
         */
        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes text before value, matching the read order in the Parcel constructor below.
            dest.writeString(this.text);
            dest.writeString(this.value);
        }

        public ValueParams() {
        }

        protected ValueParams(Parcel in) {
            this.text = in.readString();
            this.value = in.readString();
        }

        /**
         * Android needs this static CREATOR to rebuild entries, and the outer Parcel constructor
         * passes it to createTypedArrayList for each list.
         */
        public static final Creator<ValueParams> CREATOR = new Creator<ValueParams>() {
            @Override
            public ValueParams createFromParcel(Parcel source) {
                return new ValueParams(source);
            }

            @Override
            public ValueParams[] newArray(int size) {
                return new ValueParams[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null list is written by writeTypedList as a -1 length marker, which createTypedArrayList
     * reads back as null, so unset lists stay null after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enterprises);
        dest.writeTypedList(this.jobTypes);
        dest.writeTypedList(this.jobNatures);
        dest.writeTypedList(this.salaryTypes);
        dest.writeTypedList(this.benefits);
        dest.writeTypedList(this.commissionTypes);
        dest.writeTypedList(this.commissionSettleTypes);
    }

    public PostJobConfigEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: enterprises, then jobTypes
     * through commissionSettleTypes.
     */
    protected PostJobConfigEntity(Parcel in) {
        this.enterprises = in.readString();
        this.jobTypes = in.createTypedArrayList(ValueParams.CREATOR);
        this.jobNatures = in.createTypedArrayList(ValueParams.CREATOR);
        this.salaryTypes = in.createTypedArrayList(ValueParams.CREATOR);
        this.benefits = in.createTypedArrayList(ValueParams.CREATOR);
        this.commissionTypes = in.createTypedArrayList(ValueParams.CREATOR);
        this.commissionSettleTypes = in.createTypedArrayList(ValueParams.CREATOR);
    }

    public static final Creator<PostJobConfigEntity> CREATOR = new Creator<PostJobConfigEntity>() {
        @Override
        public PostJobConfigEntity createFromParcel(Parcel source) {
            return new PostJobConfigEntity(source);
        }

        @Override
        public PostJobConfigEntity[] newArray(int size) {
            return new PostJobConfigEntity[size];
        }
    };


}
