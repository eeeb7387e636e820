/*
 * Turns a Kotlin lambda into a LiveData Observer whose equality and hash come from the wrapped
 * function. A new wrapper around the same lambda instance therefore matches an observer registered
 * earlier.
 */
package `in`.miberel.gandalf.base

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

class FunctionWrapper<T>(val function: (newValue: T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        var func1: Function<*>? = null
        // Any other object gives a null delegate, so equals returns false.
        if (other is Observer<*> && other is FunctionAdapter) func1 = other.functionDelegate
        return function == func1
    }

    /**
     * Kept in line with equals, which compares only the function.
     */
    override fun hashCode() = function.hashCode()
}
