package `in`.miberel.gandalf.offduty.process

import android.content.Context
import android.content.SharedPreferences
import bootstrap.ContextAttacher
import com.microsoft.clarity.ti.RiderPreferences

// The rider preferences (ti.RiderPreferences) under the names the off-duty flow reads and writes them by; same
// file and, where RiderPreferences has them, the same keys.

private val prefs: SharedPreferences
    get() = ContextAttacher.getContext().getSharedPreferences(RiderPreferences.PREFS_NAME, Context.MODE_PRIVATE)

/** The rider asked for a break, to be taken once the running orders are done. */
var RiderPreferences.rideWantsBreak: Boolean
    get() = prefs.getBoolean("ride_wants_break", false)
    set(value) = prefs.edit().putBoolean("ride_wants_break", value).apply()

val RiderPreferences.onBreak: Boolean get() = A0()

/** Every order of the rider's trip is delivered. */
val RiderPreferences.ordersDelivered: Boolean get() = !I()

var RiderPreferences.sessionId: String
    get() = q0()
    set(value) = k2(value)

var RiderPreferences.sessionKey: String
    get() = prefs.getString("duty_session_key", null) ?: ""
    set(value) = prefs.edit().putString("duty_session_key", value).apply()

var RiderPreferences.lastLatitude: String
    get() = prefs.getString("last_latitude", null) ?: ""
    set(value) = prefs.edit().putString("last_latitude", value).apply()

var RiderPreferences.lastLongitude: String
    get() = prefs.getString("last_longitude", null) ?: ""
    set(value) = prefs.edit().putString("last_longitude", value).apply()

var RiderPreferences.lastLocationTime: Long
    get() = prefs.getLong("last_location_time", 0L)
    set(value) = O1(value)

var RiderPreferences.lastUpdateTime: Long
    get() = prefs.getLong("last_update_time", 0L)
    set(value) = prefs.edit().putLong("last_update_time", value).apply()

var RiderPreferences.bikeTaxiEnabled: Boolean
    get() = prefs.getBoolean("bike_taxi_enabled", false)
    set(value) = prefs.edit().putBoolean("bike_taxi_enabled", value).apply()

var RiderPreferences.foodDeliveryEnabled: Boolean
    get() = prefs.getBoolean("food_delivery_enabled", false)
    set(value) = prefs.edit().putBoolean("food_delivery_enabled", value).apply()
