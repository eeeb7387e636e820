/*
 * A Hilt-injected fragment lets the user pick either a past referral or a past penalty to report,
 * then returns a formatted issue to the calling activity. The "redirect_to" argument sets the
 * mode: "referral" loads referral data, and any other value loads penalties by month. Data comes
 * from the fragment-scoped IssuesViewModel through LiveData. Bind methods fill the list or show a
 * message. Adapter callbacks record the chosen item and enable submit, and submit builds the text,
 * sets the activity result and finishes the activity.
 */
package `in`.miberel.gandalf.features.common.help.help_picker_utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.databinding.HelpSectionPickerBinding
import com.microsoft.clarity.penalties.PastPenaltiesAdapter
import com.microsoft.clarity.referrals.PastReferralsAdapter
import com.microsoft.clarity.res.ColorRes
import com.microsoft.clarity.res.LayoutRes
import com.microsoft.clarity.res.StringRes
import com.microsoft.clarity.shimmer.ShimmerAdapter
import com.whiteelephant.monthpicker.MonthPickerDialog
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.help.HelpUtils
import `in`.miberel.gandalf.features.common.help.issues.IssuesViewModel
import `in`.miberel.gandalf.features.common.payout.current_payout.models.PastPenaltiesResponse
import `in`.miberel.gandalf.features.common.payout.current_payout.models.PenaltyDeductionDataItem
import `in`.miberel.gandalf.features.supply.referral.models.ReferralData
import `in`.miberel.gandalf.features.supply.referral.models.ReferralSummaryData
import `in`.miberel.gandalf.utils.extensions.showToastWithDuration
import java.text.SimpleDateFormat
import java.util.Calendar

@AndroidEntryPoint
class HelpSectionPickerFragment: Hilt_HelpSectionPickerFragment(0) {

    /**
     * The ViewModel is created lazily with this fragment as its owner, so it lives as long as the
     * fragment, not the view.
     */
    val viewModel : IssuesViewModel by lazy { ViewModelProvider(this).get(IssuesViewModel::class.java) }
    /**
     * This holds a value only between onCreateView and onDestroyView, and the binding getter below
     * fails outside that window.
     */
    private var _binding: HelpSectionPickerBinding? = null
    /**
     * The two adapters are created in setupRecyclerView, and only the one matching the mode is
     * initialised.
     */
    private lateinit var pastPenaltiesAdapter: PastPenaltiesAdapter
    private var argText: String? = null
    private lateinit var pastReferralsAdapter: PastReferralsAdapter
    /**
     * The two selected items are set only by the adapter callbacks, before submit is enabled, so
     * onSubmitClicked reads them only after they exist.
     */
    lateinit var pastReferralItemSelected: ReferralData.ReferralDetailedData
    lateinit var pastPenaltyItemSelected: PenaltyDeductionDataItem

    companion object {
        private val MAX_VISIBLE_ITEMS = 8
        /**
         * The intent's extras become the fragment arguments, and requireArguments() in onCreate
         * throws if the intent has none.
         */
        fun newInstance(intent: Intent): HelpSectionPickerFragment {
            val fragment = HelpSectionPickerFragment()
            fragment.arguments = intent.extras
            return fragment
        }
    }

    val binding: HelpSectionPickerBinding get() = _binding!!

    /**
     *  Callbacks from the past referral and penalty adapters
     */
    private fun onReferralDetailsEntered(mobileNumber: String, status: String, date: String) {
        // A fresh object is built on each callback, so an earlier selection's fields never carry
        // over. The category fields come from the launch arguments, not the list row.
        pastReferralItemSelected = ReferralData.ReferralDetailedData()
        pastReferralItemSelected.l1Category = requireArguments().getString("L1_CATEGORY")
        pastReferralItemSelected.l2Category = requireArguments().getString("L2_CATEGORY")
        pastReferralItemSelected.mobileNumber = mobileNumber
        pastReferralItemSelected.status = status
        pastReferralItemSelected.referredDate = date
        // The key "referral" is captured by the click listener and routes submit to
        // sendReferralIssue.
        updateSubmitButton(true, "referral")
    }

    private fun onPenaltyDetailsEntered(reason: String, amount: Double, date: String) {
        pastPenaltyItemSelected = PenaltyDeductionDataItem()
        // The penalty's path is taken from the "a_text" argument, and the key "penalties" routes
        // submit to sendPenaltyIssue.
        pastPenaltyItemSelected.pathSelected = requireArguments().getString("a_text")
        pastPenaltyItemSelected.reason = reason
        pastPenaltyItemSelected.amount = amount
        pastPenaltyItemSelected.payoutDate = date
        updateSubmitButton(true, "penalties")
    }

