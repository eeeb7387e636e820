/*
 * Signs a rider in and routes them through onboarding. The rider proves the phone number with an
 * SMS OTP or a Truecaller payload, and the backend's action string ("login", "onboarding" or
 * "restrict") then decides which tokens, ids and flags are kept and which screen name is posted to
 * navigationScreen. Screens observe the LiveData fields exposed through getters. Most methods
 * launch a viewModelScope coroutine that posts loading true, wraps a backend call in reportSuccess
 * to get a Result.Success or Result.Error, then posts loading false. State passes between calls
 * through preference keys (mobile, LOGIN_REQUEST_ID, ONBOARDING_TOKEN) and through in-memory
 * fields such as currentLocation, locationAccuracy and currentCity, which getValidLocation and
 * navigateByStatus read when choosing between location selection, personal info and document
 * upload. logout undoes what verification and saveMobile put in place, including the local
 * document tables.
 */
package `in`.miberel.gandalf.features.supply.authentication

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Build
import android.os.CountDownTimer
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Em.n
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.CommonUtils
import kotlinx.coroutines.Dispatchers
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ao.DebugLog
import com.microsoft.clarity.ao.LocationLatLng
import com.microsoft.clarity.ti.RiderPreferences
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.reportSuccess
import com.miberel.network.authentication.enums.APIStatusCodes
import com.truecaller.android.sdk.common.ProfileCallback
import com.truecaller.android.sdk.common.TrueError
import com.truecaller.android.sdk.common.models.TrueProfile
import com.truecaller.android.sdk.oAuth.TcSdk
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.common.payout.models.RiderDocument
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.data.structure.ReclaimAccountDataHolder
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RejectionUseCases
import `in`.miberel.gandalf.features.supply.LocationResponseComputeHelper
import `in`.miberel.gandalf.features.supply.authentication.documents.models.ErrorOnDoc
import `in`.miberel.gandalf.features.supply.authentication.models.OnboardingPolicyData
import `in`.miberel.gandalf.features.supply.authentication.models.RequiredDocument
import `in`.miberel.gandalf.features.supply.authentication.models.RiderLoginData
import `in`.miberel.gandalf.features.supply.authentication.models.RiderOnboardingData
import `in`.miberel.gandalf.features.supply.authentication.models.Vehicle
import `in`.miberel.gandalf.location.api.LocationRequest2 as LocationFetchRequest
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.utils.extensions.containsIgnoreCase
import `in`.miberel.gandalf.utils.extensions.getCrashlytics
import `in`.miberel.gandalf.utils.extensions.getMoshi
import `in`.miberel.gandalf.utils.extensions.getRemoteConfig
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isDebugBuild
import `in`.miberel.gandalf.utils.extensions.isNotBlank
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNull
import `in`.miberel.gandalf.utils.extensions.isValidPhoneNumber
import `in`.miberel.gandalf.utils.extensions.orIfBlank
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import `in`.miberel.gandalf.utils.extensions.readRequestBody
import `in`.miberel.gandalf.utils.extensions.toJsonRequestBody
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import javax.inject.Inject

/**
 * Injected with the rider preferences, the Application (passed to sign-out cleanup), the Room and
 * SQLite databases (local documents and the ecom table, both emptied on logout) and Crashlytics
 * (user id, custom keys and recorded exceptions).
 */
