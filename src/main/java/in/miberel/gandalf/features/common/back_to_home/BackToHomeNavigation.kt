/*
 * Builds the navigation action that opens the set-home destination, used by the home-location
 * screen's link and skip buttons.
 */
package `in`.miberel.gandalf.features.common.back_to_home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.microsoft.clarity.resources.R

abstract class BackToHomeNavigation {

    companion object {
        fun buildSetHomeAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.setHomeDestination)
        }
    }
}
