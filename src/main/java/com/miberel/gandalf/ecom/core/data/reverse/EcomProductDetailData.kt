/*
 * Pairs a product name with optional quantity details and parcels both. The nested
 * EcomQuantityDetails is written in its own parcel format, placed after a presence flag.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EcomProductDetailData(
    @SerializedName("product_name")
    var productName: String?,
    @SerializedName("quantity_details")
    var quantityDetails: EcomQuantityDetails?,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productName)
        // Null details write a single 0. Otherwise a 1 comes first and then the nested object's
        // fields, which its CREATOR must consume on read.
        if (quantityDetails == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quantityDetails!!.writeToParcel(dest, flags)
        }
    }

    class ProductDetailDataCreator : Parcelable.Creator<EcomProductDetailData> {
        /**
         * Reads in the same order as writeToParcel. The flag is checked before the nested CREATOR
         * is called, so a 0 consumes nothing further.
         */
        override fun createFromParcel(parcel: Parcel): EcomProductDetailData {
            return EcomProductDetailData(
                productName = parcel.readString(),
                quantityDetails = if (parcel.readInt() == 0) null else EcomQuantityDetails.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<EcomProductDetailData?>{
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<EcomProductDetailData> = ProductDetailDataCreator()
    }
}
