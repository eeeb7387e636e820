@file:JvmName("ResultBasedAPICallKt")
@file:JvmMultifileClass

package com.miberel.network.api.sync

import retrofit2.Call
import retrofit2.Callback

// The names under which the app's screens call enqueueRoutine and enqueueCallback.

suspend fun <T : Any> resultBasedApiCall(block: suspend () -> T): Result<T> = enqueueRoutine(block)

suspend fun <T : Any> resultBasedAPICall(block: suspend () -> T): Result<T> = enqueueRoutine(block)

suspend fun <T : Any> submitWithRetry(block: suspend () -> T): Result<T> = enqueueRoutine(block)

suspend fun <T : Any> safeApiCall(block: suspend () -> T): Result<T> = enqueueRoutine(block)

suspend fun <T : Any> handleRoutine(block: suspend () -> T): Result<T> = enqueueRoutine(block)

fun <T : Any> Call<T>?.enqueueWithResult(callback: Callback<T>) = enqueueCallback(callback)

// The names under which the Java screens call enqueueCallback.

fun <T : Any> Call<T>?.c(callback: Callback<T>) = enqueueCallback(callback)

fun <T : Any> Call<T>?.enqueue(callback: Callback<T>) = enqueueCallback(callback)

fun <T : Any> Call<T>?.enqueueCall(callback: Callback<T>) = enqueueCallback(callback)
