/*
 * Holds a language option whose id and name Gson reads from JSON, plus a local isSelected flag,
 * and passes it between Android components as a Parcelable.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Language(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    var isSelected: Boolean = false
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeInt(id)
            writeString(name)
            // Parcel has no boolean slot here, so the flag is written as 1 or 0.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            // Reads id, name and flag in the order writeToParcel wrote them; any nonzero flag
            // becomes true.
            return Language(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
