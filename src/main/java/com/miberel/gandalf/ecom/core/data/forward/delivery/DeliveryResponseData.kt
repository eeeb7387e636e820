/*
 * Holds a delivery response parsed by Gson from JSON keys such as "post_objects" and "image_urls",
 * and moves it between Android components through the Parcelable contract. writeToParcel writes
 * the message and then four nullable lists in a fixed order. CREATOR.createFromParcel reads the
 * same fields back in that same order, so the two methods must change together. Each list is
 * written as a presence flag, a count and then its elements, and each element type writes and
 * reads its own fields.
 */
package com.miberel.gandalf.ecom.core.data.forward.delivery

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.common.S3PostObjectData
import com.miberel.gandalf.ecom.core.data.forward.ImageUrlData

/**
 * Every field is nullable, and the parcel format keeps a null list apart from an empty one.
 */
@Keep
data class DeliveryResponseData(
    @field:SerializedName("message")
    var message: String?,
    @field:SerializedName("post_objects")
    var postObject: List<S3PostObjectData>?,
    @field:SerializedName("kyc_post_objects")
    var kycPostObject: List<S3PostObjectData>?,
    @field:SerializedName("signature_post_object")
    var signPostObject: List<S3PostObjectData>?,
    @field:SerializedName("image_urls")
    var imagePostObject: List<ImageUrlData>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(message)
            // A null list writes only a 0 flag. Otherwise the method writes 1, the size and each
            // element, so two items write 1, 2 and two element records, while an empty list writes
            // 1, 0 and reads back as an empty list, not null.
            if (postObject == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(postObject!!.size)
                postObject!!.forEach {
                    // Elements go straight into the same parcel with the caller's flags, so the
                    // reader must consume them with S3PostObjectData.createFromParcel.
                    it.writeToParcel(dest, flags)
                }
            }
            if (kycPostObject == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(kycPostObject!!.size)
                kycPostObject!!.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            if (signPostObject == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(signPostObject!!.size)
                signPostObject!!.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            if (imagePostObject == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(imagePostObject!!.size)
                imagePostObject!!.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliveryResponseData> {
        /**
         * Fields are read strictly in the order writeToParcel wrote them. A Parcel holds no field
         * names, so reading one out of order would misalign every later value.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryResponseData {
            with(parcel) {
                val message = readString()
                // A 0 flag yields null; any other value means a count follows, then that many
                // elements parsed in turn.
                val postObject = when (readInt() == 0) {
                    true -> null
                    else -> {
                        val size = readInt()
                        val list = mutableListOf<S3PostObjectData>()
                        // A size of 0 skips the loop and gives an empty list.
                        for (i in 0 until size) {
                            list.add(
                                S3PostObjectData.createFromParcel(parcel)
                            )
                        }
                        list
                    }
                }
                val kycPostObject = when (readInt() == 0) {
                    true -> null
                    else -> {
                        val size = readInt()
                        val list = mutableListOf<S3PostObjectData>()
                        for (i in 0 until size) {
                            list.add(
                                S3PostObjectData.createFromParcel(parcel)
                            )
                        }
                        list
                    }
                }
                val signPostObject = when (readInt() == 0) {
                    true -> null
                    else -> {
                        val size = readInt()
                        val list = mutableListOf<S3PostObjectData>()
                        for (i in 0 until size) {
                            list.add(
                                S3PostObjectData.createFromParcel(parcel)
                            )
                        }
                        list
                    }
                }
                val imagePostObject = when (readInt() == 0) {
                    true -> null
                    else -> {
                        val size = readInt()
                        val list = mutableListOf<ImageUrlData>()
                        for (i in 0 until size) {
                            // Image entries are read through ImageUrlData.CREATOR, matching the
                            // ImageUrlData.writeToParcel calls that wrote this list.
                            list.add(
                                ImageUrlData.CREATOR.createFromParcel(parcel)
                            )
                        }
                        list
                    }
                }
                return DeliveryResponseData(
                    message,
                    postObject,
                    kycPostObject,
                    signPostObject,
                    imagePostObject
                )
            }
        }

        /**
         * Parcelable.Creator requires this method, which returns an array of the given length with
         * every slot null.
         */
        override fun newArray(size: Int): Array<DeliveryResponseData?> = arrayOfNulls(size)
    }
}
