/*
 * Retrofit suspend PUT call that puts the rider id into the URL path and returns no body.
 */
package com.miberel.gandalf.feature.hl.order.network

import retrofit2.http.PUT
import retrofit2.http.Path

interface APIRepository {

    @PUT("https://api.example/app/{rider_id}/payment_mode/info/")
    suspend fun hereIsASampleAPI(@Path("rider_id") riderId: Int): Unit

}
