/*
 * Lets the user pick a payout day, or a payout week when redirect_to contains pickweek, and
 * returns that choice with the issue path to the calling activity as a chat request. Arguments
 * come from the launching intent's extras through newInstance and are read in onCreate.
 * onViewCreated then builds the list and the month picker, subscribes to IssuesViewModel and
 * requests the first payout data. Each payout update fills either the day adapter or the week
 * adapter, and a row tap stores selectedDate and enables the view whose click runs
 * launchFreshChat. Choosing a month shows placeholders and requests that month's data, which comes
 * back through the same observer.
 */
package `in`.miberel.gandalf.features.common.help.help_picker_utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Fm.M1
import com.microsoft.clarity.Kj.PayoutDaysAdapter
import com.microsoft.clarity.Kj.PayoutWeeksAdapter
import com.microsoft.clarity.Vn.StringUtils
import com.whiteelephant.monthpicker.MonthPickerDialog
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.help.HelpUtils
import `in`.miberel.gandalf.features.common.help.issues.IssuesViewModel
import `in`.miberel.gandalf.features.common.payout.current_payout.models.DaywiseEarningDetail
import `in`.miberel.gandalf.utils.extensions.showToast
import java.text.SimpleDateFormat
import java.util.Calendar

@AndroidEntryPoint
class PickDateFragment : Hilt_PickDateFragment(0) {
    /**
     * Created on first access and scoped to this fragment as its ViewModelStoreOwner, not to the
     * host activity.
     */
    private val viewModel: IssuesViewModel by lazy {
        ViewModelProvider(this)[IssuesViewModel::class.java]
    }
    /**
     * Assigned only when the a_text argument is present and non-empty, so any reader must check
     * isInitialized first, as launchFreshChat does.
     */
    private lateinit var path: String
    private lateinit var binding: M1
    /**
     * Set only by the adapter tap callbacks and never cleared, so a choice survives a month change
     * until another row is tapped.
     */
    private var selectedDate: String? = null
    private var monthAdapter: PayoutDaysAdapter? = null
    /**
     * Stays null unless redirect_to contains pickweek, and the observer touches it only under that
     * same test.
     */
    private var weekAdapter: PayoutWeeksAdapter? = null
    private var redirectTo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments, for example when newInstance
        // receives an intent without extras.
        if (requireArguments().containsKey("a_text")) {
            val textExtra = requireArguments().getString("a_text")
            if (textExtra != null && textExtra.isNotEmpty()) {
                path = requireArguments().getString("a_text").toString()
            }
        }
        if (requireArguments().containsKey("redirect_to")) {
            // A key that is present but holds null becomes the text "null" here, which lacks
            // pickweek and so selects day mode.
            redirectTo = requireArguments().getString("redirect_to").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = M1.c(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).supportActionBar?.title = getString(com.microsoft.clarity.Em.n.Hd)
        // Must run before observeViewModel because LiveData delivers a value it already holds as
        // soon as observe is called, and the adapters have to exist by then.
        setupRecyclerView()
        setupViews()
        observeViewModel()
        // The first request passes no date; later requests from the month picker pass the chosen
        // month instead.
        viewModel.fetchPayoutData(null)
    }

    private fun setupViews() {
        binding.c.setOnClickListener { launchFreshChat() }
        binding.l.let { setupMonthPicker(it) }
    }

