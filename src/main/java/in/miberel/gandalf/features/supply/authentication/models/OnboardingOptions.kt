/*
 * Carries the onboarding choices (languages, vehicles and banner strings) and a call centre number
 * from JSON, and makes them Parcelable. Languages and vehicles are written as a count followed by
 * each item, banners through Parcel's string-list methods, and call_center_number last. The
 * private constructor must read the values back in that same order.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingOptions(
    @SerializedName("languages") val languages: List<Language>,
    @SerializedName("vehicles") val vehicles: List<Vehicle>,
    @SerializedName("banners") private val banners: ArrayList<String>?,
    @SerializedName("call_center_number")
    val call_center_number: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        mutableListOf<Language>().apply {
            repeat(parcel.readInt()) {
                add(Language.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<Vehicle>().apply {
            repeat(parcel.readInt()) {
                add(Vehicle.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(languages.size)
        languages.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(vehicles.size)
        vehicles.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeStringList(banners)
        parcel.writeString(call_center_number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingOptions> {
        override fun createFromParcel(parcel: Parcel): OnboardingOptions {
            return OnboardingOptions(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingOptions?> {
            return arrayOfNulls(size)
        }
    }
}
