/*
 * Drives a help-section issue screen: it loads issue categories, submits a ticket rating, and
 * fetches payout, past-penalty and referral-summary data, exposing each result through LiveData
 * fields the UI observes. Category loads read a file cache first and go to the network only when
 * the cache is empty or older than a remotely configured number of hours. The Int and Long
 * overloads keep separate cache slots, 1 and 0. Every network call is wrapped in enqueueRoutine
 * and branches on Result.Success or Result.Error. Work launched on viewModelScope without a
 * dispatcher updates LiveData with setValue, while the IO-dispatched loaders use postValue.
 */
package `in`.miberel.gandalf.features.common.help.issues

import com.microsoft.clarity.Em.n
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.Tm.j as TmJ
import kotlinx.coroutines.Dispatchers
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ti.PreferenceStore
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.help.models.IssueCategories
import `in`.miberel.gandalf.features.common.payout.current_payout.CurrentPayoutViewModel
import `in`.miberel.gandalf.features.common.payout.current_payout.models.CurrentPayoutData
import `in`.miberel.gandalf.features.common.payout.current_payout.models.PastPenaltiesResponse
import `in`.miberel.gandalf.features.supply.referral.models.ReferralSummaryData
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.fileutil.FileUtil
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class IssuesViewModel @Inject constructor(private val prefs: RiderPreferences) : ViewModel() {
    /**
     * Shared by both category loads and fetchPayoutData; whichever call finishes last decides the
     * value observers see.
     */
    val isLoading = SingleLiveEvent<Boolean>()
    /**
     * Carries both the zero-rating validation message and the string posted after a successful
     * rating upload.
     */
    val errorMessage = MutableLiveData<String?>()
    val fetchFailed = SingleLiveEvent<Boolean>()
    val categories = MutableLiveData<IssueCategories?>()
    val ratingSubmitting = MutableLiveData<Boolean>()
    val ratingSubmitted = MutableLiveData<Boolean>()
    val payoutData = MutableLiveData<CurrentPayoutData?>()
    val payoutError = MutableLiveData<Boolean>()
    val pastPenalties = MutableLiveData<PastPenaltiesResponse?>()
    val pastReferralSummary = MutableLiveData<ReferralSummaryData?>()
    /**
     * Assigned only by the Int-keyed network load when its result is applied to state; as a
     * lateinit property, reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var issueCategories: IssueCategories


    /**
     * Rejects ratings of 0 or below before any request is built. Otherwise it flags submission in
     * progress and sends the JSON body from TicketRequests.t0, tagged "issues_list". On success it
     * clears the flag, posts a string resource to errorMessage, then sets ratingSubmitted. On
     * failure only the in-progress flag is cleared, so nothing reaches errorMessage.
     */
    fun uploadTicketRating(ticketId: Int, rating: Float, surveyId: Int, comments: String?) {
        if (rating <= 0f) {
            errorMessage.setValue(getStringRes(n.nj))
            return
        }
        ratingSubmitting.setValue(true)

        val ratingJson: JSONObject =
            com.microsoft.clarity.oj.TicketRequests.t0("rating", rating, surveyId, comments, "issues_list")
        val request =
            ratingJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        viewModelScope.launch {
            // A null response from rateTicket is replaced with Unit so the routine always yields a
            // value.
            when (val result = enqueueRoutine { f.a.v().rateTicket(RiderPreferences.B().w0(), ticketId, request) ?: Unit }) {
                is Result.Success -> {
                    ratingSubmitting.setValue(false)
                    errorMessage.postValue(getStringRes(n.mj))
                    ratingSubmitted.setValue(true)
                }

                is Result.Error -> ratingSubmitting.setValue(false)
            }
        }

    }

    /**
     * Payout variant, cache slot 1. On a cache hit the cached categories show at once and loading
     * ends. If that cache has expired, a refresh runs with updateState false, so its result only
     * rewrites the cache and the screen keeps the cached data until the next call. On a miss, the
     * network result drives loading, categories and fetchFailed.
     */
    fun fetchCategories(source: Int, payoutId: Int, payoutCycle : String?, payoutDate: String?) {
        isLoading.setValue(true)
        viewModelScope.launch {
            val cachedData = FileUtil.getCachedIssueCategoriesData(1)
            if (cachedData != null) {
                isLoading.setValue(false)
                if (cachedData.isNotNull()) categories.setValue(cachedData) else categories.setValue(null)
                if (isCacheExpired()) {
                    fetchCategoriesFromNetwork(
                        source,
                        payoutId,
                        payoutCycle,
                        payoutDate,
                        false
                    )
                }
            } else {
                fetchCategoriesFromNetwork(
                    source,
                    payoutId,
                    payoutCycle,
                    payoutDate,
                    true,
                )
            }
        }
    }

    /**
     * Same flow as the payout overload, but keyed by a Long transaction id and reading cache slot
     * 0.
     */
    fun fetchCategories(source: Int, transactionId: Long, payoutCycle : String?, payoutDate: String?) {
        isLoading.setValue(true)
        viewModelScope.launch {
            val cachedData = FileUtil.getCachedIssueCategoriesData(0)
            if (cachedData != null) {
                isLoading.setValue(false)
                if (cachedData.isNotNull()) categories.setValue(cachedData) else categories.setValue(null)
                if (isCacheExpired()) {
                    fetchCategoriesFromNetwork(
                        source,
                        transactionId,
                        payoutCycle,
                        payoutDate,
                        false
                    )
                }
            } else {
                fetchCategoriesFromNetwork(
                    source,
                    transactionId,
                    payoutCycle,
                    payoutDate,
                    true,
                )
            }
        }
    }

    private fun buildPayoutCategoriesBody(
        source: Int,
        payoutId: Int,
        payoutCycle: String?,
        payoutDate: String?
    ): JSONObject {
        return JSONObject(
            hashMapOf<String, Any?>(
                "source" to source,
                "payout_id" to if (payoutId == -1) null else payoutId,
                "payout_type" to payoutCycle,
                "payout_date" to payoutDate
            )
        )
    }

    /**
     * The transaction id goes under the same "payout_id" key as the payout body, and -1L is
     * likewise mapped to null.
     */
    private fun buildTransactionCategoriesBody(
        source: Int,
        transactionId: Long,
        payoutCycle: String?,
        payoutDate: String?
    ): JSONObject {
        return JSONObject(
            hashMapOf<String, Any?>(
                "source" to source,
                "payout_id" to if (transactionId == -1L) null else transactionId,
                "payout_type" to payoutCycle,
                "payout_date" to payoutDate
            )
        )
    }

    /**
     * On success it writes the data to cache slot 1 whether or not updateState is set. Only when
     * updateState is true does it end loading, store the result in issueCategories, publish
     * categories and pass isFreshchatEnabled to prefs.v1. On an error with updateState true, it
     * ends loading, fires fetchFailed and clears categories. A background refresh, with
     * updateState false, changes no LiveData on either branch.
     */
    private suspend fun fetchCategoriesFromNetwork(
        source: Int,
        payoutId: Int,
        payoutCycle : String?,
        payoutDate: String?,
        updateState: Boolean

    ) {
        val payoutObject = buildPayoutCategoriesBody(source, payoutId, payoutCycle, payoutDate)
        val request = payoutObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        when (val result = enqueueRoutine { f.a.v().getIssueCategories(request) }) {
            is Result.Success -> {
                FileUtil.cacheIssueCategoriesData(
                    result.data,
                    1
                )
                if (updateState) {
                    isLoading.setValue(false)
                    issueCategories = result.data as IssueCategories
                    if (issueCategories.isNotNull()) {
                        categories.setValue(issueCategories)
                        // Sync the Freshchat setting from the API response
                        prefs.v1(issueCategories.isFreshchatEnabled)
                    } else {
                        categories.setValue(null)
                    }
                }
            }

            is Result.Error -> {
                if (updateState) {
                    isLoading.setValue(false)
                    fetchFailed.postValue(true)
                    categories.setValue(null)
                }
            }
        }
    }

    /**
     * Mirrors the Int version using cache slot 0, but it neither assigns issueCategories nor
     * passes isFreshchatEnabled to prefs.
     */
    private suspend fun fetchCategoriesFromNetwork(
        source: Int,
        transactionId: Long,
        payoutCycle : String?,
        payoutDate: String?,
        updateState: Boolean

    ) {
        val payoutObject = buildTransactionCategoriesBody(source, transactionId, payoutCycle, payoutDate)
        val request = payoutObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        when (val result = enqueueRoutine { f.a.v().getIssueCategories(request) }) {
            is Result.Success -> {
                FileUtil.cacheIssueCategoriesData(
                    result.data,
                    0
                )
                if (updateState) {
                    isLoading.setValue(false)
                    val fetchedCategories = result.data as IssueCategories
                    if (fetchedCategories.isNotNull()) {
                        categories.setValue(fetchedCategories)
                    } else {
                        categories.setValue(null)
                    }
                }
            }

            is Result.Error -> {
                if (updateState) {
                    isLoading.setValue(false)
                    fetchFailed.postValue(true)
                    categories.setValue(null)
                }
            }
        }
    }

    /**
     * Runs on Dispatchers.IO, hence postValue; an error posts null, replacing any earlier
     * penalties.
     */
    fun fetchPastPenaltiesData(monthYear: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response: Result<PastPenaltiesResponse> =
                enqueueRoutine { f.a.v().getPastPenaltiesData(monthYear) }) {
                is Result.Success -> pastPenalties.postValue(response.data)
                is Result.Error -> pastPenalties.postValue(null)
            }
        }
    }

    /**
     * Requests the summary with a null argument and, as with penalties, posts null on error.
     */
    fun fetchPastReferralData() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response: Result<ReferralSummaryData?> =
                enqueueRoutine { f.a.v().fetchReferralSummary(null) }) {
                is Result.Success -> pastReferralSummary.postValue(response.data)
                is Result.Error -> pastReferralSummary.postValue(null)
            }
        }
    }

    /**
     * payoutError and isLoading are reset through postValue before launching, so the call can be
     * made from any thread. The loading flag is posted false after either branch, and an error
     * also posts null data.
     */
    fun fetchPayoutData(monthStartDate: String?) {
        payoutError.postValue(false)
        isLoading.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            val body = CurrentPayoutViewModel.buildRequestJson(monthStartDate)
                .toString()
                .toRequestBody("application/json".toMediaTypeOrNull())

            when (val response = enqueueRoutine {
                TmJ.a.q()
                    .getCurrentPayoutData(RiderPreferences.B().w0(), body)
            }) {
                is Result.Success -> {
                    // The cast assumes the success payload is a CurrentPayoutData.
                    payoutData.postValue(response.data as CurrentPayoutData)
                }

                is Result.Error -> {
                    payoutData.postValue(null)
                    payoutError.postValue(true)
                }
            }
            isLoading.postValue(false)
        }

    }

    /**
     * Reads the last fetch time stored under HELP_SECTION_LAST_FETCH_TIMESTAMP, defaulting to 0,
     * and the cache lifetime in hours from the remote config key HELP_SECTION_CACHE_HOURS. For
     * example, with 24 hours the expiry is 86,400,000 ms; a fetch 25 hours ago gives a difference
     * of 90,000,000 ms, so the cache counts as expired. With no stored time, the difference is the
     * full current epoch time in milliseconds. A lifetime of 0 makes any elapsed time count as
     * expired.
     */
    private fun isCacheExpired(): Boolean {
        val lastFetchTime = PreferenceStore.a.j(
            "HELP_SECTION_LAST_FETCH_TIMESTAMP", 0L
        )
        val currentTime = System.currentTimeMillis()
        val diffMillis = currentTime - lastFetchTime

        val cacheHours =
            FirebaseRemoteConfig.getInstance().getLong("HELP_SECTION_CACHE_HOURS")
        val expiryMillis = TimeUnit.HOURS.toMillis(cacheHours)

        // The comparison is strict, so a difference exactly equal to the expiry still counts as
        // fresh.
        return diffMillis > expiryMillis
    }

}
