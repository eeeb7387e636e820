/*
 * Pairs a unit string with a numeric amount read by Gson, and copies both through a Parcel, unit
 * first and then value, in the same order on both sides.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EcomQuantityDetails(
    @SerializedName("unit") var unit: String,
    @SerializedName("value") var value: Double,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unit)
        out.writeDouble(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EcomQuantityDetails> =
            object : Parcelable.Creator<EcomQuantityDetails> {
                override fun createFromParcel(parcel: Parcel): EcomQuantityDetails {
                    return EcomQuantityDetails(
                        unit = parcel.readString()!!,
                        value = parcel.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<EcomQuantityDetails?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
