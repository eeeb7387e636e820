/*
 * Draws a light gray Material 3 bottom sheet drag handle as a composable lambda. It skips the work
 * when Compose reports nothing changed, and it wraps the drawing in trace events while tracing
 * runs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

// Drag handle of the issue reporter bottom sheet
object IssueReporterBsLambda1 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, i: Int) {
    // nothing changed and recomposition may be skipped
    if ((i and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // Uses the same key as its composableLambdaInstance in IssueReporterBsComposables.
        traceEventStart(93192317, i, -1, "ComposableSingletons\$IssueReporterBsKt.lambda-1.<anonymous> (IssueReporterBs.kt:141)")
      }

      composeWith(composer, 0) { BottomSheetDefaults.DragHandle(color = Color.LightGray) }

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
