package `in`.miberel.gandalf.database

/** The shared SqliteHelper, as com.microsoft.clarity.yi.SqliteHelperProvider hands it out. */
object DatabaseProvider {
    @JvmStatic
    fun getSqliteHelper(): SqliteHelper = com.microsoft.clarity.yi.SqliteHelperProvider.b()
}
