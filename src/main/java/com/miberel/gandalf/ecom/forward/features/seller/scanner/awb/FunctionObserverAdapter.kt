/*
 * Adapts a plain function into an Observer whose identity is the wrapped function, not the adapter
 * instance.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

// Observer that forwards each value to the wrapped function
class FunctionObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Adapters around the same function compare equal, letting a fresh wrapper match an earlier
     * one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
