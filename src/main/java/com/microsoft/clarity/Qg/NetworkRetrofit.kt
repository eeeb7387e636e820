package com.microsoft.clarity.Qg

import com.miberel.network.setup.RetrofitSetup
import retrofit2.Retrofit

/** The network module's Retrofit for services built on the spot (the retrying, token-carrying client). */
class NetworkRetrofit {
    companion object b : RetrofitSetup() {
        private val client: Retrofit by lazy { retrofit(retry()) }

        fun getInstance(): Retrofit = client
    }
}
