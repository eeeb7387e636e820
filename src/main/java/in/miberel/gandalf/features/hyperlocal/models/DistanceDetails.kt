/*
 * Holds the pickup and drop distances as nullable strings read from JSON, and carries them between
 * Android components as a Parcelable. writeToParcel and ParcelableCreator share the field order,
 * pickup first and then drop, because a Parcel keeps no field names.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DistanceDetails(
        @SerializedName("pickup_distance")
        val pickupDistance: String?,
        @SerializedName("drop_distance")
        val dropDistance: String?
) : Parcelable {
    override fun describeContents()= 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(pickupDistance)
            dest.writeString(dropDistance)
    }

    class ParcelableCreator : Parcelable.Creator<DistanceDetails> {
        /**
         * Reads the strings back in the order writeToParcel wrote them; swapping these calls would
         * silently swap pickup and drop.
         */
        override fun createFromParcel(parcel: Parcel) = DistanceDetails(parcel.readString(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<DistanceDetails>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistanceDetails> = ParcelableCreator()
    }
}
