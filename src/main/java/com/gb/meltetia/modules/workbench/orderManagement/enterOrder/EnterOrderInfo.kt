/*
 * Carries one order's terms across screens as a Parcelable data class. The Parcel constructor and
 * writeToParcel walk all sixteen properties in the same order. Nullable numbers go through
 * writeValue and readValue, so null survives the trip. The non-null minOrderNumNew and
 * isAssurePerformAmountTotal use writeInt and writeDouble. The alias getters expose the same
 * values under other names without storing copies.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

import android.os.Parcel
import android.os.Parcelable

/**
 * An order about to be placed on a recruit demand: the demand's terms, the number of people taken
 * (minOrderNumNew) and the deposit they need (isAssurePerformAmountTotal).
 */
data class EnterOrderInfo(
    val id: String?,
    val orderNo: String?,
    val serverUserName: String?,
    val title: String?,
    val unitPriceFrom: Double?,
    val unitType: String?,
    val minOrderNum: Int?,
    val latestDeliveryTime: String?,
    val latestDeliveryRate: String?,
    val isAssurePerformAmount: String?,
    val deliveryStandard: String?,
    val minOrderNumNew: Int,
    val isAssurePerformAmountTotal: Double,
    val isAssure: Int?,
    val orderNumber: String?,
    val serverUserLogo: String?
) : Parcelable {

    /** The confirmation screen reads the terms under these names. */
    val unitPrice get() = unitPriceFrom
    val performAmount get() = isAssurePerformAmount
    /**
     * Getters declared in the body are recomputed on each read and stay out of equals, copy and
     * the parcel.
     */
    val orderNum get() = minOrderNumNew
    val allPerformAmount get() = isAssurePerformAmountTotal
    val head get() = serverUserLogo

    /**
     * Each read must line up with the write at the same position. Adding or reordering a property
     * on one side only shifts every later value. For example, if unitPriceFrom were read after
     * unitType, the values would be read from the wrong positions or the casts would fail.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readDouble(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(orderNo)
        writeString(serverUserName)
        writeString(title)
        // writeValue stores a type tag before the number, so a null price comes back as null
        // rather than 0.0.
        writeValue(unitPriceFrom)
        writeString(unitType)
        writeValue(minOrderNum)
        writeString(latestDeliveryTime)
        writeString(latestDeliveryRate)
        writeString(isAssurePerformAmount)
        writeString(deliveryStandard)
        // Because the value is a non-null Int, writeInt is enough; readInt reads it back at the
        // same position.
        writeInt(minOrderNumNew)
        writeDouble(isAssurePerformAmountTotal)
        writeValue(isAssure)
        writeString(orderNumber)
        writeString(serverUserLogo)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterOrderInfo> = object : Parcelable.Creator<EnterOrderInfo> {
            override fun createFromParcel(source: Parcel): EnterOrderInfo = EnterOrderInfo(source)
            // arrayOfNulls gives an array of the requested size, which the framework fills.
            override fun newArray(size: Int): Array<EnterOrderInfo?> = arrayOfNulls(size)
        }
    }
}
