/*
 * Holds two composable lambda instances, each built once with a fixed key from
 * IssueReporterBsLambda1 or IssueReporterBsLambda2. Each is exposed both as a mutable field and
 * through a matching getter.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.RowScope

// Composable lambdas of the issue reporter sheet, created once
object IssueReporterBsComposables {
  @JvmField
  var lambda1: (Composer, Int) -> Any? =
    composableLambdaInstance(93192317, false, IssueReporterBsLambda1)

  @JvmField
  var lambda2: (RowScope, Composer, Int) -> Any? =
    composableLambdaInstance(-1968680141, false, IssueReporterBsLambda2)

  fun getLambda1(): (Composer, Int) -> Any? = lambda1

  fun getLambda2(): (RowScope, Composer, Int) -> Any? = lambda2
}
