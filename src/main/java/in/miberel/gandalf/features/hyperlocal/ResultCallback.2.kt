package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.vk.M2

class ResultCallback(
    private val fragment: PickupFragment,
    private val validate: Boolean
) : M2 {
    override fun onResult(result: Any?) {
        // Anything other than Boolean true, including null or a non-Boolean, takes the failure
        // branch.
        val success = result as? Boolean
        // The sub-order flag is set on every result, even when validation is off.
        fragment.setSubOrderFlag(true)
        if (validate) {
            if (success == true) {
                fragment.submitCollected(fragment.isSubOrderOf())
            } else {
                // Once the fragment is detached, the button and loading state are left untouched.
                if (fragment.isAdded.not()) return
                fragment.bindingOf.actionButton.setLoadingState(false, true)
                fragment.tripViewModelOf.setLoading(false)
                fragment.resumeAfterValidation()
            }
        }
    }
}
