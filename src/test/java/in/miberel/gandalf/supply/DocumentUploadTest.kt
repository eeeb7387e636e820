package `in`.miberel.gandalf.supply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.filepicker.ui.container.ContainerActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.shownWord
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.touchMiddle
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationActivity
import `in`.miberel.gandalf.features.supply.authentication.documents.FilePickerStrategy
import `in`.miberel.gandalf.features.supply.authentication.documents.RiderDocumentsUploadFragment
import `in`.miberel.gandalf.features.supply.authentication.policy.OnboardingPolicyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The sign-in's document step as a registered rider reaches it (the app's link to the step, with
 * the registration's request id stored): the backend stand-in's onboarding data lists the
 * vehicles and the rider's documents; the rider picks the bike and ticks the licence box; the
 * bike's PAN card has no image yet, so the submit is refused, naming the PAN card; its upload opens
 * the file picker, whose "Capture Document" opens the capture screen with Take picture on view, and
 * whose "Select from Gallery" uploads a picture the backend keeps as the PAN card's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class DocumentUploadTest {
    @Test
    fun submitNamesTheChosenVehiclesMissingDocument() {
        val (activity, documents) = bikesDocuments()

        activity.findViewById<View>(R.id.fm_c).performClick()
        assertEquals("Please provide PAN card", ShadowToast.getTextOfLatestToast())

        // The in-house file picker is rolled out to half the riders (remote config), this one among them:
        // a document's upload opens it; its "Capture Document" opens the capture screen, whose Take
        // picture is on view and takes a touch.
        panCardsUploadOptions(activity, documents).findViewById<View>(R.id.camera_option).findViewById<View>(R.id.option_button).touchMiddle()
        val capture = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        val takePicture = capture.findViewById<View>(R.id.take_picture)
        assertTrue(takePicture.height > 0)
        assertEquals("Take picture", takePicture.shownWord())
        takePicture.touchMiddle()
        assertEquals("Capturing document, please wait.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The signed-in rider's PAN card picked from the gallery (the phone's gallery answers with a picture's
     * Uri) is uploaded and kept by the backend: the step reloads it as uploaded, and Submit goes on. The
     * upload's compression decodes the picture as a phone does (native graphics).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun panCardFromTheGalleryIsKeptAndSubmitGoesOn() {
        signInRider()
        val (activity, documents) = bikesDocuments()
        panCardsUploadOptions(activity, documents).findViewById<View>(R.id.file_manager_option).findViewById<View>(R.id.option_button).touchMiddle()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(ContainerActivity::class.java, pick).setup().get()
        val picture = File(activity.cacheDir, "pan.jpg").also { ImageIO.write(BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        shadowOf(activity).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The step reloads the rider's documents: the PAN card's front is uploaded; its number is typed in.
        await("the PAN card uploaded") { documents.getChildAt(1)?.findViewById<View>(R.id.docsa_doc_front)?.shownWord() == "Uploaded" }
        documents.getChildAt(1).findViewById<View>(R.id.docsa_doc_number).touchMiddle()
        activity.findViewById<EditText>(R.id.fm_g).setText("ABCDE1234F")
        activity.findViewById<View>(R.id.fm_c).touchMiddle()
        assertNotEquals("Please provide PAN card", ShadowToast.getTextOfLatestToast())
        await("the policy step") { activity.getAuthFragment() is OnboardingPolicyFragment }
    }

    /** The document step as the app's link opens it, with the bike chosen and the licence box ticked: its two rows. */
    private fun bikesDocuments(): Pair<AuthenticationActivity, RecyclerView> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE")
        app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
            .putString("LOGIN_REQUEST_ID", "req-1001").commit()
        val controller = Robolectric.buildActivity(AuthenticationActivity::class.java).setup()
        val activity = controller.get()

        controller.newIntent(Intent().putExtra("PAGE_NAME", app.getString(com.microsoft.clarity.Em.n.T9)))
        await("the document step") { activity.getAuthFragment() is RiderDocumentsUploadFragment }

        val vehicles = activity.findViewById<RecyclerView>(R.id.fm_m)
        await("the vehicles") { vehicles.childCount == 2 }
        vehicles.getChildAt(0).touchMiddle()
        val documents = activity.findViewById<RecyclerView>(R.id.fm_l)
        await("the bike's documents") { documents.childCount == 2 }
        activity.findViewById<CheckBox>(R.id.fm_d).isChecked = true
        return activity to documents
    }

    /**
     * The PAN card's upload options, once the file picker's rollout is loaded (remote config loads its stored
     * values off the main thread) and the rider, who has let the app use the camera, scrolls down to the PAN
     * card's upload and touches it.
     */
    private fun panCardsUploadOptions(activity: AuthenticationActivity, documents: RecyclerView): android.app.Dialog {
        await("the rollout") { FilePickerStrategy.FilePickerRollout.fetchRolloutPercentage() == 50L }
        shadowOf(activity.application).grantPermissions("android.permission.CAMERA")
        activity.findViewById<NestedScrollView>(R.id.fm_f).run { scrollTo(0, getChildAt(0).height - height) }
        documents.getChildAt(1).findViewById<View>(R.id.docsa_doc_front).touchMiddle()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * A selfie whose capture gave no soft-check result (the capture's result does not parse) is
     * uploaded, and the step is told it is in, as for a selfie that passed the checks.
     */
    @Test
    fun selfieWithoutSoftCheckResultIsTakenIn() {
        signInRider()
        val app = RuntimeEnvironment.getApplication()
        val viewModel = `in`.miberel.gandalf.features.supply.authentication.verification.config.OnBoardingDocumentsUploadViewModel(app)
        val selfie = File(app.cacheDir, "selfie.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        viewModel.uploadSelfieToBackend(selfie, null)
        await("the selfie taken in") { viewModel.selfieEvents.value is com.microsoft.clarity.Tl.SelfieUploaded }
    }

    /** A saved document number (the ID update's answer with no message) clears its row's error. */
    @Test
    fun savedNumberClearsTheRowsError() {
        val pan = `in`.miberel.gandalf.features.common.payout.models.RiderDocument().apply {
            documentType = 2
            isTextRequired = true
        }
        val adapter = com.microsoft.clarity.Fl.h({ _, _ -> }, {}, { _, _ -> })
        adapter.a0(listOf(`in`.miberel.gandalf.features.supply.authentication.models.Document(
            listOf(2), true, pan, null, false, "Invalid PAN", null, null)))
        adapter.g0("ABCDE1234F", 2, null)
        adapter.q()
        assertTrue(adapter.D().isEmpty())
    }
}
