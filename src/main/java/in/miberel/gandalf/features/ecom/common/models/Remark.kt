/*
 * Describes one remark and its sub-remarks, filled by Gson from JSON and able to cross an Android
 * Parcel. writeToParcel and RemarkParcelCreator.createFromParcel must walk the fields in the same
 * order: id, type, text, list size, each SubRemark, then the sub-remark id.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Remark(
    @SerializedName("remark_id") var remarkId: Int = 0,
    @SerializedName("remark_type") var remarkType: String,
    @SerializedName("remark") var remark: String,
    @SerializedName("subremark_data") var subremarkData: List<SubRemark>,
    @SerializedName("subremark_id") var subremarkId:Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each SubRemark is written by its own writeToParcel, so its layout must match what
     * SubRemark.CREATOR reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(remarkId)
        dest.writeString(remarkType)
        dest.writeString(remark)
        dest.writeInt(subremarkData.size) // Write the size of the list
        for (subRemark in subremarkData) {
            subRemark.writeToParcel(dest, flags)
        }
        dest.writeInt(subremarkId)
    }

    class RemarkParcelCreator : Parcelable.Creator<Remark> {
        override fun createFromParcel(parcel: Parcel): Remark {
            val remarkId = parcel.readInt()
            val remarkType = parcel.readString()!!
            val remark = parcel.readString()!!
            val subremarkDataSize = parcel.readInt()
            // Example: a stored count of 2 reads two SubRemarks next, then the trailing sub-remark
            // id.
            val subremarkData = ArrayList<SubRemark>(subremarkDataSize)
            for (i in 0 until subremarkDataSize) {
                subremarkData.add(SubRemark.CREATOR.createFromParcel(parcel))
            }
            val subRemarkId = parcel.readInt()
            return Remark(remarkId, remarkType, remark, subremarkData, subRemarkId)
        }

        override fun newArray(size: Int): Array<Remark?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Remark> = RemarkParcelCreator()
    }
}
