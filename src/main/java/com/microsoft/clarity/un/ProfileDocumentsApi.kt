package com.microsoft.clarity.un

import com.miberel.network.setup.RetrofitOptions
import `in`.miberel.gandalf.profile.network.APIRepository

/** The profile-documents backend ([APIRepository]) of the signed-in rider. */
class ProfileDocumentsApi {
    companion object a {
        private val options by lazy { RetrofitOptions(APIRepository::class.java) }

        /** The rider's calls, retried on failure. */
        fun d(): APIRepository = options.withRetry
    }
}
