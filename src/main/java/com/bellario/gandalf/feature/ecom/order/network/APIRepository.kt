/*
 * Declares one suspending Retrofit PUT call that puts the rider id into the URL path.
 */
package com.bellario.gandalf.feature.ecom.order.network

import retrofit2.http.PUT
import retrofit2.http.Path

interface APIRepository {

    @PUT("https://api.rider-service.example/app/{rider_id}/payment_mode/info/")
    suspend fun hereIsASampleAPI(
        @Path("rider_id") riderId: Int
    ): Void?

}
