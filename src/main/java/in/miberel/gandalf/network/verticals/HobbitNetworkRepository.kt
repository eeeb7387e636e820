/*
 * Declares the Retrofit endpoints the rider app calls for orders, trips and milk runs, seller
 * returns, cash deposit and UPI, support, chat, mode toggles and back-to-home. Retrofit generates
 * the implementation at runtime, and each method becomes one HTTP request whose absolute URL
 * overrides any base URL. Methods come in two styles. Suspend methods send the request right away
 * and either return the decoded body, throwing HttpException on a non-2xx status, or return a
 * Response for the caller to inspect. Non-suspend methods return a Call that does nothing until
 * execute() or enqueue(). Several URLs are declared in both styles.
 */
package `in`.miberel.gandalf.network.verticals

import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData

import `in`.miberel.gandalf.database.tables.CallMaskingBridgeNumbers
import `in`.miberel.gandalf.database.tables.InventoryPickResponse
import `in`.miberel.gandalf.database.tables.OnAcceptTripData
import `in`.miberel.gandalf.database.tables.PickupTripResponse
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.common.back_to_home.models.BackToHomeActivationData
import `in`.miberel.gandalf.features.common.back_to_home.models.SavedAddress
import `in`.miberel.gandalf.features.common.fixed_store.models.StoreDemandData
import `in`.miberel.gandalf.features.common.home_v3.map.model.MapDemandData
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryResponse
import `in`.miberel.gandalf.features.common.payout.models.OrderHistoryFromServer
import `in`.miberel.gandalf.features.hyperlocal.ClientAuthTokenResponse
import `in`.miberel.gandalf.features.hyperlocal.DeliveryChallanResponse
import `in`.miberel.gandalf.features.hyperlocal.OnCollectButtonData
import `in`.miberel.gandalf.features.hyperlocal.QRValidationRequest
import `in`.miberel.gandalf.features.hyperlocal.QRValidationResponse
import `in`.miberel.gandalf.features.hyperlocal.call_masking.models.CustomerCallData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashDepositUpiData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashPendencyDetailData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashPendencyStatus
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.TransactionHistory
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessageResponse
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryModeToggleResponse
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryResponseData
import `in`.miberel.gandalf.features.hyperlocal.models.FailedEventData
import `in`.miberel.gandalf.features.hyperlocal.models.InteractionData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderRejectData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderSupportResponseData
import `in`.miberel.gandalf.features.hyperlocal.models.POFResponse
import `in`.miberel.gandalf.features.hyperlocal.models.SkuDetailsData
import `in`.miberel.gandalf.features.hyperlocal.outside_geofence.models.DoorStepArrivalResponse
import `in`.miberel.gandalf.features.hyperlocal.returns.models.OrderListData
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.SellerReturn
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.items.ReturnItemsRequest
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.otp.PorOtpSellerRequest
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.sign.SignatureDataRequest
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.sign.res.SignatureDataResponse
import `in`.miberel.gandalf.features.hyperlocal.rider_support.SupportOptions
import `in`.miberel.gandalf.features.hyperlocal.rider_support.SupportSubmitResponse
import `in`.miberel.gandalf.features.hyperlocal.validator.data.ValidatorData
import `in`.miberel.gandalf.features.milkRun.MRAcceptData
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.models.MRStatusChangeRemarksData
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderApiData

import java.util.ArrayList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit interface for the hyperlocal (Hobbit) rider APIs.
 *
 * All paths are full absolute URLs.
 */
interface HobbitNetworkRepository {

    // === Order Management APIs ===
    @PUT("https://rider-api.delivery.example/app/v8/order/{order_id}/deliver/")
    suspend fun deliverOrderCall(@Path("order_id") orderId: Int, @Body body: RequestBody): DeliveryResponseData

