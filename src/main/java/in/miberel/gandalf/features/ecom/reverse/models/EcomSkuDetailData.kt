/*
 * Holds one item's details, filled from JSON through the JsonKey field mappings, and carries it
 * between Android components as a Parcel. Parcel values are read back by position, so
 * writeToParcel and createFromParcel must list the fields in the same order. Nested QC entries and
 * quantity details are written and read by their own Parcelable code. failedText and qcStatus have
 * no JSON key, and qcStatus defaults to 0.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import json.JsonKey

import java.util.ArrayList

@Keep
data class EcomSkuDetailData(
	@field:JsonKey("id")
	var id: Long,
	@field:JsonKey("price")
	var price: Float?,
	@field:JsonKey("picked")
	var picked: String,
	@field:JsonKey("quantity")
	var quantity: Int,
	@field:JsonKey("category")
	var category: String?,
	@field:JsonKey("brand_name")
	var brandName: String?,
	@field:JsonKey("product_name")
	var productName: String?,
	@field:JsonKey("product_photo")
	var productPhoto: String?,
	@field:JsonKey("return_reason")
	var returnReason: String?,
	@field:JsonKey("product_images")
	var productImages: List<String>,
	@field:JsonKey("additional_details")
	var additionalDetails: String?,
	@field:JsonKey("qc_details")
	var ecomQcDetailData: List<EcomQcDetailData>,
	@field:JsonKey("quantity_details")
	var quantityDetails: EcomQuantityDetails?,
	var failedText: String?,
	var qcStatus: Int = 0
) : Parcelable {
	/**
	 * The write order here is the layout that createFromParcel reads, so any new field must go in
	 * at the same position in both.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		// nullable values are written as a presence flag followed by the value
		val price = this.price
		if (price == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeFloat(price)
		}
		parcel.writeString(picked)
		parcel.writeInt(quantity)
		parcel.writeString(category)
		parcel.writeString(brandName)
		parcel.writeString(productName)
		parcel.writeString(productPhoto)
		parcel.writeString(returnReason)
		// The list is never null here, which keeps the !! on createStringArrayList in the reader
		// from throwing.
		parcel.writeStringList(productImages)
		parcel.writeString(additionalDetails)
		val ecomQcDetailData = this.ecomQcDetailData
		// The count comes first so the reader knows how many entries follow; with 2 QC entries
		// this writes 2 and then each entry's fields in turn.
		parcel.writeInt(ecomQcDetailData.size)
		for (data in ecomQcDetailData) {
			data.writeToParcel(parcel, flags)
		}
		val quantityDetails = this.quantityDetails
		if (quantityDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			quantityDetails.writeToParcel(parcel, flags)
		}
		parcel.writeString(failedText)
		parcel.writeInt(qcStatus)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Naming the companion CREATOR is how Android's Parcelable lookup finds this factory.
	 */
	companion object CREATOR : Parcelable.Creator<EcomSkuDetailData> {
		override fun createFromParcel(parcel: Parcel): EcomSkuDetailData {
			return EcomSkuDetailData(
				parcel.readLong(),
				if (parcel.readInt() == 0) null else parcel.readFloat(),
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.createStringArrayList()!!,
				parcel.readString(),
				parcel.readInt().let { size ->
					ArrayList<EcomQcDetailData>(size).apply {
						// Each entry reads its own fields in sequence, so the count must match
						// what was written or every later field is misread.
						for (i in 0 until size) {
							add(EcomQcDetailData.CREATOR.createFromParcel(parcel))
						}
					}
				},
				if (parcel.readInt() == 0) null else EcomQuantityDetails.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<EcomSkuDetailData?> {
			return arrayOfNulls(size)
		}
	}
}
