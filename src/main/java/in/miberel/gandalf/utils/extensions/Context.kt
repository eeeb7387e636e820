/*
 * Helpers on Context: a lazily cached application instance, opening a coordinate pair through
 * MapsNavigator.a, and showing toasts. Each toast is launched on the main dispatcher and posted to
 * the front of MainHandler.b()'s queue. Any failure to show a toast is sent to Crashlytics rather
 * than thrown.
 */
package `in`.miberel.gandalf.utils.extensions

import android.app.Application
import android.content.Context
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Vn.MapsNavigator
import com.microsoft.clarity.ao.DebugLog
import com.microsoft.clarity.ao.MainHandler
import `in`.miberel.gandalf.RiderApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Resolved on the first call to getApplication and reused by every later call.
 */
private val application by lazy { getAppInstance() }

fun getAppInstance(): RiderApplication {
    return RiderApplication.getInstance()
}

fun getApplication(): Application {
    return application as Application
}

fun Context.openLocation(latitudeStr: String, longitudeStr: String) {
	try {
		// Rejects blank values and the literal strings "0" and "0.0". The check compares text, so
		// "0.00" still passes.
		if (isNotBlank(latitudeStr) && isNotBlank(longitudeStr) && latitudeStr != "0.0" && longitudeStr != "0.0" && latitudeStr != "0" && longitudeStr != "0") {
			MapsNavigator.a.c(this, latitudeStr, longitudeStr)
		} else {
			showToast("Could not open provided location")
		}
	} catch (e: Exception) {
		FirebaseCrashlytics.getInstance()
			.recordException(e)
		showToast("Could not open provided location")
	}
}

fun Context.showToastResource(textId: Int, duration: Int) {
	CoroutineScope(Dispatchers.Main).launch {
		MainHandler.b().postAtFrontOfQueue {
			// Catching here keeps a toast failure from escaping the posted runnable.
			try {
				Toast.makeText(this@showToastResource, textId, duration).show()
			} catch (e: Exception) {
				val logs = arrayListOf<String>()
				if (getSkipPhoneCheck()) {
					e.printStackTrace()
					for (log in logs) DebugLog.b(log)
				}
				for (log in logs) getCrashlytics().log(log)
				getCrashlytics().recordException(e)
			}
		}
	}
}

fun Context.showToast(message: String?, duration: Int = Toast.LENGTH_LONG) {
	CoroutineScope(Dispatchers.Main).launch {
		MainHandler.b().postAtFrontOfQueue {
			try {
				Toast.makeText(this@showToast, message, duration).show()
			} catch (e: Exception) {
				val logs = arrayListOf<String>()
				if (getSkipPhoneCheck()) {
					e.printStackTrace()
					for (log in logs) DebugLog.b(log)
				}
				for (log in logs) getCrashlytics().log(log)
				getCrashlytics().recordException(e)
			}
		}
	}
}
