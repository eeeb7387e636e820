// Stand-in for the MoEngage inbox's local repository (see com.moengage.inbox.ui.view.InboxFragment):
// keeps each MoEngage push ("gcm_campaign_id", "gcm_title", "gcm_alert", "gcm_webUrl") in the app's
// SharedPreferences, newest first.
package com.moengage.inbox.core.internal

import android.content.Context
import com.moengage.inbox.core.model.InboxMessage
import org.json.JSONArray
import org.json.JSONObject

/**
 * Messages are kept as one JSON array string, newest first, and add rewrites the whole array each
 * time. read parses every record back and turns a missing or empty deepLink into null.
 */
object InboxStore {
    private const val PREFS = "moe_inbox"
    const val KEY = "messages"

    @JvmStatic
    @Synchronized
    fun add(context: Context, payload: Map<String, String>) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = JSONArray(prefs.getString(KEY, "[]"))
        val message = JSONObject()
            .put("campaignId", payload["gcm_campaign_id"].orEmpty())
            .put("title", payload["gcm_title"].orEmpty())
            .put("message", payload["gcm_alert"].orEmpty())
            .put("deepLink", payload["gcm_webUrl"])
            .put("receivedTime", System.currentTimeMillis())
        val updated = JSONArray().put(message)
        for (i in 0 until stored.length()) updated.put(stored.get(i))
        prefs.edit().putString(KEY, updated.toString()).apply()
    }

    @Synchronized
    fun clear(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).apply()
    }

    @Synchronized
    fun read(context: Context): MutableList<InboxMessage> {
        val stored = JSONArray(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "[]"))
        return (0 until stored.length()).map { stored.getJSONObject(it) }.map {
            InboxMessage(
                it.getString("campaignId"),
                it.getString("title"),
                it.getString("message"),
                it.optString("deepLink").takeIf { link -> link.isNotEmpty() },
                it.getLong("receivedTime"),
            )
        }.toMutableList()
    }
}
