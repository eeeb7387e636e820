/*
 * Supplies hyperlocal fragments with phone-call helpers gated behind runtime permissions, a label
 * for how a location fix was obtained, and a builder for location request parameters. Both call
 * requests ask for READ_PHONE_STATE and CALL_PHONE together and hand RuntimePermissions a lambda
 * that dials, and both end in the same dialNumber extension. Permission results go through the
 * base fragment first and are then forwarded to RuntimePermissions with request code 911.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.annotation.LayoutRes
import com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.ti.PreferenceStore
import com.microsoft.clarity.ti.SettingsHelper
import com.microsoft.clarity.vh.RuntimePermissions
import com.microsoft.clarity.yh.StoreCallRationale
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.utils.extensions.dialNumber
import java.util.HashMap

abstract class HLBaseFragment(@LayoutRes resID: Int) : BaseFragment(resID) {

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        RuntimePermissions.a_4
            .y(requireActivity(), 911, permissions, grantResults)
    }

    fun requestCallPermission(context: Activity, phoneNumber: String) {
        val reqPers = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)

        RuntimePermissions.a(
            requireActivity(),
            reqPers,
        ) {
            dialPhone(context, phoneNumber)
        }.h(StoreCallRationale.a)
            .g()
    }

    /**
     * Mock locations get the text of string resource n.D8. Otherwise the RIDER_LOCATION_SRC
     * preference, defaulting to balanced accuracy, maps high accuracy to "HIGH_POWER" and any
     * other value to "BALANCED_POWER". The chosen label is passed to SettingsHelper.G, except when
     * context is null.
     */
    fun getLocationPowerMode(location: Location, context: Context?): String {
        var powerModeType: String
        powerModeType = if (location.isFromMockProvider) {
            SettingsHelper.G(getString(n.D8))
            getString(n.D8)
        } else {
            // With a null context the preference is not read, and "HIGH_POWER" is returned without
            // calling SettingsHelper.G.
            context?.let {
                when (PreferenceStore.a_4.h("RIDER_LOCATION_SRC", PRIORITY_BALANCED_POWER_ACCURACY)) {
                    PRIORITY_HIGH_ACCURACY -> {
                        "HIGH_POWER"
                    }
                    else -> {
                        "BALANCED_POWER"
                    }
                }.also { res ->
                    SettingsHelper.G(res)
                }
            } ?: "HIGH_POWER"
        }
        return powerModeType
    }

    /**
     * Same flow as requestCallPermission; dialPhone and callPhone both call dialNumber, so the two
     * differ only in which wrapper runs.
     */
    fun requestCallPermissionAlt(context: Activity, phoneNumber: String) {
        val reqPers = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)

        RuntimePermissions.a(
            requireActivity(),
            reqPers,
        ) {
            callPhone(context, phoneNumber)
        }.h(StoreCallRationale.a).g()
    }

    companion object {
        fun dialPhone(context: Activity, phoneNumber: String) {
            dialNumber(context, phoneNumber)
        }

        fun callPhone(context: Activity, phoneNumber: String) {
            dialNumber(context, phoneNumber)
        }

        /**
         * Zero ids and a null location are left out rather than sent; for example (0, 12, null)
         * yields only store_id=12. assetTripStopId goes under the key "trip_id".
         */
        fun buildLocationParams(
            assetTripStopId: Int,
            storeId: Int,
            appLocation: Location?,
        ): HashMap<String, Any> {
            val params = HashMap<String, Any>()
            if (assetTripStopId != 0) {
                params["trip_id"] = assetTripStopId
            }

            if (storeId != 0) {
                params["store_id"] = storeId
            }

            appLocation?.let {
                params["latitude"] = it.latitude
                params["longitude"] = it.longitude
            }
            return params
        }
    }

    // Numbers containing "9999999999" are treated as invalid
    fun String?.isValidPhoneNumber(): Boolean =
        !this.isNullOrEmpty() && !this.contains("9999999999")
}
