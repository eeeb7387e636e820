/*
 * Backs the rider home screen: it pulls rider state from the home APIs, keeps much of it in
 * preferences and local databases, and publishes screen state through LiveData and single-shot
 * events. The high-frequency refresh is the hub. getHighFrequencyRiderData throttles calls,
 * fetches the data or falls back to a file cache, and hands the result to
 * handleHighFrequencyResponse, which derives the home task, alerts, battery and suspension state,
 * duty status and delivery mode. A separate low-frequency refresh stores terms, feature flags and
 * profile fields. Payout and supply widgets read a file cache until a remote-config timeout
 * lapses. The bike taxi and food delivery toggles first check the local order count, then fetch a
 * location and send it with the toggle request.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedApiCall
import `in`.miberel.gandalf.GandalfApp
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.features.common.battery_settings.models.OptimizationData
import `in`.miberel.gandalf.features.common.fixed_store.models.StoreDemandData
import `in`.miberel.gandalf.features.common.home_v3.dynamic_alerts.DynamicAlertsHandler
import `in`.miberel.gandalf.features.common.home_v3.models.AccountSuspensionData
import `in`.miberel.gandalf.features.common.home_v3.models.BankUploadData
import `in`.miberel.gandalf.features.common.home_v3.models.DeliveryMode
import `in`.miberel.gandalf.features.common.home_v3.models.HomeAlertData
import `in`.miberel.gandalf.features.common.home_v3.models.HomeAnnouncementData
import `in`.miberel.gandalf.features.common.home_v3.models.HomeTaskData
import `in`.miberel.gandalf.features.common.home_v3.models.JoiningBonusData
import `in`.miberel.gandalf.features.common.home_v3.models.MgIncentivesData
import `in`.miberel.gandalf.features.common.home_v3.models.Notices
import `in`.miberel.gandalf.features.common.home_v3.models.RejectedDocumentData
import `in`.miberel.gandalf.features.common.home_v3.models.RiderDetailsData
import `in`.miberel.gandalf.features.common.home_v3.models.RiderMetrics
import `in`.miberel.gandalf.features.common.home_v3.models.RiderStatus
import `in`.miberel.gandalf.features.common.home_v3.models.RiderUpdateData
import `in`.miberel.gandalf.features.common.home_v3.models.SlotDataForWidget
import `in`.miberel.gandalf.features.common.home_v3.onboardingBanners.OnboardingBannerHandler
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.features.hyperlocal.b
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryModeToggleErrorResponse
import `in`.miberel.gandalf.features.milkRun.MRUtils
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2 as LocationRequestConfig
import `in`.miberel.gandalf.location.api.LocationRequestFailureException
import `in`.miberel.gandalf.services.location.service.MiberelLocationService
import `in`.miberel.gandalf.utils.extensions.getCrashlytics
import `in`.miberel.gandalf.utils.extensions.getStringResource
import `in`.miberel.gandalf.utils.extensions.isNotNullOrEmpty
import `in`.miberel.gandalf.utils.extensions.isNull
import `in`.miberel.gandalf.utils.extensions.isRiderOnline
import `in`.miberel.gandalf.utils.extensions.jsonParser
import `in`.miberel.gandalf.utils.extensions.postSafely
import `in`.miberel.gandalf.utils.extensions.remoteConfig
import `in`.miberel.gandalf.utils.extensions.runAsync
import `in`.miberel.gandalf.utils.extensions.showToastMessage
import `in`.miberel.gandalf.utils.fileutil.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The constructor dependencies live as long as the ViewModel. prefs and eventAnalytics are used
 * directly, while many calls reach preferences through RiderPreferences.B(), PreferenceStore or
 * CommonUtils.y() instead, so one setting can be read through more than one path.
 */
