/*
 * Builds OnboardingPolicyData from a parcel through its Parcel constructor, and allocates empty
 * arrays of it for the Parcelable framework.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

class OnboardingPolicyDataCreator : Parcelable.Creator<OnboardingPolicyData> {
    override fun createFromParcel(parcel: Parcel): OnboardingPolicyData {
        return OnboardingPolicyData(parcel)
    }

    override fun newArray(size: Int): Array<OnboardingPolicyData?> {
        return arrayOfNulls(size)
    }
}
