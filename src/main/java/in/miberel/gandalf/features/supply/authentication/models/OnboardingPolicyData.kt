/*
 * Carries the policy card strings from JSON and parcels them as one string list, which the Parcel
 * constructor reads back in the same order.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingPolicyData(
    @SerializedName("policy_cards")
    val policy_cards: ArrayList<String>
): Parcelable{
    constructor(parcel: Parcel) : this(parcel.createStringArrayList()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(policy_cards)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingPolicyData> = OnboardingPolicyDataCreator()
    }
}
