package `in`.miberel.gandalf

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Every view binding class (a compiled class with a static bind(View) and inflate) inflates its layout
 * under AppTheme and finds each view it binds, of the type it binds it as.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    @Test
    fun everyBindingBindsItsLayout() {
        val inflater = themedInflater()
        val parent = FrameLayout(inflater.context)
        val failed = bindingClasses().mapNotNull { binding ->
            try {
                inflate(binding, inflater, parent)
                null
            } catch (e: InvocationTargetException) {
                "${binding.name}: ${e.targetException}"
            }
        }
        assertEquals("bindings that do not bind their layout", emptyList<String>(), failed)
    }

    companion object {
        /** An inflater under AppTheme, inside a FragmentActivity (layouts with a fragment tag need one). */
        fun themedInflater(): LayoutInflater {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            return activity.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
        }

        /** The compiled classes with a static bind(View) returning the class and a static inflate. */
        fun bindingClasses(): List<Class<*>> {
            val root = File("target/classes")
            return root.walk().filter { it.name.endsWith(".class") }
                .filter { file ->
                    // the descriptors of bind(View) and inflate(LayoutInflater...) returning the class itself,
                    // as its constant pool holds them
                    val name = file.relativeTo(root).path.removeSuffix(".class")
                    val bytes = String(file.readBytes(), Charsets.ISO_8859_1)
                    bytes.contains("(Landroid/view/View;)L$name;") && (bytes.contains("(Landroid/view/LayoutInflater;)L$name;") ||
                        bytes.contains("(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)L$name;"))
                }
                .map { Class.forName(it.relativeTo(root).path.removeSuffix(".class").replace('/', '.'), false, BindingsInflateTest::class.java.classLoader) }
                .filter { cls ->
                    cls.declaredMethods.any { Modifier.isStatic(it.modifiers) && it.name == "bind" && it.returnType == cls && it.parameterTypes.contentEquals(arrayOf(android.view.View::class.java)) } &&
                        inflateMethod(cls) != null
                }.sortedBy { it.name }.toList()
        }

        private fun inflateMethod(cls: Class<*>) = cls.declaredMethods.firstOrNull {
            Modifier.isStatic(it.modifiers) && it.name == "inflate" && it.returnType == cls &&
                it.parameterTypes.firstOrNull() == LayoutInflater::class.java
        }

        /** Calls the binding's own inflate (the three-argument form where it has one). */
        fun inflate(binding: Class<*>, inflater: LayoutInflater, parent: ViewGroup): Any {
            val three = binding.declaredMethods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.contentEquals(
                    arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
            }
            return three?.invoke(null, inflater, parent, false) ?: inflateMethod(binding)!!.invoke(null, inflater)
        }
    }
}
