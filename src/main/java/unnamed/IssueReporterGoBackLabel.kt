/*
 * Draws the text GO BACK inside a RowScope. It follows the same skip and trace pattern as the drag
 * handle lambda.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.RowScope

// Label of the "go back" button
object IssueReporterBsLambda2 : (RowScope, Composer, Int) -> Unit {
  override fun invoke(scope: RowScope, composer: Composer, i: Int) {
    // nothing changed and recomposition may be skipped
    if ((i and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-1968680141, i, -1, "ComposableSingletons\$IssueReporterBsKt.lambda-2.<anonymous> (IssueReporterBs.kt:352)")
      }

      composeWith(scope, composer, 0) { Text("GO BACK") }

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
