/*
 * Holds make, model, colour and year-of-manufacture details, filled from JSON through the Gson
 * serialized names and carried inside Info's parcel. Strings are written with writeString, which
 * also stores null. Each nullable Int id is a 1/0 presence flag, followed by the value only when
 * the flag is 1. writeToParcel and MakeModelDataParcelCreator must keep the same field order. Info
 * reads its own fields right after these, so any change here also shifts Info's stream.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structures

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MakeModelData(
    @SerializedName("color_name")
    val colorName: String? = null,

    @SerializedName("model_name")
    val modelName: String? = null,

    @SerializedName("make_name")
    val makeName: String? = null,

    @SerializedName("color_id")
    val colorId: Int? = null,

    @SerializedName("model_id")
    val modelId: Int? = null,

    @SerializedName("make_id")
    val makeId: Int? = null,

    @SerializedName("year_of_manufacture")
    val yearOfManufacture: String? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MakeModelData> = MakeModelDataParcelCreator()
    }

    class MakeModelDataParcelCreator : Parcelable.Creator<MakeModelData> {
        override fun createFromParcel(parcel: Parcel): MakeModelData {
            // Arguments are evaluated in source order, so these reads follow writeToParcel's
            // order: three strings, three flagged ids, then the year.
            return MakeModelData(
                colorName = parcel.readString(),
                modelName = parcel.readString(),
                makeName = parcel.readString(),
                colorId = if (parcel.readInt() == 0) null else parcel.readInt(),
                modelId = if (parcel.readInt() == 0) null else parcel.readInt(),
                makeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                yearOfManufacture = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MakeModelData?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(colorName)
        dest.writeString(modelName)
        dest.writeString(makeName)
        // Inside let, colorId is smart-cast to a non-null Int; the elvis branch runs only when it
        // is null.
        colorId?.let {
            dest.writeInt(1)
            dest.writeInt(colorId)
        }?: dest.writeInt(0)
        modelId?.let {
            dest.writeInt(1)
            dest.writeInt(modelId)
        }?: dest.writeInt(0)
        makeId?.let {
            dest.writeInt(1)
            dest.writeInt(makeId)
        }?: dest.writeInt(0)
        // This is the last field; Info's next read, its enableDropdown flag, starts immediately
        // after it.
        dest.writeString(yearOfManufacture)
    }
}
