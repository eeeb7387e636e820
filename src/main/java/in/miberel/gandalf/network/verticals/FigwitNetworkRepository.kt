/*
 * Declares the Retrofit endpoints for the QR-based UPI payment flow: starting a QR transaction,
 * polling its status, a manual pending-status check, reading payment-mode info and updating order
 * payment transactions. Every call fills the {rider_id} path segment from riderId. The body is a
 * prebuilt okhttp RequestBody sent unchanged, so callers handle the JSON encoding.
 */
package `in`.miberel.gandalf.network.verticals

import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.common.doorstep_upi.models.DoorstepUpiStatusCheckData
import `in`.miberel.gandalf.features.common.doorstep_upi.models.GenDoorstepUpiQrData
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.PaymentStatus
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.UnifiedPaymentData

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface FigwitNetworkRepository {

    /**
     * Each annotation holds an absolute URL, which Retrofit uses in place of the client's base
     * URL.
     */
    @POST("https://payments.example/app/{rider_id}/qrcode/transaction/initiate/")
    suspend fun initiateQR(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody
    ): GenDoorstepUpiQrData


    @POST("https://payments.example/app/{rider_id}/qrcode/transaction/status/")
    suspend fun checkStatus(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody
    ): DoorstepUpiStatusCheckData

    @POST("https://payments.example/app/{rider_id}/qrcode/pending/transaction/detail/")
    suspend fun manualCheckUpiStatus(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody
    ): CommonNetworkClasses.ResponseBean


    /**
     * This is a PUT whose skuParam body is sent as is, and the reply is parsed into
     * UnifiedPaymentData.
     */
    @PUT("https://payments.example/app/{rider_id}/payment_mode/info/")
    suspend fun getPaymentDetails(
        @Path("rider_id") riderId: Int,
        @Body skuParam: RequestBody
    ): UnifiedPaymentData

    @PUT("https://payments.example/app/{rider_id}/update/order/payment/transactions/")
    suspend fun updatePayments(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody
    ): PaymentStatus


}
