/*
 * Carries an inactivation reason and its call-to-action text, parsed from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InactiveReasonData(
    @SerializedName("reason_for_inactivation")
    var reason: String?,
    @SerializedName("inactivation_call_to_action")
    var inactivationCallToAction: String?,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InactiveReasonData> = object : Parcelable.Creator<InactiveReasonData> {
            override fun createFromParcel(parcel: Parcel): InactiveReasonData {
                // Reads the two strings in the same order writeToParcel writes them, so swapping
                // either side would mix up the reason and the call to action.
                return InactiveReasonData(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<InactiveReasonData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
        dest.writeString(inactivationCallToAction)
    }

}
