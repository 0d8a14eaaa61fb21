/*
 * Holds the result of an update check, which Gson fills from the JSON keys named in the
 * SerializedName annotations, and passes it between Android components as a Parcelable. The
 * getters for content, versionName, md5 and downloadUrl turn null into an empty string, while
 * sysVersion and appStoreVersion are returned as stored. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, and Android rebuilds an instance through CREATOR.
 */
package com.gb.meltetia.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Version implements Parcelable {

    /**
     * Gson matches the annotation value, not the Java field name, against the JSON key, so
     * IsCompel fills isForceUpgrade.
     */
    @SerializedName("Content") private String content;
    @SerializedName("IsNeedUpdate") private boolean isNeedUpdate;
    @SerializedName("IsCompel") private boolean isForceUpgrade;
    @SerializedName("Version") private String versionName;
    @SerializedName("VersionCode") private int versionCode;
    @SerializedName("Md5") private String md5;
    @SerializedName("DownUrl") private String downloadUrl;
    @SerializedName("UpdateType") private int updateType;
    @SerializedName("SysVersion") private String sysVersion;
    @SerializedName("AppStoreVersion") private String appStoreVersion;
    @SerializedName("IsHint") private boolean isHint;

    public String getContent() {
        // Returns an empty string when the key was absent or null in the JSON, so callers never
        // get null here.
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public boolean isForceUpgrade() {
        return isForceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        isForceUpgrade = forceUpgrade;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getMd5() {
        return md5== null?"":md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDownloadUrl() {
        return downloadUrl==null?"":downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getSysVersion() {
        // Unlike the getters above, this one can return null.
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getAppStoreVersion() {
        return appStoreVersion;
    }

    public void setAppStoreVersion(String appStoreVersion) {
        this.appStoreVersion = appStoreVersion;
    }

    public boolean isHint() {
        return isHint;
    }

    public void setHint(boolean hint) {
        isHint = hint;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, and the Parcel constructor reads the fields back
        // in exactly this sequence. A new field has to go in at the same position in both places.
        dest.writeString(this.content);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte back as true.
        dest.writeByte(this.isNeedUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isForceUpgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        dest.writeString(this.md5);
        dest.writeString(this.downloadUrl);
        dest.writeInt(this.updateType);
        dest.writeString(this.sysVersion);
        dest.writeString(this.appStoreVersion);
        dest.writeByte(this.isHint ? (byte) 1 : (byte) 0);
    }

    public Version() {
    }

    /**
     * Reads the values in the order writeToParcel wrote them, and one mismatch would shift every
     * later field.
     */
    protected Version(Parcel in) {
        this.content = in.readString();
        this.isNeedUpdate = in.readByte() != 0;
        this.isForceUpgrade = in.readByte() != 0;
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.md5 = in.readString();
        this.downloadUrl = in.readString();
        this.updateType = in.readInt();
        this.sysVersion = in.readString();
        this.appStoreVersion = in.readString();
        this.isHint = in.readByte() != 0;
    }

    /**
     * Android finds this public static CREATOR field by name when it unparcels a Version, for
     * instance from an Intent extra.
     */
    public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };
}
