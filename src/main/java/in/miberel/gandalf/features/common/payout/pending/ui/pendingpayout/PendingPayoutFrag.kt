/*
 * Shows a rider's pending payout. When the view is created it asks PendingPayoutViewModel to fetch
 * the data, then observes its LiveData and fills the screen from the PendingPayoutData it
 * receives. The observer formats the release date and the cycle range, then appends one inflated
 * V4 row per positive category amount plus a closing total row into container f. It also wires
 * buttons for daily earnings, pending dates and optional linked text, and category rows can open
 * an explanation dialog or a deductions bottom sheet. A null value shows a toast and finishes the
 * host activity.
 */
package `in`.miberel.gandalf.features.common.payout.pending.ui.pendingpayout

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.D0
import com.microsoft.clarity.Fm.V4
import com.microsoft.clarity.Jj.PayoutIntentLinks
import com.microsoft.clarity.Vj.DeductionsBottomSheet
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Vn.AppLanguage
import com.microsoft.clarity.ao.a
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.c
import com.microsoft.clarity.ao.d
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.common.payout.current_payout.CurrentPayoutActiv
import `in`.miberel.gandalf.features.common.payout.models.CategoryWiseAmount
import `in`.miberel.gandalf.features.common.payout.models.DeductionDetailData
import `in`.miberel.gandalf.features.common.payout.models.PendingPayoutData
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.WhatIsInfo

