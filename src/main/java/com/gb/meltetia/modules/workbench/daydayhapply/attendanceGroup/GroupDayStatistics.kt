/*
 * Holds one day's attendance counts for a group so they can be passed between Android components
 * as a Parcelable. writeToParcel writes the fields in declaration order, and createFromParcel
 * reads them back in that same order, so the two must change together.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import android.os.Parcel
import android.os.Parcelable

data class GroupDayStatistics(
        val abnormalCount: Int,
        val attendanceCount: Int,
        val attendanceDate: String,
        val attendanceDateStr: String,
        val attendanceDateweek: String,
        val groupId: String,
        val normalCount: Int,
        val notclockCount: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding or reordering a write without a matching read shifts every later field, so ints end
     * up read as strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(abnormalCount)
        parcel.writeInt(attendanceCount)
        parcel.writeString(attendanceDate)
        parcel.writeString(attendanceDateStr)
        parcel.writeString(attendanceDateweek)
        parcel.writeString(groupId)
        parcel.writeInt(normalCount)
        parcel.writeInt(notclockCount)
    }

    companion object CREATOR : Parcelable.Creator<GroupDayStatistics> {
        override fun createFromParcel(parcel: Parcel): GroupDayStatistics {
            // Each !! throws a NullPointerException if a null string was written, because the
            // constructor only accepts non-null String values.
            return GroupDayStatistics(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt())
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<GroupDayStatistics?> {
            return arrayOfNulls(size)
        }
    }
}
