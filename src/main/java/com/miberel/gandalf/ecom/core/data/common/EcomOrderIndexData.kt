/*
 * Pairs an awbNumber with its index and a scanned flag, and carries them through a Parcel in the
 * order string, int, int.
 */
package com.miberel.gandalf.ecom.core.data.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class EcomOrderIndexData(
    val awbNumber: String,
    val index: Int,
    val isScanned: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EcomOrderIndexData> {
        override fun createFromParcel(parcel: Parcel): EcomOrderIndexData {
            return EcomOrderIndexData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EcomOrderIndexData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(awbNumber)
        parcel.writeInt(index)
        parcel.writeInt(if (isScanned) 1 else 0)
    }
}
