package com.miberel.network.authentication.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
class ValidateTokenResponseModel {
    /**
     * token starts as null, so callers must handle a missing token.
     */
    @field:c("token")
    var token: String? = null
}
