/*
 * Holds a date with its list of time slots and parcels both. It writes the date, then the slots
 * behind a presence flag and a count, so the Parcel constructor can tell a null list from an empty
 * one.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingSlot(
    @SerializedName("date")
    val date : String?,

    @SerializedName("timeSlots")
    val timeSlots : List<OnboardingSlotTime>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // presence flag, then the item count and the items
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = arrayListOf<OnboardingSlotTime>()
                var count = 0
                // Reads exactly size items, each through OnboardingSlotTime's CREATOR, to match
                // the loop in writeToParcel. For example, flag 1 with size 2 reads two slot times,
                // while flag 1 with size 0 gives an empty list.
                while (count != size) {
                    list.add(OnboardingSlotTime.CREATOR.createFromParcel(parcel))
                    count++
                }
                list
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        if (timeSlots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeSlots.size)
            timeSlots.forEach { it.writeToParcel(parcel, flags) }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingSlot> = OnboardingSlotCreator()
    }
}
