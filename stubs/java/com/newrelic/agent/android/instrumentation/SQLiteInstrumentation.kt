// Stand-in for New Relic's android-agent SQLiteInstrumentation (com.newrelic.agent.android:android-agent,
// not served): the agent times each statement and hands it on to the framework database; this stand-in
// hands it on only.
package com.newrelic.agent.android.instrumentation

import android.database.sqlite.SQLiteDatabase

object SQLiteInstrumentation {
    @JvmStatic
    fun execSQL(database: SQLiteDatabase, sql: String) {
        database.execSQL(sql)
    }
}
