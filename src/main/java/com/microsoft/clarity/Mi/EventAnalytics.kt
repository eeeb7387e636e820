package com.microsoft.clarity.Mi

/**
 * The app's event-analytics interface (EventAnalytics) that ViewModels take; its default methods
 * record each event through the analytics facade (ri.b). [DefaultEventAnalytics] is the app's instance.
 */
interface EventAnalytics {
    /** An event with its attributes. */
    fun a(name: String, data: Map<String, Any?>) = analytics.Analytics.logEvent(name, data)

    /** An event with one flag, kept as a super property when [superProperty] is true. */
    fun a(name: String, superProperty: Boolean) = com.microsoft.clarity.ri.b.E(name, superProperty)

    /** An event without attributes. */
    fun b(name: String) = analytics.Analytics.logEvent(name)

    fun b(name: String, data: Map<String, Any?>, superProperty: Boolean) =
        analytics.Analytics.logEvent(name, data, superProperty)

    /** An event with one attribute. */
    fun c(name: String, key: String, value: String) = com.microsoft.clarity.ri.b.B(name, key, value)

    companion object {
        // A getter, not a field: DefaultEventAnalytics's initialisation first initialises this interface (it has default
        // methods), so a field read of DefaultEventAnalytics here would see it before it is set.
        val a_4: EventAnalytics get() = DefaultEventAnalytics
    }
}
