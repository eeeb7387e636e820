/*
 * Body type of BaseAPI.validateToken; Gson fills token, which stays null when absent.
 */
package com.miberel.network.authentication.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ValidateTokenResponseModel {
    @field:SerializedName("token")
    var token: String? = null
}
