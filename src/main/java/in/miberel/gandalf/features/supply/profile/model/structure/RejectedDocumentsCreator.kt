/*
 * Rebuilds RejectedDocuments from a Parcel in writeToParcel's order: presence flag, optional data,
 * list size, then each element.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structure

import android.os.Parcel
import android.os.Parcelable
import com.microsoft.clarity.qm.a

class RejectedDocumentsCreator: Parcelable.Creator<RejectedDocuments> {
	override fun createFromParcel(parcel: Parcel): RejectedDocuments {
		val data = if (parcel.readInt() != 0) {
			Data.CREATOR.createFromParcel(parcel)
		} else {
			null
		}

		// The count sizes the list and bounds the loop; zero gives an empty list.
		val size = parcel.readInt()
		val docs = ArrayList<a>(size)
		for (i in 0 until size) {
			docs.add(a.CREATOR.createFromParcel(parcel))
		}

		return RejectedDocuments(data, docs)
	}

	override fun newArray(size: Int): Array<RejectedDocuments?> = arrayOfNulls(size)
}
