/*
 * Describes a vehicle choice with its required documents, parsed from JSON by Gson and sent
 * through Parcels. isSelected has no serialized name and defaults to false, so it holds selection
 * state.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Vehicle(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("documents")
    val documents: List<Document>,
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * True only for ids 3 and 6.
     */
    fun isCycle() = id == 3 || id == 6
    /**
     * An id of -1 is the only value that isValid rejects.
     */
    fun isValid() = id != -1

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(imageUrl)
        writeString(name)
        // The count goes first so createFromParcel knows how many documents to read. Each document
        // writes itself, and Document.CREATOR must read back the same layout.
        writeInt(documents.size)
        documents.forEach { document ->
            document.writeToParcel(dest, flags)
        }
        // The boolean is stored as 1 or 0. Reading treats any non-zero value as true.
        writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vehicle> {
            override fun createFromParcel(parcel: Parcel) = Vehicle(
                parcel.readInt(), parcel.readString(), parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<Document>(size).also { docs ->
                        repeat(size) {
                            docs.add(Document.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Vehicle>(size)
        }
    }
}
