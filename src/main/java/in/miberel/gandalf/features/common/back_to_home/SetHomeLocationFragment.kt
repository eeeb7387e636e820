/*
 * Lets the user pick a home location, either from saved addresses or from search suggestions
 * fetched as they type, and activates back-to-home for it. Text edits drive the view model's
 * search, whose results LiveData fills the suggestion list; tapping a saved address or a
 * suggestion opens one shared confirmation bottom sheet. Confirming stores the home coordinates in
 * PreferenceStore and asks the view model to activate, passing the last stored position as the
 * current one. The view model's loading and result LiveData then toggle the sheet's overlay,
 * dismiss it, and show a success or error sheet; success pops back to the previous screen.
 */
package `in`.miberel.gandalf.features.common.back_to_home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.adapters.LocationAutocompleteAdapter
import com.microsoft.clarity.adapters.SavedAddressesAdapter
import androidx.core.content.ContextCompat
import com.microsoft.clarity.databinding.ConfirmationBinding
import com.microsoft.clarity.databinding.ResultDialogBinding
import com.microsoft.clarity.databinding.SetHomeLocationBinding
import com.microsoft.clarity.preferences.PreferenceStore
import com.microsoft.clarity.resources.R
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.common.back_to_home.models.BackToHomeActivationData
import `in`.miberel.gandalf.features.common.back_to_home.models.PlaceAddress
import `in`.miberel.gandalf.features.common.back_to_home.models.SavedAddress
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString

@AndroidEntryPoint
class SetHomeLocationFragment : Hilt_SetHomeLocationFragment(0) {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException if it is used outside that window.
     */
    private var _binding: SetHomeLocationBinding? = null
    private val binding get() = _binding!!
    /**
     * Captured in onCreateView and reused by every navigation call, including the success dialog's
     * button.
     */
    private lateinit var navController: NavController
    private val viewModel: BackToHomeViewModel by lazy {
        getViewModelProvider()[BackToHomeViewModel::class.java]
    }

    /**
     * Lazy adapters live as long as the fragment, not its view, so they survive view recreation
     * and are detached in onDestroyView.
     */
    private val savedAddressesAdapter by lazy {
        SavedAddressesAdapter { selectedAddress ->
            selectAddressAndAskForConfirmation(selectedAddress)
        }
    }

    private val locationAutocompleteAdapter by lazy {
        LocationAutocompleteAdapter { selectedPlaceAddress ->
            selectPlaceAndAskForConfirmation(selectedPlaceAddress)
        }
    }

