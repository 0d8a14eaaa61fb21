/*
 * A selectable position tag holding a display name and a code, which Gson reads from the JSON keys
 * "text" and "value". It implements BaseFlexboxTag so it can be shown in FlexboxTag. Only the name
 * and code go through a Parcel, so the check and unlimited flags are false after unparcelling.
 */
package com.gb.meltetia.widget.positionIntention;

import android.os.Parcel;
import android.os.Parcelable;

import com.gb.meltetia.widget.flexboxtag.BaseFlexboxTag;
import com.google.gson.annotations.SerializedName;

public class PositionIntentionData implements Parcelable, BaseFlexboxTag {
    @SerializedName("text")
    private String name;
    @SerializedName("value")
    private String code;

    private boolean isCheck;
    private boolean isUnlimitedTag;

    public PositionIntentionData(String name, String code, boolean isCheck, boolean isUnlimitedTag) {
        this.name = name;
        this.code = code;
        this.isCheck = isCheck;
        this.isUnlimitedTag = isUnlimitedTag;
    }

    public String getName() {
        // Null fields read as an empty string, so the tag views never get null from getTagName or
        // getTagNo.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    public PositionIntentionData() {

    }

    protected PositionIntentionData(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    public static final Creator<PositionIntentionData> CREATOR = new Creator<PositionIntentionData>() {
        @Override
        public PositionIntentionData createFromParcel(Parcel source) {
            return new PositionIntentionData(source);
        }

        @Override
        public PositionIntentionData[] newArray(int size) {
            return new PositionIntentionData[size];
        }
    };

    @Override
    public String getTagNo() {
        return getCode();
    }

    @Override
    public String getTagName() {
        return getName();
    }

    @Override
    public boolean isCheck() {
        return isCheck;
    }

    @Override
    public boolean isUnlimitedTag() {
        return isUnlimitedTag;
    }

    @Override
    public void setUnlimitedTag(boolean unlimitedTag) {
        isUnlimitedTag = unlimitedTag;
    }

    @Override
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
