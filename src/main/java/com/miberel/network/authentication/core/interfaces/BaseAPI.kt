/*
 * Retrofit service for token validation; the Call it returns does nothing until the caller
 * executes or enqueues it.
 */
package com.miberel.network.authentication.core.interfaces

import com.miberel.network.authentication.data.structure.ValidateTokenResponseModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BaseAPI {

    /**
     * The absolute URL overrides any Retrofit base URL, and riderId fills the rider_id segment.
     */
    @POST("https://frodo-app.backend.example/app/v5/{rider_id}/validate_token/")
    fun validateToken(@Path("rider_id") riderId: Int, @Body validateTokenParam: RequestBody): Call<ValidateTokenResponseModel>


}
