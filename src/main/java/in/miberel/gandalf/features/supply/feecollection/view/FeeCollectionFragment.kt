package `in`.miberel.gandalf.features.supply.feecollection.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import `in`.miberel.gandalf.features.supply.feecollection.view.model.OnBoardingFeeViewModel

/**
 * The fee-collection destination (fee_collection_fragment) that "Pay fee" on the payment
 * transactions screen opens: the onboarding-fee step (Yl.OnBoardingFeeStep) that a slot booking refused for the fee
 * takes too, its payment sheets over this empty screen; it goes back once the payment ends.
 */
class FeeCollectionFragment : Fragment() {
    private val viewModel: OnBoardingFeeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.microsoft.clarity.Yl.OnBoardingFeeStep(null, viewModel, requireContext(), ::back, ::back).n()
    }

    private fun back() {
        findNavController().popBackStack()
    }
}
