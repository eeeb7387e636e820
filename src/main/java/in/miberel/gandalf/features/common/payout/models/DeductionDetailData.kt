/*
 * One deduction line with a label taken from the JSON key "text" and an amount, parcelled as a
 * string then a double; CategoryWiseAmount reads these entries back inside its deduction list.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeductionDetailData(
    @SerializedName("text")
    val title: String? = null,
    @SerializedName("amount")
    val amount: Double = 0.0
) : Parcelable {
    /**
     * Must read the title before the amount, because that is the order writeToParcel writes them.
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
        parcel.writeString(title)
        parcel.writeDouble(amount)
    }

    companion object CREATOR : Parcelable.Creator<DeductionDetailData> {
        override fun createFromParcel(parcel: Parcel): DeductionDetailData {
            return DeductionDetailData(parcel)
        }

        override fun newArray(size: Int): Array<DeductionDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
