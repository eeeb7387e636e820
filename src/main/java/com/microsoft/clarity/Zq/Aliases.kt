// Library classes under the names this code calls them by.
package com.microsoft.clarity.Zq

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

typealias I = kotlinx.coroutines.CoroutineScope
typealias T = kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines BuildersKt under the name the code calls it by: d = launch, f = runBlocking. */
object f {
    fun d(
        scope: I,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart? = null,
        block: suspend I.() -> Unit
    ): Job = scope.launch(context, start ?: CoroutineStart.DEFAULT, block)

    fun <R> f(context: CoroutineContext = EmptyCoroutineContext, block: suspend I.() -> R): R =
        runBlocking(context, block)
}

/** kotlinx.coroutines DelayKt: a = delay. */
object P {
    suspend fun a(timeMillis: Long) = delay(timeMillis)
}
