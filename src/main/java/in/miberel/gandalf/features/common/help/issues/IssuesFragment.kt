/*
 * Shows the help issue categories for one payout or one transaction, and routes taps to the issue
 * detail screen, a ticket summary or a rating upload. The factory methods store either a payoutId
 * or a transactionId in the arguments. onCreate turns that choice into useTransactionId, which
 * then picks the fetch overload and the extras sent to the detail screen. onViewCreated starts a
 * fetch and then observes four IssuesViewModel streams, whose handlers live in the companion and
 * receive the binding and fragment explicitly. The category list from the view model is changed in
 * place and handed to IssueAdapter, so adapter positions index the same list used when opening
 * details.
 */
package `in`.miberel.gandalf.features.common.help.issues

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.W2
import com.microsoft.clarity.shimmer.ShimmerAdapter
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.f
import com.microsoft.clarity.ti.RiderPreferences
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.common.help.HelpFrag
import `in`.miberel.gandalf.features.common.help.issues.data.IssueCategory
import `in`.miberel.gandalf.features.common.help.issues.issue_detail.IssueDetailActivity
import `in`.miberel.gandalf.features.common.help.models.IssueCategories
import `in`.miberel.gandalf.features.common.help.ticket_detail.TicketDetailFrag
import `in`.miberel.gandalf.features.common.help.tickets.TicketData
import `in`.miberel.gandalf.features.common.home_v3.HomeFragment
import `in`.miberel.gandalf.utils.extensions.isNotEmpty

@AndroidEntryPoint
class IssuesFragment : Hilt_IssuesFragment(0) {

