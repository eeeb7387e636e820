package `in`.miberel.gandalf.utils.extensions

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter, from anywhere. */
fun Any?.getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