open class HomeViewModel(
    val prefs: com.microsoft.clarity.ti.RiderPreferences,
    val app: Application,
    val roomDatabase: RoomDb,
    val sqliteHelper: SqliteHelper,
    internal val eventAnalytics: com.microsoft.clarity.Mi.EventAnalytics
) : ViewModel() {

    /**
     * Wall-clock time of the last high-frequency request that passed the throttle. It starts at 0,
     * so the first call passes unless the threshold is larger than the current epoch time in
     * milliseconds.
     */
    private var lastHighFrequencyCallMillis: Long = 0L
    /**
     * Holds the pending banner timer so that switchBanner can cancel it before it starts a new
     * one.
     */
    private var bannerJob: Job? = null

    /**
     * handleHighFrequencyResponse sets this to whether the data came from the file cache. While it
     * is true, processRiderUpdate skips the choose-order check, the location-mode check and the
     * delivery-mode sync, so data replayed from the cache does not drive mode changes.
     */
    var isBasicInfoStale = false
        private set
    /**
     * Assigned only by the two toggle API calls in this class, and both set it to false on success
     * and on failure.
     */
    var isBikeTaxiTogglePending = false
        private set
    /**
     * True only when the task intent in the latest handled response equals ONLINE. Missing task
     * data makes it false.
     */
    var isOnlineIntent = false
        private set

    val errorMessage = MutableLiveData<String>()
    /**
     * Posted true and false around the high-frequency refresh and the unaccepted-orders check. A
     * throttled refresh also posts false, which clears a spinner that a caller may have shown.
     */
    val isLoading = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    /** The high-frequency refresh's loading flag, under the name MilkRunViewModel uses. */
    val highFrequencyLoading get() = isLoading
    val termsReady = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val noticeBoardData = MutableLiveData<ArrayList<Notices>>()
    val appUpdateAvailable = MutableLiveData<Boolean>()
    val bankDetailsCard = MutableLiveData<BankUploadData>()
    val riderDocCard = MutableLiveData<RejectedDocumentData>()
    val announcements = MutableLiveData<ArrayList<HomeAnnouncementData>>()
    var bannerVisible = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
        private set
    private val _trainingTaskTimestamp = MutableLiveData<Long>()
    val trainingTaskTimestamp: LiveData<Long>
        get() = _trainingTaskTimestamp
    private val dutyCalculator = DutyOutputResolver()
    val homeTask = MutableLiveData<HomeTaskData>()
    val alertsList = MutableLiveData<ArrayList<HomeAlertData>>()
    val riderMetrics = MutableLiveData<RiderMetrics>()
    val codPendency = MutableLiveData<Pair<Float, Boolean>>()
    val suspensionActive = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val dialogEvent = com.microsoft.clarity.an.SingleLiveEvent<RiderDialogData>()
    val hasUnacceptedOrders = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val joiningBonusList = MutableLiveData<ArrayList<JoiningBonusData>>()
    var joiningBonusVisible = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
        private set
    val dutyOutputs = com.microsoft.clarity.an.SingleLiveEvent<DutyOutputs>()
    val fixedStoreEnded = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val eventChannel = MutableSharedFlow<Any>()
    val referralWidget = MutableLiveData<Any?>()
    val slotsWidget = MutableLiveData<ArrayList<SlotDataForWidget>?>()
    val mgIncentives = MutableLiveData<ArrayList<MgIncentivesData>?>()
    val batteryWarning = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val batterySuspension = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    private val _riderStatus = MutableLiveData<RiderStatus>()
    val riderStatus: LiveData<RiderStatus>
        get() = _riderStatus
    /**
     * Backing value for isBatterySettingsAvailable. Every call posts its result into this same
     * instance and returns it.
     */
    private val batterySettingsAvailable = MutableLiveData<Boolean>()
    /**
     * Minimum gap between two high-frequency refreshes, 10 seconds by default.
     * setHighFrequencyThresholdMillis replaces it, and skipThreshold bypasses it for a single
     * call.
     */
    private var highFrequencyThresholdMillis: Long = 10000L
    private val _homeActionEvent = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val homeActionEvent: LiveData<Boolean>
        get() = _homeActionEvent
    val alertDialogSignal = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val toggleErrorResponse = com.microsoft.clarity.an.SingleLiveEvent<DeliveryModeToggleErrorResponse>()
    var uiEvent = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
        private set
    val deliveryMode = MutableLiveData<DeliveryMode?>()
    val toggleLoading = MutableLiveData<Boolean>()
    val toggleError = com.microsoft.clarity.an.SingleLiveEvent<String>()
    val toggleCompleted = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val autoOpenChooseOrder = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val onboardingBanners = MutableLiveData<Any?>()

    /**
     * Sums the hyperlocal order count, the value from RiderPreferences n0() and the Room
     * slot-options count, and re-reads all three on every access. getInitialOrderCount adds the
     * milk-run and ecom counts to this same sum.
     */
    val totalOrderCount: Int
        get() {
            return sqliteHelper.getHyperlocalOrderCount().toInt() +
                    com.microsoft.clarity.ti.RiderPreferences.B().n0() +
                    roomDatabase.getSlotOptionsDao().b().toInt()
        }

    /**
     * Size of the milk-run order list, re-read from SQLite on every access.
     */
    val milkRunCount: Int
        get() = sqliteHelper.getMilkRunOrders().size

    val ecomAndMilkRunCount: Int
        get() {
            // Either DAO count may be null and then counts as 0. Example: 3 from the place-address
            // DAO and null from the reporting DAO gives 3, while 3 and 2 gives 5.
            val firstCount = roomDatabase.getPlaceAddressDao().d()?.toInt() ?: 0
            val secondCount = roomDatabase.getReportingDao().b()
            return if (secondCount != null) firstCount + secondCount.toInt() else firstCount
        }

    /**
     * The cache counts as expired when more than the remote timeout has passed since the stored
     * fetch time. Example: a timeout of 300 seconds becomes 300,000 ms, so a fetch 301 seconds ago
     * is expired. With no stored time the default of 0 makes the elapsed time the whole epoch
     * time, which exceeds any ordinary timeout.
     */
    private fun isBottomSheetCacheExpired(): Boolean {
        return System.currentTimeMillis() -
                com.microsoft.clarity.ti.PreferenceStore.j("HOME_BOTTOM_SHEET_APIS_FETCH_TIMESTAMP_MILLIS", 0L) >
                TimeUnit.SECONDS.toMillis(
                    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("HOME_BOTTOM_SHEET_APIS_CACHE_TIMEOUT_SEC")
                )
    }

    /**
     * Refreshes the frequently changing rider state. The call first checks whether bike taxi mode
     * has gone stale, then applies the throttle, then runs the request on IO and routes the live
     * or cached data into handleHighFrequencyResponse. showToast only controls the throttle toast.
     * skipThreshold lets a caller force a refresh.
     */
    fun getHighFrequencyRiderData(
        latitude: Double?,
        longitude: Double?,
        showToast: Boolean = false,
        skipThreshold: Boolean = false
    ) {
        Timber.d("onlineOfflineSync", "getHighFrequencyRiderData: API CALL")

        // This check runs before the throttle, so a stale bike taxi mode is switched off even when
        // the refresh itself is rejected. toggleBikeTaxiMode works through an asynchronous
        // location fetch, so the switch-off request is not finished when this method continues.
        if (expireBikeTaxiModeIfStale()) {
            toggleBikeTaxiMode(false, true)
            analytics.Analytics.logEvent("TRIGGER_BIKE_TAXI_EXPIRED_API")
            errorMessage.postValue(getStringResource(com.microsoft.clarity.Em.n.j1))
        }

        // Each part is divided by 1000 before subtracting. Example: with a 10,000 ms threshold and
        // 4,500 ms since the last call, the wait is 10 - 4 = 6 seconds. Exactly 10,000 ms still
        // counts as too soon, because the comparison is less than or equal.
        if (!skipThreshold && System.currentTimeMillis() - lastHighFrequencyCallMillis <= highFrequencyThresholdMillis) {
            val retryAfterSec = highFrequencyThresholdMillis / 1000L -
                    (System.currentTimeMillis() - lastHighFrequencyCallMillis) / 1000L

            if (showToast) {
                showToastMessage("Please retry after $retryAfterSec seconds", Toast.LENGTH_SHORT)
            }

            // A throttle hit is recorded as a non-fatal exception and as an analytics event that
            // carries whether the toast was shown.
            FirebaseCrashlytics.getInstance().recordException(
                IllegalArgumentException("High Frequency API refresh threshold reached")
            )

            val eventData = HashMap<String, Any>()
            eventData["toast_shown"] = showToast
            eventAnalytics.a("HIGH_FREQUENCY_API_CALL_LIMIT_REACHED", eventData)

            isLoading.postValue(false)
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Runs before the request, so a persistent home task built from local order counts can
            // be posted before the network result arrives.
            refreshPersistentCtaState()
            isLoading.postValue(true)
            Timber.d("onlineOfflineSync", "getHighFrequencyRiderData: Start")
            // Read inside the coroutine, so it reflects the expiry flag at this moment, which
            // expireBikeTaxiModeIfStale may have just set. It is passed through to
            // updateDeliveryMode, where it can stop mode processing.
            val wasBikeTaxiExpired = com.microsoft.clarity.ti.PreferenceStore.b("IS_BIKE_TAXI_MODE_EXPIRED")

            when (val data = resultBasedApiCall { HomeApi.service.getHighFrequencyRiderData(latitude, longitude) }) {
                is Result.Error -> {
                    errorMessage.postValue(data.errorMessage ?: getStringResource(com.microsoft.clarity.Em.n.d7))
                    // On error, the last successful response is replayed with fromCache true,
                    // which skips the slot alarms, the duty sync and the delivery-mode sync.
                    // Without a cache, the home task falls back to local order counts, or to an
                    // empty task when there are no local orders.
                    val cachedData = FileUtil.getCachedHighFrequencyData()
                    if (cachedData != null) {
                        handleHighFrequencyResponse(cachedData, true, wasBikeTaxiExpired)
                    } else if (getInitialOrderCount() > 0) {
                        updateHomeTaskFromCounts()
                    } else {
                        homeTask.postValue(HomeTaskData.emptyTask())
                    }
                }

                is Result.Success -> {
                    Timber.d("onlineOfflineSync", "getHighFrequencyRiderData: Response")
                    val riderUpdateData = data.data as RiderUpdateData
                    // Each successful response is cached before it is handled, so a later failed
                    // call can replay it.
                    FileUtil.cacheHighFrequencyData(riderUpdateData)
                    handleHighFrequencyResponse(riderUpdateData, false, wasBikeTaxiExpired)
                }
            }
            // Posted after both branches finish, including the suspend handling in
            // handleHighFrequencyResponse, so the spinner clears only after all derived state has
            // been posted.
            isLoading.postValue(false)
        }
        // Stamped when the request is launched, not when it finishes, and only for calls that pass
        // the throttle. A second call inside the window is rejected even while the first is still
        // running.
        lastHighFrequencyCallMillis = System.currentTimeMillis()
    }

    /**
     * Fetches slower-changing rider details and spreads them across SQLite, preferences and
     * LiveData. The error branch only posts a message, so stored values from an earlier success
     * stay as they were.
     */
    fun getLowFrequencyRiderData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Basic info is requested only when shouldRefreshBasicInfo asks for it. The login-data
            // block further down then stamps the save time, which closes that window again.
            when (val data = resultBasedApiCall { HomeApi.service.getLowFrequencyRiderData(shouldRefreshBasicInfo()) }) {
                is Result.Error -> {
                    errorMessage.postValue(getStringResource(com.microsoft.clarity.Em.n.Y4))
                }

                is Result.Success -> {
                    val riderDetails = data.data as RiderDetailsData
                    val preferences = com.microsoft.clarity.ti.RiderPreferences.B()
                    val termsAndConditions = riderDetails.terms_and_conditions
                    // The saved terms summary is compared with the new one and then cleared. The
                    // new summary is saved in either case, so after a success the database holds
                    // exactly the latest terms.
                    val savedTnc = sqliteHelper.getTncSummaryData()
                    com.microsoft.clarity.ti.RiderPreferences.B().r1(termsAndConditions.isAppRatingEnabled)
                    if (savedTnc != null) {
                        // The agreement counts as cached only when both contract ids pass Vn.StringUtils.i,
                        // are equal, and the payout id and version match. Example: id 12 at
                        // version 3 on both sides compares "12v3" == "12v3".
                        if (com.microsoft.clarity.Vn.StringUtils.i(savedTnc.contractData.contractId) &&
                            com.microsoft.clarity.Vn.StringUtils.i(termsAndConditions.contractData.contractId) &&
                            savedTnc.contractData.contractId == termsAndConditions.contractData.contractId &&
                            savedTnc.payoutStructureData != null &&
                            termsAndConditions.payoutStructureData != null &&
                            "${savedTnc.payoutStructureData.id}v${savedTnc.payoutStructureData.version}" ==
                            "${termsAndConditions.payoutStructureData.id}v${termsAndConditions.payoutStructureData.version}"
                        ) {
                            termsAndConditions.setAgreementCached(true)
                        }
                        // Saved policies are kept as JSON text. They count as cached when the
                        // first saved URL equals the first new URL ignoring case, so a URL that
                        // differs only in letter case still matches.
                        if (com.microsoft.clarity.Vn.StringUtils.i(savedTnc.policyDataInStr)) {
                            val type = object : TypeToken<ArrayList<TncSummaryData.PolicyData>>() {}.type
                            val savedPolicies: ArrayList<TncSummaryData.PolicyData> = GsonInstrumentation.fromJson(
                                com.google.gson.Gson(),
                                savedTnc.policyDataInStr,
                                type
                            )
                            if (savedPolicies != null && savedPolicies.size > 0 &&
                                savedPolicies[0].url.equals(termsAndConditions.policyDataList[0].url, true)
                            ) {
                                termsAndConditions.setPolicyCached(true)
                            }
                        }
                        sqliteHelper.clearTncSummaryData()
                    }
                    // The new policy list is serialized into the summary, so the next run can
                    // compare its first URL as above.
                    val policiesJson = GsonInstrumentation.toJson(
                        com.google.gson.Gson(),
                        termsAndConditions.policyDataList
                    )
                    termsAndConditions.setPolicyDataInStr(policiesJson)
                    sqliteHelper.saveTncSummaryData(termsAndConditions)
                    // termsReady fires after the summary is saved, so an observer that reads the
                    // database sees the new row.
                    termsReady.postValue(true)

                    // Nullable settings are written only when present, so a missing field keeps
                    // the previous stored value. The three PreferenceStore flags below are written
                    // on every success.
                    val featureConfigs = riderDetails.feature_configs
                    featureConfigs.whatsapp_optin?.let { preferences.M1(it) }
                    featureConfigs.training_module_discoverability?.let { preferences.E1(it) }
                    featureConfigs.is_payout_adjust_enabled?.let { preferences.d2(it) }
                    featureConfigs.is_freshchat_enabled?.let { preferences.v1(it) }
                    val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
                    preferenceStore.q("IS_JOINING_BONUS_ENABLED", featureConfigs.is_joining_bonus_enabled)
                    preferenceStore.q("IS_CHOOSE_ORDER_FEATURE_ENABLED", featureConfigs.isChooseOrderFeatureEnabled)
                    preferenceStore.q("IS_EV_ENABLED", featureConfigs.evrFeatureEnabled)

                    val navbarInfo = riderDetails.navbar_info
                    // Both counts arrive as numbers and are narrowed to Int before they are
                    // stored.
                    navbarInfo.max_earning_per_referral?.let { preferences.U1(it.toInt()) }
                    navbarInfo.incomplete_chapter_count?.let { preferences.e2(it.toInt()) }
                    // A missing insurance URL removes the stored key instead of leaving an older
                    // URL in place.
                    val insuranceUrl = navbarInfo.insuranceUrl
                    if (insuranceUrl != null) {
                        preferenceStore.v("INSURANCE_URL", insuranceUrl)
                    } else {
                        preferenceStore.x("INSURANCE_URL")
                    }

                    // An absent notice board posts nothing, so observers keep the previous list.
                    riderDetails.notice_board_data?.let { noticeBoardData.postValue(it) }

                    // The conversion check runs for any present status. Only a true status also
                    // calls Vn.K().g().
                    riderDetails.moengage_activation_status?.let { activationStatus ->
                        checkAndUpdateLeadMoengageConversionStatus(activationStatus)
                        if (activationStatus) {
                            com.microsoft.clarity.Vn.K().g()
                        }
                    }

                    // Freshchat identification runs only when its flag is true and preferences.H()
                    // is false. An empty restore id identifies the user without one. Otherwise the
                    // restore id is passed and preferences.w1(true) is called. A
                    // MethodNotAllowedException is recorded and swallowed, so the rest of the
                    // response is still stored.
                    if (riderDetails.feature_configs.is_freshchat_enabled == true && !preferences.H()) {
                        try {
                            if (TextUtils.isEmpty(riderDetails.profile_data.freshchat_restore_id)) {
                                Freshchat.getInstance(GandalfApp.getAppContext())
                                    .identifyUser(preferences.w0().toString(), null)
                            } else {
                                Freshchat.getInstance(GandalfApp.getAppContext())
                                    .identifyUser(
                                        preferences.w0().toString(),
                                        riderDetails.profile_data.freshchat_restore_id
                                    )
                                preferences.w1(true)
                            }
                        } catch (e: MethodNotAllowedException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                        }
                    }

                    // Each profile field below is written only when present, so a missing value
                    // leaves the older stored value in place.
                    riderDetails.feature_configs.bikeTaxiActivationComplete?.let {
                        com.microsoft.clarity.ti.PreferenceStore.q("BIKE_TAXI_ACTIVATION_COMPLETE", it)
                    }
                    riderDetails.feature_configs.isDualModeAvailable?.let {
                        com.microsoft.clarity.ti.PreferenceStore.q("IS_DUAL_MODE_AVAILABLE", it)
                    }
                    riderDetails.profile_data.joining_date?.let {
                        com.microsoft.clarity.ti.PreferenceStore.v("JOINING_DATE", it)
                    }
                    riderDetails.profile_data.group_name?.let {
                        com.microsoft.clarity.ti.PreferenceStore.v("GROUP_NAME", it)
                    }
                    riderDetails.profile_data.count_order_total?.let {
                        com.microsoft.clarity.ti.PreferenceStore.t("LIFETIME_ORDER_COUNT", it.toInt())
                    }
                    riderDetails.profile_data.bank_account_status?.let {
                        analytics.Analytics.setUserProperty("bank_account_status", it)
                    }
                    riderDetails.profile_data.rider_group?.let {
                        com.microsoft.clarity.ti.PreferenceStore.v("RIDER_GROUP", it)
                    }
                    // Any present update-priority data is stored and signals appUpdateAvailable.
                    // Absent data posts nothing, so an earlier true stays.
                    riderDetails.version_data?.appUpdatePriorities?.let {
                        com.microsoft.clarity.ti.RiderPreferences.B().U0(it)
                        appUpdateAvailable.postValue(true)
                    }
                    riderDetails.bank_details_card?.let { bankDetailsCard.postValue(it) }
                    riderDetails.rider_doc_card?.let { riderDocCard.postValue(it) }
                    riderDetails.announcements?.let { announcements.postValue(it) }
                    // The training flag is stored whenever it is present. A true value also posts
                    // the current time, giving observers a new value on each refresh even when the
                    // flag was already true.
                    riderDetails.is_unattended_training_task?.let { isUnattended ->
                        com.microsoft.clarity.ti.PreferenceStore.q("IS_UNATTENDED_TRAINING_TASK", isUnattended)
                        if (isUnattended) {
                            _trainingTaskTimestamp.postValue(System.currentTimeMillis())
                        }
                    }
                    riderDetails.profileType?.let {
                        com.microsoft.clarity.ti.PreferenceStore.v("PROFILE_TYPE", it)
                    }
                    riderDetails.profile_data.clientId?.let {
                        com.microsoft.clarity.ti.PreferenceStore.t("CLIENT_ID", it.toInt())
                    }
                    riderDetails.profile_data.vehicleType?.let {
                        com.microsoft.clarity.ti.PreferenceStore.t("VEHICLE_TYPE", it.toInt())
                    }
                    riderDetails.profile_data.chainVehicleId?.let {
                        com.microsoft.clarity.ti.PreferenceStore.v("BIKE_TAXI_VEHICLE_ID", it)
                    }
                    // The four experiment attributes are converted to strings and stored together
                    // as one map.
                    riderDetails.netcoreAttributes?.let { netcoreAttributes ->
                        val attributes = HashMap<String, String>()
                        attributes["NC_Experiment_1"] = netcoreAttributes.ncExperiment1.toString()
                        attributes["NC_Experiment_2"] = netcoreAttributes.ncExperiment2.toString()
                        attributes["NC_Experiment_3"] = netcoreAttributes.ncExperiment3.toString()
                        attributes["NC_Experiment_4"] = netcoreAttributes.ncExperiment4.toString()
                        com.microsoft.clarity.ti.PreferenceStore.s("NETCORE_ATTRIBUTES_MAP", attributes)
                    }
                    // Saving the login data stamps BASIC_INFO_SAVED_TIMESTAMP, which restarts the
                    // five-day window in shouldRefreshBasicInfo, and sets
                    // FORCE_FETCH_REMOTE_CONFIG to true.
                    riderDetails.riderBasicInfo?.loginData?.let { loginData ->
                        com.microsoft.clarity.Vn.CommonUtils.A(loginData)
                        val basicInfoStore = com.microsoft.clarity.ti.PreferenceStore
                        basicInfoStore.u("BASIC_INFO_SAVED_TIMESTAMP", System.currentTimeMillis())
                        basicInfoStore.q("FORCE_FETCH_REMOTE_CONFIG", true)
                    }
                    // Posted once the rider's details are stored, so the drawer builds its rows from them.
                    com.microsoft.clarity.Vn.CommonUtils.B(com.microsoft.clarity.navdrawer.ProfileUpdatedEvent())
                }
            }
        }
    }

    // Basic info is refetched when it was never saved or is older than five days
    private fun shouldRefreshBasicInfo(): Boolean {
        // -1 stands for never saved. Example: saved six days ago gives 518,400,000 ms, which is
        // above the 432,000,000 ms of five days, so a refresh is requested.
        val savedAt = com.microsoft.clarity.ti.PreferenceStore.j("BASIC_INFO_SAVED_TIMESTAMP", -1L)
        return savedAt == -1L || System.currentTimeMillis() - savedAt > TimeUnit.DAYS.toMillis(5L)
    }

    /**
     * Loads the payout widgets cache-first. While the bottom-sheet cache is fresh, each list is
     * posted from the file cache. A missing or empty list triggers a network fetch that re-posts
     * both lists. Example: cached incentives with no joining bonus posts the incentives from the
     * cache and then fetches.
     */
    fun fetchPayoutWidgets() {
        if (isBottomSheetCacheExpired()) {
            fetchPayoutsWidgetsFromNetwork()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                var shouldFetchFromNetwork = false
                val cachedData = FileUtil.getCachedPayoutsWidgetsData()
                cachedData?.mgIncentiveDataList
                    ?.takeIf { it.isNotNullOrEmpty() }
                    ?.let { mgIncentives.postValue(it) }
                    ?: run { shouldFetchFromNetwork = true }
                cachedData?.joiningBonusList
                    ?.takeIf { it.isNotNullOrEmpty() }
                    ?.let { joiningBonusList.postValue(it) }
                    ?: run { shouldFetchFromNetwork = true }
                if (shouldFetchFromNetwork) {
                    fetchPayoutsWidgetsFromNetwork()
                }
            }
        }
    }

    /**
     * On success the response is cached when either list is non-empty. An empty incentive list
     * posts null. An empty joining-bonus list posts nothing, leaving the previous value. On error
     * only the incentives fall back to the file cache.
     */
    private fun fetchPayoutsWidgetsFromNetwork() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val payoutsWidgetsResponse = resultBasedApiCall { HomeApi.service.getPayoutsWidgets() }) {
                is Result.Success -> {
                    val payoutData = payoutsWidgetsResponse.data
                    if (payoutData.mgIncentiveDataList.isNotNullOrEmpty()) {
                        mgIncentives.postValue(payoutData.mgIncentiveDataList)
                        FileUtil.cachePayoutsWidgetsData(payoutData)
                    } else {
                        mgIncentives.postValue(null)
                    }
                    if (payoutData.joiningBonusList.isNotNullOrEmpty()) {
                        joiningBonusList.postValue(payoutData.joiningBonusList)
                        FileUtil.cachePayoutsWidgetsData(payoutData)
                    }
                }

                is Result.Error -> {
                    val cachedData = FileUtil.getCachedPayoutsWidgetsData()
                    cachedData?.mgIncentiveDataList
                        ?.takeIf { it.isNotNullOrEmpty() }
                        ?.let { mgIncentives.postValue(it) }
                        ?: mgIncentives.postValue(null)
                }
            }
        }
    }

    /**
     * Same cache-first flow as fetchPayoutWidgets, applied to the referral widget and the slot
     * widgets. A missing referral widget or missing reporting locations in the cache triggers a
     * network fetch that re-posts both.
     */
    fun fetchSupplyWidgets() {
        if (isBottomSheetCacheExpired()) {
            fetchSupplyWidgetsFromNetwork()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                var shouldFetchFromNetwork = false
                val cachedData = FileUtil.getCachedSupplyWidgetsData()
                // Only the first cached referral widget is posted. A cache with an empty referral
                // list counts as missing.
                cachedData
                    ?.takeIf { it.referralWidgetList.isNotNullOrEmpty() }
                    ?.let { referralWidget.postValue(it.referralWidgetList[0]) }
                    ?: run { shouldFetchFromNetwork = true }
                cachedData
                    ?.takeIf { it.slotsList?.reportingLocations.isNotNullOrEmpty() }
                    ?.let { updateSlotWidgets(it.slotsList?.reportingLocations) }
                    ?: run { shouldFetchFromNetwork = true }
                if (shouldFetchFromNetwork) {
                    fetchSupplyWidgetsFromNetwork()
                }
            }
        }
    }

    private fun fetchSupplyWidgetsFromNetwork() {
        viewModelScope.launch(Dispatchers.IO) {
            // The slots widget type is sent only when IS_HOME_SLOTS_WIDGET_ENABLED is on.
            // Otherwise null is passed.
            when (val supplyWidgetsResponse = resultBasedApiCall {
                HomeApi.service.getSupplyWidgets(getHomeSlotsWidgetType())
            }) {
                is Result.Success -> {
                    val supplyData = supplyWidgetsResponse.data
                    var hasWidgetData = false
                    // Only the first referral widget is shown. An empty list posts null.
                    if (supplyData.referralWidgetList.isNotNullOrEmpty()) {
                        referralWidget.postValue(supplyData.referralWidgetList[0])
                        hasWidgetData = true
                    } else {
                        referralWidget.postValue(null)
                    }

                    if (supplyData.slotsList?.reportingLocations.isNotNullOrEmpty()) {
                        updateSlotWidgets(supplyData.slotsList?.reportingLocations)
                        hasWidgetData = true
                    } else {
                        slotsWidget.postValue(null)
                    }
                    // The cache is written only when at least one widget has data, so a fully
                    // empty response keeps the older cache for the error path below.
                    if (hasWidgetData) {
                        FileUtil.cacheSupplyWidgetsData(supplyData)
                    }
                }

                is Result.Error -> {
                    // On error each widget falls back to the cache on its own. Whatever the cache
                    // lacks is posted as null.
                    val cachedData = FileUtil.getCachedSupplyWidgetsData()
                    cachedData
                        ?.takeIf { it.referralWidgetList.isNotNullOrEmpty() }
                        ?.let { referralWidget.postValue(it.referralWidgetList[0]) }
                        ?: referralWidget.postValue(null)
                    cachedData
                        ?.takeIf { it.slotsList?.reportingLocations.isNotNullOrEmpty() }
                        ?.let { updateSlotWidgets(it.slotsList?.reportingLocations) }
                        ?: slotsWidget.postValue(null)
                }
            }
        }
    }

    /**
     * Flattens the reporting locations into one row per slot, each tagged with its location name.
     * Example: location A with 3 slots and location B with a null slot list gives 3 rows, all
     * tagged A.
     */
    private fun updateSlotWidgets(reportingLocations: ArrayList<SlotReportingLocation>?) {
        val slotData = ArrayList<SlotDataForWidget>()
        if (reportingLocations != null) {
            for (location in reportingLocations) {
                val reportingAt = location.name
                location.slotList?.let { slots ->
                    for (slot in slots) {
                        slotData.add(
                            SlotDataForWidget(
                                reportingAt,
                                slot.slotId,
                                slot.tagName,
                                slot.expectedInTime,
                                slot.expectedOutTime,
                                slot.stars,
                                slot.status
                            )
                        )
                    }
                }
            }
        }

        // An empty result posts null instead of an empty list, the same as when no locations are
        // passed at all.
        if (slotData.size == 0) {
            slotsWidget.postValue(null)
        } else {
            slotsWidget.postValue(slotData)
        }
    }

    /**
     * Picks the identifier sent to MoEAnalyticsHelper on the Default dispatcher. Nothing runs when
     * prefs.M() is false. Without prefs.L(), or with an activation status of true, a rider id
     * above 0 is passed to MoEAnalyticsHelper.m and both prefs.C1 and prefs.D1 are set false.
     * Otherwise a lead id above 0 sets the alias, and a valid rider id then goes through
     * MoEAnalyticsHelper.b and the alias update API.
     */
    private fun checkAndUpdateLeadMoengageConversionStatus(moengageActivationStatus: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            if (!prefs.M()) return@launch

            val riderId = prefs.w0()
            // A rider id of 0 or below counts as no rider. The same rule applies to the lead id
            // below.
            val isRiderExist = riderId > 0
            val isSavedInLeadSquared = prefs.L()

            if (!isSavedInLeadSquared) {
                if (isRiderExist) {
                    MoEAnalyticsHelper.m(app, riderId.toString())
                    eventAnalytics.b("MO_DEB_UNIQUE_ID_SET_HS_ACT")
                    prefs.C1(false)
                    prefs.D1(false)
                }
                return@launch
            }

            val leadId = prefs.Z()
            val isUserExistInLeadSquared = leadId > 0

            if (moengageActivationStatus) {
                if (isRiderExist) {
                    MoEAnalyticsHelper.m(app, riderId.toString())
                    eventAnalytics.b("MO_DEB_UNIQUE_ID_SET_NO_ALIAS")
                    prefs.C1(false)
                    prefs.D1(false)
                }
                return@launch
            }

            if (!isUserExistInLeadSquared) {
                eventAnalytics.b("MO_DEB_INVALID_LEAD_ID")
                return@launch
            }

            // The alias is the letter L followed by the lead id. Example: lead id 57 gives L57.
            val leadAlias = "L$leadId"
            MoEAnalyticsHelper.m(app, leadAlias)
            eventAnalytics.b("MO_DEB_LEAD_ID_SET_HS")
            prefs.D1(false)

            if (!isRiderExist) {
                eventAnalytics.b("MO_DEB_INVALID_RIDER_ID")
                return@launch
            }

            MoEAnalyticsHelper.b(app, riderId.toString())

            // The same map is reused for the outcome event below, with ERROR set to NA on success
            // or to the error message on failure.
            val analyticsData = hashMapOf<String, Any?>(
                "LEAD_ID" to leadAlias,
                "RIDER_ID" to riderId,
                "MOBILE" to prefs.z0()
            )
            eventAnalytics.b("MOENGAGE_ALIAS_UPDATE_CALLED", analyticsData, true)

            // prefs.C1 ends true only when the alias API fails, and false when it succeeds.
            val requestBody = com.microsoft.clarity.Dl.RequestBodies.d(true)
            when (val updateResponse = resultBasedApiCall { HomeApi.service.updateMoengageAlias(requestBody) }) {
                is Result.Success -> {
                    prefs.C1(false)
                    analyticsData["ERROR"] = "NA"
                    eventAnalytics.a("MOENGAGE_ALIAS_API_UPDATE_SUCCESS", analyticsData)
                }

                is Result.Error -> {
                    prefs.C1(true)
                    analyticsData["ERROR"] = updateResponse.errorMessage.toString()
                    eventAnalytics.a("MOENGAGE_ALIAS_API_UPDATE_FAIL", analyticsData)
                }
            }
        }
    }

    /**
     * Counts the orders that still wait for acceptance, first in the local sheet and then in the
     * server's latest data for those orders and trips, and raises hasUnacceptedOrders when the
     * total is above zero.
     */
    fun checkIfAnyUnacceptedHLOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            var orderLeftInSheet = 0

            val sqliteOrderList = sqliteHelper.getOrderDisplayDataList()
            sqliteOrderList?.let { orders ->
                for (order in orders) {
                    // A status of 1 is the value counted as waiting. Server orders and trips with
                    // status 1 are added to the same total below.
                    if (order.orderStatus != null && order.orderStatus == 1) {
                        orderLeftInSheet++
                    }
                }
            }

            val hlOrderIdList = ArrayList<Int>()
            // Every local order id is sent, whatever its status, along with the trip ids held in
            // RiderPreferences, so the server can report their latest state.
            for (order in sqliteOrderList) {
                hlOrderIdList.add(order.orderId.toInt())
            }

            val tripOrderIdList = ArrayList<Int>()
            val tripOrderIds = com.microsoft.clarity.ti.RiderPreferences.B().G0()
            if (!tripOrderIds.isNullOrEmpty()) {
                for (tripOrderId in tripOrderIds) {
                    tripOrderIdList.add(tripOrderId.toInt())
                }
            }

            // On error only the local count is used, and the server list is skipped.
            when (val result = resultBasedApiCall { HomeApi.service.getLatestOrders(hlOrderIdList, tripOrderIdList) }) {
                is Result.Error -> Unit

                is Result.Success -> {
                    for (latestOrder in result.data.data) {
                        if (latestOrder.orderDisplayData != null && latestOrder.orderDisplayData.orderStatus != null) {
                            if (latestOrder.orderDisplayData.orderStatus == 1) {
                                orderLeftInSheet++
                            }
                        }
                        if (latestOrder.tripOrderData != null && latestOrder.tripOrderData.tripStatus == 1) {
                            orderLeftInSheet++
                        }
                    }
                }
            }

            // Only a positive count posts an event. This method never posts false.
            if (orderLeftInSheet > 0) {
                hasUnacceptedOrders.postValue(true)
            }
            isLoading.postValue(false)
            // homeTask is re-posted with its current value so that observers redraw after the
            // loading flag clears.
            homeTask.postValue(homeTask.value)
        }
    }

    /**
     * Ends fixed store mode once the stored demand's end time has passed. The details are read
     * back from their stored JSON, and the end time is parsed with the pattern below.
     */
    fun expireFixedStoreMode() {
        val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
        if (preferenceStore.b("IS_FIXED_STORE_MODE_ACTIVE")) {
            val endTime = com.microsoft.clarity.Zn.DateTimeUtils.d(
                GsonInstrumentation.fromJson(
                    com.google.gson.Gson(),
                    preferenceStore.l("FIXED_STORE_DETAILS"),
                    StoreDemandData::class.java
                ).endTime,
                "yyyy-MM-dd'T'HH:mm:ss"
            )

            // A missing end time becomes Long.MAX_VALUE, so the mode stays active. Example: an end
            // time that is two hours past is below the current time, so the flag and the details
            // are cleared and fixedStoreEnded fires once.
            if (System.currentTimeMillis() > (endTime ?: Long.MAX_VALUE)) {
                preferenceStore.q("IS_FIXED_STORE_MODE_ACTIVE", false)
                preferenceStore.x("FIXED_STORE_DETAILS")
                eventAnalytics.c("FIXED_STORE_MODE_DEACTIVATED", "reason", "demandEnd")
                fixedStoreEnded.postValue(true)
            }
        }
    }

    /**
     * When the backend and local online states differ, the full duty procedure decides the output.
     * When both say online and there are no local orders, the rider is sent off duty if no slot is
     * active. In all other cases nothing is posted.
     */
    suspend fun syncDutyStatus(isOnlineInBackend: Boolean, orderCount: Int) {
        val slotList = sqliteHelper.readAllSlotData(null, null)
        LogInstrumentation.i("Slot Data DB Values", slotList.toString())
        if (isOnlineInBackend != isRiderOnline()) {
            // The slot list read above is passed on unchecked for null.
            runDutyProcedure(slotList!!, isOnlineInBackend, orderCount)
            return
        }
        if (isOnlineInBackend && isRiderOnline() && getInitialOrderCount() == 0) {
            if (!hasActiveSlot(slotList!!)) {
                dutyOutputs.postValue(DutyOutputs.GO_OFF_DUTY)
            }
        }
    }

    /**
     * Turns the active-slot check, the backend state and the order count into a single DutyOutputs
     * value through DutyOutputResolver, logs the inputs, and posts the result.
     */
    suspend fun runDutyProcedure(
        slotList: ArrayList<SlotData>,
        isOnlineInBackend: Boolean,
        orderCount: Int
    ) {
        val hasASlot = DutyOutputResolver.hasActiveSlots(slotList)

        val dutyOutput = dutyCalculator.resolveDutyOutput(hasASlot, isOnlineInBackend, orderCount)

        Timber.d(
            "dutyProcedure",
            "isOnlineInBackend: $isOnlineInBackend  isOnline:: ${isRiderOnline()} orderCount:: $orderCount hasASlot:: $hasASlot dutyOutput: $dutyOutput"
        )

        dutyOutputs.postValue(dutyOutput)
    }

    fun hasActiveSlot(slotList: ArrayList<SlotData>): Boolean {
        for (slot in slotList) {
            // A slot counts if either Vn.SlotTiming.g or Vn.SlotTiming.h accepts it. The first match ends the scan.
            if (com.microsoft.clarity.Vn.SlotTiming.g(slot) || com.microsoft.clarity.Vn.SlotTiming.h(slot)) {
                return true
            }
        }
        return false
    }

    /**
     * Acts only when the response carries a location mode that differs from the stored one. The
     * new mode is stored, the location service and its alarms are restarted, and both bike taxi
     * timestamps are reset. Resetting BIKE_TAXI_ENABLED_TIMESTAMP restarts the expiry window that
     * expireBikeTaxiModeIfStale measures.
     */
    fun applyLocationMode(updatedData: RiderUpdateData) {
        updatedData.metaInfo?.let { meta ->
            meta.locationMode?.let { mode ->
                if (com.microsoft.clarity.Ui.DeliveryModePrefs.c() != mode) {
                    com.microsoft.clarity.Ui.DeliveryModePrefs.l(mode)
                    MiberelLocationService.restartService()
                    com.microsoft.clarity.Vn.LocationServiceAlarms.f(GandalfApp.getAppContext())
                    val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
                    preferenceStore.u("LAST_BIKE_TAXI_FCM_TIMESTAMP", System.currentTimeMillis())
                    preferenceStore.u("BIKE_TAXI_ENABLED_TIMESTAMP", System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Counts orders through runAsync and calls the SIM-eject logout only when the count is zero.
     * The result of the logout call is not read.
     */
    fun scheduleOrderCheck() {
        runAsync {
            if (getInitialOrderCount() == 0) {
                logoutRiderWithSIMEjectReason()
            }
        }
    }

    fun logoutRiderWithSIMEjectReason() {
        viewModelScope.launch {
            resultBasedApiCall { HomeApi.service.logoutWithSimEjectReason() }
        }
    }

    fun postHomeActionEvent() {
        _homeActionEvent.postValue(true)
    }

    /**
     * Clears expired orders on IO and then reports a cached language-change event. The finally
     * block deletes the cache file on success and on failure alike, so each cached event is
     * reported at most once. IO and ClassNotFound errors are printed and swallowed.
     */
    fun performDeletionAndLangTasks() {
        viewModelScope.launch(Dispatchers.IO) {
            com.microsoft.clarity.Vn.OrderScreenHelpers.m()
            MRUtils.removeExpiredOrders()
            try {
                val cachedEvent = com.microsoft.clarity.bo.FileHelpers.l("lang_change_event_cache.txt")
                val dataMap = LinkedHashMap<String, Any>()
                dataMap.putAll(cachedEvent)

                eventAnalytics.a("APP LANG CHANGE", dataMap)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } finally {
                com.microsoft.clarity.bo.FileHelpers.e("lang_change_event_cache.txt")
            }
        }
    }

    /**
     * Sums all five local order sources and logs the breakdown whenever the sum is above zero.
     * Example: 1 hyperlocal, 0 trip, 0 rts, 2 milk-run and 0 ecom gives 3, and the event carries
     * those five values.
     */
    fun getInitialOrderCount(): Int {
        val hlCount = sqliteHelper.getHyperlocalOrderCount().toInt()
        val tripCount = roomDatabase.getSlotOptionsDao().b().toInt()
        val rtsCount = com.microsoft.clarity.ti.RiderPreferences.B().n0()
        val milkRunOrderCount = milkRunCount
        val ecomCount = ecomAndMilkRunCount

        val totalCount = hlCount + tripCount + rtsCount + milkRunOrderCount + ecomCount

        if (totalCount > 0) {
            trackOrderCountMismatch(hlCount, tripCount, rtsCount, milkRunOrderCount, ecomCount)
        }

        return totalCount
    }

    /**
     * Picks the first non-empty order group, in the order hyperlocal, ecom, milk-run, and builds
     * the home task from its count and type. The final branch is reached only when all three read
     * zero, so it posts a fresh total under the HL type.
     */
    private fun updateHomeTaskFromCounts() {
        if (totalOrderCount > 0) {
            homeTask.postValue(HomeTaskData.onlineWithOrdersTask(totalOrderCount, "HL"))
        } else if (ecomAndMilkRunCount > 0) {
            homeTask.postValue(HomeTaskData.onlineWithOrdersTask(ecomAndMilkRunCount, "ECOM"))
        } else if (milkRunCount > 0) {
            homeTask.postValue(HomeTaskData.onlineWithOrdersTask(milkRunCount, "MR"))
        } else {
            homeTask.postValue(HomeTaskData.onlineWithOrdersTask(getInitialOrderCount(), "HL"))
        }
    }

    /**
     * Reads the stored rider location, which is JSON for a LatLng. A blank value or a parse
     * failure, which is recorded, sends null coordinates. The response of the status call is not
     * read here.
     */
    fun refreshOnboardingStatus() {
        val currentRiderLocationString = prefs.H0()
        val currentRiderLocation = if (!currentRiderLocationString.isNullOrBlank()) {
            try {
                jsonParser().getAdapter(LatLng::class.java).fromJson(currentRiderLocationString)
            } catch (t: Throwable) {
                t.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(t)
                null
            }
        } else {
            null
        }

        viewModelScope.launch {
            resultBasedApiCall {
                HomeApi.service.getOnboardingStatus(currentRiderLocation?.latitude, currentRiderLocation?.longitude)
            }
        }
    }

    /**
     * Asks for reactivation using the rider id from prefs.w0(). Success calls prefs.G1(true) and
     * shows a dialog with the server message. A 403 shows a dialog with the error text. Any other
     * error posts that text as a plain message.
     */
    fun requestReactivation() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val activationRequestResponse = resultBasedApiCall {
                HomeApi.service.requestReactivation(prefs.w0())
            }) {
                is Result.Success -> {
                    prefs.G1(true)
                    val riderDialogData = RiderDialogData()
                    riderDialogData.setTitle(getStringResource(com.microsoft.clarity.Em.n.gg))
                    riderDialogData.setMessage(activationRequestResponse.data.message)
                    dialogEvent.postSafely(riderDialogData)
                }

                is Result.Error -> {
                    val message = activationRequestResponse.errorMessage
                        ?: getStringResource(com.microsoft.clarity.Em.n.di)
                    if (activationRequestResponse.errorCode == 403) {
                        val riderDialogData = RiderDialogData()
                        riderDialogData.setTitle(getStringResource(com.microsoft.clarity.Em.n.fg))
                        riderDialogData.setMessage(message)
                        dialogEvent.postSafely(riderDialogData)
                    } else {
                        errorMessage.postSafely(message)
                    }
                }
            }
            // Runs after either outcome with the throttle in force, so it may be rejected if a
            // refresh ran within the threshold.
            getHighFrequencyRiderData(null, null)
        }
    }

    /**
     * Resets the stored optimization steps so that step id 1 becomes the current step and no step
     * is completed. Nothing is written when no data is stored.
     */
    fun resetBatterySettings() {
        viewModelScope.launch(Dispatchers.IO) {
            val optimizationData = roomDatabase.getSlotDao().c()
            if (optimizationData != null) {
                for (optimizationStep in optimizationData.steps) {
                    optimizationStep.isCurrentStep = optimizationStep.id == 1
                    optimizationStep.isCompleted = false
                }

                roomDatabase.getSlotDao().W(optimizationData)
            }
        }
    }

    /**
     * The token is sent only when IS_FCM_SHARING_ENABLED is on, and the response is ignored.
     */
    fun sendFCMTokenToBackend(token: String) {
        if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("IS_FCM_SHARING_ENABLED")) {
            viewModelScope.launch {
                resultBasedApiCall { HomeApi.service.sendFcmToken(token) }
            }
        }
    }

    /**
     * The rider id and mobile are read once, before the location request. Each location that the
     * request delivers launches one update call with those values.
     */
    fun sendLatLongToRiderInfo() {
        val riderId = com.microsoft.clarity.ti.RiderPreferences.B().w0()
        val riderMobile = com.microsoft.clarity.ti.RiderPreferences.B().g0()
        val locationRequest = LocationRequestConfig.Builder(GandalfApp.getAppContext()).build()

        com.microsoft.clarity.Jm.LocationRequestBuilder()
            .q(locationRequest)
            .a { location, _ ->
                viewModelScope.launch(Dispatchers.IO) {
                    resultBasedApiCall {
                        HomeApi.service.updateRiderLocation(riderId, riderMobile, location.latitude, location.longitude)
                    }
                }
            }
    }

    /**
     * Replaces the throttle gap used by getHighFrequencyRiderData from the next call onward. A
     * value of 0 still blocks a second call made in the same millisecond, because the check uses
     * less than or equal.
     */
    fun setHighFrequencyThresholdMillis(millis: Long) {
        highFrequencyThresholdMillis = millis
    }

    /**
     * Builds the same group priority as updateHomeTaskFromCounts, but with the blank-slot task
     * variant. It acts only when PERSISTENT_HOME_CTA_ENABLED is on and local orders exist.
     */
    private fun refreshPersistentCtaState() {
        if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("PERSISTENT_HOME_CTA_ENABLED") && getInitialOrderCount() > 0) {
            if (totalOrderCount > 0) {
                homeTask.postValue(HomeTaskData.onlineWithOrdersBlankSlotTask(totalOrderCount, "HL"))
            } else if (ecomAndMilkRunCount > 0) {
                homeTask.postValue(HomeTaskData.onlineWithOrdersBlankSlotTask(ecomAndMilkRunCount, "ECOM"))
            } else if (milkRunCount > 0) {
                homeTask.postValue(HomeTaskData.onlineWithOrdersBlankSlotTask(milkRunCount, "MR"))
            } else {
                homeTask.postValue(HomeTaskData.onlineWithOrdersBlankSlotTask(getInitialOrderCount(), "HL"))
            }
        }
    }

    internal fun getHomeSlotsWidgetType(): String? {
        return if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("IS_HOME_SLOTS_WIDGET_ENABLED")) "slots" else null
    }

    /**
     * Stores each count that is present, narrowed to Int. Null metrics or null fields leave the
     * earlier stored values as they are.
     */
    fun updateRiderMetrics(metrics: RiderMetrics?) {
        metrics?.let {
            it.rejectionCount?.let { count -> com.microsoft.clarity.ti.PreferenceStore.t("TODAY_ORDER_REJECTED_COUNT", count.toInt()) }
            it.maxRejectionCount?.let { count -> com.microsoft.clarity.ti.PreferenceStore.t("DAILY_MAX_ORDER_REJECTION", count.toInt()) }
            it.reassignedCount?.let { count -> com.microsoft.clarity.ti.PreferenceStore.t("TODAY_ORDER_REASSIGNED_COUNT", count.toInt()) }
            it.maxReassignedCount?.let { count -> com.microsoft.clarity.ti.PreferenceStore.t("DAILY_MAX_ORDER_REASSIGNMENT", count.toInt()) }
        }
    }

    /**
     * Cancelling the previous job means only the latest call posts, 10 seconds after it was made.
     */
    fun switchBanner() {
        bannerJob?.cancel()
        bannerJob = viewModelScope.launch(Dispatchers.IO) {
            delay(10000L)
            bannerVisible.postValue(true)
        }
    }

    /**
     * Unlike switchBanner, there is no cancel here, so every call posts after its own 5-second
     * delay.
     */
    fun switchJoiningBonus() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(5000L)
            joiningBonusVisible.postValue(true)
        }
    }

    /**
     * Stores bike taxi eligibility and enrollment, then maps the current mode to the food and bike
     * taxi flags. FOOD_DELIVERY gives food on and bike off, BIKE_TAXI gives the reverse, BOTH
     * gives both on, and an unrecognized mode gives both off. The event is logged even when
     * neither block ran.
     */
    fun syncDeliveryModes(updatedData: RiderUpdateData) {
        val eventList = HashMap<String, Any>()
        updatedData.bikeTaxiModeDetails?.let { bikeTaxiModeDetails ->
            val bikeTaxiEligibility = bikeTaxiModeDetails.isEligibleForBikeTaxiMode
            com.microsoft.clarity.ti.PreferenceStore.q("IS_ELIGIBLE_FOR_BIKE_TAXI", bikeTaxiEligibility)
            eventList["is_eligible"] = bikeTaxiEligibility

            val isEnrolledForBikeTaxi = bikeTaxiModeDetails.isBikeTaxiEnrolled
            com.microsoft.clarity.ti.PreferenceStore.q("IS_BIKE_TAXI_ENROLLED", isEnrolledForBikeTaxi)
            eventList["is_enrolled"] = isEnrolledForBikeTaxi
        }

        updatedData.metaInfo?.currentMode?.let { mode ->
            com.microsoft.clarity.Ui.DeliveryModePrefs.k(mode)
            when (com.microsoft.clarity.Ui.DeliveryModePrefs.a(mode)) {
                DeliveryMode.FOOD_DELIVERY -> {
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_FOOD_MODE_ENABLED", true)
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_BIKE_TAXI_MODE_ENABLED", false)
                    eventList["food_is_enabled"] = true
                    eventList["bike_is_enabled"] = false
                }

                DeliveryMode.BIKE_TAXI -> {
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_FOOD_MODE_ENABLED", false)
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_BIKE_TAXI_MODE_ENABLED", true)
                    eventList["food_is_enabled"] = false
                    eventList["bike_is_enabled"] = true
                }

                DeliveryMode.BOTH -> {
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_FOOD_MODE_ENABLED", true)
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_BIKE_TAXI_MODE_ENABLED", true)
                    eventList["food_is_enabled"] = true
                    eventList["bike_is_enabled"] = true
                }

                null -> {
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_FOOD_MODE_ENABLED", false)
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_BIKE_TAXI_MODE_ENABLED", false)
                    eventList["food_is_enabled"] = false
                    eventList["bike_is_enabled"] = false
                }
            }
        }

        analytics.Analytics.logEvent("BIKE_TAXI_SYNCED", eventList)
    }

    /**
     * Sends the bike taxi toggle with the current location. On success it stores the new flag and
     * vehicle id and, in single mode, turns food off when enabling. Both outcomes clear the
     * pending and loading flags, re-post the delivery mode from preferences and end with
     * toggleCompleted.
     */
    internal suspend fun toggleBikeTaxiAPICall(
        enableBikeTaxi: Boolean,
        goodLocation: Location,
        isExpired: Boolean
    ) {
        val requestJson = buildBikeTaxiPayload(enableBikeTaxi, goodLocation, isExpired)
        val requestBody = JSONObjectInstrumentation.toString(requestJson)
            .toRequestBody("application/json".toMediaTypeOrNull())
        // Read before the call. It decides whether enabling one mode turns the other off.
        val isDualModeEnabled = com.microsoft.clarity.Ui.DeliveryModePrefs.h()
        when (val response = resultBasedApiCall { HomeApi.service.toggleBikeTaxiMode(requestBody) }) {
            is Result.Success -> {
                analytics.Analytics.logEvent("BIKE_TAXI_TOGGLE_API_SUCCESS")
                isBikeTaxiTogglePending = false
                response.data.chainVehicleId?.let {
                    com.microsoft.clarity.ti.PreferenceStore.v("BIKE_TAXI_VEHICLE_ID", it)
                }
                val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
                preferenceStore.q("IS_BIKE_TAXI_MODE_ENABLED", enableBikeTaxi)
                toggleLoading.postValue(false)
                if (enableBikeTaxi) {
                    if (!isDualModeEnabled) {
                        analytics.Analytics.logEvent("FOOD_MODE_DISABLED_FROM_SINGLE_MODE")
                        preferenceStore.q("IS_FOOD_MODE_ENABLED", false)
                    }
                    com.microsoft.clarity.zj.BikeTaxiMode.c("BIKE_TAXI", "UBER")
                    deliveryMode.postValue(com.microsoft.clarity.Ui.DeliveryModePrefs.b())
                    preferenceStore.u("LAST_BIKE_TAXI_FCM_TIMESTAMP", System.currentTimeMillis())
                    preferenceStore.u("BIKE_TAXI_ENABLED_TIMESTAMP", System.currentTimeMillis())
                } else {
                    com.microsoft.clarity.zj.BikeTaxiMode.b()
                    analytics.Analytics.logEvent("BIKE_TAXI_DISABLED")
                    deliveryMode.postValue(com.microsoft.clarity.Ui.DeliveryModePrefs.b())
                    // Disabling clears the expiry flag, so the next refresh does not treat the
                    // mode as expired again.
                    preferenceStore.q("IS_BIKE_TAXI_MODE_EXPIRED", false)
                }
                // The location service is restarted after the preferences change, so it starts
                // with the updated mode flags.
                MiberelLocationService.restartService()
                toggleCompleted.postValue(true)
            }

            is Result.Error -> {
                analytics.Analytics.logEvent("BIKE_TAXI_TOGGLE_API_FAIL")
                isBikeTaxiTogglePending = false
                toggleLoading.postValue(false)
                // Only a 400 has its body parsed as a toggle error. Unparseable JSON is logged
                // with the raw body and recorded instead of being posted.
                if (response.errorCode == 400) {
                    try {
                        toggleErrorResponse.postValue(
                            GsonInstrumentation.fromJson(
                                com.google.gson.Gson(),
                                response.data,
                                DeliveryModeToggleErrorResponse::class.java
                            )
                        )
                    } catch (e: JsonSyntaxException) {
                        getCrashlytics().log("BikeTaxiToggleErrorResponse parsing failed ${response.data}")
                        getCrashlytics().recordException(e)
                    }
                }
                if (enableBikeTaxi) {
                    analytics.Analytics.logEvent("BIKE_TAXI_ENABLE_FAILURE")
                    deliveryMode.postValue(com.microsoft.clarity.Ui.DeliveryModePrefs.b())
                } else {
                    analytics.Analytics.logEvent("BIKE_TAXI_DISABLE_FAILURE")
                    deliveryMode.postValue(com.microsoft.clarity.Ui.DeliveryModePrefs.b())
                }
                toggleCompleted.postValue(true)
            }
        }
    }

    /**
     * Food counterpart of toggleBikeTaxiAPICall. The request body comes from DeliveryModePrefs.d.
     * Enabling food in single mode turns bike taxi off, and both outcomes end with
     * toggleCompleted.
     */
    private suspend fun toggleFoodDeliveryAPICall(
        enableFoodDelivery: Boolean,
        goodLocation: Location
    ) {
        val requestJson = com.microsoft.clarity.Ui.DeliveryModePrefs.d(enableFoodDelivery, goodLocation)
        val requestBody = JSONObjectInstrumentation.toString(requestJson)
            .toRequestBody("application/json".toMediaTypeOrNull())
        val isDualModeEnabled = com.microsoft.clarity.Ui.DeliveryModePrefs.h()
        when (val response = resultBasedApiCall { HomeApi.service.toggleFoodDeliveryMode(requestBody) }) {
            is Result.Success -> {
                analytics.Analytics.logEvent("FOOD_TOGGLE_API_SUCCESS")
                isBikeTaxiTogglePending = false
                val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
                preferenceStore.q("IS_FOOD_MODE_ENABLED", enableFoodDelivery)
                toggleLoading.postValue(false)
                if (enableFoodDelivery && !isDualModeEnabled) {
                    analytics.Analytics.logEvent("BIKE_TAXI_DISABLED_FROM_SINGLE_MODE")
                    preferenceStore.q("IS_BIKE_TAXI_MODE_ENABLED", false)
                }
                deliveryMode.postValue(com.microsoft.clarity.Ui.DeliveryModePrefs.b())
                MiberelLocationService.restartService()
                toggleCompleted.postValue(true)
            }

            is Result.Error -> {
                analytics.Analytics.logEvent("FOOD_TOGGLE_API_FAIL")
                isBikeTaxiTogglePending = false
                toggleLoading.postValue(false)
                if (response.errorCode == 400) {
                    try {
                        toggleErrorResponse.postValue(
                            GsonInstrumentation.fromJson(
                                com.google.gson.Gson(),
                                response.data,
                                DeliveryModeToggleErrorResponse::class.java
                            )
                        )
                    } catch (e: JsonSyntaxException) {
                        getCrashlytics().log("BikeTaxiToggleErrorResponse parsing failed ${response.data}")
                        getCrashlytics().recordException(e)
                    }
                }
                deliveryMode.postValue(com.microsoft.clarity.Ui.DeliveryModePrefs.b())
                toggleCompleted.postValue(true)
            }
        }
    }

    /**
     * Starts a bike taxi toggle. Any local order blocks it with an error. Otherwise it asks for a
     * location within 5 seconds, accepting a cached fix before a fresh one. A fix launches the API
     * call on IO, and a failure clears the loading flag and posts an error.
     */
    fun toggleBikeTaxiMode(enableBikeTaxi: Boolean, isExpired: Boolean = false) {
        toggleLoading.postValue(true)
        com.microsoft.clarity.ri.b.B("BIKE_TAXI_TOGGLING", "toEnable", enableBikeTaxi.toString())

        if (getInitialOrderCount() > 0) {
            analytics.Analytics.logEvent("SINGLE_MODE_ORDERS_PRESENT")
            toggleLoading.postValue(false)
            toggleError.postValue("Please complete current orders before switching on/off bike taxi mode.")
            return
        }

        val locationRequest = LocationRequestConfig.Builder(GandalfApp.getAppContext())
            .setTimeoutMillis(TimeUnit.SECONDS.toMillis(5L))
            .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
            .build()
        // Location request events go to analytics, with their data attached when there is any.
        com.microsoft.clarity.Jm.LocationRequestBuilder { eventName, data ->
            if (data != null) {
                analytics.Analytics.logEvent(eventName, data)
            } else {
                analytics.Analytics.logEvent(eventName)
            }
        }
            .q(locationRequest)
            .a { goodLocation: Location, _: Long ->
                onBikeTaxiLocationSuccess(enableBikeTaxi, isExpired, goodLocation)
            }
            .c { _: LocationRequestFailureException ->
                onBikeTaxiLocationFailure()
            }
    }

    private fun onBikeTaxiLocationSuccess(enableBikeTaxi: Boolean, isExpired: Boolean, goodLocation: Location) {
        analytics.Analytics.logEvent("BIKE_TAXI_LOC_FETCH_SUCCESS")
        viewModelScope.launch(Dispatchers.IO) {
            toggleBikeTaxiAPICall(enableBikeTaxi, goodLocation, isExpired)
        }
    }

    private fun onBikeTaxiLocationFailure() {
        analytics.Analytics.logEvent("BIKE_TAXI_LOC_FETCH_FAIL")
        toggleLoading.postValue(false)
        toggleError.postValue("Failed fetching your location, please try again.")
    }

    /**
     * Same flow as toggleBikeTaxiMode for food delivery, including the order gate, the 5-second
     * timeout and the cache-to-current policy.
     */
    fun toggleFoodDeliveryMode(enableFoodDelivery: Boolean) {
        toggleLoading.postValue(true)
        if (getInitialOrderCount() > 0) {
            analytics.Analytics.logEvent("SINGLE_MODE_ORDERS_PRESENT")
            toggleLoading.postValue(false)
            toggleError.postValue("Please complete current orders before switching on/off food delivery mode.")
            return
        }
        val locationRequest = LocationRequestConfig.Builder(GandalfApp.getAppContext())
            .setTimeoutMillis(TimeUnit.SECONDS.toMillis(5L))
            .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
            .build()
        com.microsoft.clarity.Jm.LocationRequestBuilder { eventName, data ->
            if (data != null) {
                analytics.Analytics.logEvent(eventName, data)
            } else {
                analytics.Analytics.logEvent(eventName)
            }
        }
            .q(locationRequest)
            .a { goodLocation: Location, _: Long ->
                onFoodLocationSuccess(enableFoodDelivery, goodLocation)
            }
            .c { _: LocationRequestFailureException ->
                onFoodLocationFailure(enableFoodDelivery)
            }
    }

    private fun onFoodLocationSuccess(enableFoodDelivery: Boolean, goodLocation: Location) {
        com.microsoft.clarity.ri.b.B("FOOD_LOC_FETCH_SUCCESS", "toEnable", enableFoodDelivery.toString())
        viewModelScope.launch(Dispatchers.IO) {
            toggleFoodDeliveryAPICall(enableFoodDelivery, goodLocation)
        }
    }

    private fun onFoodLocationFailure(enableFoodDelivery: Boolean) {
        com.microsoft.clarity.ri.b.B("FOOD_LOC_FETCH_FAIL", "toEnable", enableFoodDelivery.toString())
        toggleLoading.postValue(false)
        toggleError.postValue("Failed fetching your location, please try again.")
    }

    /**
     * Returns the LiveData at once. The value arrives later from IO. Stored optimization data is
     * preferred, and the remote DISABLE_BATTERY_OPTIMISATIONS_DATA JSON is used otherwise.
     */
    fun isBatterySettingsAvailable(context: Context): MutableLiveData<Boolean> {
        viewModelScope.launch(Dispatchers.IO) {
            var optimizationData = roomDatabase.getSlotDao().c()
            if (optimizationData == null) {
                val optimizationJson = remoteConfig().getString("DISABLE_BATTERY_OPTIMISATIONS_DATA")
                optimizationData = GsonInstrumentation.fromJson(
                    com.google.gson.Gson(),
                    optimizationJson,
                    OptimizationData::class.java
                )
            }

            // The match ignores case. Example: a device manufacturer of Xyz matches an entry
            // listed as xyz.
            val optimizationStep = optimizationData?.optimizationSteps?.firstOrNull {
                Build.MANUFACTURER.equals(it.manufacturer, true)
            }
            batterySettingsAvailable.postValue(optimizationStep != null)
        }
        return batterySettingsAvailable
    }

    // True when the current mode includes bike taxi (bike taxi only or both modes)
    fun isFoodOrBikeMode(updatedData: RiderUpdateData): Boolean {
        val currentMode = updatedData.metaInfo?.currentMode ?: return false
        return when (com.microsoft.clarity.Ui.DeliveryModePrefs.a(currentMode)) {
            null, DeliveryMode.FOOD_DELIVERY -> false
            DeliveryMode.BIKE_TAXI, DeliveryMode.BOTH -> true
        }
    }

    /**
     * Runs the mode processing first, then posts the mapped mode only when the rider is eligible
     * for bike taxi. A missing mode or eligibility posts null.
     */
    fun updateDeliveryMode(updatedData: RiderUpdateData, isBikeTaxiExpired: Boolean) {
        val isEligibleForSwitch = updatedData.bikeTaxiModeDetails?.isEligibleForBikeTaxiMode ?: false
        processRiderUpdate(isBikeTaxiExpired, updatedData)
        val currentMode = updatedData.metaInfo?.currentMode
        if (currentMode != null) {
            if (isEligibleForSwitch) {
                deliveryMode.postValue(com.microsoft.clarity.Ui.DeliveryModePrefs.a(currentMode))
            } else {
                deliveryMode.postValue(null)
            }
        } else {
            deliveryMode.postValue(null)
        }
    }

    /**
     * Skips all mode processing while bike taxi is expired and the server mode includes bike taxi,
     * so the expiry switch-off is not overwritten by the same response. Cached responses are
     * skipped through isBasicInfoStale.
     */
    fun processRiderUpdate(isBikeTaxiExpired: Boolean, currentRiderUpdateData: RiderUpdateData) {
        if (isBikeTaxiExpired && isFoodOrBikeMode(currentRiderUpdateData)) {
            return
        }
        if (!isBasicInfoStale) {
            checkAutoOpenChooseOrder(currentRiderUpdateData)
            applyLocationMode(currentRiderUpdateData)
            syncDeliveryModes(currentRiderUpdateData)
        }
    }

    /**
     * Posts the auto-open event only when the feature flag is on, the server mode maps to
     * FOOD_DELIVERY, that mode differs from DeliveryModePrefs.e(), and HomeTaskChecks.g accepts
     * the task data.
     */
    fun checkAutoOpenChooseOrder(currentRiderUpdateData: RiderUpdateData) {
        if (!remoteConfig().k("IS_AUTO_OPEN_CHOOSE_ORDER_ENABLED")) return

        currentRiderUpdateData.metaInfo?.let { metaInfo ->
            metaInfo.currentMode?.let { currentMode ->
                if (com.microsoft.clarity.Ui.DeliveryModePrefs.a(currentMode) == DeliveryMode.FOOD_DELIVERY &&
                    com.microsoft.clarity.Ui.DeliveryModePrefs.e() != currentMode &&
                    com.microsoft.clarity.Jk.HomeTaskChecks.g(currentRiderUpdateData.taskData)
                ) {
                    autoOpenChooseOrder.postValue(true)
                }
            }
        }
    }

    /**
     * Turns one rider update into screen state and stored settings. The steps run in order: the
     * stale flag, the status and the home task, then battery, metrics, COD pendency, slot alarms,
     * duty sync, suspension, rain mode, alerts, banners, fixed store expiry and finally the
     * delivery mode. fromCache suppresses the side effects that should follow only live data.
     */
    private suspend fun handleHighFrequencyResponse(
        currentRiderUpdateData: RiderUpdateData,
        fromCache: Boolean,
        wasBikeTaxiExpired: Boolean
    ) {
        // Set first, because processRiderUpdate reads it at the end of this method.
        isBasicInfoStale = fromCache
        currentRiderUpdateData.riderStatus?.let {
            _riderStatus.postValue(it)
        }
        val preferences = com.microsoft.clarity.Vn.CommonUtils.y()

        if (currentRiderUpdateData.pendingTrainingTask == true) {
            _trainingTaskTimestamp.postValue(System.currentTimeMillis())
        }

        isOnlineIntent = currentRiderUpdateData.taskData?.intent == "ONLINE"
        currentRiderUpdateData.taskData?.let { taskData ->
            if ((taskData.order_count.isNull() || taskData.order_count == 0) && getInitialOrderCount() > 0) {
                updateHomeTaskFromCounts()
            } else if (taskData.intent == "ONLINE" && !preferences.Q()) {
                homeTask.postValue(HomeTaskData.goOnlineTask())
            } else {
                homeTask.postValue(taskData)
            }
        }

        // Alerts are collected through the method and posted once at the end, in this order: low
        // battery, battery suspension, then the dynamic alerts.
        val alerts = ArrayList<HomeAlertData>()

        // Runs before the low-battery check, so the suspension flag it may update is current for
        // the checks that follow.
        updateBatteryState(currentRiderUpdateData)
        if (isRiderOnline()) {
            val batteryHelper = com.microsoft.clarity.Xn.LowBatteryRules
            if (batteryHelper.d()) {
                batteryHelper.b()?.let {
                    alerts.add(it)
                }
            }
        }

        currentRiderUpdateData.metricsData?.let { metrics ->
            riderMetrics.postValue(metrics)
            updateRiderMetrics(metrics)
        }

        val pendency = currentRiderUpdateData.pendency
        preferences.X0(pendency)
        // The pendency is stored, posted paired with true, and set as the cod_value user property.
        codPendency.postValue(pendency to true)
        analytics.Analytics.setUserProperty("cod_value", pendency)

        preferences.f2(currentRiderUpdateData.recoverableAmount)

        // Slot alarms are scheduled only from live data, so replaying the cache does not schedule
        // them again.
        if (!fromCache) {
            currentRiderUpdateData.bookedSlotsList?.let {
                for (slotData in it) {
                    com.microsoft.clarity.Vn.SlotTiming.j(app, slotData, false)
                }
            }
        }

        currentRiderUpdateData.riderStatus?.let { status ->
            if (status.remoteConfig().k("IS_AUTO_ONLINE_OFFLINE_ENABLED") && !fromCache) {
                val orderCount = currentRiderUpdateData.taskData?.order_count
                syncDutyStatus(status.isOnlineInBackend, orderCount ?: 0)
            }

            status.is_active?.let { isActive ->
                if (!preferences.O() && isActive) {
                    eventAnalytics.a("RIDER_ACTIVATED", true)
                }
                preferences.F1(isActive)
            }

            preferences.n1(status.inactive_id)
            val inactiveReasonData = status.inactiveReasonData
            // Without reason data, both stored fields are set to empty strings, so an old reason
            // is not shown.
            if (inactiveReasonData != null) {
                preferences.o1(inactiveReasonData.reason)
                preferences.m1(inactiveReasonData.inactivationCallToAction)
            } else {
                preferences.o1("")
                preferences.m1("")
            }

            val suspensionData = status.suspensionDetails
            // Present suspension details are stored both as fields and as a JSON string. When the
            // details are absent, the suspended flag is set false and the JSON is cleared.
            if (suspensionData != null) {
                val suspensionDataString = GsonInstrumentation.toJson(
                    com.google.gson.Gson(),
                    suspensionData,
                    AccountSuspensionData::class.java
                )
                preferences.J1(suspensionData.isSuspended)
                preferences.y2(suspensionDataString)
                preferences.G1(suspensionData.isReactivationTicketRaised)
                if (suspensionData.isSuspended) {
                    suspensionActive.postValue(true)
                    // A battery suspension while the rider is offline adds a critical alert. The
                    // warning level is formatted with a percent sign into the first bullet point,
                    // or into the default text. Example: a level of 15 inserts 15%.
                    if (suspensionData.suspensionReason == "battery_suspension" && !suspensionData.isRiderOnline()) {
                        val warningTextLevel = suspensionData.remoteConfig().p("BATT_SUSPENSION_WARNING_LEVEL")
                        val alertTitle = getStringResource(com.microsoft.clarity.Em.n.e3)
                        val bulletPoints = suspensionData.suspensionBulletPoints
                        val alertMessage = if (!bulletPoints.isNullOrEmpty()) {
                            String.format(bulletPoints[0], "$warningTextLevel%")
                        } else {
                            String.format(getStringResource(com.microsoft.clarity.Em.n.d3), "$warningTextLevel%")
                        }
                        alerts.add(HomeAlertData.createBatteryCriticalAlert(alertTitle, alertMessage))
                    }
                } else {
                    suspensionActive.postValue(false)
                }
            } else {
                preferences.J1(false)
                preferences.y2(null)
            }
        }

        val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
        // A missing features block counts as no rain mode.
        preferenceStore.q("IS_RAIN_MODE_ACTIVE", currentRiderUpdateData.features?.rainSurge ?: false)

        currentRiderUpdateData.alertNotificationsList?.let {
            alerts.addAll(DynamicAlertsHandler.getDynamicAlerts(it))
        }
        // Missing banner data posts null, which replaces any banners from the previous response.
        val bannerData = currentRiderUpdateData.backendOnboardingBannerData
        if (bannerData != null) {
            onboardingBanners.postValue(OnboardingBannerHandler.getOnboardingBanners(bannerData))
        } else {
            onboardingBanners.postValue(null)
        }

        alertsList.postValue(alerts)

        // Hyperlocal orders may still be waiting for acceptance in the local sheet
        if (currentRiderUpdateData.taskData?.intent == "ONLINE_WITH_ORDERS" &&
            currentRiderUpdateData.taskData?.order_type == "HL"
        ) {
            checkIfAnyUnacceptedHLOrders()
        }

        expireFixedStoreMode()
        // Stored as false whenever the details or the enrolled field are missing.
        preferenceStore.q(
            "IS_FOOD_DELIVERY_ENROLLED",
            currentRiderUpdateData.foodDeliveryModeDetails?.isDeliveryModeEnrolled == true
        )

        // wasBikeTaxiExpired is the flag read before the request, and it lets processRiderUpdate
        // skip mode changes during an expiry.
        updateDeliveryMode(currentRiderUpdateData, wasBikeTaxiExpired)
    }

    /**
     * Only relevant while bike taxi mode is enabled and BIKE_TAXI_EXPIRY_ENABLED is on. The mode
     * counts as expired when the stored expiry flag is set, or when more than the threshold has
     * passed since enabling and the location gap is either non-positive or at least the threshold.
     */
    fun expireBikeTaxiModeIfStale(): Boolean {
        val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
        val isEnabled = preferenceStore.b("IS_BIKE_TAXI_MODE_ENABLED")
        var isExpired = false
        if (isEnabled && remoteConfig().k("BIKE_TAXI_EXPIRY_ENABLED")) {
            // The nanosecond difference is divided by 1,000,000 to give milliseconds.
            val lastLocGapMillis = (SystemClock.elapsedRealtimeNanos() - prefs.W()) / 1000000L
            val threshold = remoteConfig().p("BIKE_TAXI_LOC_GAP_THRESHOLD")
            // Example: with a 600,000 ms threshold, enabled 15 minutes ago and a 12-minute
            // location gap, timeExpired is true. A 5-minute gap keeps it false.
            val timeExpired =
                System.currentTimeMillis() - preferenceStore.i("BIKE_TAXI_ENABLED_TIMESTAMP") > threshold &&
                        (lastLocGapMillis <= 0L || lastLocGapMillis >= threshold)
            val prefExpired = preferenceStore.b("IS_BIKE_TAXI_MODE_EXPIRED")

            // The flag is persisted only when no records are pending, but the method still reports
            // expiry from the time check alone.
            if (timeExpired && !prefExpired && sqliteHelper.getPendingRecordCount() == 0L) {
                preferenceStore.q("IS_BIKE_TAXI_MODE_EXPIRED", true)
            }
            if (timeExpired || prefExpired) {
                isExpired = true
            }
        }
        return isExpired
    }

    /**
     * Logs the five order counts under one event. getInitialOrderCount calls it whenever the sum
     * is above zero.
     */
    fun trackOrderCountMismatch(
        hlOrderCount: Int,
        tripOrderCount: Int,
        rtsOrderCount: Int,
        milkRunOrderCount: Int,
        ecomOrderCount: Int
    ) {
        val eventList = HashMap<String, Any>()
        eventList["hl"] = hlOrderCount
        eventList["trip"] = tripOrderCount
        eventList["rts"] = rtsOrderCount
        eventList["milkrun"] = milkRunOrderCount
        eventList["ecom"] = ecomOrderCount
        eventAnalytics.a("ORDER_COUNT_MISMATCH", eventList)
    }

    /**
     * Reports the battery level and the suspension state on IO. The result is not read.
     */
    fun toggleRiderBatterySuspension(batteryLevel: Int, isSuspended: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            resultBasedApiCall { HomeApi.service.toggleBatterySuspension(batteryLevel, isSuspended) }
        }
    }

    /**
     * First syncs IS_BATTERY_SUSPENDED with the server. A battery suspension sets it. When it is
     * cleared while it was set, both sheet-seen flags are reset too. Then the first matching rule
     * wins: lift the suspension, suspend when the battery is critical, or warn.
     */
    fun updateBatteryState(response: RiderUpdateData) {
        response.riderStatus?.let { status ->
            status.suspensionDetails?.let { suspensionDetails ->
                if (suspensionDetails.isSuspended &&
                    suspensionDetails.suspensionReason?.contains("battery_suspension") == true
                ) {
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_BATTERY_SUSPENDED", true)
                } else {
                    val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
                    if (preferenceStore.b("IS_BATTERY_SUSPENDED") && !suspensionDetails.isSuspended) {
                        preferenceStore.q("IS_BATTERY_SUSPENDED", false)
                        preferenceStore.q("IS_BATTERY_WARNING_BS_SEEN", false)
                        preferenceStore.q("IS_BATTERY_SUSPENSION_BS_SEEN", false)
                    }
                }
            }
        }

        val batteryHelper = com.microsoft.clarity.Xn.LowBatteryRules
        val batteryPercentage = batteryHelper.c(GandalfApp.getAppContext())
        // Both levels are read from remote config and narrowed to Int before they are compared
        // with the battery percentage.
        val suspensionThreshold = remoteConfig().p("BATT_SUSPENSION_WARNING_LEVEL").toInt()
        val suspensionCriticalLevel = remoteConfig().p("BATT_SUSPENSION_CRITICAL_LEVEL").toInt()
        val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
        val isCurrentlySuspended = preferenceStore.b("IS_BATTERY_SUSPENDED")
        val isBatteryWarningSeen = preferenceStore.b("IS_BATTERY_WARNING_BS_SEEN")

        // The when stops at the first true branch, so a battery that qualifies for both suspension
        // and a warning only gets the suspension.
        when {
            batteryHelper.g(batteryPercentage, suspensionThreshold, isCurrentlySuspended) -> {
                toggleRiderBatterySuspension(batteryPercentage, false)
            }

            batteryHelper.d() &&
                    batteryHelper.f(batteryPercentage, suspensionCriticalLevel, isCurrentlySuspended) -> {
                batterySuspension.postValue(true)
                toggleRiderBatterySuspension(batteryPercentage, true)
            }

            batteryHelper.d() &&
                    batteryHelper.h(batteryPercentage, suspensionThreshold, isBatteryWarningSeen) -> {
                batteryWarning.postValue(true)
            }
        }
    }

    companion object {
        /**
         * Builds the toggle body: bike_taxi_mode set to ON or OFF, plus a position object. Float
         * fields cast with toInt are truncated. Example: a bearing of 271.9 sends a course of 271,
         * and an accuracy of 3.7 m sends 3.
         */
        fun buildBikeTaxiPayload(enableBikeTaxi: Boolean, loc: Location, isExpired: Boolean): JSONObject {
            val obj = JSONObject()
            obj.put("bike_taxi_mode", if (enableBikeTaxi) "ON" else "OFF")
            val posObj = JSONObject()
            posObj.put("latitude", loc.latitude)
            posObj.put("longitude", loc.longitude)
            posObj.put("altitude", loc.altitude)
            posObj.put("horizontal_accuracy", loc.accuracy)
            posObj.put("course", loc.bearing.toInt())
            posObj.put("speed", loc.speed)
            posObj.put("is_expired", isExpired)

            // Vertical, bearing and speed accuracy exist only from API 26, so older devices send
            // -1 for all three.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                posObj.put("vertical_accuracy", loc.verticalAccuracyMeters.toInt())
                posObj.put("course_accuracy", loc.bearingAccuracyDegrees.toInt())
                posObj.put("speed_accuracy", loc.speedAccuracyMetersPerSecond.toInt())
            } else {
                posObj.put("vertical_accuracy", -1)
                posObj.put("course_accuracy", -1)
                posObj.put("speed_accuracy", -1)
            }
            posObj.put("measured_at", loc.time)
            obj.put("position", posObj)
            return obj
        }
    }
}
