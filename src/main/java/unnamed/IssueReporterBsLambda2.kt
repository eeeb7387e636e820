package unnamed

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.microsoft.clarity.C0.J

// Label of the "go back" button
object IssueReporterBsLambda2 : (J, Composer, Int) -> Unit {
  override fun invoke(scope: J, composer: Composer, i: Int) {
    // nothing changed and recomposition may be skipped
    if ((i and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-1968680141, i, -1, "ComposableSingletons\$IssueReporterBsKt.lambda-2.<anonymous> (IssueReporterBs.kt:352)")
      }

      // Mask 131070 leaves every parameter except the text at its default; flag 6 marks that
      // string as static.
      TextKt.b("GO BACK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
