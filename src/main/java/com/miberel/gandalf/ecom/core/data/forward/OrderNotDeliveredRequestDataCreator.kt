/*
 * Rebuilds an OrderNotDeliveredRequestData from a Parcel by reading values in exactly the order
 * writeToParcel wrote them, since any mismatch shifts every later read onto the wrong bytes. Each
 * flagged field first reads an int, and 0 yields null without reading a value. The named arguments
 * are evaluated in the order written, which follows the write order.
 */
package com.miberel.gandalf.ecom.core.data.forward

import android.os.Parcel
import android.os.Parcelable

class OrderNotDeliveredRequestDataCreator : Parcelable.Creator<OrderNotDeliveredRequestData> {
    override fun createFromParcel(source: Parcel): OrderNotDeliveredRequestData {
        return OrderNotDeliveredRequestData(
            latitude = if (source.readInt() == 0) {
                null
            } else {
                source.readDouble()
            },
            longitude = if (source.readInt() == 0) {
                null
            } else {
                source.readDouble()
            },
            locAccuracy = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            },
            locTime = source.readString(),
            awbNumber = source.readString(),
            orderIds = if (source.readInt() == 0) {
                null
            } else {
                // The size comes before the elements, so the ArrayList is presized to it and
                // filled with that many longs; size 3 reads three longs.
                val size = source.readInt()
                val list = ArrayList<Long>(size)
                var index = 0

                while (index < size) {
                    list.add(source.readLong())
                    ++index
                }

                list
            },
            orderStatus = source.readString(),
            scheduledDate = source.readString(),
            stateChangeRemarks = source.readString(),
            otp = source.readString(),
            sellerDeliveryOtpId = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            },
            verifiedBy = source.readString(),
            imageType = source.readString(),
            imageCount = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            },
            markFake = if(source.readInt() == 0) {
                null
            } else {
                // This second int is the value itself: any nonzero int becomes true and 0 becomes
                // false.
                source.readInt() != 0
            },
            runsheetId = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            },
            verificationStatus = source.readString()
        )
    }

    /**
     * Returns an array of the requested length with every slot null, as Parcelable.Creator
     * requires.
     */
    override fun newArray(size: Int): Array<OrderNotDeliveredRequestData?> {
        return arrayOfNulls(size)
    }
}
