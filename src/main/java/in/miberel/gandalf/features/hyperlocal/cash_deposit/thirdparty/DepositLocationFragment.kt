/*
 * Shows one deposit location passed in as JSON under "STORE_DATA", lets the rider open motorcycle
 * navigation to its coordinates, and on a completed slide passes the host activity's APB data as
 * JSON under "APB_INFO" to step 3 of NearbyDepositMainActivity. onCreate parses the arguments
 * before onViewCreated reads depositLocation. The view binding lives only between onCreateView and
 * onDestroyView.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.microsoft.clarity.Dk.Hilt_DepositLocationFragment
import com.microsoft.clarity.Fm.F4
import com.microsoft.clarity.Vn.CommonUtils
import com.ncorti.slidetoact.SlideToActView
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.utils.extensions.unwrapContext

@Instrumented
class DepositLocationFragment : Hilt_DepositLocationFragment() {

    private var _binding: F4? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding: F4 get() = _binding!!
    /**
     * Set only when arguments exist; without a bundle, onViewCreated reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var depositLocation: DepositCenterData.DepositLocation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            depositLocation = GsonInstrumentation.fromJson(com.google.gson.Gson(),
                it.getString("STORE_DATA"),
                DepositCenterData.DepositLocation::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = F4.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            h_3.onSlideCompleteListener = (object : SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {
                    val bundle = Bundle()
                    // Both casts require the unwrapped context to be a NearbyDepositMainActivity,
                    // or the slide handler throws ClassCastException.
                    bundle.putString(
                        "APB_INFO",
                        GsonInstrumentation.toJson(
                            com.google.gson.Gson(),
                            (context?.unwrapContext() as NearbyDepositMainActivity).getAbpData()
                        )
                    )
                    analytics.Analytics.logEvent("ARRIVED APB STORE")
                    (context?.unwrapContext() as NearbyDepositMainActivity).showFragment(
                        3,
                        bundle
                    )
                }
            })
            depositLocation.also { location ->
                j.text = location.name
                i.text = location.address
                // Copied into locals so the delayed runnable uses the coordinates captured when
                // the view was built.
                val latitude = location.latitude
                val longitude = location.longitude
                g_3.setOnClickListener {
                    // Short delay before opening turn-by-turn navigation in Google Maps
                    Handler().postDelayed({
                        // For example, latitude 12.9 and longitude 77.6 give
                        // "google.navigation:q=12.9,77.6&mode=motorcycle".
                        val gmmIntentUri =
                            Uri.parse("google.navigation:q=${latitude},${longitude}&mode=motorcycle")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        mapIntent.setPackage("com.google.android.apps.maps")
                        // The intent is pinned to the Maps package, so resolveActivity returns
                        // null when that app cannot handle it; the message branch then avoids the
                        // ActivityNotFoundException that startActivity would throw.
                        if (mapIntent.resolveActivity(RiderApplication.instance.packageManager) == null) {
                            CommonUtils.u(context, "Google Maps not found", Toast.LENGTH_LONG)
                        } else {
                            startActivity(mapIntent)
                        }
                    }, 100)
                }
                b_3.setOnClickListener { requireActivity().onBackPressed() }
            }
        }
    }

    companion object {
        /**
         * The bundle should carry "STORE_DATA" as JSON for a DepositLocation, since onCreate reads
         * only that key.
         */
        fun newInstance(bundle: Bundle?): DepositLocationFragment {
            val fragment = DepositLocationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
