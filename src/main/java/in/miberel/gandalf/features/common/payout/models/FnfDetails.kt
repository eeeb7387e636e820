/*
 * Carries a date and an amount that Gson reads from JSON, and lets Android pass them between
 * components as a Parcelable. writeToParcel writes the date and then the amount, and CREATOR reads
 * them back in that same order, so both must change together.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FnfDetails(
        @SerializedName("date") var date: String?,
        @SerializedName("amount") var amount: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeFloat(amount)
    }

    class FnfDetailsCreator : Parcelable.Creator<FnfDetails>{
        /**
         * A null date written by writeString comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): FnfDetails {
            return FnfDetails(parcel.readString(),parcel.readFloat())
        }

        override fun newArray(size: Int): Array<FnfDetails?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<FnfDetails> = FnfDetailsCreator()
    }
}
