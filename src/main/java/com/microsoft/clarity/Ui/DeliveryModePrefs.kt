package com.microsoft.clarity.Ui

import android.location.Location
import com.microsoft.clarity.ti.PreferenceStore
import `in`.miberel.gandalf.features.common.home_v3.models.DeliveryMode
import `in`.miberel.gandalf.features.common.home_v3.models.HLMetaInfo
import org.json.JSONObject

/**
 * The rider's delivery mode (food, bike taxi or both, as HLMetaInfo's codes) and location mode,
 * kept in the preference store.
 */
object DeliveryModePrefs {
    private const val LOCATION_MODE = "LOCATION_MODE"
    private const val CURRENT_DELIVERY_MODE = "CURRENT_DELIVERY_MODE"

    /** The delivery mode for a backend code ("food", "bike", "food_bike"); null for any other. */
    @JvmStatic
    fun a(mode: String?): DeliveryMode? = when (mode) {
        HLMetaInfo.FOOD_DELIVERY -> DeliveryMode.FOOD_DELIVERY
        HLMetaInfo.BIKE_TAXI -> DeliveryMode.BIKE_TAXI
        HLMetaInfo.BOTH -> DeliveryMode.BOTH
        else -> null
    }

    /** The delivery mode from the saved food and bike-taxi flags. */
    @JvmStatic
    fun b(): DeliveryMode? {
        val food = PreferenceStore.b("IS_FOOD_MODE_ENABLED")
        val bike = PreferenceStore.b("IS_BIKE_TAXI_MODE_ENABLED")
        return when {
            food && bike -> DeliveryMode.BOTH
            bike -> DeliveryMode.BIKE_TAXI
            food -> DeliveryMode.FOOD_DELIVERY
            else -> null
        }
    }

    /** The saved location mode (normal or bulk location updates). */
    @JvmStatic
    fun c(): String = PreferenceStore.m(LOCATION_MODE, HLMetaInfo.NORMAL_LOCATION)

    @JvmStatic
    fun l(mode: String) = PreferenceStore.v(LOCATION_MODE, mode)

    /** The body of the food-delivery toggle: the mode and where the rider is. */
    @JvmStatic
    fun d(enableFoodDelivery: Boolean, loc: Location): JSONObject {
        val position = JSONObject()
        position.put("latitude", loc.latitude)
        position.put("longitude", loc.longitude)
        position.put("horizontal_accuracy", loc.accuracy)
        position.put("measured_at", loc.time)
        return JSONObject()
            .put("food_delivery_mode", if (enableFoodDelivery) "ON" else "OFF")
            .put("position", position)
    }

    /** The backend's current delivery-mode code, as last saved by [k]. */
    @JvmStatic
    fun e(): String? = PreferenceStore.l(CURRENT_DELIVERY_MODE).ifEmpty { null }

    @JvmStatic
    fun k(mode: String) = PreferenceStore.v(CURRENT_DELIVERY_MODE, mode)

    /** Dual mode: food delivery and bike taxi may be on together. */
    @JvmStatic
    fun h(): Boolean = PreferenceStore.b("IS_DUAL_MODE_AVAILABLE")
}
