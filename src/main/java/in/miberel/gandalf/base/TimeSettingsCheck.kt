/*
 * Suspends the caller until checkTimeSettings on this activity completes.
 */
package `in`.miberel.gandalf.base

suspend fun BaseActivity.timeSettingsCheck() {
    checkTimeSettings()
}
