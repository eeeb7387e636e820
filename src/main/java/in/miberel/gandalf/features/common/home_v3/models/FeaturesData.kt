/*
 * Carries the rain surge flag and writes it into an Android Parcel by hand. writeToParcel and
 * CREATOR must use the same int layout in the same order, or the read falls out of step.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FeaturesData(
    @SerializedName("rain_surge")
    var rainSurge: Boolean?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturesData> = object : Parcelable.Creator<FeaturesData> {
            override fun createFromParcel(source: Parcel): FeaturesData = FeaturesData(
                rainSurge = when {
                    // Example: true is written as 1,1 and read back as true, false is written as
                    // 1,0, and null is the single 0.
                    source.readInt() == 0 -> null
                    else -> source.readInt() != 0
                }
            )

            override fun newArray(size: Int): Array<FeaturesData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // A presence flag precedes the value; a null value writes only the flag
        val rainSurge = rainSurge
        if (rainSurge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (rainSurge) 1 else 0)
        }
    }
}
