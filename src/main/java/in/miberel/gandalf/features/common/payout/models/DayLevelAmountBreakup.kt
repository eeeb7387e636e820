/*
 * Holds the amount for a single date, read from JSON via Gson names and passed as a Parcelable by
 * writing the date string and then the amount double.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DayLevelAmountBreakup(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("amount")
    var amount: Double = 0.0
) : Parcelable {
    /**
     * Reads the date and then the amount, the same order writeToParcel uses; swapping either side
     * would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeDouble(amount)
    }

    companion object CREATOR : Parcelable.Creator<DayLevelAmountBreakup> {
        override fun createFromParcel(parcel: Parcel): DayLevelAmountBreakup {
            return DayLevelAmountBreakup(parcel)
        }

        override fun newArray(size: Int): Array<DayLevelAmountBreakup?> {
            return arrayOfNulls(size)
        }
    }
}
