/*
 * Shows a list of day-by-day payout rows in one of three modes chosen from the arguments. No
 * arguments fetches the current payout, a daywise list is shown as given, and the dates-only flag
 * fetches data and lets a row tap either return the choice or open DailyPayoutActiv. Fetched data
 * flows from viewModel.fetchPayoutData through the payoutData observer into bindPayoutData, and
 * month picks re-enter that same path. initEarningsViews must run before any code that shows rows
 * or formats a picked month, because it sets the shared dailyEarningsAdapter and sdf.
 */
package `in`.miberel.gandalf.features.common.payout.current_payout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Fm.z0
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Kj.PayoutDaysAdapter
import com.microsoft.clarity.Vn.CommonUtils
import analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.common.payout.current_payout.models.CurrentPayoutData
import `in`.miberel.gandalf.features.common.payout.current_payout.models.DaywiseEarningDetail
import `in`.miberel.gandalf.features.common.payout.payout_detail.DailyPayoutActiv
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Fragment for displaying current payout information.
 * In "dates only" mode the selected payout is returned to the calling activity.
 */
@AndroidEntryPoint
class CurrentPayoutFrag : Hilt_CurrentPayoutFrag(0) {

    /**
     * Creates CurrentPayoutFrag instances with different configurations
     */
    companion object {

        /**
         * The list goes under the key that onViewCreated tests first, so this mode takes priority
         * over the dates-only flag.
         */
        fun createWithDaywiseEarnings(daywiseEarningDetail: ArrayList<DaywiseEarningDetail>): CurrentPayoutFrag {
            return CurrentPayoutFrag().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("daywiseEarningDetail", daywiseEarningDetail)
                }
            }
        }

        /**
         * Arguments are always set here, so fragments made by either factory never reach the
         * arguments == null branch in onViewCreated.
         */
        fun createForDatesOnly(showDatesOnly: Boolean = false): CurrentPayoutFrag {
            return CurrentPayoutFrag().apply {
                arguments = Bundle().apply {
                    putBoolean("ARG_SHOW_DATES_ONLY", showDatesOnly)
                }
            }
        }
    }

    /**
     * The ViewModel is scoped to this fragment and created on first access, which in the fetching
     * modes happens in observePayoutData.
     */
    private val viewModel: CurrentPayoutViewModel by lazy {
        ViewModelProvider(this).get(CurrentPayoutViewModel::class.java)
    }
    
    lateinit var binding: z0
    private lateinit var dailyEarningsAdapter: PayoutDaysAdapter
    private lateinit var sdf: SimpleDateFormat
    private var selectedMonth: Calendar? = null
    /**
     * This stays false unless the dates-only argument is true, and returnPayoutResult reads it to
     * choose between returning a result and opening DailyPayoutActiv.
     */
    private var showDatesOnly = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = z0.F(inflater, container, false)
        binding.B(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerView must run before the branches below, because it shows the placeholder
        // rows and creates the adapter that bindPayoutData uses in the no-arguments mode, where
        // initEarningsViews is never called.
        setupRecyclerView()
        setupBackButton()
        logScreenView()

        // Determine what to display based on arguments
        if (arguments == null) {
            // Default: show current payout
            loadCurrentPayout()
        }
        else if (arguments != null && requireArguments().containsKey("daywiseEarningDetail")) {
            // Show detailed daywise earnings
            handleArguments("daywiseEarningDetail")
        }
        else if (arguments != null && requireArguments().containsKey("ARG_SHOW_DATES_ONLY")) {
            // Show in dates-only mode
            handleArguments("ARG_SHOW_DATES_ONLY")
        }
    }

    private fun handleArguments(argKey: String) {
        initEarningsViews()

        when (argKey) {
            "daywiseEarningDetail" -> {
                // Show detailed daywise earnings breakdown
                binding.F.text = getString(com.microsoft.clarity.Em.n.vj)

                // The list comes straight from the arguments and is shown without any ViewModel
                // fetch or observer.
                val daywiseEarningDetail = requireArguments().getParcelableArrayList<DaywiseEarningDetail>(argKey)
                    as ArrayList<DaywiseEarningDetail>

                showDaywiseEarnings(daywiseEarningDetail)
            }

            "ARG_SHOW_DATES_ONLY" -> {
                // In dates-only mode the selected payout is returned to the caller
                showDatesOnly = requireArguments().getBoolean(argKey)

                observePayoutData()
                // Null asks for the default period, while onMonthPicked later passes a value built
                // from the chosen month.
                viewModel.fetchPayoutData(null)

                binding.F.text = getString(com.microsoft.clarity.Em.n.i3)

                binding.x.visibility = if (showDatesOnly) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Sets sdf, the month picker and the tap-enabled adapter. Because it reassigns
     * dailyEarningsAdapter, it replaces the no-op adapter from setupRecyclerView, so row taps
     * reach returnPayoutResult only in the two argument-driven modes.
     */
    private fun initEarningsViews() {
        // Initialize month picker for date selection
        sdf = SimpleDateFormat("MMM yyyy")
        // cal is captured by the click listener, so the picker always opens on the month that was
        // current when these views were built, not on the last month picked.
        val cal = Calendar.getInstance()

        val earningsMonthYearText = binding.z

        val pickerDialog = com.whiteelephant.monthpicker.MonthPickerDialog.Builder(
            context,
            com.whiteelephant.monthpicker.MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
                onMonthPicked(earningsMonthYearText, this, selectedMonth, selectedYear)
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH)
        )

        earningsMonthYearText.text = sdf.format(cal.time)

        earningsMonthYearText.setOnClickListener { showMonthPicker(pickerDialog, cal, this, it) }

        binding.C.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        dailyEarningsAdapter = PayoutDaysAdapter(
            requireContext(), ArrayList(),
            { payoutId, payoutDate, structId, structVersion ->
                returnPayoutResult(
                    this, payoutId, payoutDate, structId, structVersion
                )
            }
        )
    }

    private fun setupRecyclerView() {
        binding.C.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Placeholder adapter until data arrives
        binding.C.adapter = com.microsoft.clarity.to.PlaceholderAdapter(
            requireContext(), h.j6, 7
        )

        // Setup earnings adapter with empty data initially
        dailyEarningsAdapter = PayoutDaysAdapter(
            requireContext(), ArrayList(),
            { _, _, _, _ -> /* no-op when viewing only */ }
        )

        // Hide if feature is disabled
        if (!FirebaseRemoteConfig.getInstance().getBoolean("MG_POINTS_ENABLED")) {
            // Remote Config returns false for a key that has no value, so a missing flag also
            // hides this view.
            binding.M.visibility = View.GONE
        }
    }

    private fun setupBackButton() {
        binding.w.setOnClickListener { onBackClicked(it) }
    }

    private fun observePayoutData() {
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        // Both the first fetch and every accepted month pick are delivered here.
        viewModel.payoutData.observe(viewLifecycleOwner) { data ->
            bindPayoutData(this, data)
        }
    }

    private fun logScreenView() {
        Analytics.logScreenView("CURRENT_PAYOUT_SCREEN", CurrentPayoutFrag::class.simpleName)
    }

    private fun loadCurrentPayout() {
        // Observe and load current payout
        observePayoutData()
        // This uses the same default fetch as the dates-only mode but keeps the no-op adapter, so
        // row taps do nothing in this mode.
        viewModel.fetchPayoutData(null)

        binding.F.text = getString(com.microsoft.clarity.Em.n.i3)
    }

    private fun showDaywiseEarnings(daywiseEarningDetail: ArrayList<DaywiseEarningDetail>) {
        binding.x.visibility = View.GONE
        // The month label is hidden because this list is fixed and cannot be refetched for another
        // month.
        binding.z.visibility = View.GONE

        // Display daywise earnings
        dailyEarningsAdapter.n(daywiseEarningDetail)
        binding.C.visibility = View.VISIBLE
        binding.C.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.C.adapter = dailyEarningsAdapter
    }

    /**
     * Binds payout data to UI components
     */
    private fun bindPayoutData(fragment: CurrentPayoutFrag, data: CurrentPayoutData?) {
        // A null result or a null detail list shows a toast and closes the whole activity. This
        // applies to month-pick fetches as well, not just the first load.
        if (data?.earningDetails?.daywiseEarningDetails == null) {
            Toast.makeText(
                RiderApplication.appContext(),
                com.microsoft.clarity.Em.n.b0, Toast.LENGTH_SHORT
            ).show()
            fragment.requireActivity().finish()
            return
        }

        // An empty list only hides the rows and returns early, so the cycle and total fields keep
        // whatever they showed before.
        if (data.earningDetails.daywiseEarningDetails.isEmpty()) {
            fragment.binding.C.visibility = View.GONE
            return
        }

        fragment.binding.C.visibility = View.VISIBLE
        fragment.dailyEarningsAdapter.n(data.earningDetails.daywiseEarningDetails)
        // Reattaching the adapter replaces the placeholder that onMonthPicked installs while the
        // new month loads.
        fragment.binding.C.adapter = fragment.dailyEarningsAdapter

        binding.L.text = data.earningDetails.cycleString
        // Reformats the yyyy-MM-dd cycle bounds as a day and short month name for the range text.
        val cycleStartDate = com.microsoft.clarity.Zn.DateTimeUtils.G(
            data.earningDetails.startDate,
            "yyyy-MM-dd", "dd MMM"
        )

        val cycleEndDate = com.microsoft.clarity.Zn.DateTimeUtils.G(
            data.earningDetails.endDate,
            "yyyy-MM-dd", "dd MMM"
        )

        binding.H.text = "$cycleStartDate to $cycleEndDate"
        binding.L.text = "${data.earningDetails.cycleString} cycle"

        binding.K.text = data.earningDetails.totalOrderCount.toString()
        binding.I.text = "\u20b9 ${CommonUtils.g(data.earningDetails.totalEarning)}"
    }

    // region Click Handlers

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Called when user selects a month from the picker
     */
    private fun onMonthPicked(
        textView: TextView, fragment: CurrentPayoutFrag, selectedMonth: Int,
        selectedYear: Int
    ) {
        // Accepts a month only when its first day, at the current time of day, falls after the
        // moment one year ago and before now. The equality checks need exact millisecond matches,
        // so in practice the after/before test decides. For example, if today is the 15th, picking
        // this month a year back gives a day 1 that is 14 days before lastYear, so it is rejected,
        // while the following month passes.
        val now = Calendar.getInstance()
        val lastYear = Calendar.getInstance()
        lastYear.add(Calendar.YEAR, -1) // Go one year back

        val firstDayOfMonth = Calendar.getInstance()
        firstDayOfMonth.set(Calendar.DATE, 1) // First day
        firstDayOfMonth.set(Calendar.YEAR, selectedYear)
        firstDayOfMonth.set(Calendar.MONTH, selectedMonth)

        // Validate selected month lies between one year ago and now
        if (!((firstDayOfMonth == lastYear) || firstDayOfMonth == now
                    || (firstDayOfMonth.after(lastYear) && firstDayOfMonth.before(now)))
        ) {
            // A month that starts before the one-year bound gets the T1 message. Any other
            // rejected pick, one that does not start before now, gets S1.
            if (firstDayOfMonth.before(lastYear)) {
                CommonUtils.u(
                    fragment.context,
                    fragment.getString(com.microsoft.clarity.Em.n.T1),
                    Toast.LENGTH_LONG
                )
            }
            else {
                CommonUtils.u(
                    fragment.context,
                    fragment.getString(com.microsoft.clarity.Em.n.S1),
                    Toast.LENGTH_LONG
                )
            }
            return
        }

        // The label and the fetch change only after the check passes, and the new data arrives
        // through the observer into bindPayoutData.
        textView.text = sdf.format(firstDayOfMonth.time)
        // Fetch payout data for selected month
        viewModel.fetchPayoutData(com.microsoft.clarity.Zn.DateTimeUtils.v(firstDayOfMonth))

        this.selectedMonth = firstDayOfMonth
        // Placeholder rows show while the data loads, until bindPayoutData reattaches the real
        // adapter or hides the list on an empty result.
        binding.C.adapter = com.microsoft.clarity.to.PlaceholderAdapter(
            requireContext(), h.j6, 7
        )
    }

    /** Shows month picker dialog for date selection */
    private fun showMonthPicker(
        pickerDialog: com.whiteelephant.monthpicker.MonthPickerDialog.Builder, cal: Calendar,
        fragment: CurrentPayoutFrag, view: View
    ) {
        // The year range covers last year and this year, which is wider than the one-year window,
        // so onMonthPicked still rejects early months of last year and future months of this year.
        pickerDialog
            .setActivatedMonth(cal[Calendar.MONTH])
            .setMinYear(cal[Calendar.YEAR] - 1)
            .setMaxYear(cal[Calendar.YEAR])
            .setActivatedYear(cal[Calendar.YEAR])
            .setTitle(fragment.getString(com.microsoft.clarity.Em.n.fh))
            .setOnYearChangedListener { selectedYear -> onYearSelected(selectedYear) }
            .setOnMonthChangedListener { selectedYear -> onPickerCancelled(selectedYear) }.build()
            .show()
    }

    private fun onYearSelected(selectedYear: Int) {
    }

    private fun onPickerCancelled(selectedYear: Int) {
    }

    /**
     * Returns payout result to parent activity when in dates-only mode
     */
    private fun returnPayoutResult(
        fragment: CurrentPayoutFrag, payoutId: Int?, payoutDate: String,
        payoutStructId: Int?, payoutStructVersion: String?
    ) {
        // Only a true dates-only flag returns the choice to the caller. In every other case,
        // including the daywise mode, a tap opens DailyPayoutActiv for that date.
        if (fragment.showDatesOnly) {
            // Return payout selection result to parent activity
            val resultIntent = Intent()

            resultIntent.putExtra("arg_payout_id", payoutId)
            resultIntent.putExtra("arg_payout_date", payoutDate)
            resultIntent.putExtra("arg_payout_struct_id", payoutStructId)
            resultIntent.putExtra("arg_payout_struct_version", payoutStructVersion)

            // RESULT_OK is set before finish so that the caller receives this intent when the
            // activity closes.
            fragment.requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            fragment.requireActivity().finish()
        }
        else {
            // Navigate to daily payout detail screen
            DailyPayoutActiv.start(
                fragment.requireContext(),
                payoutDate, null
            )
        }
    }

    // endregion
}
