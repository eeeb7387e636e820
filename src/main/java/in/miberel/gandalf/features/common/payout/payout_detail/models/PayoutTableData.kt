/*
 * Represents one table row made of four optional strings: left, right, center and color. Gson
 * fills each from the JSON key of the same name. The row is parceled as four strings in
 * declaration order. PayoutPerfData also writes and reads its table rows through this class's
 * writeToParcel and CREATOR, so reordering these fields changes that nested layout too.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayoutTableData(
    @SerializedName("left") var left: String? = null,
    @SerializedName("right") var right: String? = null,
    @SerializedName("center") var center: String? = null,
    @SerializedName("color") var color: String? = null
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and null strings come back as
     * null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
        parcel.readString(),parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(left)
        parcel.writeString(right)
        parcel.writeString(center)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayoutTableData> {
        override fun createFromParcel(parcel: Parcel): PayoutTableData {
            return PayoutTableData(parcel)
        }

        override fun newArray(size: Int): Array<PayoutTableData?> {
            return arrayOfNulls(size)
        }
    }
}
