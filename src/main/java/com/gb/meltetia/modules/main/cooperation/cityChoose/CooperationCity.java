/*
 * Holds one city entry for the cooperation city picker: a name and code plus a count, filled from
 * JSON through Gson's field name annotations, and a selection flag. The object can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, and CREATOR is what Android uses to rebuild instances.
 */
package com.gb.meltetia.modules.main.cooperation.cityChoose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CooperationCity implements Parcelable {

    @SerializedName("cityName")
    private String cityName;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("count")
    private int count;


    private boolean isCheck;


    public String getCityCode() {
        // Null is turned into an empty string so callers can use the value without a null check;
        // getCityName does the same for the name.
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public CooperationCity() {
    }

    /**
     * Leaves cityCode null, which getCityCode then reports as an empty string.
     */
    public CooperationCity(String cityName, int count, boolean isCheck) {
        this.cityName = cityName;
        this.count = count;
        this.isCheck = isCheck;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityName);
        dest.writeString(this.cityCode);
        dest.writeInt(this.count);
        // The flag travels as a byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: name, code, count, flag.
     * Reordering either side would shift every value.
     */
    protected CooperationCity(Parcel in) {
        this.cityName = in.readString();
        this.cityCode = in.readString();
        this.count = in.readInt();
        this.isCheck = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CooperationCity> CREATOR = new Parcelable.Creator<CooperationCity>() {
        @Override
        public CooperationCity createFromParcel(Parcel source) {
            return new CooperationCity(source);
        }

        @Override
        public CooperationCity[] newArray(int size) {
            return new CooperationCity[size];
        }
    };
}
