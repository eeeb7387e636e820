/*
 * Carries a list of banner image strings that Gson reads from the "banner_images" JSON key and
 * that can be passed through a Parcel. createFromParcel must read back the single string list that
 * writeToParcel writes, in the same order.
 */
package com.miberel.gandalf.ecom.reverse.features.qc.operation.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps this class and its fields from being removed or renamed by code shrinking, which Gson's
 * reflection would otherwise miss.
 */
@Keep
data class BannerImageData(
    @SerializedName(value = "banner_images") var bannerImages: List<String>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BannerImageData> {
        override fun createFromParcel(parcel: Parcel): BannerImageData {
            return BannerImageData(parcel.createStringArrayList() as List<String>)
        }

        override fun newArray(size: Int): Array<BannerImageData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(bannerImages)
    }
}
