/*
 * One weekday entry for the picker: a display name plus a checked flag. It implements Parcelable
 * so it can be written to and read back from a Parcel.
 */
package com.gb.meltetia.modules.workbench.punch.punchEdit;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekData implements Parcelable {
    private String name;
    private boolean check;

    public WeekData(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        // A null name reads as an empty string, so name comparisons in the adapter and the
        // fragment's joined text never get null.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written first, then the flag as one byte. The Parcel constructor reads them
        // in the same order, and changing one side without the other corrupts both fields.
        dest.writeString(this.name);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected WeekData(Parcel in) {
        this.name = in.readString();
        this.check = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WeekData> CREATOR = new Parcelable.Creator<WeekData>() {
        @Override
        public WeekData createFromParcel(Parcel source) {
            return new WeekData(source);
        }

        @Override
        public WeekData[] newArray(int size) {
            return new WeekData[size];
        }
    };
}