class PendingPayoutFrag : Hilt_PendingPayoutFrag(0) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to
     * views after they are destroyed.
     */
    private var binding: D0? = null

    /**
     * Created on first access through a ViewModelProvider scoped to this fragment, so later
     * accesses return the same instance and its already-posted data.
     */
    val viewModel: PendingPayoutViewModel by lazy {
        ViewModelProvider(this)[PendingPayoutViewModel::class.java]
    }

    companion object {

        fun newInstance(): PendingPayoutFrag {
            return PendingPayoutFrag()
        }
    }

    /**
     * Non-null accessor that throws if called before onCreateView or after onDestroyView, so it is
     * only usable while the view exists, as in the observer and click listeners below.
     */
    fun getBinding(): D0 {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = D0.c(inflater)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch starts before the observer is registered; since LiveData hands its latest
        // value to a new observer, a result posted early is still delivered. A new fetch runs each
        // time the view is recreated.
        viewModel.fetchPendingPayoutData()

        observeViewModel()
        getBinding().b.setOnClickListener { onBackClicked() }
    }

    fun observeViewModel() {
        // Bound to viewLifecycleOwner, so callbacks stop once the view is destroyed and getBinding
        // stays valid inside them.
        viewModel.pendingPayoutData.observe(viewLifecycleOwner) { pendingPayoutData ->

            if (pendingPayoutData != null) {

                /* set data to UI elements */
                getBinding().h.setVisibility(View.GONE)

                // Release date
                val releaseDateString = SpannableStringBuilder()
                // The text is the n.dg string followed by releaseDate reformatted from the
                // yyyy-MM-dd pattern to dd MMM yy.
                releaseDateString.append(getString(n.dg))
                releaseDateString.append(
                    com.microsoft.clarity.Zn.DateTimeUtils.G(
                        pendingPayoutData.releaseDate,
                        "yyyy-MM-dd",
                        "dd MMM yy"
                    )
                )
                getBinding().q.text = SpannedString(releaseDateString)
                getBinding().q.d()

                // Duration
                val durationString = SpannableStringBuilder()
                val foregroundColorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), d.Y0)
                )
                // start is 0 here, and the span ends after cycleString and its trailing space, so
                // only that part is coloured. For example, "Week 3" gives a span over 0..7.
                // Because the span end is exclusive, the date range appended next stays
                // uncoloured.
                val start = durationString.length
                durationString.append(pendingPayoutData.cycleString)
                durationString.append(" ")
                durationString.setSpan(foregroundColorSpan, start, durationString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                durationString.append(
                    com.microsoft.clarity.Zn.DateTimeUtils.G(
                        pendingPayoutData.startDate,
                        "yyyy-MM-dd",
                        "dd MMM"
                    ) + " to " + com.microsoft.clarity.Zn.DateTimeUtils.G(
                        pendingPayoutData.endDate,
                        "yyyy-MM-dd",
                        "dd MMM"
                    )
                )

                // Wrapped in SpannedString so the view gets an immutable copy that keeps the
                // colour span.
                getBinding().n.text = SpannedString(durationString)

                // No. of orders
                getBinding().p.text = pendingPayoutData.totalOrderCount.toString()

                // Total pending amount
                getBinding().r.text = String.format(
                    getString(n.g3),
                    CommonUtils.g(pendingPayoutData.totalPendingAmount.toDouble())
                )

                // show title and amount for each category
                val categoryWiseAmounts: List<CategoryWiseAmount>? =
                    pendingPayoutData.categoryWiseAmount
                // Rows are added in list order; addCategoryRow also gets the whole list so it can
                // tell whether an item is the first, which selects a different background.
                if (!categoryWiseAmounts.isNullOrEmpty()) {
                    for (i in categoryWiseAmounts.indices) {
                        addCategoryRow(categoryWiseAmounts[i], categoryWiseAmounts)
                    }
                }
                // add Total pending amount row
                addPendingPayoutRow(pendingPayoutData)

                // Daily earnings button
                getBinding().c.setVisibility(View.VISIBLE)
                getBinding().c.setOnClickListener {
                    // The listener captures this emission's data, so it opens the earnings for the
                    // most recently delivered payout.
                    openDailyEarnings(pendingPayoutData)
                }

                // Pending payout dates button
                if (!pendingPayoutData.pendingPayoutDates.isNullOrEmpty()) {
                    // Each date is reformatted from yyyy-MM-dd to dd MMM yy, keeping the list
                    // order, before it is shown in the dialog.
                    val donePaymentDates: ArrayList<String?> = ArrayList()
                    for (orderDate in pendingPayoutData.pendingPayoutDates) {
                        val formattedDate: String? =
                            com.microsoft.clarity.Zn.DateTimeUtils.G(
                                orderDate, "yyyy-MM-dd",
                                "dd MMM yy"
                            )
                        donePaymentDates.add(formattedDate)
                    }

                    // Button l is shown only when at least one pending date exists; otherwise it
                    // is hidden below.
                    getBinding().l.setVisibility(View.VISIBLE)
                    getBinding().l.setOnClickListener {
                        showPendingDatesDialog(donePaymentDates)
                    }

                } else {
                    getBinding().l.setVisibility(View.GONE)
                }

                getBinding().o.text = pendingPayoutData.displayText
                // o.c receives true only when displayText has content.
                getBinding().o.c(!pendingPayoutData.displayText.isNullOrEmpty())

                // A link is attached only when both an intent and display text are present, since
                // it is applied to the text in view o.
                if (!pendingPayoutData.appIntent.isNullOrEmpty() && !pendingPayoutData.displayText.isNullOrEmpty()) {
                    PayoutIntentLinks.a(
                        requireContext(),
                        pendingPayoutData.displayText,
                        pendingPayoutData.appIntent,
                        getBinding().o
                    )
                }

            } else {
                // Null is what the view model posts on a fetch error; the toast uses the
                // application context, then the host activity is finished.
                Toast.makeText(RiderApplication.getAppContext(), n.b0, Toast.LENGTH_SHORT).show()
                requireActivity().finish()
            }
        }
    }

    /**
     * Builds the closing row with the localized n.m5 title, the same formatted total shown at the
     * top, no compound drawables and background f.B2, and appends it to container f.
     */
    fun addPendingPayoutRow(pendingPayoutData: PendingPayoutData) {

        val infoDetails: V4 =
            V4.c(LayoutInflater.from(requireContext()))

        infoDetails.d.text = AppLanguage.c(n.m5, requireContext())
        infoDetails.e.a(true)
        infoDetails.c.text = String.format(
            getString(n.g3), CommonUtils.g(
                pendingPayoutData.totalPendingAmount.toDouble()
            )
        )
        infoDetails.c.setCompoundDrawables(
            null, null, null, null
        )


        infoDetails.b.background = ContextCompat.getDrawable(
            requireContext(),
            f.B2
        )

        infoDetails.f.a(false)
        getBinding().f.addView(infoDetails.root)

    }

    /**
     * Adds a row only when amount is strictly greater than zero, so zero or negative categories
     * are skipped. Background and amount colour depend on isCredit and on whether this item equals
     * the first element; a null isCredit leaves both at their defaults.
     */
    private fun addCategoryRow(
        categoryWiseAmount: CategoryWiseAmount,
        categoryAmountList: List<CategoryWiseAmount>
    ) {

        if (categoryWiseAmount.amount > 0) {

            val infoDetails: V4 =
                V4.c(LayoutInflater.from(requireContext()))
            infoDetails.d.text = categoryWiseAmount.title
            infoDetails.c.text = String.format(
                getString(n.g3),
                CommonUtils.g(categoryWiseAmount.amount)
            )

            infoDetails.c.setCompoundDrawables(
                null, null, null, null
            )

            // set what is button
            categoryWiseAmount.whatIsDeduction?.let { whatIsDeduction ->
                infoDetails.e.text = StringUtils.l("What is ${categoryWiseAmount.title}")
                // Each tap opens the explanation dialog and logs PENDING_PAYOUT_INFO_SHEET_OPEN
                // with the title, or an empty string when the title is null. showWhatIsSheet logs
                // its own PAYOUT_INFO_SHEET_OPEN as well, so one tap logs two events.
                infoDetails.e.setOnClickListener() {
                    showWhatIsSheet(categoryWiseAmount.title, whatIsDeduction)

                    val params = HashMap<String, String>()
                    params["sheet_name"] = categoryWiseAmount.title ?: ""
                    analytics.Analytics.logEvent(
                        "PENDING_PAYOUT_INFO_SHEET_OPEN",
                        params
                    )
                }
            }

            categoryWiseAmount.isCredit?.let {
                if (it) {
                    if (categoryAmountList.isNotEmpty()) {
                        // Compared with ==, which means equals, so a later item equal to the first
                        // one also gets the first-row background.
                        if (categoryWiseAmount == categoryAmountList[0]) {
                            infoDetails.b.background = ContextCompat.getDrawable(
                                requireContext(),
                                f.I2
                            )
                        } else {
                            infoDetails.b.background = ContextCompat.getDrawable(
                                requireContext(),
                                f.n2
                            )
                        }
                    }
                    infoDetails.c.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            d.o1
                        )
                    )
                } else {
                    if (categoryAmountList.isNotEmpty()) {
                        if (categoryWiseAmount == categoryAmountList[0]) {
                            infoDetails.b.background = ContextCompat.getDrawable(
                                requireContext(),
                                f.H2
                            )
                        } else {
                            infoDetails.b.background = ContextCompat.getDrawable(
                                requireContext(),
                                f.m2
                            )
                        }
                    }
                    infoDetails.c.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            d.O0
                        )
                    )
                }
            }

            // setup on click listener
            categoryWiseAmount.deductionDetailsList?.let {
                // A non-empty list makes the whole row open the deductions sheet; an empty list
                // calls g.b() instead; a null list does neither.
                if (it.isNotEmpty()) {
                    bindDeductionsRow(infoDetails, categoryWiseAmount.amount, it)
                } else {
                    infoDetails.g.b()
                }
            }

            getBinding().f.addView(infoDetails.root)
        }
    }

    /**
     * Makes a category row open the deductions sheet. The click captures the list and the category
     * amount. The method then sets the root background colour, the amount text colour and the text
     * of g.
     */
    private fun bindDeductionsRow(
        accordionRow: V4,
        totalAmt: Double,
        deductionDetailsList: ArrayList<DeductionDetailData>
    ) {
        accordionRow.root.setOnClickListener {
            openDeductionsSheet(deductionDetailsList, totalAmt)
        }

        // Applied to root, while the earlier credit/debit background was set on b, a different
        // view.
        accordionRow.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                d.n1
            )
        )
        accordionRow.c.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                d.o1
            )
        )

        accordionRow.g.text = AppLanguage.c(n.gl, requireContext())
        accordionRow.g.d()
    }

    /**
     * Passes the data through the arguments Bundle under KEY_DEDUCTIONS_DATA and
     * KEY_DEDUCTIONS_TOTAL_AMT. putParcelableArrayList needs an ArrayList whose elements are
     * Parcelable.
     */
    private fun openDeductionsSheet(
        deductionDetailsList: ArrayList<DeductionDetailData>,
        totalAmt: Double
    ) {
        val deductionsBottomSheet = DeductionsBottomSheet()
        val bundle = Bundle()
        bundle.putParcelableArrayList("KEY_DEDUCTIONS_DATA", deductionDetailsList)
        bundle.putDouble("KEY_DEDUCTIONS_TOTAL_AMT", totalAmt)
        deductionsBottomSheet.arguments = bundle
        // Shown through childFragmentManager, so the sheet is owned by this fragment, tagged with
        // the sheet class's canonical name.
        deductionsBottomSheet.show(this.childFragmentManager, DeductionsBottomSheet::class.java.canonicalName)
    }

    private fun showPendingDatesDialog(payDates: ArrayList<String?>) {
        // join puts "\n- " between entries and the message adds "\n\n-" before them. For example,
        // ["A","B"] yields "\n\n-A\n- B", so each date sits on its own line after a dash.
        val formattedDates: String = TextUtils.join("\n- ", payDates)

        UiHelpers.L(
            requireContext(),
            layoutInflater,
            getString(n.Pd),
            getString(n.v3) + "\n\n-" + formattedDates,
            f.u1,
            getString(n.Q), null, true, null, null
        )
    }

    /**
     * The message is def, then head on a new paragraph if it is non-null, then the details. The
     * dialog title is "What is " plus the given title.
     */
    private fun showWhatIsSheet(title: String?, whatIsInfo: WhatIsInfo) {
        var textMessage = ""

        // Null details become an empty string; a single-element list yields that element with no
        // dash before it.
        val formattedDates: String? = if (whatIsInfo.details != null)
            TextUtils.join("\n\n- ", whatIsInfo.details)
        else ""

        textMessage += whatIsInfo.def

        whatIsInfo.head?.let {
            textMessage += "\n\n" + whatIsInfo.head
        }

        textMessage += "\n\n" + formattedDates

        UiHelpers.L(
            requireContext(), layoutInflater, "What is $title",
            textMessage, f.H0,
            AppLanguage.c(n.Q, requireContext()), null, true, null, null
        )

        // Logged on every opening with the fixed sheet name "Deduction", whatever the title.
        val params = HashMap<String, String>()
        params["sheet_name"] = "Deduction"
        analytics.Analytics.logEvent(
            "PAYOUT_INFO_SHEET_OPEN",
            params
        )
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    /**
     * The day-wise screen launches only when details exist, but the button event is logged on
     * every click.
     */
    private fun openDailyEarnings(pendingPayoutData: PendingPayoutData) {

        if (!pendingPayoutData.daywiseEarningDetails.isNullOrEmpty()) {
            CurrentPayoutActiv.launchDaywiseEarnings(
                requireContext(),
                pendingPayoutData.daywiseEarningDetails
            )
        }

        analytics.Analytics.logEvent("PENDING_DAILY_EARNINGS_BTN")
    }
}