    /**
     * One sheet is reused for every confirmation; showConfirmationDialog swaps its content view
     * each time.
     */
    private val confirmationDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(requireActivity(), R.style.bottomSheetTheme)
    }

    /**
     * Points at the content most recently placed in confirmationDialog, so the activationLoading
     * observer can reach its loading overlay; null until the first confirmation is shown.
     */
    private var confirmationBinding: ConfirmationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SetHomeLocationBinding.inflate(inflater, container, false)
        this.navController = findNavController()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
        setupLocationSuggestionsList()
        setupSavedAddressesList()
    }

    override fun onDestroyView() {
        // Adapters are cleared before the binding is dropped so the long-lived lazy adapters stop
        // referencing the destroyed RecyclerViews.
        binding.locationSuggestionsList.adapter = null
        binding.savedAddressesList.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { v: View? ->
            navController.popBackStack()
        }

        binding.etHomeSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            // Runs on every edit, including programmatic text changes, so each keystroke starts a
            // new query in the view model.
            override fun afterTextChanged(s: Editable?) {
                val placeName = s.toString()
                // A blank query clears the current suggestions
                if (placeName.isBlank()) {
                    // Setting the LiveData directly notifies the searchResults observer below with
                    // null.
                    viewModel.searchResults.value = null
                } else {
                    viewModel.fetchReverseGeocodeDataFromQuery(placeName)
                }
            }
        })

        // The link and skip buttons both lead to the same setHomeDestination action.
        binding.homeLink.setOnClickListener {
            navigateToHomeSetup()
        }

        binding.homeSkip.setOnClickListener {
            navigateToHomeSetup()
        }
    }

    private fun observeViewModel() {
        viewModel.searchLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.loadingIndicator.visibility = View.VISIBLE
            } else {
                binding.loadingIndicator.visibility = View.GONE
            }
        }

        // The adapter is reassigned on both branches, so the list is attached even when the first
        // value delivered is empty.
        viewModel.searchResults.observe(viewLifecycleOwner) { autocompleteDataList ->
            if (autocompleteDataList.isNotEmpty()) {
                locationAutocompleteAdapter.updateItems(autocompleteDataList)
                binding.locationSuggestionsList.adapter = locationAutocompleteAdapter
            } else {
                locationAutocompleteAdapter.clearItems()
                binding.locationSuggestionsList.adapter = locationAutocompleteAdapter
            }
        }

        viewModel.backToHomeData.observe(viewLifecycleOwner) { data ->
            data?.let {
                if (data.success) {
                    showSuccessDialog()
                } else {
                    showErrorDialog(data.reason)
                }
            }
        }

        // The overlay shows while activation runs; when loading ends, whatever the outcome, the
        // confirmation sheet is dismissed, but only once a confirmation has been built, so a false
        // value before any sheet exists does nothing.
        viewModel.activationLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                confirmationBinding?.loadingOverlay?.visibility = View.VISIBLE
            } else if (confirmationBinding != null) {
                confirmationBinding?.loadingOverlay?.visibility = View.GONE
                confirmationDialog.dismiss()
            }
        }

        // Only the non-empty branch changes the section's visibility; an empty result just clears
        // the adapter.
        viewModel.savedRecentAddresses.observe(viewLifecycleOwner) { recentAddresses ->
            if (recentAddresses.isNotEmpty()) {
                savedAddressesAdapter.updateItems(recentAddresses!!)
                binding.savedAddressesSection.visibility = View.VISIBLE
                binding.savedAddressesList.adapter = savedAddressesAdapter
            } else {
                savedAddressesAdapter.clearItems()
                binding.savedAddressesList.adapter = savedAddressesAdapter
            }
        }
    }

    private fun navigateToHomeSetup() {
        this.navController.navigate(BackToHomeNavigation.buildSetHomeAction())
    }

    /**
     * Saved addresses carry no name, so the place is built with name null; only addressText and
     * the coordinates reach the confirmation sheet.
     */
    private fun selectAddressAndAskForConfirmation(selectedAddress: SavedAddress) {
        val selectedPlaceAddress = PlaceAddress(
            name = null,
            addressText = selectedAddress.address,
            latitude = selectedAddress.latitude,
            longitude = selectedAddress.longitude
        )
        showConfirmationDialog(selectedPlaceAddress)
    }

    private fun selectPlaceAndAskForConfirmation(selectedPlaceAddress: PlaceAddress) {
        // Writing into the search box fires the TextWatcher, so the chosen name is searched again;
        // when name is null the box becomes empty, the query is blank and the suggestions are
        // cleared.
        binding.etHomeSearch.text = selectedPlaceAddress.name?.toEditable()
        showConfirmationDialog(selectedPlaceAddress)
    }

    private fun setupSavedAddressesList() = with(binding.savedAddressesList) {
        layoutManager = LinearLayoutManager(requireContext())
        // setHasFixedSize tells the RecyclerView its own size does not depend on adapter contents,
        // so item changes need not trigger a full relayout.
        setHasFixedSize(true)
    }

    private fun setupLocationSuggestionsList() = with(binding.locationSuggestionsList) {
        layoutManager = LinearLayoutManager(requireContext())
        setHasFixedSize(true)
    }

    private fun showConfirmationDialog(placeAddress: PlaceAddress) {
        // A new ConfirmationBinding is inflated per call and replaces the sheet's content, so the
        // listeners below always capture the currently selected placeAddress.
        confirmationBinding = ConfirmationBinding.inflate(layoutInflater).also {
            confirmationDialog.apply {
                setCancelable(true)
                setContentView(it.root)
            }
            it.addressText.text = placeAddress.addressText
            it.confirmButton.setOnClickListener {
                // For example, a suggestion at 12.97, 77.59 becomes LatLng(12.97, 77.59) here and
                // is saved as the home point.
                val selectedHomeLatLng = LatLng(placeAddress.latitude, placeAddress.longitude)
                saveHomeLocation(placeAddress.addressText, selectedHomeLatLng)
            }
            it.cancelButton.setOnClickListener {
                confirmationDialog.dismiss()
            }
            it.closeButton.setOnClickListener { confirmationDialog.dismiss() }
        }
        confirmationDialog.show()
    }

    /**
     * Member extension usable only inside this fragment; wraps a String in a new Editable for
     * assignment to EditText.text.
     */
    fun String.toEditable(): Editable =
        Editable.Factory.getInstance().newEditable(this)

    private fun saveHomeLocation(addressText: String, homeLatLng: LatLng) {
        // The home coordinates are stored before the activation request, so they remain in
        // preferences even if activation then fails.
        PreferenceStore.putDouble(
            "BACK_TO_HOME_ACTIVATED_LATITUDE", homeLatLng.latitude
        )
        PreferenceStore.putDouble(
            "BACK_TO_HOME_ACTIVATED_LONGITUDE", homeLatLng.longitude
        )
        // The current position is read from the last latitude and longitude kept in
        // PreferenceStore, not from a live location fix.
        val currentLatLng = LatLng(
            PreferenceStore.getDouble("LAST_LATITUDE"),
            PreferenceStore.getDouble("LAST_LONGITUDE")
        )
        viewModel.activateBackToHome(currentLatLng, homeLatLng, addressText)
    }

    /**
     * Created once and reused; each showErrorDialog call inflates fresh content for it.
     */
    private val errorDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(requireActivity(), R.style.bottomSheetTheme)
    }

    private fun showErrorDialog(reason: String?) {
        val errorDialogBinding = ResultDialogBinding.inflate(layoutInflater)

        errorDialogBinding.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.error_icon
            )
        )

        // Falls back to the generic activation-failed string when the extension rejects the given
        // reason.
        if (reason.isNotNullOrNullString()) {
            errorDialogBinding.messageText.text = reason
        } else {
            errorDialogBinding.messageText.text =
                getString(R.string.back_to_home_activation_failed)
        }

        errorDialogBinding.actionButton.text = getString(R.string.okay)

        errorDialog.apply {
            // Not cancelable, so the OK button is the only way to close it, and that button also
            // clears the suggestion list.
            setCancelable(false)
            setContentView(errorDialogBinding.root)

            errorDialogBinding.actionButton.setOnClickListener {
                locationAutocompleteAdapter.clearItems()
                dismiss()
            }
        }
        errorDialog.show()
    }

    /**
     * Created once and reused; each showSuccessDialog call inflates fresh content for it.
     */
    private val successDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(requireActivity(), R.style.bottomSheetTheme)
    }

    private fun showSuccessDialog() {
        val successDialogBinding = ResultDialogBinding.inflate(layoutInflater)

        successDialogBinding.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.success_icon
            )
        )

        successDialogBinding.messageText.text = getString(R.string.back_to_home_activated)

        successDialogBinding.actionButton.text = getString(R.string.okay)

        successDialog.apply {
            // Not cancelable, so the user must press OK, which is what leads back to the previous
            // screen.
            setCancelable(false)
            setContentView(successDialogBinding.root)
            successDialogBinding.actionButton.setOnClickListener {
                locationAutocompleteAdapter.clearItems()
                // Popping the back stack before dismissing returns the user to the previous screen
                // once activation has succeeded.
                this@SetHomeLocationFragment.navController.popBackStack()
                dismiss()
            }
        }
        successDialog.show()
    }
}
