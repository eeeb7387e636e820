/*
 * Bundles two AWB number lists, a timestamp and a list of undelivered order entries into one
 * Gson-serialized, parcelable request. The nested entries are written as a count followed by each
 * entry's own parcel form. The creator reads the count and then calls
 * DeliveredOrdersStatusData.CREATOR on the same parcel that many times; each call consumes exactly
 * one entry's fields.
 */
package com.miberel.gandalf.ecom.core.data.common.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class GenerateCodeReqData(
        @SerializedName("awb_numbers")
        var awbNumbers: List<String>,
        @SerializedName("tampered_awbs")
        var tamperedAwbNumbers: List<String>,
        @SerializedName("timestamp")
        var timestamp: String,
        @SerializedName("undelivered_orders")
        var undelivered_orders: List<DeliveredOrdersStatusData>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(awbNumbers)
        writeStringList(tamperedAwbNumbers)
        writeString(timestamp)
        // For two orders this writes 2 and then both records back to back. There is no per-item
        // null flag, so every entry must be non-null.
        writeInt(undelivered_orders.size)
        undelivered_orders.forEach { item ->
            item.writeToParcel(this, flags)
        }
        Unit
    }

    class GenerateCodeReqDataCreator : Parcelable.Creator<GenerateCodeReqData> {
        override fun createFromParcel(parcel: Parcel): GenerateCodeReqData {
            return with(parcel) {
                // The constructor takes non-null lists and timestamp, so these reads assert
                // non-null.
                val awbNumbers = createStringArrayList()!!
                val tamperedAwbNumbers = createStringArrayList()!!
                val timestamp = readString()!!
                val orderCount = readInt()
                // The capacity is preset to the count, and the loop reads exactly that many
                // records.
                val undelivered_orders = ArrayList<DeliveredOrdersStatusData>(orderCount).apply {
                    repeat(orderCount) {
                        add(
                                DeliveredOrdersStatusData.CREATOR.createFromParcel(this@with)
                        )
                    }
                }

                GenerateCodeReqData(
                        awbNumbers,
                        tamperedAwbNumbers,
                        timestamp,
                        undelivered_orders
                )
            }
        }

        override fun newArray(size: Int): Array<GenerateCodeReqData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenerateCodeReqData> = GenerateCodeReqDataCreator()
    }
}
