/*
 * Holds a referral result message and mobile number, read from JSON by Gson. It is Parcelable so
 * it can go into Android bundles, and Serializable for Java streams. status() decides success from
 * the message text alone.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.miberel.gandalf.utils.extensions.toLowerCaseEnglish

import java.io.Serializable

@Keep
data class ReferralStatusMessage(
    @SerializedName("message") val message: String,
    @SerializedName("mobile_number") val mobileNumber: String
) :
    Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralStatusMessage> = ParcelCreator()
    }

    /**
     * Returns true when the lower-cased message contains "success" anywhere. So "Referral
     * Successful" gives true, and so does "unsuccessful".
     */
    fun status():Boolean{
        return message.toLowerCaseEnglish().contains("success")
    }

    /**
     * The write order must match createFromParcel, which reads the message first and then the
     * mobile number.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(mobileNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<ReferralStatusMessage> {
        /**
         * The !! throws if either string read back is null, because both constructor fields are
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): ReferralStatusMessage {
            return ReferralStatusMessage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReferralStatusMessage?> {
            return arrayOfNulls(size)
        }
    }
}
