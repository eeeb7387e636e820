/*
 * Shows one day's payout breakdown, either fetched by payout date through DailyPayoutViewModel or
 * rebuilt from a past-earning record passed in the fragment arguments. onViewCreated reads the
 * arguments and registers the observer, then calls onRefresh, which either starts a fetch or binds
 * the past day directly. A fetch result goes through observeViewModel: bindCurrentDay fills the
 * day summary, the performance grid and the config rows from renderConfigDetails, and then one row
 * per past earning plus a total row are appended. Each past-earning row opens a new instance of
 * this fragment in past-earning mode. payoutId starts as the "-1" sentinel and is filled from the
 * day details when no id was passed in.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.V
import com.microsoft.clarity.Fm.V4
import com.microsoft.clarity.Fm.j6
import com.microsoft.clarity.Jn.e
import com.microsoft.clarity.Tj.DayPerformanceAdapter
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.VisibilityUtils
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.common.help.issues.IssuesFragment
import `in`.miberel.gandalf.base.FragmentNavigator
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.ConfigDetail
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.CurrentDayDetails
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.Detail
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.PayoutTableData
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.PayoutPerfData
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.WhatIsInfo
import `in`.miberel.gandalf.features.common.payout.rate_card.RateCardActiv
import `in`.miberel.gandalf.utils.extensions.getApplication
import `in`.miberel.gandalf.utils.extensions.openFullscreenImage
import `in`.miberel.gandalf.utils.extensions.openPdf
import `in`.miberel.gandalf.utils.extensions.tintCompoundDrawables

/**
 * The fragment is its own refresh listener, so pulling to refresh and the first load in
 * onViewCreated both run through onRefresh.
 */
