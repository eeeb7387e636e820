/*
 * Builds the navigation actions that lead out of the home screen. Each companion factory returns a
 * NavDirections, which is the type androidx NavController.navigate accepts. The object pairs an
 * action id from NavigationIds with a Bundle that getArguments builds on demand. The Bundle keys,
 * such as post_object and selfie_source, must match the names the target screen reads. The private
 * constructor means callers can only use the companion factories or build the nested data classes
 * directly.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.microsoft.clarity.resources.NavigationIds
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import java.io.Serializable

class HomeFragmentDirections private constructor() {
    /**
     * Carries one argument, stored under the key joiningBonusClient. Because it is a data class,
     * two instances holding the same string compare equal.
     */
    data class ActionHomeFragmentToJoiningBonusFragment(
        val joiningBonusClient: String
    ) : NavDirections {
        override fun getActionId(): Int = NavigationIds.actionHomeFragmentToJoiningBonusFragment

        /**
         * Builds a fresh Bundle on every call, so if the receiver changes the Bundle, this object
         * is unaffected.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("joiningBonusClient", this.joiningBonusClient)
                return result
            }
    }

    data class ActionOpenHVSelfieFragment(
        val postObject: SignedPhotoUrlData.Post_objects?,
        val selfieSource: String
    ) : NavDirections {
        override fun getActionId(): Int = NavigationIds.actionOpenHVSelfieFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check runs on the declared class, not on the value, so every call takes the
                // same branch. A null postObject still goes down that branch: if Post_objects is
                // Parcelable, putParcelable stores null under post_object.
                if (Parcelable::class.java.isAssignableFrom(SignedPhotoUrlData.Post_objects::class.java)) {
                    result.putParcelable("post_object", this.postObject as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignedPhotoUrlData.Post_objects::class.java)) {
                    result.putSerializable("post_object", this.postObject as Serializable?)
                } else {
                    // Reached only when Post_objects implements neither interface. In that case
                    // every call to getArguments throws.
                    throw UnsupportedOperationException(SignedPhotoUrlData.Post_objects::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("selfie_source", this.selfieSource)
                return result
            }
    }

    /**
     * Handles post_object the same way as the HV action and adds undetected_face_post_object and a
     * face-detection flag. Both Post_objects values pass the same class check, so they are always
     * stored with the same put method.
     */
    data class ActionOpenSelfieFragment(
        val postObject: SignedPhotoUrlData.Post_objects?,
        val selfieSource: String,
        val undetectedFacePostObject: SignedPhotoUrlData.Post_objects?,
        val isFaceDetectionEnabled: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = NavigationIds.actionOpenSelfieFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SignedPhotoUrlData.Post_objects::class.java)) {
                    result.putParcelable("post_object", this.postObject as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignedPhotoUrlData.Post_objects::class.java)) {
                    result.putSerializable("post_object", this.postObject as Serializable?)
                } else {
                    throw UnsupportedOperationException(SignedPhotoUrlData.Post_objects::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("selfie_source", this.selfieSource)
                if (Parcelable::class.java.isAssignableFrom(SignedPhotoUrlData.Post_objects::class.java)) {
                    result.putParcelable("undetected_face_post_object", this.undetectedFacePostObject as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignedPhotoUrlData.Post_objects::class.java)) {
                    result.putSerializable("undetected_face_post_object", this.undetectedFacePostObject as Serializable?)
                } else {
                    throw UnsupportedOperationException(SignedPhotoUrlData.Post_objects::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A primitive boolean, so this key is always present with a real value, while the
                // two object keys may hold null.
                result.putBoolean("is_face_detection_enabled", this.isFaceDetectionEnabled)
                return result
            }
    }

    companion object {
        /**
         * Takes no arguments; ActionOnlyNavDirections supplies an empty Bundle.
         */
        public fun actionToDefault(): NavDirections = ActionOnlyNavDirections(NavigationIds.actionToDefault)

        public fun actionToJoiningBonus(joiningBonusClient: String): NavDirections = ActionHomeFragmentToJoiningBonusFragment(joiningBonusClient)

        public fun actionOpenHVSelfie(postObject: SignedPhotoUrlData.Post_objects?, selfieSource: String): NavDirections = ActionOpenHVSelfieFragment(postObject, selfieSource)

        public fun actionOpenSelfie(
            postObject: SignedPhotoUrlData.Post_objects?,
            selfieSource: String,
            undetectedFacePostObject: SignedPhotoUrlData.Post_objects?,
            isFaceDetectionEnabled: Boolean
        ): NavDirections = ActionOpenSelfieFragment(postObject, selfieSource, undetectedFacePostObject, isFaceDetectionEnabled)
    }
}
