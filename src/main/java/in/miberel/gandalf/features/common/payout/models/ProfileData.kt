/*
 * Holds a profile part and a rider info part, which Gson fills from the "profile" and "info" keys,
 * and lets them travel between Android components in a Parcel. Writing and reading must follow the
 * same order: the profile flag and data come first, then the info flag and data. The creator reads
 * each flag and hands the rest of the parcel to that part's own CREATOR.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProfileData(
    @SerializedName("profile")
    val rmsProfileData: RmsProfileData?,
    @SerializedName("info")
    val riderInfoData: RiderInfoData?
) :
    Parcelable {
    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable part is preceded by an int flag: 0 when absent, 1 when present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (rmsProfileData == null) dest.writeInt(0) else {
            dest.writeInt(1)
            rmsProfileData.writeToParcel(dest, flags)
        }
        if (riderInfoData == null) dest.writeInt(0) else {
            dest.writeInt(1)
            riderInfoData.writeToParcel(dest, flags)
        }
    }

    class ProfileDataCreator : Parcelable.Creator<ProfileData> {
        override fun createFromParcel(parcel: Parcel): ProfileData {
            // An absent part reads only its flag, so the next readInt already lands on the info
            // flag.
            return ProfileData(
                if (parcel.readInt() == 0) null else RmsProfileData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RiderInfoData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProfileData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileData> = ProfileDataCreator()
    }
}
