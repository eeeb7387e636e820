/*
 * Describes whether a rider is active or online, with optional inactivity and suspension details,
 * mapped from JSON and made Parcelable. writeToParcel and RiderStatusCreator.createFromParcel
 * share one field order. The nullable is_active is stored as a presence flag followed by 1 or 0.
 * The two nested objects are flagged and then write themselves into the same parcel through their
 * own CREATORs.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RiderStatus(
    val is_active: Boolean?,
    val inactive_id: Int = 0,
    @SerializedName("inactive_reason")
    val inactiveReasonData: InactiveReasonData?,
    @SerializedName("suspend_details")
    var suspensionDetails: AccountSuspensionData?,
    @SerializedName("is_online")
    var isOnlineInBackend: Boolean = false
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel. For example, is_active =
     * false writes int 1 and then int 0, while null writes only int 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (is_active == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt((if (is_active == true) 1 else 0))
        }

        // This field is non-null, so it is written without a presence flag.
        writeInt(inactive_id)

        if (inactiveReasonData == null)
            writeInt(0)
        else {
            writeInt(1)
            // The nested object writes straight into this parcel, so InactiveReasonData.CREATOR
            // must consume exactly what it wrote for the later fields to line up.
            inactiveReasonData.writeToParcel(this@with, flags)
        }

        if (suspensionDetails == null)
            writeInt(0)
        else {
            writeInt(1)
            suspensionDetails!!.writeToParcel(this@with, flags)
        }
        // This is a non-null Boolean stored as 1 or 0 with no flag, and it is read back as a
        // non-zero check.
        writeInt((if (isOnlineInBackend) 1 else 0))
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RiderStatus> = RiderStatusCreator()
    }

    class RiderStatusCreator : Parcelable.Creator<RiderStatus> {
        /**
         * The arguments are read top to bottom in the same order as they were written. A flag of 0
         * yields null without consuming a value or calling a nested creator.
         */
        override fun createFromParcel(parcel: Parcel): RiderStatus =
            RiderStatus(
                is_active =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                inactive_id = parcel.readInt(),
                inactiveReasonData =
                    if (parcel.readInt() == 0) null else InactiveReasonData.CREATOR.createFromParcel(
                        parcel
                    ),
                suspensionDetails =
                    if (parcel.readInt() == 0) null else AccountSuspensionData.CREATOR.createFromParcel(
                        parcel
                    ),
                isOnlineInBackend =
                    parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<RiderStatus?> = arrayOfNulls(size)
    }
}
