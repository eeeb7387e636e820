/*
 * Turns the notifications the backend sends into home alert models by pairing each one with a text
 * template from remote config. getDynamicAlerts reads the DYNAMIC_ALERTS_CONTENT flag and parses
 * it into templates keyed by notification id. It keeps only the ids the backend sent, then fills
 * each template's ${name} placeholders with that notification's variables. Alerts follow the order
 * of the parsed template map, not the backend list. A backend id with no template produces no
 * alert.
 */
package `in`.miberel.gandalf.features.common.home_v3.dynamic_alerts

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import `in`.miberel.gandalf.features.common.home_v3.models.BackendAlertNotification
import `in`.miberel.gandalf.features.common.home_v3.models.HomeAlertData
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import timber.log.Timber
import java.util.regex.PatternSyntaxException

// Builds home alerts from backend notifications and the remote-config templates keyed by notification id.
object DynamicAlertsHandler {

    /**
     * Returns null for a null template. Otherwise each placeholder is replaced by its variable's
     * value, or by an empty string when the variable is missing, and then trailing slashes are
     * trimmed. Example: "app/${id}/${tab}" with only id=7 becomes "app/7/" and then "app/7".
     */
    fun replacePlaceholders(
        variables: Map<String, String>,
        template: String?
    ): String? {
        if(template == null)
            return null

        try {
            val regex = Regex("\\$\\{(\\w+)\\}") // Matches ${variable}
            return regex.replace(template) { matchResult ->
                resolvePlaceholder(variables, matchResult)
            }.trimEnd('/')
        } catch (e: PatternSyntaxException) {
            Timber.d("DynamicAlertsHandler Invalid Regex: ${e.message}")
            return template
        }
    }

    /**
     * Group 1 is the name inside ${...}. Because \w+ allows only letters, digits and underscore,
     * something like ${my-var} never matches and stays in the text as written.
     */
    fun resolvePlaceholder(variables: Map<String, String>, matchResult: MatchResult) : CharSequence {
        val variableName = matchResult.groupValues.getOrNull(1) ?: return ""
        return variables[variableName] ?: ""
    }

    fun filterByNotificationIds(
        backendNotifications: List<BackendAlertNotification>,
        firebaseNotifications: Map<String, FirebaseAlertData>
    ): Map<String, FirebaseAlertData> {

        // The set makes each key lookup cheap, and duplicate backend ids collapse into one.
        val notificationIds = backendNotifications.map { it.id }.toSet()

        return firebaseNotifications.filterKeys { it in notificationIds }
    }

    fun getDynamicAlerts(backendNotifications: List<BackendAlertNotification>): List<HomeAlertData> {
        val remoteContentJSON = getFeatureFlags()
            .getString("DYNAMIC_ALERTS_CONTENT")
        val firebaseNotifications = parseFirebaseJson(remoteContentJSON)
        val filteredFirebaseNotifications =
            filterByNotificationIds(backendNotifications, firebaseNotifications)

        //Form the Home Alerts List
        return buildAlerts(backendNotifications, filteredFirebaseNotifications)
    }

    fun buildAlerts(
        backendNotifications: List<BackendAlertNotification>,
        firebaseNotifications: Map<String, FirebaseAlertData>
    ): List<HomeAlertData> {

        // Iterates over the templates, so each kept id yields at most one alert. If the backend
        // repeats an id, find uses the variables of the first match.
        return firebaseNotifications.mapNotNull { (key, configAlertData) ->
            val backendNotification = backendNotifications.find { it.id == key }
            backendNotification?.let {
                // If a notification repeats a variable name, associate keeps the last value.
                val variables = it.variables.associate { variable -> variable.name to variable.value }

                // Only title, subTitle and intent get placeholder substitution. color,
                // foregroundColor and iconUrl are copied from the template unchanged.
                HomeAlertData(
                    id = key,
                    title = replacePlaceholders(variables, configAlertData.title),
                    subTitle = replacePlaceholders(variables, configAlertData.subTitle),
                    intent = replacePlaceholders(variables, configAlertData.intent),
                    color = configAlertData.color,
                    foregroundColor = configAlertData.foregroundColor,
                    iconUrl = configAlertData.iconUrl
                )
            }
        }
    }


    /**
     * Expects a JSON object that maps each notification id to an object with FirebaseAlertData's
     * fields. If the JSON is malformed, Gson throws and the exception propagates out of
     * getDynamicAlerts.
     */
    fun parseFirebaseJson(jsonString: String): Map<String, FirebaseAlertData> {
        // The anonymous TypeToken subclass keeps the full generic map type at run time, so Gson
        // knows to build FirebaseAlertData values.
        val mapType = object : TypeToken<Map<String, FirebaseAlertData>>() {}.type
        return GsonInstrumentation.fromJson(Gson(), jsonString, mapType)
    }
}
