/*
 * Carries an account's suspension state, read by Gson from the JSON keys in the annotations, and
 * flattens it into an Android Parcel and back. The creator reads the values in exactly the order
 * that writeToParcel writes them. Any field that is added or moved must change both methods
 * together, or later fields will be read from the wrong offsets.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountSuspensionData(
    @SerializedName("is_cod_suspended")
    var isCodSuspended: Boolean = false,
    @SerializedName("is_suspended")
    var isSuspended: Boolean = false,
    @SerializedName("suspension_title")
    var suspensionTitle: String? = null,
    @SerializedName("suspension_bullet_points")
    var suspensionBulletPoints: ArrayList<String>? = null,
    @SerializedName("suspension_end_datetime")
    var suspensionEndTime: String? = null,
    @SerializedName("deposit_amount")
    var depositAmount: Float = 0.0F,
    @SerializedName("activate_ticket_raised")
    val isReactivationTicketRaised: Boolean = false,
    @SerializedName("suspension_reason")
    val suspensionReason: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSuspensionData> = AccountSuspensionDataCreator()
    }

    class AccountSuspensionDataCreator : Parcelable.Creator<AccountSuspensionData> {
        override fun createFromParcel(parcel: Parcel): AccountSuspensionData {
            // Each boolean travels as an int, written as 1 or 0, so any non-zero int reads back as
            // true. The arguments are positional and follow the constructor's parameter order.
            return AccountSuspensionData(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccountSuspensionData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCodSuspended) 1 else 0)
        dest.writeInt(if (isSuspended) 1 else 0)
        dest.writeString(suspensionTitle)
        // A null bullet list is written as a null list, so createStringArrayList gives null back
        // rather than an empty list.
        dest.writeStringList(suspensionBulletPoints)
        dest.writeString(suspensionEndTime)
        dest.writeFloat(depositAmount)
        dest.writeInt(if (isReactivationTicketRaised) 1 else 0)
        dest.writeString(suspensionReason)
    }
}
