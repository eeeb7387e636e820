/*
 * Holds a success flag and an optional reason. Gson fills it from the JSON keys "success" and
 * "reason", and it is written to and read from a Parcel so it can travel inside a Bundle or an
 * Intent.
 */
package `in`.miberel.gandalf.features.common.back_to_home.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackToHomeActivationData(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("reason")
    val reason: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean goes in as 1 or 0, and createFromParcel reads any nonzero int as true.
        // Fields must be read back in exactly the order they are written here.
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackToHomeActivationData> {
        override fun createFromParcel(parcel: Parcel): BackToHomeActivationData {
            return BackToHomeActivationData(
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BackToHomeActivationData?> {
            return arrayOfNulls(size)
        }
    }
}
