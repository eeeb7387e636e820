/*
 * Starts the pick of one trip. onCreate reads the trip from the "trip_data" argument as JSON, so
 * the arguments must carry it before the view is created, where tripData is first read. A tap on
 * the start button asks for a location, posts it with the trip id to pickStart and, on an answer,
 * hands the resulting trip to the host's screen 2. The host must be a CustomPickActivity, which
 * shows the progress, keeps the updated trip and switches screens.
 */
package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.gson.Gson
import com.microsoft.clarity.databinding.FragmentPickStartBinding
import com.miberel.network.api.sync.enqueueCallback
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import `in`.miberel.gandalf.database.tables.PickupTripResponse
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.HLBaseFragment
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The custom-pick step between arriving at the store and picking (CustomPickActivity type 3): the
 * rider starts the pick, the server moves the trip on (trips/collect-start), and the trip pick
 * screen (type 2) takes over with the trip the server returned.
 */
class PickStartFragment : HLBaseFragment(0) {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is only used while the view exists.
     */
    private var binding: FragmentPickStartBinding? = null
    lateinit var tripData: TripOrderData
    /**
     * True from the tap that starts a location request until onStarted runs; while it is set,
     * further taps on the button do nothing.
     */
    private var starting = false

    companion object {
        fun newInstance(bundle: Bundle?): PickStartFragment {
            val fragment = PickStartFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tripData = GsonInstrumentation.fromJson(Gson(), it.getString("trip_data"), TripOrderData::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPickStartBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.Analytics.logEvent(
            "PickStart_screen_opened",
            HLBaseFragment.buildLocationParams(tripData.tripId, 0, null)
        )
        binding!!.tripIdTextView.text = "Trip ID - #${tripData.tripId}"
        binding!!.sellerNameTextView.text = tripData.seller?.sellerName
        binding!!.startPickButton.setOnClickListener { if (!starting) requestLocation() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun requestLocation() {
        // Set before anything else, so a fast second tap is already ignored; onStarted clears it
        // on every answer or failure.
        starting = true
        (activity as CustomPickActivity).setProgressVisibility(View.VISIBLE)
        val request = LocationRequest2.Builder(requireContext())
            .setTimeoutMillis(9000L)
            .setPolicy(LocationProviderBundle.POLICY.CURRENT_TO_CACHE)
            .build()
        // The first callback starts the pick with the location it is given; the second ignores its
        // argument and starts it with LocationHelpers.d() instead, so either callback sends a
        // pickStart request.
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(request)
            .a { location, _ -> startPick(location) }
            .c { _ -> startPick(com.microsoft.clarity.Vn.LocationHelpers.d()) }
    }

    private fun startPick(location: Location) {
        val body = JSONObject()
        body.put("trip_id", tripData.tripId)
        body.put("latitude", location.latitude.toString())
        body.put("longitude", location.longitude.toString())
        body.put("accuracy", location.accuracy.toString())
        body.put("timestamp", com.microsoft.clarity.Zn.DateTimeUtils.i())
        // Coordinates and accuracy are sent as strings, e.g. a latitude of 12.97 goes as "12.97",
        // while trip_id keeps its own JSON type.
        val requestBody = body.toString().toRequestBody("application/json".toMediaTypeOrNull())
        com.microsoft.clarity.Tm.h.s()
            .pickStart(com.microsoft.clarity.ti.RiderPreferences.B().w0(), requestBody)
            .enqueueCallback(object : Callback<PickupTripResponse> {
                override fun onResponse(call: Call<PickupTripResponse>, response: Response<PickupTripResponse>) {
                    // An unsuccessful HTTP status gives null with the status message, and so does
                    // a successful status with no body; onStarted treats both as a failure and
                    // shows that message.
                    onStarted(if (response.isSuccessful) response.body() else null, response.message())
                }

                override fun onFailure(call: Call<PickupTripResponse>, t: Throwable) {
                    // A network or parsing failure passes on the exception's message, which may be
                    // null.
                    onStarted(null, t.message)
                }
            })
    }

    /** The trip the server returned (or ours, moved to picking) goes on to the trip pick screen. */
    private fun onStarted(response: PickupTripResponse?, error: String?) {
        // Cleared before the host check, so the button works again even when the activity is gone.
        starting = false
        // When the fragment is detached, the answer is dropped with no toast and no screen change.
        val host = activity as? CustomPickActivity ?: return
        host.setProgressVisibility(View.GONE)
        if (response == null) {
            com.microsoft.clarity.Vn.CommonUtils.u(context, error, Toast.LENGTH_SHORT)
            return
        }
        // A response without tripData falls back to the trip this fragment holds, with tripStatus
        // set to 4; apply changes tripData itself, not a copy.
        val trip = response.tripData ?: tripData.apply { tripStatus = 4 }
        // A pickupOtp from the server replaces the trip's own; a null one leaves the trip's value
        // as it is.
        response.pickupOtp?.let { trip.pickupOtp = it }
        host.updateTripData(trip)
        val args = Bundle()
        // The next screen gets the trip the same way this one did, as JSON under "trip_data".
        args.putString("trip_data", GsonInstrumentation.toJson(Gson(), trip))
        host.showFragment(2, args)
    }
}
