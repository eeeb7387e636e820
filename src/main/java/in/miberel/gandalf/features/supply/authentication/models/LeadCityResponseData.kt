/*
 * Carries the nullable id and message of a lead-city response decoded by Gson, and writes them to
 * a Parcel with a presence flag so that a null id survives the round trip.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadCityResponseData(
    @SerializedName("data") val dataId: Int?,
    @SerializedName("message") val message: String?
) : Parcelable {
    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A leading 0/1 flag marks whether dataId is present
            if (dataId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: dataId 42 is written as 1, 42, message; a null id is written as 0,
                // message.
                writeInt(dataId)
            }
            writeString(message)
        }
    }

    companion object CREATOR : Parcelable.Creator<LeadCityResponseData> {
        override fun createFromParcel(parcel: Parcel): LeadCityResponseData {
            return LeadCityResponseData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LeadCityResponseData?> {
            return arrayOfNulls(size)
        }
    }

}
