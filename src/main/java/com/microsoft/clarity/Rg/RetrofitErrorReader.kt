package com.microsoft.clarity.Rg

import retrofit2.Response

/** Reads the status message of a failed Retrofit response. */
object RetrofitErrorReader {
    @JvmStatic
    fun b(response: Response<*>): String? = response.message()
}
