/*
 * Holds one announcement as Gson maps it from the JSON keys given in SerializedName, and flattens
 * it into an Android Parcel so it can travel between components. writeToParcel writes the fields
 * in constructor order, and CREATOR.createFromParcel must read them back in exactly that order.
 * Each nullable Int or Boolean is written as a presence flag, followed by its value only when it
 * is present.
 */
package `in`.miberel.gandalf.features.common.info_alerts.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Announcement(
    @SerializedName("city_id")
    var cityId: Int?,
    @SerializedName("content")
    var content: String?,
    @SerializedName("content_type")
    var contentType: Int,
    @SerializedName("created")
    var created: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("group")
    var group: Int,
    @SerializedName("header")
    var header: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("is_active")
    var isActive: Boolean,
    @SerializedName("modified")
    var modified: String,
    @SerializedName("sequence")
    var sequence: Int,
    @SerializedName("thumbnail_image")
    var thumbnailImage: String,
    @SerializedName("vertical")
    var vertical: String,
    @SerializedName("is_liked")
    var isLiked: Boolean?,
    @SerializedName("likes")
    var likesCount: Int?
): Parcelable {

    /**
     * Returns 0 because the parcelled form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the field order here must be made in createFromParcel too. For example, a null
     * cityId writes a single 0, and a cityId of 7 writes 1 and then 7.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            cityId.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(content)
            writeInt(contentType)
            writeString(created)
            writeString(description)
            writeInt(group)
            writeString(header)
            writeInt(id)
            // The Boolean is stored as an Int, 1 for true and 0 for false, and is read back as
            // nonzero.
            writeInt(if (isActive) 1 else 0)
            writeString(modified)
            writeInt(sequence)
            writeString(thumbnailImage)
            writeString(vertical)
            // When present, isLiked takes two ints: true writes 1,1 and false writes 1,0. When
            // null it writes only 0.
            isLiked?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }?: writeInt(0)
            likesCount?.let {
                writeInt(1)
                writeInt(it)
            }?: writeInt(0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Announcement> {
            // Kotlin evaluates the constructor arguments left to right, so each read consumes the
            // next value in the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): Announcement {
                // Nullable values are preceded by a presence flag (0 = null)
                return Announcement(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() }
                )
            }

            override fun newArray(size: Int): Array<Announcement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