    private fun observeViewModel() {
        viewModel.payoutData.observe(viewLifecycleOwner, Observer { payoutData ->
            val payouts = payoutData?.earningDetails?.daywiseEarningDetails
            // A null response, a missing nested field or an empty day list all lead to the error
            // state.
            if (payouts.isNullOrEmpty()) {
                showError()
            } else {
                with(binding) {
                    e.visibility = View.VISIBLE
                    if (redirectTo?.contains("pickweek") == true) {
                        b_3.text = getString(com.microsoft.clarity.Em.n.ch)
                        j.text = getString(com.microsoft.clarity.Em.n.sl)
                        // Days are grouped into week rows first, so this adapter receives
                        // summaries rather than raw days.
                        weekAdapter?.m(groupByWeek(payouts))
                        e.adapter = weekAdapter
                    } else {
                        b_3.text = getString(com.microsoft.clarity.Em.n.ah)
                        j.text = getString(com.microsoft.clarity.Em.n.r3)
                        monthAdapter?.n(payouts)
                        e.adapter = monthAdapter
                    }
                    // Fresh data invalidates the earlier enablement, so the view stays off until a
                    // row in the new list is tapped.
                    c.apply {
                        isClickable = false
                        isEnabled = false
                        setBackgroundColor(getResources().getColor(com.microsoft.clarity.Em.d.o0))
                    }
                }
            }
        })

        // True shows h_3 and hides the list, and false does the reverse. This observer only
        // disables the selection view and never enables it again.
        viewModel.payoutError.observe(viewLifecycleOwner, Observer { isLoading ->
            with(binding) {
                h_3.visibility = if (isLoading) View.VISIBLE else View.GONE
                e.visibility = if (!isLoading) View.VISIBLE else View.GONE
                if (isLoading) {
                    c.apply {
                        isEnabled = false
                        isClickable = false
                        setBackgroundColor(getResources().getColor(com.microsoft.clarity.Em.d.o0))
                    }
                }
            }
        })
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun setupMonthPicker(tvMonthYear: TextView) {
        val monthYearDialogFormat = SimpleDateFormat("MMM yyyy")
        val calendar = Calendar.getInstance()
        val builder = MonthPickerDialog.Builder(
            context,
            { selectedMonth, selectedYear ->
                val currentYear = calendar.get(Calendar.YEAR)
                // Calendar months are zero-based on both sides. For example, when the current
                // month is June (5), picking July (6) in the same year is rejected and nothing is
                // fetched.
                if (selectedYear == currentYear && selectedMonth > calendar.get(Calendar.MONTH)) {
                    showToast(com.microsoft.clarity.Em.n.S1)
                } else {
                    // Day 1 is set before the month so a short month cannot roll over. If today is
                    // the 31st and February is picked, keeping day 31 would normalise into March.
                    val newCalendar = Calendar.getInstance().apply {
                        set(Calendar.DAY_OF_MONTH, 1)
                        set(Calendar.YEAR, selectedYear)
                        set(Calendar.MONTH, selectedMonth)
                    }
                    tvMonthYear.text = monthYearDialogFormat.format(newCalendar.time)
                    // Placeholder rows stay visible until the observer swaps in the real adapter
                    // for the new month.
                    binding.e.adapter = com.microsoft.clarity.to.PlaceholderAdapter(
                        requireContext(),
                        com.microsoft.clarity.Em.h.j6,
                        7
                    )
                    binding.e.visibility = View.VISIBLE
                    with(binding) {
                        e.visibility = View.VISIBLE
                        c.apply {
                            isEnabled = false
                            isClickable = false
                            setBackgroundColor(getResources().getColor(com.microsoft.clarity.Em.d.o0))
                        }
                    }
                    // The selection view was just disabled above, and it is enabled again only by
                    // a tap on a row of the refreshed list.
                    viewModel.fetchPayoutData(com.microsoft.clarity.Zn.DateTimeUtils.v(newCalendar))
                }

            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH)
        )
        // The label starts at the current month, which matches the picker's initial selection.
        tvMonthYear.text = monthYearDialogFormat.format(calendar.time)
        binding.l.setOnClickListener {
            // The builder is reused. Each click resets the highlighted month and year to today and
            // allows years from two before the current one up to the current one.
            builder.setActivatedMonth(calendar.get(Calendar.MONTH))
                .setMinYear(calendar.get(Calendar.YEAR) - 2)
                .setActivatedYear(calendar.get(Calendar.YEAR))
                .setMaxYear(calendar.get(Calendar.YEAR))
                .setTitle("Select the Month and Year")
                .build()
                .show()
        }
    }

    private fun setupRecyclerView() {
        // A vertical list that starts with placeholder rows while the first fetch is in progress.
        binding.e.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.e.adapter = com.microsoft.clarity.to.PlaceholderAdapter(requireContext(), com.microsoft.clarity.Em.h.j6, 7)
        // Only the second callback argument, the day's payout date, is kept, and the tap enables
        // the selection view.
        monthAdapter = PayoutDaysAdapter(
            requireContext(),
            arrayListOf()
        ) { _, payoutDate, _, _ ->
            selectedDate = payoutDate
            with(binding) {
                c.apply {
                    isEnabled = true
                    isClickable = true
                    setBackgroundColor(getResources().getColor(com.microsoft.clarity.Em.d.q))
                }
            }
        }
        if (redirectTo?.contains("pickweek") == true) {
            weekAdapter = PayoutWeeksAdapter(
                requireContext(),
                arrayListOf()
            ) { payoutWeekRange ->
                selectedDate = payoutWeekRange
                with(binding) {
                    c.apply {
                        isEnabled = true
                        isClickable = true
                        setBackgroundColor(getResources().getColor(com.microsoft.clarity.Em.d.q))
                    }
                }
            }
        }
        binding.l.let { setupMonthPicker(it) }
    }

    /**
     * Walks the days from the last index back to index 0 and sums order counts and payouts into
     * one summary per run of days. Each run closes on a day that DateTimeUtils.q reports as Thu,
     * or at index 0. The label joins the first and last day of the run under the MMM dd pattern,
     * and a second text holds their EEEE names.
     */
    fun groupByWeek(daywiseEarningDetails: ArrayList<DaywiseEarningDetail>): ArrayList<com.microsoft.clarity.Lj.PayoutWeekSummary> {
        var weekGetItemDataStartDayFormatted = ""
        var weekGetItemDataStartDay = ""
        var weekOrderCount = 0
        var weekRevenue: Double = 0.0
        val listWeek = ArrayList<com.microsoft.clarity.Lj.PayoutWeekSummary>()
        // For indices 4..0 where index 2 is a Thursday, the rows are {4,3,2} and {1,0}. An empty
        // list skips the loop and returns no rows.
        for (i in daywiseEarningDetails.count() - 1 downTo 0) {
            // An empty label marks the start of a new run, so the run's first day supplies the
            // start of the range.
            if (weekGetItemDataStartDayFormatted.isEmpty()) {
                weekGetItemDataStartDayFormatted = weekGetItemDataStartDayFormatted +
                        com.microsoft.clarity.Zn.DateTimeUtils
                    .t(
                        daywiseEarningDetails[i].day,
                        "yyyy-MM-dd",
                        "MMM dd"
                    ) + " - "
                weekGetItemDataStartDay = weekGetItemDataStartDay + "(" +
                        com.microsoft.clarity.Zn.DateTimeUtils.t(
                            daywiseEarningDetails[i].day,
                            "yyyy-MM-dd",
                            "EEEE"
                        ) + ")  "
            }
            // Days with null details count as 0 orders and 0 payout. Each Float payout is widened
            // before it is summed.
            weekOrderCount += daywiseEarningDetails[i].details?.dayOrderCount ?: 0
            weekRevenue += (daywiseEarningDetails[i].details?.dayPayout ?: 0.0f).toDouble()
            // If index 0 is itself a Thursday, the run still closes only once.
            if (com.microsoft.clarity.Zn.DateTimeUtils.q(daywiseEarningDetails[i].day) == "Thu" || i == 0) {
                //Thursday ends a week; index 0 closes the remaining days
                weekGetItemDataStartDayFormatted = weekGetItemDataStartDayFormatted +
                        com.microsoft.clarity.Zn.DateTimeUtils.t(
                            daywiseEarningDetails[i].day,
                            "yyyy-MM-dd",
                            "MMM dd"
                        )
                weekGetItemDataStartDay = weekGetItemDataStartDay + "(" +
                        com.microsoft.clarity.Zn.DateTimeUtils.t(
                            daywiseEarningDetails[i].day,
                            "yyyy-MM-dd",
                            "EEEE"
                        ) + ")" //Adding dayOfWeek
                // Range label, day names, revenue and order count go into the summary in that
                // order.
                val weekSummary = com.microsoft.clarity.Lj.PayoutWeekSummary()
                weekSummary.g(weekGetItemDataStartDayFormatted)
                weekSummary.h(weekGetItemDataStartDay)
                weekSummary.e(weekRevenue)
                weekSummary.f(weekOrderCount)
                listWeek.add(weekSummary)

                //Resetting the variables
                weekGetItemDataStartDayFormatted = ""
                // All accumulators are cleared, so the next day processed starts a new run.
                weekGetItemDataStartDay = ""
                weekOrderCount = 0
                weekRevenue = 0.0

            }
        }
        return listWeek
    }

    /**
     * Shows h_3, hides the list and disables the selection view, the same state the error observer
     * sets for true.
     */
    fun showError() {
        with(binding) {
            h_3.visibility = View.VISIBLE
            e.visibility = View.GONE
            c.apply {
                isEnabled = false
                isClickable = false
                setBackgroundColor(
                    getResources().getColor(com.microsoft.clarity.Em.d.o0)
                )
            }
        }
    }

    fun launchFreshChat() {
        // Reads the lateinit field safely. The local path shadows it for the rest of the method.
        val path = if (this::path.isInitialized) this.path else null
        var freshMessage = "--Your Issue--\n\n"
        // The Path and Date lines are added only when StringUtils.i accepts the value.
        if (StringUtils.i(path)) {
            freshMessage += "Path: ${path}\n"
        }
        if (StringUtils.i(selectedDate)) {
            freshMessage += "Date: ${selectedDate}\n"
        }

        // The same ID goes into both the message text and its own extra, so the two can be
        // matched.
        val sfIssueId = HelpUtils.buildChannelRequestId(HelpUtils.FcChannel.INBOX)
        freshMessage += "sf_issue_id:\n${sfIssueId}"
        val intent = Intent()

        intent.putExtra("fresh_chat_msg", freshMessage)
        // Added even when path is null, unlike the date extra below, which is conditional.
        intent.putExtra("fresh_chat_tag", path)
        if(StringUtils.i(selectedDate)){
            intent.putExtra("ISSUE_DATE_SELECTED", selectedDate)
        }
        intent.putExtra("fresh_chat_sf_issue_id", sfIssueId)

        // The result goes to whoever started the host activity for a result, and finishing ends
        // this screen together with its activity.
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    companion object {
        /**
         * The intent's extras are passed through unchanged and become the arguments that onCreate
         * reads.
         */
        fun newInstance(intent: Intent): PickDateFragment {
            val fragment = PickDateFragment()
            fragment.arguments = intent.extras
            return fragment
        }
    }
}
