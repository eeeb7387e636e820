/*
 * Resends a request once with a new API-KEY header after a 403, but only when a remote-config flag
 * enables it. While StaticApiKey.a() still returns the key that was sent, the code blocks to fetch
 * and activate remote config, up to three times. If the key never changes, the last response is
 * returned.
 */
package com.miberel.network.authentication.core.authentication.authenticator

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Lg.StaticApiKey
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import okhttp3.Interceptor
import okhttp3.Response

internal object StaticTokenAuthenticator : Interceptor {

	/**
	 * Because this is a single shared object, requests pass through one at a time, including
	 * during the blocking fetch.
	 */
	@Synchronized
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val oldApiKey = request.header("API-KEY")
		var response = chain.proceed(request)
		if (!FirebaseRemoteConfig.getInstance().getBoolean("IS_STATIC_API_KEY_RETRY_ENABLED"))
			return response

		var counter = 0
		var isRequestRetried = false
		while (response.code == 403 && counter < 3 && !isRequestRetried) {
			val newApiKey = StaticApiKey.a()
			if (newApiKey != oldApiKey) {
				val newRequest = request.newBuilder()
					.header("API-KEY", newApiKey)
					.build()
				// The old response is closed before proceeding again so its resources are
				// released.
				response.close()
				response = chain.proceed(newRequest)
				isRequestRetried = true
			} else {
				runBlocking {
					try {
						val update =
							FirebaseRemoteConfig.getInstance().fetchAndActivate()
						update.await()
					} catch (e: FirebaseRemoteConfigFetchThrottledException) {
						FirebaseCrashlytics.getInstance().recordException(e)
					} catch (e: Exception) {
						FirebaseCrashlytics.getInstance().recordException(e)
					}
				}
				counter++
			}
		}
		return response
	}
}
