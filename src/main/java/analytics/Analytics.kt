package analytics

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's analytics facade: every event, screen view and property goes through here. Events are
 * kept in order in [events] (the app's analytics stand-in, no outside service) and written to the log.
 * po.Analytics, AnalyticsHelper, AnalyticsUtils and com.microsoft.clarity.ri.b are the same facade.
 */
object Analytics {
    /** Firebase's analytics client for the app (BaseViewModel hands it to its screens). */
    @JvmStatic
    fun getFirebaseAnalytics(): com.google.firebase.analytics.FirebaseAnalytics =
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(bootstrap.ContextAttacher.getContext())


    data class Event(val name: String, val params: Map<String, Any?>, val superProperty: Boolean = false)

    @JvmField
    val events: MutableList<Event> = CopyOnWriteArrayList()

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Map<String, *>? = null, superProperty: Boolean = false) {
        val event = Event(name, params?.toMap() ?: emptyMap(), superProperty)
        events.add(event)
        Log.i("Analytics", "$name ${event.params}")
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(name: String, params: Map<String, *>? = null, superProperty: Boolean = false) =
        logEvent(name, params, superProperty)

    /** An event with one property whose value is given as text. */
    @JvmStatic
    fun trackEvent(name: String, key: String, value: String?) = logEvent(name, mapOf(key to value))

    @JvmStatic
    fun logEvent(name: String, key: String, value: Any?) = logEvent(name, mapOf(key to value))

    /** The same event under the parameter names the training-order repository calls it by. */
    @JvmName("logEventByName")
    fun logEvent(event: String, properties: Map<String, *>? = null) = logEvent(event, properties, false)

    @JvmStatic
    @JvmOverloads
    fun track(name: String, params: Map<String, *>? = null) = logEvent(name, params)

    @JvmStatic
    fun trackWithParams(name: String, params: Map<String, *>?) = logEvent(name, params)

    @JvmStatic
    fun trackEventWithParams(name: String, params: Map<String, *>?) = logEvent(name, params)

    @JvmStatic
    fun trackEventWithData(name: String, params: Map<String, *>?) = logEvent(name, params)

    @JvmStatic
    fun sendEvent(name: String, params: Map<String, *>?) = logEvent(name, params)

    /** An error event: logged like any other event, under its error name. */
    @JvmStatic
    fun trackErrorEvent(name: String, params: Map<String, *>?) = logEvent(name, params)

    @JvmStatic
    fun logEventWithProperties(event: String, properties: Map<String, *>?) = logEvent(event, properties)

    @JvmStatic
    fun logSimpleEvent(name: String) = logEvent(name)

    @JvmStatic
    fun logEventWithAttribute(name: String, key: String, value: Any?) = logEvent(name, mapOf(key to value))

    /** A screen view: the screen's name and the class that shows it. */
    @JvmStatic
    @JvmOverloads
    fun logScreenView(screenName: String, screenClass: String?, superProperty: Boolean = false) =
        logEvent("screen_view", mapOf("screen_name" to screenName, "screen_class" to screenClass), superProperty)

    @JvmStatic
    fun logScreen(screenName: String, screenClassOverride: String?) = logScreenView(screenName, screenClassOverride)

    @JvmStatic
    @JvmOverloads
    fun trackScreen(screenName: String, screenClass: String?, superProperty: Boolean = false) =
        logScreenView(screenName, screenClass, superProperty)

    /** User properties, sent with every later event by the analytics service. */
    @JvmField
    val userProperties: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()

    @JvmStatic
    fun setUserProperty(key: String, value: Any?) {
        if (value == null) userProperties.remove(key) else userProperties[key] = value
    }

    @JvmStatic
    fun setCurrentScreen(screenName: String, screenClass: Class<*>) = logScreenView(screenName, screenClass.simpleName)

    @JvmStatic
    fun logEventWithValue(name: String, key: String, value: String?) = logEvent(name, key, value)

    @JvmStatic
    fun logEventWithParams(name: String, params: Map<String, *>?) = logEvent(name, params)

    /** An event with no parameters, sent as a super property when [superProperty] is set. */
    @JvmStatic
    fun logEventFlag(name: String, superProperty: Boolean) = logEvent(name, null, superProperty)

    /** A flow's event (QC start/complete, the e-commerce flow summary). */
    fun trackFlowEvent(name: String, params: Map<String, *>?) = logEvent(name, params)
}
