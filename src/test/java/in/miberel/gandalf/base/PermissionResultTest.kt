package `in`.miberel.gandalf.base

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.common.home_v3.HomeFragment
import `in`.miberel.gandalf.features.common.home_v3.models.SelfieSessionData
import `in`.miberel.gandalf.signInRider
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A permission the rider grants in the system dialog reaches the screen that asked: the home's
 * duty flow asks for the camera when the backend wants a selfie, and opens the selfie screen once
 * it is granted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class PermissionResultTest {
    @Test
    fun grantedCameraReachesTheHomesCallback() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // The backend's answer that this duty session needs a selfie (DutyViewModel.checkSelfieSession).
        val selfie = SelfieSessionData(null, null, 0, true, false, null, null)
        activity.lifecycleScope.launch { home.dutyViewModel.selfieSessionFlow.emit(selfie) }
        await("the camera request") {
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true
        }
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        await("the selfie screen") { host.navController.currentDestination?.id == R.id.selfie_fragment }
    }
}
