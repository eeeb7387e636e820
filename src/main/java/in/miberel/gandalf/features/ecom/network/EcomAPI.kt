/*
 * Declares the Retrofit service for the e-commerce delivery and pickup flows: payments, order
 * lists and details, delivery and pickup outcomes, OTPs, call masking, runsheets, seller sync and
 * order history. Retrofit builds the implementation at runtime, filling {name} segments from @Path
 * arguments, appending @Query arguments, and encoding typed @Body objects with the Retrofit
 * instance's converter, while raw RequestBody values are sent unchanged. Every method is a suspend
 * function, so it must be called from a coroutine. A 2xx reply is decoded into the return type, a
 * non-2xx reply throws HttpException, and a network failure throws IOException. Every annotation
 * holds an absolute URL, so Retrofit uses it as given instead of resolving it against the base
 * URL.
 */
package `in`.miberel.gandalf.features.ecom.network

import com.microsoft.clarity.pf.SellerDeliveryMoreRequest
import com.microsoft.clarity.pf.SellerPickMoreRequest
import com.miberel.gandalf.ecom.core.data.common.EcomCommonData
import com.miberel.gandalf.ecom.core.data.common.EcomFwdAwbDeliveredData
import com.miberel.gandalf.ecom.core.data.common.EcomFwdOrdersResData
import com.miberel.gandalf.ecom.core.data.common.EcomOrderReqData
import com.miberel.gandalf.ecom.core.data.common.EcomRevOrdersResData
import com.miberel.gandalf.ecom.core.data.common.ExtraEcomOrdersFromServer
import com.miberel.gandalf.ecom.core.data.common.FwdUpdateOrderData
import com.miberel.gandalf.ecom.core.data.common.RemarksListData
import com.miberel.gandalf.ecom.core.data.common.ResponseMessageData
import com.miberel.gandalf.ecom.core.data.common.RevUpdateOrderData
import com.miberel.gandalf.ecom.core.data.common.again.PickupAgainOrderStatusChangeReq
import com.miberel.gandalf.ecom.core.data.common.call.CallDetailsNCRes
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingNCRes
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingRes
import com.miberel.gandalf.ecom.core.data.common.delivery_recipients.DeliveryRecipientsData
import com.miberel.gandalf.ecom.core.data.common.lma.AcceptRunsheetAckRes
import com.miberel.gandalf.ecom.core.data.common.lma.AcceptRunsheetReq
import com.miberel.gandalf.ecom.core.data.common.lma.AcceptRunsheetRes
import com.miberel.gandalf.ecom.core.data.common.nc.NCRequestData
import com.miberel.gandalf.ecom.core.data.common.nc.NcIvrTriggerRes
import com.miberel.gandalf.ecom.core.data.common.otp.GenerateCodeReqData
import com.miberel.gandalf.ecom.core.data.common.otp.SyncSellerDeliveriesRequestData
import com.miberel.gandalf.ecom.core.data.common.seller.SellerSyncResponseData
import com.miberel.gandalf.ecom.core.data.forward.CustomerOrderDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.OrderNotDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.SellerOrderDeliveryRequestData
import com.miberel.gandalf.ecom.core.data.forward.delivery.DeliveryResponseData
import com.miberel.gandalf.ecom.core.data.forward.otp.CustomerSellerUndeliveredOtpRequestData
import com.miberel.gandalf.ecom.core.data.forward.otp.CustomerSellerUndeliveredOtpResponseData
import com.miberel.gandalf.ecom.core.data.forward.otp.OtpDetailsRequestData
import com.miberel.gandalf.ecom.core.data.forward.otp.OtpDetailsResponseData
import com.miberel.gandalf.ecom.core.data.forward.otp.ResendOtpRequestData
import com.miberel.gandalf.ecom.core.data.forward.otp.ResendOtpResponseData
import com.miberel.gandalf.ecom.core.data.forward.undelivery.UndeliveryResponseData
import com.miberel.gandalf.ecom.core.data.reverse.EcomMarkQcRequestData
import com.miberel.gandalf.ecom.core.data.reverse.EcomMarkSellerPickupRequest
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevPickupRequestData
import com.miberel.gandalf.ecom.core.data.reverse.OrderNotPickedRequestData
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import com.miberel.gandalf.ecom.core.data.reverse.flyer.FlyerBarcodeRequestData
import com.miberel.gandalf.ecom.core.data.reverse.flyer.FlyerBarcodeResponseData

