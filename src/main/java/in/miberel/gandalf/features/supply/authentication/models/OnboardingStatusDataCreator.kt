/*
 * Builds OnboardingStatusData from a parcel through its Parcel constructor, and supplies empty
 * arrays of the requested size to the Parcelable framework.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

class OnboardingStatusDataCreator : Parcelable.Creator<OnboardingStatusData> {
    override fun createFromParcel(parcel: Parcel): OnboardingStatusData {
        return OnboardingStatusData(parcel)
    }

    override fun newArray(size: Int): Array<OnboardingStatusData?> {
        return arrayOfNulls(size)
    }
}
