/*
 * Moves an idle order between screens as a Parcelable. writeToParcel writes the constructor fields
 * in declaration order and then isCheck. The Parcel constructor reads them back in exactly that
 * order, and CREATOR connects the two for Android. Adding, removing or reordering a field needs
 * the same change on both sides, or later values land in the wrong fields.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.os.Parcel
import android.os.Parcelable

/**
 * An order people can be signed up or placed into (api/Order/GetIdleOrders). isCheck is the
 * row's selection on the choosing screens.
 */
data class BindOrderBean(
    val id: String,
    val orderNo: String?,
    val orderNumber: String?,
    val plantId: String?,
    val enterpriseName: String?,
    val serverUserName: String?,
    val title: String?,
    val unitType: String?,
    val persionCount: Int,
    val totalApplication: Int,
    val unitPriceFrom: Double?,
    val unitPriceTo: Double?,
    val recruitQuantity: Int,
    val logImg: String?,
    val provinceName: String?,
    val cityName: String?,
    val districtName: String?,
    val address: String?,
    val deadLine: String?,
    val dispatchType: String?
) : Parcelable {
    /**
     * Declared outside the primary constructor, so equals, hashCode, copy and toString ignore it.
     * Two orders that differ only in selection compare equal.
     */
    var isCheck: Boolean = false

    /**
     * id is non-null, so a null string read for it becomes "" instead of failing.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    ) {
        // Read last because writeToParcel writes it last. 1 means selected, and any other int
        // means unselected.
        isCheck = source.readInt() == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(orderNo)
        writeString(orderNumber)
        writeString(plantId)
        writeString(enterpriseName)
        writeString(serverUserName)
        writeString(title)
        writeString(unitType)
        writeInt(persionCount)
        writeInt(totalApplication)
        // writeValue keeps a null price distinct from 0.0, which writeDouble could not do. The
        // constructor reads it back with readValue and a cast to Double?.
        writeValue(unitPriceFrom)
        writeValue(unitPriceTo)
        writeInt(recruitQuantity)
        writeString(logImg)
        writeString(provinceName)
        writeString(cityName)
        writeString(districtName)
        writeString(address)
        writeString(deadLine)
        writeString(dispatchType)
        writeInt(if (isCheck) 1 else 0)
    }

    /**
     * 0 says the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindOrderBean> = object : Parcelable.Creator<BindOrderBean> {
            override fun createFromParcel(source: Parcel): BindOrderBean = BindOrderBean(source)
            override fun newArray(size: Int): Array<BindOrderBean?> = arrayOfNulls(size)
        }
    }
}
