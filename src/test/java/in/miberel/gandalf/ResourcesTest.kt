package `in`.miberel.gandalf

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every layout of src/main/res that no binding class binds (BindingsInflateTest inflates those) inflates
 * under AppTheme, inside a FragmentActivity (the nav hosts' fragment tags need one): each view class a layout
 * names exists and takes the theme's attributes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun everyLayoutInflatesUnderAppTheme() {
        val inflater = BindingsInflateTest.themedInflater()
        val parent = FrameLayout(inflater.context)
        val bound = boundLayouts(inflater)
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val failed = names.mapNotNull { name ->
            val id = R.layout::class.java.getField(name).getInt(null)
            if (id in bound) return@mapNotNull null
            try {
                inflater.inflate(id, parent, false)
                null
            } catch (e: Exception) {
                "$name: ${generateSequence(e as Throwable) { it.cause }.last()}"
            }
        }
        assertEquals("layouts that do not inflate", emptyList<String>(), failed)
    }

    private class Noted : RuntimeException()

    /** The layouts that the binding classes inflate: each one's inflate is handed an inflater that notes it. */
    private fun boundLayouts(themed: LayoutInflater): Set<Int> {
        val noted = mutableSetOf<Int>()
        val noting = object : LayoutInflater(themed, themed.context) {
            override fun cloneInContext(newContext: Context) = this
            override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
                noted += resource
                throw Noted()
            }
        }
        BindingsInflateTest.bindingClasses().forEach { binding ->
            try {
                BindingsInflateTest.inflate(binding, noting, FrameLayout(themed.context))
            } catch (e: InvocationTargetException) {
                if (e.targetException !is Noted) throw e
            }
        }
        return noted
    }
}