    /**
     * The handlers here reach fragment state only through the f argument, so each lambda that
     * calls them passes the current fragment in.
     */
    companion object {
        @JvmStatic
        fun newPayoutInstance(
            date: String?,
            payoutId: Int,
            payoutCycle: String?,
            helpSrc: Int
        ): IssuesFragment {
            // The payoutId key alone marks payout mode, because onCreate tests for its presence,
            // not its value.
            val bundle = Bundle().apply {
                putString("argPayoutDate", date)
                putInt("payoutId", payoutId)
                putString("payoutCycle", payoutCycle)
                putInt("argHelpSrc", helpSrc)
            }
            return IssuesFragment().apply { arguments = bundle }
        }

        @JvmStatic
        fun newTransactionInstance(
            date: String?,
            transactionId: Long,
            payoutCycle: String?,
            helpSrc: Int
        ): IssuesFragment {
            // The presence of the transactionId key switches onCreate to transaction mode, even if
            // a payoutId key were also present.
            val bundle = Bundle().apply {
                putString("argPayoutDate", date)
                putLong("transactionId", transactionId)
                putString("payoutCycle", payoutCycle)
                putInt("argHelpSrc", helpSrc)
            }
            return IssuesFragment().apply { arguments = bundle }
        }

        private fun IssuesFragment.createViewModel(): IssuesViewModel {
            // The view model is scoped to this fragment, so it and its last categories value
            // outlive a destroyed and recreated view.
            return ViewModelProvider(this).get(IssuesViewModel::class.java)
        }

        private fun bindCategories(
            w: W2,
            f: IssuesFragment,
            categories: IssueCategories?
        ) {

            // This is cleared on every emission, before any branch, so the refreshing state ends
            // whether the list loads, is empty or failed.
            w.e.isRefreshing = false

            // There are three outcomes: a non-empty list is shown, an existing but empty list
            // closes the screen with a toast, and anything else shows the error state with a
            // retry. For example, a categories object whose issueCategoryList is null fails both
            // tests and lands in the last branch.
            if (categories != null && categories.issueCategoryList?.isNotEmpty() == true) {
                w.rvIssues.visibility = View.VISIBLE
                w.c.visibility = View.GONE

                // Added once: a recreated view gets the same list, already ending in the ticket
                // row (a null description, as IssueAdapter marks it).
                if (categories.ticketSummaryData != null &&
                    categories.issueCategoryList.last().description != null
                ) {
                    categories.issueCategoryList.add(IssueCategory())
                }

                // This edits the same list object the view model holds, so removed entries also
                // disappear from viewModel.categories.value. That keeps the positions used by
                // openIssueDetail aligned with the adapter.
                if (!RiderPreferences.B().Q()) {
                    f.removeOndutyCategories(categories)
                }

                // The adapter is rebuilt on every categories emission. Its callbacks send a row
                // tap, a rating submit and a ticket-row tap back through the companion handlers.
                f.issueAdapter =
                    IssueAdapter(
                        categories.issueCategoryList,
                        categories,
                        w.rvIssues,
                        { position -> onAdapterItemClick(f, position) },
                        { rating, position, feedback ->
                            submitFeedback(
                                categories,
                                f,
                                rating,
                                position,
                                feedback
                            )
                        }) { openTicketSummary(categories, f) }

                // This replaces the shimmer adapter installed by showShimmer.
                w.rvIssues.adapter = f.issueAdapter
                w.rvIssues.setHasFixedSize(true)
            } else if (categories?.issueCategoryList?.isEmpty() == true) {
                BaseFragment.popBackStack(f.context)
                CommonUtils.u(
                    f.context,
                    f.getString(n.e7),
                    Toast.LENGTH_LONG
                )
            } else {
                w.rvIssues.visibility = View.GONE
                // Retry goes through onPageReady, which runs the base hook and then fetches again.
                UiHelpers.H(f.context, 2, w.c, "", true) {
                    retry(f)
                }
            }
        }

        private fun submitFeedback(
            categories: IssueCategories,
            f: IssuesFragment,
            rating: Float,
            position: Int,
            feedback: String?
        ) {
            // Both a ticket summary and its ticket id are required. With no summary, a snackbar is
            // shown and the categories are fetched again. With a summary but no id, only a message
            // goes to f and nothing is uploaded.
            categories.ticketSummaryData?.let { data ->
                data.ticketId?.let { ticketId ->
                    f.viewModel.uploadTicketRating(ticketId.toInt(), rating, position, feedback)
                } ?: f.f("Failed to submit as Ticket id is not present")
            } ?: run {
                f.showSnackbar(f.getString(n.b0))
                f.fetchIssues()
            }
        }

        private fun onAdapterItemClick(f: IssuesFragment, position: Int) {
            f.openIssueDetail(position)
        }

        private fun retry(f: IssuesFragment) {
            f.onPageReady()
        }

        private fun updateAdapterState(f: IssuesFragment, isLoading: Boolean) {
            // The submitting flag is forwarded to the adapter on every change.
            f.issueAdapter.setTicketMode(isLoading)
        }

        private fun notifyAdapterRefresh(f: IssuesFragment, isRefresh: Boolean) {
            // Only a true value acts; false leaves the adapter as it is.
            if (isRefresh) {
                f.issueAdapter.removeLastIfEmpty()
            }
        }

        private fun showShimmer(w: W2, f: IssuesFragment, isVisible: Boolean) {
            // There is no branch for false, because bindCategories restores the real adapter when
            // categories arrive.
            if (isVisible) {
                w.rvIssues.visibility = View.VISIBLE
                w.rvIssues.adapter = f.shimmerAdapter
                w.c.visibility = View.GONE
            }
        }

        private fun onHelpClick(f: IssuesFragment, v: View) {
            com.microsoft.clarity.lj.SupportChat.b(f.requireContext())
        }

        private fun openTicketSummary(
            categories: IssueCategories,
            f: IssuesFragment
        ) {
            // This uses the same guards as submitFeedback, but a valid id replaces the current
            // screen with a TicketDetailFrag built from that id alone.
            categories.ticketSummaryData?.let { data ->
                data.ticketId?.let { ticketId ->
                    val fragment = TicketDetailFrag.newInstance(null, null, ticketId, null)
                    BaseFragment.replaceFragment(f.requireContext(), fragment)
                } ?: f.f("Failed to open ticket as Ticket id is not present")
            } ?: run {
                f.showSnackbar(f.getString(n.b0))
                f.fetchIssues()
            }
        }
    }

