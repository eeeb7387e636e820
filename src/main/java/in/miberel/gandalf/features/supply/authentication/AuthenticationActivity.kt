/*
 * Runs the onboarding and sign-in flow. It hosts a navigation graph of auth fragments whose screen
 * changes come as string keys from AuthenticationViewModel, handles a TcSdk one-tap OAuth login,
 * and reports location, install-referrer and device-snapshot data. onCreate sets things up in
 * order: the SDK gets its OAuth state and PKCE verifier before any callback can arrive, and the
 * layout is set before the lazily built nav controller is first used in setupNavGraph. View-model
 * LiveData feeds onScreenChanged and then navigateTo, which uses the startDestination chosen in
 * setupNavGraph. UTM data parsed from the install referrer is kept in the view model and later
 * sent with the one-tap verification payload.
 */
package `in`.miberel.gandalf.features.supply.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.microsoft.clarity.ads.CampaignInfo
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.callbacks.PingCallback
import com.microsoft.clarity.config.FeatureFlags
import com.microsoft.clarity.connectivity.PingUtils
import com.microsoft.clarity.databinding.ActivityAuthenticationBinding
import com.microsoft.clarity.fragments.FragmentUtils
import com.microsoft.clarity.language.LanguageSelectionDialog
import com.microsoft.clarity.locationclient.LocationClient
import com.microsoft.clarity.network.NetworkUtils
import com.microsoft.clarity.oauth.PkceUtils
import com.microsoft.clarity.onboarding.BaseAuthActivity
import com.microsoft.clarity.onboarding.Bridge
import com.microsoft.clarity.onboarding.ReferrerDecryptor
import com.microsoft.clarity.onboarding.SessionUtils
import com.microsoft.clarity.permissions.PermissionUtils
import com.microsoft.clarity.resources.Anims
import com.microsoft.clarity.resources.Colors
import com.microsoft.clarity.resources.Ids
import com.microsoft.clarity.resources.Menus
import com.microsoft.clarity.resources.NavGraphs
import com.microsoft.clarity.resources.Strings
import com.microsoft.clarity.startup.ConfigFetchNotifier
import com.microsoft.clarity.storage.OnboardingPreferences
import com.microsoft.clarity.storage.PreferenceStore
import com.microsoft.clarity.storage.ReferralStore
import com.microsoft.clarity.storage.UserPreferences
import com.microsoft.clarity.time.TimeUtils
import com.microsoft.clarity.utils.DeviceUtils
import com.microsoft.clarity.utils.LocaleUtils
import com.microsoft.clarity.utils.LocationUtils
import com.microsoft.clarity.utils.StringUtils
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.truecaller.android.sdk.oAuth.TcOAuthCallback
import com.truecaller.android.sdk.oAuth.TcOAuthData
import com.truecaller.android.sdk.oAuth.TcOAuthError
import com.truecaller.android.sdk.oAuth.TcSdk
import com.truecaller.android.sdk.oAuth.TcSdkOptions
import `in`.miberel.gandalf.AppContextHolder
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.core.coreConstants.AppLocale
import `in`.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment
import `in`.miberel.gandalf.features.supply.authentication.welcome.WelcomeFragment
import `in`.miberel.gandalf.location.api.LocationRequest2 as LocationFetchRequest
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.utils.extensions.equalsSameClass
import `in`.miberel.gandalf.utils.extensions.getSkipPhoneCheck
import `in`.miberel.gandalf.utils.extensions.isNotBlank
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.showToastWithDefaults
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Locale
import org.json.JSONObject

/**
 * Activity that owns the auth navigation host and acts as the TcSdk OAuth callback. onSuccess,
 * onFailure and onVerificationRequired turn SDK results into view-model navigation requests.
 */
