package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.vk.M2

/**
 * Any non-null result counts as success. A null result changes nothing.
 */
class ResultCallback(private val fragment: DropFragment) : M2 {
    override fun onResult(result: Any?) {
        if (result != null) {
            val viewModel = fragment.dropFragmentViewModel
            viewModel.dropStatusViewModel.D(true)
            fragment.onPostDelivery()
        }
    }
}
