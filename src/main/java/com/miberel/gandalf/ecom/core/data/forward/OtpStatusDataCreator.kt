/*
 * Recreates OtpStatusData from a Parcel, reading the statuses flag, size and ints before the otp
 * string, just as writeToParcel wrote them.
 */
package com.miberel.gandalf.ecom.core.data.forward

import android.os.Parcel
import android.os.Parcelable

class OtpStatusDataCreator : Parcelable.Creator<OtpStatusData> {
    override fun createFromParcel(source: Parcel): OtpStatusData {
        return OtpStatusData(
            statuses = if (source.readInt() == 0) {
                null
            } else {
                // Reads exactly size ints, so flag 1 with size 0 gives an empty list rather than
                // null.
                val size = source.readInt()
                val list = ArrayList<Int>(size)
                var index = 0

                while (index < size) {
                    list.add(source.readInt())
                    ++index
                }

                list
            },
            otp = source.readString()
        )
    }

    override fun newArray(size: Int): Array<OtpStatusData?> {
        return arrayOfNulls(size)
    }
}
