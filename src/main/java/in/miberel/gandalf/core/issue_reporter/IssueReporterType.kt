/*
 * Holds the fixed set of issue categories a user can report. Each category carries the header
 * title and subtitle to show, the reasons to choose from, and the labels of its free-text fields.
 */
package `in`.miberel.gandalf.core.issue_reporter

/**
 * Each constant passes all four values. The lists are typed read-only, so callers can read entries
 * but not add them through this type.
 */
enum class IssueReporterType(
    val title: String,
    val subtitle: String,
    val reasons: List<String>,
    val textFields: List<String>
) {
    BARCODE(
        title = "Barcode not working?",
        subtitle = "Send feedback to us",
        reasons = listOf("Unscannable", "Lighting", "Damaged", "Others"),
        textFields = listOf("Describe the barcode", "Suggestion")
    ),
    CAMERA(
        title = "Camera not working?",
        subtitle = "Send feedback to us",
        reasons = listOf(
            "Camera freeze", "Camera not capturing", "Flash not working", "Others"
        ),
        textFields = listOf("Describe the problem", "Suggestion")
    ),
    OTP(
        title = "Issue with OTP?",
        subtitle = "Send feedback to us",
        reasons = listOf(
            "OTP is not working", "Keyboard is freezing", "Retry OTP SMS is not coming", "Others"
        ),
        textFields = listOf("Describe the issue", "Suggestion")
    ),
    /**
     * Entries keep the order they are written in, so here Others is sixth of seven reasons rather
     * than last.
     */
    APP_SETTINGS(
        title = "App Issue",
        subtitle = "Report your app issue",
        reasons = listOf(
            "App Crashing",
            "App is very slow",
            "Unable to go online",
            "Error messages",
            "Battery Drain",
            "Others",
            "Order assignment ringer is on, but order screen is blank"
        ),
        textFields = listOf("Description", "Suggestion")
    ),
}
