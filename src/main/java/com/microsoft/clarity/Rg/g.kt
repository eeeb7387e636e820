package com.microsoft.clarity.Rg

import retrofit2.Response

/** Reads the status message of a failed Retrofit response. */
object g {
    @JvmStatic
    fun b(response: Response<*>): String? = response.message()
}
