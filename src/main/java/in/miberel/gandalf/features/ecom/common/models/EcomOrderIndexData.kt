/*
 * Pairs an AWB number with an index and a scanned flag, and converts the pair to and from an
 * Android Parcel in the field order string, int, int.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class EcomOrderIndexData(
        val awbNumber: String,
        val index: Int,
        val isScanned: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(awbNumber)
        out.writeInt(index)
        // The Boolean is stored as an int, 1 or 0, and the reader treats any non-zero value as
        // true.
        out.writeInt(if (isScanned) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcomOrderIndexData> = object : Parcelable.Creator<EcomOrderIndexData> {
            override fun createFromParcel(parcel: Parcel): EcomOrderIndexData {
                return EcomOrderIndexData(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<out EcomOrderIndexData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
