package com.microsoft.clarity.ti

import android.content.Context
import android.content.SharedPreferences
import `in`.miberel.gandalf.RiderApp

/**
 * The rider preferences (ti.c) the home screen's refreshes read and write, in the same
 * SharedPreferences file as ti.c's own members.
 */
private val sp: SharedPreferences
    get() = RiderApp.getInstance().getSharedPreferences(c.PREFS_NAME, Context.MODE_PRIVATE)

private fun putBool(k: String, v: Boolean) = sp.edit().putBoolean(k, v).apply()
private fun putInt(k: String, v: Int) = sp.edit().putInt(k, v).apply()
private fun putStr(k: String, v: String?) = sp.edit().putString(k, v).apply()

// feature configs of the rider-details refresh
fun c.M1(v: Boolean) = putBool("whatsapp_optin", v)
fun c.E1(v: Boolean) = putBool("training_module_discoverability", v)
fun c.d2(v: Boolean) = putBool("payout_adjust_enabled", v)
fun c.v1(v: Boolean) = putBool("freshchat_enabled", v)
fun c.U1(v: Int) = putInt("max_earning_per_referral", v)
fun c.e2(v: Int) = putInt("incomplete_chapter_count", v)

/** Set by w1 once Freshchat knows the rider under its restore id. */
fun c.H(): Boolean = sp.getBoolean("app_update_pending", false)

// MoEngage lead conversion
/** True while the rider's MoEngage identity still has to be settled (cleared by D1(false)). */
fun c.M(): Boolean = sp.getBoolean("moengage_identity_pending", false)
fun c.D1(v: Boolean) = putBool("moengage_identity_pending", v)
/** True when the last MoEngage alias call failed. */
fun c.C1(v: Boolean) = putBool("moengage_alias_failed", v)
/** The rider was saved as a lead before signing up. */
fun c.L(): Boolean = sp.getBoolean("is_saved_in_lead_squared", false)
fun c.Z(): Int = sp.getInt("lead_id", 0)

/** The rider's last known location, as LatLng JSON. */
fun c.H0(): String? = sp.getString("current_rider_location", null)

// activation state
fun c.G1(v: Boolean) = putBool("reactivation_ticket_raised", v)
fun c.O(): Boolean = sp.getBoolean("is_rider_active", false)
fun c.F1(v: Boolean) = putBool("is_rider_active", v)
fun c.n1(v: Int) = putInt("inactive_id", v)
fun c.o1(v: String?) = putStr("inactive_reason", v)
fun c.m1(v: String?) = putStr("inactivation_call_to_action", v)
