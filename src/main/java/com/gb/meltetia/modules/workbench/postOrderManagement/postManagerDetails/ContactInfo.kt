/*
 * Holds a contact's name and mobile number as non-null strings and implements Parcelable, so a
 * ContactInfo can be put into a Bundle or Intent and rebuilt later.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import android.os.Parcel
import android.os.Parcelable

data class ContactInfo(
    val name: String,
    val mobile: String
) : Parcelable{
    /**
     * Reads name and then mobile, the same order writeToParcel uses; the !! throws if either value
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactInfo> {
        override fun createFromParcel(parcel: Parcel): ContactInfo {
            return ContactInfo(parcel)
        }

        override fun newArray(size: Int): Array<ContactInfo?> {
            return arrayOfNulls(size)
        }
    }
}