    private fun observeViewModel() {
        // The observers are tied to the view lifecycle, so they stop before onDestroyView clears
        // the binding.
        viewModel.pastPenalties.observe(viewLifecycleOwner, this::bindPastPenalties)
        viewModel.pastReferralSummary.observe(viewLifecycleOwner, this::bindReferralSummary)
    }

    /**
     * There are three outcomes. A positive totalReferrals shows the list, zero or less shows the
     * no-referrals text, and null shows the generic error. Each outcome disables submit, which
     * only an adapter callback enables again.
     */
    private fun bindReferralSummary(data: ReferralSummaryData?) {
        if(data != null) {
            if(data.totalReferrals > 0) {
                binding.apply {
                    categoryTitle.visibility = View.VISIBLE
                    recyclerView.visibility = View.VISIBLE
                    tvNoData.visibility = View.GONE
                    updateSubmitButton(false)
                    recyclerView.adapter = pastReferralsAdapter
                    pastReferralsAdapter.setItems(  data.referralDetailedData!!)
                    recyclerView.background = null
                }
            } else {
                updateSubmitButton(false)
                binding.apply {
                    recyclerView.visibility = View.GONE
                    tvNoData.text = resources.getString(StringRes.no_referrals_this_month)
                    tvNoData.visibility = View.VISIBLE
                }
            }
        }
        else {
            binding.apply {
                recyclerView.visibility = View.GONE
                tvNoData.text = resources.getString(StringRes.guidance_error)
                tvNoData.visibility = View.VISIBLE
            }
            updateSubmitButton(false)
        }
    }

    private fun bindPastPenalties(res: PastPenaltiesResponse?) {
        // The list is shown only when the response is non-null, its message equals "success", and
        // the penalty list is non-empty. A null response or any other message falls to the error
        // branch.
        if(res!=null && res.message == "success") {
            if(res.penaltyDeductionData !=null && res.penaltyDeductionData?.isNotEmpty() == true) {
                binding.apply {
                    categoryTitle.visibility = View.VISIBLE
                    recyclerView.visibility = View.VISIBLE
                    tvNoData.visibility = View.GONE
                    updateSubmitButton(false)
                    pastPenaltiesAdapter.setItems(res.penaltyDeductionData)
                    recyclerView.adapter = pastPenaltiesAdapter
                    recyclerView.background = null
                }
            } else {
                updateSubmitButton(false)
                binding.apply {
                    recyclerView.visibility = View.GONE
                    // selectedMonth starts as the current month and is updated in onMonthPicked,
                    // so this text matches the month label.
                    tvNoData.text = HtmlCompat.fromHtml(String.format(resources.getString(StringRes.no_penalties_this_month), selectedMonth), 0)
                    tvNoData.visibility = View.VISIBLE
                }
            }
        } else {
            binding.apply {
                recyclerView.visibility = View.GONE
                tvNoData.text = resources.getString(StringRes.guidance_error)
                tvNoData.visibility = View.VISIBLE
            }
            updateSubmitButton(false)
        }
    }

    /**
     * The report, tag and sf_issue_id go back as extras with RESULT_OK. The optional extra is
     * added only when non-null, and finishing the activity hands the result to whoever started it.
     */
    fun sendResultToChat(report: String, previouslySelectedOption: String?, sfIssueId: String, responsesExtra: String? = null) {
        val reportIntent = Intent()
        reportIntent.putExtra("fresh_chat_msg", report)
        reportIntent.putExtra("fresh_chat_tag", previouslySelectedOption)
        reportIntent.putExtra("fresh_chat_sf_issue_id", sfIssueId)
        responsesExtra?.let {
            reportIntent.putExtra("fresh_chat_responses_extras", it)
        }
        requireActivity().setResult(Activity.RESULT_OK, reportIntent)
        requireActivity().finish()
    }


    /**
     * The text starts with a header and adds Path, Date and Reason lines only when non-null and
     * non-empty. Amount is always added, using the Double's string form, so 150 appears as
     * "150.0".
     */
    fun sendPenaltyIssue(pastPenaltySelected:PenaltyDeductionDataItem) {
        val builder = StringBuilder()
        builder.append("--Your Issue--\n\n")
        if(pastPenaltySelected.pathSelected != null && pastPenaltySelected.pathSelected?.isNotEmpty() == true) {
            builder.append("Path: ")
                .append(pastPenaltySelected.pathSelected)
                .append("\n")
        }
        if(pastPenaltySelected.payoutDate != null && pastPenaltySelected.payoutDate?.isNotEmpty() == true) {
            builder.append("Date: ")
                .append(pastPenaltySelected.payoutDate)
                .append("\n")
        }
        if(pastPenaltySelected.reason != null && pastPenaltySelected.reason?.isNotEmpty() == true) {
            builder.append("Reason: ")
                .append(pastPenaltySelected.reason)
                .append("\n")
        }
        builder.append("Amount: ")
            .append(pastPenaltySelected.amount)

        // Amount has no trailing newline, so the id block starts with one. The same id goes into
        // the text and the separate extra, so the two match.
        val sfIssueId = HelpUtils.buildChannelRequestId(HelpUtils.FcChannel.INBOX)
        builder.append("\nsf_issue_id:")
            .append("\n")
            .append(sfIssueId)

        sendResultToChat(builder.toString(), pastPenaltySelected.pathSelected, sfIssueId)
    }

