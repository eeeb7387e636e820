package com.miberel.network.api.sync

import retrofit2.Call
import retrofit2.Callback

/**
 * [call] enqueued with [callback] (the receiver-less form of Call.enqueueCallback); the callback's
 * type may differ from the call's in nullability only (Java interfaces declare `Call<X?>`).
 */
@Suppress("UNCHECKED_CAST")
fun enqueueCallback(call: Call<*>?, callback: Callback<*>) =
    (call as Call<Any>?).enqueueCallback(callback as Callback<Any>)