    /**
     * Retrofit writes each Int path value as decimal text, so riderId 42 and orderId 7 give
     * .../app/v3/42/order/7/collect/.
     */
    @PUT("https://rider-api.delivery.example/app/v3/{rider_id}/order/{order_id}/collect/")
    suspend fun pickOrderCall(
        @Path("rider_id") riderId: Int,
        @Path("order_id") orderId: Int,
        @Body body: RequestBody
    ): OnCollectButtonData


    /**
     * orderId is a String, so Retrofit URL-encodes it before substitution; a slash inside it
     * becomes %2F rather than a new path level.
     */
    @GET("https://rider-api.delivery.example/app/v4/{rider_id}/order/{order_id}/")
    suspend fun getSingleOrder(
        @Path("rider_id") riderId: Int,
        @Path("order_id") orderId: String
    ): CommonNetworkClasses.SingleOrderDataFromServer

    /**
     * The accept payload is a prebuilt RequestBody, so its bytes and content type come entirely
     * from the caller, and no converter runs on it.
     */
    @PUT("https://rider-api.delivery.example/app/v5/{rider_id}/order/accept/")
    suspend fun submitDataOnAcceptButton(
        @Path("rider_id") riderId: Int,
        @Body acceptClickParam: RequestBody
    ): CommonNetworkClasses.OnAcceptButtonData

    /**
     * execute() blocks the current thread and enqueue() hands the result to a callback. A Call
     * object runs only once, so a retry needs clone().
     */
    @GET("https://rider-api.delivery.example/app/v4/delivery_recipients/")
    fun fetchDeliveryRecipientsForMR(): Call<DeliveryRecipientsData>

    /**
     * Takes no arguments, so every call requests the same fixed URL.
     */
    @GET("https://rider-api.delivery.example/app/v4/mr_not_delivered_status_remarks/")
    fun fetchNotDeliveryRecipientsForMR(): Call<MRStatusChangeRemarksData>

    @POST("https://rider-api.delivery.example/app/v3/order/update-rider-arrival/")
    fun sendOrderArrivalDataToServer(
        @Body sendOrderArrivalParam: RequestBody?
    ): Call<CommonNetworkClasses.ResponseBean>


    /**
     * Shares its name with the suspend v6 method at the end of the interface. Kotlin selects this
     * one when riderId is passed, and it returns a Call. A null orderId makes Retrofit throw,
     * because path values must not be null.
     */
    @PUT("https://rider-api.delivery.example/app/v5/{rider_id}/order/{order_id}/customer-doorstep/")
    fun uploadCustomerArrival(
        @Path("rider_id") riderId: Int,
        @Path("order_id") orderId: String?,
        @Body params: RequestBody?
    ): Call<CommonNetworkClasses.ResponseBean>

    /**
     * Because the declared return type is nullable, callers must null-check it before execute() or
     * enqueue(). The reply decodes into a list of FailedEventData.
     */
    @POST("https://rider-api.delivery.example/app/v3/order/eventTypes/")
    fun getFailedEventTypes(@Body body: RequestBody?): Call<ArrayList<FailedEventData>>?

    @GET("https://rider-api.delivery.example/app/v3/rider/feedbackoptions/")
    suspend fun getPOFCategories(): POFResponse

    /**
     * orderId fills a path segment, so it must be non-null at call time even though its type
     * allows null.
     */
    @GET("https://rider-api.delivery.example/app/v3/order/{order_id}/reject_reasons/")
    fun getOrderRejectEventTypes(@Path("order_id") orderId: String?): Call<OrderRejectData>?

    @GET("https://rider-api.delivery.example/app/v3/{rider_id}/fetch/{order_id}/client_auth_token/")
    suspend fun fetchAuthToken(
        @Path("rider_id") riderId: Int,
        @Path("order_id") orderId: String
    ): ClientAuthTokenResponse

