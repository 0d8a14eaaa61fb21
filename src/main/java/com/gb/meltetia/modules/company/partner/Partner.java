/*
 * Parcelable partner entry. id, name, logo and check are written and read in that same order.
 */
package com.gb.meltetia.modules.company.partner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A partner of the partner picker (api/Data/Partners): id, name and logo. check marks the current
 * choice in the list.
 */
public class Partner implements Parcelable {
    private String id;
    private String name;
    private String logo;
    private boolean check;

    public Partner() {
    }

    /**
     * Must mirror writeToParcel exactly. Reading a field out of order would put, for example, the
     * logo into name.
     */
    protected Partner(Parcel in) {
        id = in.readString();
        name = in.readString();
        logo = in.readString();
        // Any non-zero byte reads back as checked.
        check = in.readByte() != 0;
    }

    public static final Creator<Partner> CREATOR = new Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel in) {
            return new Partner(in);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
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
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logo);
        // Stores check as 1 or 0, as the last field of the parcel.
        dest.writeByte((byte) (check ? 1 : 0));
    }
}
