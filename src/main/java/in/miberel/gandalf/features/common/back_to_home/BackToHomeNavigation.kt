package `in`.miberel.gandalf.features.common.back_to_home

import com.microsoft.clarity.navigation.NavAction
import com.microsoft.clarity.navigation.NavDirections
import com.microsoft.clarity.resources.R

abstract class BackToHomeNavigation {

    /**
     * Used by both homeLink and homeSkip; it always targets setHomeDestination.
     */
    companion object {
        fun buildSetHomeAction(): NavDirections {
            return NavAction(R.id.setHomeDestination)
        }
    }
}
