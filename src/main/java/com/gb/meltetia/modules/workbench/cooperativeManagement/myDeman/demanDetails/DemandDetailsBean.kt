/*
 * Carries one demand between screens as a Parcelable. writeToParcel writes all 29 fields in
 * declaration order, and the Parcel constructor reads them back in exactly that order. Any field
 * that is added, removed or moved must change in both places at the same position, or every later
 * value is read into the wrong field. Booleans travel as ints, 1 for true and 0 for false, and
 * CREATOR gives Android the Parcel constructor for restoring the object.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import android.os.Parcel
import android.os.Parcelable

/**
 * A labour project demand as its details screen and the docking (对接) payment read it: the
 * quantities wanted and already docked per sex, deposit per person (unitPrice, when hasUnitPrice),
 * commission, status and place.
 */
data class DemandDetailsBean(
    val id: String,
    val title: String?,
    val status: Int,
    val statusDesc: String?,
    val subscribeCount: Int,
    val commissPrize: Double,
    val commissType: String?,
    val hasUnitPrice: Boolean,
    val unitPrice: Double,
    val salary: Double,
    val dispatchType: String?,
    val totalQuantity: Int,
    val maleQuantity: Int,
    val femaleQuantity: Int,
    val castedMaleQuantity: Int,
    val castedFemaleQuantity: Int,
    val residueTotal: Int,
    val finishRate: Double,
    val isCollect: Boolean,
    val progress: Int,
    val provinceName: String?,
    val cityName: String?,
    val districtName: String?,
    val address: String?,
    val remark: String?,
    val projectType: String?,
    val deadLine: String?,
    val endRemark: String?,
    val serverUserNo: String?
) : Parcelable {

    /**
     * Reads in writeToParcel's order; a null id comes back as an empty string because id is
     * non-null, while the other strings keep null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readDouble(),
        source.readString(),
        source.readInt() == 1,
        source.readDouble(),
        source.readDouble(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readDouble(),
        source.readInt() == 1,
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeInt(status)
        writeString(statusDesc)
        writeInt(subscribeCount)
        writeDouble(commissPrize)
        writeString(commissType)
        // Example: hasUnitPrice true is written as 1, and the constructor turns 1 back into true
        // and any other value into false.
        writeInt(if (hasUnitPrice) 1 else 0)
        writeDouble(unitPrice)
        writeDouble(salary)
        writeString(dispatchType)
        writeInt(totalQuantity)
        writeInt(maleQuantity)
        writeInt(femaleQuantity)
        writeInt(castedMaleQuantity)
        writeInt(castedFemaleQuantity)
        writeInt(residueTotal)
        writeDouble(finishRate)
        writeInt(if (isCollect) 1 else 0)
        writeInt(progress)
        writeString(provinceName)
        writeString(cityName)
        writeString(districtName)
        writeString(address)
        writeString(remark)
        writeString(projectType)
        writeString(deadLine)
        writeString(endRemark)
        writeString(serverUserNo)
    }

    /**
     * Zero, as the object holds no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandDetailsBean> = object : Parcelable.Creator<DemandDetailsBean> {
            override fun createFromParcel(source: Parcel): DemandDetailsBean = DemandDetailsBean(source)
            // Returns an array of nulls of the requested size for Android to fill.
            override fun newArray(size: Int): Array<DemandDetailsBean?> = arrayOfNulls(size)
        }
    }
}
