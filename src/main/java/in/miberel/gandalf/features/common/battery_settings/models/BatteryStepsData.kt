/*
 * Holds one battery-settings step that Gson fills from JSON keys and that travels between Android
 * components as a Parcelable. The parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them, and the CREATOR companion hands that constructor to the framework.
 */
package `in`.miberel.gandalf.features.common.battery_settings.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BatteryStepsData(

    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("sub_title") val subTitle: String,
    @SerializedName("cta") val cta: String?,
    @SerializedName("is_complete") var isCompleted: Boolean,
    @SerializedName("is_current") var isCurrentStep: Boolean,
) : Parcelable {
    /**
     * Reads the fields back in write order. The !! on title and subTitle holds because both are
     * non-null properties when written, while cta may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(cta)
        // Booleans travel as ints, 1 for true and 0 for false, and the constructor turns any
        // non-zero int back into true.
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeInt(if (isCurrentStep) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatteryStepsData> {
        override fun createFromParcel(parcel: Parcel): BatteryStepsData {
            return BatteryStepsData(parcel)
        }

        override fun newArray(size: Int): Array<BatteryStepsData?> {
            return arrayOfNulls(size)
        }
    }
}