import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.common.doorstep_upi.models.DoorstepUpiStatusCheckEcomData
import `in`.miberel.gandalf.features.common.doorstep_upi.models.GenDoorstepUpiQrData
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryResponseEcom
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.EcomUnifiedPaymentData
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.PaymentStatusEcom
import `in`.miberel.gandalf.workmanager.uploads.models.GeneratePreSignedDataRequest

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keeps Kotlin from adding wildcard types to these Java signatures, so Retrofit's reflection sees
 * any generic parameter or return type exactly as written.
 */
@JvmSuppressWildcards
interface EcomAPI
{

    // The body named skuParam is a raw RequestBody, so the caller supplies both its bytes and its
    // media type.
    @PUT("https://api.delivery-backend.example/app/v1/{rider_id}/payment_mode/info/")
    suspend fun getPaymentDetailsEcom(@Path("rider_id") riderId: Int, @Body skuParam: RequestBody): EcomUnifiedPaymentData

    // Also sends a raw body to a rider-scoped path, but decodes the reply as PaymentStatusEcom
    // rather than EcomUnifiedPaymentData.
    @PUT("https://api.delivery-backend.example/app/v1/{rider_id}/update/payment_details/")
    suspend fun updatePaymentsEcom(@Path("rider_id") riderId: Int, @Body body: RequestBody): PaymentStatusEcom

    // Posts to the same QR-code URL as initiatePaymentLink, and the reply here is decoded as
    // GenDoorstepUpiQrData.
    @POST("https://api.delivery-backend.example/app/v1/delivery_request/cod/generate/qrcode/")
    suspend fun initiateQREcom(@Body body: RequestBody): GenDoorstepUpiQrData

    // Decodes DoorstepUpiStatusCheckEcomData, while manualCheckUpiStatusEcom decodes
    // ResponseMessageData from the transaction info path.
    @POST("https://api.delivery-backend.example/app/v1/delivery_request/cod/check/payment/status/")
    suspend fun checkPaymentStatusEcom(@Body body: RequestBody): DoorstepUpiStatusCheckEcomData

    // Has the same URL and raw body as initiateQREcom, but decodes
    // CommonNetworkClasses.ResponseBean, so a caller picks between the two by the response shape
    // it needs.
    @POST("https://api.delivery-backend.example/app/v1/delivery_request/cod/generate/qrcode/")
    suspend fun initiatePaymentLink(@Body body: RequestBody): CommonNetworkClasses.ResponseBean

    @POST("https://api.delivery-backend.example/app/v1/delivery_request/cod/transaction/info/")
    suspend fun manualCheckUpiStatusEcom(@Body body: RequestBody): ResponseMessageData

    // The GET carries no body; riderId is the only input.
    @GET("https://api.delivery-backend.example/app/v1/{rider_id}/ecom_details/")
    suspend fun getEcomRiderDetailsAsync(@Path("rider_id") riderId: Int): EcomCommonData

    // This method and getEcomFwdOrderDataAsync post the same EcomOrderReqData to the same orders
    // path. Only the decoded type differs: reverse orders here, forward orders in the next method.
    @POST("https://api.delivery-backend.example/app/v1/{rider_id}/orders/")
    suspend fun getEcomRevOrderDataAsync(
        @Path("rider_id") riderId: Int, @Body params: EcomOrderReqData
    ): EcomRevOrdersResData

    @POST("https://api.delivery-backend.example/app/v1/{rider_id}/orders/")
    suspend fun getEcomFwdOrderDataAsync(
        @Path("rider_id") riderId: Int, @Body params: EcomOrderReqData
    ): EcomFwdOrdersResData

