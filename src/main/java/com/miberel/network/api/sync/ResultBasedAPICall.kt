@file:JvmName("ResultBasedAPICallKt")
@file:JvmMultifileClass

package com.miberel.network.api.sync

import com.microsoft.clarity.Og.NetworkEvents
import com.microsoft.clarity.Pg.NetworkSuccessEvent
import com.microsoft.clarity.Rg.RetrofitErrorReader
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

fun reportSuccess() {
    NetworkEvents.a.b(NetworkSuccessEvent)
}

/**
 * Executes a coroutine function and maps it to API results.
 *
 * On success, reports the success and returns an [Result.Success].
 *
 * If an exception is thrown, it uses [ErrorDecoder] to map the error to a readable format.
 *
 * ### Usage:
 * ```
 * val result = enqueueRoutine {
 *     apiService.getData()
 * }
 * ```
 *
 * @param block The suspend function to be executed.
 * @return A [Result] containing the API response or mapped error.
 */
suspend fun <T : Any> enqueueRoutine(block: suspend () -> T): Result<T> {
    // Any throwable from block except cancellation is turned into an Error; cancellation is rethrown.
    return try {
        val response: T = block()
        // Success case: Report success & return success
        Result.Success(response).apply {
            // Success is reported only after block returns without throwing.
            reportSuccess()
        }
    } catch (exception: Throwable) {
        if (exception is CancellationException) throw exception
        // Error case: Determine error meta data & return structured error
        if (exception is HttpException) {
            // HTTP failures go through toResultError; any other failure gets only a span id and a
            // message, so errorCode stays 0.
            ErrorDecoder.toResultError(exception)
        } else {
            val error = ErrorDecoder.toErrorCode(exception)
            Result.Error<T>(error.xSpanId, error.readable())
        }
    }
}


fun <T : Any> Call<T>?.enqueueCallback(
    callback: Callback<T>
) {
    this?.enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, throwable: Throwable) {
            LogInstrumentation.e("NETWORK_ERROR", throwable.message ?: "Error could not be resolved!")

            val error = ErrorDecoder.toErrorCode(throwable)

            callback.onFailure(
                call,
                Throwable(error.readable(), Throwable(error.xSpanId))
            )
        }

        override fun onResponse(call: Call<T>, response: Response<T?>) {
            if (response.isSuccessful) {
                callback.onResponse(call, response)
                // Success is reported after the caller's callback has run.
                reportSuccess()
            } else {
                val eBody = response.errorBody()
                // The span id is taken from the x_span_id response header.
                val errorMessageHeader = response.headers()["x_span_id"]
                val ae = ErrorDecoder.pairForErrorCode(
                    response.code(), eBody?.string(), errorMessageHeader, RetrofitErrorReader.b(response)
                )
                LogInstrumentation.e("NETWORK_ERROR", ae.second)

                callback.onFailure(
                    call, Throwable(ae.second, Throwable(ae.first))
                )
            }
        }
    }) ?: let { callback.onFailure(null, NullPointerException("Instance not provided")) }
}