    /**
     * Both ids are non-null in the signature, and orderId is URL-encoded into the segment before
     * delivery_challan.
     */
    @GET("https://rider-api.delivery.example/app/v3/{rider_id}/fetch/{order_id}/delivery_challan/")
    fun fetchDeliveryChallan(
        @Path("rider_id") riderId: Int,
        @Path("order_id") orderId: String
    ): Call<DeliveryChallanResponse>


    /**
     * Unlike most order methods here, orderId is an Int, so callers holding a String id must
     * convert it first.
     */
    @GET("https://rider-api.delivery.example/app/v6/{order_id}/order/call-masks/")
    suspend fun fetchBridgeNumbers(
        @Path("order_id") orderId: Int
    ): CallMaskingBridgeNumbers


    /**
     * Only the order id appears in this doorstep bypass path; the rider is not part of the URL.
     */
    @PUT("https://rider-api.delivery.example/app/v4/order/{order_id}/customer-doorstep/bypass/update/")
    suspend fun updateCustomerArrivalOTP(
        @Path("order_id") orderId: String?,
        @Body params: RequestBody
    ): CommonNetworkClasses.ResponseBean


    /**
     * Differs from the v4 trips/accept PUT further down in method, version and the singular trip
     * segment.
     */
    @POST("https://rider-api.delivery.example/app/v5/{rider_id}/trip/accept/")
    fun tripAcceptCall(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody?
    ): Call<OnAcceptTripData>

    /**
     * Requests the same URL as getLatestMilkRunData. This one returns a nullable Call for blocking
     * or callback use, while the other decodes the body directly in a coroutine.
     */
    @GET("https://rider-api.delivery.example/app/v4/{rider_id}/trips/v2/")
    fun getAllMilkRuns(@Path("rider_id") riderId: Int): Call<CommonNetworkClasses.MilkRunServerData>?

    @PUT("https://rider-api.delivery.example/app/v4/{rider_id}/trips/orders/")
    fun getMilkRunOrders(
        @Path("rider_id") riderId: Int,
        @Body milkRunOrdersParams: RequestBody?
    ): Call<MROrdersData>?

    @PUT("https://rider-api.delivery.example/app/v4/{rider_id}/trips/collect/")
    fun collectMilkRunCall(
        @Path("rider_id") riderId: Int,
        @Body collectMilkRunParams: RequestBody?
    ): Call<MROrderApiData>?

    @PUT("https://rider-api.delivery.example/app/v4/{rider_id}/trips/deliver/")
    fun markMROrderDeliver(
        @Path("rider_id") riderId: Int,
        @Body deliverMROrderParams: RequestBody?
    ): Call<MROrderApiData>

    /**
     * Uses v5, while the neighbouring collect and deliver trip calls use v4.
     */
    @PUT("https://rider-api.delivery.example/app/v5/{rider_id}/trips/not_deliver/")
    fun markMROrderNotDeliver(
        @Path("rider_id") riderId: Int,
        @Body notDeliverMROrderParams: RequestBody?
    ): Call<MROrderApiData>?

    @POST("https://rider-api.delivery.example/app/v4/{rider_id}/trips/inventory-update/")
    fun inventoryPickCall(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody?
    ): Call<InventoryPickResponse>

    /**
     * Returns PickupTripResponse, the same type as tripArriveCall and tripPickCall.
     */
    @POST("https://rider-api.delivery.example/app/v4/{rider_id}/trips/collect-start/")
    fun pickStart(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody?
    ): Call<PickupTripResponse>


    /**
     * The milk-run accept is a v4 PUT to trips/accept; its nullable body still has to be non-null
     * when the call is built.
     */
    @PUT("https://rider-api.delivery.example/app/v4/{rider_id}/trips/accept/")
    fun acceptMilkRunCall(
        @Path("rider_id") riderId: Int,
        @Body acceptMilkRunParams: RequestBody?
    ): Call<MRAcceptData>?

