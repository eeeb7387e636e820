/*
 * Function object that returns the fragment it was built with on every call.
 */
package `in`.miberel.gandalf.features.common.home_v3

import androidx.fragment.app.Fragment

class HomeFragmentViewModelsLambda6(internal val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
