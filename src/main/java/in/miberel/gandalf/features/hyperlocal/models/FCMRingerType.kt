/*
 * Holds an optional ringer type int from JSON and carries it between Android components as a
 * Parcelable, keeping null apart from every int value.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FCMRingerType(
    @SerializedName("ringer_type")
    val ringerType: Int? = null
) : Parcelable {

    // A leading 0/1 flag marks whether a value follows
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For null only the flag 0 is written, so the parcel holds one int; for a value such as 3
        // it holds 1 and then 3.
        if (ringerType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ringerType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelableCreator : Parcelable.Creator<FCMRingerType> {
        override fun createFromParcel(parcel: Parcel): FCMRingerType {
            return FCMRingerType(
                (if (parcel.readInt() == 0) null else {
                    parcel.readInt() })
            )
        }

        override fun newArray(size: Int): Array<FCMRingerType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FCMRingerType> = ParcelableCreator()
    }

}
