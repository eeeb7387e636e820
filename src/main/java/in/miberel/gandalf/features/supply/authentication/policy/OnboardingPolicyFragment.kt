/*
 * Shows onboarding policies as horizontally snapping cards beside a matching row of indicator
 * items, fed by the authentication view model's policy data. onViewCreated registers the
 * observers, wires the button and both lists, then asks the view model for data. Each non-empty
 * policy list becomes one card per policy plus a closing entry, and the indicator list gets the
 * same number of entries. Scrolling passes the first fully visible position to the indicator
 * adapter and stores it. Accepting needs the data to be present, may ask for confirmation
 * depending on a flag, and otherwise shows an error and requests the data again.
 */
package `in`.miberel.gandalf.features.supply.authentication.policy

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.e2
import com.microsoft.clarity.Jl.PolicyPageDotsAdapter
import com.microsoft.clarity.Ll.PolicyCardsAdapter
import com.microsoft.clarity.ao.VisibilityUtils
import `in`.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment
import `in`.miberel.gandalf.features.supply.authentication.models.OnboardingPolicyAdapterData
import `in`.miberel.gandalf.features.supply.authentication.models.OnboardingPolicyData

class OnboardingPolicyFragment : BaseAuthenticationFragment(0) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: e2? = null

    private val binding get() = _binding!!
    /**
     * The lambda handed to the card adapter is the only path into acceptPolicies.
     */
    private val cardAdapter: PolicyCardsAdapter by lazy { PolicyCardsAdapter { acceptPolicies() } }
    /**
     * Lazy because requireActivity fails until the fragment is attached.
     */
    private val indicatorAdapter: PolicyPageDotsAdapter by lazy { PolicyPageDotsAdapter(requireActivity()) }

    /**
     * Written only through setCurrentPage by the scroll listener.
     */
    private var currentPage = 0

    private fun setupButtons() {
        binding.apply {
            VisibilityUtils.a(c, false)
            c.setOnClickListener { authViewModel.navigateTo("ONBOARDING_HOME") }
        }
    }

    private fun observeData() {
        authViewModel.getOnboardingPolicyData().observe(viewLifecycleOwner) {
            // A null value and a missing or empty policy_cards list all take the snackbar branch.
            if (!it?.policy_cards.isNullOrEmpty()) {
                showPolicies(it?.policy_cards.orEmpty())
            } else {
                showSnackbar(getString(n.tk))
            }
        }

        authViewModel.getLoading().observe(viewLifecycleOwner) {
            if (it) VisibilityUtils.d(binding.d) else VisibilityUtils.a(binding.d, true)
        }
    }

    private fun setupRecyclerViews() {
        binding.apply {
            e.apply {
                // With PagerSnapHelper each fling settles on one card, so the first completely
                // visible position works as the page number.
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = cardAdapter
                PagerSnapHelper().attachToRecyclerView(this)
                setHasFixedSize(true)
                // The cast depends on the LinearLayoutManager assigned above and would throw if
                // another layout manager were used.
                addOnScrollListener(PageScrollListener(layoutManager as LinearLayoutManager, this@OnboardingPolicyFragment))
                clipToPadding =  false
            }
            f.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = indicatorAdapter
            }
        }
    }

    private fun acceptPolicies() {
        // Both the adapter and the view model's current value must have cards, or the user sees an
        // error and a refetch starts.
        if (cardAdapter.itemCount > 0 && !authViewModel.getOnboardingPolicyData().value?.policy_cards.isNullOrEmpty()) {
            trackEvent("ONBOARDING_POLICY_ACCEPT_CLICK")

            if (jobs.getBoolean("SHOULD_SHOW_POLICY_ACCEPTANCE_CONFIRM_DIALOG")) {
                val alertDialog = com.microsoft.clarity.qo.BaseAlertDialog(requireContext(), getString(n.z0), getString(n.j))
                // Not cancelable, so the dialog closes only through one of its two buttons.
                alertDialog.setCancelable(false)
                alertDialog.m(DialogInterface.BUTTON_POSITIVE, getString(n.f0)) { dialog, _ ->
                    trackEvent("ONBOARDING_POLICY_ACCEPT_CONFIRM_CLICK")
                    dialog.dismiss()
                    authViewModel.acceptOnboardingPolicy()
                }
                // Declining only dismisses and informs the user, and the policy stays unaccepted.
                alertDialog.m(DialogInterface.BUTTON_NEGATIVE, getString(n.N)) { dialog, _ ->
                    dialog.dismiss()
                    showSnackbar(getString(n.ee))
                }
                trackEvent("ONBOARDING_POLICY_ACCEPT_CONFIRM_SHOWN")
                alertDialog.show()
            } else {
                authViewModel.acceptOnboardingPolicy()
            }
        } else {
            showSnackbar(getString(n.tk))
            authViewModel.fetchOnboardingPolicyData()
        }
    }

    /**
     * For policies ["A", "B"], data becomes [("A",1), ("B",1), ("",2)] and indicatorData becomes
     * ["A", "B", ""]. Both lists then have n+1 entries with matching positions, so a card position
     * can index the indicator adapter directly.
     */
    private fun showPolicies(policies: List<String>) {
        val data = arrayListOf<OnboardingPolicyAdapterData>()
        val indicatorData = arrayListOf<String>()

        // type 1 entries hold a policy, the closing type 2 entry has no text
        (policies).forEach {
            data.add(OnboardingPolicyAdapterData(it, 1))
            indicatorData.add(it)
        }
        data.add(OnboardingPolicyAdapterData("", 2))
        indicatorData.add("")

        cardAdapter.l(data)
        indicatorAdapter.n(indicatorData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = e2.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are fragment fields that outlive the view, so clearing them here stops them
        // staying linked to the destroyed RecyclerViews.
        binding.e.adapter = null
        binding.f.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so their use of binding happens only while
        // the view exists.
        observeData()
        setupButtons()
        setupRecyclerViews()

        if (authViewModel.getOnboardingPolicyData().value == null) authViewModel.fetchOnboardingPolicyData()
        if (authViewModel.getOnboardingPolicyData().value == null) authViewModel.fetchOnboardingPolicyData()
        authViewModel.fetchOnboardingPolicyData()
    }

    /**
     * A nested class rather than an inner one, so it reaches the fragment only through the
     * reference passed in.
     */
    class PageScrollListener(private val manager: LinearLayoutManager, private val onboardingPolicyFragment: OnboardingPolicyFragment) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // This is RecyclerView.NO_POSITION (-1) when no card is fully visible, for example
            // mid-swipe, and the check below skips that case.
            val pageNo = manager.findFirstCompletelyVisibleItemPosition()

            if (pageNo >= 0) {
                onboardingPolicyFragment.indicatorAdapter.t(pageNo)
                onboardingPolicyFragment.setCurrentPage(pageNo)
            }

            onboardingPolicyFragment.trackEvent(
                "ONBOARDING_POLICY_SWIPE",
                "page_no" to pageNo.toString()
            )
        }
    }

    /**
     * Public so the nested scroll listener can record the page.
     */
    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }
}
