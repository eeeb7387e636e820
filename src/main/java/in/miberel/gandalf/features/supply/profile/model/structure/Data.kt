/*
 * Holds a nullable submission flag and a rider-level rejection reason that Gson maps from JSON.
 * Parcelling encodes the nullable boolean as a presence int followed by a value int, while the
 * reason is written as a plain nullable string. `DataCreator` reads the parcel back in that same
 * order.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structure

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("enable_submission") var enableSubmission: Boolean? = null,
    @SerializedName("rider_level_rejected_reason") var riderLevelRejectionReason: String? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable boolean: a presence flag, followed by the value only when present.
        val enableSubmission = enableSubmission
        if (enableSubmission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableSubmission) 1 else 0)
        }
        dest.writeString(riderLevelRejectionReason)
    }

    class DataCreator: Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // A first int of 0 gives null and consumes no second int. Otherwise the next int
            // decides the value, so 1,1 reads as true and 1,0 as false.
            return Data(
                enableSubmission = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                riderLevelRejectionReason = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Data> = DataCreator()
    }
}
