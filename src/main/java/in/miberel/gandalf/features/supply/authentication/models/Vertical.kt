/*
 * Describes a vertical with names, a description and an optional list of ints from the ocs key.
 * Gson parses it from JSON, and it moves through Parcels. The nullable list is written with a
 * presence flag so createFromParcel can tell null apart from an empty list.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Vertical(
    @SerializedName("description")
    val description: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("ocs")
    val ocs: List<Int>?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeString(displayName)
        writeString(name)
        writeInt(id)
        // Presence flag, then size and items
        if (ocs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For ocs = [4, 9] this writes 1, 2, 4, 9. An empty list writes 1, 0, and null writes
            // only 0.
            writeInt(ocs.size)
            ocs.forEach { writeInt(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vertical> {
            override fun createFromParcel(parcel: Parcel) = Vertical(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Int>(size).also { list ->
                        repeat(size) { list.add(parcel.readInt()) }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Vertical>(size)
        }
    }
}
