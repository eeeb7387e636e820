/*
 * Optional WhatsApp settings, a feature flag and a message, read from JSON by Gson and made
 * Parcelable for passing between Android components.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WhatsAppDetails(
    @SerializedName("feature_enabled")
    val isFeatureEnabled: Boolean? = null,
    @SerializedName("message")
    val whatsappMessage: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable Boolean is stored as a presence int followed by 0 or 1. Null writes 0, true
        // writes 1 then 1, and false writes 1 then 0.
        if (isFeatureEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFeatureEnabled) 1 else 0)
        }
        dest.writeString(whatsappMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WhatsAppDetails> {
        override fun createFromParcel(parcel: Parcel): WhatsAppDetails {
            // Reads the presence flag, then the value only if it is present, and then the message,
            // matching the write order.
            return WhatsAppDetails(
                parcel.readInt().let { flag -> if (flag == 0) null else parcel.readInt() != 0 },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WhatsAppDetails?> {
            return arrayOfNulls(size)
        }
    }
}
