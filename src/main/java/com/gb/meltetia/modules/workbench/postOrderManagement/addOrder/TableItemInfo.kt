/*
 * A table row of nullable fields, made Parcelable by hand. writeToParcel writes the eight
 * properties in declaration order, and CREATOR rebuilds the row through the Parcel constructor in
 * that same order.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.os.Parcel
import android.os.Parcelable

class TableItemInfo(
    var fieldTitle: String?,
    var fieldValue: String?,
    var fieldRemark: String?,
    var sortNum: Int?,
    var type: Int?,
    var title: String?,
    var remark: String?,
    var icon: String?
) : Parcelable {
    /**
     * The reads must mirror writeToParcel exactly. Both Int? fields use readValue, so a written
     * null comes back as null rather than 0.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * Reordering or adding a field here needs the same change in the Parcel constructor, or every
     * later field is read out of line.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(fieldTitle)
            writeString(fieldValue)
            writeString(fieldRemark)
            writeValue(sortNum)
            writeValue(type)
            writeString(title)
            writeString(remark)
            writeString(icon)
        }
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up to unparcel this
         * class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TableItemInfo> = object : Parcelable.Creator<TableItemInfo> {
            override fun createFromParcel(source: Parcel): TableItemInfo = TableItemInfo(source)
            override fun newArray(size: Int): Array<TableItemInfo?> = arrayOfNulls(size)
        }
    }
}
