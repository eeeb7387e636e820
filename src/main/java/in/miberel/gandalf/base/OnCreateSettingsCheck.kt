/*
 * Suspends until checkTimeSettings finishes for this activity.
 */
package `in`.miberel.gandalf.base

suspend fun BaseActivity.onCreateSettingsCheck() {
    checkTimeSettings()
}
