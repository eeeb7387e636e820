/*
 * Requests the camera permission from the fragment's activity and hands the selfie session data to
 * the fragment through the callback given to the permission builder.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.Manifest
import com.microsoft.clarity.permissionoptions.PermissionOptions
import com.microsoft.clarity.permissions.PermissionRequest
import `in`.miberel.gandalf.features.common.home_v3.models.SelfieSessionData

/**
 * Invoke the inner logic for dutyObservers.
 * Asks for the camera permission before handling the selfie session.
 */
internal class DutyObservers2Lambda(private val fragment: HomeFragment) {
    /**
     * The fragment parameter shadows the field but receives that same instance from invokeSuspend.
     */
    private fun proceedWithSelfie(fragment: HomeFragment, data: SelfieSessionData) {
        fragment.handleSelfieSession(data)
    }

    suspend fun invokeSuspend(data: SelfieSessionData) {
        PermissionRequest.Builder(
            fragment.requireActivity(),
            Manifest.permission.CAMERA, { proceedWithSelfie(fragment, data) })
            .withOptions(PermissionOptions)
            .request()
    }
}
