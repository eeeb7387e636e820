/*
 * Declares the Retrofit GET endpoint for the onboarding payment configuration, which suspends
 * until the response is parsed into FeeCollectionResponse.
 */
package `in`.miberel.gandalf.features.supply.feecollection.network

import `in`.miberel.gandalf.features.supply.feecollection.data.structure.FeeCollectionResponse
import retrofit2.http.GET

interface OnBoardingFeeCollectionServerInterface {
    @GET("https://fleet-app.example/app/v1/payment/onboarding-payment-config/")
    suspend fun fetchOnBoardingPaymentConfig(): FeeCollectionResponse
}