class AuthenticationViewModel @Inject constructor(
    private val prefs: RiderPreferences,
    private val app: Application,
    private val roomDb: RoomDb,
    private val sqliteDb: SqliteHelper,
    private val crashlytics: FirebaseCrashlytics
) : ViewModel() {
    /**
     * Carries status texts, such as the strings formatted with the mobile number that are posted
     * before an OTP send or verify, as well as backend error texts, so observers cannot tell them
     * apart by type; failures may post null.
     */
    private val errorMessage = MutableLiveData<String?>()
    /**
     * Set to true before each backend call and back to false after it; several error branches post
     * false early, and the final post repeats it.
     */
    private val loading = SingleLiveEvent<Boolean>()
    private val mobileNumber = MutableLiveData<String>()
    /**
     * Set from screens through getCurrentLocation(); getLastKnownLatLng and getValidLocation read
     * it, and logout posts null.
     */
    private val currentLocation = MutableLiveData<Location?>()
    private val onboardingPolicyData = MutableLiveData<OnboardingPolicyData>()
    /**
     * Its vehicle id goes into the document-id requests built in updateJustId and updateEntered;
     * getVehicleData and selectedVehicle return this same object.
     */
    private val vehicleData = SingleLiveEvent<Vehicle?>()
    private val pendingState = MutableLiveData<Boolean>()
    private val riderOnboardingState = MutableLiveData<Boolean?>()
    /**
     * Exposed through getDocumentList only; no method here posts to it.
     */
    private val documentList = MutableLiveData<MutableList<RiderDocument>>()
    private val toastMessage = MutableLiveData<Throwable>()
    private val uiState = MutableLiveData<Boolean>()
    @get:JvmName("defaultTitleLazy")
    private val defaultTitle by lazy { getStringRes(n.di) }
    @get:JvmName("smsRetrieverClientLazy")
    private val smsRetrieverClient by lazy { SmsRetriever.getClient(RiderApplication.getAppContext()) }
    private val requiredDocument = MutableLiveData<RequiredDocument>()
    private val riderOnboardingData = MutableLiveData<RiderOnboardingData>()
    private val loginStatus = MutableLiveData<String>()
    private val onboardingState = MutableLiveData<String>()
    private val callCenterNumber = MutableLiveData<String>()
    private val banners = MutableLiveData<List<String>>()
    private val navigateTo = MutableLiveData<String>()
    private val navigationScreen = MutableLiveData<String>()
    /**
     * Also exposed as updateDocumentFront and getSelectedDocument; updateDocumentId posts the
     * RiderDocument the backend returns after a successful id update.
     */
    private val selectedDocument = SingleLiveEvent<RiderDocument?>()
    private val otpErrorState = MutableLiveData<Boolean>()
    private val documentError = MutableLiveData<ErrorOnDoc>()
    private val manualOtpEnabled = MutableLiveData<Boolean>()
    private val reclaimAccountData = SingleLiveEvent<ReclaimAccountDataHolder?>()
    /**
     * Posted with the input location once reverse geocoding ends, whether or not any address was
     * found.
     */
    private val reverseGeocodeResult = MutableLiveData<Location>()
    /**
     * Becomes true only when the preferred-city update succeeds, just before PERSONAL_INFO opens.
     */
    private var personalInfoDone = false
    /**
     * Starts true and is set to false after a successful OTP or Truecaller verification.
     */
    private var onboardingPending = true
    /**
     * Holds at most one timer: startOtpTimer cancels the previous one before replacing it, and the
     * reference is kept after stopOtpTimer.
     */
    private var otpTimer: CountDownTimer? = null
    /** Milliseconds left on the running OTP timer, its length and whether it runs (the missed-call progress bar). */
    internal val millisLeft = MutableLiveData<Long>()
    val timerRunning = SingleLiveEvent<Boolean>()
    internal var timerDuration = 0L
    /** How the rider proves the number ("OTP" or "CALL") and the code entered, for the Truecaller screen. */
    internal var verificationMethod = ""
    internal var enteredOtp = ""
    private val screenEvents = MutableLiveData<Int?>()
    private val timerVisible = MutableLiveData<Boolean>()
    private val showResend = MutableLiveData<Boolean>()
    private val timerText = MutableLiveData<String>()
    private val authState = MutableLiveData<Boolean>()
    private var otpStartTime: Long = 0
    private var minutes: String = ""
    private var seconds: String = ""
    /**
     * Passed into the verify-OTP request body; it changes only through setOtpRequestTime.
     */
    private var otpRequestTime: Long = 0
    /**
     * Cleared by onTruecallerFailure and by the SIM checks in checkTruecallerAndVerify; otherwise
     * set only from outside.
     */
    private var truecallerAvailable = false
    private var smsHash: String = ""
    private var referrerSource: String = ""
    private var handlingDeeplink = false
    /**
     * Filled from geocoding locality and sent as the city name when navigateByStatus skips
     * location selection.
     */
    private var currentCity: String = ""
    private var currentAddress: String = ""
    /**
     * -1 means the accuracy is unknown. getValidLocation accepts only values from 0 up to the
     * remote maximum, so no location counts as valid until setLocationAccuracy supplies a real
     * reading.
     */
    private var locationAccuracy = -1f
    private var locationRequired = false
    private var extraParams = JSONObject()
    private var onboardingInfo: String = ""
    /**
     * Stays null until the fetch in init finishes, and stays null if that fetch fails; verifyOtp
     * and verifyTruecallerPayload retry the fetch while it is still null.
     */
    private var advertisingId: String? = null
    private var loginAction: String = ""

    /**
     * postValue is asynchronous, so mobileNumber.value reads null until the main thread applies
     * the empty string; getMobile checks for that null.
     */
    init {
        mobileNumber.postValue("")
        viewModelScope.launch {
            advertisingId = fetchAdvertisingId()
        }
    }

    /**
     * Runs the blocking advertising-id lookup on the IO dispatcher. Any exception gives null, so
     * callers read null as "no id" and can try again later.
     */
    private suspend fun fetchAdvertisingId(): String? {
        return withContext(Dispatchers.IO) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(RiderApplication.getAppContext()).id
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Needs a non-blank request id; by default that is the LOGIN_REQUEST_ID value. On success it
     * passes the rider id (0 when absent) to prefs.Z1, publishes the data and recounts uploaded
     * documents on a background dispatcher. On error only the loading flag is reset.
     */
    fun getOnboardingData(requestId: String = getRequestId()) {
        if (requestId.isNotBlank()) {
            viewModelScope.launch {
                loading.postValue(true)
                when (val result =
                    reportSuccess { com.microsoft.clarity.Tm.f.w().getOnboardingData(null, null) }) {
                    is Result.Error -> {
                    }

                    is Result.Success -> {
                        val data = result.data
                        prefs.Z1(data.riderId ?: 0)
                        riderOnboardingData.postValue(data)
                        // A missing document list counts as empty, giving an uploaded count of 0.
                        calcUploadedDocsCount(data.documents ?: ArrayList())
                    }
                }
                loading.postValue(false)
            }
        }
    }

    /**
     * Asks the backend where onboarding stands for this mobile and routes on the answer.
     * disableNavigation only skips the routing; the returned fields are still published to their
     * LiveData.
     */
    fun getOnboardingStatus(mobile: String, disableNavigation: Boolean = false) {
        viewModelScope.launch {
            loading.postValue(true)
            val requestBody = RequestBodies.c(mobile, "")
            when (val result = reportSuccess { com.microsoft.clarity.Tm.f.w().getOnboardingStatus(requestBody) }) {
                is Result.Error -> {
                    // A 429 goes to LOCATION_SELECTION only while no server hint is cached in the
                    // navigateTo LiveData; with a hint cached, the current screen stays. In both
                    // cases the coroutine returns here.
                    if (result.errorCode == APIStatusCodes.TOO_MANY_REQUESTS_429.code) {
                        if (navigateTo.value == null) {
                            // This calls the navigateTo method, which records the step and posts
                            // navigationScreen; it does not write the navigateTo LiveData.
                            navigateTo("LOCATION_SELECTION")
                        }
                        return@launch
                    }
                    navigateByStatus("LOCATION_SELECTION")
                }

                is Result.Success -> {
                    // Success needs "success" in the message, in any case: "Success" passes, while
                    // "ok" falls through to LOCATION_SELECTION unless navigation is disabled.
                    if (result.data.message.containsIgnoreCase("success")) {
                        val data = result.data
                        data.requiredDocument?.let { requiredDocument.postValue(it) }
                        data.callCenterNumber?.let { callCenterNumber.postValue(it) }
                        data.banners?.let { banners.postValue(it) }
                        // Caches the server's next-screen hint; navigateByStatus and the 429
                        // branch read it back through .value.
                        data.navigateTo?.let { navigateTo.postValue(it) }

                        if (!disableNavigation) {
                            val nextScreen = data.navigateTo
                            if (nextScreen != null) {
                                navigateByStatus(nextScreen)
                            } else {
                                navigateByStatus("LOCATION_SELECTION")
                            }
                        }
                    } else if (!disableNavigation) {
                        navigateByStatus("LOCATION_SELECTION")
                    }
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * With a valid location, if neither the cached hint nor nextScreen is LOCATION_SELECTION, it
     * opens nextScreen. Otherwise it skips location selection by sending currentCity and the
     * coordinates, which leads to PERSONAL_INFO on success. Example: a valid fix, nextScreen
     * LOCATION_SELECTION → city update sent; nextScreen DOCUMENT_UPLOAD with hint DOCUMENT_UPLOAD
     * → DOCUMENT_UPLOAD opens. Without a valid location it opens nextScreen as given, and null
     * does nothing.
     */
    fun navigateByStatus(nextScreen: String?) {
        val location = getValidLocation()
        if (location != null) {
            if (navigateTo.value != "LOCATION_SELECTION" && nextScreen != "LOCATION_SELECTION") {
                if (nextScreen != null) {
                    navigateTo(nextScreen)
                }
            } else {
                sendReportingLocationAndGotoPersonalScreen(currentCity, location.latitude, location.longitude)
            }
        } else if (nextScreen == "LOCATION_SELECTION") {
            navigateTo("LOCATION_SELECTION")
        } else if (nextScreen != null) {
            navigateTo(nextScreen)
        }
    }

    /**
     * Hands the step under CURRENT_ONBOARDING_STEP to PreferenceStore.v before posting it, so the
     * recorded step and the screen the UI observes carry the same name.
     */
    fun navigateTo(nextScreen: String) {
        com.microsoft.clarity.ti.PreferenceStore.v("CURRENT_ONBOARDING_STEP", nextScreen)
        navigationScreen.postValue(nextScreen)
    }

    /**
     * Returns at once when no login request id exists. Missing coordinates are sent as 0.0/0.0.
     * prefs.D2 receives true on success, after which HOME opens, and false on any error, with no
     * message shown.
     */
    fun acceptOnboardingPolicy() {
        if (getRequestId().isBlank()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            val latLng = getLastKnownLatLng()
            val requestBody = RequestBodies.e(latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0)
            when (reportSuccess { com.microsoft.clarity.Tm.f.w().acceptOnboardingPolicy(requestBody) }) {
                is Result.Error -> {
                    prefs.D2(false)
                }

                is Result.Success -> {
                    sendAnalyticsEvent("ONBOARDING_POLICY_ACCEPT_SUCCESS")
                    prefs.D2(true)
                    navigateTo("HOME")
                }
            }
            loading.postValue(false)
        }
    }

    fun fetchOnboardingPolicyData() {
        // The coordinates are read on the calling thread before the launch. Unlike
        // acceptOnboardingPolicy, there is no request-id check here and missing coordinates go in
        // as nulls.
        val availableLatLong = getLastKnownLatLng()

        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)

            val requestBody = RequestBodies.e(availableLatLong?.latitude, availableLatLong?.longitude)
            // Each outcome sends ONBOARDING_POLICY_SCREEN with a success field; a failure also
            // carries the error text.
            when (val result = reportSuccess { com.microsoft.clarity.Tm.f.w().fetchOnboardingPolicyData(requestBody) }) {
                is Result.Error -> {
                    errorMessage.postValue(result.errorMessage)
                    sendAnalyticsEvent("ONBOARDING_POLICY_SCREEN", "success" to "Failure", "error" to result.errorMessage.toString())
                }

                is Result.Success -> {
                    onboardingPolicyData.postValue(result.data)
                    sendAnalyticsEvent("ONBOARDING_POLICY_SCREEN", "success" to "Success")
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Starts the platform SMS Retriever before requesting the code, so the listener is already
     * running when the message can arrive. A success saves the mobile and opens OTP_SCREEN unless
     * resendAction is true, in which case the rider stays on the current screen.
     */
    fun initiateOtp(mobile: String, resendAction: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            startSmsRetriever()
            // A number other than the one getMobile returns triggers logout(), which wipes the
            // previous rider's identity and local data first. Example: stored A, entered B →
            // logout, then B is saved only once the send succeeds.
            if (getMobile() != mobile) {
                logout()
            } else {
                mobileNumber.postValue(mobile)
            }
            errorMessage.postValue(RiderApplication.getAppContext().getString(n.kg, mobile))
            loading.postValue(true)
            val requestBody = RequestBodies.m(mobile)

            when (reportSuccess { com.microsoft.clarity.Tm.f.w().sendOtp(requestBody) }) {
                is Result.Error -> {
                    sendAnalyticsEvent("AUTH_SFX_SEND_OTP_FAILURE")
                    loading.postValue(false)
                }

                is Result.Success -> {
                    sendAnalyticsEvent("AUTH_SFX_SEND_OTP_SUCCESS")
                    loading.postValue(false)
                    saveMobile(mobile)
                    if (!resendAction) {
                        navigateTo("OTP_SCREEN")
                    }
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * A blank mobile posts an error text and makes no network call. prefs.S1 receives -1 on
     * failure and data.leadId on success. What follows success depends on data.action.
     */
    fun verifyOtp(mobile: String, otp: String, otpMethod: String, waitTime: Long, utmJsonStr: String) {
        if (mobile.isBlank()) {
            errorMessage.postValue(getStringRes(n.B8))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            errorMessage.postValue(RiderApplication.getAppContext().getString(n.Zk, mobile))
            loading.postValue(true)
            // Retries the advertising-id lookup when init has not produced one yet; a null id is
            // still passed to the request.
            advertisingId = advertisingId ?: fetchAdvertisingId()
            val requestBody = RequestBodies.g(mobile, otp, utmJsonStr, otpRequestTime, advertisingId)

            when (val result = reportSuccess { com.microsoft.clarity.Tm.f.w().verifyOtp(requestBody) }) {
                is Result.Error -> {
                    prefs.S1(-1)
                    loading.postValue(false)
                    sendAnalyticsEvent("AUTH_SFX_OTP_FAILURE")
                }

                is Result.Success -> {
                    loading.postValue(false)
                    // SIM info is recorded and onboardingPending is cleared before the stored
                    // mobile is passed to LoginState.e and AuthSession.m.
                    getSimInfo()
                    setOnboardingPending(false)
                    com.microsoft.clarity.mo.LoginState.e(getMobile())
                    com.microsoft.clarity.Ug.AuthSession.m(getMobile())
                    saveMobile(mobile)
                    val data: RiderLoginData = result.data
                    // Only a leadId above 0 counts as a lead. A value of 0 or less logs a debug
                    // analytics event, and verification still continues.
                    val isLeadAvailable = data.leadId > 0
                    if (!isLeadAvailable) {
                        analytics.Analytics.logEvent("MO_DEB_VERIFY_OTP_NO_LEAD")
                    }
                    prefs.S1(data.leadId)
                    data.onboardingToken?.let {
                        com.microsoft.clarity.ti.PreferenceStore.v("ONBOARDING_TOKEN", it)
                    }

                    var riderId: Int? = null
                    val isRiderIdAvailable: Boolean
                    // A rider_id of 0 means no rider yet; riderId then stays null and is passed to
                    // captureLatLong as null.
                    if (data.rider_id != 0) {
                        riderId = data.rider_id
                        com.microsoft.clarity.mo.LoginState.d(data.rider_id)
                        isRiderIdAvailable = true
                    } else {
                        isRiderIdAvailable = false
                    }

                    data.token?.let {
                        com.microsoft.clarity.Ug.AuthSession.j(it)
                    }

                    data.requestId?.let {
                        com.microsoft.clarity.ti.PreferenceStore.v("LOGIN_REQUEST_ID", it)
                    }

                    // Coordinates are captured only while IS_LAT_LONG_CAPTURED reads false, and
                    // captureLatLong sets it only after a successful upload, so a failed upload is
                    // tried again at the next verification. The callback relaunches on IO because
                    // captureLatLong suspends.
                    if (!com.microsoft.clarity.ti.PreferenceStore.c("IS_LAT_LONG_CAPTURED", false)) {
                        val locationRequest = LocationFetchRequest.Builder(RiderApplication.getAppContext())
                            .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                            .build()
                        com.microsoft.clarity.Jm.LocationRequestBuilder().q(locationRequest).a { location, _ ->
                            viewModelScope.launch(Dispatchers.IO) {
                                captureLatLong(riderId, mobile, location)
                            }
                        }
                    }

                    // waitTime is a start timestamp in milliseconds; getOtpTimeElapsed turns it
                    // into whole seconds elapsed. data.action goes in as the otp_type field.
                    sendOtpSuccessEvent(
                        mobile, otpMethod, getOtpTimeElapsed(waitTime),
                        data.action, isLeadAvailable, isRiderIdAvailable
                    )

                    // Only three actions are handled; any other value leaves the rider on the
                    // current screen with loading already cleared. login and restrict both mark
                    // onboarding complete, apply loginData through CommonUtils.A and try a
                    // Truecaller profile. Only login opens HOME; restrict shows the server's
                    // message instead.
                    when (data.action) {
                        "login" -> {
                            com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE", true)
                            com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE_AND_ACTIVE", true)
                            setLoginAction("login")
                            errorMessage.postValue(getStringRes(n.sd))
                            CommonUtils.A(data.loginData)
                            com.microsoft.clarity.ri.b.w()
                            createTruecallerProfile(data.loginData.riderName)
                            navigateTo("HOME")
                        }

                        "onboarding" -> {
                            com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE", false)
                            com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE_AND_ACTIVE", false)
                            setLoginAction("onboarding")
                            errorMessage.postValue(getStringRes(n.sd))

                            if (isLeadAvailable) {
                                // The analytics helper receives "L" followed by the lead id, for
                                // example lead 42 gives "L42".
                                MoEAnalyticsHelper.m(RiderApplication.getAppContext(), "L" + data.leadId)
                                analytics.Analytics.logEvent("MO_DEB_SET_LEAD_ID_ONBOARD")
                            } else {
                                logError(IllegalStateException("Lead ID is invalid for this rider: $mobile"))
                                analytics.Analytics.logEvent("MO_DEB_INVALID_LEAD_I_ONBOARD")
                            }

                            // A missing or blank request id is saved through orIfBlank("") and
                            // makes the rider a fresh lead. Example: null → isFreshLead true;
                            // "123" → false.
                            saveRequestId(data.requestId.orIfBlank(""))
                            val isFreshLead = data.requestId.isNullOrBlank()
                            if (data.isFirstSignup == true) {
                                com.microsoft.clarity.ri.b.u(data.leadId)
                            }
                            com.microsoft.clarity.ri.b.L(isFreshLead)
                            prefs.C2(isFreshLead)
                            com.microsoft.clarity.ti.PreferenceStore.q("IS_NEW_FRESH_LEAD", isFreshLead)
                            // getOnboardingStatus launches its own coroutine and does the routing;
                            // this call does not wait for it.
                            getOnboardingStatus(mobile)
                        }

                        "restrict" -> {
                            com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE", true)
                            com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE_AND_ACTIVE", true)
                            CommonUtils.A(data.loginData)
                            setLoginAction("restrict")
                            createTruecallerProfile(data.loginData.riderName)
                            errorMessage.postValue(data.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Integer division truncates the result. Example: a start 59 999 ms ago gives "59", and one
     * 999 ms ago gives "0".
     */
    fun getOtpTimeElapsed(startTime: Long): String {
        return ((System.currentTimeMillis() - startTime) / 1000).toString()
    }

    /**
     * Clears loading, shows the message and marks Truecaller unavailable. For the missed-call path
     * (isTc1Tap false) it falls back to an SMS OTP sent to getMobile(); a one-tap failure does
     * nothing more here.
     */
    private fun onTruecallerFailure(isTc1Tap: Boolean, message: String?) {
        sendAnalyticsEvent("AUTH_TRUCALLER_SERVER_FAILURE", Pair("isTc1tap", isTc1Tap))
        loading.postValue(false)
        errorMessage.postValue(message)
        truecallerAvailable = false
        if (!isTc1Tap) {
            initiateOtp(getMobile())
        }
    }

    /**
     * otpType receives the verification's action string (login, onboarding or restrict), not the
     * way the code was entered, which goes in otpMethod.
     */
    private fun sendOtpSuccessEvent(
        mobile: String,
        otpMethod: String,
        waitTime: String,
        otpType: String,
        isLead: Boolean,
        isRider: Boolean
    ) {
        sendAnalyticsEvent(
            "AUTH_SFX_OTP_SUCCESS",
            "mobile_number" to mobile,
            "wait_time" to waitTime,
            "otp_type" to otpType,
            "otp_method" to otpMethod,
            "is_lead" to isLead,
            "is_rider" to isRider
        )
    }

    /**
     * Accuracy is recorded only when the fix reports one; getValidLocation checks it together with
     * currentLocation, which this method leaves unchanged. The first address's line and then its
     * sub-locality each overwrite currentAddress, so a non-empty sub-locality wins: a line "12
     * Main Rd, X" with sub-locality "X" leaves "X". The locality becomes currentCity.
     */
    fun getAddressFromLatLng(location: Location) {
        viewModelScope.launch {
            loading.postValue(true)
            if (location.hasAccuracy()) {
                setLocationAccuracy(location.accuracy)
            }
            val addresses: List<Address>? = LocationResponseComputeHelper.getAddressFromLatLng(location)
            if (addresses.isNotEmpty()) {
                addresses!![0].getAddressLine(0)?.let {
                    if (it.isNotEmpty()) {
                        setCurrentAddress(it)
                    }
                }
                addresses[0].subLocality?.let {
                    if (it.isNotEmpty()) {
                        setCurrentAddress(it)
                    }
                }
                addresses[0].locality?.let {
                    if (it.isNotEmpty()) {
                        setCurrentCity(it)
                    }
                }
            }
            loading.postValue(false)
            reverseGeocodeResult.postValue(location)
        }
    }

    /**
     * With the remote flag on and READ_PHONE_STATE granted, a null or empty active SIM list marks
     * Truecaller unavailable and opens LOGIN_SCREEN without calling the backend. At least one SIM
     * leads to verification. Without the permission, verification runs with no SIM check.
     */
    fun checkTruecallerAndVerify(paramsForTrueCallerVerification: JSONObject) {
        // SIM checks only apply when the Truecaller SMS redirect flag is on
        if (!getRemoteConfig().k("TRUECALLER_SMS_REDIRECT_ENABLED")) {
            verifyTruecallerPayload(paramsForTrueCallerVerification)
            return
        }
        val context = RiderApplication.getAppContext().applicationContext!!

        if (!hasPhonePermission(context)) {
            verifyTruecallerPayload(paramsForTrueCallerVerification)
            return
        }
        val subscriptionManager = ContextCompat.getSystemService(context, SubscriptionManager::class.java)
        val activeSubscriptionInfoList = subscriptionManager?.activeSubscriptionInfoList

        if (activeSubscriptionInfoList.isNull()) {
            analytics.Analytics.logEvent("TRUECALLER_SIM_NULL")
            truecallerAvailable = false
            navigateTo("LOGIN_SCREEN")
            return
        }
        if (activeSubscriptionInfoList!!.isEmpty()) {
            analytics.Analytics.logEvent("TRUECALLER_SIM_EMPTY")
            truecallerAvailable = false
            navigateTo("LOGIN_SCREEN")
            return
        }
        analytics.Analytics.logEvent("TRUECALLER_SIM_DETECTED")
        verifyTruecallerPayload(paramsForTrueCallerVerification)
    }

    /**
     * Gates getSimInfo as well; both methods skip SIM reads unless the runtime permission is
     * granted.
     */
    fun hasPhonePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A non-empty auth_code selects the one-tap endpoint; without one, the payload goes to the
     * missed-call endpoint. Success handling follows verifyOtp, except that the mobile comes from
     * the response when it has one and no timed success event is sent.
     */
    fun verifyTruecallerPayload(paramsForTruecallerVerification: JSONObject) {
        viewModelScope.launch {
            loading.postValue(true)
            val isTc1Tap = paramsForTruecallerVerification.optString("auth_code").isNotEmpty()
            sendAnalyticsEvent("AUTH_TRUCALLER_SERVER_INITIATE", Pair("isTc1tap", isTc1Tap))
            advertisingId = advertisingId ?: fetchAdvertisingId()
            // put changes the caller's JSONObject, so the ad_id stays in it after this call.
            advertisingId?.let { paramsForTruecallerVerification.put("ad_id", it) }
            try {
                // The endpoint is called before reportSuccess, which only wraps the response
                // already received; an exception from the call goes to the catch below.
                val trueCallerResponse: RiderLoginData = if (isTc1Tap) {
                    com.microsoft.clarity.Tm.f.w().verifyTrucallerPayload(paramsForTruecallerVerification.toJsonRequestBody())
                } else {
                    com.microsoft.clarity.Tm.f.w().verifyTrucallerMissCall(paramsForTruecallerVerification.toJsonRequestBody())
                }
                when (val result = reportSuccess { trueCallerResponse }) {
                    is Result.Error -> {
                        prefs.S1(-1)
                        onTruecallerFailure(isTc1Tap, result.errorMessage)
                    }

                    is Result.Success -> {
                        sendAnalyticsEvent("AUTH_TRUCALLER_SERVER_SUCCESS", Pair("isTc1tap", isTc1Tap))
                        loading.postValue(false)
                        getSimInfo()
                        setOnboardingPending(false)
                        val data = result.data
                        data.mobileNumber?.let {
                            saveMobile(it)
                        }
                        val mobile = getMobile()
                        com.microsoft.clarity.mo.LoginState.e(mobile)
                        RiderPreferences.B().Y1(mobile)
                        prefs.S1(data.leadId)
                        // Here leadId < 1 is the no-lead test, the same condition as leadId > 0
                        // being false in verifyOtp.
                        if (data.leadId < 1) {
                            analytics.Analytics.logEvent("MO_DEB_VERIFY_TRUE_NO_LEAD")
                        }

                        data.onboardingToken?.let {
                            com.microsoft.clarity.ti.PreferenceStore.v("ONBOARDING_TOKEN", it)
                        }
                        var riderId: Int? = null
                        if (data.rider_id != 0) {
                            riderId = data.rider_id
                            com.microsoft.clarity.mo.LoginState.d(data.rider_id)
                        }
                        data.token?.let {
                            com.microsoft.clarity.Ug.AuthSession.j(it)
                        }
                        data.requestId?.let {
                            com.microsoft.clarity.ti.PreferenceStore.v("LOGIN_REQUEST_ID", it)
                        }

                        if (!com.microsoft.clarity.ti.PreferenceStore.c("IS_LAT_LONG_CAPTURED", false)) {
                            val locationRequest = LocationFetchRequest.Builder(RiderApplication.getAppContext())
                                .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                                .build()
                            com.microsoft.clarity.Jm.LocationRequestBuilder().q(locationRequest).a { location, _ ->
                                viewModelScope.launch(Dispatchers.IO) {
                                    captureLatLong(riderId, mobile, location)
                                }
                            }
                        }

                        // These are the same three action branches as in verifyOtp, differing only
                        // in the success text shown.
                        when (data.action) {
                            "login" -> {
                                com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE", true)
                                com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE_AND_ACTIVE", true)
                                setLoginAction("login")
                                errorMessage.postValue(getStringRes(n.Wk))
                                CommonUtils.A(data.loginData)
                                com.microsoft.clarity.ri.b.w()
                                createTruecallerProfile(data.loginData.riderName)
                                navigateTo("HOME")
                            }

                            "onboarding" -> {
                                com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE", false)
                                com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE_AND_ACTIVE", false)
                                setLoginAction("onboarding")
                                errorMessage.postValue(getStringRes(n.Wk))

                                if (data.leadId > 0) {
                                    MoEAnalyticsHelper.m(RiderApplication.getAppContext(), "L" + data.leadId)
                                } else {
                                    logError(IllegalStateException("Lead ID is invalid for this rider: $mobile"))
                                }

                                saveRequestId(data.requestId.orIfBlank(""))
                                val isFreshLead = data.requestId.isNullOrBlank()
                                if (data.isFirstSignup == true) {
                                    com.microsoft.clarity.ri.b.u(data.leadId)
                                }
                                com.microsoft.clarity.ri.b.L(isFreshLead)
                                prefs.C2(isFreshLead)
                                com.microsoft.clarity.ti.PreferenceStore.q("IS_NEW_FRESH_LEAD", isFreshLead)
                                getOnboardingStatus(mobile)
                            }

                            "restrict" -> {
                                com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE", true)
                                com.microsoft.clarity.ti.PreferenceStore.q("IS_ONBOARDING_COMPLETE_AND_ACTIVE", true)
                                CommonUtils.A(data.loginData)
                                setLoginAction("restrict")
                                createTruecallerProfile(data.loginData.riderName)
                                errorMessage.postValue(data.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving the screen ends the coroutine instead
                // of being treated as a Truecaller failure with an OTP fallback.
                if (e is kotlin.coroutines.cancellation.CancellationException) throw e
                crashlytics.recordException(e)
                LogInstrumentation.e("AuthenticationViewModel", "exception for api ---->" + e.message)
                prefs.S1(-1)
                onTruecallerFailure(isTc1Tap, e.message)
            }
        }
    }

    /**
     * Runs only when there is a rider name and PreferenceStore.l returns a non-empty
     * TRUECALLER_ACCESS_TOKEN. The name is split on single spaces; the first part is the first
     * name and only the second part the last name. Example: "First Middle Last" → First / Middle;
     * "First" → First / "". On success the token entry is emptied, so the check above stops any
     * further attempt; a failure is recorded and leaves the token for a later try.
     */
    fun createTruecallerProfile(riderName: String?) {
        if (riderName != null) {
            if (com.microsoft.clarity.ti.PreferenceStore.l("TRUECALLER_ACCESS_TOKEN").isNotEmpty()) {
                val profile = TrueProfile()
                val nameParts = riderName.split(" ").toTypedArray()
                profile.firstName = nameParts[0]
                profile.lastName = if (nameParts.size > 1) nameParts[1] else ""
                TcSdk.getInstance().createProfile(
                    com.microsoft.clarity.ti.PreferenceStore.l("TRUECALLER_ACCESS_TOKEN"),
                    profile,
                    object : ProfileCallback {
                        override fun onFailureProfileCreated(error: TrueError) {
                            crashlytics.recordException(Exception(error.toString()))
                        }

                        override fun onSuccessProfileCreated() {
                            com.microsoft.clarity.ti.PreferenceStore.v("TRUECALLER_ACCESS_TOKEN", "")
                        }
                    })
            }
        }
    }

    /**
     * Prints the stack trace only in debug builds, but records to Crashlytics in every build.
     */
    private fun logError(ex: Throwable) {
        if (isDebugBuild()) {
            ex.printStackTrace()
        }
        getCrashlytics().recordException(ex)
    }

    /**
     * On success, the returned document, the saved id and an ErrorOnDoc with a null message for
     * this type are posted. Then updateEntered may repeat the update for type 0. On error, several
     * checks can apply to one result, and every error sends ON_BOARDING_ID_FAILURE.
     */
    private suspend fun updateDocumentId(
        uploadTypeLoggedIn: Boolean,
        params: RequestBody,
        requestId: String,
        documentId: String,
        documentType: Int
    ) {
        analytics.Analytics.logEvent(
            "ON_BOARDING_ID_UPDATE",
            mapOf("docType" to documentType, "idEntered" to documentId), true
        )

        when (val result = reportSuccess { updateRiderDocumentWithId(uploadTypeLoggedIn, params, requestId) }) {
            is Result.Success -> {
                loading.postValue(false)
                selectedDocument.postValue(result.data)
                updateDocumentId.postValue(documentId)
                documentError.postValue(ErrorOnDoc(null, documentType, documentId))
                updateEntered(uploadTypeLoggedIn, requestId, documentId, documentType)
            }

            is Result.Error -> {
                loading.postValue(false)
                // -1 is a document ID validation failure, shown inline
                if (result.errorCode == -1) {
                    documentError.postValue(ErrorOnDoc(result.errorMessage, documentType, documentId))
                }
                // A BAD_REQUEST with meta is parsed through DocumentRejectionSheet.c. An
                // UPLOAD_FAILURE status shows the message inline, any other status posts the
                // parsed holder to reclaimAccountData, and a null parse result does neither.
                if (result.errorCode == APIStatusCodes.BAD_REQUEST.code && result.meta != null) {
                    val rejectionResponse = com.microsoft.clarity.Qk.DocumentRejectionSheet.c(result.meta!!)
                    if (rejectionResponse != null) {
                        if (rejectionResponse.getStatus() == RejectionUseCases.UPLOAD_FAILURE) {
                            documentError.postValue(ErrorOnDoc(result.errorMessage, documentType, documentId))
                        } else {
                            reclaimAccountData.postValue(com.microsoft.clarity.Qk.DocumentRejectionSheet.c(result.meta!!))
                        }
                    }
                }
                if (result.errorCode == APIStatusCodes.SERVER_UNAVAILABLE.code) {
                    documentError.postValue(ErrorOnDoc(getStringRes(n.xh), documentType, documentId))
                }

                analytics.Analytics.logEvent(
                    "ON_BOARDING_ID_FAILURE",
                    mapOf("docType" to documentType, "idEntered" to documentId), true
                )
            }
        }
    }

    /**
     * A logged-in rider uses the endpoint from f.v() without a request id; an onboarding rider
     * uses the one from f.w(), keyed by requestId.
     */
    private suspend fun updateRiderDocumentWithId(
        uploadTypeLoggedIn: Boolean,
        params: RequestBody,
        requestId: String
    ): RiderDocument {
        return if (uploadTypeLoggedIn) {
            com.microsoft.clarity.Tm.f.v().updateRiderWithDocumentId(params)
        } else {
            com.microsoft.clarity.Tm.f.w().updateOnboardingRiderWithDocumentId(requestId, params)
        }
    }

    /**
     * Acts only on documentType 0 and repeats the same id as type 17, with the current location
     * and vehicle. The nested updateDocumentId call comes back here with type 17 and stops, so one
     * id update makes at most two requests.
     */
    suspend fun updateEntered(
        uploadTypeLoggedIn: Boolean,
        requestId: String,
        documentId: String,
        documentType: Int
    ) {
        if (documentType == 0) {
            val latLng = getLastKnownLatLng()
            val vehicle = vehicleData.value
            updateDocumentId(
                uploadTypeLoggedIn,
                RequestBodies.i(documentId, 17, latLng, vehicle?.id),
                requestId, documentId, 17
            )
        }
    }

    /**
     * The request body captures location and vehicle at call time, before the launch. If
     * isUserAuthenticated throws (not logged in and no request id), the coroutine returns without
     * showing loading; otherwise loading is raised here and cleared in updateDocumentId.
     */
    fun updateJustId(documentId: String, documentType: Int, isLocationUpdation: Boolean) {
        val latLng = getLastKnownLatLng()
        val vehicle = vehicleData.value
        val params = RequestBodies.h(documentId, documentType, latLng, vehicle?.id, isLocationUpdation)

        viewModelScope.launch {
            val userAuthenticated = try {
                isUserAuthenticated(getRequestId())
            } catch (e: Exception) {
                return@launch
            }
            loading.postValue(true)
            updateDocumentId(userAuthenticated, params, getRequestId(), documentId, documentType)
        }
    }

    /**
     * Returns true when LoginState.c() is true, AuthSession.c() is non-blank and
     * IS_ONBOARDING_COMPLETE is set, which selects the logged-in endpoint. Otherwise a non-blank
     * requestId returns false, selecting the onboarding endpoint. A blank one posts an
     * IllegalStateException on the default EventBus and throws it.
     */
    fun isUserAuthenticated(requestId: String): Boolean {
        return if (com.microsoft.clarity.mo.LoginState.c() && com.microsoft.clarity.Ug.AuthSession.c().isNotBlank() &&
            com.microsoft.clarity.ti.PreferenceStore.b("IS_ONBOARDING_COMPLETE")
        ) {
            true
        } else {
            if (!requestId.isNotBlank()) {
                EventBus.getDefault().post(IllegalStateException("User not authenticated"))
                throw IllegalStateException("User not authenticated")
            }
            false
        }
    }

    /**
     * Calls deleteDocuments(-1) before inserting; logout passes an empty list, so only the delete
     * has any effect there.
     */
    private fun saveDocuments(documents: ArrayList<RiderDocument>) {
        sqliteDb.deleteDocuments(-1)
        sqliteDb.insertDocuments(documents)
    }

    /**
     * A document counts as uploaded when imageUrl is neither null nor empty; image URLs ["a", "",
     * null] give 1. The count is computed on the Default dispatcher and passed to the SQLite
     * helper.
     */
    private fun calcUploadedDocsCount(documents: ArrayList<RiderDocument>) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val uploadedDocsCount = documents.count { !it.imageUrl.isNullOrEmpty() }
                sqliteDb.setUploadedCount(uploadedDocsCount)
            }
        }
    }

    /**
     * Prefers the in-memory location when LocationLatLng.a converts it to non-null. It then falls
     * back to the JSON LatLng string from prefs.H0(). A malformed string is recorded and gives
     * null, as does having no location at all.
     */
    fun getLastKnownLatLng(): LatLng? {
        val location = currentLocation.value
        if (location != null) {
            val locationLatLng = LocationLatLng.a(location)
            if (locationLatLng != null) {
                return locationLatLng
            }
        }
        val savedLatLng = prefs.H0()
        var latLng: LatLng? = null
        if (savedLatLng != null && !savedLatLng.isBlank()) {
            try {
                latLng = getMoshi().adapter(LatLng::class.java).fromJson(savedLatLng)
            } catch (e: Throwable) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return latLng
    }

    /**
     * Returns without recording anything unless READ_PHONE_STATE is granted. Each active
     * subscription adds "ID:..,SSI:..,DN:..", plus ",CI:" and the carrier id on API 29 and up,
     * followed by ";". Two SIMs might give "ID:1,SSI:0,DN:A,CI:5;ID:2,SSI:1,DN:B,CI:7;". A null or
     * empty list passes true under IS_SIM_DETECTION_DISABLED; otherwise the ids go under
     * INSTALLED_SIM_DATA with false.
     */
    private fun getSimInfo() {
        val applicationContext = RiderApplication.getAppContext().applicationContext!!
        if (!hasPhonePermission(applicationContext))
            return
        val subscriptionManager = ContextCompat.getSystemService(applicationContext, SubscriptionManager::class.java)
        val activeSubscriptionInfoList = subscriptionManager?.activeSubscriptionInfoList
        // subscription ids of the installed SIMs
        val simSet: MutableSet<String> = LinkedHashSet()
        val data = StringBuilder()
        if (activeSubscriptionInfoList != null) {
            for (subscriptionInfo in activeSubscriptionInfoList) {
                simSet.add(subscriptionInfo.subscriptionId.toString())
                data.append(
                    "ID:" + subscriptionInfo.subscriptionId + ",SSI:" + subscriptionInfo.simSlotIndex +
                        ",DN:" + subscriptionInfo.displayName
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    data.append(",CI:" + subscriptionInfo.carrierId)
                }
                data.append(";")
            }
        }

        com.microsoft.clarity.ti.PreferenceStore.v("LOGIN_SIM_DATA_LOGS", data.toString())

        if (activeSubscriptionInfoList.isNull()) {
            com.microsoft.clarity.ri.b.B("SIM_INFOLIST_NULL_LOGIN", "login_details", data.toString())
            com.microsoft.clarity.ti.PreferenceStore.q("IS_SIM_DETECTION_DISABLED", true)
            com.microsoft.clarity.ri.b.B("SIM_DETECTION_DISABLED", "login_details", data.toString())
        } else if (activeSubscriptionInfoList!!.isEmpty()) {
            com.microsoft.clarity.ri.b.B("SIM_INFOLIST_EMPTY_LOGIN", "login_details", data.toString())
            com.microsoft.clarity.ti.PreferenceStore.q("IS_SIM_DETECTION_DISABLED", true)
            com.microsoft.clarity.ri.b.B("SIM_DETECTION_DISABLED", "login_details", data.toString())
        } else {
            com.microsoft.clarity.ti.PreferenceStore.w("INSTALLED_SIM_DATA", simSet)
            com.microsoft.clarity.ti.PreferenceStore.q("IS_SIM_DETECTION_DISABLED", false)
            com.microsoft.clarity.ri.b.B("SIM_INFOLIST_VALID_LOGIN", "login_details", data.toString())
            com.microsoft.clarity.ri.b.B("SIM_DETECTION_ENABLED", "login_details", data.toString())
        }
        // Runs on every path that gets past the permission check, including null and empty SIM
        // lists.
        com.microsoft.clarity.ti.SettingsHelper.k().C("SHOW_LOGOUT_DUE_TO_SIM_CHANGE_MESSAGE", false)
    }

    /**
     * The same number goes to prefs.Y1, LoginState.e, mobileNumber, the Crashlytics user id and
     * keys (with a timestamp), and the ri.b tracker. logout passes "" to reset all of them in one
     * call.
     */
    fun saveMobile(mobile: String) {
        prefs.Y1(mobile)
        com.microsoft.clarity.mo.LoginState.e(mobile)
        mobileNumber.postValue(mobile)
        crashlytics.setUserId(mobile)
        crashlytics.setCustomKey("mobile", mobile)
        crashlytics.setCustomKey("mobile_timestamp", System.currentTimeMillis())
        com.microsoft.clarity.ri.b.c().c("mobile", mobile)
    }

    /**
     * getRequestId reads the same LOGIN_REQUEST_ID key, so saving "" makes every request-id check
     * here (getOnboardingData, acceptOnboardingPolicy, isUserAuthenticated, sendAnalyticsEvent)
     * see no request.
     */
    private fun saveRequestId(requestId: String) {
        com.microsoft.clarity.ti.PreferenceStore.v("LOGIN_REQUEST_ID", requestId)
        crashlytics.setCustomKey("request_id", requestId)
    }

    /**
     * Only a failure changes the UI beyond loading. Unlike initiateOtp, it neither saves the
     * number nor compares it with the stored one.
     */
    fun requestOtpViaIVR(mobile: String) {
        mobileNumber.postValue(mobile)
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            val result = reportSuccess { com.microsoft.clarity.Tm.f.w().requestOtpViaIVR(RequestBodies.m(mobile)) }
            if (result is Result.Error) {
                errorMessage.postValue(result.errorMessage)
            }
            loading.postValue(false)
        }
    }

    /**
     * Sends the mobile, coordinates and city along with the ONBOARDING_TOKEN value. Success marks
     * personal info done and opens PERSONAL_INFO. Failure shows the server message or a default,
     * returns to LOCATION_SELECTION unless already there, and on a 401 also logs out, so
     * LOGIN_SCREEN is posted last.
     */
    fun sendReportingLocationAndGotoPersonalScreen(cityName: String, latitude: Double, longitude: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            val body = RequestBodies.b(getMobile(), latitude, longitude, cityName)
            val onboardingToken = com.microsoft.clarity.ti.PreferenceStore.l("ONBOARDING_TOKEN")
            sendAnalyticsEvent(
                "PREFERRED_CITY_UPDATE_REQUEST_SENT",
                "mobile" to getMobile(),
                "request_params" to body.readRequestBody
            )
            val content = body.readRequestBody
            val params = HashMap<String, String>()
            params["content"] = content
            analytics.Analytics.logEvent("UPDATE_LEAD_CITY_ID_API_CALL", params)
            when (val result = reportSuccess { com.microsoft.clarity.Tm.f.w().updateLeadPreferredCity(onboardingToken, body) }) {
                is Result.Success -> {
                    setPersonalInfoDone(true)
                    navigateTo("PERSONAL_INFO")
                }

                is Result.Error -> {
                    val defaultMessage = getStringRes(n.a5)
                    errorMessage.postValue(result.errorMessage ?: defaultMessage)
                    if (navigationScreen.value != "LOCATION_SELECTION") {
                        navigateTo("LOCATION_SELECTION")
                    }
                    if (result.errorCode == 401) {
                        logoutAndGoToLogin()
                        analytics.Analytics.logEvent("AUTO_LOGOUT_TOKEN_EXPIRY")
                    }
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Order matters here: SignOutCleanup.c(app) runs first, then the local logout clears identity,
     * and only then is LOGIN_SCREEN posted.
     */
    fun logoutAndGoToLogin() {
        com.microsoft.clarity.fc.SignOutCleanup.c(app)
        logout()
        navigateTo("LOGIN_SCREEN")
    }

    /**
     * Clears what verification and saveMobile set: the mobile, the request id, LoginState (mobile
     * "" and rider id 0), prefs.S1(-1), prefs.Z1(0), prefs.J2(""), prefs.b(), the in-memory
     * location, vehicle and onboarding state, the Crashlytics keys, the SQLite documents and the
     * Room ecom table.
     */
    private fun logout() {
        saveMobile("")
        saveRequestId("")
        com.microsoft.clarity.mo.LoginState.e("")
        prefs.S1(-1)
        com.microsoft.clarity.mo.LoginState.d(0)
        prefs.Z1(0)
        prefs.J2("")
        prefs.b()
        currentLocation.postValue(null)
        vehicleData.postValue(null)
        riderOnboardingState.postValue(null)
        crashlytics.setCustomKey("mobile_timestamp", -1)
        crashlytics.setCustomKey("mobile", "")
        crashlytics.setUserId("")
        crashlytics.setCustomKey("request_id", "")
        saveDocuments(ArrayList())
        roomDb.getEcomDao().deleteAll()
        prefs.I2(false)
    }

    /**
     * Mobile and location are read before the launch, with 0.0, 0.0 when no location is known; the
     * name goes to prefs.s2 and the mobile is saved again. A success whose request id is blank
     * still counts as a failure and navigates nowhere. A 401 logs out and shows the server text,
     * and other errors show a fixed text.
     */
    fun registerOrUpdateNewUser(
        name: String,
        isGender: Boolean,
        referralCode: String = getReferralCode(),
        aadharNumber: Int,
        drivingLicenseNo: Int
    ) {
        val mobile = getMobile()
        // Shared by all three PERSONAL_DETAILS_FORM_SUBMIT events, so each outcome reports the
        // same name and mobile fields.
        val pairs = arrayOf("name" to name.orNotAvailable(), "mobile_number" to mobile)
        prefs.s2(name)

        val lastLatLng = getLastKnownLatLng() ?: LatLng(0.0, 0.0)
        val latitude = lastLatLng.latitude
        val longitude = lastLatLng.longitude

        saveMobile(mobile)

        val body = RequestBodies.l(name, mobile, latitude, longitude, isGender, null, referralCode, aadharNumber, drivingLicenseNo, 498)

        val onboardingToken = com.microsoft.clarity.ti.PreferenceStore.l("ONBOARDING_TOKEN")

        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)

            when (val result = reportSuccess { com.microsoft.clarity.Tm.f.w().registerNewUser(onboardingToken, body) }) {
                is Result.Error -> {
                    sendAnalyticsEvent(
                        "PERSONAL_DETAILS_FORM_SUBMIT", *pairs,
                        "status" to "Fail",
                        "failure_type" to "Submit Failure: ${result.errorMessage}"
                    )
                    crashlytics.recordException(IllegalStateException("User registration failed: ${result.errorMessage}; (Name = $name, Mobile = $mobile, latitude = $latitude, longitude = $longitude, referralCode = $referralCode)"))
                    if (result.errorCode == 401) {
                        logoutAndGoToLogin()
                        analytics.Analytics.logEvent("AUTO_LOGOUT_TOKEN_EXPIRY")
                        sendExceptionEvent(result.errorMessage)
                    } else {
                        sendExceptionEvent("User registration failed. Please try again in some time")
                    }
                }

                is Result.Success -> {
                    val data = result.data
                    val requestId = data.requestId
                    saveRequestId(requestId ?: "")
                    // With a request id present, the returned documents replace the local set
                    // through saveDocuments, and the token and rider id are handed on before
                    // DOCUMENT_UPLOAD opens.
                    data.documents?.let {
                        saveDocuments(it)
                    }
                    data.token?.let {
                        com.microsoft.clarity.Ug.AuthSession.j(it)
                    }
                    data.rider_id?.let { riderId ->
                        com.microsoft.clarity.mo.LoginState.d(riderId.toInt())
                    }
                    if (requestId.isNotBlank()) {
                        sendAnalyticsEvent(
                            "PERSONAL_DETAILS_FORM_SUBMIT", *pairs,
                            "status" to "Success",
                            "failure_type" to "NA"
                        )
                        navigateTo("DOCUMENT_UPLOAD")
                    } else {
                        sendAnalyticsEvent(
                            "PERSONAL_DETAILS_FORM_SUBMIT", *pairs,
                            "status" to "Fail",
                            "failure_type" to "Request_ID is invalid/not present"
                        )
                        sendExceptionEvent("User registration failed. Please try again in some time")
                        crashlytics.recordException(IllegalStateException("User registration failed: Request_ID is invalid/not present; (Name = $name, Mobile = $mobile, latitude = $latitude, longitude = $longitude, referralCode = $referralCode)"))
                    }
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Switches to the main dispatcher before posting, so the calling IO coroutine suspends until
     * the post is made.
     */
    private suspend fun sendExceptionEvent(message: String?) {
        withContext(Dispatchers.Main) {
            errorMessage.postValue(message)
        }
    }

    /**
     * Does nothing unless the remote boolean IS_FCM_SHARING_ENABLED is on; the result of the send
     * is not inspected.
     */
    fun sendFCMTokenToBackend(token: String) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("IS_FCM_SHARING_ENABLED")) {
            viewModelScope.launch {
                reportSuccess { com.microsoft.clarity.Tm.f.w().sendFCMToken(RequestBodies.a(token)) }
            }
        }
    }

    /**
     * Every event carries a common set of fields: request id, allotted phone (from onboarding
     * data, else the stored mobile), profile percent, interview time, coordinates, referral code,
     * and is_new_user ("yes" when there is no request id). The extra pairs are spread last, so one
     * with the same key replaces the common value; for example, passing "request_id" to "x" sends
     * "x".
     */
    fun sendAnalyticsEvent(eventName: String, vararg pairs: Pair<String, Any?>) {
        val latLng = getLastKnownLatLng()
        val data = riderOnboardingData.value
        val requestId = getRequestId()
        val allottedPhone = data?.allottedPhone ?: getMobile().orNotAvailable()
        val isNewUser = requestId.isBlank()
        val referralCode = getReferralCode()
        analytics.Analytics.logEvent(
            eventName,
            mapOf(
                "request_id" to requestId.orNotAvailable(),
                "allotted_phone" to allottedPhone,
                "profile_percent" to data?.profilePercent.toString().orNotAvailable(),
                "current_interview_date" to data?.formatInterviewTimeInIST().toString().orNotAvailable(),
                "latitude" to latLng?.latitude.toString().orNotAvailable(),
                "longitude" to latLng?.longitude.toString().orNotAvailable(),
                "referral_code" to referralCode.orNotAvailable(),
                "is_new_user" to if (isNewUser) "yes" else "no",
                *pairs
            ),
            true
        )
    }

    /**
     * Needs a non-blank onboarding request id from RequestBodies.o(); without one it shows an
     * error text and logs the details. With one, a blank screen id is logged as invalid, an id
     * equal (ignoring case) to the n.T9 string opens DOCUMENT_UPLOAD, and any other id is only
     * logged.
     */
    fun handleDeeplink(deeplinkScreenId: String) {
        val onboardingRequestId = RequestBodies.o()
        val logDetails = "RequestID == $onboardingRequestId; Deeplink ID: $deeplinkScreenId"
        if (handlingDeeplink) {
            DebugLog.b("Currently handling a deeplink")
            return
        }
        if (onboardingRequestId != null && !onboardingRequestId.isBlank()) {
            if (deeplinkScreenId.isBlank()) {
                logError(IllegalStateException("Invalid deeplink URI. $logDetails"))
                handlingDeeplink = false
                return
            }
            if (deeplinkScreenId.equals(getStringRes(n.T9), ignoreCase = true)) {
                navigateTo("DOCUMENT_UPLOAD")
            } else {
                logError(IllegalStateException("Invalid deeplink URI. $logDetails"))
            }
            return
        }
        errorMessage.postValue(getStringRes(n.we))
        logError(IllegalStateException("Invalid deeplink, onboardingRequestId cannot be empty. $logDetails"))
        handlingDeeplink = false
    }

    /**
     * The remote flag alone decides this; with it off, an SMS retrieval failure leaves
     * manualOtpEnabled unchanged.
     */
    fun enableManualOtpOnFailure() {
        if (getRemoteConfig().k("ALLOW_MANUAL_OTP_ON_SMS_RETRIEVAL_FAILURE")) {
            manualOtpEnabled.postValue(true)
        }
    }

    /**
     * CountDownTimer is built on the calling thread's Looper, so this must be called from the main
     * thread or another thread that has one. Ticks come every second and show whole seconds as
     * mm:ss; 125 400 ms left is 125 s, shown as "02:05". onFinish goes through stopOtpTimer, which
     * ends at "00:00".
     */
    fun startOtpTimer(millisInFuture: Long) {
        timerVisible.postValue(true)
        timerDuration = millisInFuture
        timerRunning.postValue(true)
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = millisUntilFinished / 1000
                millisLeft.postValue(millisUntilFinished)
                minutes = "%02d".format(secondsLeft / 60)
                seconds = "%02d".format(secondsLeft % 60)
                timerText.postValue("$minutes:$seconds")
            }

            override fun onFinish() {
                stopOtpTimer()
            }
        }
        otpTimer?.start()
    }

    /**
     * Does nothing before the first start. The reference is kept, so a later call posts the hidden
     * state again, and millisLeft keeps its last tick.
     */
    fun stopOtpTimer() {
        val timer = otpTimer
        if (timer != null) {
            timer.cancel()
            timerVisible.postValue(false)
            timerRunning.postValue(false)
            minutes = "00"
            seconds = "00"
            timerText.postValue("00:00")
        }
    }

    /**
     * On failure, both the complete listener's else branch and the failure listener run, so each
     * one calls enableManualOtpOnFailure and records the exception. Cancelled and successful tasks
     * only print.
     */
    private fun startSmsRetriever() {
        val task = getSmsRetrieverClient().startSmsRetriever()

        task.addOnCompleteListener { taskResult ->
            if (taskResult.isCanceled) {
                println("Canceled")
            } else if (taskResult.isSuccessful) {
                println("Successful")
                println("Result " + taskResult.result)
            } else {
                enableManualOtpOnFailure()
                val exception = taskResult.exception
                if (exception != null) {
                    crashlytics.log(exception.message ?: getStringRes(n.kd))
                    crashlytics.recordException(exception)
                }
            }
        }

        task.addOnFailureListener { e ->
            enableManualOtpOnFailure()
            crashlytics.recordException(e)
        }
    }

    /**
     * Example: remote maximum 50, accuracy 20 and a fix at latitude 12.9 → that fix is returned.
     * Accuracy -1 (unset), accuracy 80, or latitude exactly 0.0 → null.
     */
    fun getValidLocation(): Location? {
        val maxAccuracy = FirebaseRemoteConfig.getInstance().getLong("ONBOARDING_BG_LOCATION_ACCURACY")
        val accuracy = locationAccuracy
        if (0.0f <= accuracy && accuracy <= maxAccuracy) {
            val location = currentLocation.value
            if (location != null) {
                if (location.latitude == 0.0) {
                    return null
                }
                return location
            }
        }
        return null
    }

    /**
     * A stored value that fails isValidPhoneNumber is returned as null; a valid one is posted to
     * mobileNumber again on every call.
     */
    fun getStoredMobile(): String? {
        var mobile: String? = prefs.g0()
        if (mobile.isValidPhoneNumber()) {
            mobileNumber.postValue(mobile)
        } else {
            mobile = null
        }
        return mobile
    }

    /**
     * Prefers the in-memory mobileNumber and falls back to the stored number through orIfBlank.
     * Because postValue is asynchronous, the value posted in getStoredMobile is not yet visible
     * within this call, so the fallback supplies it.
     */
    fun getMobile(): String {
        val storedMobile = getStoredMobile()
        if (storedMobile.isNotBlank() && mobileNumber.value == null) {
            mobileNumber.postValue(storedMobile)
        }
        return mobileNumber.value.orIfBlank(storedMobile ?: "")
    }

    fun getLoginRequestId(): String {
        return com.microsoft.clarity.ti.PreferenceStore.l("LOGIN_REQUEST_ID")
    }

    /**
     * Every request-id check in this class reads through here, and so through the LOGIN_REQUEST_ID
     * key.
     */
    fun getRequestId(): String = getLoginRequestId()

    fun getReferralCode(): String {
        return com.microsoft.clarity.ti.ReferralStore.c().d().orIfBlank("")
    }

    fun getDefaultTitle(): String = defaultTitle

    fun getSmsRetrieverClient(): SmsRetrieverClient = smsRetrieverClient

    fun getErrorMessage(): MutableLiveData<String?> = errorMessage

    fun getLoading(): SingleLiveEvent<Boolean> = loading

    fun getTimerText(): MutableLiveData<String> = timerText

    fun getDocumentList(): MutableLiveData<MutableList<RiderDocument>> = documentList

    fun getSelectedDocument(): MutableLiveData<RiderDocument?> = selectedDocument

    fun getLoginStatus(): MutableLiveData<String> = loginStatus

    fun getOnboardingInfo(): String = onboardingInfo

    fun setOnboardingInfo(info: String) {
        onboardingInfo = info
    }

    fun getLoginAction(): String = loginAction

    fun setLoginAction(action: String) {
        loginAction = action
    }

    fun getCurrentAddress(): String = currentAddress

    fun setCurrentAddress(address: String) {
        currentAddress = address
    }

    fun getCurrentCity(): String = currentCity

    fun setCurrentCity(city: String) {
        currentCity = city
    }

    fun getTimerVisible(): MutableLiveData<Boolean> = timerVisible

    fun isTruecallerAvailable(): Boolean = truecallerAvailable

    fun setTruecallerAvailable(available: Boolean) {
        truecallerAvailable = available
    }

    fun getManualOtpEnabled(): MutableLiveData<Boolean> = manualOtpEnabled

    fun getShowResend(): MutableLiveData<Boolean> = showResend

    fun getBanners(): MutableLiveData<List<String>> = banners

    fun getCallCenterNumber(): MutableLiveData<String> = callCenterNumber

    fun getCurrentLocation(): MutableLiveData<Location?> = currentLocation

    fun setReclaimAccountData(reclaimAccountDataHolder: ReclaimAccountDataHolder) {
        reclaimAccountData.postValue(reclaimAccountDataHolder)
    }

    fun getReclaimAccountData(): LiveData<ReclaimAccountDataHolder?> = reclaimAccountData

    fun getNavigateTo(): MutableLiveData<String> = navigateTo

    fun isLocationRequired(): Boolean = locationRequired

    fun setLocationRequired(required: Boolean) {
        locationRequired = required
    }

    fun getMinutes(): String = minutes

    fun setMinutes(value: String) {
        minutes = value
    }

    fun getSeconds(): String = seconds

    fun setSeconds(value: String) {
        seconds = value
    }

    fun getUiState(): MutableLiveData<Boolean> = uiState

    fun getToastMessage(): MutableLiveData<Throwable> = toastMessage

    fun getReverseGeocodeResult(): MutableLiveData<Location> = reverseGeocodeResult

    fun getDocumentError(): MutableLiveData<ErrorOnDoc> = documentError

    fun getOnboardingState(): MutableLiveData<String> = onboardingState

    fun getOtpRequestTime(): Long = otpRequestTime

    fun setOtpRequestTime(time: Long) {
        otpRequestTime = time
    }

    fun getOtpStartTime(): Long = otpStartTime

    fun setOtpStartTime(time: Long) {
        otpStartTime = time
    }

    /**
     * A non-negative value within the remote maximum is required before getValidLocation accepts
     * currentLocation.
     */
    fun setLocationAccuracy(accuracy: Float) {
        locationAccuracy = accuracy
    }

    fun getNavigationScreen(): MutableLiveData<String> = navigationScreen

    fun isPersonalInfoDone(): Boolean = personalInfoDone

    /**
     * The only caller here is the success branch of the preferred-city update.
     */
    fun setPersonalInfoDone(done: Boolean) {
        personalInfoDone = done
    }

    fun getRiderOnboardingData(): MutableLiveData<RiderOnboardingData> = riderOnboardingData

    fun getOnboardingPolicyData(): MutableLiveData<OnboardingPolicyData> = onboardingPolicyData

    fun getReferrerSource(): String = referrerSource

    fun setReferrerSource(source: String) {
        referrerSource = source
    }

    fun getPreferences(): RiderPreferences = prefs

    fun isOnboardingPending(): Boolean = onboardingPending

    /**
     * Cleared by both verification paths on success; this class never sets it back to true.
     */
    fun setOnboardingPending(onboardingPending: Boolean) {
        this.onboardingPending = onboardingPending
    }

    fun getAuthState(): MutableLiveData<Boolean> = authState

    fun setSmsHash(hash: String) {
        smsHash = hash
    }

    fun getRequiredDocument(): MutableLiveData<RequiredDocument> = requiredDocument

    fun getVehicleData(): MutableLiveData<Vehicle?> = vehicleData

    /** The vehicle the rider picked on the document upload screen. */
    fun selectedVehicle(): SingleLiveEvent<Vehicle?> = vehicleData

    /** The document the backend returned after an ID update; the upload screen clears it once shown. */
    val updateDocumentFront: SingleLiveEvent<RiderDocument?> get() = selectedDocument

    /** The id an ID update just saved; the upload screen clears it once shown. */
    val updateDocumentId = SingleLiveEvent<String?>()

    /** Per document type, what the backend's document check found wrong (empty: nothing). */
    internal val docErrors = SingleLiveEvent<Map<Int, List<String>>?>()

    /** Leaves the reclaim flow, if one is under way: the reclaim sheet's data is cleared, so it is not shown again. */
    fun discardReclaimFlow() {
        // Without a reclaim holder present, nothing is sent and nothing is posted.
        if (reclaimAccountData.value == null) return
        sendAnalyticsEvent("ONBOARDING_RECLAIM_FLOW_DISCARD")
        reclaimAccountData.postValue(null)
    }

    fun getOtpErrorState(): MutableLiveData<Boolean> = otpErrorState

    /** One-off screen events (request codes) for the authentication screens. */
    fun eventBus(): MutableLiveData<Int?> = screenEvents

    /**
     * Being in the companion, captureLatLong uses no instance state; the location callbacks in
     * verifyOtp and verifyTruecallerPayload pass the rider id (null when there is none), the
     * mobile and the fix. Only a Result.Success passes true under IS_LAT_LONG_CAPTURED, which
     * stops further captures.
     */
    companion object {
        private suspend fun captureLatLong(riderId: Int?, mobile: String, location: Location) {
            val result = reportSuccess {
                com.microsoft.clarity.Tm.f.w().sendLatLong(RequestBodies.j(riderId, mobile, location.latitude, location.longitude))
            }
            if (result is Result.Success) {
                com.microsoft.clarity.ti.PreferenceStore.q("IS_LAT_LONG_CAPTURED", true)
            }
        }
    }
}