    // awbNumber is nullable in Kotlin, but Retrofit rejects a null @Path value with
    // IllegalArgumentException before any request is made, so callers must pass an AWB.
    @GET("https://api.delivery-backend.example/app/v1/pickup_request/{awb_number}/info/")
    suspend fun getEcomRevOrderDetailAsync(@Path("awb_number") awbNumber: String?): RevUpdateOrderData

    // Forward details are keyed by a numeric order id, while reverse details use the AWB string.
    @GET("https://api.delivery-backend.example/app/v1/delivery_request/{order_id}/info/")
    suspend fun getEcomFwdOrderDetailAsync(
        @Path("order_id") orderId: Long
    ): FwdUpdateOrderData

    // This PUT has no @Body, so Retrofit sends an empty request body and the rider id in the path
    // is the only input.
    @PUT("https://api.delivery-backend.example/app/v1/{rider_id}/runsheets/freeze/")
    suspend fun freezeRunsheetDataAsync(@Path("rider_id") riderId: Int): ResponseMessageData

    // The same CustomerOrderDeliveredRequestData type is also sent by markExchangeOrderAsync, to a
    // path without a rider id.
    @PUT("https://api.delivery-backend.example/app/v2/{rider_id}/multiple_delivery_request/deliver/")
    suspend fun markCustomerOrderDeliveredAsync(
        @Path("rider_id") riderId: Int, @Body ecomOrderDeliverParams: CustomerOrderDeliveredRequestData
    ): DeliveryResponseData

    // The delivery cancel path is v1 and the pickup cancel path is v2, but both decode
    // UndeliveryResponseData.
    @PUT("https://api.delivery-backend.example/app/v1/{rider_id}/multiple_delivery_request/cancel/")
    suspend fun markOrderNotDeliveredAsync(
        @Path("rider_id") riderId: Int, @Body ecomOrderNotDeliveredParam: OrderNotDeliveredRequestData
    ): UndeliveryResponseData

    // Takes no rider id, and decodes the same SignedPhotoUrlData as the pickup and QC methods.
    @PUT("https://api.delivery-backend.example/app/v1/exchange_order/")
    suspend fun markExchangeOrderAsync(@Body body: CustomerOrderDeliveredRequestData): SignedPhotoUrlData

    // Reverse seller pickup decodes EcomFwdAwbDeliveredData, the same type as forward seller
    // delivery and syncSellerDeliveries.
    @PUT("https://api.delivery-backend.example/app/v1/{rider_id}/multiple_seller_pickup/")
    suspend fun markRevSellerOrderPickedAsync(
        @Path("rider_id") riderId: Int, @Body ecomOrderParams: EcomMarkSellerPickupRequest
    ): EcomFwdAwbDeliveredData

    @PUT("https://api.delivery-backend.example/app/v2/{rider_id}/seller_delivery/")
    suspend fun markFwdSellerOrderDeliveredAsync(
        @Path("rider_id") riderId: Int, @Body ecomOrderParams: SellerOrderDeliveryRequestData
    ): EcomFwdAwbDeliveredData

    @PUT("https://api.delivery-backend.example/app/v2/{rider_id}/multiple_pickup_request/cancel/")
    suspend fun markOrderNotPickedAsync(
        @Path("rider_id") riderId: Int, @Body ecomOrderNotPickedParam: OrderNotPickedRequestData
    ): UndeliveryResponseData

    // Uses the v4 receive path, while QC pickups use the v3 update path with their own request
    // type; both decode SignedPhotoUrlData.
    @PUT("https://api.delivery-backend.example/app/v4/{rider_id}/multiple_pickup_request/receive/")
    suspend fun markOrderPickedAsync(
        @Path("rider_id") riderId: Int, @Body ecomOrderPickedParams: EcomRevPickupRequestData
    ): SignedPhotoUrlData

    @PUT("https://api.delivery-backend.example/app/v3/{rider_id}/pickup_requests/update/")
    suspend fun markQCOrderPickedAsync(
        @Path("rider_id") riderId: Int, @Body ecomOrderPickedParams: EcomMarkQcRequestData
    ): SignedPhotoUrlData

