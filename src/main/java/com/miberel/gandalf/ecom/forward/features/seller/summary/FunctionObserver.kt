/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to it. Equality and
 * hashing use the wrapped function, so two wrappers of the same function reference compare equal.
 */
package com.miberel.gandalf.ecom.forward.features.seller.summary

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
