/*
 * Declares the Retrofit call that fetches one page of the rider's transaction history, with the
 * page chosen by the page_no query parameter.
 */
package `in`.miberel.gandalf.features.supply.feecollection.transaction.network

import `in`.miberel.gandalf.features.supply.feecollection.transaction.data.structure.RiderTransactionsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface TransactionListingUPINetworkInterface {

    @GET("https://payments.example/app/v1/payment/transaction-history")
    suspend fun getTransactionListPage(@Query("page_no") pageNumber : Int) : RiderTransactionsResponse
}
