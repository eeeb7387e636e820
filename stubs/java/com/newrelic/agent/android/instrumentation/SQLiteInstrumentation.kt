// Stand-in for New Relic's android-agent SQLiteInstrumentation (com.newrelic.agent.android:android-agent,
// not served): the agent times each statement and hands it on to the framework database; this stand-in
// hands it on only.
package com.newrelic.agent.android.instrumentation

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

object SQLiteInstrumentation {
    @JvmStatic
    fun execSQL(database: SQLiteDatabase, sql: String) {
        database.execSQL(sql)
    }

    @JvmStatic
    fun query(
        database: SQLiteDatabase, table: String, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, groupBy: String?, having: String?, orderBy: String?
    ): Cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy)

    @JvmStatic
    fun replace(database: SQLiteDatabase, table: String, nullColumnHack: String?, values: ContentValues): Long =
        database.replace(table, nullColumnHack, values)
}
