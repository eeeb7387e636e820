/*
 * Wraps one SharedPreferences file behind short static getters and setters per value type, with
 * plain-named methods forwarding to them. Each access opens the file through ContextAttacher's
 * current context. Every write goes through apply(), so it returns before the value reaches disk.
 * Doubles are kept as long bits, lists as string sets, and maps and rider documents as Gson JSON.
 */
package com.microsoft.clarity.ti

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import bootstrap.ContextAttacher

/**
 * The app's key-value store: plain values by key in one
 * SharedPreferences file. Callers reach it statically, or through [a_4] / [a] as the instance.
 */
object PreferenceStore {
    /**
     * OnboardingPreferences opens the same file name, so its keys live beside these and p() clears
     * them too.
     */
    const val PREFS_NAME = "app_preferences"

    /**
     * a_4 and a both hand Java callers this singleton, as a static field and as a static getter.
     */
    @JvmField
    val a_4: PreferenceStore = this

    @JvmStatic
    val a: PreferenceStore get() = this

    /** The application's own file, opened at each use (the application of the moment). */
    private val sp: SharedPreferences
        get() = ContextAttacher.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic fun q(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
    /**
     * A missing boolean key reads as false here; c lets the caller pick the default instead.
     */
    @JvmStatic fun b(key: String): Boolean = sp.getBoolean(key, false)
    @JvmStatic fun c(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    /**
     * Putting a null string removes the key in SharedPreferences, so l then reads it back as "".
     */
    @JvmStatic fun v(key: String, value: String?) = sp.edit().putString(key, value).apply()
    /**
     * A missing key and a stored "" both come back as "", so use contains to tell them apart.
     */
    @JvmStatic fun l(key: String): String = sp.getString(key, "") ?: ""
    @JvmStatic fun m(key: String, def: String): String = sp.getString(key, def) ?: def

    @JvmStatic fun t(key: String, value: Int) = sp.edit().putInt(key, value).apply()
    @JvmStatic fun g(key: String): Int = sp.getInt(key, 0)
    @JvmStatic fun h(key: String, def: Int): Int = sp.getInt(key, def)

    @JvmStatic fun u(key: String, value: Long) = sp.edit().putLong(key, value).apply()
    @JvmStatic fun i(key: String): Long = sp.getLong(key, 0L)
    @JvmStatic fun j(key: String, def: Long): Long = sp.getLong(key, def)

    /** Doubles are kept as their raw long bits. */
    @JvmStatic fun r(key: String, value: Double) = putDouble(key, value)
    /**
     * Reads the long bits that putDouble wrote, so 1.5 round-trips exactly; a missing key reads
     * 0.0.
     */
    @JvmStatic fun d(key: String): Double =
        if (sp.contains(key)) java.lang.Double.longBitsToDouble(sp.getLong(key, 0L)) else 0.0

    @JvmStatic fun w(key: String, value: Set<String>?) = sp.edit().putStringSet(key, value).apply()
    @JvmStatic fun n(key: String, def: Set<String>?): Set<String>? = sp.getStringSet(key, def)

    /** A map is stored as its JSON text. */
    @JvmStatic fun s(key: String, value: Map<String, String>) = sp.edit().putString(key, Gson().toJson(value)).apply()

    @JvmStatic fun x(key: String) = sp.edit().remove(key).apply()
    @JvmStatic fun p() = sp.edit().clear().apply()

    // The same store under the plain names other callers use.
    @JvmStatic val instance: PreferenceStore get() = this
    @JvmStatic @JvmOverloads fun getString(key: String, def: String = ""): String = m(key, def)
    @JvmStatic fun setString(key: String, value: String?) = v(key, value)
    @JvmStatic fun putString(key: String, value: String?) = v(key, value)
    @JvmStatic @JvmOverloads fun getBoolean(key: String, def: Boolean = false): Boolean = c(key, def)
    @JvmStatic fun putBoolean(key: String, value: Boolean) = q(key, value)
    @JvmStatic fun setBoolean(key: String, value: Boolean) = q(key, value)
    @JvmStatic fun insertBoolean(key: String, value: Boolean) = q(key, value)
    @JvmStatic fun putInt(key: String, value: Int) = t(key, value)
    @JvmStatic fun getLong(key: String): Long = i(key)
    @JvmStatic fun putLong(key: String, value: Long) = u(key, value)
    @JvmStatic fun getDouble(key: String): Double = d(key)
    @JvmStatic fun putDouble(key: String, value: Double) =
        sp.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()
    /**
     * Going through a set drops duplicates and order: ["a", "b", "a"] comes back as {"a", "b"}.
     */
    @JvmStatic fun putStringList(key: String, value: List<String>) = w(key, value.toSet())
    @JvmStatic fun contains(key: String): Boolean = sp.contains(key)
    @JvmStatic fun hasKey(key: String): Boolean = sp.contains(key)
    @JvmStatic fun remove(key: String) = x(key)
    @JvmStatic fun clear() = p()
    /**
     * clear and clearSession both wipe the whole file, not just the session keys.
     */
    @JvmStatic fun clearSession() = p()

    /** The rider's documents as last fetched (JSON under RIDER_DOCUMENTS). */
    @JvmStatic fun getRiderDocuments(): java.util.ArrayList<`in`.miberel.gandalf.features.common.payout.models.RiderDocument> {
        // With nothing stored, the caller gets a fresh empty list.
        val json = sp.getString("RIDER_DOCUMENTS", null) ?: return java.util.ArrayList()
        return java.util.ArrayList(Gson().fromJson(json, Array<`in`.miberel.gandalf.features.common.payout.models.RiderDocument>::class.java).toList())
    }

    /**
     * A null list is stored as "[]", so getRiderDocuments then returns an empty list.
     */
    @JvmStatic fun setRiderDocuments(documents: List<`in`.miberel.gandalf.features.common.payout.models.RiderDocument>?) =
        sp.edit().putString("RIDER_DOCUMENTS", Gson().toJson(documents ?: emptyList<Any>())).apply()

    /** The state of the rider's document verification (DOCUMENT_STATE). */
    @JvmStatic fun setDocumentState(state: Int) = t("DOCUMENT_STATE", state)
}
