package `in`.miberel.gandalf.database

/** The shared SqliteHelper, as com.microsoft.clarity.yi.a hands it out. */
object DatabaseProvider {
    @JvmStatic
    fun getSqliteHelper(): SqliteHelper = com.microsoft.clarity.yi.a.b()
}
