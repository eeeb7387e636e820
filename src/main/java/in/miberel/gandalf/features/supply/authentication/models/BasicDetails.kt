/*
 * Carries a person's basic profile, read from JSON through Gson and passed between Android
 * components as a Parcelable. writeToParcel and BasicDetailsCreator must agree on field order:
 * city id, birth date, locality, name, gender, with each nullable Int preceded by a presence flag.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BasicDetails(
    @SerializedName("city_id") val cityId: Int?,
    @SerializedName("date_of_birth") val dateOfBirth: String,
    @SerializedName("locality") val locality: String,
    @SerializedName("name") val name: String?,
    @SerializedName("gender") val gender: Int?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicDetails> = BasicDetailsCreator()
    }

    class BasicDetailsCreator : Parcelable.Creator<BasicDetails> {
        override fun createFromParcel(parcel: Parcel): BasicDetails {
            // Reads in the same order writeToParcel wrote; the birth date and locality are
            // asserted with !!, so a parcel holding null in either slot throws.
            return BasicDetails(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BasicDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 marks null; otherwise a 1 is followed by the value, so a cityId of 7 writes 1
        // then 7.
        if (cityId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityId)
        }
        dest.writeString(dateOfBirth)
        dest.writeString(locality)
        dest.writeString(name)
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gender)
        }
    }
}
