/*
 * Holds one record of a listed person's data (name, sex, ID card, mobile, supplier, plant, status
 * and times) as nullable strings, and lets it be passed between Android components as a
 * Parcelable. The secondary constructor reads eighteen strings in the same order that
 * writeToParcel writes them. CREATOR hands incoming parcels to that constructor. The isCheck flag
 * lives outside this round trip.
 */
package com.gb.meltetia.modules.workbench.listCollection

import android.os.Parcel
import android.os.Parcelable

data class ListCollectionInfo(
        val userName: String?,
        val sex: String?,
        val nativePlace: String?,
        val idCard: String?,
        val nation: String?,
        val mobile: String?,
        val supplierName: String?,
        val plantName: String?,
        val createTimeText: String?,
        val statusText: String?,
        val id: String?,
        val createTime: String?,
        val createUserId: String?,
        val enrollOrderID: String?,
        val supplierId: String?,
        val age: String?,
        val serverUserName: String?,
        val status: String?
) : Parcelable {
    /**
     * Declared in the body, not the primary constructor, so it is left out of the data class's
     * equals, hashCode, copy and toString. It is also never written to the parcel, so an
     * unparceled copy always starts as false.
     */
    var isCheck = false

    /**
     * Positions must match writeToParcel one for one. A field added or moved in only one place
     * shifts every later value into the wrong property.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored. A null property is written as a null string and comes back as
     * null from readString.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userName)
        dest.writeString(sex)
        dest.writeString(nativePlace)
        dest.writeString(idCard)
        dest.writeString(nation)
        dest.writeString(mobile)
        dest.writeString(supplierName)
        dest.writeString(plantName)
        dest.writeString(createTimeText)
        dest.writeString(statusText)
        dest.writeString(id)
        dest.writeString(createTime)
        dest.writeString(createUserId)
        dest.writeString(enrollOrderID)
        dest.writeString(supplierId)
        dest.writeString(age)
        dest.writeString(serverUserName)
        dest.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListCollectionInfo> = object : Parcelable.Creator<ListCollectionInfo> {
            override fun createFromParcel(source: Parcel): ListCollectionInfo = ListCollectionInfo(source)
            // Returns an array of the requested size with every slot null, to be filled by the
            // caller.
            override fun newArray(size: Int): Array<ListCollectionInfo?> = arrayOfNulls(size)
        }
    }
}
