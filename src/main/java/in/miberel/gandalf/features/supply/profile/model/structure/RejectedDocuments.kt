/*
 * Carries rejected-document details from JSON and can be passed between Android components as a
 * Parcelable, with RejectedDocumentsCreator rebuilding it from the same write order.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structure

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.microsoft.clarity.qm.a

@Keep
data class RejectedDocuments(

	@field:SerializedName("data")
	var data: Data? = Data(),

	@field:SerializedName("rejected_docs_info")
	var docs: ArrayList<a> = ArrayList()

) : Parcelable {
	override fun describeContents(): Int  = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Writes 0 for null data or 1 before it, so the reader knows whether data bytes follow.
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			data!!.writeToParcel(parcel, flags)
		}

		// Write list size, then each element
		parcel.writeInt(docs.size)
		for (item in docs) {
			item.writeToParcel(parcel, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RejectedDocuments> = RejectedDocumentsCreator()
	}
}
