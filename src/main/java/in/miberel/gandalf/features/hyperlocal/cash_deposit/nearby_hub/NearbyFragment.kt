/*
 * Shows one cash deposit hub, decoded from a JSON argument, and lets the user start navigation to
 * it or close the screen. onCreate parses the "STORE_DATA" string into hubDetails. onViewCreated
 * fills the views from it and wires the buttons. Clicks go through companion helpers that call
 * back into the fragment's private methods. Closing removes the fragment directly through the
 * activity's fragment manager.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.nearby_hub

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.databinding.FragmentNearByBinding
import com.microsoft.clarity.extensions.toast
import com.microsoft.clarity.resources.LayoutRes
import com.microsoft.clarity.resources.StringRes
import com.microsoft.clarity.ui.UiUtils
import com.microsoft.clarity.viewbinding.viewBinding
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData

@Instrumented
@AndroidEntryPoint
class NearbyFragment : Fragment(LayoutRes.fragment_near_by) {
    val binding by viewBinding(FragmentNearByBinding::bind)
    /**
     * Set only in onCreate; the isInitialized checks below guard every read.
     */
    private lateinit var hubDetails: DepositCenterData.DepositLocation

    companion object {
        /**
         * The bundle must carry the "STORE_DATA" JSON string, because onCreate calls
         * requireArguments, which throws when no arguments were set.
         */
        fun newInstance(bundle: Bundle?): NearbyFragment = NearbyFragment().apply {
            arguments = bundle
        }

        /**
         * Logs the analytics event before handing off to the fragment, so the click is tracked
         * even when Maps is missing or hub data is absent.
         */
        private fun onNavigateClicked(fragment: NearbyFragment,view: View) {
            Analytics.trackEvent("CD_HUB_NAVIGATE_CLICKED")
                fragment.openGoogleMapsNavigation()
        }

        private fun onBackClicked(fragment: NearbyFragment,view: View) {
            fragment.navigateBack()
        }
    }

    private fun openGoogleMapsNavigation() {
        // Without parsed hub data there is nowhere to navigate, so the user sees a message and the
        // fragment is removed.
        if (!::hubDetails.isInitialized) {
            toast(getString(StringRes.hub_details_not_available))
            navigateBack()
            return
        }
        val latitude = hubDetails.latitude.toString()
        val longitude = hubDetails.longitude.toString()
        // Create URI for Google Maps
        val uri = Uri.parse("google.navigation:q=$latitude,$longitude&mode=motorcycle")
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        mapIntent.`package` = "com.google.android.apps.maps" // Ensure it opens in Google Maps

        // Check if Google Maps is installed
        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
        } else {
            UiUtils.showToast(context, "Google Maps not found", Toast.LENGTH_LONG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            hubDetails = GsonInstrumentation.fromJson(
                Gson(),
                getString("STORE_DATA"),
                DepositCenterData.DepositLocation::class.java
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateHubDetails()
        setClickListeners()
    }

    private fun navigateBack() {
        // commit is asynchronous, and the removal is not recorded on the back stack.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    private fun setClickListeners() {
        binding.navigateButton.setOnClickListener { onNavigateClicked(this,it) }
        binding.backButton.setOnClickListener { onBackClicked(this,it) }
    }

    private fun populateHubDetails() {
        // Views change only after a successful parse; otherwise they keep the visibility set in
        // the layout.
        if (::hubDetails.isInitialized) {
            binding.hubDetailsText.text = "${hubDetails.name}\n\n${hubDetails.name}\n${hubDetails.address}"
            binding.emptyView.visibility = View.GONE
            binding.hubDetailsText.visibility = View.VISIBLE
            binding.hubDetailsHeader.visibility = View.VISIBLE
            binding.navigateButton.visibility = View.VISIBLE

        }
    }
}
