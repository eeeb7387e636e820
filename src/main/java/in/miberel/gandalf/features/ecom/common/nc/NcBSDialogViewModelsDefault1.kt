/*
 * A zero-argument function that returns the fragment it was built with, for use as an owner
 * producer.
 */
package `in`.miberel.gandalf.features.ecom.common.nc

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NcBSDialogViewModelsDefault1(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
