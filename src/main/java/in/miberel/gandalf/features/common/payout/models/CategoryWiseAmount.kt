/*
 * Carries one titled amount with an optional credit flag, an optional list of deduction entries
 * and an optional explanation, filled from JSON by Gson field names and passed between Android
 * components as a Parcelable. The secondary constructor and writeToParcel must handle fields in
 * the same order, and each nullable object field is preceded by an int presence flag so that null
 * survives the round trip.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.WhatIsInfo

@Keep
data class CategoryWiseAmount(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("def")
    val def: String? = null,
    @SerializedName("is_credit")
    var isCredit: Boolean?,
    @SerializedName("metadata")
    var deductionDetailsList: ArrayList<DeductionDetailData>? = null,
    @SerializedName("what_is_info")
    val whatIsDeduction: WhatIsInfo? = null
) : Parcelable {
    /**
     * Reads title, amount and def in write order, then one presence flag per nullable field; a
     * flag of 0 yields null and reads nothing further for that field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // Booleans travel as ints, so a second int of 1 becomes true and 0 becomes false.
                parcel.readInt() != 0
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                ArrayList<DeductionDetailData>().apply {
                    // The list is rebuilt from a size count followed by that many entries, so a
                    // size of 0 gives an empty, non-null list.
                    repeat(parcel.readInt()) {
                        add(DeductionDetailData.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                WhatIsInfo.CREATOR.createFromParcel(parcel)
            }
        },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeDouble(amount)
        parcel.writeString(def)
        // For example, false is written as 1 then 0, while null is written as a single 0, matching
        // the reader.
        isCredit?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // Writes flag 1, then the element count, then each entry in order; two entries produce 1,
        // 2, entry, entry.
        deductionDetailsList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        if (whatIsDeduction != null) {
            parcel.writeInt(1)
            whatIsDeduction.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryWiseAmount> {
        override fun createFromParcel(parcel: Parcel): CategoryWiseAmount {
            return CategoryWiseAmount(parcel)
        }

        override fun newArray(size: Int): Array<CategoryWiseAmount?> {
            return arrayOfNulls(size)
        }
    }
}