    @PUT("https://rider-api.delivery.example/app/v4/{rider_id}/trips/close/")
    fun closeMilkRun(
        @Path("rider_id") riderId: Int,
        @Body closeMilkRunParams: RequestBody?
    ): Call<CommonNetworkClasses.ReturnOrderAsPaytmRun>?

    @PUT("https://rider-api.delivery.example/app/v4/{rider_id}/trips/unattempted_return/")
    fun returnMilkRun(
        @Path("rider_id") riderId: Int,
        @Body closeMilkRunParams: RequestBody?
    ): Call<CommonNetworkClasses.ResponseBean>

    /**
     * As a suspend call, a non-2xx reply reaches the coroutine as HttpException and a connection
     * failure as IOException.
     */
    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/upi/transaction/status/check/")
    suspend fun checkUpiTransactionStatus(
        @Path("rider_id") riderId: Int,
        @Body params: RequestBody?
    ): CashPendencyStatus

    /**
     * Retrofit omits any query whose value is null, so latitude 12.9, longitude null and
     * isHDARequired true give ?latitude=12.9&hda_required=true. Doubles and Booleans are written
     * in their toString form.
     */
    @GET("https://rider-api.delivery.example/app/v3/map-data/")
    suspend fun getMapDataAsync(
        @Query(value = "latitude") latitude: Double?,
        @Query(value = "longitude") longitude: Double?, @Query(value = "hda_required") isHDARequired: Boolean?
    ): MapDemandData

    /**
     * demandId is written into the demand_id segment as decimal text.
     */
    @GET("https://rider-api.delivery.example/app/v3/fixed-store-mode/demand/{demand_id}/")
    suspend fun getStoreDemandData(
        @Path("demand_id") demandId: Int
    ): StoreDemandData

    /**
     * Both dates are sent as given, only URL-encoded, so the caller decides their format.
     */
    @GET("https://rider-api.delivery.example/app/v3/order_histories/")
    suspend fun requestNewHistory(
        @Query("from_date") fromDate: String,
        @Query("till_date") tillDate: String,
    ): OrderHistoryResponse

    /**
     * Decodes into SignedPhotoUrlData.Post_objects, the same result type as getSelfieUrlData.
     */
    @POST("https://rider-api.delivery.example/app/v3/rider/rain-mode/video")
    suspend fun fetchRainModeData(@Body params: RequestBody) : SignedPhotoUrlData.Post_objects


    /**
     * The type allows a null body, but Retrofit throws IllegalArgumentException if one is passed.
     */
    @POST("https://rider-api.delivery.example/app/v3/rider/suspension/")
    suspend fun suspendRiderForLowBattery(@Body param: RequestBody?): CommonNetworkClasses.ResponseBean

    // === Order Support and Communication APIs ===
    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/trip/reject/")
    suspend fun rejectTrip(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody
    ): CommonNetworkClasses.ResponseBean

    /**
     * Mirrors getOrderRejectEventTypes for trips: it returns the same OrderRejectData, keyed by
     * tripId instead of an order id.
     */
    @GET("https://rider-api.delivery.example/app/v3/trip/{trip_id}/reject_reasons/")
    fun getTripRejectEventTypes(@Path("trip_id") tripId: String?): Call<OrderRejectData>?



    @POST("https://rider-api.delivery.example/app/v3/rider/feedback/")
    suspend fun postPOFResponse(@Body body: RequestBody): CommonNetworkClasses.ResponseBean

    /**
     * Decodes into ResponseWithMsgAndErrorCode rather than ResponseBean, so callers get an error
     * code alongside the message.
     */
    @POST("https://rider-api.delivery.example/app/v3/validate/otp/")
    fun verifyHLOtp(@Body body: RequestBody?): Call<CommonNetworkClasses.ResponseWithMsgAndErrorCode>?


    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/support-options/")
    suspend fun submitReasonForSupport(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody
    ): SupportSubmitResponse

