/*
 * Carries three values read from JSON, which Gson maps through the SerializedName keys, and passes
 * them between Android components as a Parcelable.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SubmitFdInfo(
    @SerializedName("OrderNumber") val orderNumber: String?,
    @SerializedName("IsPay") val isPay: Int,
    @SerializedName("OrderId") val orderId: String?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: string, int, string. Reordering either side
     * alone corrupts the values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderNumber)
        writeInt(isPay)
        writeString(orderId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitFdInfo> = object : Parcelable.Creator<SubmitFdInfo> {
            override fun createFromParcel(source: Parcel): SubmitFdInfo = SubmitFdInfo(source)
            override fun newArray(size: Int): Array<SubmitFdInfo?> = arrayOfNulls(size)
        }
    }
}
