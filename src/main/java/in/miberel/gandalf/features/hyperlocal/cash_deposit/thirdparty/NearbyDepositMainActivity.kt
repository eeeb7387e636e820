/*
 * Hosts the cash deposit flow, chooses which screen to show, and owns location handling for that
 * flow. onCreate reads the "APB_INFO" JSON and "EXTRAS_IS_HUB_LIST" from the intent. It then opens
 * the cash deposit screen (3) when a previous transaction exists, or the center list (1)
 * otherwise. fetchLocation caches each fix and passes it to the list screen through
 * dispatchLocation. When no fix has been cached, a location-settings check runs; its resolution
 * dialog comes back through onActivityResult under request code 1100 and leads to a new fetch or a
 * new check. Back closes the activity on the last back-stack entry or once a transaction exists.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.view.View
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.microsoft.clarity.Dk.Hilt_NearbyDepositMainActivity
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Fm.j
import com.microsoft.clarity.Jm.LocationRequestBuilder
import com.google.gson.Gson
import com.microsoft.clarity.ri.G
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.nearby_hub.NearbyFragment
import `in`.miberel.gandalf.location.api.LocationRequest2

@Instrumented
open class NearbyDepositMainActivity : Hilt_NearbyDepositMainActivity() {

    /**
     * Assigned in onCreate, so calling setProgressVisibility before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: j
    /**
     * Parsed from the "APB_INFO" extra and exposed through getAbpData; it stays null when there
     * are no extras or the parse gives null.
     */
    private var abpData: DepositCenterData.ABPData? = null
    /**
     * Forwarded to the list screen as "ARG_IS_HUB_LIST".
     */
    private var isHubList: Boolean = false
    /**
     * Last fix received, null until the first one arrives; fetchLocation uses it to decide between
     * a settings check and resending the cached fix.
     */
    private var currentLocation: Location? = null
    /**
     * When true, onBackPressed closes the activity instead of popping a screen.
     */
    private var isTransactionCreated: Boolean = false

    // Screens: 1 deposit center list, 2 deposit location, 3 cash deposit, 4 nearby deposits, 5 nearby hubs
    fun showFragment(currentFragment: Int, args: Bundle?) {
        // With an empty back stack the screen replaces the current one, otherwise it is added; a
        // number outside 1–5 does nothing.
        if (supportFragmentManager.backStackEntryCount == 0) {
            when (currentFragment) {
                4 -> {
                    BaseFragmentKt.replaceFragment(this, NearbyDepositFragment.newInstance(args))
                }
                1 -> {
                    BaseFragmentKt.replaceFragment(this, DepositCenterListFragment.newInstance(args))
                }
                2 -> {
                    BaseFragmentKt.replaceFragment(this, DepositLocationFragment.newInstance(args))
                }
                3 -> {
                    BaseFragmentKt.replaceFragment(this, CashDepositFragment.newInstance(args))
                }
                5 -> {
                    BaseFragmentKt.replaceFragment(this, NearbyFragment.newInstance(args))
                }
            }
        } else {
            when (currentFragment) {
                4 -> {
                    BaseFragmentKt.addFragment(this, NearbyDepositFragment.newInstance(args))
                }
                1 -> {
                    BaseFragmentKt.addFragment(this, DepositCenterListFragment.newInstance(args))
                }
                2 -> {
                    BaseFragmentKt.addFragment(this, DepositLocationFragment.newInstance(args))
                }
                3 -> {
                    BaseFragmentKt.addFragment(this, CashDepositFragment.newInstance(args))
                }
                5 -> {
                    BaseFragmentKt.addFragment(this, NearbyFragment.newInstance(args))
                }
            }
        }
    }

    /**
     * On success the fetch is retried; a resolvable failure opens the system dialog under request
     * code 1100, which onActivityResult handles.
     */
    public fun requestLocationSettings() {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            fetchLocation()
        }

        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    exception.startResolutionForResult(this, 1100)
                } catch (sendEx: IntentSender.SendIntentException) {
                }
            }
        }
    }

    fun dispatchLocation(location: Location?) {
        // The fix is forwarded only when the fragment found by this id is a
        // DepositCenterListFragment; other screens never receive it.
        val fragment = supportFragmentManager.findFragmentById(g.bh)
        if (fragment is DepositCenterListFragment) {
            fragment.onLocationUpdated(location)
        }
    }

    fun getAbpData(): DepositCenterData.ABPData? {
        return this.abpData
    }

    /**
     * This can loop: with no cached fix it shows progress and checks settings, and a successful
     * check calls fetchLocation again.
     */
    fun fetchLocation() {
        val locationRequest = LocationRequest2.Builder(this).build()
        LocationRequestBuilder()
            .q(locationRequest)
            .a {loc, _ ->
                    currentLocation = loc
                    dispatchLocation(currentLocation)
            }
            .c {
                if (currentLocation == null) {
                    setProgressVisibility(View.VISIBLE)
                    requestLocationSettings()
                } else {
                    dispatchLocation(currentLocation)
                }
            }
    }

    fun setTransactionCreated(isTransactionIdCreated: Boolean) {
        isTransactionCreated = isTransactionIdCreated
    }

    public fun setProgressVisibility(isProgress: Int) {
        binding.d.visibility = isProgress
    }

    /**
     * 1100 matches the code passed in requestLocationSettings. Cancelling asks again, so the
     * dialog keeps returning until the user accepts, and other result codes are ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1100) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    G("Location Dialog Clicked YES")
                    fetchLocation()
                }
                Activity.RESULT_CANCELED -> {
                    requestLocationSettings()
                }
                else -> {
                }
            }
        }

    }

    override fun onBackPressed() {
        // Example: with two entries and no transaction, back pops to the earlier screen; with one
        // entry, or once a transaction exists, it finishes the activity.
        if (supportFragmentManager.backStackEntryCount == 1 || isTransactionCreated) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = j.c(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        if (extras != null) {
            // When this parse gives null, the let block below is skipped and no screen is opened.
            val infoData = GsonInstrumentation
                .fromJson(Gson(), extras.getString("APB_INFO"), DepositCenterData.ABPData::class.java)
            this.abpData = infoData
            // A missing key reads as false.
            this.isHubList = extras.getBoolean("EXTRAS_IS_HUB_LIST")
            infoData?.let {
                if (it.previousTransaction != null) {
                    setTransactionCreated(true)
                    val args = Bundle().apply {
                        // The parsed data is turned back into JSON so that screen 3 gets it under
                        // the same key.
                        putString("APB_INFO", GsonInstrumentation.toJson(Gson(), it))
                    }
                    showFragment(3, args)
                } else {
                    val args = Bundle().apply { putBoolean("ARG_IS_HUB_LIST", isHubList) }
                    showFragment(1, args)
                }
            }
        }
        // Routed through onBackPressed so that the same finish rules apply.
        binding.b_3.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Up navigation behaves exactly like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object
}