@Instrumented
class AuthenticationActivity : BaseAuthActivity(), TcOAuthCallback {
    /**
     * Lazy because findNavController looks the host up in the content view, which exists only
     * after setContentView in onCreate. Reading it earlier would fail.
     */
    val navController by lazy { createNavController() }
    private val preferences by lazy { createPreferences() }
    /**
     * Obtained through ViewModelProvider, so the same AuthenticationViewModel instance survives
     * configuration changes while this activity's observers are re-attached.
     */
    private val authViewModel by lazy { createViewModel() }
    /**
     * Broadcast receiver registered in registerFreshchatReceiver and unregistered in onDestroy.
     * The lazy instance keeps both calls on the same object.
     */
    val sdkBridge by lazy { createSdkBridge() }
    private val featureFlags by lazy { createFeatureFlags() }
    /**
     * Defaults to the welcome screen and is replaced in setupNavGraph. navigateTo pops up to this
     * id when it clears the back stack, so it must match the graph's real start destination.
     */
    private var startDestination: Int = Ids.welcomeFragment

    /**
     * Set in onCreate right after requestPermission starts the settings check. The failure
     * listener reaches it with a safe call, so a null launcher means the dialog is not shown.
     */
    private var locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Shared options for ordinary forward navigation. navigateTo builds its own options with the
     * same four animations when it also has to clear the back stack.
     */
    private val navOptions =
        navOptions {
            anim {
                enter = Anims.navEnter
                exit = Anims.navExit
                popEnter = Anims.navPopEnter
                popExit = Anims.navPopExit
            }
        }

    // trueCaller SDK variables
    private var oAuthState: String? = null
    /**
     * PKCE verifier created in initTcSdk and sent in onSuccess. It must stay paired with the
     * challenge given to the SDK, so only resetTcSdk should regenerate it.
     */
    private var codeVerifier: String? = null

