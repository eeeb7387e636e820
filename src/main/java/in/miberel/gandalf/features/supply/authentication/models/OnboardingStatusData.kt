/*
 * Holds the status fields from JSON: the navigation target, message, optional required document,
 * banners and call center number, and parcels them. writeToParcel and the Parcel constructor must
 * keep the same order of these five fields, because a parcel carries no field names and any
 * mismatch shifts every later read.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingStatusData(
    @SerializedName("navigate_to")
    val navigateTo: String?,

    @SerializedName("message")
    val message: String,

    @SerializedName("required_document")
    val requiredDocument: RequiredDocument?,

    @SerializedName("banners")
    val banners: List<String>?,

    @SerializedName("call_center_number")
    val callCenterNumber: String?

    ): Parcelable {

    /**
     * The document is read through RequiredDocument's CREATOR only after a non-zero flag. message
     * is asserted non-null because writeToParcel writes the non-null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else RequiredDocument.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(navigateTo)
        dest.writeString(message)
        if (requiredDocument == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            requiredDocument.writeToParcel(dest, flags)
        }
        dest.writeStringList(banners)
        dest.writeString(callCenterNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingStatusData> = OnboardingStatusDataCreator()
    }
}
