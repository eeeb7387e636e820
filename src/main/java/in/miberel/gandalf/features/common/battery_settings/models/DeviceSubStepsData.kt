/*
 * Holds one device entry: three strings, a list of model names and an optional ctaIntent string,
 * filled by Gson from JSON keys and flattened into a Parcel. writeToParcel and the parcel
 * constructor must keep the same field order.
 */
package `in`.miberel.gandalf.features.common.battery_settings.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeviceSubStepsData(

    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("instructions_video") val instructionsVideo: String,
    @SerializedName("steps") val steps: String,
    @SerializedName("models") var models: ArrayList<String>,
    @SerializedName("cta_intent") var ctaIntent: String?,
) : Parcelable {
    /**
     * createStringArrayList rebuilds models as a new ArrayList. The three leading strings and the
     * list are non-null properties, so only ctaIntent can read back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(manufacturer)
        parcel.writeString(instructionsVideo)
        parcel.writeString(steps)
        parcel.writeStringList(models)
        parcel.writeString(ctaIntent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceSubStepsData> {
        override fun createFromParcel(parcel: Parcel): DeviceSubStepsData {
            return DeviceSubStepsData(parcel)
        }

        override fun newArray(size: Int): Array<DeviceSubStepsData?> {
            return arrayOfNulls(size)
        }
    }
}