    private lateinit var binding: ActivityAuthenticationBinding
    /**
     * Counts reconnect attempts after the referrer service disconnects. It lives for the whole
     * activity and is never reset in this class.
     */
    private var retryCount = 0
    /**
     * Created at most once, by the first startInstallReferrer call. The isInitialized check keeps
     * later calls on the same client.
     */
    private lateinit var referrerClient: InstallReferrerClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything else so that oAuthState and codeVerifier are set, or Tc
        // availability is switched off, before any SDK callback. Touching authViewModel here
        // creates it lazily.
        initTcSdk(this)
        // The listener gets a Boolean from the config fetch. maybeReadMetaReferrer reads the
        // referrer only when that value is true.
        ConfigFetchNotifier.addListener(::maybeReadMetaReferrer)
        binding = ActivityAuthenticationBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Asynchronous. Its listener later writes the parsed referrer source into the view model.
        startInstallReferrer()
        requestPermission()
        // Registered during onCreate, which androidx requires before the activity is started. A
        // settings resolution accepted with RESULT_OK starts a location fetch. A cancel runs the
        // settings check again, so the dialog can come back until the user accepts.
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> requestBackgroundLocation()
                Activity.RESULT_CANCELED -> requestPermission()
            }
        }.also { launcher ->
            locationSettingsLauncher = launcher
        }
        // Must run before navigateTo can be reached, since it sets both the graph and the
        // startDestination used for popping.
        setupNavGraph()
        observeViewModel()
        observeFormErrors()
        observeAuthErrors()
        promptForLanguageSelection()
        registerFreshchatReceiver()
    }

    /**
     * onAppReady runs only when BaseActivity reports the app as ready. Otherwise the call does
     * nothing.
     */
    override fun checkAppState() {
        if (!BaseActivity.isAppReady()) {
            return
        }
        onAppReady()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The auth menu appears only when getSkipPhoneCheck() is true. onResume and navigateTo
        // invalidate the menu, so this check is made again on those occasions.
        if (getSkipPhoneCheck()) {
            menuInflater.inflate(Menus.authMenu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The reset item is accepted but has no action. Every item, including home after
            // onBackPressed, still reaches the superclass.
            Ids.actionReset -> Unit

            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
    }

    override fun onDestroy() {
        // The SDK is cleared before super.onDestroy, and the receiver is unregistered after it.
        // This pairs with the registration in onCreate.
        clearTcSdk()
        super.onDestroy()
        unregisterSdkReceiver()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replaces the stored intent so getIntent, here and in onStart, returns the new one rather
        // than the launch intent.
        setIntent(newIntent)
        val pageName = getIntent().getStringExtra("PAGE_NAME")
        if (!pageName.isNullOrBlank()) {
            // The extra is removed before handling, so a later read of the same intent cannot
            // route to that page a second time. Intents without PAGE_NAME go to the nav
            // controller's own deep-link matching.
            getIntent().removeExtra("PAGE_NAME")
            authViewModel.handleDeeplink(pageName)
        } else {
            navController.handleDeepLink(getIntent())
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        DeviceUtils.onActivityPostCreate(this)
    }

    override fun onStart() {
        super.onStart()
        maybeShowKonfetti()
        val uri = getIntent().data
        // Only hierarchical URIs are checked, so opaque ones such as "mailto:x" are ignored. A
        // hierarchical URI with no scheme is a relative reference, for example "path/x", and is
        // recorded as an error instead of being stored.
        if (uri != null && uri.isHierarchical) {
            if (uri.scheme != null) {
                val scheme = uri.scheme!!.lowercase(Locale.getDefault())
                // The scheme is matched case-insensitively against the app's deep-link scheme.
                // Only a match with a usable URI string is saved to ReferralStore for later.
                if (getString(Strings.deepLinkScheme).equals(scheme, ignoreCase = true) && uri.toString()
                        .isNotNullOrNullString()
                ) {
                    ReferralStore.getInstance().setDeepLinkUrl(uri.toString())
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalArgumentException("ILLEGAL INTENT for AuthenticationActivity; URI is $uri"),
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results with request code 100 go to TcSdk. Any other result goes to the current auth
        // fragment, and only if FragmentUtils treats it as active. With no such fragment the
        // result is dropped.
        if (requestCode == 100) {
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, intent)
        } else {
            getAuthFragment()?.let { fragment ->
                if (FragmentUtils.isActive(fragment)) {
                    fragment.onActivityResult(requestCode, resultCode, intent)
                }
            }
        }
    }

    private fun showErrorMessage(errorMessage: String?) {
        // Only non-blank messages reach the snackbar-style showMessage. Blank error values from
        // the view model are ignored.
        if (errorMessage.isNotBlank()) {
            showMessage(binding.mainContainer, errorMessage)
        }
    }

    /**
     * One-tap login failed. After logging the code and message, the method turns off Tc
     * availability and asks the view model for the login screen, which comes back through
     * onScreenChanged.
     */
    override fun onFailure(tcOAuthError: TcOAuthError) {
        Analytics.trackEventWithData(
            "AUTH_TRUEERROR_RECEIVE",
            hashMapOf(Pair("errorCode", tcOAuthError.errorCode.toString()), Pair("errorMessage", tcOAuthError.errorMessage.toString())),
        )
        Toast.makeText(this, "Verification failure.We are trying to verify you again", Toast.LENGTH_SHORT).show()
        authViewModel.setTruecallerAvailable(false)
        authViewModel.navigateTo("LOGIN_SCREEN")

    }

    /**
     * The SDK cannot verify this user by one tap. The method switches to the login screen,
     * dismisses the welcome fragment if it is current, and sets the OTP error flag so the OTP path
     * knows to take over.
     */
    override fun onVerificationRequired(tcOAuthError: TcOAuthError?) {
        Analytics.trackEvent("AUTH_VERIFICATION_NONTC_REQUEST")
        authViewModel.navigateTo("LOGIN_SCREEN")
        val fragment = getAuthFragment()
        if (fragment is WelcomeFragment) {
            fragment.dismiss()
        }
        authViewModel.getOtpErrorState().value = true
    }

    override fun onSuccess(tcOAuthData: TcOAuthData) {
        // The returned state must match the random oAuthState generated in initTcSdk. If it does
        // not match, the response is treated as forged and the activity closes. Since resetTcSdk
        // generates a new state, an answer to the earlier state fails this check.
        if (equalsSameClass(oAuthState, tcOAuthData.state)) {
            Analytics.trackEvent("AUTH_VERIFICATION_1TAP_SUCCESS")

            // The payload holds the authorization code together with the local codeVerifier, so
            // the verifier matching the challenge sent earlier travels with the code.
            authViewModel.checkTruecallerAndVerify(
                getJSONObject(
                    tcOAuthData.state, codeVerifier, tcOAuthData.authorizationCode,
                    authViewModel.getOtpRequestTime(), authViewModel.getReferrerSource(),
                ),
            )
        } else {
            Analytics.trackEvent("AUTH_VERIFICATION_1TAP_FORGED")
            showToastWithDefaults(getString(Strings.verificationFailed))
            finish()
        }
    }

    private fun maybeReadMetaReferrer(isEnabled: Boolean) {
        // Three gates must pass: the config callback value is true, the read-once preference is
        // not yet set, and the remote flag is on. The preference is set only after a successful
        // read, so a failed read is tried again on the next callback.
        if (isEnabled && !PreferenceStore.getBoolean("IS_META_UTM_READ")) {
            if (featureFlags.isEnabled("IS_META_UTM_PARAMS")) {
                readMetaInstallReferrer()
            }
        }
    }

    fun startInstallReferrer() {
        if (!::referrerClient.isInitialized) {
            referrerClient = InstallReferrerClient.newBuilder(AppContextHolder.getContext()).build()
        }
        try {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                // Only OK reads referrer details. FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE
                // store an empty source, and any other code leaves the source unchanged.
                override fun onInstallReferrerSetupFinished(code: Int) {
                    when (code) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                val response: ReferrerDetails = referrerClient.installReferrer
                                val referrerUrl: String = response.installReferrer
                                val referrerClickTime: Long = response.referrerClickTimestampSeconds
                                val appInstallTime: Long = response.installBeginTimestampSeconds

                                LogInstrumentation.d("UTM referrerUrl", referrerUrl)
                                // Only the first 99 characters of the referrer are sent to
                                // analytics.
                                Analytics.trackEventWithData(
                                    "INSTALL_REFERRER_URL",
                                    hashMapOf(Pair("url", referrerUrl.take(99))),
                                )
                                // Only the text after the first marker is taken, up to the next
                                // parameter. For "utm_source=a&utm_medium=b", utmSourceStr is
                                // "a". When the marker is missing,
                                // the value is "".
                                val utmSource = referrerUrl.split("utm_source=")
                                val utmSourceStr = if (utmSource.size > 1) utmSource[1].substringBefore("&") else ""

                                val utmMedium = referrerUrl.split("utm_medium=")
                                val utmMediumStr = if (utmMedium.size > 1) utmMedium[1].substringBefore("&") else ""

                                val utmedRefer = referrerUrl.split("referralCode=")
                                val utmReferStr = if (utmedRefer.size > 1) utmedRefer[1].substringBefore("&") else ""

                                // Passed to the store even when empty. getJSONObject then adds
                                // referral_code only if StringUtils.isValid accepts the stored
                                // value.
                                ReferralStore.getInstance().setReferralCode(utmReferStr)

                                // JSONObject.quote escapes each value and wraps it in quotes, so a
                                // value containing quotes or backslashes still yields valid JSON.
                                // A referrer with no markers gives three empty strings.
                                val utmJsonStr =
                                    "{\"utm_source\":${JSONObject.quote(utmSourceStr)}, \"utm_medium\":${JSONObject.quote(utmMediumStr)}, \"referralCode\":${JSONObject.quote(utmReferStr)}}"
                                authViewModel.setReferrerSource(utmJsonStr)
                                LogInstrumentation.d("Non_Branch_UTM", authViewModel.getReferrerSource())
                            } catch (e: Exception) {
                                // Records whatever source the view model held when the exception
                                // was thrown, then resets it to an empty string.
                                FirebaseCrashlytics.getInstance().setCustomKey("utmJsonStr", authViewModel.getReferrerSource())
                                FirebaseCrashlytics.getInstance().recordException(e)
                                authViewModel.setReferrerSource("")
                            } finally {
                                // Ends the connection after an OK response, whether or not parsing
                                // succeeded.
                                referrerClient.endConnection()
                            }
                        }

                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            authViewModel.setReferrerSource("")
                        }

                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            authViewModel.setReferrerSource("")

                        }
                    }
                }
                override fun onInstallReferrerServiceDisconnected() {
                    // Reconnects for the first three disconnects, raising the counter to 1, 2 and
                    // then 3. A fourth disconnect ends the connection for good.
                    if (retryCount < 3) {
                        retryCount++
                        referrerClient.startConnection(this)
                    } else {
                        referrerClient.endConnection()
                    }
                }
            })
        } catch (e: SecurityException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun readMetaInstallReferrer() {
        var cursor: Cursor? = null
        try {
            val projection = arrayOf("install_referrer", "is_ct", "actual_timestamp")
            val providerUri = when {
                // Uses the first of the two known referrer providers that resolves on the device.
                // If neither resolves, the method returns early, and the finally block still runs
                // with a null cursor.
                packageManager.resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider", 0) != null -> {
                    Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/YOUR_FACEBOOK_APP_ID")
                }
                packageManager.resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider", 0) != null -> {
                    Uri.parse("content://com.instagram.contentprovider.InstallReferrerProvider/YOUR_FACEBOOK_APP_ID")
                }
                else -> {
                    return
                }
            }
            cursor = contentResolver.query(providerUri, projection, null, null, null)

            // Only the first row is read. An empty or null cursor skips everything, and the
            // read-once flag stays unset.
            if (cursor != null && cursor.moveToFirst()) {
                val referrerIndex = cursor.getColumnIndex("install_referrer")
                val timestampIndex = cursor.getColumnIndex("actual_timestamp")
                val isCtIndex = cursor.getColumnIndex("is_ct")
                val utmSourceIndex = cursor.getColumnIndex("utm_source")

                val metaReferrer = cursor.getString(referrerIndex)
                val metaReferrerData = GsonInstrumentation.fromJson(Gson(), metaReferrer, MetaAdsReferrerData::class.java)
                val actualTimestamp = cursor.getLong(timestampIndex)
                val isCT = cursor.getInt(isCtIndex)
                val utmSource = cursor.getString(utmSourceIndex)
                // The referrer's source payload is encrypted; decrypt it to read the campaign
                val id = ReferrerDecryptor.decrypt(
                    metaReferrerData.utmContent.source.data,
                    metaReferrerData.utmContent.source.nonce,
                )
                // Decrypted text is parsed as CampaignInfo. A missing campaign id becomes an empty
                // string instead of null.
                val adsId = GsonInstrumentation.fromJson(Gson(), id, CampaignInfo::class.java).campaignId.orEmpty()

                Analytics.trackEventWithData(
                    "META_INSTALL_REFERRER_URL",
                    hashMapOf(
                        "meta_install_referrer" to metaReferrer.take(99),
                        "meta_install_referrer_data" to metaReferrerData.utmContent.source.data.take(99),
                        "meta_isCT" to isCT,
                        "meta_utmSource" to utmSource,
                        "campaign_id" to adsId,
                    ),
                )

                // Set only after analytics is sent. Any exception above skips it, so
                // maybeReadMetaReferrer can try again later.
                PreferenceStore.setBoolean("IS_META_UTM_READ", true)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        } finally {
            // Runs on success, on exception and on the early return, so the cursor is closed
            // whenever one was opened.
            cursor?.close()
        }
    }

    fun setupNavGraph() {
        val inflater = navController.navInflater
        val graph = inflater.inflate(NavGraphs.authentication)
        startDestination = when {
            // Users whose onboarding preferences call for login start there. Everyone else starts
            // on the welcome screen.
            OnboardingPreferences.shouldStartWithLogin(this) -> Ids.loginFragment
            else -> Ids.welcomeFragment
        }
        graph.setStartDestination(startDestination)
        navController.graph = graph
    }

    fun observeViewModel() {
        // With location permission already granted, a location fetch starts at once. Otherwise it
        // starts only after the settings dialog returns RESULT_OK.
        if (PermissionUtils.hasLocationPermission(this)) {
            requestBackgroundLocation()
        }
        authViewModel.apply {
            getNavigationScreen().observe(this@AuthenticationActivity, ::onScreenChanged)
            getReverseGeocodeResult().observe(this@AuthenticationActivity, ::onLocationUpdated)
        }
    }

    fun observeAuthErrors() {
        authViewModel.getToastMessage().observe(this@AuthenticationActivity) { throwable ->
            val error = throwable.message ?: getString(Strings.genericError)
            getAuthFragment()?.let { fragment ->
                if (error.isNotBlank()) {
                    fragment.handleError(IllegalStateException(error))
                } else {
                    fragment.onErrorShown()
                }
            }
        }
    }

    fun observeFormErrors() {
        authViewModel.getErrorMessage().observe(this@AuthenticationActivity) {
            showErrorMessage(it)
        }
    }

    fun promptForLanguageSelection() {
        // Launch toggle dialogue to display option of select language
        if (LocaleUtils.getAppLocale(this@AuthenticationActivity) == AppLocale.EN &&
            !OnboardingPreferences.isLanguagePromptShown(this)
        ) {
            LanguageSelectionDialog.show(supportFragmentManager, false)
            // Marked as shown as soon as the dialog opens, so the user sees the prompt once no
            // matter how it is dismissed.
            OnboardingPreferences.setLanguagePromptShown(true)
        }
    }

    /**
     * Maps view-model screen keys to destinations. The second argument to navigateTo is true only
     * for document upload, personal info, location selection and policy, which clear the back
     * stack. Unknown keys change nothing.
     */
    private fun onScreenChanged(screen: String?) {
        if (screen == null) {
            return
        }
        when (screen) {
            "DOCUMENT_UPLOAD" ->
                navigateTo(Ids.documentUploadFragment, true)

            "WELCOME_SCREEN" ->
                navigateTo(Ids.welcomeFragment, false)

            "OTP_SCREEN" ->
                navigateTo(Ids.otpFragment, false)

            "OTP_VERIFICATION_SCREEN" ->
                navigateTo(Ids.otpVerificationFragment, false)

            "GOOGLE_PLACES_SCREEN" ->
                navigateTo(Ids.googlePlacesFragment, false)

            "PERSONAL_INFO" ->
                navigateTo(Ids.personalInfoFragment, true)

            "LOCATION_SELECTION" ->
                navigateTo(Ids.locationSelectionFragment, true)

            "POLICY" ->
                navigateTo(Ids.policyFragment, true)

            "HOME" -> {
                // HOME ends onboarding. The method marks it complete, creates the profile, starts
                // MainActivity and finishes this activity, so back does not return here.
                PreferenceStore.setBoolean("IS_ONBOARDING_COMPLETE", true)
                authViewModel.sendAnalyticsEvent(
                    "ONBOARDING_TO_HOME_FIRST_INSTANCE",
                )
                authViewModel.createTruecallerProfile(preferences.getUserProfile())
                Intent(this, MainActivity::class.java).run {
                    addFlags(0)
                    startActivity(this)
                }
                finish()
            }

            "ONBOARDING_HOME" ->
                navigateTo(Ids.onboardingHomeFragment, false)

            "LOGIN_SCREEN" ->
                navigateTo(Ids.loginFragment, false)

            else -> Unit
        }

        // Reached for every non-null key, including HOME and unknown ones, so a pending deferred
        // link is retried on every screen change.
        openDeferredDeepLink()
    }

    fun openDeferredDeepLink() {

        val deferredDeepLinkUrl = PreferenceStore.getString("sfx_deferred_deeplink_uri")
        // Needs both a stored link and an auth token. Before login the link stays stored until a
        // later screen change finds a token.
        if (deferredDeepLinkUrl.isNotNullOrNullString() && SessionUtils.getAuthToken().isNotNullOrNullString()) {
            val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(deferredDeepLinkUrl))
            startActivity(intent)
            // Cleared after launching, so the same deferred link opens only once.
            PreferenceStore.setString("sfx_deferred_deeplink_uri", "")
        }
    }

    private fun createPreferences() = UserPreferences.getInstance()

    private fun createNavController() =
        findNavController(Ids.navHostFragment)

    private fun createViewModel() = ViewModelProvider(this).get(AuthenticationViewModel::class.java)

    private fun createFeatureFlags() = FeatureFlags.getInstance()

    /**
     * Returns the current fragment only when it is a BaseAuthenticationFragment. navigateTo and
     * the error observers do nothing when this is null.
     */
    fun getAuthFragment(): BaseAuthenticationFragment? =
        BaseActivity.getCurrentFragment(this, BaseAuthenticationFragment::class.java)

    private fun createSdkBridge() = Bridge()

    fun initTcSdk(sdkCallback: AuthenticationActivity) {
        TcSdk.init(
            TcSdkOptions.Builder(this, sdkCallback)
                .buttonColor(getColor(Colors.truecallerButton))
                .buttonTextColor(getColor(Colors.truecallerButtonText))
                .loginTextPrefix(0)
                .ctaText(1)
                .buttonShapeOptions(128)
                .footerType(2)
                .consentTitleOption(0)
                .sdkOptions(64)
                .build(),
        )
        // When the OAuth flow is usable, the method generates a random state, sets the scopes and
        // creates the PKCE pair. If the flow is unusable, or no challenge can be derived, Tc login
        // is marked unavailable in the view model.
        if (TcSdk.getInstance().isOAuthFlowUsable) {
            // 130 random bits written in base 32 give at most 26 characters. onSuccess compares
            // this value with the state the SDK returns.
            oAuthState = BigInteger(130, SecureRandom()).toString(32)
            TcSdk.getInstance().setOAuthState(oAuthState!!)
            TcSdk.getInstance().setOAuthScopes(arrayOf("phone", "openid"))
            codeVerifier = PkceUtils.generateCodeVerifier()
            val codeChallenge = PkceUtils.generateCodeChallenge(codeVerifier!!)
            if (codeChallenge != null) {
                TcSdk.getInstance().setCodeChallenge(codeChallenge)
            } else {
                authViewModel.setTruecallerAvailable(false)
            }
        } else {
            authViewModel.setTruecallerAvailable(false)
        }
    }

    fun registerFreshchatReceiver() {
        // Listens only through LocalBroadcastManager, so only broadcasts sent in this app's
        // process with this action reach sdkBridge.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                sdkBridge,
                IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated"),
            )
    }

    fun unregisterSdkReceiver() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(sdkBridge)
    }

    fun getJSONObject(
        tcOAuthState: String?,
        tcCodeVerifier: String?,
        tcAuthCode: String?,
        initiateOtp: Long?,
        utmJsonStr: String?,
    ) = JSONObject(
        hashMapOf<String, Any?>().apply {
            put("state", tcOAuthState)
            put("code_verifier", tcCodeVerifier)
            put("auth_code", tcAuthCode)
            put("init_time", initiateOtp)
            // UTM params are added only when the referrer source is non-blank. The empty string
            // stored on referrer failures therefore leaves the key out.
            if (utmJsonStr.isNotBlank()) {
                put("utm_params", utmJsonStr)
            }
            val referralCode = ReferralStore.getInstance().getReferralCode()
            if (StringUtils.isValid(referralCode)) {
                put("referral_code", referralCode)
            }
            put("app_version_code", 498)
        },
    )

    fun requestPermission() {
        val request = LocationRequest.create()
        request.priority = 100
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .setAlwaysShow(true)
        // The check runs asynchronously. Only a failure that offers a resolution, while the
        // activity is not finishing, launches the system dialog through locationSettingsLauncher.
        val task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        task.addOnFailureListener { exception ->
            // Let the user turn location on through the system resolution dialog
            if (exception is ResolvableApiException && !isFinishing) {
                val settingsRequest = IntentSenderRequest.Builder(exception.resolution).build()
                locationSettingsLauncher?.launch(settingsRequest)
            }
        }
    }

    fun requestBackgroundLocation() {
        Analytics.trackEvent("ONBOARDING_BG_LOC_CAPTURE_ATTEMPT")
        // Uses the cache-to-current policy with a 60000 ms (60 s) interval and a 20000 ms (20 s)
        // timeout. A success stores the location and records a device snapshot. A failure only
        // sends an analytics event.
        LocationClient().requestLocation(
            LocationFetchRequest.Builder(this@AuthenticationActivity)
                .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                .setIntervalMillis(60000L)
                .setTimeoutMillis(20000L)
                .build(),
        ).addOnSuccessListener { location, _ ->
            onBackgroundLocation(authViewModel, location)
            fetchDeviceSnapshot(this)
        }.addOnFailureListener {
            Analytics.trackEvent("ONBOARDING_BG_LOC_CAPTURE_FAILED")
        }
    }

    fun onBackgroundLocation(authViewModel: AuthenticationViewModel, location: Location) {
        // Only the first location is kept. Later fixes are ignored while a current location
        // exists, and reverse geocoding is requested once per stored location.
        if (authViewModel.getCurrentLocation().value == null) {
            authViewModel.getCurrentLocation().value = location
            authViewModel.getAddressFromLatLng(location)
        }
    }

    private fun onLocationUpdated(location: Location?) {
        location?.let {
            val locationMap = HashMap<String, Double>().apply {
                put("latitude", it.latitude)
                put("longitude", it.longitude)
            }
            authViewModel.sendAnalyticsEvent(
                "ONBOARDING_LOCATION_CAPTURED_BACKGROUND",
                Pair("latlng", locationMap),
            )
            // When the pending navigation target is location selection, the view model re-runs its
            // status-based navigation now that a location is known.
            if (authViewModel.getNavigateTo().value == "LOCATION_SELECTION") {
                authViewModel.navigateByStatus(null)
            }
        }
    }

    fun fetchDeviceSnapshot(context: Context) {
        // The ping result only sets isPingSuccessful. Both outcomes record a snapshot with the
        // same other fields.
        PingUtils.ping(object : PingCallback {
            override fun onSuccess() {
                recordDeviceSnapshot(collectDeviceInfo(context, true), context)
            }

            override fun onFailure() {
                recordDeviceSnapshot(collectDeviceInfo(context, false), context)
            }
        })
    }

    private fun collectDeviceInfo(context: Context, isPingSuccessful: Boolean) =
        hashMapOf<String, String>().apply {
            put("isNetEnabled", NetworkUtils.isNetworkEnabled().toString())
            put("networkType", NetworkUtils.getNetworkType(context))
            // Counts as enabled when either the GPS or the network location provider is on.
            put("isLocEnabled", (LocationUtils.isGpsEnabled(context) || LocationUtils.isNetworkLocationEnabled(context)).toString())
            put("isPingSuccessful", isPingSuccessful.toString())
            put("batteryPercentage", DeviceUtils.getBatteryPercentage().toString())
            put("lastLocTime", TimeUtils.formatTime(UserPreferences.getInstance().getLastLocationTime() / 1000000))
        }

    private fun recordDeviceSnapshot(snapshotMap: HashMap<String, String>, context: Context) {
        Analytics.trackEventWithData("DEVICE_SNAPSHOT_ONBOARDING", snapshotMap)
    }

    fun navigateTo(resId: Int, clearBackStack: Boolean) {
        invalidateOptionsMenu()
        val currentDestination = navController.currentDestination
        val navDestId = currentDestination?.id
        getAuthFragment()?.let { fragment ->
            if (navDestId == null || resId != navDestId) {
                val extras = fragment.getNavigatorExtras()
                if (clearBackStack) {
                    LogInstrumentation.i("AUTH_ACTIVITY", "is verify otp fragment")
                    // Pops up to startDestination inclusively, so the new destination becomes the
                    // only entry and back leaves the flow instead of returning to earlier steps.
                    val action = NavOptions.Builder()
                        .setPopUpTo(startDestination, true)
                        .setEnterAnim(Anims.navEnter)
                        .setExitAnim(Anims.navExit)
                        .setPopEnterAnim(Anims.navPopEnter)
                        .setPopExitAnim(Anims.navPopExit)
                        .build()
                    NavigationController.navigate(navController, resId, null, action, extras)
                } else {
                    NavigationController.navigate(navController, resId, null, navOptions, extras)
                }
            }
        }
    }

    fun resetTcSdk() {
        // Clearing first and then re-initialising generates a new oAuthState and codeVerifier. A
        // result tied to the old state then fails the check in onSuccess.
        clearTcSdk()
        initTcSdk(this)
    }

    fun clearTcSdk() {
        TcSdk.clear()
    }

    fun maybeShowKonfetti() {
        // Only switches confetti off when the remote flag is disabled. Nothing here turns it on.
        if (!featureFlags.isEnabled("IS_REGISTRATION_KONFETTI_ENABLED")) {
            preferences.setShowKonfetti(false)
        }
    }

}
