/*
 * Pairs an optional remarks list with an optional last-update time and converts both to and from
 * an Android Parcel. Each nullable field is preceded by a 0 or 1 presence flag.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EcomRemarkCollection(
        val remarksListData: RemarksListData?,
        val lastUpdateTime: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null remarks list writes only the flag 0. Otherwise the flag 1 is followed by the
        // list's own parcel output.
        if (remarksListData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            remarksListData.writeToParcel(out, flags)
        }
        // The time follows the remarks, so a collection with no remarks but with time 5000 writes
        // 0, 1, 5000.
        if (lastUpdateTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastUpdateTime)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcomRemarkCollection> = object : Parcelable.Creator<EcomRemarkCollection> {
            override fun createFromParcel(parcel: Parcel): EcomRemarkCollection {
                // The flags are read in the same order they were written. The remarks reader must
                // consume exactly what RemarksListData wrote, or the time flag is read from the
                // wrong position.
                return EcomRemarkCollection(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            RemarksListData.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        }
                )
            }

            override fun newArray(size: Int): Array<EcomRemarkCollection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
