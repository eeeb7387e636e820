/*
 * Models a titled performance item with an optional table of PayoutTableData rows and optional
 * button text and link, parsed by Gson and passed around as a Parcelable. The parcel layout is
 * three strings, then a presence flag for infoTable, then the row count and the rows, then the two
 * button strings. writeToParcel and the parcel constructor must stay in this same order.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayoutPerfData(
    val value: String?,
    val title: String,
    val def: String?,
    @SerializedName("table")val infoTable: List<PayoutTableData>?  =null,
    @SerializedName("button_text")val tertiaryBtnText: String?  =null,
    @SerializedName("button_link")val tertiaryBtnLink: String?  =null
) : Parcelable {
    constructor(parcel : Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if(parcel.readInt() == 0){
            null
        }else{
            // entries are written back to back, without per-item null markers
            val size = parcel.readInt()
            // Reads exactly size rows. For example, size 2 consumes eight strings, four for each
            // PayoutTableData.
            ArrayList<PayoutTableData>(size).apply {
                var i = 0
                while (i != size) {
                    add(PayoutTableData.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
        },
        parcel.readString(),parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(title)
        parcel.writeString(def)
        if(infoTable == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
        parcel.writeInt(infoTable.size)
        // Each row uses PayoutTableData's own writeToParcel, matching the createFromParcel call in
        // the constructor.
        infoTable.forEach { it.writeToParcel(parcel,flags) }
        }
        parcel.writeString(tertiaryBtnText)
        parcel.writeString(tertiaryBtnLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayoutPerfData> {
        override fun createFromParcel(parcel: Parcel): PayoutPerfData {
            return PayoutPerfData(parcel)
        }

        override fun newArray(size: Int): Array<PayoutPerfData?> {
            return arrayOfNulls(size)
        }
    }
}