    private val TAG = "IssuesFragment"

    /**
     * The view model is created on first access, which here is the first fetchIssues call in
     * onViewCreated.
     */
    private val viewModel by lazy { createViewModel() }

    private lateinit var shimmerAdapter: ShimmerAdapter
    private lateinit var issueAdapter: IssueAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Reading this before onCreateView or after onDestroyView throws, because binding is null
     * then.
     */
    private val viewBinding: W2
        get() = binding!!
    private var binding: W2? = null

    /**
     * These defaults stay in place when the matching key is absent. useTransactionId stays false
     * unless the transactionId key was set.
     */
    private var payoutId: Int = -1
    private var transactionId: Long = 0
    private var useTransactionId: Boolean = false
    private var payoutCycle: String? = null
    private var payoutDate: String? = null
    private var helpSrc: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The shimmer adapter is built once per fragment instance and reused by every view it
        // creates.
        shimmerAdapter = ShimmerAdapter(requireContext(), h.F3, 7)
        if (arguments != null) {
            if (requireArguments().containsKey("payoutId")) {
                payoutId = requireArguments().getInt("payoutId")
                useTransactionId = false
            }
            // This is checked after payoutId, so if both keys exist, transaction mode wins.
            if (requireArguments().containsKey("transactionId")) {
                transactionId = requireArguments().getLong("transactionId")
                useTransactionId = true
            }
            payoutCycle = requireArguments().getString("payoutCycle")
            // getInt returns 0 when the key is missing, which matches the field's default.
            helpSrc = requireArguments().getInt("argHelpSrc")
            payoutDate = requireArguments().getString("argPayoutDate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = W2.c(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = this

        // The fragment itself acts as the refresh listener.
        viewBinding.e.setOnRefreshListener(this)
        viewBinding.e.setColorSchemeResources(d.V1)

        linearLayoutManager = LinearLayoutManager(this@IssuesFragment.requireContext())
        viewBinding.rvIssues.layoutManager = linearLayoutManager

        // The scroll listener is added only when this preference holds and the parent is a
        // HelpFrag, which the listener's casts depend on.
        if (RiderPreferences.B().G() && parentFragment is HelpFrag) {
            addScrollListener()
        }

        viewBinding.f.setOnClickListener { v -> onHelpClick(fragment, v) }

        // The fetch starts before the observers attach. LiveData hands its latest value to a newly
        // active observer, so a result that arrives first is still delivered.
        fetchIssues()

        observeViewModel()
    }

    private fun addScrollListener() {
        viewBinding.rvIssues.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy passes true. Any other dy passes false, including the 0 that
                // RecyclerView reports after layout passes.
                when {
                    dy > 0 -> {
                        (parentFragment as HelpFrag).animateChatButton(true)
                    }
                    else -> {
                        (parentFragment as HelpFrag).animateChatButton(false)
                    }
                }
            }
        })
    }

    /**
     * This is the public entry for callers outside this fragment and behaves the same as the
     * private fetch.
     */
    fun reloadIssues() {
        fetchIssues()
    }

    private fun observeViewModel() {
        val fragment = this
        val w = viewBinding

        // All four observers are bound to viewLifecycleOwner, so they are removed with the view
        // that w belongs to.
        viewModel
            .isLoading
            .observe(viewLifecycleOwner, Observer { showShimmer(w, fragment, it) })

        viewModel
            .categories
            .observe(viewLifecycleOwner, Observer { bindCategories(w, fragment, it) })

        viewModel
            .ratingSubmitting
            .observe(viewLifecycleOwner, Observer { updateAdapterState(fragment, it) })

        viewModel
            .ratingSubmitted
            .observe(
                viewLifecycleOwner,
                Observer { notifyAdapterRefresh(fragment, it) })
    }

    /**
     * adapterPosition indexes viewModel.categories.value directly, which relies on the adapter
     * holding that same list.
     */
    private fun openIssueDetail(adapterPosition: Int) {
        if (useTransactionId) {
            openTransactionIssueDetail(adapterPosition, transactionId, payoutCycle, payoutDate, helpSrc)
        } else {
            openPayoutIssueDetail(adapterPosition, payoutId, payoutCycle, payoutDate, helpSrc)
        }
    }

    override fun onPageReady() {
        super.onPageReady()
        fetchIssues()
    }

    private fun fetchIssues() {
        // The overloads differ by id type: Long for a transaction and Int for a payout.
        if (useTransactionId) {
            viewModel.fetchCategories(helpSrc, transactionId, payoutCycle, payoutDate)
        } else {
            viewModel.fetchCategories(helpSrc, payoutId, payoutCycle, payoutDate)
        }
    }

    private fun removeOndutyCategories(issueCategories: IssueCategories) {
        // This is a substring match, so any category containing onduty anywhere is dropped, while
        // entries with a null category are kept.
        val onDutyCategories = issueCategories.issueCategoryList.filter {
            it.category?.contains("onduty") == true
        }
        if (onDutyCategories.isNotEmpty()) {
            issueCategories.issueCategoryList.removeAll(onDutyCategories)
        }
    }

    private fun openPayoutIssueDetail(
        adapterPosition: Int,
        payoutId: Int,
        payoutCycle: String?,
        payoutDate: String?,
        src: Int
    ) {
        // The tapped category is sent together with the payout id and the shared cycle, date and
        // source extras.
        val intent = Intent(context, IssueDetailActivity::class.java).apply {
            putExtra(
                "arg_issue_cat",
                viewModel.categories.value?.issueCategoryList?.get(adapterPosition)
            )
            putExtra("arg_payout_id", payoutId)
            putExtra("arg_payout_cycle", payoutCycle)
            putExtra("arg_payout_date", payoutDate)
            putExtra("arg_payout_src", src)
        }
        // 792: request code of the issue detail screen
        startActivityForResult(intent, 792)
    }

    private fun openTransactionIssueDetail(
        adapterPosition: Int,
        transactionId: Long,
        payoutCycle: String?,
        payoutDate: String?,
        src: Int
    ) {
        // This matches the payout variant except that the Long transaction id goes under its own
        // key.
        val intent = Intent(context, IssueDetailActivity::class.java).apply {
            putExtra(
                "arg_issue_cat",
                viewModel.categories.value?.issueCategoryList?.get(adapterPosition)
            )
            putExtra("arg_transaction_id", transactionId)
            putExtra("arg_payout_cycle", payoutCycle)
            putExtra("arg_payout_date", payoutDate)
            putExtra("arg_payout_src", src)
        }
        startActivityForResult(intent, 792)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, and other result codes for this one, are ignored.
        if (requestCode == 792) {

            // 135: go back home, 836: show the ticket that was raised
            if (resultCode == 135) {
                // When the host is MainActivity, the back stack is reset in place. From any other
                // host, MainActivity is started with CLEAR_TOP and NEW_TASK instead.
                if (activity != null && activity is MainActivity) {
                    BaseFragment.popAllAndReplaceSafely(context, HomeFragment())
                } else {
                    val i = Intent(context, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(i)
                }
            } else if (resultCode == 836) {
                // If the extra is absent, nothing happens.
                if (data!!.hasExtra("intent_extra_ticket_data")) {
                    val ticketData =
                        data.getSerializableExtra("intent_extra_ticket_data")

                    val fragment = TicketDetailFrag.newInstance(
                        ticketData as TicketData,
                        null,
                        null,
                        null
                    )
                    // The ticket screen is pushed on top here, unlike openTicketSummary, which
                    // replaces the current screen.
                    BaseFragment.pushFragment(context, fragment)
                }
            }
        }
    }
}
