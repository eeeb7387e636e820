/*
 * Wraps the navigation action id g.D in NavDirections that carry no arguments, for use with a
 * NavController.
 */
package `in`.miberel.gandalf.features.common.payout

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.microsoft.clarity.Em.g

abstract class PayoutStoreHolder {
    companion object {
        fun createPayoutStore(): NavDirections {
            return ActionOnlyNavDirections(g.D)
        }
    }
}
