/*
 * Holds a reason's action string and active flag, mapped from JSON by Gson. It is parcelled on its
 * own or nested inside RatingReason's parcel. The action may be null, and the parcel constructor
 * reads both fields in the order writeToParcel writes them.
 */
package `in`.miberel.gandalf.features.common.help.tickets.rating_reasons_data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReasonMetaData(
    @SerializedName("action") var action: String?,
    @SerializedName("is_active") var is_active: Boolean,

    ) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        // The flag is stored as an int and read back with != 0, so any nonzero value restores as
        // true.
        parcel.writeInt(if (is_active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReasonMetaData> =
            object : Parcelable.Creator<ReasonMetaData> {
                override fun createFromParcel(parcel: Parcel): ReasonMetaData {
                    return ReasonMetaData(parcel)
                }

                override fun newArray(size: Int): Array<ReasonMetaData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
