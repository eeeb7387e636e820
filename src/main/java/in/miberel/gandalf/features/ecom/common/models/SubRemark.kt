/*
 * Holds a sub-remark that Gson fills from JSON and that can also travel through Android Parcels.
 * writeToParcel and SubRemarkCreator must handle the same three values in the same order: text,
 * id, then the flag as an int.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubRemark(
    @SerializedName("subremark")
    var subremark: String,
    @SerializedName("subremark_id")
    var subremarkId: Int = 0,
    @SerializedName("cancelled_tampered")
    var isCancelledTampered: Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(subremark)
        out.writeInt(subremarkId)
        // The flag is written as 1 or 0, and the creator reads any non-zero int back as true.
        out.writeInt(if (isCancelledTampered) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubRemark> = SubRemarkCreator()
    }

    private class SubRemarkCreator : Parcelable.Creator<SubRemark> {
        override fun createFromParcel(parcel: Parcel): SubRemark {
            // The read string is asserted non-null, which matches writeToParcel always writing the
            // non-null subremark.
            return SubRemark(parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SubRemark?> {
            return arrayOfNulls(size)
        }
    }
}
