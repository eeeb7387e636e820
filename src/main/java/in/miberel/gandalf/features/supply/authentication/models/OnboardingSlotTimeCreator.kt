/*
 * Builds OnboardingSlotTime from a parcel through its Parcel constructor; OnboardingSlot calls
 * this CREATOR once per slot when unparcelling its list.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

class OnboardingSlotTimeCreator : Parcelable.Creator<OnboardingSlotTime> {
    override fun createFromParcel(parcel: Parcel): OnboardingSlotTime {
        return OnboardingSlotTime(parcel)
    }

    override fun newArray(size: Int): Array<OnboardingSlotTime?> {
        return arrayOfNulls(size)
    }
}