    /**
     * Uses the same URL as submitReasonForSupport but with GET. orderId goes into the query, so
     * riderId 3 and orderId 9 give .../app/v3/3/support-options/?order_id=9.
     */
    @GET("https://rider-api.delivery.example/app/v3/{rider_id}/support-options/")
    suspend fun getSupportReasons(
        @Path("rider_id") riderId: Int,
        @Query("order_id") orderId: Int
    ): SupportOptions

    /**
     * The reply is decoded straight into an ArrayList of String rather than a wrapper object.
     */
    @GET("https://rider-api.delivery.example/app/v3/{order_id}/return_reasons/")
    suspend fun getReturnReasons(
        @Path("order_id") orderId: Int
    ): ArrayList<String>

    /**
     * Takes a typed SignatureDataRequest instead of a RequestBody, so the Retrofit converter
     * serialises it.
     */
    @POST("https://rider-api.delivery.example/app/v3/rider/rts/signature/request/")
    suspend fun getSignatureImageMetaData(
        @Body param: SignatureDataRequest
    ): SignatureDataResponse

    /**
     * The seller id fills the seller_id_id segment. Because it returns Response, an error status
     * does not throw: callers check isSuccessful(), and body() is null on failure.
     */
    @PUT("https://rider-api.delivery.example/app/v3/rider/rts/{seller_id_id}/cod/return/")
    suspend fun returnCash(
        @Body param: ReturnItemsRequest,
        @retrofit2.http.Path("seller_id_id") seller_id: Int
    ): Response<CommonNetworkClasses.ResponseBean>

    /**
     * Unlike the suspend methods nearby, this returns a Call, so calling it yields an unsent Call.
     * The request only goes out when the caller runs execute() or enqueue() on it.
     */
    @POST("https://rider-api.delivery.example/app/v7/{rider_id}/presigned_url/")
    fun getMultipleSelfieData(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody?
    ): Call<ResponseBody>

    /**
     * This POST sends no body; riderId in the path is its only input.
     */
    @POST("https://rider-api.delivery.example/app/v7/{rider_id}/ecom/selfie/")
    suspend fun getSelfieUrlData(
        @Path("rider_id") riderId: Int
    ): SignedPhotoUrlData.Post_objects

    /**
     * Either query may be null and is then left out of the URL.
     */
    @GET("https://rider-api.delivery.example/app/v3/live_order_issue/")
    suspend fun getOrderSupportInteractionData(
        @Query("order_id") orderId: String?,
        @Query("issue_category_id") issueCategoryId: Int?
    ): InteractionData

    /**
     * A null orderId drops the order_id query entirely instead of failing.
     */
    @GET("https://rider-api.delivery.example/app/v3/live_order_issue_options/")
    suspend fun getOrderSupportOptionsData(
        @Query("order_id") orderId: String?
    ): OrderSupportResponseData

    /**
     * Posts to the same path that getOrderSupportInteractionData reads, and decodes the same
     * InteractionData type.
     */
    @POST("https://rider-api.delivery.example/app/v3/live_order_issue/")
    suspend fun submitOrderSupportReason(@Body body: RequestBody): InteractionData

    /**
     * Uses the same URL as callCustomerWithMaskingEnqueue; this version suspends and takes a
     * non-null body.
     */
    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/connectWithUser/")
    suspend fun callCustomerWithMasking(
        @Path("rider_id") riderId: Int,
        @Body connectWithUserParam: RequestBody
    ): CommonNetworkClasses.ResponseBean


    /**
     * The deposit-center calls each put riderId in the path, take a nullable body, and decode into
     * a nested DepositCenterData type.
     */
    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/deposit/centers/")
    fun getListOfStores(
        @Path("rider_id") riderId: Int, @Body body: RequestBody?
    ): Call<DepositCenterData.StoreList>


    /**
     * The reply decodes into DepositCenterData.TransactionStatus.
     */
    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/apb/transaction/status/get/")
    fun getTransactionStatus(
        @Path("rider_id") riderId: Int, @Body body: RequestBody?
    ): Call<DepositCenterData.TransactionStatus>


