package com.microsoft.clarity.R4

/** The sqlite library's database and open-helper types under the names the Room code uses. */
typealias g = androidx.sqlite.db.SupportSQLiteDatabase
typealias h = androidx.sqlite.db.SupportSQLiteOpenHelper
