/*
 * Holds one resident's name and a selection flag and carries both between Android components as a
 * Parcel. Gson fills name from the "name" key. isCheck has no annotation, so Gson uses its field
 * name as the key.
 */
package com.gb.meltetia.modules.workbench.factoryManagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A resident (驻厂) of a recruiting enterprise, as listed by the resident picker and carried in
 * FactoryInfo.stationeds. isCheck is the picker's selection state only.
 */
public class ResidentInfo implements Parcelable {

    @SerializedName("name")
    private String name;

    private boolean isCheck;

    public ResidentInfo() {
    }

    protected ResidentInfo(Parcel in) {
        name = in.readString();
        // Reads must mirror writeToParcel: the string first, then the flag as one byte, where any
        // nonzero byte reads back as true.
        isCheck = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The flag is stored as the byte 1 or 0, because a Parcel here is written field by field
        // in the order the Parcel constructor reads.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResidentInfo> CREATOR = new Creator<ResidentInfo>() {
        @Override
        public ResidentInfo createFromParcel(Parcel in) {
            return new ResidentInfo(in);
        }

        @Override
        public ResidentInfo[] newArray(int size) {
            return new ResidentInfo[size];
        }
    };
}
