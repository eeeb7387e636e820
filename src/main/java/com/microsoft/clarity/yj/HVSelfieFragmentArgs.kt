package com.microsoft.clarity.yj

import android.os.Bundle
import androidx.navigation.NavArgs
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData

/**
 * HVSelfieFragment's navigation arguments (HomeFragmentDirections.ActionOpenHVSelfieFragment): the
 * upload target of the selfie [a] and where the selfie was asked for [b].
 */
class HVSelfieFragmentArgs(
    private val postObject: SignedPhotoUrlData.Post_objects?,
    private val selfieSource: String,
) : NavArgs {
    fun a(): SignedPhotoUrlData.Post_objects? = postObject
    fun b(): String = selfieSource

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HVSelfieFragmentArgs = HVSelfieFragmentArgs(
            bundle.getSerializable("post_object") as SignedPhotoUrlData.Post_objects?,
            bundle.getString("selfie_source").orEmpty(),
        )
    }
}