    /**
     * Category and the QnA answer come from the launch arguments, while mobile, status and date
     * come from the row. Date is stored on the item but never added to the text.
     */
    fun sendReferralIssue(referralSelected: ReferralData.ReferralDetailedData) {
        var referralMobileNumberFc:String? = null
        val builder = StringBuilder()
        builder.append("--Your Issue--\n\n")
        if(referralSelected.l1Category != null && referralSelected.l1Category?.isNotEmpty() == true) {
            builder.append("Category: ")
                .append(referralSelected.l1Category)
                .append("\n")
        }
        if(referralSelected.l2Category != null && referralSelected.l2Category?.isNotEmpty() == true) {
            builder.append("QnA:- ")
                .append("\n")
                .append("Q: What is the issue?")
                .append("\n")
                .append("A: ").append(referralSelected.l2Category)
                .append("\n")
        }
        if(referralSelected.mobileNumber != null && referralSelected.mobileNumber?.isNotEmpty() == true ) {
            builder.append("Referred mobile: ")
                .append(referralSelected.mobileNumber)
                .append("\n")
            // The mobile number is forwarded as the optional extra only when it is non-empty,
            // otherwise the extra is omitted.
            referralMobileNumberFc = referralSelected.mobileNumber
        }
        if(referralSelected.status != null && referralSelected.status?.isNotEmpty() == true) {
            builder.append("Status: ")
                .append(referralSelected.status)
                .append("\n")
        }

        val sfIssueId = HelpUtils.buildChannelRequestId(HelpUtils.FcChannel.INBOX)
        // Each field line already ends with a newline, so no newline is needed before the id
        // block. When no field is present, the block follows the header's blank line.
        builder.append("sf_issue_id:")
            .append("\n")
            .append(sfIssueId)
        sendResultToChat(builder.toString(), referralSelected.l1Category, sfIssueId, referralMobileNumberFc)
    }

    /**
     * Both formats are assigned in initViews before setupMonthPicker uses them. "MMM yyyy" gives a
     * short month name for display, and "MM/yyyy" gives a two-digit month for the server, so month
     * index 2 gives "03/" followed by the year.
     */
    private lateinit var sdf: SimpleDateFormat
    private lateinit var sdfServerFormat: SimpleDateFormat
    private var selectedMonth: String = ""
    /**
     * The time in now is captured once here, so the future-month check and the picker's limits are
     * judged against the time of setup, not the time of the click.
     */
    fun setupMonthPicker(pickDate: TextView) {
        val now = Calendar.getInstance()

        val dialog: MonthPickerDialog.Builder = MonthPickerDialog.Builder(
            this.context,
            { selectedMonth, selectedYear -> onMonthPicked(now, pickDate, selectedMonth, selectedYear) },
            now[Calendar.YEAR], now[Calendar.MONTH]
        )

        this.selectedMonth = sdf.format(now.time).toString()
        pickDate.text = this.selectedMonth
        binding.tvMonth.setOnClickListener { showMonthPicker(dialog, now, it) }
    }

    private fun onMonthPicked(
        now: Calendar, pickDate: TextView?, selectedMonth: Int,
        selectedYear: Int
    ) {
        // The picker's maximum year is the current one, so a month is in the future only when it
        // is in the current year and its zero-based index is larger. For example, if now is index
        // 5 (June), picking index 7 shows the toast, while index 7 of the previous year passes.
        if (selectedYear == now[Calendar.YEAR] && selectedMonth > now[Calendar.MONTH]) {
            showToastWithDuration(StringRes.future_month_not_allowed)
        } else {
            val c2: Calendar = Calendar.getInstance()
            // The day is set to 1 before the month changes. Otherwise a lenient Calendar on the
            // 31st would roll a 30-day month into the next month.
            c2[Calendar.DAY_OF_MONTH] = 1
            c2[Calendar.YEAR] = selectedYear
            c2[Calendar.MONTH] = selectedMonth
            this.selectedMonth = sdf.format(c2.time).toString()
            pickDate!!.text = this.selectedMonth
            // A shimmer placeholder with seven rows (MAX_VISIBLE_ITEMS - 1) stands in while the
            // new month loads, and bindPastPenalties replaces it.
            binding.recyclerView.adapter =
                ShimmerAdapter(requireContext(), LayoutRes.shimmer_item, MAX_VISIBLE_ITEMS - 1)
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
            viewModel.fetchPastPenaltiesData(sdfServerFormat.format(c2.time).toString())
        }
    }

