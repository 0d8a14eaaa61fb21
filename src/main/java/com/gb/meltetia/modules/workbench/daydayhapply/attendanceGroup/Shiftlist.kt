/*
 * Describes a shift by its id, name and commuting-time strings. Gson fills it from capitalised
 * JSON keys, and it is passed between components as a Parcelable. The write order and the read
 * order must match.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Shiftlist(
        val Id: String,
        @SerializedName("Name")
        val name: String,
        @SerializedName("CommutingTimesStr")
        val commutingTimesStr: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(name)
        parcel.writeStringList(commutingTimesStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Shiftlist> {
        override fun createFromParcel(parcel: Parcel): Shiftlist {
            // Each !! throws if the parcel held null for that field, including a null list.
            return Shiftlist(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<Shiftlist?> {
            return arrayOfNulls(size)
        }
    }
}
