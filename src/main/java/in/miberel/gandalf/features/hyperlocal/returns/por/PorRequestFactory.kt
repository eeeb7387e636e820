/*
 * Builds navigation directions that carry only the action id g.E, with no arguments, from a static
 * factory.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.por

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.microsoft.clarity.Em.g

abstract class PorRequestFactory {
    companion object {
        fun createRequest(): NavDirections {
            return ActionOnlyNavDirections(g.E)
        }
    }
}
