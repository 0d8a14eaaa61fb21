/*
 * Parcelable record of a person to add to attendance, built from a selected employee. The
 * secondary constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.gb.meltetia.activity.mine.attendance.add

import android.os.Parcel
import android.os.Parcelable

import com.gb.meltetia.model.SelectModel

data class AttendancePerson(
    val shopid: String,
    val shopname: String,
    val logourl: String?,
    var  topshopid:String?,
    @Transient override var isSelected: Boolean = false
) : SelectModel, Parcelable {
    /**
     * readString()!! throws if shopid or shopname arrive null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopid)
        parcel.writeString(shopname)
        parcel.writeString(logourl)
        parcel.writeString(topshopid)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendancePerson> {
        override fun createFromParcel(parcel: Parcel): AttendancePerson {
            return AttendancePerson(parcel)
        }

        override fun newArray(size: Int): Array<AttendancePerson?> {
            return arrayOfNulls(size)
        }
    }
}
