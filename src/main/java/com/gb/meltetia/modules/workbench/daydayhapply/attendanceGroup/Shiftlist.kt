package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import android.os.Parcel
import android.os.Parcelable

data class Shiftlist(
        val Id: String,
        val Name: String,
        val CommutingTimesStr: List<String>
) : Parcelable {

    /**
     * Write order must match createFromParcel; the list goes last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(Name)
        parcel.writeStringList(CommutingTimesStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Shiftlist> {
        override fun createFromParcel(parcel: Parcel): Shiftlist {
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
