/*
 * Gathers the home screen's network calls into one object. Each suspend function either forwards
 * to a fetch helper or calls an interface reached through f.v(), f.w() or h.s(), and hands the
 * result back unchanged. Calls that need a JSON body build a JSONObject and wrap it with the
 * private json helper.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.Tm.h
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The home screen's calls, as HomeViewModel names them, on the backends' Retrofit interfaces
 * (FrodoServiceRepository, HobbitNetworkRepository, SmaugNetworkRepository) through the home
 * helpers beside this file.
 */
object HomeApi {
    /**
     * Returns the object itself, so calls made through HomeApi.service reach the same functions.
     */
    val service: HomeApi get() = this

    suspend fun getHighFrequencyRiderData(latitude: Double?, longitude: Double?) =
        fetchHighFrequencyRiderData(latitude, longitude)

    suspend fun getLowFrequencyRiderData(refreshBasicInfo: Boolean) =
        f.v().getRiderDetails(498, refreshBasicInfo)

    suspend fun getPayoutsWidgets() = fetchPayoutsWidgets()

    /**
     * The widget list is one comma-joined string: "referral" first, then slotsWidgetType when it
     * is not null, e.g. "referral,X". With null it is just "referral". The last stored coordinates
     * go along with it.
     */
    suspend fun getSupplyWidgets(slotsWidgetType: String?) = f.v().fetchHomeWidgetsForSupply(
        listOfNotNull("referral", slotsWidgetType).joinToString(","),
        com.microsoft.clarity.ti.PreferenceStore.d("LAST_LATITUDE"),
        com.microsoft.clarity.ti.PreferenceStore.d("LAST_LONGITUDE")
    )

    suspend fun getLatestOrders(orderIds: ArrayList<Int>, tripIds: ArrayList<Int>) =
        fetchUnacceptedHlOrders(orderIds, tripIds)

    /**
     * The SIM_EJECTED logout is logged only after the call returns; if the call throws, nothing is
     * logged. Either way the call's own result is what comes back.
     */
    suspend fun logoutWithSimEjectReason() = f.v().asyncLogoutWithReason(
        json(JSONObject().put("reason", "SIM_EJECTED"))
    ).also { logSimEjectLogout() }

    /**
     * A null latitude or longitude is left out of the body, because JSONObject.put with a null
     * value removes the key.
     */
    suspend fun getOnboardingStatus(latitude: Double?, longitude: Double?) =
        f.v().getOnboardingStatus(json(JSONObject().put("latitude", latitude).put("longitude", longitude)))

    suspend fun requestReactivation(riderId: Int) = f.v().requestRiderActivation(riderId)

    suspend fun sendFcmToken(token: String) = f.w().sendFCMToken(RequestBodies.a(token))

    /**
     * Sends a body such as {"battery_level":15,"is_suspended":true}.
     */
    suspend fun toggleBatterySuspension(batteryLevel: Int, isSuspended: Boolean) =
        h.s().suspendRiderForLowBattery(
            json(JSONObject().put("battery_level", batteryLevel).put("is_suspended", isSuspended))
        )

    suspend fun toggleBikeTaxiMode(body: RequestBody) = h.s().toggleBikeTaxiMode(body)

    suspend fun toggleFoodDeliveryMode(body: RequestBody) = h.s().toggleFoodDeliveryMode(body)

    suspend fun updateMoengageAlias(body: RequestBody) = markMoengageConversionComplete(body)

    /**
     * A null mobile goes as an empty string.
     */
    suspend fun updateRiderLocation(riderId: Int, mobile: String?, latitude: Double, longitude: Double) =
        f.w().sendLatLong(RequestBodies.j(riderId, mobile ?: "", latitude, longitude))

    /**
     * Wraps a JSONObject's text as an application/json request body.
     */
    private fun json(body: JSONObject): RequestBody =
        body.toString().toRequestBody("application/json".toMediaTypeOrNull())
}
