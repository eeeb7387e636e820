package `in`.miberel.gandalf

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every layout of src/main/res inflates under AppTheme, inside a FragmentActivity (the nav hosts'
 * FragmentContainerView needs one): each view class a layout names exists and takes the theme's attributes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun everyLayoutInflatesUnderAppTheme() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inflater = activity.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
        val parent = FrameLayout(activity)
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val failed = names.mapNotNull { name ->
            val id = R.layout::class.java.getField(name).getInt(null)
            try {
                inflater.inflate(id, parent, false)
                // A <fragment> tag adds its fragment to the activity: remove it, as the next nav host's has the same id.
                activity.supportFragmentManager.run { fragments.forEach { beginTransaction().remove(it).commitNow() } }
                null
            } catch (e: Exception) {
                "$name: ${generateSequence(e as Throwable) { it.cause }.last()}"
            }
        }
        assertEquals("layouts that do not inflate", emptyList<String>(), failed)
    }
}
