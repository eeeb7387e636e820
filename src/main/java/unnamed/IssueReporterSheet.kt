/*
 * Shows a modal bottom sheet where one reason is chosen by radio button and one text answer is
 * typed per label, then builds an ordered report map from them on submit. The open time, chosen
 * reason and answers are kept with remember, so they survive recomposition but reset when the
 * sheet leaves composition. Submitting logs the map through Analytics, passes it and an optional
 * cached JPEG's content uri to onSubmit, then calls onDismiss. GO BACK and dismissing the sheet
 * only call onDismiss.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import analytics.Analytics
import java.io.File

/**
 * The issue reporter bottom sheet of the e-com screens: the rider picks a reason, fills the text
 * fields and submits. The report (screen, identifier, reason, fields, time the sheet was open when
 * [enableTiming]) is logged as ISSUE_REPORTED; with [enablePhotoUpload] the screen [bitmap] is
 * written to the cache and its content uri handed to [onSubmit] with the report.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IssueReporterSheet(
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    reasons: List<String>,
    fields: List<String>,
    enablePhotoUpload: Boolean,
    enableLocationTracking: Boolean,
    enableTiming: Boolean,
    issueScreen: String,
    identifierType: String?,
    bitmap: Bitmap?,
    activity: Activity,
    onSubmit: (Map<String, Any?>, Uri?) -> Unit,
) {
    // elapsedRealtime is monotonic, so the measured open time is unaffected by wall-clock changes.
    // It is read once, at first composition.
    val openedAt = remember { SystemClock.elapsedRealtime() }
    val reason = remember { mutableStateOf<String?>(null) }
    // Sized once from fields at first composition and indexed by field position, so fields must
    // keep its length while the sheet is shown.
    val answers = remember { mutableStateListOf(*Array(fields.size) { "" }) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(title)
            Text(subtitle)
            reasons.forEach { item ->
                Row {
                    // Selection stores the item string itself, so two equal strings in reasons
                    // would both show as selected.
                    RadioButton(selected = reason.value == item, onClick = { reason.value = item })
                    Text(item, Modifier.padding(top = 12.dp))
                }
            }
            fields.forEachIndexed { i, label ->
                OutlinedTextField(value = answers[i], onValueChange = { answers[i] = it },
                    label = { Text(label) }, modifier = Modifier.fillMaxWidth())
            }
            // Disabled until a reason is picked, so reason is non-null in every report. Field
            // labels are added after the fixed keys, and a label equal to one of them overwrites
            // its value in place. If the sheet opened at 10000 ms and submit runs at 13500 ms,
            // time_open_ms is 3500.
            Button(enabled = reason.value != null, modifier = Modifier.fillMaxWidth(), onClick = {
                val report = linkedMapOf<String, Any?>("screen" to issueScreen, "identifier" to identifierType,
                    "reason" to reason.value, "location_tracking" to enableLocationTracking)
                fields.forEachIndexed { i, label -> report[label] = answers[i] }
                if (enableTiming) report["time_open_ms"] = SystemClock.elapsedRealtime() - openedAt
                val uri = if (enablePhotoUpload && bitmap != null) {
                    // The file is written to the app cache directory, and its name comes from the
                    // millisecond wall clock.
                    val file = File(activity.cacheDir, "issue_${System.currentTimeMillis()}.jpg")
                    // Compresses at JPEG quality 80. use closes the stream even if compress
                    // throws.
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    // getUriForFile needs a declared provider with this authority whose paths
                    // cover the cache directory; otherwise it throws IllegalArgumentException
                    // before the report is logged or submitted.
                    FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
                } else null
                Analytics.logEventWithProperties("ISSUE_REPORTED", report)
                onSubmit(report, uri)
                onDismiss()
            }) { Text("SUBMIT") }
            // Only dismisses the sheet: nothing is logged and onSubmit is not called.
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("GO BACK") }
        }
    }
}
