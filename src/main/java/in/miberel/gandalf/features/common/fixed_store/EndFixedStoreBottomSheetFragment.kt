/*
 * Bottom sheet that asks the user to keep or end a fixed store session for a demand id and chain
 * name passed in as arguments. onViewCreated reads the arguments, subscribes to the view model's
 * loading and deactivation LiveData, then wires the buttons. Ending the session calls
 * endFixedStoreMode; once deactivation reports true, the sheet dismisses and publishes
 * "END_FIXED_STORE_MODE" with DISABLE_SUCCESS true. A companion flag lets callers check whether a
 * sheet view currently exists.
 */
package `in`.miberel.gandalf.features.common.fixed_store

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.EndFixedStoreBottomSheetBinding
import `in`.miberel.gandalf.libraries.base.R

class EndFixedStoreBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Stays 0 when no arguments are set.
     */
    private var demandId: Int = 0
    /**
     * Assigned only in bindArguments, falling back to "" when the key is absent; the message text
     * and every click handler read it afterwards.
     */
    private lateinit var chainName: String
    private var binding: EndFixedStoreBottomSheetBinding? = null

    /**
     * Scoped to this fragment, so the same view model is reused if the view is recreated while the
     * fragment lives.
     */
    private val viewModel: FixedStoreViewModel by lazy {
        ViewModelProvider(this).get(FixedStoreViewModel::class.java)
    }

    companion object {
        // True while a sheet's view exists
        private var isActive = false
        fun isActive() = isActive

        /**
         * The keys written here must match the ones bindArguments reads back.
         */
        fun newInstance(demandId: Int, chainName: String) = EndFixedStoreBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putInt("DEMAND_ID", demandId)
                putString("CHAIN_NAME", chainName)
            }
        }
    }

    override fun getTheme(): Int = R.style.SfxBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EndFixedStoreBottomSheetBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * Non-null only between onCreateView and onDestroyView; calling it outside that window throws.
     */
    private fun getBinding(): EndFixedStoreBottomSheetBinding = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here means any later getBinding call throws rather than touching a
        // destroyed view.
        isActive = false
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logScreenView(
            "END_FIXED_STORE_RESERVATION_BS",
            EndFixedStoreBottomSheetFragment::class.simpleName
        )
        super.onViewCreated(view, savedInstanceState)

        bindArguments()
        observeViewModel()
        setupClickListeners()
    }

    private fun bindArguments() {
        // The flag is shared by all instances, so it stays true from onViewCreated until any
        // sheet's onDestroyView.
        isActive = true
        arguments?.let {
            demandId = it.getInt("DEMAND_ID")
            chainName = it.getString("CHAIN_NAME", "")
        }

        // chainName fills the format argument of the string resource.
        getBinding().messageText.text = getString(R.string.we_are_expecting_high_order_frequency, chainName)
    }

    private fun setupClickListeners() {
        getBinding().closeButton.setOnClickListener {
            val map = HashMap<String, Any>()
            map["DEMAND_ID"] = demandId
            map["CHAIN_NAME"] = chainName
            Analytics.logEvent("FIXED_STORE_CONTINUE_SESSION_CLICKED", map)
            dismiss()
            dismiss()
        }

        getBinding().continueButton.setOnClickListener {
            val map = HashMap<String, Any>()
            map["DEMAND_ID"] = demandId
            map["CHAIN_NAME"] = chainName
            Analytics.logEvent("FIXED_STORE_CONTINUE_SESSION_CLICKED", map)
            dismiss()
        }

        getBinding().endSessionButton.setOnClickListener {
            val map = HashMap<String, Any>()
            map["DEMAND_ID"] = demandId
            map["CHAIN_NAME"] = chainName
            Analytics.logEvent("FIXED_STORE_END_SESSION_CLICKED", map)
            // The sheet stays open; closing waits for the modeDeactivated observer.
            viewModel.endFixedStoreMode(demandId)
        }
    }

    private fun observeViewModel() {
        viewModel.modeDeactivated.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess == true) {
                sendDisableResult()
            }
        }

        // Both action buttons are disabled while loading, which blocks repeat end requests; the
        // close button stays enabled.
        viewModel.modeLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                getBinding().progressBar.visibility = View.VISIBLE
                getBinding().endSessionButton.isEnabled = false
                getBinding().continueButton.isEnabled = false
            } else {
                getBinding().progressBar.visibility = View.GONE
                getBinding().endSessionButton.isEnabled = true
                getBinding().continueButton.isEnabled = true
            }
        }
    }

    private fun sendDisableResult() {
        // Dismissing first and then setting the result still delivers it to a listener registered
        // under this key in the fragment manager.
        dismiss()
        setFragmentResult(
            "END_FIXED_STORE_MODE",
            bundleOf("DISABLE_SUCCESS" to true)
        )
    }
}
