package `in`.miberel.gandalf.utils.extensions

import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData

/**
 * A chapter's attempts in one line: "Passed" or "Not attempted" or "N attempt(s)", with the last
 * attempt's score when there is one (e.g. "2 attempts · last score 60%").
 */
fun ChapterData.buildAttemptSummary(): String {
    val attempts = when {
        isPassed -> "Passed"
        attemptCount == 0 -> "Not attempted"
        attemptCount == 1 -> "1 attempt"
        else -> "$attemptCount attempts"
    }
    val score = lastAttempt?.score ?: return attempts
    return "$attempts · last score $score%"
}

/** The app's remote configuration (Firebase Remote Config), as the fixed-store screens read it. */
val appConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig
    get() = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
