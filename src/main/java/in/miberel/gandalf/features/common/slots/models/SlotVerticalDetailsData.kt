/*
 * Wraps a single SlotVerticalDetails, which Gson reads from the "details" key, and parcels it by
 * handing both writing and reading to that object's own writeToParcel and CREATOR. Nothing else is
 * written, so this wrapper's parcel layout is exactly that of SlotVerticalDetails.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SlotVerticalDetailsData(
    @SerializedName("details")
    val slotVerticalDetails: SlotVerticalDetails,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        slotVerticalDetails.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotVerticalDetailsData> = SlotVerticalDetailsDataCreator()
    }

    class SlotVerticalDetailsDataCreator : Parcelable.Creator<SlotVerticalDetailsData> {

        /**
         * Mirrors writeToParcel's single delegated write, so the inner creator consumes everything
         * this object put into the parcel.
         */
        override fun createFromParcel(parcel: Parcel): SlotVerticalDetailsData {
            return SlotVerticalDetailsData(
                SlotVerticalDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SlotVerticalDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