class DailyPayoutFrag : Hilt_DailyPayoutFrag(0), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window,
     * so view work has to stay inside the view lifecycle.
     */
    private var binding: V? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this), so getViewModel hands the same
     * instance to the observer and to onRefresh.
     */
    private val viewModelLazy: DailyPayoutViewModel by lazy {
        ViewModelProvider(this).get(DailyPayoutViewModel::class.java)
    }

    // set when opened for a payout date
    var payoutDate: String? = null
    /**
     * "-1" means no id is known yet; observeViewModel and bindCurrentDay replace it only while it
     * still equals "-1", so an id passed in arguments is never overwritten. The help button later
     * parses it with toInt, so it must hold a numeric string by then.
     */
    var payoutId: String = "-1"

    // set when opened from a past earning row
    var pastEarningDetails: CurrentDayDetails? = null
    /**
     * Carried with a past day so its screen can still show the performance grid without a fetch;
     * may be null, in which case bindCurrentDay skips the grid.
     */
    var pastEarningPerfParams: ArrayList<PayoutPerfData>? = null

    companion object {

        /**
         * Stores the day and its performance list under the keys that onViewCreated checks second.
         * An instance built this way has no payoutDate, so its onRefresh binds locally and never
         * fetches.
         */
        fun newFromPastEarning(
            pastEarningData: CurrentDayDetails,
            perfParams: ArrayList<PayoutPerfData>?,
        ): DailyPayoutFrag {
            val fragment = DailyPayoutFrag()
            val args = Bundle()
            args.putParcelable("ARG_PAST_EARNING_DEETS", pastEarningData)
            args.putParcelableArrayList("ARG_PAST_EARNING_PERF_PARAM", perfParams)
            fragment.arguments = args
            return fragment
        }

        /**
         * A null payoutId is stored as a null string, and onViewCreated then falls back to "-1".
         * The "payoutDate" key is checked first in onViewCreated, so this mode wins if both kinds
         * of arguments were ever present.
         */
        fun newFromPayoutDate(payoutDate: String, payoutId: String?): DailyPayoutFrag {
            val fragment = DailyPayoutFrag()
            val args = Bundle()
            args.putString("payoutDate", payoutDate)
            args.putString("payoutID", payoutId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Observes with viewLifecycleOwner, so callbacks stop after onDestroyView; the binding
     * captured here belongs to the same view lifetime as the observer.
     */
    private fun observeViewModel() {
        val binding = getBinding()

        getViewModel().getPayoutData.observe(viewLifecycleOwner) { payoutDataResp ->
            binding.o.isRefreshing = false
            // A null response, a missing dayEarningDetails or a missing currentDayDetails are all
            // handled the same way: a short toast, then the host activity is finished instead of
            // showing a partial screen.
            if (payoutDataResp == null || payoutDataResp.dayEarningDetails == null || payoutDataResp.dayEarningDetails.currentDayDetails == null) {
                Toast.makeText(
                    RiderApplication.getApplication(),
                    n.b0,
                    Toast.LENGTH_SHORT,
                ).show()
                requireActivity().finish()
            } else {
                val payoutData = payoutDataResp.dayEarningDetails
                val thisWeekPayoutDetails = payoutData.currentDayDetails

                VisibilityUtils.c(binding.t, StringUtils.i(payoutDataResp.message))
                binding.t.text = payoutDataResp.message
                // binding.q can be overwritten later in the same pass, because bindCurrentDay runs
                // afterwards and replaces this text with the future-earning list when that list is
                // non-empty.
                if (thisWeekPayoutDetails != null && thisWeekPayoutDetails.dateInfoMsg != null) {
                    binding.q.visibility = View.VISIBLE
                    binding.q.text = thisWeekPayoutDetails.dateInfoMsg
                }

                // With a deeplink, binding.t gets both a start and an end drawable; with only a
                // message it gets the start drawable; with neither, its drawables are left as the
                // layout set them.
                if (payoutDataResp.deeplinkText != null) {
                    binding.t.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            getApplication(),
                            e.g,
                        ),
                        null,
                        ContextCompat.getDrawable(
                            getApplication(),
                            e.d,
                        ),
                        null,
                    )
                } else if (payoutDataResp.message != null) {
                    binding.t.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            getApplication(),
                            e.g,
                        ),
                        null,
                        null,
                        null,
                    )
                }
                // The listener is attached every time, but a tap does nothing unless deeplinkText
                // is non-null; otherwise its string goes through CommonUtils.k and the result is
                // started as an activity.
                binding.t.setOnClickListener { view: View ->
                    if (payoutDataResp.deeplinkText != null) {
                        startActivity(
                            CommonUtils.k(
                                payoutDataResp.deeplinkText.toString(),
                            ),
                        )
                    }
                }

                // Filled here before bindCurrentDay, which checks the same sentinel, so the value
                // from this response is the one both code paths end up using.
                if (payoutId.equals("-1", ignoreCase = true)) {
                    payoutId = thisWeekPayoutDetails!!.payoutId.toString()
                }

                // Clearing first makes each refresh rebuild the rows instead of appending a second
                // set; bindCurrentDay then hides binding.c, and the loop or addTotalRow shows it
                // again.
                binding.c.removeAllViews()
                bindCurrentDay(thisWeekPayoutDetails!!, payoutDataResp.performanceParam)

                // A null list leaves binding.v and binding.c as they were; only an empty list
                // hides them explicitly.
                if (payoutData.pastEarningList != null) {
                    if (payoutData.pastEarningList.isNotEmpty()) {
                        binding.v.visibility = View.VISIBLE
                        binding.c.visibility = View.VISIBLE
                        for (pastEarning in payoutData.pastEarningList) {
                            val pastEarningRowBinding = j6.c(LayoutInflater.from(requireContext()))
                            val spannableStringBuilder = SpannableStringBuilder()
                            val style: StyleSpan = StyleSpan(Typeface.BOLD)
                            // start is taken before the date is appended and the span ends after "
                            // | ", so the date and the separator are bold while the n.D2 text
                            // appended next stays regular, because the span is exclusive at its
                            // end.
                            val start = spannableStringBuilder.length
                            // The day string is read with the pattern yyyy-MM-dd and written back
                            // as day-of-month plus short month name, without the year.
                            spannableStringBuilder.append(
                                com.microsoft.clarity.Zn.DateTimeUtils.G(
                                    pastEarning.day,
                                    "yyyy-MM-dd",
                                    "dd MMM",
                                ),
                            )
                            spannableStringBuilder.append(" | ")
                            spannableStringBuilder.setSpan(
                                style,
                                start,
                                spannableStringBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                            )
                            spannableStringBuilder.append(getString(n.D2))
                            val text: Spanned = SpannedString(spannableStringBuilder)
                            pastEarningRowBinding.d.text = text

                            pastEarningRowBinding.e.text =
                                String.format(getString(n.g3), CommonUtils.g(pastEarning.totalPayoutAmount))
                            // Marks the first config entry of each past earning as a credit. The
                            // same object is handed to the past-day fragment below, so
                            // renderConfigDetails there gives its first row the credit background
                            // f.I2 and colour d.o1.
                            if (pastEarning.configDetails != null && pastEarning.configDetails!!.isNotEmpty()) {
                                pastEarning.configDetails!!.get(0).isCredit = true
                            }

                            // Only a strictly negative total takes the f.n2 background and colour
                            // d.o1; zero and positive totals take f.m2 and d.O0. SRC_IN replaces
                            // the icon's own colour with the chosen one.
                            if (pastEarning.totalPayoutAmount < 0.0) {
                                pastEarningRowBinding.c.background =
                                    ContextCompat.getDrawable(requireContext(), f.n2)
                                pastEarningRowBinding.e.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        d.o1,
                                    ),
                                )
                                pastEarningRowBinding.b.setColorFilter(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        d.o1,
                                    ),
                                    PorterDuff.Mode.SRC_IN,
                                )
                            } else {
                                pastEarningRowBinding.c.background =
                                    ContextCompat.getDrawable(requireContext(), f.m2)
                                pastEarningRowBinding.e.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        d.O0,
                                    ),
                                )
                                pastEarningRowBinding.b.setColorFilter(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        d.O0,
                                    ),
                                    PorterDuff.Mode.SRC_IN,
                                )
                            }

                            // Passes on the response's performance list, so the opened past day
                            // shows the same grid without fetching.
                            pastEarningRowBinding.root.setOnClickListener { view: View? ->
                                FragmentNavigator.openFragment(
                                    requireContext(),
                                    newFromPastEarning(pastEarning, payoutDataResp.performanceParam),
                                )
                            }
                            binding.c.addView(pastEarningRowBinding.root)
                        }
                    } else {
                        binding.v.visibility = View.GONE
                        binding.c.visibility = View.GONE
                    }
                }

                // A total of exactly 0.0 adds no total row; any other value, including a negative
                // one, appends it after the past-earning rows.
                if (thisWeekPayoutDetails.totalPayoutAmount != 0.0) {
                    addTotalRow(thisWeekPayoutDetails.totalPayoutAmount)
                }
            }
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, because of the non-null
     * assertion on binding.
     */
    private fun getBinding(): V {
        return binding!!
    }

    fun getViewModel(): DailyPayoutViewModel {
        return viewModelLazy
    }

    // Shows the detail list right below the tapped row, or hides it if it is already there
    private fun updateAccordionRow(
        accordionRow: View,
        dailyDetailAdapter: com.microsoft.clarity.Tj.DayBreakupAdapter,
        configSubDetails: ConfigDetail,
        configDate: String?,
    ) {
        // A single detail list, binding.m, is moved within group g. If it is not directly below
        // the tapped row, it is removed and re-inserted there (expand); otherwise it is removed
        // (collapse). Example: rows A, B, C with m open under A gives A, m, B, C. Tapping B
        // compares m's index 1 with B's index 2 + 1 = 3, so m is removed and re-inserted at B's
        // new index 1 + 1 = 2. If m is not in g, its index is -1, which never equals a row index
        // plus one, so the tap always expands.
        val payoutDetailBinding: V = getBinding()
        if (payoutDetailBinding.g.indexOfChild(payoutDetailBinding.m) !=
            payoutDetailBinding.g.indexOfChild(accordionRow) + 1
        ) {
            payoutDetailBinding.g.removeView(
                payoutDetailBinding.m,
            )
            // The index is looked up again after the removal because every later child has shifted
            // left by one; reusing the earlier index would place m one slot too far down when it
            // was above the row.
            payoutDetailBinding.g.addView(
                payoutDetailBinding.m,
                payoutDetailBinding.g.indexOfChild(accordionRow) + 1,
            )
            dailyDetailAdapter.o(configDate, configSubDetails.details)
            // Collapsing removes m rather than hiding it, so its visibility only has to be set
            // here on expand.
            payoutDetailBinding.m.visibility = View.VISIBLE
        } else {
            payoutDetailBinding.g.removeView(
                payoutDetailBinding.m,
            )
        }
    }

    /**
     * Built from the same V4 row binding as the config rows, but with c's compound drawables
     * cleared. It is added to binding.c after any past-earning rows, so it is always the last
     * child.
     */
    private fun addTotalRow(totalPayout: Double) {
        val totalRow = V4.c(LayoutInflater.from(requireContext()))
        totalRow.d.text = getString(n.Sj)
        VisibilityUtils.a(totalRow.e, true)
        totalRow.c.text =
            String.format(getString(n.g3), CommonUtils.g(totalPayout))
        totalRow.c.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        totalRow.b.background =
            ContextCompat.getDrawable(requireContext(), f.B2)
        VisibilityUtils.a(totalRow.f, false)
        getBinding().c.addView(totalRow.root)
        // Shown even when there are no past earnings, because bindCurrentDay hid binding.c earlier
        // in the same pass.
        getBinding().c.visibility = View.VISIBLE
    }

    /**
     * Called both from the observer and from onRefresh in past-earning mode. In the second case no
     * fetch runs, so switching binding.o's refreshing flag off here is what ends the refresh.
     */
    private fun bindCurrentDay(
        currentDayDetails: CurrentDayDetails,
        perfDetailsList: ArrayList<PayoutPerfData>?,
    ) {
        val payoutDetailBinding: V = getBinding()
        payoutDetailBinding.o.isRefreshing = false
        // Same input pattern as the past-earning rows, but the output keeps a two-digit year.
        payoutDetailBinding.j.text =
            com.microsoft.clarity.Zn.DateTimeUtils.G(currentDayDetails.day, "yyyy-MM-dd", "dd MMM yy")
        payoutDetailBinding.f.text = currentDayDetails.dayOrderCount.toString()
        payoutDetailBinding.i.text =
            String.format(getString(n.g3), CommonUtils.g(currentDayDetails.totalPayoutAmount))

        // The trailing asterisk is added only when the day string equals DateTimeUtils.h()
        // (ignoring case) and the day has at least one order; a day with zero orders never gets
        // it.
        if ((
                com.microsoft.clarity.Zn.DateTimeUtils.h().equals(currentDayDetails.day, ignoreCase = true) &&
                    currentDayDetails.dayOrderCount > 0
                )
        ) {
            payoutDetailBinding.i.text = "${
                payoutDetailBinding.i.text}*"
        }

        if (perfDetailsList != null) {
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            // With an odd count, the last item takes the whole row
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // Example: with 5 items, positions 0 to 3 take one span each and position 4 takes
                // both; with 4 items every position takes one span.
                override fun getSpanSize(position: Int): Int {
                    return if ((
                            perfDetailsList.size % 2 != 0 &&
                                position == perfDetailsList.size - 1
                            )
                    ) {
                        2
                    } else {
                        1
                    }
                }
            })
            payoutDetailBinding.n.layoutManager = gridLayoutManager

            // Tapping an item opens the info sheet with that item's text and buttons plus the
            // current day's rate-card links.
            val perfAdapter =
                DayPerformanceAdapter(requireContext(), perfDetailsList) { payoutPerfData: PayoutPerfData ->
                    this.showInfoSheet(
                        payoutPerfData.title,
                        payoutPerfData.def,
                        payoutPerfData.tertiaryBtnText,
                        payoutPerfData.tertiaryBtnLink,
                        currentDayDetails.rateCardPdfUrl,
                        currentDayDetails.rateCardUrl,
                        payoutPerfData.infoTable,
                    )
                }
            payoutDetailBinding.n.adapter = perfAdapter
        }

        // Joined one entry per line; this replaces any dateInfoMsg that observeViewModel put in
        // binding.q.
        if (currentDayDetails.futureEarningList != null && !currentDayDetails.futureEarningList!!.isEmpty()) {
            payoutDetailBinding.q.visibility = View.VISIBLE
            payoutDetailBinding.q.text =
                TextUtils.join("\n", currentDayDetails.futureEarningList!!)
        }

        // Hidden here so that binding.c stays hidden unless the observer adds past-earning or
        // total rows after this call.
        payoutDetailBinding.c.visibility = View.GONE
        if (currentDayDetails.configDetails != null && !currentDayDetails.configDetails!!.isEmpty()) {
            renderConfigDetails(
                currentDayDetails.rateCardPdfUrl,
                currentDayDetails.rateCardUrl,
                currentDayDetails.configDetails!!,
                currentDayDetails.day,
            )
        }

        // Needed in past-earning mode, where no fetch result has filled the sentinel yet.
        if (payoutId.equals("-1", ignoreCase = true)) {
            payoutId = "${currentDayDetails.payoutId}"
        }

        // Opens the help screen first and logs afterwards. payoutId.toInt() throws
        // NumberFormatException if payoutId is not numeric. payout_time is omitted from the event
        // when the day is null.
        payoutDetailBinding.e.setOnClickListener { view: View? ->
            FragmentNavigator.openFragment(
                requireContext(),
                IssuesFragment.newPayoutInstance(
                    currentDayDetails.day,
                    payoutId.toInt(),
                    "daily",
                    2,
                ),
            )

            val metaData: HashMap<String, String?> = HashMap()
            if (currentDayDetails.day != null) {
                metaData["payout_time"] = currentDayDetails.day
            }
            metaData["payout_id"] = payoutId
            analytics.Analytics.logEvent("Help btn click from Payout Screen", metaData, true)
        }
    }

    /**
     * Creates a new adapter and clears group g on each call, so the rows are rebuilt rather than
     * duplicated. Every expandable row shares this one adapter and the single binding.m list
     * through updateAccordionRow.
     */
    private fun renderConfigDetails(
        rateCardPdfUrl: String?,
        rateCardUrl: String?,
        configDetails: List<ConfigDetail>,
        configDate: String?,
    ) {
        val payoutDetailBinding: V = getBinding()
        payoutDetailBinding.m.layoutManager = LinearLayoutManager(requireContext())

        val dailyDetailAdapter = com.microsoft.clarity.Tj.DayBreakupAdapter(context)
        payoutDetailBinding.m.adapter = dailyDetailAdapter

        payoutDetailBinding.g.removeAllViews()

        for (configSubDetails: ConfigDetail in configDetails) {
            val accordionRowBinding = V4.c(LayoutInflater.from(requireContext()))
            accordionRowBinding.d.text = configSubDetails.title
            accordionRowBinding.c.text = String.format(getString(n.g3), CommonUtils.g(configSubDetails.amount))

            // Rows with details get the f.I0 end drawable, zero padding and a click that toggles
            // the detail list. Rows without details get no listener and a right padding of
            // UiHelpers.n(32) instead of a drawable.
            if (! configSubDetails.details.isNullOrEmpty()) {
                accordionRowBinding.c.setPadding(0, 0, 0, 0)
                accordionRowBinding.c.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    f.I0,
                    0,
                )
                accordionRowBinding.b.setOnClickListener { view: View? ->
                    updateAccordionRow(
                        accordionRowBinding.root,
                        dailyDetailAdapter,
                        configSubDetails,
                        configDate,
                    )
                    val metaData: HashMap<String, String?> = HashMap()
                    // A null title is logged as an empty string, so the type key is always
                    // present.
                    metaData["type"] = configSubDetails.title ?: ""
                    analytics.Analytics.logEvent("DAILY_PAYOUT_TYPE_CLICK", metaData)
                }
            } else {
                accordionRowBinding.c.setPadding(0, 0, UiHelpers.n(32), 0)
                accordionRowBinding.c.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // The "What is" link appears only when both whatIsInfo and its def are non-null; the
            // sheet text is built from def, head and details.
            if ((configSubDetails.whatIsInfo != null) && (configSubDetails.whatIsInfo.def != null)) {
                accordionRowBinding.e.visibility = View.VISIBLE
                accordionRowBinding.e.text =
                    StringUtils.l("What is ${configSubDetails.title}")
                accordionRowBinding.e.setOnClickListener { view: View? ->
                    this.showWhatIsSheet(configSubDetails.whatIsInfo, configSubDetails.whatIsInfo.details, configSubDetails, configSubDetails.whatIsInfo.def, rateCardPdfUrl, rateCardUrl)
                }
            } else {
                accordionRowBinding.e.visibility = View.GONE
            }

            // A null isCredit leaves the background and text colour as the layout set them. Credit
            // rows use f.I2 on the first row and f.n2 after it, with colour d.o1; non-credit rows
            // use f.H2 and f.m2, with colour d.O0.
            if (configSubDetails.isCredit != null) {
                if (configSubDetails.isCredit!!) {
                    if (!configDetails.isEmpty()) {
                        if (configSubDetails == configDetails[0]) {
                            accordionRowBinding.b.background = ContextCompat.getDrawable(
                                requireContext(),
                                f.I2
                            )
                        } else {
                            accordionRowBinding.b.background = ContextCompat.getDrawable(
                                requireContext(),
                                f.n2
                            )
                        }
                    }
                    accordionRowBinding.c.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            d.o1
                        )
                    )
                    accordionRowBinding.c.tintCompoundDrawables(d.o1)
                } else {
                    if (!configDetails.isEmpty()) {
                        if (configSubDetails == configDetails[0]) {
                            accordionRowBinding.b.background = ContextCompat.getDrawable(
                                requireContext(),
                                f.H2
                            )
                        } else {
                            accordionRowBinding.b.background = ContextCompat.getDrawable(
                                requireContext(),
                                f.m2
                            )
                        }
                    }
                    accordionRowBinding.c.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            d.O0
                        )
                    )
                    accordionRowBinding.c.tintCompoundDrawables(d.O0)
                }
            }
            payoutDetailBinding.g.addView(accordionRowBinding.root)
        }
    }

    /**
     * Logs the open event before showing the sheet. The primary button tries the PDF URL first,
     * then the image URL, and opens RateCardActiv only when both are null. The tertiary button
     * acts only when a link is present, logging it and starting the intent built by CommonUtils.k.
     */
    fun showInfoSheet(
        title: String?,
        desc: String?,
        tertiaryBtnText: String?,
        tertiaryBtnLink: String?,
        rateCardPdfUrl: String?,
        rateCardUrl: String?,
        infoTable: List<PayoutTableData>?,
    ) {
        val metaData =
            hashMapOf<String, String?>(
                "sheet_name" to title,
            )
        analytics.Analytics.logEvent("PAYOUT_INFO_SHEET_OPEN", metaData)
        UiHelpers.M(
            requireContext(),
            layoutInflater,
            "What is $title",
            desc,
            infoTable,
            f.H0,
            getString(n.Q),
            getString(n.kl),
            tertiaryBtnText,
            true,
            null,
            { view ->
                if (rateCardPdfUrl != null) {
                    // NO_HISTORY keeps the viewer out of the back stack once the user leaves it;
                    // the image URL is passed on to openPdf together with the intent.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(rateCardPdfUrl), "application/pdf")
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    openPdf(rateCardPdfUrl, rateCardUrl, intent, requireContext())
                } else if (rateCardUrl != null) {
                    openFullscreenImage(requireContext(), rateCardUrl)
                } else {
                    RateCardActiv.launch(requireContext())
                }
            },
            { view ->
                if (tertiaryBtnLink != null) {
                    val linkMetaData: HashMap<String, String?> = HashMap()
                    linkMetaData["link"] = tertiaryBtnLink
                    analytics.Analytics.logEvent("PAYOUT_INFO_SHEET_THIRD_BTN", linkMetaData)
                    startActivity(CommonUtils.k(tertiaryBtnLink))
                }
            },
        )
    }

    /**
     * Builds the body as description, then head, then the details. Because join only inserts
     * "\n\n- " between items, ["A","B"] becomes "A\n\n- B", so the first item has no dash. Unlike
     * showInfoSheet, this logs the open event after the sheet is shown.
     */
    fun showWhatIsSheet(
        whatIsInfo: WhatIsInfo,
        details: List<String>?,
        configSubDetails: ConfigDetail,
        description: String?,
        rateCardPdfUrl: String?,
        rateCardUrl: String?,
    ) {
        // Null details give an empty string, so the body ends after the head section.
        var joinedStr = if (details != null) {
            TextUtils.join("\n\n- ", details)
        } else {
            ""
        }
        UiHelpers.L(
            requireContext(),
            layoutInflater,
            "What is ${configSubDetails.title}",
            "$description\n\n${whatIsInfo.head}\n\n${joinedStr}",
            f.H0,
            getString(n.Q),
            getString(n.kl),
            true,
            null,
            { view ->
                if (rateCardPdfUrl != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(rateCardPdfUrl), "application/pdf")
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    openPdf(rateCardPdfUrl, rateCardUrl, intent, requireContext())
                } else if (rateCardUrl != null) {
                    openFullscreenImage(requireContext(), rateCardUrl)
                } else {
                    RateCardActiv.launch(requireContext())
                }
            },
        )

        val metaData =
            hashMapOf<String, String?>(
                "sheet_name" to (configSubDetails.title ?: ""),
            )
        analytics.Analytics.logEvent("PAYOUT_INFO_SHEET_OPEN", metaData)
    }

    /**
     * In payoutDate mode the result arrives through the observer, which clears the refreshing
     * flag. In past-earning mode the day is bound at once, and bindCurrentDay clears the flag.
     */
    override fun onRefresh() {
        getBinding().o.isRefreshing = true
        if (payoutDate != null) {
            getViewModel().fetchPayoutData(payoutDate!!)
        } else {
            if (pastEarningDetails != null) {
                bindCurrentDay(pastEarningDetails!!, pastEarningPerfParams)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Logged on every view creation, including when the fragment comes back from the back
        // stack.
        analytics.Analytics.logScreenView(
            "PAYOUT DETAIL SCREEN",
            DailyPayoutFrag::class.simpleName,
        )
        // Attached with false so the fragment manager adds the root to container itself.
        binding = V.c(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that getBinding fails fast rather than touching a detached view.
        binding = null
    }

    /**
     * Arguments must be read before onRefresh, because onRefresh chooses its mode from payoutDate
     * and pastEarningDetails. The observer is registered before that first call, so the first
     * fetch result reaches the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().o.setOnRefreshListener(this)

        if (requireArguments().containsKey("payoutDate")) {
            payoutDate = requireArguments().getString("payoutDate")
            payoutId = requireArguments().getString("payoutID") ?: "-1"
        } else if (requireArguments().containsKey("ARG_PAST_EARNING_DEETS")) {
            pastEarningDetails = requireArguments().getParcelable("ARG_PAST_EARNING_DEETS")
            pastEarningPerfParams =
                requireArguments().getParcelableArrayList("ARG_PAST_EARNING_PERF_PARAM")
        }

        // The back control hands off to the activity's own back handling instead of popping this
        // fragment directly.
        getBinding().b.setOnClickListener { view: View ->
            requireActivity().onBackPressed()
        }

        observeViewModel()
        onRefresh()
    }

}
