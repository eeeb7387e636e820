/*
 * Holds three optional lists of nullable ints that Gson reads from the is_call_enabled,
 * is_otp_enabled and is_otp_with_call_enabled keys, and flattens them into a Parcel by hand as
 * plain ints. writeToParcel emits the lists in declaration order and createFromParcel rebuilds
 * them in that same order, so a new field must go at the same position in both.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SellerUndelivered(
    @SerializedName("is_call_enabled")
    val isCallEnabledList: MutableList<Int?>? = null,
    @SerializedName("is_otp_enabled")
    val isOtpEnabledList: MutableList<Int?>? = null,
    @SerializedName("is_otp_with_call_enabled")
    val isOtpWithCallEnabledList: MutableList<Int?>? = null
) : Parcelable {
    // Each list and each of its elements is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        isCallEnabledList?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            // Example: the list [1, null] writes 1, 2, 1, 1, 0 in total, while a null list writes
            // just the single 0 from the elvis branch.
            list.forEach { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        } ?: dest.writeInt(0)
        isOtpEnabledList?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        } ?: dest.writeInt(0)
        isOtpWithCallEnabledList?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerUndelivered> {
        override fun createFromParcel(parcel: Parcel): SellerUndelivered {
            // Kotlin evaluates constructor arguments left to right, so the three reads take the
            // lists in write order. Each read takes a flag, then a size, then a flag and an
            // optional value per element, and fills a presized ArrayList.
            return SellerUndelivered(
                parcel.readInt().let { flag -> if (flag == 0) null else parcel.readInt().let { size -> ArrayList<Int?>(size).apply { repeat(size) { add(if (parcel.readInt() == 0) null else parcel.readInt()) } } } },
                parcel.readInt().let { flag -> if (flag == 0) null else parcel.readInt().let { size -> ArrayList<Int?>(size).apply { repeat(size) { add(if (parcel.readInt() == 0) null else parcel.readInt()) } } } },
                parcel.readInt().let { flag -> if (flag == 0) null else parcel.readInt().let { size -> ArrayList<Int?>(size).apply { repeat(size) { add(if (parcel.readInt() == 0) null else parcel.readInt()) } } } }
            )
        }

        override fun newArray(size: Int): Array<SellerUndelivered?> {
            return arrayOfNulls(size)
        }
    }
}