    /**
     * The reply decodes into DepositCenterData.UniqueTransaction.
     */
    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/apb/transaction/create/")
    fun getUniqueTransactionId(
        @Path("rider_id") riderId: Int, @Body body: RequestBody?
    ): Call<DepositCenterData.UniqueTransaction>


    /**
     * The page argument is sent under the query name count, so size 20 and page 2 give
     * ?size=20&count=2.
     */
    @GET("https://rider-api.delivery.example/app/v3/{rider_id}/transaction/history/")
    suspend fun getUpiTransactionHistory(
        @Path("rider_id") riderId: Int,
        @Query("size") size: Int,
        @Query("count") page: Int,
    ): TransactionHistory


    /**
     * sellerId is written into the seller_id segment as decimal text.
     */
    @GET("https://rider-api.delivery.example/app/v4/rider/rts/seller/{seller_id}/orders/list/")
    suspend fun getReturnOrderDetails(
        @Path("seller_id") sellerId : Int
    ) : SellerReturn

    /**
     * Response<Void> skips body decoding, so body() is null and callers judge the outcome only by
     * the status code. An error status does not throw.
     */
    @PUT("https://rider-api.delivery.example/app/v3/rider/rts/{rts_order_id}/order/ack/")
    suspend fun mqttAckForRTSOrder(@Path("rts_order_id") rtsOrder : Int) : Response<Void>

    /**
     * Hits the same endpoint as mqttAckForRTSOrder. Its argument, named riderId, fills the
     * rts_order_id segment.
     */
    @PUT("https://rider-api.delivery.example/app/v3/rider/rts/{rts_order_id}/order/ack/")
    fun mqttAckForRTSOrderEnqueue(@Path("rts_order_id") riderId : Int) : Call<Void>?

    @POST("https://rider-api.delivery.example/app/v3/rider/rts/otp/request/")
    suspend fun requestPorOtpToSeller(@Body param: PorOtpSellerRequest) : Response<CommonNetworkClasses.ResponseBean>

    /**
     * Shares its URL with returnItemsEnqueue, with the body first here and the seller id second.
     */
    @POST("https://rider-api.delivery.example/app/v3/rider/rts/{seller_id}/return/")
    suspend fun returnItems(@Body param: ReturnItemsRequest, @Path("seller_id") seller_id : Int) : Response<CommonNetworkClasses.ResponseBean>

    /**
     * Retrofit matches parameters by annotation, so the reversed argument order only affects
     * Kotlin callers. A null param is rejected when the call is built.
     */
    @POST("https://rider-api.delivery.example/app/v3/rider/rts/{seller_id}/return/")
    fun returnItemsEnqueue(@retrofit2.http.Path("seller_id") seller_id : Int, @Body param: ReturnItemsRequest?) : Call<CommonNetworkClasses.ResponseBean>


    /**
     * Takes no parameters and decodes into OrderListData.ReturnOrderListData.
     */
    @GET("https://rider-api.delivery.example/app/v3/rider/rts/orders/list/")
    suspend fun getReturnOrders(): OrderListData.ReturnOrderListData

    /**
     * orderId is URL-encoded into the segment before uber-chatmsg.
     */
    @GET("https://rider-api.delivery.example/app/v4/{order_id}/uber-chatmsg/")
    suspend fun getChatHistory(@Path("order_id") orderId : String) : ChatMessageResponse

    /**
     * The path carries no ids, so everything identifying the message must travel in the body.
     */
    @POST("https://rider-api.delivery.example/app/v4/uber/v2/riderchatmsg/")
    suspend fun sendMessage(@Body message : RequestBody) : CommonNetworkClasses.ResponseBean


