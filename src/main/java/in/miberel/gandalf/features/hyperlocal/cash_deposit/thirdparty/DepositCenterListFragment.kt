/*
 * Shows deposit locations in a RecyclerView and sends taps on them to other screens of the hosting
 * NearbyDepositMainActivity. When its view is created it builds the adapter, asks the activity for
 * a location fix, and observes two LiveData from its view model: one fills the adapter, the other
 * switches the activity's progress view. Fixes that the activity pushes through onLocationUpdated
 * go to the view model only when they are non-null. A selected location is turned into JSON under
 * "STORE_DATA" and passed to showFragment, and the navigate action opens Google Maps directions.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Dk.DepositCenterListViewModel
import com.microsoft.clarity.Fm.W
import com.google.gson.Gson
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ri.G
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.utils.extensions.unwrapContext

@Instrumented
class DepositCenterListFragment : Hilt_DepositCenterListFragment(0),
    DepositCenterAdapter.DepositClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding never outlives the
     * fragment's view.
     */
    private var _binding: W? = null

    /**
     * Valid only between onCreateView and onDestroyView; at any other time the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: DepositCenterListViewModel
    lateinit var depositCenterListAdapter: DepositCenterAdapter
        private set
    /**
     * Read from "ARG_IS_HUB_LIST" in onCreate, which runs before setupRecyclerView passes it to
     * the adapter.
     */
    private var isHubList: Boolean = false

    companion object {
        fun newInstance(bundle: Bundle?) = DepositCenterListFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Must run after onCreateView because it reads the binding, and the casts throw if the host is
     * not a NearbyDepositMainActivity.
     */
    private fun setupRecyclerView() {
        depositCenterListAdapter = DepositCenterAdapter(
            context?.unwrapContext() as NearbyDepositMainActivity,
            isHubList
        ).apply { setListener(this@DepositCenterListFragment) }
        binding.c.apply {
            layoutManager = LinearLayoutManager(
                this@DepositCenterListFragment.context?.unwrapContext() as NearbyDepositMainActivity
            )
            adapter = depositCenterListAdapter
        }
        // This closes the whole activity instead of popping back to an earlier screen.
        binding.b_3.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Called by the activity's dispatchLocation; null fixes are dropped here.
     */
    fun onLocationUpdated(location: Location?) {
        if (location != null) viewModel.g(location)
    }

    /**
     * Hubs open screen 5 (nearby hubs) while centers open screen 2, and both send the same
     * "STORE_DATA" JSON.
     */
    override fun onHubSelected(depositLocation: DepositCenterData.DepositLocation) {
        val bundle = Bundle().apply {
            putString("STORE_DATA", GsonInstrumentation.toJson(Gson(), depositLocation))
        }
        (context?.unwrapContext() as NearbyDepositMainActivity).showFragment(
            5,
            bundle
        )
    }

    override fun onCenterSelected(depositLocation: DepositCenterData.DepositLocation) {
        val bundle = Bundle().apply {
            putString("STORE_DATA", GsonInstrumentation.toJson(Gson(), depositLocation))
        }
        G("SELECTED APB STORE")
        (context?.unwrapContext() as NearbyDepositMainActivity).showFragment(
            2, bundle
        )
    }

    override fun onNavigateTo(latitude: Double, longitude: Double) {
        // The maps intent is built and started after a 100 ms delay.
        Handler().postDelayed({
            // For example, latitude 12.5 and longitude 77.25 give
            // "google.navigation:q=12.5,77.25&mode=motorcycle".
            val gmmIntentUri = Uri.parse("google.navigation:q=$latitude,$longitude&mode=motorcycle")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // A null result means no installed Maps app can handle the intent, so a toast is shown
            // instead of calling startActivity, which would throw.
            if (mapIntent.resolveActivity(RiderApplication.getAppContext().packageManager) == null) {
                CommonUtils.u(context, "Google Maps not found", Toast.LENGTH_LONG)
            } else {
                startActivity(mapIntent)
            }
        }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, isHubList stays false.
        arguments?.let {
            isHubList = it.getBoolean("ARG_IS_HUB_LIST", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = W.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[DepositCenterListViewModel::class.java]
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * The location fetch started here reports back through the activity's dispatchLocation and
     * then onLocationUpdated.
     */
    fun observeViewModel() {
        (activity?.unwrapContext() as NearbyDepositMainActivity).fetchLocation()
        viewModel.h().observe(viewLifecycleOwner) {
            // Null or empty results are ignored, so the adapter keeps its previous items.
            if (!it.isNullOrEmpty()) {
                depositCenterListAdapter.submitItems(
                    it
                )
                depositCenterListAdapter.filter.filter("")

            }
        }

        // true shows the activity's progress view and false hides it with GONE.
        viewModel.j().observe(viewLifecycleOwner) {
            (context?.unwrapContext() as NearbyDepositMainActivity).setProgressVisibility(
                if (it) View.VISIBLE else View.GONE
            )
        }
    }
}
