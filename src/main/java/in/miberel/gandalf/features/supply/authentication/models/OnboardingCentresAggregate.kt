/*
 * Bundles the list of onboarding centres with the list of verticals, both read from JSON by Gson
 * and passed as a Parcelable. Each list is written as its size followed by its items, using each
 * item type's own writeToParcel. The private constructor reads them back through their CREATORs in
 * the same order: centres first, then verticals.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingCentresAggregate(
    @SerializedName("onboarding_centres") val onboardingCenters: ArrayList<OnboardingCentreAddress>,
    @SerializedName("verticals") val verticals: ArrayList<Vertical>
) : Parcelable {
    /**
     * An empty list still writes a size of 0, so the read loop runs zero times and yields an empty
     * ArrayList.
     */
    private constructor(parcel: Parcel) : this(
        ArrayList<OnboardingCentreAddress>().apply {
            repeat(parcel.readInt()) {
                add(OnboardingCentreAddress.CREATOR.createFromParcel(parcel))
            }
        },
        ArrayList<Vertical>().apply {
            repeat(parcel.readInt()) {
                add(Vertical.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(onboardingCenters.size)
        onboardingCenters.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(verticals.size)
        verticals.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingCentresAggregate> {
        override fun createFromParcel(parcel: Parcel): OnboardingCentresAggregate {
            return OnboardingCentresAggregate(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingCentresAggregate?> {
            return arrayOfNulls(size)
        }
    }
}
