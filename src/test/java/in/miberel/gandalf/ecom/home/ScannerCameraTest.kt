package `in`.miberel.gandalf.ecom.home

import androidx.camera.lifecycle.ProcessCameraProvider
import com.miberel.gandalf.ecom.home.features.common.scan.EcomScannerFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The e-commerce home's scan button opens the CameraX scanner, which starts the camera (ProcessCameraProvider). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class ScannerCameraTest {
    @Test
    fun scanButtonOpensTheCameraScanner() {
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        activity.binding.w.performClick()
        await("the scanner, started") {
            activity.supportFragmentManager.fragments.any { it is EcomScannerFragment && it.isResumed }
        }
        // CameraX (camera-camera2) is set up; the scanner's own listener then binds the (absent) camera.
        val provider = ProcessCameraProvider.getInstance(activity)
        await("CameraX set up") { provider.isDone }
        provider.get()
        ShadowLooper.idleMainLooper()
    }
}
