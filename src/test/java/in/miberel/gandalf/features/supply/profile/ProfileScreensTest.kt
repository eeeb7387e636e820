package `in`.miberel.gandalf.features.supply.profile

import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.touchMiddle
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.common.scanner.BarcodeScannerActivity
import `in`.miberel.gandalf.features.supply.termsAndConditions.PaymentPolicyFragment
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncFragment
import `in`.miberel.gandalf.features.supply.termsAndConditions.payoutStructure.PayoutStructureFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The profile: the terms screen with the payout structure, the rider with the rider's group once rider info arrives, a new photo
 * uploaded, and the Aadhaar scanner's camera let go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class ProfileScreensTest {
    /**
     * The profile's terms row opens the terms screen in its activity's container; its payout-structure
     * row shows the structure the backend stand-in holds, and accepting it marks it accepted there;
     * its payment-policy row loads the policy's page from the backend.
     */
    @Test
    fun termsOpenFromTheProfileAndThePayoutStructureIsAccepted() {
        signInRider()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        await("the profile") { profile.findViewById<View>(R.id.iv_terms) != null }
        profile.findViewById<View>(R.id.iv_terms).performClick()
        val terms = Robolectric.buildActivity(TncActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val fragments = terms.supportFragmentManager
        await("the terms and their summary") {
            (fragments.findFragmentById(R.id.main_container) as? TncFragment)?.view != null &&
                `in`.miberel.gandalf.base.BaseActivity.getDatabase().getTncSummaryData() != null
        }
        // The rows pressed show with their titles.
        val title = { row: Int, text: Int -> terms.findViewById<TextView>(text).text.toString().takeIf { terms.findViewById<View>(row).isShown } }
        assertEquals("Payout structure", title(R.id.em_g__bk, R.id.em_g__ck))
        terms.findViewById<View>(R.id.em_g__bk).performClick()
        await("the payout structure's accept button") {
            fragments.fragments.any { it is PayoutStructureFragment && it.view != null } &&
                terms.findViewById<View>(R.id.accept_button)?.visibility == View.VISIBLE
        }
        terms.findViewById<View>(R.id.accept_button).performClick()

        fun structure() = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
            .getAsJsonObject("core-service.example/app/v1/terms-and-conditions").getAsJsonObject("payout_structure")
        // Accepted: the backend's state says so, and the screen goes back to the terms.
        await("the acceptance") { structure().get("has_accepted").asBoolean && !fragments.fragments.any { it is PayoutStructureFragment } }

        // The payment policy's row opens its page, which the core backend serves at the policy's path.
        assertEquals("Payment policy", title(R.id.em_g_uk, R.id.em_g_vk))
        terms.findViewById<View>(R.id.em_g_uk).performClick()
        await("the payment policy") { fragments.fragments.any { it is PaymentPolicyFragment && it.view != null } }
        val page = shadowOf(terms.findViewById<WebView>(R.id.em_g__u_h))
        assertEquals("http://${StandInRiderApp.backend!!.address()}/docs/payment-policy.html", page.lastLoadedUrl)
        val request = Request.Builder().url(page.lastLoadedUrl).apply { page.lastAdditionalHttpHeaders.forEach { (k, v) -> header(k, v) } }.build()
        OkHttpClient().newCall(request).execute().use {
            assertEquals(200, it.code)
            assertTrue(it.body!!.string().contains("Payment policy"))
        }
    }

    /** The header shows the signed-in rider as the backend stand-in knows it (profile-and-marketing-videos), with the rider's group. */
    @Test
    fun profileShowsTheRidersGroup() {
        signInRider()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
        // stubs/backend-data.json: Asha, of the group Koramangala_A.
        await("the rider's header") { text(R.id.tv_user_name) == "Asha" && text(R.id.rider_group_name) == "Rider group: Koramangala A" }

        // Another rider signed in (1002) is shown as that rider.
        signInRider("9000001002")
        val other = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        await("rider 1002's header") { other.findViewById<TextView>(R.id.tv_user_name)?.text?.toString() == "Ravi" }
    }

    /**
     * Edit photo: the camera answers with a picture's Uri; the upload's target is asked of the core backend
     * (generate_psurl), the upload run posts the picture there, the backend stand-in keeps it under the key it
     * named, and the app stores the target's url and key as the rider's last uploaded picture.
     */
    @Test
    fun newPhotoIsUploadedAndKept() {
        signInRider()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        await("the profile") { profile.findViewById<View>(R.id.tv_edit_photo)?.isShown == true }
        shadowOf(profile.application).grantPermissions("android.permission.CAMERA")
        profile.findViewById<View>(R.id.tv_edit_photo).touchMiddle()
        val camera = shadowOf(profile).nextStartedActivityForResult.intent
        val picture = File(profile.cacheDir, "me.jpg").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        fun kept() = StandInRiderApp.uploadsKept("profile")
        val stored = { profile.getSharedPreferences("rider_preferences", Context.MODE_PRIVATE).getString("last_media_url", null) }
        await("the photo kept and stored") { kept().size == 1 && stored() != null }
        val photo = kept()[0]
        val key = photo.get("key").asString
        assertTrue(key, key.startsWith("profile/1001-"))
        assertTrue(photo.get("file").asString.endsWith(".jpg"))
        assertEquals("https://rider-api.delivery.example/uploads/profile/$key", stored())
    }

    /** The Aadhaar scanner, with the camera allowed, opens the phone's back camera; once out of sight it lets the camera go. */
    @Test
    fun theAadhaarScannerLetsTheCameraGoWhenOutOfSight() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java).setup()
        val device = io.fotoapparat.Fotoapparat::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scanner.get().camera) as Camera
        scanner.pause().stop()
        assertTrue(shadowOf(device).isReleased)
    }
}
