/*
 * Shows a bottom sheet for one fixed-store demand: it reads a demand id from its arguments, asks
 * FixedStoreViewModel for that demand's details, and fills in the title, time range, up to four
 * messages and a footer when storeDemand emits. The fetched demand is kept in store so the start
 * button can pass it to startFixedStoreMode. When modeActive emits true, the sheet dismisses and
 * posts a fragment result under ACTIVATE_FIXED_STORE_MODE. All observers are tied to
 * viewLifecycleOwner. A companion flag is true from loadDemand until onDestroyView.
 */
package `in`.miberel.gandalf.features.common.fixed_store

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.miberel.gandalf.features.common.fixed_store.models.StoreDemandData
import `in`.miberel.gandalf.features.common.media.VideoPlayerActivity
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.appConfig
import `in`.miberel.gandalf.utils.extensions.showToast
import logging.AppLogger
import analytics.Analytics
import dates.DateUtils
import databinding.StoreReservationBottomSheetBinding

class StoreReservationBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: StoreReservationBottomSheetBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    /**
     * Zero means no usable id, and loadDemand turns it into the error path.
     */
    private var demandId: Int = 0
    /**
     * Set only by the storeDemand observer, so the start button checks isInitialized before using
     * it.
     */
    private lateinit var store: StoreDemandData

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance in the process rather
         * than kept per sheet.
         */
        private var isActive: Boolean = false

        fun isShowing(): Boolean = isActive

        /**
         * Stores the id under DEMAND_ID, the same key loadDemand reads back.
         */
        fun newInstance(demandId: Int): StoreReservationBottomSheetFragment {
            val fragment = StoreReservationBottomSheetFragment()
            val args = Bundle()
            args.putInt("DEMAND_ID", demandId)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: FixedStoreViewModel by lazy {
        // Scoped to this fragment, so the view model and its LiveData are created for this sheet
        // and not taken from the parent.
        ViewModelProvider(this)[FixedStoreViewModel::class.java]
    }

    override fun getTheme(): Int {
        return R.style.SfxBottomSheetDialogThemeTransparent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StoreReservationBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        StoreReservationBottomSheetFragment.isActive = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreen(
            screenName = "FIXED_STORE_RESERVATION_BOTTOM_SHEET",
            screenClassOverride = StoreReservationBottomSheetFragment::class.simpleName
        )

        // loadDemand may start the fetch before the observers exist. LiveData hands its latest
        // value to an observer when it registers, so a result set in between still reaches the UI.
        loadDemand()
        setupObservers()
        setupClickListeners()
    }

    private fun loadDemand() {
        isActive = true
        arguments?.let {
            demandId = it.getInt("DEMAND_ID")
        }
        // Bundle.getInt returns 0 when the key is absent, so a sheet built without newInstance
        // falls into showError.
        if (demandId != 0) {
            viewModel.getFixedStoreDetails(demandId)
        } else {
            showError()
        }
    }

    private fun bindDemand(demand: StoreDemandData) {
        // Load logo
        Glide.with(this).load(demand.logo).into(binding.logo)

        // Format times
        val startTimeFormatted = DateUtils.formatDate(demand.startTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")
        // Both times are parsed as ISO local date-time and shown in 12-hour form, so a time of
        // 14:30:00 renders as 02:30 PM.
        val endTimeFormatted = DateUtils.formatDate(demand.endTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")

        // Bind data
        binding.apply {
            title.text = demand.title
            time.text = "$startTimeFormatted - $endTimeFormatted"

            // Show messages
            if (demand.messages.size >= 1) {
                message1.text = demand.messages[0]
                message1.visibility = View.VISIBLE
            }
            if (demand.messages.size >= 2) {
                message2.text = demand.messages[1]
                message2.visibility = View.VISIBLE
            }
            if (demand.messages.size >= 3) {
                message3.text = demand.messages[2]
                message3.visibility = View.VISIBLE
            }
            if (demand.messages.size >= 4) {
                message4.text = demand.messages[3]
                message4.visibility = View.VISIBLE
            }

            // Set footer message
            footer.text = demand.footerMessage

            // Show buttons
            notNowButton.visibility = View.VISIBLE
            startButton.visibility = View.VISIBLE
            videoButton.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding.videoButton.setOnClickListener {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("VIDEO_URL", appConfig.getString("FIXED_STORE_S3_DEMO_VIDEO_LINK"))
            startActivity(intent)
        }

        binding.startButton.setOnClickListener {
            Analytics.logEvent("START_FIXED_STORE_MODE_CLICKED_BS")
            // Covers a tap on Start before the details have arrived, when store has not been
            // assigned yet.
            if (::store.isInitialized) {
                viewModel.startFixedStoreMode(
                    store = store,
                    demandId = demandId,
                    source = "self"
                )
            } else {
                showToast(getString(R.string.something_went_wrong))
                AppLogger.getInstance().log("store is null, please fix")
                dismiss()
            }
        }

        binding.notNowButton.setOnClickListener {
            Analytics.logEvent("NOT_NOW_CLICKED_FIXED_STORE_MODE_BS")
            dismiss()
        }
    }

    private fun setupObservers() {
        viewModel.storeDemand.observe(viewLifecycleOwner, Observer { demand ->
            demand?.let {
                // Assigned before binding, so store is ready as soon as the buttons become
                // visible.
                store = it
                bindDemand(it)
            }
        })

        viewModel.modeActive.observe(viewLifecycleOwner, Observer { success ->
            success?.let {
                if (it) {
                    showToast(getString(R.string.fixed_store_mode_activated))
                    // Send result back to parent and dismiss
                    sendActivationResult()
                }
            }
        })

        // Reacts to any emission, whatever its value, by showing a toast and closing the sheet.
        viewModel.detailsError.observe(viewLifecycleOwner, Observer {
            showToast(getString(R.string.something_went_wrong))
            dismiss()
        })

        viewModel.detailsLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            isLoading?.let {
                if (it) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
        })

        // Shares progressBar with detailsLoading, so whichever emits last decides its visibility.
        // Both buttons stay disabled while the request runs, which blocks a second start.
        viewModel.modeLoading.observe(viewLifecycleOwner) { isProcessing ->
            if (isProcessing) {
                binding.progressBar.visibility = View.VISIBLE
                binding.startButton.isEnabled = false
                binding.notNowButton.isEnabled = false
            } else {
                binding.progressBar.visibility = View.GONE
                binding.startButton.isEnabled = true
                binding.notNowButton.isEnabled = true
            }
        }
    }

    private fun showError() {
        showToast(getString(R.string.something_went_wrong))
        dismiss()
    }

    private fun sendActivationResult() {
        // The parent gets ACTIVATION_SUCCESS = true through a result listener registered for the
        // ACTIVATE_FIXED_STORE_MODE key.
        dismiss()
        // Send result back to parent fragment
        setFragmentResult(
            "ACTIVATE_FIXED_STORE_MODE",
            bundleOf("ACTIVATION_SUCCESS" to true)
        )
    }
}
