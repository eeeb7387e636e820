/*
 * Groups one SKU's quality-check results, a list of QcDetail plus an image count and remarks, for
 * Gson mapping and Android parcelling. The list is written inline by calling each element's
 * QcDetail.writeToParcel and is read back through QcDetail.CREATOR. This parcel layout therefore
 * includes QcDetail's own format and breaks if that format changes on only one side. The nullable
 * Ints use the same presence-flag scheme as QcDetail.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkuDetail(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("qc_details")
    var qcDetails: List<QcDetail>?,
    @SerializedName("qc_image_count")
    var qcImageCount: Int?,
    @SerializedName("qc_remarks")
    var qcRemarks: String?
) : Parcelable {

    /**
     * Writes the id flag and value, the qcDetails flag, the list size and each item, the
     * qcImageCount flag and value, then qcRemarks.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                id?.let { writeInt(it) }
            }
            if (qcDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count comes before the items so the reader knows how many records to read.
                // With two items the parcel holds 1, 2, then each item's fields. An empty list
                // writes 1 then 0 and comes back as an empty list, not as null.
                qcDetails?.let { writeInt(it.size) }
                for (item in qcDetails!!) {
                    item.writeToParcel(this, flags)
                }
            }
            if (qcImageCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                qcImageCount?.let { writeInt(it) }
            }
            writeString(qcRemarks)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuDetail> = object : Parcelable.Creator<SkuDetail> {
            override fun createFromParcel(parcel: Parcel): SkuDetail {
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val qcDetails: ArrayList<QcDetail>?
                if (parcel.readInt() == 0) {
                    qcDetails = null
                } else {
                    // The size is read only after a nonzero presence flag, which matches the
                    // writer's order.
                    val size = parcel.readInt()
                    qcDetails = ArrayList(size)
                    for (i in 0 until size) {
                        qcDetails.add(QcDetail.CREATOR.createFromParcel(parcel))
                    }
                }
                // A nonzero flag means a value follows. The test is written the other way round
                // here, but it follows the same rule as the other fields.
                val qcImageCount = if (parcel.readInt() != 0) parcel.readInt() else null
                val qcRemarks = parcel.readString()
                // qcDetails is rebuilt as an ArrayList even though the property type is List.
                return SkuDetail(id, qcDetails, qcImageCount, qcRemarks)
            }

            override fun newArray(size: Int): Array<SkuDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
