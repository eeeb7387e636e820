/*
 * Describes a cluster demand area parsed from JSON by Gson and passed between Android components
 * as a Parcelable. Besides the JSON fields it carries mutable recommended and selected flags, and
 * writeToParcel writes all seven values in the order ClusterDemandAreaCreator reads them back.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClusterDemandArea(
    @SerializedName("distance") val distance: String,
    @SerializedName("expected_eight_hour_pay") val expectedEightHourPay: String,
    @SerializedName("expected_four_hour_pay") val expectedFourHourPay: String,
    @SerializedName("id") val id: Int,
    internal var isRecommended: Boolean = false,
    internal var isSelected: Boolean = false,
    @SerializedName("name") val name: String
) :Parcelable{

    /**
     * Appends an asterisk to the four-hour pay string, so "450" gives "450*";
     * fullTimeApproximatePay does the same for the eight-hour pay.
     */
    val partTimeApproximatePay: String
        get() = "$expectedFourHourPay*"

    val fullTimeApproximatePay: String
        get() = "$expectedEightHourPay*"

    companion object {
        const val DIVIDER_TYPE_OTHERS = -101
        const val DIVIDER_TYPE_RECOMMENDED = -100
        @JvmField
        val CREATOR: Parcelable.Creator<ClusterDemandArea> = ClusterDemandAreaCreator()
    }

    class ClusterDemandAreaCreator : Parcelable.Creator<ClusterDemandArea> {
        /**
         * Any nonzero int decodes as true for the two flags, and a null in any of the four String
         * slots throws on !!.
         */
        override fun createFromParcel(parcel: Parcel): ClusterDemandArea {
            return ClusterDemandArea(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ClusterDemandArea?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(distance)
            writeString(expectedEightHourPay)
            writeString(expectedFourHourPay)
            writeInt(id)
            // Booleans travel as ints, 1 for true and 0 for false.
            writeInt(if (isRecommended) 1 else 0)
            writeInt(if (isSelected) 1 else 0)
            writeString(name)
        }

    }
}
