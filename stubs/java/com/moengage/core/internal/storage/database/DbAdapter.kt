// Stand-in for the MoEngage core's DbAdapter (see com.moengage.inbox.core.internal.InboxHandlerImpl): a
// module's access to one of the SDK's stores (unencrypted or encrypted), here a SharedPreferences file
// of records by key.
package com.moengage.core.internal.storage.database

import android.content.Context

class DbAdapter(context: Context, name: String) {
    private val prefs = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
