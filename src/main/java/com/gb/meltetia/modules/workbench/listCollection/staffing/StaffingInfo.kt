/*
 * Carries a work order's identifiers between Android components by writing them into a Parcel and
 * rebuilding them through CREATOR.
 */
package com.gb.meltetia.modules.workbench.listCollection.staffing

import android.os.Parcel
import android.os.Parcelable

data class StaffingInfo(
        val orderId: String?, //订单id
        val orderNo: String?, //工单编号
        val orderNumber: String?, //进场申请单号
        val plantId: String? // 订单id
) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them, so changing either order
     * would swap fields when the object is rebuilt.
     */
    constructor(source:Parcel): this(source.readString(), source.readString(), source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(orderNo)
        dest.writeString(orderNumber)
        dest.writeString(plantId)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaffingInfo> = object : Parcelable.Creator<StaffingInfo> {
            override fun createFromParcel(source: Parcel): StaffingInfo {
                return StaffingInfo(source)
            }

            override fun newArray(size: Int): Array<StaffingInfo?> {
                // Returns an array of size null slots for the framework to fill.
                return arrayOfNulls(size)
            }
        }
    }
}
