/*
 * Carries selfie-check settings between Android components as a Parcelable. writeToParcel flattens
 * the seven properties in a fixed order, and SelfieSessionCreator reads them back in that same
 * order, so the two must always change together. The two photo upload objects travel through Java
 * serialization, and the booleans travel as ints.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData.Post_objects

@Keep
data class SelfieSessionData(
        var selfie_post_object: Post_objects? = null,
                             var undetected_selfie_post_object: Post_objects? = null,
        var selfie_time_interval: Int,
        var is_selfie_required: Boolean,
        var is_face_detection_enabled: Boolean,
        var toast_message: String?,
        var redirect_to: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(selfie_post_object)
        dest.writeSerializable(undetected_selfie_post_object)
        dest.writeInt(selfie_time_interval)
        // Each boolean is stored as 1 or 0; the creator reads any nonzero int as true.
        dest.writeInt(if (is_selfie_required) 1 else 0)
        dest.writeInt(if (is_face_detection_enabled) 1 else 0)
        dest.writeString(toast_message)
        dest.writeString(redirect_to)
    }

    /**
     * Android finds the creator through this static CREATOR field; JvmField exposes it as a plain
     * Java field rather than a companion getter.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfieSessionData> = SelfieSessionCreator()
    }

    class SelfieSessionCreator : Parcelable.Creator<SelfieSessionData> {
        override fun createFromParcel(parcel: Parcel): SelfieSessionData {
            // The reads mirror writeToParcel: the selfie object, then the undetected-selfie
            // object, the interval, the two flags and the two strings. A null serializable stays
            // null through the nullable cast.
            return SelfieSessionData(parcel.readSerializable() as Post_objects?,
                    parcel.readSerializable() as Post_objects?,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Returns a null-filled array of the requested size, used when arrays of these objects are
         * unparcelled.
         */
        override fun newArray(size: Int): Array<SelfieSessionData?> {
            return arrayOfNulls(size)
        }
    }
}
