/*
 * Pairs an access token with the TruecallerPayload it came with. Gson parses both from JSON, and
 * they move through Parcels.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VerifyTrucallerResponse(
    @SerializedName("access-token")
    val accessToken: String,
    @SerializedName("truecaller_payload")
    val truecaller_payload: TruecallerPayload
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accessToken)
        // The payload is written inline after the token, not as a nested Parcelable.
        // createFromParcel therefore reads it directly from the same parcel with
        // TruecallerPayload.CREATOR.
        truecaller_payload.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyTrucallerResponse> {
            override fun createFromParcel(parcel: Parcel) = VerifyTrucallerResponse(parcel.readString()!!, TruecallerPayload.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<VerifyTrucallerResponse>(size)
        }
    }

}
