/*
 * Holds one SKU's id, QC detail list, QC image count and remarks as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and SkuDetailCreator reads them back in that same order.
 * Each nullable number or list is preceded by a 0/1 presence flag. Each QcDetail is written by its
 * own writeToParcel and read back through QcDetail.CREATOR, so changing its layout changes this
 * one too.
 */
package `in`.miberel.gandalf.features.ecom.reverse.qc.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import fc.c_2

@Keep
data class SkuDetail(
    @field:c_2("id")
    var id: Int?,
    @field:c_2("qc_details")
    var qcDetails: List<QcDetail>?,
    @field:c_2("qc_image_count")
    var qcImageCount: Int?,
    @field:c_2("qc_remarks")
    var qcRemarks: String?
) : Parcelable {
    /**
     * A Parcel has no field names, so this order must match createFromParcel's argument order
     * exactly; swapping two writes misreads every value after them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeId()
        parcel.writeQcDetails(flags)
        parcel.writeQcImageCount()
        parcel.writeString(this@SkuDetail.qcRemarks)
    }

    /**
     * Writes 0 for null, or 1 followed by the value, so id 7 becomes the ints 1, 7 and a null id
     * becomes a single 0.
     */
    private fun Parcel.writeId() {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id!!)
        }
    }

    /**
     * The layout is flag, count, then each item's own data, so an empty list writes 1, 0 and reads
     * back as an empty list rather than null.
     */
    private fun Parcel.writeQcDetails(flags: Int) {
        if (qcDetails == null) {
            writeInt(0)
        } else {
            writeInt(1)
            val size = qcDetails!!.size
            writeInt(size)
            for (i in 0 until size) {
                qcDetails!![i].writeToParcel(this, flags)
            }
        }
    }

    private fun Parcel.writeQcImageCount() {
        if (qcImageCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(qcImageCount!!)
        }
    }

    override fun describeContents() = 0

    class SkuDetailCreator : Parcelable.Creator<SkuDetail> {
        override fun createFromParcel(parcel: Parcel) = SkuDetail(
            parcel.id,
            parcel.getQcDetails(),
            parcel.qcImageCount,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SkuDetail?> = arrayOfNulls(size)

        /**
         * Any nonzero flag is treated as present, so one more int is read as the value.
         */
        private val Parcel.id:Int?
            get() = when (readInt()) {
                0 -> null
                else -> readInt()
            }

        private fun Parcel.getQcDetails(): MutableList<QcDetail>? =
            when (readInt()) {
                0 -> null
                else -> {
                    val size = readInt()
                    // Calls the QcDetail creator size times in sequence, each call reading its
                    // item from the parcel's current position.
                    MutableList(size) {
                        QcDetail.CREATOR.createFromParcel(this)
                    }
                }
            }

        private val Parcel.qcImageCount: Int?
            get() = when (readInt()) {
                0 -> null
                else -> {
                    readInt()
                }
            }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field when rebuilding a SkuDetail from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SkuDetail> = SkuDetailCreator()
    }
}
