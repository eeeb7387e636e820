package `in`.miberel.gandalf.features.hyperlocal

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

// Observer that forwards each value to the wrapped function; equality follows the function.
class FunctionObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to an object implementing both interfaces whose g() returns an equal function.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        functionDelegate == other.functionDelegate
    } else false

    /**
     * Hashes the function so it stays consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
