package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.vk.HyperlocalResultCallback

/**
 * The result of a check on the drop or the pickup screen.
 * Drop: any non-null result counts as success. A null result changes nothing.
 * Pickup (from ResultCallback.2): only Boolean true passes when validate is set; anything else
 * resets the collect slider.
 */
class ResultCallback private constructor(
    private val dropFragment: DropFragment?,
    private val pickupFragment: PickupFragment?,
    private val validate: Boolean
) : HyperlocalResultCallback {
    constructor(fragment: DropFragment) : this(fragment, null, false)

    constructor(fragment: PickupFragment, validate: Boolean) : this(null, fragment, validate)

    override fun onResult(result: Any?) {
        dropFragment?.let { fragment ->
            if (result != null) {
                val viewModel = fragment.dropFragmentViewModel
                viewModel.dropStatusViewModel.D(true)
                fragment.onPostDelivery()
            }
        }
        pickupFragment?.let { fragment ->
            // Anything other than Boolean true, including null or a non-Boolean, takes the failure
            // branch.
            val success = result as? Boolean
            if (validate) {
                if (success == true) {
                    fragment.proceedCollection(true)
                } else {
                    // Once the fragment is detached, the button and loading state are left untouched.
                    if (fragment.isAdded.not()) return
                    fragment.onDeliverySlideReset()
                }
            }
        }
    }
}
