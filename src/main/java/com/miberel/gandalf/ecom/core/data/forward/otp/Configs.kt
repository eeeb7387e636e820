/*
 * Holds configuration parsed by Gson and parcels each of its two nullable fields as a presence
 * flag followed by the value. writeToParcel and createFromParcel must keep the same order:
 * sellerUndelivered first, then locationBasedNudge.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Configs(
    @field:SerializedName("seller_undelivered")
    val sellerUndelivered: SellerUndelivered? = null,
    @field:SerializedName("location_based_nudge")
    val locationBasedNudge: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (sellerUndelivered == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested object writes its own fields after the flag, and
                // SellerUndelivered.createFromParcel reads them back.
                sellerUndelivered.writeToParcel(dest, flags)
            }
            if (locationBasedNudge == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean takes two ints: true writes 1, 1 and false writes 1, 0. Null writes
                // a single 0 and reads back as null rather than the false default.
                writeInt(if (locationBasedNudge) 1 else 0)
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<Configs> {
        override fun createFromParcel(parcel: Parcel): Configs {
            with(parcel) {
                val sellerUndelivered =
                    if (readInt() == 0) {
                        null
                    } else {
                        SellerUndelivered.createFromParcel(parcel)
                    }

                val locationBasedNudge =
                    if (readInt() == 0) {
                        null
                    } else {
                        readInt() != 0
                    }

                return Configs(sellerUndelivered, locationBasedNudge)
            }
        }

        override fun newArray(size: Int): Array<Configs?> = arrayOfNulls(size)
    }
}
