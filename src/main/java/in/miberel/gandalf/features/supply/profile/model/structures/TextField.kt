/*
 * Holds the settings for a text input (a validity flag, hint, pattern and document category name)
 * and writes them into a Parcel for passing between Android components. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structures

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TextField(
        @SerializedName("text_validity_required")
    var textValidityRequired: Boolean? = null,
        @SerializedName("hint_text")
    var hintText: String? = null,
        @SerializedName("pattern")
    var pattern: String? = null,
        @SerializedName("document_category_name")
    var documentCategoryName: String? = null


) : Parcelable {

    /**
     * Fields go in this order: flag, hint, pattern, category. createFromParcel reads them in the
     * same sequence, so any change must be made on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag first; the value itself is only written when present
        dest.writeInt(if (textValidityRequired == null) 0 else 1)
        if (textValidityRequired != null) {
            dest.writeInt(if (textValidityRequired == true) 1 else 0)
        }
        dest.writeString(hintText)
        dest.writeString(pattern)
        dest.writeString(documentCategoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextField> {
        override fun createFromParcel(parcel: Parcel): TextField {
            // A null flag is stored as a single 0, true as 1 then 1, and false as 1 then 0, so
            // reading consumes one or two ints.
            return TextField(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TextField?> {
            return arrayOfNulls(size)
        }
    }
}
