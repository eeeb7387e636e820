/*
 * Holds a list of status codes and an OTP for Gson, and parcels them by hand: statuses as a
 * presence flag, size and each int, then the OTP string.
 */
package `in`.miberel.gandalf.features.ecom.forward.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OtpStatusData(
    @SerializedName("status")
    var statuses: MutableList<Int>?,
    @SerializedName("otp")
    var otp: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        when (statuses) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(statuses!!.size)
                statuses!!.forEach {
                    writeInt(it)
                }
            }
        }

        writeString(otp)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OtpStatusData> {
            // Must read in writeToParcel's order. A zero flag gives null statuses; otherwise size
            // ints are read, so [2, 5] arrives as flag 1, size 2, then 2 and 5.
            override fun createFromParcel(parcel: Parcel) = OtpStatusData(
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    MutableList(size) { parcel.readInt() }
                } else null,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<OtpStatusData>(size)
        }
    }
}
