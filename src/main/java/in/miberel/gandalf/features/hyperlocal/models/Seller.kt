/*
 * Seller name and address, read from JSON by Gson and passed between Android components as a
 * Parcelable, with CREATOR exposed as the static field Parcel looks up.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Seller (
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?
): Parcelable{
    class SellerCreator : Parcelable.Creator<Seller>{
        override fun createFromParcel(parcel: Parcel): Seller {
            // The read order must match writeToParcel, name then address, or the fields swap;
            // either may be null.
            return Seller(parcel.readString(), parcel.readString())
        }

        override fun newArray(p0: Int): Array<Seller?> {
            return arrayOfNulls(p0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.apply {
            writeString(name)
            writeString(address)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Seller> = SellerCreator()
    }
}
