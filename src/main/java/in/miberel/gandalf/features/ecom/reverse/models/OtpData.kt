/*
 * Carries a list of status strings, stored under the JSON key "status", and an OTP. It parcels
 * them as a list followed by a string, the order createFromParcel reads them back in.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpData(

        @SerializedName("status")
        var statuses: List<String>?,

        @SerializedName("otp")
        var otp : String?

) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeStringList(statuses)
        out.writeString(otp)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpData> = object : Parcelable.Creator<OtpData> {

            // The list is read first and then the OTP, and a null written for either comes back as
            // null.
            override fun createFromParcel(parcel: Parcel) = OtpData(

                    parcel.createStringArrayList(),
                    parcel.readString()


            )

            override fun newArray(size: Int): Array<OtpData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
