/*
 * Holds one bank card record that Gson fills from JSON keys and that Android passes between
 * components as a Parcelable. The Parcel constructor rebuilds it by reading fields in the exact
 * order writeToParcel writes them.
 */
package com.gb.meltetia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyBankInfo(
        @SerializedName("BankUserName")
        val bankUserName: String = "",
        @SerializedName("BankLogo")
        val bankLogo: String = "",
        @SerializedName("BankName")
        val bankName: String = "",
        @SerializedName("BankMobile")
        val bankMobile: String = "",
        //银行ID
        @SerializedName("BankId")
        val bankId: Int = 0,
        //银行卡号
        @SerializedName("BankCardNumber")
        val bankCardNumber: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Writes the fields in constructor parameter order, with bankId as an int between bankMobile
     * and bankCardNumber. Reordering these lines without also changing the Parcel constructor
     * would read values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.bankUserName)
        dest.writeString(this.bankLogo)
        dest.writeString(this.bankName)
        dest.writeString(this.bankMobile)
        dest.writeInt(this.bankId)
        dest.writeString(this.bankCardNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyBankInfo> = object : Parcelable.Creator<MyBankInfo> {
            override fun createFromParcel(source: Parcel): MyBankInfo {
                return MyBankInfo(source)
            }

            override fun newArray(size: Int): Array<MyBankInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Each !! throws
     * NullPointerException if a string read back is null.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!)


}