    // Shares its request and response types with getUndeliveredOtpAsync. Only the path differs:
    // pickup status here, delivery status there.
    @PUT("https://api.delivery-backend.example/app/v1/pickup_request/pickup_status_based_otp/")
    suspend fun getUnpickedOtpAsync(@Body body: CustomerSellerUndeliveredOtpRequestData): CustomerSellerUndeliveredOtpResponseData

    @PUT("https://api.delivery-backend.example/app/v1/delivery_request/push_undelivered_status_otp/")
    suspend fun getUndeliveredOtpAsync(@Body body: CustomerSellerUndeliveredOtpRequestData): CustomerSellerUndeliveredOtpResponseData

    // The rider id here is a Long, unlike the Int used by most rider-scoped methods.
    @POST("https://api.delivery-backend.example/app/v1/{rider_id}/get_call_details/")
    suspend fun getCallDetailsForNcAsync(
        @Path("rider_id") riderId: Long, @Body body: NCRequestData
    ): CallDetailsNCRes

    // The {rider_id} segment is filled from the argument named orderId, so whatever Long the
    // caller passes lands in that slot of the URL.
    @POST("https://api.delivery-backend.example/app/v1/{rider_id}/generate_call_masking_for_nc/")
    suspend fun getCallMaskingNumbersForNcAsync(
        @Path("rider_id") orderId: Long, @Body body: NCRequestData
    ): CallMaskingNCRes

    // This POST has no body, so Retrofit sends an empty one and the order id in the path is the
    // only input.
    @POST("https://api.delivery-backend.example/app/v1/{order_id}/delivery_request/call_masking/")
    suspend fun getDeliveryCallMaskingNumbersAsync(
        @Path("order_id") orderId: Long
    ): CallMaskingRes

    // Pickup masking takes a raw body instead of a path id, yet decodes the same CallMaskingRes as
    // the delivery variant.
    @POST("https://api.delivery-backend.example/app/v1/pickup_request/call_masking/")
    suspend fun getPickupCallMaskingNumbersAsync(
        @Body body: RequestBody
    ): CallMaskingRes

    // Sends the same NCRequestData as the two NC call methods above, but to a path with no rider
    // id.
    @POST("https://api.delivery-backend.example/app/v1/trigger_ivr/")
    suspend fun triggerIVR(
        @Body body: NCRequestData
    ): NcIvrTriggerRes

    // Takes no arguments, so the request is a POST with an empty body to a fixed URL. The reply is
    // decoded as CallDetailsNCRes, as in getCallDetailsForNcAsync.
    @POST("https://run.mocky.io/v3/d0ca2408-b2b0-4957-87bd-c92dd4ca797f")
    suspend fun getCallDetailsForNcAsyncTest(): CallDetailsNCRes

    // This method and sellerPickMoreAsync post to the same scan_and_add path. They differ in
    // request type and in decoded type: forward orders here, reverse orders in the next method.
    @POST("https://api.delivery-backend.example/app/v1/{rider_id}/orders/scan_and_add/")
    suspend fun sellerDeliveryMoreAsync(
        @Path("rider_id") riderId: Int, @Body body: SellerDeliveryMoreRequest
    ): EcomFwdOrdersResData

    @POST("https://api.delivery-backend.example/app/v1/{rider_id}/orders/scan_and_add/")
    suspend fun sellerPickMoreAsync(
        @Path("rider_id") riderId: Int, @Body body: SellerPickMoreRequest
    ): EcomRevOrdersResData

    // Takes a raw body with no rider id and decodes ExtraEcomOrdersFromServer.
    @POST("https://api.delivery-backend.example/app/v1/check_extra_shipments/")
    suspend fun pickMoreSellerRevOrders(
        @Body requestBody: RequestBody
    ): ExtraEcomOrdersFromServer

    // The v1 and v2 resend methods take and return the same types, so switching between them
    // changes only the URL.
    @POST("https://api.delivery-backend.example/app/v1/order/status_update/otp/")
    suspend fun resendOtpForValidationAsync(@Body body: ResendOtpRequestData): ResendOtpResponseData

    @POST("https://api.delivery-backend.example/app/v2/order/status_update/otp/")
    suspend fun resendOtpForValidationV2Async(@Body body: ResendOtpRequestData): ResendOtpResponseData

