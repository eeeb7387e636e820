/*
 * Request body that carries AWB numbers, tampered AWB numbers, a timestamp and per-order status
 * entries, with JSON field names and Parcelable support. writeToParcel writes the two string
 * lists, then the timestamp, then a count followed by each entry using DeliveredOrdersStatusData's
 * own writer. The creator reads in the same order and hands each entry to
 * DeliveredOrdersStatusData.CREATOR.
 */
package `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import serialization.JsonName

import java.util.ArrayList

@Keep
data class GenerateCodeReqData(
    @JsonName("awb_numbers") var awbNumbers: List<String>,
    @JsonName("tampered_awbs") var tamperedAwbNumbers: List<String>,
    @JsonName("timestamp") var timestamp: String,
    @JsonName("undelivered_orders") var undelivered_orders: List<DeliveredOrdersStatusData>
    ) : Parcelable {

    class GenerateCodeReqCreator : Parcelable.Creator<GenerateCodeReqData> {
        override fun createFromParcel(parcel: Parcel): GenerateCodeReqData {
            // The !! assertions rely on the writer having written non-null values, so a parcel
            // with null in any of these places throws here.
            return GenerateCodeReqData(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<DeliveredOrdersStatusData>(count).apply {
                        for (index in 0 until count) {
                            add(DeliveredOrdersStatusData.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GenerateCodeReqData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeStringList(awbNumbers)
            writeStringList(tamperedAwbNumbers)
            writeString(timestamp)
            // The size must come before the entries because they are written inline, with no type
            // marker, and the reader needs to know how many to read.
            writeInt(undelivered_orders.size)
            undelivered_orders.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenerateCodeReqData> = GenerateCodeReqCreator()
    }
}
