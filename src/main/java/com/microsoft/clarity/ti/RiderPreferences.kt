package com.microsoft.clarity.ti

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import bootstrap.ContextAttacher

/**
 * The rider's preferences (imported elsewhere as UserPreferences, session.Session, prefs.Prefs...):
 * one SharedPreferences file holding the rider's identity, duty and order state.
 * B() is the shared instance.
 */
class RiderPreferences private constructor(private val openPrefs: () -> SharedPreferences) {
    /**
     * Opened at each use, from the application of the moment: a manifest receiver may take the
     * instance before the application is attached.
     */
    private val sp: SharedPreferences get() = openPrefs()

    companion object {
        const val PREFS_NAME = "rider_preferences"

        @Volatile
        private var instance: RiderPreferences? = null

        @JvmStatic
        fun B(): RiderPreferences = instance ?: synchronized(this) {
            instance ?: RiderPreferences { ContextAttacher.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }.also { instance = it }
        }

        @JvmStatic
        fun getInstance(): RiderPreferences = B()

        @JvmStatic
        fun get(): RiderPreferences = B()
    }

    private fun str(k: String): String? = sp.getString(k, null)
    private fun putStr(k: String, v: String?) = sp.edit().putString(k, v).apply()
    private fun bool(k: String) = sp.getBoolean(k, false)
    private fun putBool(k: String, v: Boolean) = sp.edit().putBoolean(k, v).apply()
    private fun int(k: String) = sp.getInt(k, 0)
    private fun putInt(k: String, v: Int) = sp.edit().putInt(k, v).apply()
    private fun long(k: String) = sp.getLong(k, 0L)
    private fun putLong(k: String, v: Long) = sp.edit().putLong(k, v).apply()
    private fun float(k: String) = sp.getFloat(k, 0f)
    private fun putFloat(k: String, v: Float) = sp.edit().putFloat(k, v).apply()

    /** Clears every stored value (logout). */
    fun a() = sp.edit().clear().apply()

    /** The onboarding helpline tooltip shows until the rider closes it. */
    fun getShowCallTooltip(): Boolean = sp.getBoolean("show_call_tooltip", true)
    fun setShowCallTooltip(show: Boolean) = putBool("show_call_tooltip", show)

    // identity
    fun w0(): Int = int("rider_id")
    fun z0(): String = str("rider_code") ?: w0().toString()
    fun y0(): String? = str("rider_name")
    fun s2(name: String?) = putStr("rider_name", name)
    fun g0(): String? = str("rider_mobile")
    fun Y1(mobile: String?) = putStr("rider_mobile", mobile)
    fun d(): String? = str("profile_photo")
    fun B0(): String? = str("referral_code")
    fun c0(): Int = int("referral_amount")
    fun j0(): Int = int("pending_referrals")

    // duty and session
    fun Q(): Boolean = bool("on_duty")
    fun H1(v: Boolean) = putBool("on_duty", v)
    fun x1(v: Boolean) = putBool("off_duty_pending", v)
    fun K(): Boolean = bool("off_duty_pending")
    fun A2(v: Boolean) = putBool("on_duty_pending", v)
    fun q0(): String = str("duty_session_id") ?: ""
    fun k2(sessionId: String?) = putStr("duty_session_id", sessionId)
    fun r0(): String? = str("duty_slot_id")
    fun l2(slotId: String?) = putStr("duty_slot_id", slotId)
    fun m0(): String? = str("duty_slot_id")
    fun f0(): String? = str("bike_taxi_slot_id")
    fun e(): Boolean = bool("bike_taxi_active")
    fun i(): Long = long("bike_taxi_end_time")
    /** The bike-taxi slot is over: its id, end time and active flag go. */
    fun clearBikeTaxiSlot() = sp.edit().remove("bike_taxi_active").remove("bike_taxi_end_time").remove("bike_taxi_slot_id").apply()
    fun c2(active: Boolean) = putBool("bike_taxi_active", active)
    fun X1(slotId: String?) = putStr("bike_taxi_slot_id", slotId)
    fun W0(endTime: Long) = putLong("bike_taxi_end_time", endTime)
    fun j(): Boolean = bool("break_allowed")
    fun R0(allowed: Boolean) = putBool("break_allowed", allowed)
    fun i2(minutes: Int) = putInt("break_minutes", minutes)
    fun u2(v: Boolean) = putBool("on_break", v)
    fun A0(): Boolean = bool("on_break")
    fun R(): Boolean = bool("account_suspended")
    fun C0(): String? = str("suspension_data")
    fun J1(v: Boolean) = putBool("account_suspended", v)
    fun y2(data: String?) = putStr("suspension_data", data)
    fun y1(v: Boolean) = putBool("hyperlocal_screen_open", v)
    fun L1(v: Boolean) = putBool("trip_in_progress", v)
    fun I(): Boolean = bool("trip_in_progress")
    fun D(): Boolean = bool("otp_login_pending")
    fun J(): Boolean = bool("otp_change_mobile_pending")
    fun V0(count: Int) = putInt("otp_retry_count", count)
    fun M0(): Boolean = bool("ecom_enabled")
    fun N(): Boolean = bool("cash_deposit_enabled")
    fun G(): Boolean = bool("freshchat_enabled")
    fun s0(): Boolean = bool("in_app_messages_disabled")
    fun m2(v: Boolean) = putBool("mr_recipients_fetched", v)
    fun w1(v: Boolean) = putBool("app_update_pending", v)
    fun r1(v: Boolean) = putBool("app_rating_enabled", v)
    fun I1(v: Boolean) = putBool("selfie_pending", v)
    fun u1(v: Boolean) = putBool("selfie_required", v)
    fun x2(path: String?) = putStr("selfie_path", path)
    val isInAudioOnlyTripFlow: Boolean get() = bool("audio_only_trip_flow")

