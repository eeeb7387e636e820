package com.miberel.network.api.sync

import retrofit2.Call
import retrofit2.Callback

/** enqueueCallback in the form that takes the call as its first argument (the returns screens). */
fun <T : Any> enqueueCallback(call: Call<T>?, callback: Callback<T>) = call.enqueueCallback(callback)
