/*
 * Holds a rider's identity and status as Gson reads them and carries them between Android
 * components as a Parcel. writeToParcel writes nine values in declaration order, with the two
 * booleans written as ints, and the creator reads them back in exactly that order. Adding,
 * removing or reordering a field needs the same change in both places, or later values are read
 * into the wrong fields.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RiderInfoData(
    @SerializedName("riderId")
    val riderID: Int,
    @SerializedName("city")
    val cityCode: String?,
    @SerializedName("group")
    val riderGroup: String?,
    @SerializedName("cluster_id")
    val clusterId: Int,
    @SerializedName("riderUniqueCode")
    val riderUniqueCode: String?,
    @SerializedName("profileImageUrl")
    val riderProfileImageURL: String?,
    @SerializedName("first_name")
    val riderName: String?,
    @SerializedName("is_active")
    var isActive: Boolean = true,
    @SerializedName("is_new_level_completed")
    val isNewLevelCompleted: Boolean
) :
    Parcelable {
    /**
     * Returning 0 declares that no file descriptors are in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(riderID)
        dest.writeString(cityCode)
        dest.writeString(riderGroup)
        dest.writeInt(clusterId)
        dest.writeString(riderUniqueCode)
        dest.writeString(riderProfileImageURL)
        dest.writeString(riderName)
        // Booleans travel as ints: true becomes 1 and false becomes 0, and the reader takes any
        // nonzero value as true.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (isNewLevelCompleted) 1 else 0)
    }

    class RiderInfoDataCreator : Parcelable.Creator<RiderInfoData> {
        override fun createFromParcel(parcel: Parcel): RiderInfoData {
            // The arguments mirror writeToParcel: the fourth readInt is clusterId, and the last
            // two ints become isActive and isNewLevelCompleted.
            return RiderInfoData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RiderInfoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RiderInfoData> = RiderInfoDataCreator()
    }
}