    // orders and trips
    fun t0(): Float = float("km_reading")
    fun y(): Int = int("pending_order_popups")
    fun S0(count: Int) = putInt("pending_order_popups", count)
    /** One pending new-order popup dealt with (accepted, rejected or removed). */
    fun c() = S0(y() - 1)
    fun n0(): Int = int("return_orders_count")
    fun h2(count: Int) = putInt("return_orders_count", count)
    fun h(): Int = int("order_list_refresh_running")
    fun q(): Int = int("picked_trips_count")
    fun G0(): MutableSet<String>? = sp.getStringSet("trip_ids", null)?.let { HashSet(it) }
    fun H2(tripIds: Set<String>?) = sp.edit().putStringSet("trip_ids", tripIds).apply()

    // money
    /** Cash the rider holds and has to deposit. */
    fun k(): Float = float("cash_pendency")
    fun l0(): Float = float("cash_pendency")
    fun X0(pendency: Float) = putFloat("cash_pendency", pendency)
    fun f2(recoverable: Float) = putFloat("recoverable_amount", recoverable)
    fun x0(): String? = str("pending_upi_reference")
    fun r2(referenceId: String?) = putStr("pending_upi_reference", referenceId)
    fun a1(data: String?) = putStr("cod_suspension_data", data)

    // help
    fun w(): Int = int("help_page")
    fun k1(page: Int) = putInt("help_page", page)
    fun t(): Long = long("help_restore_time")
    fun f1(time: Long) = putLong("help_restore_time", time)

    // locations and housekeeping
    fun W(): Long = long("last_location_nanos")
    fun P1(nanos: Long) = putLong("last_location_nanos", nanos)
    fun O1(time: Long) = putLong("last_location_time", time)
    fun U(): Long = long("last_cleanup_time")
    fun N1(time: Long) = putLong("last_cleanup_time", time)
    fun o2(url: String?) = putStr("last_media_url", url)

    // cached server data
    fun p(): String? = str("delivery_recipients")
    fun c1(json: String?) = putStr("delivery_recipients", json)
    fun a0(): String? = str("mr_delivery_recipients")
    fun T1(json: String?): Boolean = sp.edit().putString("mr_delivery_recipients", json).commit()
    fun g(): HashMap<String, Int> =
        str("app_update_priorities")?.let { Gson().fromJson<HashMap<String, Int>>(it, object : TypeToken<HashMap<String, Int>>() {}.type) }
            ?: HashMap()
    fun U0(priorities: Map<String, Int>) = putStr("app_update_priorities", Gson().toJson(priorities))

    // sign-in and onboarding
    fun S1(leadId: Int) = putInt("lead_id", leadId)
    fun Z1(riderId: Int) = putInt("rider_id", riderId)
    /** The rider's last location, as LatLng JSON (read by H0). */
    fun J2(latLngJson: String?) = putStr("current_rider_location", latLngJson)
    /** The rider's last location, as LatLng JSON. */
    fun H0(): String? = str("current_rider_location")
    fun setReferralCode(code: String?) = putStr("referral_code", code)
    fun setProfilePhoto(url: String?) = putStr("profile_photo", url)
    /** The last location's whole degrees. */
    fun Q1(latitude: Long) = putLong("last_latitude_degrees", latitude)
    fun R1(longitude: Long) = putLong("last_longitude_degrees", longitude)
    fun C2(freshLead: Boolean) = putBool("is_fresh_lead", freshLead)
    fun D2(accepted: Boolean) = putBool("onboarding_policy_accepted", accepted)
    fun I2(enabled: Boolean) = putBool("ecom_enabled", enabled)
    /** The rider's name, as the one-tap sign-in profile takes it. */
    fun getUserProfile(): String? = y0()
    fun setShowKonfetti(show: Boolean) = putBool("show_konfetti", show)
    /** When the last location was taken (elapsed-realtime nanoseconds, as P1 stores it). */
    fun getLastLocationTime(): Long = W()
    /** Forgets the signed-out rider's name, photo, referral code and location. */
    fun b() = sp.edit().remove("rider_name").remove("profile_photo").remove("referral_code").remove("current_rider_location").apply()

