package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] with the composer the issue reporter sheet's lambda objects (IssueReporterBsLambda1/2)
 * are invoked with: the compose compiler passes a composable lambda the composer and change flags as its
 * last two arguments.
 */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** The same for a button's row content ([scope] is the button's RowScope). */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(scope: RowScope, composer: Composer, changed: Int, content: @Composable RowScope.() -> Unit) {
    (content as (RowScope, Composer, Int) -> Unit)(scope, composer, changed)
}
