/*
 * Declares the Retrofit endpoints for rider earnings, payout breakdowns, transaction history, rate
 * cards, early withdrawal and COD adjustment. Most functions suspend and return the parsed body
 * directly, so HTTP failures reach the caller as exceptions. The two transaction-history functions
 * instead return Call objects, which the caller must run itself. Rider-scoped endpoints fill
 * {rider_id} from riderId, and bodies are prebuilt RequestBody instances passed through unchanged.
 */
package `in`.miberel.gandalf.network.verticals

import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.common.home_v3.models.HomeWidgetsPayoutsData
import `in`.miberel.gandalf.features.common.home_v3.models.JoiningBonusData
import `in`.miberel.gandalf.features.common.payout.current_payout.models.CurrentPayoutData
import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.EarlyWithdrawalData
import `in`.miberel.gandalf.features.common.payout.models.PayoutDetailsData
import `in`.miberel.gandalf.features.common.payout.models.PayoutTransactionData
import `in`.miberel.gandalf.features.common.payout.models.PayoutsDataPre
import `in`.miberel.gandalf.features.common.payout.models.PendingPayoutData
import `in`.miberel.gandalf.features.common.payout.models.transaction_history.TransactionHistoryData
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.DailyDetailPayoutData
import `in`.miberel.gandalf.features.common.payout.rate_card.models.RateCardHistoryData

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.EarlyPayoutResponse

/**
 * Retrofit endpoints for payouts, earnings and COD adjustments.
 * */
interface SmaugNetworkRepository {

    /**
     * Retrofit appends client as a ?client= query parameter, and riderId fills the path.
     */
    @GET("https://payouts.example/app/v4//{rider_id}/joining-bonus-details/")
    suspend fun fetchJoiningBonusDetails(
        @Path("rider_id") riderId: Int,
        @Query("client") client: String
    ): JoiningBonusData

    @PUT("https://payouts.example/app/v3/{rider_id}/current_cycle_earning/details/")
    suspend fun getCurrentPayoutData(
        @Path("rider_id") riderId: Int,
        @Body payoutDataParam: RequestBody
    ): CurrentPayoutData

    /**
     * This PUT sends no body, so riderId in the path is its only input.
     */
    @PUT("https://payouts.example/app/v3/{rider_id}/earning_pending_cycle/summary/")
    suspend fun getNewPayoutData(
        @Path("rider_id") riderId: Int,
    ): PayoutsDataPre

    @PUT("https://payouts.example/app/v4/{rider_id}/daywise_orders_details/")
    suspend fun getDaywiseOrderPayoutData(
        @Path("rider_id") riderId: Int,
        @Body payoutDataParam: RequestBody
    ): PayoutDetailsData.ComponentDetails

    @PUT("https://payouts.example/app/v5/{rider_id}/day/payout/details/")
    suspend fun getDailyPayoutData(
        @Path("rider_id") riderId: Int,
        @Body payoutDataParam: RequestBody
    ): DailyDetailPayoutData

    /**
     * Like the two early payout endpoints, it takes no arguments, so nothing in the request
     * identifies a rider.
     */
    @GET("https://payouts.example/app/v4/homepage_widgets/")
    suspend fun fetchHomeWidgetsForPayments(): HomeWidgetsPayoutsData

    @PUT("https://payouts.example/app/v4/{rider_id}/pending_payout/details/")
    suspend fun getPendingPayoutData(
        @Path("rider_id") riderId: Int
    ): PendingPayoutData


    /**
     * Because this returns a Call, nothing is sent until the caller runs execute or enqueue. A
     * Call runs at most once, so a retry needs clone().
     */
    @PUT("https://payouts.example/app/v3/{rider_id}/payouts/transaction/summary/")
    fun getTransactionHistory(
        @Path("rider_id") riderId: Int,
        @Body transactionDataParam: RequestBody
    ): Call<TransactionHistoryData>


    /**
     * transactionId fills {transaction_id} next to {rider_id}, and the same execute-or-enqueue
     * rule applies.
     */
    @PUT("https://payouts.example/app/v3/{rider_id}/transaction/{transaction_id}/details/")
    fun getTransactionHistoryData(
        @Path("rider_id") riderId: Int,
        @Path(value = "transaction_id") transactionId: Int
    ): Call<PayoutTransactionData>

    //rate card screen APIs
    @GET("https://payouts.example/app/v3/{rider_id}/ratecard_history/")
    suspend fun  getRateCardHistoryData(
        @Path("rider_id")riderId: Int
    ): RateCardHistoryData

    /**
     * This shares its URL with requestEarlyPayout, and only the HTTP method tells them apart: GET
     * reads EarlyWithdrawalData, POST submits requestBody.
     */
    @GET("https://payouts.example/app/v1/withdraw/early/payout/")
    suspend fun getEarlyPayout(): EarlyWithdrawalData

    @POST("https://payouts.example/app/v1/withdraw/early/payout/")
    suspend fun requestEarlyPayout(
        @Body requestBody: RequestBody
    ): EarlyPayoutResponse

    /**
     * Both COD endpoints decode into CODAdjustResponse, so the POST result and the GET amount are
     * read through one model.
     */
    @POST("https://payouts.example/app/v1/{rider_id}/cod/adjust/")
    suspend fun adjustAmount(
        @Path("rider_id") riderId: Int,
        @Body body: RequestBody,
    ): CommonNetworkClasses.CODAdjustResponse

    @GET("https://payouts.example/app/v1/{rider_id}/payout/amount/")
    suspend fun getAdjustableAmount(
        @Path("rider_id") riderId: Int,
    ): CommonNetworkClasses.CODAdjustResponse
}
