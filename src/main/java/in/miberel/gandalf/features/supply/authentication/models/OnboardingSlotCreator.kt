/*
 * Builds OnboardingSlot from a parcel through its Parcel constructor, and hands the framework
 * empty arrays of the requested size.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

class OnboardingSlotCreator : Parcelable.Creator<OnboardingSlot> {
    override fun createFromParcel(parcel: Parcel): OnboardingSlot {
        return OnboardingSlot(parcel)
    }

    override fun newArray(size: Int): Array<OnboardingSlot?> {
        return arrayOfNulls(size)
    }
}
