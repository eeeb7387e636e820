package com.microsoft.clarity.cache

/** Logout cleanup of the process's cached database: the shared SqliteHelper is closed (the next use opens it again). */
object CacheCleaner {
    @JvmStatic
    fun clear() = com.microsoft.clarity.yi.SqliteHelperProvider.a()
}
