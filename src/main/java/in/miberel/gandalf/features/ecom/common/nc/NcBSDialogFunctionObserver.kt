/*
 * Adapts a one-argument function into a LiveData Observer that passes each change on to it.
 * Equality and hashing follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package `in`.miberel.gandalf.features.ecom.common.nc

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class NcBSDialogFunctionObserver(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return if ((other is Observer<*>) && (other is FunctionAdapter)) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
