package ja

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter, as a.d(e) records a caught exception. */
object g_2 {
    @JvmStatic
    fun a(): g_2 = this

    fun d(e: Throwable) = FirebaseCrashlytics.getInstance().recordException(e)
}
