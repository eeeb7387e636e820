package `in`.miberel.gandalf

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command (not part of the test suite): Robolectric creates the Application
 * (RiderApp, pointed at the backend stand-in before its onCreate: StandInRiderApp) and opens the
 * launcher activity from the manifest the way a phone does, then this prints the text on the screen
 * and writes a PNG of it to target/start-screen.png. The backend stand-in is
 * stubs/java/stubs/backend/BackendStandIn.kt, its data stubs/backend-data.json.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", application = StandInRiderApp::class)
class StartApp {

    @Test
    fun start() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        println("backend stand-in: http://${StandInRiderApp.backendAddress}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var activity = open(launch)
        // A launcher that hands on and finishes (a signed-out start goes to sign-in): the next screen.
        while (activity.isFinishing) activity = open(shadowOf(activity).nextStartedActivity ?: break)
        val root = activity.window.decorView
        println("=== ${activity.javaClass.name} ===")
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("rider.target", "target"), "start-screen.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    private fun open(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
        ).setup()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        return controller.get()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
