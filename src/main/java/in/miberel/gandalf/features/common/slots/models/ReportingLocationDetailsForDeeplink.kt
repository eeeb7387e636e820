/*
 * Wraps a message and one slot data object for a deeplink target, mapped from JSON by Gson. For
 * parceling it writes the nullable message string, then hands the data object to its own
 * writeToParcel, and CREATOR reads them back in that same order.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ReportingLocationDetailsForDeeplink(
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: SlotReportingLocationSlotData,
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        data.writeToParcel(dest,flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportingLocationDetailsForDeeplink> {

            override fun createFromParcel(src: Parcel): ReportingLocationDetailsForDeeplink {
                val message = src.readString()
                // The nested data is read from the parcel position right after the message, so its
                // creator must use exactly the bytes its writeToParcel wrote.
                val data = SlotReportingLocationSlotData.CREATOR.createFromParcel(src)
                return ReportingLocationDetailsForDeeplink(message, data)
            }

            override fun newArray(size: Int): Array<out ReportingLocationDetailsForDeeplink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
