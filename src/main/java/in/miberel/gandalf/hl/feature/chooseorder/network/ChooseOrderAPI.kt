/*
 * Retrofit service for the choose-order feature, with suspend calls that fetch order details near
 * a location, list and buy subscription plans, and accept an order or a trip. Every path is an
 * absolute URL, so Retrofit ignores its base URL for these calls. Callers build the raw request
 * bodies themselves.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.network

import `in`.miberel.gandalf.hl.feature.chooseorder.model.AssignResponse
import `in`.miberel.gandalf.hl.feature.chooseorder.model.BasicChooseOrderDetails
import `in`.miberel.gandalf.hl.feature.chooseorder.model.ChooseOrderPlanDetails
import `in`.miberel.gandalf.hl.feature.chooseorder.model.ResponseBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ChooseOrderAPI {

    /**
     * Latitude and longitude go out as query parameters.
     */
    @GET("https://app.courier.example/rider/choose-order")
    suspend fun getBasicChooseOrderDetails(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): BasicChooseOrderDetails

    @GET("https://app.courier.example/rider/choose-order-susbcription/")
    suspend fun getChooseOrderSubscriptionPlans(): ChooseOrderPlanDetails

    /**
     * Posts to the same path that the plans GET reads. The body is sent as is, so its content type
     * comes from the caller's RequestBody.
     */
    @POST("https://app.courier.example/rider/choose-order-susbcription/")
    suspend fun subscribeToPlan(
        @Body body: RequestBody
    ): ResponseBean

    @PUT("https://app.courier.example/central_allocation/allot-order/")
    suspend fun acceptOrder(
        @Body body: RequestBody
    ): AssignResponse

    /**
     * Takes the same body and response types as acceptOrder and differs only in its path.
     */
    @PUT("https://app.courier.example/central_allocation/allot-trip/")
    suspend fun acceptTrip(
        @Body body: RequestBody
    ): AssignResponse
}
