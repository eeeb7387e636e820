package `in`.miberel.gandalf.utils.extensions

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter, from anywhere. */
fun Any?.getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

/** The remote-config wrapper, from anywhere (ExtensionsKt.kt declares the same; one goes when it builds). */
fun Any?.getRemoteConfig(): com.microsoft.clarity.config.RemoteConfig = com.microsoft.clarity.config.RemoteConfig.getInstance()