    /**
     * The builder is reused on every click. The dialog always opens on the current month, not on
     * the last one picked, and allows from two years back up to the current year.
     */
    private fun showMonthPicker(dailog: MonthPickerDialog.Builder, now: Calendar, it: View) {
        dailog
            .setActivatedMonth(now[Calendar.MONTH])
            .setMinYear(now[Calendar.YEAR] - 2)
            .setActivatedYear(now[Calendar.YEAR])
            .setMaxYear(now[Calendar.YEAR])
            .setTitle(getString(StringRes.select_month))
            .build()
            .show()
    }

    private fun onSubmitClicked(key: String?, it: View) {
        // The keys must match the strings passed to updateSubmitButton by the two adapter
        // callbacks. Any other key, including null, only shows a toast.
        if (key == "penalties") {
            sendPenaltyIssue(pastPenaltyItemSelected)
        } else if (key == "referral") {
            sendReferralIssue(pastReferralItemSelected)
        } else {
            Toast.makeText(context, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG)
                .show()
        }

    }


    private fun initViews() {
        setupRecyclerView()
        binding.tvMonth.visibility = View.VISIBLE
        // These formats use the device's default locale, so the displayed month name follows that
        // locale.
        sdf = SimpleDateFormat("MMM yyyy")
        sdfServerFormat = SimpleDateFormat("MM/yyyy")
        setupMonthPicker(binding.tvMonth)
    }

    fun setupRecyclerView() {
        binding.apply {
            this.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(),
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false
            )
            this.recyclerView.adapter =
                ShimmerAdapter(requireContext(), LayoutRes.shimmer_item, MAX_VISIBLE_ITEMS - 1)

            // Only the adapter for the active mode is created, and each adapter gets the matching
            // callback that records a selection.
            if (requireArguments().getString("redirect_to").equals("referral")) {
                pastReferralsAdapter = PastReferralsAdapter(::onReferralDetailsEntered)
            } else {
                pastPenaltiesAdapter = PastPenaltiesAdapter(
                    requireContext(),
                    ArrayList(),
                    ::onPenaltyDetailsEntered
                )
            }
        }
    }

    /**
     * Enabling attaches a listener that captures key. Disabling leaves the old listener in place
     * but sets isEnabled false, so the button ignores clicks. The label is reset in both cases.
     */
    fun updateSubmitButton(isEnable: Boolean, key: String? = null) {
        if(isEnable) {
            binding.btnSubmit.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.button_enabled))
            binding.btnSubmit.isClickable = true
            binding.btnSubmit.isEnabled = true
            binding.btnSubmit.setOnClickListener {
                onSubmitClicked(key, it)
            }
        } else {
            binding.btnSubmit.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.button_disabled))
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.isClickable = false
        }
        binding.btnSubmit.text = resources.getString(StringRes.submit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // argText is stored only for a non-empty "a_text", and otherwise stays null.
        if(requireArguments().containsKey("a_text")) {
            if(requireArguments().getString("a_text") != null && requireArguments().getString("a_text")?.isNotEmpty() == true) {
                argText = requireArguments().getString("a_text").toString()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = HelpSectionPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference after super releases the view hierarchy, and any later binding
        // access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before observeViewModel because LiveData may deliver a stored value as
        // soon as it is observed, and the bind methods need the adapters and formats.
        initViews()
        observeViewModel()

        if (requireArguments().getString("redirect_to").equals("referral")) {
            viewModel.fetchPastReferralData()
            // Referral mode hides the month selector that initViews made visible, since referral
            // data is fetched without a month.
            binding.tvMonth.visibility = View.GONE
            binding.categoryTitle.text = getString(StringRes.select_referral_title)
            (requireActivity() as BaseActivity).supportActionBar?.let {
                it.title = getString(StringRes.referral_help_title)
            }
        } else {
            (requireActivity() as BaseActivity).supportActionBar?.let {
                it.title = getString(StringRes.penalty_help_title)
            }
            binding.categoryTitle.text = getString(StringRes.select_penalty_title)
            binding.tvMonth.visibility = View.VISIBLE
            // The first penalty load passes null, while later picks pass the "MM/yyyy" string from
            // onMonthPicked.
            viewModel.fetchPastPenaltiesData(null)
        }

    }
}
