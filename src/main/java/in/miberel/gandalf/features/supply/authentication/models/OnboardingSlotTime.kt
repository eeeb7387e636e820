/*
 * Holds one time slot with an optional id and a selection flag. It parcels them in a fixed order:
 * the id presence flag and value, then time, then isSelected as an int.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingSlotTime(
    @SerializedName("id")
    val id : Int?,

    @SerializedName("time")
    val time : String?,

    var isSelected: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // presence flag, then the value
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(time)
        // The Boolean goes out as 1 or 0, and the constructor treats any non-zero int as true, so
        // a null id takes one int and a set id takes two.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingSlotTime> = OnboardingSlotTimeCreator()
    }
}