    /**
     * Fetches orders with a POST: riderId goes in the path and the body carries the request
     * details. Compare getHyperLocalOrders, a GET under v5.
     */
    @POST("https://rider-api.delivery.example/app/v7/rider/{rider_id}/order/")
    suspend fun getHlOrderFromServer(
        @Path("rider_id") riderId : Int,
        @Body body : RequestBody
    ) : CommonNetworkClasses.LatestOrdersFromServer

    /**
     * The body is typed nullable, but a null one is rejected by Retrofit.
     */
    @POST("https://rider-api.delivery.example/app/v5/rider/orders/history/")
    fun getOrderHistoryForADay(@Body orderHistoryParam: RequestBody?): Call<OrderHistoryFromServer>

    /**
     * Requests the same URL as getAllMilkRuns, but decodes the body directly and throws
     * HttpException on a non-2xx status.
     */
    @GET("https://rider-api.delivery.example/app/v4/{rider_id}/trips/v2/")
    suspend fun getLatestMilkRunData(@Path("rider_id") riderId : Int) : CommonNetworkClasses.MilkRunServerData

    /**
     * Overloaded with the Call version below on the same URL; this suspend form takes a non-null
     * String.
     */
    @GET("https://rider-api.delivery.example/app/v3/order/{order_id}/skus/")
    suspend fun getSkuDetails(@Path("order_id") orderId: String): SkuDetailsData

    /**
     * Returns Response, so a non-2xx status comes back as a value rather than an exception, with
     * body() null.
     */
    @GET("https://rider-api.delivery.example/app/v5/rider/{rider_id}/order/")
    suspend fun getHyperLocalOrders(@Path("rider_id") riderId: Int) : retrofit2.Response<CommonNetworkClasses.LatestOrdersFromServer>

    /**
     * A non-suspend twin for callers outside coroutines; a null orderId still fails because it
     * fills a path segment.
     */
    @GET("https://rider-api.delivery.example/app/v3/order/{order_id}/skus/")
    fun getSkuDetails(@Path("order_id") orderId: String?) : Call<SkuDetailsData>?

    @PUT("https://rider-api.delivery.example/app/v3/fixed-store-mode/reservation/")
    suspend fun toggleFixedStoreMode(@Body fixedStoreModeParams: RequestBody): CommonNetworkClasses.ResponseBean

    // === PICKUP API ===
    @POST("https://rider-api.delivery.example/app/v5/{rider_id}/trip/arrival/")
    fun tripArriveCall(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody?
    ): Call<PickupTripResponse>

    /**
     * Uses the same v5 trip path pattern and result type as tripArriveCall, with collect as the
     * last segment.
     */
    @POST("https://rider-api.delivery.example/app/v5/{rider_id}/trip/collect/")
    fun tripPickCall(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody?
    ): Call<PickupTripResponse>


    /**
     * Combines riderId in the path with a nullable body that Retrofit still requires to be
     * non-null.
     */
    @POST("https://rider-api.delivery.example/app/v4/{rider_id}/pendency/details/")
    suspend fun getCashPendencyDetails(
        @Path("rider_id") riderId: Int,
        @Body params : RequestBody?) : CashPendencyDetailData

    /**
     * Both mode toggles decode into DeliveryModeToggleResponse and differ only in path.
     */
    @POST("https://rider-api.delivery.example/app/v3/bike-taxi/")
    suspend fun toggleBikeTaxiMode(@Body params: RequestBody): DeliveryModeToggleResponse

    /**
     * Same contract as toggleBikeTaxiMode, on the food-mode path.
     */
    @POST("https://rider-api.delivery.example/app/v3/food-mode/")
    suspend fun toggleFoodDeliveryMode(@Body params: RequestBody): DeliveryModeToggleResponse

    // Back to Home APIs
    @POST("https://rider-api.delivery.example/app/v3/back_to_home_request/")
    suspend fun activateBackToHome(@Body body: RequestBody): BackToHomeActivationData

