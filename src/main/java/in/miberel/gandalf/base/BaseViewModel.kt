/*
 * Gives view models a common base: lazily fetched app-wide singletons, seven LiveData channels the
 * UI can observe, a server date format and an in-app rating check. Each singleton is resolved only
 * on the first read of its getter, so a subclass creates only the instances it uses. The rating
 * check reports through resultState instead of a return value. It posts true when rating is
 * enabled and the registered listener's b callback has not run within one second.
 */
package `in`.miberel.gandalf.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bp.SessionManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.moengage.inapp.MoEInAppHelper
import org.greenrobot.eventbus.EventBus
import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.SqliteHelper
import ja.AppLogger
import java.text.SimpleDateFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import po.Analytics
import to.DateUtils
import `in`.miberel.gandalf.base.InAppListener
import com.moengage.inapp.model.InAppData

open class BaseViewModel : ViewModel() {

    /**
     * The default lazy is synchronized, so concurrent first reads still create each instance once.
     */
    private val appLazy: Lazy<RiderApp> = lazy { RiderApp.getInstance() }
    private val busLazy: Lazy<EventBus> = lazy { EventBus.getDefault() }
    private val roomDbLazy: Lazy<RoomDb> = lazy { RoomDb.getInstance() }
    private val sqliteDbLazy: Lazy<SqliteHelper> = lazy { DatabaseProvider.getSqliteHelper() }
    private val prefsLazy: Lazy<SessionManager> = lazy { SessionManager.getInstance() }
    private val crashlyticsLazy: Lazy<AppLogger> = lazy { AppLogger.getInstance() }
    private val firebaseAnalyticsLazy: Lazy<FirebaseAnalytics> = lazy { Analytics.getFirebaseAnalytics() }

    val app: RiderApp get() = appLazy.value
    val bus: EventBus get() = busLazy.value
    val roomDb: RoomDb get() = roomDbLazy.value
    val sqliteHelper: SqliteHelper get() = sqliteDbLazy.value
    val prefs: SessionManager get() = prefsLazy.value
    val crashlytics: AppLogger get() = crashlyticsLazy.value
    val firebaseAnalytics: FirebaseAnalytics get() = firebaseAnalyticsLazy.value

    /**
     * These are typed as Any, so each observer must cast to whatever type its posters send.
     */
    val loadingState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()
    val successState = MutableLiveData<Any>()
    val dataState = MutableLiveData<Any>()
    val statusState = MutableLiveData<Any>()
    val eventState = MutableLiveData<Any>()
    val resultState = MutableLiveData<Any>()

    /**
     * Returns nothing; the outcome arrives later on resultState, and this method only ever posts
     * true.
     */
    fun isInAppRatingAllowed() {
        if (SessionManager.getInstance().isInAppRatingEnabled()) {
            var moeInAppShown = false
            MoEInAppHelper.getInstance().e(object : InAppListener {
                override fun a(inAppData: InAppData) {}
                override fun b(inAppData: InAppData) {
                    // This flag is captured by the listener and read by the coroutine below once
                    // the delay ends.
                    moeInAppShown = true
                }
            })
            // Wait for 1 sec to check if the in app was shown, if
            // not then the request for review should be displayed
            viewModelScope.launch {
                delay(1000)
                if (!moeInAppShown)
                    // postValue hands the value to the main thread, and if the view model is
                    // cleared before the delay ends, viewModelScope cancels and nothing is posted.
                    resultState.postValue(true)
            }
        }
    }

    // Timestamp format expected by the server
    val serverDateFormat: SimpleDateFormat = DateUtils.getServerSimpleDateFormat()

}
