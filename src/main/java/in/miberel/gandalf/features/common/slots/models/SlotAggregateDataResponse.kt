/*
 * Wraps the aggregate slot details found under the JSON key "slots" and parcels them by passing
 * the work entirely to SlotAggregateDetails, writing nothing of its own.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SlotAggregateDataResponse(
    @SerializedName("slots") val slotAggregateDetails: SlotAggregateDetails
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No header of its own is written, so this wrapper's parcel bytes are the same as the
        // inner details' bytes, and createFromParcel reads them with the details' creator.
        slotAggregateDetails.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlotAggregateDataResponse> {

            override fun createFromParcel(src: Parcel): SlotAggregateDataResponse {
                val slotAggregateDetails = SlotAggregateDetails.CREATOR.createFromParcel(src)
                return SlotAggregateDataResponse(slotAggregateDetails)
            }

            override fun newArray(size: Int): Array<out SlotAggregateDataResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
