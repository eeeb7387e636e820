/*
 * Renders the earnings screen from payout data held in PayoutsFragmentViewModel: the fragment
 * registers LiveData observers, asks the view model to fetch, then fills summary, pending-payout,
 * deduction, banner and early-withdrawal sections on each payout emission. onCreateView inflates
 * the binding and registers the payout and loading observers. onViewCreated then sets up the
 * toolbar, pull-to-refresh, pager and click handlers and triggers the first fetch. Kiosk riders
 * get a reduced summary through bindKioskRider; other riders go through bindEarningSummary plus
 * the pending, deduction, banner and withdrawal steps. Banner rotation is a loop: each
 * bannerVisible emission advances the pager and calls switchBannerAfterDelay again.
 */
package `in`.miberel.gandalf.features.common.payout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.V4
import com.microsoft.clarity.Fm.g1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Jj.PayoutBannerAdapter
import com.microsoft.clarity.On.ViewHelpers
import com.microsoft.clarity.Vj.DeductionsBottomSheet
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Vn.AppLanguage
import com.microsoft.clarity.Zn.PayoutDateUtils
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ao.VisibilityUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.payout.current_payout.CurrentPayoutActiv
import `in`.miberel.gandalf.features.common.payout.models.CategoryWiseAmount
import `in`.miberel.gandalf.features.common.payout.models.DeductionDetailData
import `in`.miberel.gandalf.features.common.payout.models.EarningSummary
import `in`.miberel.gandalf.features.common.payout.models.PayoutBanner
import `in`.miberel.gandalf.features.common.payout.models.PayoutsDataPre
import `in`.miberel.gandalf.features.common.payout.models.PendingPayoutSummary
import `in`.miberel.gandalf.features.common.payout.payout_detail.DailyPayoutActiv
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.WhatIsInfo
import `in`.miberel.gandalf.features.common.payout.pending.PendingPayoutActiv
import `in`.miberel.gandalf.features.common.payout.rate_card.RateCardActiv
import `in`.miberel.gandalf.features.common.payout.transactionHistory.TransactionHistoryActivity
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.navigateIfPresent
import java.text.DecimalFormat
import java.util.Timer

/**
 * Hilt-injected fragment that also acts as the SwipeRefreshLayout listener, so a pull gesture
 * reaches onRefresh and repeats the initial fetch pair.
 */
