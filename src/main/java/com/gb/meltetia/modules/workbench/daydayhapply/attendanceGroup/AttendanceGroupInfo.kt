/*
 * Holds one attendance group, read from JSON by Gson and passed between Android components as a
 * Parcelable. Gson fills the constructor properties, and @SerializedName lets the id and name come
 * from either of two keys. writeToParcel writes every constructor property in declaration order,
 * and CREATOR reads them back in exactly that order. Each nullable nested value is preceded by a
 * 0/1 marker. Adding, removing or reordering a property means changing the writer and the reader
 * at the same position.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttendanceGroupInfo(
    val AttendanceAddress: String,
    val AttendanceAddressId: String,
    val AttendanceAddressName: String,
    val AttendanceAddressRange: Int,
    @SerializedName("AttendanceCount")
    val attendanceCount: Int,
    val AttendanceShiftDes: String,
    @SerializedName("EmployerEnterprise")
    val employerEnterprise: String,
    @SerializedName("EmployerEnterpriseId")
    val employerEnterpriseId: String,
    val EnterpriseId: String,
    @SerializedName(value = "Id",alternate = ["groupId"])
    val id: String,
    val IsEnable: Boolean,
    @SerializedName(value = "Name",alternate = ["groupName"])
    val groupName: String,
    val ShiftIds: List<String>,
    @SerializedName("Shiftlist")
    val shiftlist: List<Shiftlist>?,
    @SerializedName("StationedNames")
    val stationedNames: String,
    val createTime: String,
    val createTimeStr: String,
    val createUser: String,
    val createUserName: String,
    val dailySalary: Int,
    val dailySettlementTime: String,
    val daysofDelay: Int,
    val entryDays: Int,
    val groupDayStatistics: GroupDayStatistics?,
    val monthSupplementaryAttendanceCount: Int,
    var clickStatue:Int
) : Parcelable{
    /**
     * Declared outside the constructor, so it is not written to the parcel and is not part of the
     * data class equals, hashCode or copy. An unparcelled instance always starts unchecked.
     */
    var isCheck = false
    override fun describeContents(): Int {
       return 0
    }

    /**
     * The reader calls readString()!! for every String, so each String property must be non-null
     * when written. A null written here makes the matching read throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AttendanceAddress)
        parcel.writeString(AttendanceAddressId)
        parcel.writeString(AttendanceAddressName)
        parcel.writeInt(AttendanceAddressRange)
        parcel.writeInt(attendanceCount)
        parcel.writeString(AttendanceShiftDes)
        parcel.writeString(employerEnterprise)
        parcel.writeString(employerEnterpriseId)
        parcel.writeString(EnterpriseId)
        parcel.writeString(id)
        // Parcel has no plain boolean write here, so true is stored as 1 and false as 0. The
        // reader treats any nonzero value as true.
        parcel.writeInt(if (IsEnable) 1 else 0)
        parcel.writeString(groupName)
        parcel.writeStringList(ShiftIds)
        // This marker is 0 for null and 1 otherwise. When it is 0 nothing else is written for
        // shiftlist, so the reader must skip the count as well.
        parcel.writeInt(if (shiftlist == null) 0 else 1)
        if (shiftlist!=null){
            // The size goes before the items so the reader knows how many Shiftlist entries to
            // rebuild. For example, a size of 3 is followed by three entries, written one after
            // another.
            parcel.writeInt(shiftlist.size)
            shiftlist.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(stationedNames)
        parcel.writeString(createTime)
        parcel.writeString(createTimeStr)
        parcel.writeString(createUser)
        parcel.writeString(createUserName)
        parcel.writeInt(dailySalary)
        parcel.writeString(dailySettlementTime)
        parcel.writeInt(daysofDelay)
        parcel.writeInt(entryDays)
        // Uses the same 0/1 null marker as shiftlist, and the nested object is written only when
        // the marker is 1.
        parcel.writeInt( if (groupDayStatistics==null) 0 else 1)
        if (groupDayStatistics!=null){
            groupDayStatistics.writeToParcel(parcel,flags)
        }
        parcel.writeInt(monthSupplementaryAttendanceCount)
        parcel.writeInt(clickStatue)
    }

    companion object CREATOR : Parcelable.Creator<AttendanceGroupInfo> {
        override fun createFromParcel(parcel: Parcel): AttendanceGroupInfo {
            return AttendanceGroupInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                if (parcel.readInt() ==0) null else{
                    // Read only when the marker was 1. It consumes the size written before the
                    // items.
                    val count = parcel.readInt()
                    val list = arrayListOf<Shiftlist>()
                    for(i in 0 until count){
                        // Each entry reads its own fields straight from the shared parcel
                        // position, so entries must be read back in the order they were written.
                        list.add(Shiftlist.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else GroupDayStatistics.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Supplies an array of nulls for Parcel to fill when it reads arrays of this type.
         */
        override fun newArray(size: Int): Array<AttendanceGroupInfo?> {
           return arrayOfNulls(size)
        }
    }
}