    // The same values under the plain names other callers use.
    fun getRiderId(): Int = w0()
    fun getUserId(): Int = w0()
    val name: String? get() = y0()
    fun getAppUpdatePriorityMap(): HashMap<String, Int> = g()
    fun isOrderActive(): Boolean = I()
    /** Epoch millis, as text, until which an optional update is not offered again. */
    fun getSnoozeUntil(): String? = sp.getString("update_snooze_until", "")

    // the home screen's refreshes (HomeViewModel)
    // feature configs of the rider-details refresh
    fun M1(v: Boolean) = putBool("whatsapp_optin", v)
    fun E1(v: Boolean) = putBool("training_module_discoverability", v)
    fun d2(v: Boolean) = putBool("payout_adjust_enabled", v)
    fun v1(v: Boolean) = putBool("freshchat_enabled", v)
    fun U1(v: Int) = putInt("max_earning_per_referral", v)
    fun e2(v: Int) = putInt("incomplete_chapter_count", v)
    // the Gurukul totals of the last chapter-list fetch
    fun g1(v: Int) = putInt("gurukul_total_reward", v)
    fun i1(v: Int) = putInt("gurukul_passed_chapters", v)
    fun h1(v: Int) = putInt("gurukul_assigned_chapters", v)
    fun completedCount(): Int = int("gurukul_passed_chapters")
    fun totalCount(): Int = int("gurukul_assigned_chapters")
    /** Set by w1 once Freshchat knows the rider under its restore id. */
    fun H(): Boolean = sp.getBoolean("app_update_pending", false)
    // MoEngage lead conversion
    /** True while the rider's MoEngage identity still has to be settled (cleared by D1(false)). */
    fun M(): Boolean = sp.getBoolean("moengage_identity_pending", false)
    fun D1(v: Boolean) = putBool("moengage_identity_pending", v)
    /** True when the last MoEngage alias call failed. */
    fun C1(v: Boolean) = putBool("moengage_alias_failed", v)
    /** The rider was saved as a lead before signing up. */
    fun L(): Boolean = sp.getBoolean("is_saved_in_lead_squared", false)
    fun Z(): Int = sp.getInt("lead_id", 0)
    // activation state
    fun G1(v: Boolean) = putBool("reactivation_ticket_raised", v)
    fun O(): Boolean = sp.getBoolean("is_rider_active", false)
    fun F1(v: Boolean) = putBool("is_rider_active", v)
    fun n1(v: Int) = putInt("inactive_id", v)
    fun o1(v: String?) = putStr("inactive_reason", v)
    fun hasDeactivationReason(): Boolean = !str("inactive_reason").isNullOrEmpty()
    fun setNeedToCallOffDutyFromLogout(v: Boolean) = putBool("need_to_call_off_duty_from_logout", v)
    /** Read by nothing in the tree yet. */
    fun needToCallOffDutyFromLogout(): Boolean = bool("need_to_call_off_duty_from_logout")
    fun m1(v: String?) = putStr("inactivation_call_to_action", v)
    // login details (Vn.CommonUtils.A)
    fun setRiderId(id: Int) = putInt("rider_id", id)
    fun setClusterId(id: String?) = putStr("cluster_id", id)
    fun setCityCode(code: String?) = putStr("city_code", code)
    // the profile fetch (ProfileViewModel) stores the rider's details under these
    fun setClusterId(id: Int) = putStr("cluster_id", id.toString())
    fun setRiderName(name: String?) = s2(name)
    fun setRiderUniqueCode(code: String?) = putStr("rider_code", code)
    fun setRiderProfileImageUrl(url: String?) = setProfilePhoto(url)
    fun setProfilePicUrl(url: String?) = setProfilePhoto(url)
    fun setRiderGroup(group: String?) = PreferenceStore.v("GROUP_NAME", group)
    fun setActive(active: Boolean) = F1(active)
    fun setNewLevelCompleted(completed: Boolean) = putBool("new_level_completed", completed)
    fun setRiderAddress(address: String?) = putStr("rider_address", address)
    fun setWhatsappEnabled(enabled: Boolean) = M1(enabled)
    fun setInsurancePolicyUrl(url: String?) = putStr("insurance_policy_url", url)
    fun setFnfDate(date: String?) = putStr("fnf_date", date)
    fun setFnfAmount(amount: Float) = putFloat("fnf_amount", amount)
    // the rider's details as the drawer reads them (UserSession.get())
    val riderName: String? get() = y0()
    @get:JvmName("riderIdValue")
    val riderId: Int get() = w0()
    var profileImageUrl: String?
        get() = d()
        set(value) = setProfilePhoto(value)
}
