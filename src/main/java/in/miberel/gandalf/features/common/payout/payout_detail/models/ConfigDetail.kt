/*
 * Holds one payout configuration entry, filled by Gson from the JSON keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * order: title, then a flag and WhatIsInfo, then a flag, count and Detail items, then amount, then
 * a flag and the credit bit.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigDetail(
    @SerializedName("title") val title: String? = null,
    @SerializedName("what_is_info") val whatIsInfo: WhatIsInfo? = null,
    @SerializedName("details") var details: List<Detail>? = null,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("is_credit") var isCredit: Boolean?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        whatIsInfo = if (parcel.readInt() == 0) null else WhatIsInfo.CREATOR.createFromParcel(parcel),
        details = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // List(size) calls the Detail creator once per item, in the same order the items were
            // written.
            List(size) { Detail.CREATOR.createFromParcel(parcel) }
        },
        amount = parcel.readDouble(),
        isCredit = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (whatIsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            whatIsInfo.writeToParcel(parcel, flags)
        }
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details!!.size)
            details!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeDouble(amount)
        if (isCredit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCredit!!) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR makes the companion appear as the static CREATOR field that Parcelable
     * unmarshalling looks for.
     */
    companion object CREATOR : Parcelable.Creator<ConfigDetail> {
        override fun createFromParcel(parcel: Parcel): ConfigDetail {
            return ConfigDetail(parcel)
        }

        override fun newArray(size: Int): Array<ConfigDetail?> {
            return arrayOfNulls(size)
        }
    }
}
