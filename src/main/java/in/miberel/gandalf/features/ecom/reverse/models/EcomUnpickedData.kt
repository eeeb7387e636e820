/*
 * Holds an unpicked record with an awb, an order status and integer remarks, mapped from JSON keys
 * and passed through Parcels. Both strings are read back with !!, so a Parcel that holds a null
 * string in either place would throw when read.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import json.JsonKey

@Keep
data class EcomUnpickedData(
	@field:JsonKey("awb")
	var awb: String,
	@field:JsonKey("order_status")
	var orderStatus: String,
	@field:JsonKey("remarks")
	var remarks: Int,
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(awb)
		parcel.writeString(orderStatus)
		parcel.writeInt(remarks)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<EcomUnpickedData> {
		/**
		 * Reads the fields in the same order that writeToParcel writes them.
		 */
		override fun createFromParcel(parcel: Parcel): EcomUnpickedData {
			return EcomUnpickedData(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<EcomUnpickedData?> {
			return arrayOfNulls(size)
		}
	}
}
