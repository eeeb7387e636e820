/*
 * Holds one SKU line of a reverse record. Gson fills it from the serialized JSON names, and it
 * travels between Android components as a Parcelable. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Nullable price and quantityDetails are each
 * preceded by an int flag (0 for absent, 1 for present), and the qc detail list is preceded by its
 * element count.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EcomSkuDetailData(
    @SerializedName("id")
    var id: Long,
    @SerializedName("price")
    var price: Float?,
    @SerializedName("picked")
    var picked: String,
    @SerializedName("quantity")
    var quantity: Int,
    @SerializedName("qc_type")
    var qcType: String?,
    @SerializedName("category")
    var category: String?,
    @SerializedName("brand_name")
    var brandName: String?,
    @SerializedName("product_name")
    var productName: String?,
    @SerializedName("product_photo")
    var productPhoto: String?,
    @SerializedName("return_reason")
    var returnReason: String?,
    @SerializedName("product_images")
    var productImages: List<String>,
    @SerializedName("additional_details")
    var additionalDetails: String?,
    @SerializedName("qc_details")
    var ecomQcDetailData: List<EcomQcDetailData>,
    @SerializedName("quantity_details")
    var quantityDetails: EcomQuantityDetails?,
    var failedText: String?,
    var qcStatus: Int = 0
) : Parcelable {
    /**
     * Mirrors writeToParcel field by field, so reordering either side shifts every later read.
     * picked and productImages use !!, so a null read there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        ArrayList<EcomQcDetailData>().apply {
            // Reads the count written before the list, then lets each EcomQcDetailData consume its
            // own record. For example, a size of 2 means two consecutive createFromParcel calls.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(EcomQcDetailData.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else EcomQuantityDetails.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // A leading int flag marks whether the nullable value follows
        val currentPrice = price
        if (currentPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(currentPrice)
        }
        parcel.writeString(picked)
        parcel.writeInt(quantity)
        parcel.writeString(qcType)
        parcel.writeString(category)
        parcel.writeString(brandName)
        parcel.writeString(productName)
        parcel.writeString(productPhoto)
        parcel.writeString(returnReason)
        parcel.writeStringList(productImages)
        parcel.writeString(additionalDetails)
        // The count goes first so the reader knows how many nested records follow; an empty list
        // writes only the 0.
        parcel.writeInt(ecomQcDetailData.size)
        ecomQcDetailData.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Uses the same flag scheme as price: on read, 0 yields null and 1 means a nested
        // EcomQuantityDetails follows.
        val details = quantityDetails
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
        parcel.writeString(failedText)
        parcel.writeInt(qcStatus)
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<EcomSkuDetailData> = SkuDetailParcelCreator()
    }

    @Suppress("unused")
    class SkuDetailParcelCreator : Parcelable.Creator<EcomSkuDetailData> {
        override fun createFromParcel(parcel: Parcel) = EcomSkuDetailData(parcel)
        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<EcomSkuDetailData?> = arrayOfNulls(size)
    }
}