    @POST("https://api.delivery-backend.example/app/v1/order/status_update/otp_details/")
    suspend fun getOtpValidationDetailsAsync(@Body body: OtpDetailsRequestData): OtpDetailsResponseData

    // Deliver-again takes a raw body, while pickup-again takes a typed
    // PickupAgainOrderStatusChangeReq; both decode ResponseMessageData.
    @PUT("https://api.delivery-backend.example/app/v1/order/deliver/again/")
    suspend fun updateOrderStatusToOutForDeliveryAsync(@Body body: RequestBody): ResponseMessageData


    @PUT("https://api.delivery-backend.example/app/v2/order/pickup/again/")
    suspend fun updateOrderStatusToOutForPickupAsync(@Body body: PickupAgainOrderStatusChangeReq): ResponseMessageData

    // ackId becomes the ack_id query parameter, which Retrofit URL-encodes.
    @GET("https://api.delivery-backend.example/app/v1/request/status/")
    suspend fun acceptRunsheetAckDataAsync(@Query("ack_id") ackId: String): AcceptRunsheetAckRes

    @POST("https://api.delivery-backend.example/app/v1/{rider_id}/runsheets/accept/")
    suspend fun acceptRunsheetDataAsync(
        @Path("rider_id") riderId: Int, @Body body: AcceptRunsheetReq
    ): AcceptRunsheetRes

    // No rider id appears in the path, so all input travels in GenerateCodeReqData.
    @POST("https://api.delivery-backend.example/app/v1/seller_delivery_otp/")
    suspend fun generateSellerCodeAsync(@Body body: GenerateCodeReqData): ResponseMessageData

    // When tamperedData is null, Retrofit leaves out the cancelled_tampered_data parameter;
    // otherwise it sends true or false.
    @GET("https://api.delivery-backend.example/app/v3/undelivered_status_change_remarks/")
    suspend fun getUndeliveredStatusChangeRemarksAsync(
        @Query("cancelled_tampered_data") tamperedData: Boolean?
    ): RemarksListData

    @GET("https://api.delivery-backend.example/app/v1/delivery_recipients/")
    suspend fun fetchDeliveryRecipientsAsync(): DeliveryRecipientsData

    // A null request makes Retrofit throw before sending, because @Body values must not be null.
    // The Any? result leaves the decoded shape to the converter, so callers must inspect or cast
    // it.
    @PUT("https://api.delivery-backend.example/app/v1/s3_presigned_url/generate/")
    suspend fun generateFreshPreSignedImageData(
        @Body generatePreSignedDataRequest: GeneratePreSignedDataRequest?
    ): Any?

    @POST("https://api.delivery-backend.example/app/v4/{rider_id}/pickup_request/barcode_validation/")
    suspend fun validatePickupBarcodeAsync(@Path("rider_id") riderId: Int,  @Body body : FlyerBarcodeRequestData): FlyerBarcodeResponseData

    // Shares its URL with syncSellerDeliveries. This GET reads updates for one trip_id, and the
    // PUT sends SyncSellerDeliveriesRequestData.
    @GET("https://api.delivery-backend.example/app/v1/{rider_id}/seller_delivery/sync/")
    suspend fun getSellerDeliveryOrderUpdates(
        @Path("rider_id") riderId: Int,
        @Query("trip_id") tripId: String
    ): SellerSyncResponseData

    @PUT("https://api.delivery-backend.example/app/v1/{rider_id}/seller_delivery/sync/")
    suspend fun syncSellerDeliveries(
        @Path("rider_id") riderId: Int, @Body body: SyncSellerDeliveriesRequestData
    ): EcomFwdAwbDeliveredData

    // Uses a v2 path with a raw body, so the caller builds the whole body itself; the reply is
    // decoded as OrderHistoryResponseEcom.
    @POST("https://api.delivery-backend.example/app/v2/{rider_id}/order_history/")
    suspend fun getOrderHistory(@Path("rider_id") riderId: Int,  @Body ecomOrderHistoryParams: RequestBody): OrderHistoryResponseEcom

}
