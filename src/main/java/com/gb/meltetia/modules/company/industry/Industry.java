/*
 * Parcelable industry entry, so a picked industry can travel in a bundle or intent. The parcel
 * holds id, name and the check flag, in that order.
 */
package com.gb.meltetia.modules.company.industry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An industry of the industry picker (api/Data/Industrys). check marks the current choice in the
 * list.
 */
public class Industry implements Parcelable {
    private String id;
    private String name;
    private boolean check;

    public Industry() {
    }

    public Industry(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: id, name, then check as one byte.
     * Any non-zero byte means true. Changing the order on one side only would shift every field.
     */
    protected Industry(Parcel in) {
        id = in.readString();
        name = in.readString();
        check = in.readByte() != 0;
    }

    public static final Creator<Industry> CREATOR = new Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel in) {
            return new Industry(in);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
        // check is stored as byte 1 or 0.
        dest.writeByte((byte) (check ? 1 : 0));
    }
}