@AndroidEntryPoint
class PayoutsFragment : Hilt_PayoutsFragment(0), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the inflated view binding only between onCreateView and onDestroyView; it is nulled
     * there so the destroyed view hierarchy is not retained.
     */
    private var _binding: g1? = null
    /**
     * Replaced with a new adapter each time a payout emission carries banner URLs, so it stays
     * uninitialised until the first such emission.
     */
    private lateinit var pagerAdapter: PayoutBannerAdapter
    /**
     * Created per view in onCreateView and cancelled and dropped in onDestroyView, so each view
     * instance gets its own Timer.
     */
    private var timer: Timer? = null
    /**
     * Holds the text and stroke colour last chosen by bindPendingCard; the same value also colours
     * the pending button.
     */
    private var textColor = 0
    private var backgroundColor = 0
    /**
     * Provided lazily and scoped to the fragment rather than its view, so the view model and its
     * LiveData survive view recreation while observers are re-registered per view.
     */
    val viewModel by lazy { ViewModelProvider(this)[PayoutsFragmentViewModel::class.java] }

    /**
     * Throws a NullPointerException if read after onDestroyView or before onCreateView, so every
     * caller must run while the view exists.
     */
    val binding: g1
        get() = _binding!!


    /**
     * Kept in the companion object, so the banner list and rotation index are shared by all
     * instances and outlive a single view; a recreated view resumes rotating from the stored
     * index.
     */
    companion object {
        private var currentBannerIndex: Int = 0
        private val bannerList = ArrayList<PayoutBanner>()
    }

    /**
     * Makes a deduction row open a DeductionsBottomSheet listing its breakdown. The list and total
     * travel as fragment arguments under the two keys below, so the sheet reads them after being
     * shown.
     */
    fun bindDeductionRow(
        accordionRow: V4, totalAmt: Double, deductionDetailsList: java.util.ArrayList<DeductionDetailData>
    ) {

        accordionRow.root.setOnClickListener {
            val deductionsSheet = DeductionsBottomSheet()
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                "KEY_DEDUCTIONS_DATA", deductionDetailsList
            )
            bundle.putDouble("KEY_DEDUCTIONS_TOTAL_AMT", totalAmt)
            deductionsSheet.arguments = bundle
            // Shown on the child fragment manager so the sheet is tied to this fragment's
            // lifecycle; the canonical class name serves as its tag.
            deductionsSheet.show(
                childFragmentManager, DeductionsBottomSheet::class.java.canonicalName
            )
        }

        // Styles the row's amount and sets the row's g_3 text from a localised string lookup, then
        // passes g_3 to VisibilityUtils.d.
        accordionRow.c.setTextColor(ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.o1))
        accordionRow.g_3.text = AppLanguage.c(n.gl, requireContext())
        VisibilityUtils.d(accordionRow.g_3)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding has to exist before the observers below run, because observePayouts reads
        // the binding getter straight away.
        _binding = g1.c(inflater, container, false)

        timer = Timer()

        // Observers are registered here, before onViewCreated triggers the first fetch in
        // observeViewModel.
        observePayouts()
        observeRefreshing()

        analytics.Analytics.logScreenView(
            "EARNING_PAGE_OPENED",
            PayoutsFragment::class.simpleName,
            true
        )

        return binding.root
    }

    /**
     * Cancels the timer and drops the binding so callbacks arriving after the view is gone cannot
     * touch stale views; the observers use viewLifecycleOwner and are detached by LiveData at this
     * point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails with ClassCastException if this fragment is hosted by any activity other
        // than MainActivity.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setupToolbar(binding.z)
        setupSwipeAndPager()
        observeViewModel()
        setupClickListeners()
    }

    /**
     * Applies ConstraintEdits.q to the f, j and g_3 views inside layout l. It runs at the start of
     * every payout emission, while the matching setupEarningsConstraints runs once per view in
     * observeViewModel.
     */
    fun clearEarningsConstraints() {
        val binding = binding
        val constraintLayout = binding.l
        com.microsoft.clarity.Sn.ConstraintEdits.q(constraintLayout, binding.f.id)
        com.microsoft.clarity.Sn.ConstraintEdits.q(constraintLayout, binding.j.id)
        com.microsoft.clarity.Sn.ConstraintEdits.q(constraintLayout, binding.g_3.id)
    }

    private fun setupEarningsConstraints() {
        val binding = binding
        val constraintLayout = binding.l
        com.microsoft.clarity.Sn.ConstraintEdits.l(constraintLayout, binding.f.id)
        com.microsoft.clarity.Sn.ConstraintEdits.l(constraintLayout, binding.j.id)
        com.microsoft.clarity.Sn.ConstraintEdits.l(constraintLayout, binding.g_3.id)
    }

    /**
     * Starts the spinner as refreshing until the loadingState observer delivers its first value,
     * then configures the banner pager and links it to x.
     */
    private fun setupSwipeAndPager() {
        val binding = binding
        binding.m.isRefreshing = true

        binding.e0.setAnimationEnabled(true)
        binding.e0.setFadeEnabled(true)
        binding.e0.setFadeFactor(0.6f)

        binding.x.setupWithViewPager(binding.e0, false)
        // Sizes the pager to half the widthPixels value, so a 1080-pixel-wide display gives a
        // 540-pixel-high banner.
        binding.e0.layoutParams.height = UiHelpers.q(this.context).widthPixels / 2

        binding.m.setOnRefreshListener(this)
    }

    /**
     * Binds the pending-summary card whenever pendingSummary changes, then starts the first load.
     * updatePendingSummary is also called after every payout emission and on refresh, so the card
     * is rebuilt from each new summary.
     */
    private fun observeViewModel() {
        val binding = binding
        viewModel.pendingSummary.observe(viewLifecycleOwner) { pendingPayoutSummary ->
            VisibilityUtils.d(binding.h_3)
            // A null summary passes nulls throughout; bindPendingCard then takes the non-blue
            // colour branch and, with no intent, adds no click action.
            bindPendingCard(
                pendingPayoutSummary?.title,
                pendingPayoutSummary?.description,
                pendingPayoutSummary?.msgColour,
                pendingPayoutSummary?.buttonText,
                pendingPayoutSummary?.pendingAppIntent
            )
        }

        // Constraint setup must follow the observers and precede the fetch, since
        // clearEarningsConstraints runs on every emission.
        setupEarningsConstraints()

        viewModel.fetchPayoutData()
        viewModel.updatePendingSummary()

        // The rating preferences are only initialised when the remote-config string contains the
        // token, so the token may sit among other values in the same string.
        val triggerValue = FirebaseRemoteConfig.getInstance().getString("IN_APP_RATING_TRIGGER")
        if (triggerValue.contains("RATING_AT_PAYOUT")) {
            viewModel.initSharedPreferences(
                com.microsoft.clarity.ti.RiderPreferences.B(),
                viewModel.viewModelScope
            )
        }
    }

    /**
     * Fills the reduced kiosk summary. A missing earning summary leaves the earning text null and
     * the order text formatted with a null count. The message text is only replaced when
     * earningPageMessages is present, so an earlier message otherwise stays.
     */
    fun bindKioskRider(payoutData: PayoutsDataPre) {
        val binding = binding
        ViewHelpers.b(binding.E)
        ViewHelpers.b(binding.F)
        ViewHelpers.b(binding.B)
        ViewHelpers.b(binding.a0)
        ViewHelpers.b(binding.W)

        binding.A.text = getString(n.ic)
        binding.b_3.text = getString(n.jl)


        binding.D.text = getString(n.j3, payoutData.earningSummary?.totalOrder)

        binding.C.text =
            if (payoutData.earningSummary != null) formatEarning(payoutData.earningSummary!!.earning) else null

        if (payoutData.earningPageMessages != null){
            binding.K.text = payoutData.earningPageMessages
        }

    }


    /**
     * Styles the pending-info card from the server's colour name. "blue" matches
     * case-insensitively and also sets the card image; any other value, including null, uses the
     * alternate colours and leaves the current image in place.
     */
    fun bindPendingCard(
        title: String?,
        msg: String?,
        colorScheme: String?,
        btnText: String?,
        appIntent: String?
    ) {
        binding.O.text = title
        binding.N.text = msg

        if (colorScheme.equals("blue", ignoreCase = true)) {
            textColor = ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.e1)
            backgroundColor = ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.d1)

            binding.o.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), com.microsoft.clarity.Em.f.f1
                )
            )
        } else {
            textColor = ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.l1)
            backgroundColor = ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.m1)
        }

        binding.h_3.run {
            setCardBackgroundColor(backgroundColor)
            strokeColor = textColor
        }


        binding.O.setTextColor(textColor)
        binding.N.setTextColor(textColor)

        // b0, M and the card click action are only touched here when an intent is present, so
        // calls without one leave those views as they were.
        if (!appIntent.isNullOrEmpty()) {
            binding.b0.visibility = View.VISIBLE
            binding.M.visibility = View.VISIBLE
            binding.M.text = btnText
            binding.M.setTextColor(textColor)

            binding.h_3.isClickable = true
            binding.h_3.setOnClickListener {
                val i = Intent(Intent.ACTION_VIEW)

                // The VIEW Intent's URI is the string resource followed by the raw appIntent, and
                // each tap is logged with the intent value for analytics.
                val uriString: String = this.getString(n.x6)
                i.data = Uri.parse(uriString + appIntent)
                requireContext().startActivity(i)
                val store = HashMap<String, String?>()
                store["clicked_intent"] = appIntent
                analytics.Analytics.logEvent("PAYOUT_INFO_HEADER_CLICK", store)
            }
        }
    }

    /**
     * Fills the pending-payout card. Dates arrive as yyyy-MM-dd and are shown as "dd MMM to dd
     * MMM". A null summary yields a pending order count of 0, and the amount text is left
     * untouched.
     */
    fun bindPendingPayout(pendingPayoutSummary: PendingPayoutSummary?) {
        val binding = binding

        val periodString = "${
            com.microsoft.clarity.Zn.DateTimeUtils.G(
                pendingPayoutSummary?.startDate, "yyyy-MM-dd", "dd MMM"
            )
        } to ${
            com.microsoft.clarity.Zn.DateTimeUtils.G(
                pendingPayoutSummary?.endDate, "yyyy-MM-dd", "dd MMM"
            )
        }"
        binding.Q.text = periodString

        val formattedDate = com.microsoft.clarity.Zn.DateTimeUtils.G(pendingPayoutSummary?.releaseDate, "yyyy-MM-dd", "EEE, d MMM")
        // The release-date line is the label plus the formatted date; StringUtils.k also takes the
        // date part and a colour. The visibility call below depends on whether releaseDate is
        // non-empty.
        StringUtils.k(
            binding.T,
            getString(n.dg) + formattedDate,
            ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.p1),
            formattedDate
        )
        binding.S.text = getString(n.Bd, pendingPayoutSummary?.pendingOrder ?: 0)

        VisibilityUtils.c(binding.T, !pendingPayoutSummary?.releaseDate.isNullOrEmpty())

        // A negative amount such as -250 is formatted as "-250" and coloured with the warning
        // colour. The colour is never reset for non-negative amounts in this method.
        pendingPayoutSummary?.pendingAmount?.let {
            val pendingAmount = it.toFloat()
            binding.R.text = formatEarning(pendingAmount)

            if (pendingAmount < 0) binding.R.setTextColor(ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.q))
        }

        binding.c.setOnClickListener {
            PendingPayoutActiv.start(requireContext())

            analytics.Analytics.logEvent("PENDING_PAYOUT_BTN")
        }
    }

    /**
     * Fills the regular rider summary: cycle period, cycle label, order count, release date, rate
     * card and history dates, total earning, optional tip, and today's billed amount.
     */
    fun bindEarningSummary(payoutsData: PayoutsDataPre, earningSummary: EarningSummary) {
        val binding = binding

        binding.A.text = getString(n.h3)
        binding.b_3.text = getString(n.fl)

        VisibilityUtils.d(binding.F)
        VisibilityUtils.d(binding.B)
        VisibilityUtils.d(binding.a0)

        binding.B.text =
            "${com.microsoft.clarity.Zn.DateTimeUtils.G(earningSummary.startDate, "yyyy-MM-dd", "dd MMM")} to ${
                com.microsoft.clarity.Zn.DateTimeUtils.G(
                    earningSummary.endDate, "yyyy-MM-dd", "dd MMM"
                )
            }"
        binding.F.text = earningSummary.cycleString

        binding.D.text = getString(n.j3, earningSummary.totalOrder)

        // With no release date the E view goes to ViewHelpers.b instead of showing a date line.
        payoutsData.currentReleaseDate?.let {
            val formattedDate = com.microsoft.clarity.Zn.DateTimeUtils.G(it, "yyyy-MM-dd", "EEE, d MMM")
            StringUtils.k(
                binding.E,
                getString(n.dg) + formattedDate,
                ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.p1),
                formattedDate
            )
            VisibilityUtils.d(binding.E)
        } ?: ViewHelpers.b(binding.E)

        binding.V.text = getString(n.I7) + " " + payoutsData.rateCardDate
        VisibilityUtils.c(
            binding.V, !TextUtils.isEmpty(payoutsData.rateCardDate)
        )

        // An empty history date uses INVISIBLE rather than GONE, so the row keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(payoutsData.payoutHistoryDate)) {
            binding.J.text = getString(n.I7) + " " + payoutsData.payoutHistoryDate
            binding.J.visibility = View.VISIBLE
        } else {
            binding.J.visibility = View.INVISIBLE
        }

        binding.C.text = formatEarning(earningSummary.earning)

        // The tip is reset to GONE on each bind and shown again only when the message is
        // non-empty, so a previous tip cannot linger.
        binding.W.visibility = View.GONE
        if (earningSummary.message != null && earningSummary.message!!.isNotEmpty()) {
            bindTipView(
                binding.W,
                earningSummary.message,
                earningSummary.msgColour,
                earningSummary.earningAppIntent
            )
        }


        // A positive amount is shown as its float value with a trailing asterisk, so "120.50"
        // becomes "120.5*". Zero or negative amounts are shown as given. The early return skips
        // the GONE at the end, which therefore only applies when earnedToday or its amount is
        // null.
        payoutsData.earnedToday?.let { earnedToday ->
            earnedToday.amount?.let { amount ->
                val billedEarnedValue = amount.toFloat()
                binding.n.visibility = View.VISIBLE
                if (billedEarnedValue > 0) {
                    binding.Y.text = "${billedEarnedValue}*"
                } else {
                    binding.Y.text = amount.toString()
                }
                VisibilityUtils.c(
                    binding.X,
                    earnedToday.message != null
                )
                binding.X.text = earnedToday.message
                binding.a0.setOnClickListener {
                    DailyPayoutActiv.start(requireContext(), PayoutDateUtils.h(), null)
                }
                return
            }
        }

        binding.n.visibility = View.GONE
    }

    fun observePayouts() {

        val binding = binding
        // Rebuilds the page on each payout emission. Constraints are cleared first, then one of
        // three paths runs: error, kiosk or regular. Every path ends by asking for a new pending
        // summary.
        viewModel.payoutData.observe(viewLifecycleOwner) { payoutData ->
            clearEarningsConstraints()

            val earningSummary = payoutData?.earningSummary
            // A null payload or null earning summary counts as a failed load. It shows an
            // indefinite snackbar whose action refetches; if building the snackbar throws, the
            // exception is recorded and FragmentHelpers.f is called with the same message.
            if (payoutData == null || earningSummary == null) {
                try {
                    FirebaseCrashlytics.getInstance().log("PayoutsFrag apiFailed")
                    UiHelpers.v(
                        requireView(), getString(n.L8), Snackbar.LENGTH_INDEFINITE
                    ).setAction(n.pk) {
                        viewModel.fetchPayoutData()
                    }.show()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    FragmentHelpers.f(this, getString(n.L8))
                }
            } else {
                // The kiosk and regular branches hand the views e, j and v to VisibilityUtils.d
                // and ViewHelpers.b in opposite ways before binding their own summary.
                if (payoutData.isKioskRider) {
                    VisibilityUtils.d(binding.e)
                    ViewHelpers.b(binding.j)
                    ViewHelpers.b(binding.v)
                    bindKioskRider(payoutData)
                } else {
                    VisibilityUtils.d(binding.v)
                    ViewHelpers.b(binding.e)
                    bindEarningSummary(payoutData, earningSummary)

                    if (payoutData.showPendingPayout) {
                        VisibilityUtils.d(binding.j)
                        bindPendingPayout(payoutData.pendingPayoutSummary)
                    } else {
                        ViewHelpers.b(binding.j)
                    }

                    val deductionList = payoutData.deductionCategoryList
                    // The deduction section goes to ViewHelpers.b when the list is null, empty, or
                    // its amounts total at most zero. The total includes every category, while
                    // addDeductionRow only adds rows for positive amounts. With amounts 50 and
                    // -50, one row is added but the total is 0, so the section still goes to
                    // ViewHelpers.b.
                    if (deductionList != null) {
                        if (deductionList.isNotEmpty()) {
                            VisibilityUtils.d(binding.g_3)
                            // The container is emptied first because this runs on every emission,
                            // and rows would otherwise accumulate.
                            binding.u.removeAllViews()
                            var totalDeductionAmt = 0.0
                            deductionList.forEach {
                                addDeductionRow(it, deductionList)
                                totalDeductionAmt += it.amount
                            }
                            if (totalDeductionAmt <= 0.0) {
                                ViewHelpers.b(binding.g_3)
                            }
                        } else {
                            ViewHelpers.b(binding.g_3)
                        }
                    } else { // deductionList DNE
                        ViewHelpers.b(binding.g_3)
                    }


                    binding.k.setOnClickListener {
                        RateCardActiv.launch(requireContext())
                        analytics.Analytics.logEvent("PAYOUT STRUCTURE ICON CLICK")
                    }

                    val bannerUrl = payoutData.bannerUrl
                    // Entries with a null or empty URL are dropped before the shared list is
                    // refilled. The rotation is then restarted through the view model without
                    // resetting currentBannerIndex.
                    if (bannerUrl != null && !bannerUrl.isEmpty()) {
                        bannerList.clear()
                        bannerList.addAll(bannerUrl.filter { !it.url.isNullOrEmpty() })
                        pagerAdapter =
                            PayoutBannerAdapter(context, bannerList)
                        binding.e0.adapter = pagerAdapter
                        viewModel.switchBannerAfterDelay()
                    }

                    val withdrawalConfig = payoutData.earlyWithdrawalConfigData
                    if (withdrawalConfig != null && withdrawalConfig.isEarlyWithdrawalEnabled) {
                        VisibilityUtils.d(binding.s)
                        // The withdrawal percentage is substituted into the localised format
                        // string; without an enabled config the s section goes to ViewHelpers.b.
                        binding.G.text = String.format(getString(n.p4), withdrawalConfig.withdrawalPercentage)
                    } else {
                        ViewHelpers.b(binding.s)
                    }
                }
            }

            viewModel.updatePendingSummary()
        }

        // An in-app review is requested only when a rating session has started and the host is a
        // BaseActivity.
        viewModel.getRatingEvent()
            .observe(viewLifecycleOwner) { isRatingSessionStarted: Boolean ->
                if (isRatingSessionStarted && activity is BaseActivity) {
                    (activity as BaseActivity).showInAppReview()
                }
            }

        // Each tick moves the pager one step and schedules the next tick, so rotation continues
        // for as long as this view's observer is active.
        viewModel.bannerVisible.observe(viewLifecycleOwner) { _ ->
            advanceBanner()
            viewModel.switchBannerAfterDelay()
        }

    }

    /**
     * Mirrors the view model's loading flag onto the swipe spinner, replacing the initial true set
     * in setupSwipeAndPager once a value is delivered.
     */
    fun observeRefreshing() {
        viewModel.loadingState.observe(
            viewLifecycleOwner
        ) { binding.m.isRefreshing = it }
    }

    private fun setupClickListeners() {
        val binding = binding
        binding.b_3.setOnClickListener {
            startActivity(CurrentPayoutActiv.newIntent(requireContext()))
            analytics.Analytics.logEvent("CURRENT_PAYOUT_BTN")
        }

        // The transaction history screen is opened with show_message set to false.
        binding.i.setOnClickListener {
            val intent = Intent(requireContext(), TransactionHistoryActivity::class.java)
            intent.putExtra("show_message", false)
            startActivity(intent)
            analytics.Analytics.logEvent("TXN_HISTORY_BTN")
        }

        // Withdrawal navigation goes through navigateIfPresent on the current NavController.
        ViewHelpers.d(binding.d) {
            findNavController().navigateIfPresent(PayoutsFragmentDirections.actionPayoutsFragmentToWithdraw())
        }
    }

    /**
     * Repeats the initial load pair; updatePendingSummary runs again anyway after the resulting
     * payout emission.
     */
    override fun onRefresh() {
        viewModel.fetchPayoutData()
        viewModel.updatePendingSummary()
    }

    /**
     * A background colour of "green" (any case) picks one drawable; every other value, including
     * null, picks the other. A non-empty intent is passed to PayoutIntentLinks.a together with the
     * message and the view.
     */
    fun bindTipView(tipTextView: TextView, msg: String?, bgColor: String?, appIntent: String?) {
        tipTextView.visibility = View.VISIBLE
        tipTextView.text = msg

        if ("green".equals(bgColor, ignoreCase = true)) {
            tipTextView.background = ContextCompat
                .getDrawable(requireContext(), com.microsoft.clarity.Em.f.u2)
        } else tipTextView.background = ContextCompat
            .getDrawable(requireContext(), com.microsoft.clarity.Em.f.j2)

        if (!appIntent.isNullOrEmpty()) {
            com.microsoft.clarity.Jj.PayoutIntentLinks.a(requireContext(), msg, appIntent, tipTextView)
        }
    }

    fun addDeductionRow(
        data: CategoryWiseAmount, deductionDetailsList: List<CategoryWiseAmount>
    ) {
        // visibility of a category is defined based on the amount.
        if (data.amount > 0) {
            // Each row is inflated without a parent and attached to container u only at the end,
            // after its text, colours and listeners are set.
            val row = V4.c(LayoutInflater.from(requireContext()))
            row.d.text = data.title

            val string = getString(n.g3)
            // The amount goes through CommonUtils.g and then into the same format string resource
            // used by formatEarning.
            val format = CommonUtils.g(data.amount)
            row.c.text = String.format(string, format)
            row.c.setCompoundDrawables(null, null, null, null)

            // setup `What is XYZ deduction` if deduction info is present.
            val whatIsDeduction = data.whatIsDeduction
            if (whatIsDeduction != null) {
                row.e.text = StringUtils.l("What is ${data.title}")
                row.e.setOnClickListener {
                    showWhatIsDialog(data.title, whatIsDeduction)

                    val sheetParams = HashMap<String, String>()
                    // A null title is logged as an empty sheet name.
                    sheetParams["sheet_name"] = data.title ?: ""
                    analytics.Analytics.logEvent(
                        "PENDING_PAYOUT_INFO_SHEET_OPEN", sheetParams
                    )
                }
            }

            // A null isCredit leaves the inflated default text colour; true and false each pick a
            // fixed colour.
            if (data.isCredit != null) {
                if (data.isCredit!!) row.c.setTextColor(
                    ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.o1)
                )
                else row.c.setTextColor(ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.O0))
            }

            val detailsList = data.deductionDetailsList
            // A null details list leaves the row as inflated; an empty one sends g_3 to
            // ViewHelpers.b; a non-empty one makes the row open the breakdown sheet.
            if (detailsList != null) {
                if (!detailsList.isEmpty()) {
                    bindDeductionRow(row, data.amount, detailsList)
                } else {
                    ViewHelpers.b(row.g_3)
                }
            }

            binding.u.addView(row.root)
        }
    }

    fun showWhatIsDialog(title: String?, whatIsInfo: WhatIsInfo) {
        // TextUtils.join only puts the separator between items, so details A and B give "A\n\n-
        // B", and the first item has no dash.
        val details = if (whatIsInfo.details != null) TextUtils.join(
            "\n\n- ",
            whatIsInfo.details!!
        )
        else ""

        // The message is the definition, then the heading when present, then the details. Two line
        // breaks are appended even when the details are empty.
        var message = "${whatIsInfo.def}"
        if (whatIsInfo.head != null) {
            message += "\n\n${whatIsInfo.head}"
        }
        message += "\n\n$details"
        UiHelpers.L(
            requireContext(),
            layoutInflater,
            "What is $title",
            message,
            com.microsoft.clarity.Em.f.H0,
            AppLanguage.c(n.Q, requireContext()),
            null,
            true,
            null,
            null
        )
        val store = HashMap<String, String?>()
        store["sheet_name"] = "Deduction"
        analytics.Analytics.logEvent("PAYOUT_INFO_SHEET_OPEN", store)
    }

    // Shows the next banner; once the end of the list is reached the index wraps back to the first one.
    fun advanceBanner() {
        // With three banners, successive ticks show items 0, 1 and 2. The fourth tick only resets
        // the index, and the fifth shows item 0 again. An empty list keeps the index at 0 and
        // never moves the pager. The isAdded check keeps a detached fragment from touching its
        // binding.
        if (currentBannerIndex >= bannerList.size) {
            currentBannerIndex = 0
        } else if (isAdded) {
            binding.e0.currentItem = currentBannerIndex++
        }
    }


    /**
     * java.text.DecimalFormat applies only the last grouping interval, so this pattern groups in
     * threes and keeps at most two decimals: 1234567.5 becomes "1,234,567.5". The result is passed
     * as the only argument to the format string resource.
     */
    fun formatEarning(earning: Float): String {
        return String.format(
            getString(n.g3), DecimalFormat("#,##,###.##").format(earning)
        )
    }
}
