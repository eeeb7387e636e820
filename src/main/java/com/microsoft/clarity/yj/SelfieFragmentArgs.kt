package com.microsoft.clarity.yj

import android.os.Bundle
import androidx.navigation.NavArgs
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData

/**
 * SelfieFragment's navigation arguments (HomeFragmentDirections.ActionOpenSelfieFragment): the
 * upload target of the selfie [a], where the selfie was asked for [b], the upload target of a
 * selfie without a detected face [c], and whether faces are detected [d].
 */
class SelfieFragmentArgs(
    private val postObject: SignedPhotoUrlData.Post_objects?,
    private val selfieSource: String,
    private val undetectedFacePostObject: SignedPhotoUrlData.Post_objects?,
    private val isFaceDetectionEnabled: Boolean,
) : NavArgs {
    fun a(): SignedPhotoUrlData.Post_objects? = postObject
    fun b(): String = selfieSource
    fun c(): SignedPhotoUrlData.Post_objects? = undetectedFacePostObject
    fun d(): Boolean = isFaceDetectionEnabled

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfieFragmentArgs = SelfieFragmentArgs(
            bundle.getSerializable("post_object") as SignedPhotoUrlData.Post_objects?,
            bundle.getString("selfie_source").orEmpty(),
            bundle.getSerializable("undetected_face_post_object") as SignedPhotoUrlData.Post_objects?,
            bundle.getBoolean("is_face_detection_enabled"),
        )
    }
}
