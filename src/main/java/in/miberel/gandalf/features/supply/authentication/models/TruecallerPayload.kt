/*
 * Carries a signed payload with its signature and algorithm name. Gson parses it from JSON, and it
 * moves between Android components as a Parcelable. writeToParcel and CREATOR must handle the
 * three strings in the same order.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TruecallerPayload(
    @SerializedName("signature_algorithm")
    val signatureAlgo: String,
    @SerializedName("payload")
    val payload: String,
    @SerializedName("signature")
    val signature: String

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(signatureAlgo)
        writeString(payload)
        writeString(signature)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TruecallerPayload> {
            // Reads the strings back in write order. Each !! throws if the parcel holds null where
            // a string was expected.
            override fun createFromParcel(parcel: Parcel) = TruecallerPayload(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TruecallerPayload>(size)
        }
    }
}