    /**
     * Same URL as activateBackToHome; only the HTTP method, PUT here and POST there, tells the two
     * requests apart.
     */
    @PUT("https://rider-api.delivery.example/app/v3/back_to_home_request/")
    suspend fun deactivateBackToHome(@Body body: RequestBody): BackToHomeActivationData

    /**
     * The reply is decoded into a List of SavedAddress with no wrapper object.
     */
    @GET("https://rider-api.delivery.example/app/v3/back_to_home_addresses/")
    suspend fun getRecentAddressesForBackToHome(): List<SavedAddress>

    /**
     * Requires a non-null body and decodes into CustomerCallData.
     */
    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/customer_number/get/")
    suspend fun fetchMaskedCustomerNumber(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody
    ): CustomerCallData

    /**
     * The trips variant of pickup validations, under v3 with a nullable Call. The order variant
     * below uses v4 and returns a non-null Call.
     */
    @GET("https://rider-api.delivery.example/app/v3/{rider_id}/trips/{order_id}/pickup-validations/")
    fun fetchTripsPickupValidations(
        @Path("rider_id") riderId: Int,
        @Path("order_id") orderId: String?
    ): Call<ValidatorData>?

    @GET("https://rider-api.delivery.example/app/v4/{rider_id}/order/{order_id}/pickup-validations/")
    fun fetchPickupValidations(
        @Path("rider_id") riderId: Int,
        @Path("order_id") orderId: String?
    ): Call<ValidatorData>


    /**
     * The declared Call is nullable, so callers null-check it before use. The reply decodes into
     * ResponseWithStatusAndMsg.
     */
    @GET("https://rider-api.delivery.example/app/v3/order/{order_id}/pod/resend/")
    fun resendOtpFromServer(@Path("order_id") orderId: String?): Call<CommonNetworkClasses.ResponseWithStatusAndMsg>?

    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/validate/qrcode_value/")
    suspend fun validateQRCode(
        @retrofit2.http.Body request: QRValidationRequest,
        @Path("rider_id") riderId : Int
    ): QRValidationResponse

    // --- UPI Payment APIs ---
    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/upi/initiate/")
    suspend fun getUpiUrlForCashDeposit(
        @Path("rider_id") riderId: Int,
        @Body params: RequestBody?
    ): CashDepositUpiData

    /**
     * Takes a body-only request and returns CommonNetworkClasses.VoiceInstructionsData.
     */
    @POST("https://rider-api.delivery.example/app/v3/voice_instructions/")
    suspend fun getVoiceInstructions(
        @Body body : RequestBody
    ) : CommonNetworkClasses.VoiceInstructionsData

    // --- IVR APIs ---
    @POST("https://rider-api.delivery.example/app/v3/{rider_id}/connectWithUser/")
    fun callCustomerWithMaskingEnqueue(
        @Path("rider_id") riderId: Int,
        @Body connectWithUserParam: RequestBody?
    ): Call<CommonNetworkClasses.ResponseBean>?

    // The full upload URL is supplied by the caller.
    @PUT
    fun uploadBatchLocationsToUpstreamNonSuspend(@Url url: String, @Body params: RequestBody): Call<CommonNetworkClasses.ResponseBean>

    /**
     * The suspend counterpart of the Call method above, taking the same caller-supplied URL. A
     * non-2xx reply throws HttpException instead of reaching a callback.
     */
    @PUT
    suspend fun uploadBatchLocationsToUpstream(@Url url: String, @Body params: RequestBody): CommonNetworkClasses.ResponseBean

    /**
     * The v6 overload of uploadCustomerArrival, without riderId. Kotlin picks it for the
     * two-argument call, and it returns DoorStepArrivalResponse.
     */
    @PUT("https://rider-api.delivery.example/app/v6/order/{order_id}/customer-doorstep/")
    suspend fun uploadCustomerArrival(@Path("order_id") orderId: String?, @Body params: RequestBody): DoorStepArrivalResponse
}
