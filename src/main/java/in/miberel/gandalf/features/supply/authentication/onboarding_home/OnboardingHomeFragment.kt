/*
 * Drives the onboarding progress screen, built from three step cards (personal info, policy and
 * home), a paged info carousel with a chip indicator, a helpline button with a dismissible
 * tooltip, and an overflow menu with logout. Data arrives only through authViewModel LiveData
 * observed in onViewCreated, and each handler writes straight into the view binding. Clicks and
 * the overflow menu go back to the view model, either as navigateTo calls with screen-name strings
 * or as a logout. The binding exists only between onCreateView and onDestroyView, so every handler
 * relies on running while the view is alive.
 */
package `in`.miberel.gandalf.features.supply.authentication.onboarding_home

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.microsoft.clarity.adapters.ChipAdapter
import com.microsoft.clarity.adapters.StepListAdapter
import com.microsoft.clarity.databinding.FragmentOnboardingHomeBinding
import com.microsoft.clarity.resources.AnimRes
import com.microsoft.clarity.resources.ColorRes
import com.microsoft.clarity.resources.DrawableRes
import com.microsoft.clarity.resources.IdRes
import com.microsoft.clarity.resources.MenuRes
import com.microsoft.clarity.resources.StringRes
import com.microsoft.clarity.views.animate
import com.microsoft.clarity.views.gone
import com.microsoft.clarity.views.hide
import com.microsoft.clarity.views.show
import `in`.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment
import `in`.miberel.gandalf.features.supply.authentication.models.RiderOnboardingData
import `in`.miberel.gandalf.features.supply.faq.OnBoardingFaqDialog
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.getCrashlytics
import `in`.miberel.gandalf.utils.extensions.getSkipPhoneCheck

class OnboardingHomeFragment : BaseAuthenticationFragment(0) {

    /**
     * Both adapters are created on first access and call requireActivity, so that first access has
     * to come while the fragment is attached. They live on the fragment, not the view, and
     * setupRecyclers attaches the same instances to each new view.
     */
    val listAdapter by lazy { createListAdapter() }
    val chipAdapter by lazy { createChipAdapter() }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var _binding: FragmentOnboardingHomeBinding? = null

    /**
     * Throws if read outside that window, for example from a callback that fires after
     * onDestroyView.
     */
    val binding: FragmentOnboardingHomeBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOnboardingHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters outlive the view, so the RecyclerViews are detached from them before the
        // binding is dropped.
        binding.rvOnboardingInfo.adapter = null
        binding.rvIndicator.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // again on each onViewCreated.
        observeViewModel()
        bindClickListeners()
        setupRecyclers()

        authViewModel.apply {
            // Makes the same status-and-details request as a pull-to-refresh, using the mobile
            // stored in the view model.
            getOnboardingStatus(authViewModel.getMobile(), true)
            loadOnboardingDetails()
        }
        observeHelplineFlag()
    }

    private fun bindClickListeners() {
        binding.apply {
            ivMenu.setOnClickListener { showOverflowMenu(it) }
            btnPolicy.setOnClickListener { onPolicyClicked(it) }
            btnHome.setOnClickListener { onHomeClicked(it) }
            btnPersonalInfo.setOnClickListener { onPersonalInfoClicked(it) }
            // Passes the binding captured by apply, which is the binding that is current when the
            // listener is set.
            swipeRefresh.setOnRefreshListener { refreshOnboarding(this) }
            btnHelpline.setOnClickListener { onHelplineClicked(it) }
        }
    }

    /**
     * Stops the swipe spinner at once instead of waiting for the request, leaving any progress
     * display to the loading LiveData.
     */
    private fun refreshOnboarding(binding: FragmentOnboardingHomeBinding) {
        authViewModel.apply {
            getOnboardingStatus(authViewModel.getMobile(), true)
            loadOnboardingDetails()
        }
        binding.swipeRefresh.setRefreshing(false)
    }

    private fun onHelplineClicked(it: View?) {
        // Reads the current value of the number LiveData at click time, so the dialog gets
        // whatever has loaded by then, null included.
        val helpLineNumber = authViewModel.getCallCenterNumber().value
        OnBoardingFaqDialog(requireContext(),helpLineNumber).show()
        authViewModel.sendAnalyticsEvent("ONBOARDING_SUPPORT_HELPLINE_CLICK")
    }

    private fun showOverflowMenu(it: View) {
        PopupMenu(requireActivity(), it).apply {
            val skipPhoneCheck = getSkipPhoneCheck()

            // The menu resource depends only on the getSkipPhoneCheck flag.
            val menuRes = if(skipPhoneCheck) MenuRes.onboardingOptionsSkipPhoneCheck else MenuRes.onboardingOptions

            menuInflater.inflate(menuRes, menu)

            setOnMenuItemClickListener { item -> onOverflowItemSelected(item) }

            show()
        }
    }

    /**
     * Returns true for every item so each click counts as handled, but only the logout id does
     * anything.
     */
    private fun onOverflowItemSelected(item: MenuItem): Boolean {
        if (item.itemId == IdRes.logout) {
            authViewModel.logoutAndGoToLogin()
        }
        return true
    }

    private fun onPolicyClicked(it: View?) {
        authViewModel.navigateTo("POLICY")
    }

    private fun onHomeClicked(it: View?) {
        authViewModel.navigateTo("HOME")
    }

    private fun onPersonalInfoClicked(it: View?) {
        authViewModel.navigateTo("PERSONAL_INFO")
    }

    private fun observeViewModel() {

        authViewModel.apply {
            loading.observe(viewLifecycleOwner, ::setProgressVisible)
            infoItems.observe(viewLifecycleOwner, ::updateListItems)
            callCenterNumber.observe(viewLifecycleOwner,::updateHelplineTooltip)
            currentScreen.observe(viewLifecycleOwner,::updateStepTabs)
            riderOnboardingData.observe(viewLifecycleOwner,::showAllottedPhone)
        }
    }

    private fun setProgressVisible(isVisible: Boolean) {
        binding.apply {
            if (isVisible) progressBar.show() else progressBar.hide(true)
        }
    }

    /**
     * Both adapters receive the same list, so the indicator has one chip per carousel page. A null
     * list leaves both unchanged.
     */
    private fun updateListItems(list: List<Category>?) {
        list?.let {
            listAdapter.setItems(it as ArrayList<Category>)
            chipAdapter.updateItems(it)
        }
    }

    /**
     * A null number leaves the UI untouched. With the flag on, the button is shown, and the
     * tooltip animates in only while imageLoader.getShowCallTooltip() is true. Closing the tooltip
     * stores false, so it stays hidden on later visits. With the flag off, only the button is
     * hidden.
     */
    private fun updateHelplineTooltip(helplineNumber:String?){
        helplineNumber?.let {
            binding.apply {
                if (jobs.getBoolean("IS_REGISTRATION_HELPLINE_ENABLED")) {
                    btnHelpline.show()
                    if(imageLoader.getShowCallTooltip()){
                        llOnboardingCentreCallTooltip.animate(AnimRes.tooltipShow, fromVisibility = View.GONE, toVisibility = View.VISIBLE)
                        ivCloseCallTooltip.setOnClickListener {
                            llOnboardingCentreCallTooltip.animate(AnimRes.tooltipHide, fromVisibility = View.VISIBLE, toVisibility = View.GONE)
                            imageLoader.setShowCallTooltip(false)
                        }
                    }else{
                        llOnboardingCentreCallTooltip.gone()
                    }
                } else {
                    btnHelpline.gone()
                }
            }
        }
    }

    // Styles the personal info, policy and home steps for the screen the user is on.
    private fun updateStepTabs(navigateTo: String?) {
        // Each branch styles personal info, policy and home in that order. "POLICY" marks them
        // done, current and locked. "DOCUMENT_UPLOAD" and "PERSONAL_INFO" both mark them current,
        // locked and locked. "HOME" marks them done, done and current. Any other value leaves the
        // cards as they were.
        navigateTo?.let { navigateValue ->
            when (navigateValue) {
                "POLICY" -> {
                    applyActiveStyle()
                    applyPolicyStyle()
                    applyDisabledStyle()
                }
                "DOCUMENT_UPLOAD" -> {
                    applyPendingStyle()
                    applyInactiveStyle()
                    applyDisabledStyle()
                }
                "PERSONAL_INFO" -> {
                    applyPendingStyle()
                    applyInactiveStyle()
                    applyDisabledStyle()
                }
                "HOME" -> {
                    applyActiveStyle()
                    applyHomeStyle()
                    applyHomeCompleteStyle()
                }
            }
        }
    }

    private fun showAllottedPhone(riderData: RiderOnboardingData?){
        riderData?.let {
            // Prefixes the country code, so an allottedPhone of 9876543210 is shown as
            // "+91-9876543210".
            val allotedPhone = "+91-${it.allottedPhone}"
            binding.tvAllottedPhone.text = allotedPhone
        }
    }

    /**
     * Gives the home card the current-step background and icon and shows its button.
     */
    fun applyHomeCompleteStyle() {
        binding.apply {
            llHomeStep.setBackgroundResource(DrawableRes.bgStepCurrent)
            tvHomeTitle.setTextColor(getAppColor(ColorRes.stepTitle))
            tvHomeSubtitle.setTextColor(getAppColor(ColorRes.stepSubtitle))
            tvHomeDescription.setTextColor(getAppColor(ColorRes.stepSubtitle))
            btnHome.show()
            ivHomeStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(),DrawableRes.icStepCurrent))
        }
    }

    private fun createListAdapter() : StepListAdapter {
        return StepListAdapter(requireActivity())
    }

    private fun createChipAdapter(): ChipAdapter {
        return ChipAdapter(requireActivity())
    }

    private fun setupRecyclers() {
        binding.apply {
            rvOnboardingInfo.apply {
                // Together with the PagerSnapHelper, this horizontal manager settles on one item
                // per swipe, and ScrollListener reports that item to the chips.
                val manager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                layoutManager = manager
                layoutAnimation = this@OnboardingHomeFragment.layoutAnimation
                val snapHelper: SnapHelper = PagerSnapHelper()
                adapter = listAdapter
                snapHelper.attachToRecyclerView(this)
                addOnScrollListener(ScrollListener(manager, this@OnboardingHomeFragment))
            }
            rvIndicator.apply {
                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                adapter = chipAdapter
            }
        }
    }

    /**
     * A nested class, not an inner one, so it reaches the chip adapter through the fragment passed
     * in.
     */
    private class ScrollListener(
        private val manager: LinearLayoutManager,
        private val fragment: OnboardingHomeFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reads -1 while no item is fully visible during a swipe. The check skips that value,
            // so the chip for the last settled page stays selected. For example, moving from page
            // 0 to page 1 gives -1 mid-swipe and then 1 once the page snaps.
            val index = manager.findFirstCompletelyVisibleItemPosition()
            if (index >= 0) {
                fragment.chipAdapter.setSelectedPosition(index)
            }
        }
    }

    /**
     * Shows personal info as the current step. It leaves btnPersonalInfo's background tint and
     * text colour as they are, so those keep whatever an earlier style set.
     */
    fun applyPendingStyle() {
        binding.apply {
            llPersonalInfoStep.setBackgroundResource(DrawableRes.bgStepCurrent)
            tvPersonalInfoTitle.setTextColor(getAppColor(ColorRes.stepTitle))
            tvPersonalInfoSubtitle.setTextColor(getAppColor(ColorRes.personalInfoSubtitle))
            btnPersonalInfo.text = getString(StringRes.currentStepAction)
            ivPersonalInfoStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(),DrawableRes.icStepCurrent))
        }
    }

    /**
     * Shows personal info as completed, including the done tint and text colour on its button.
     */
    fun applyActiveStyle() {
        binding.apply {
            llPersonalInfoStep.setBackgroundResource(DrawableRes.bgStepCompleted)
            tvPersonalInfoTitle.setTextColor(getAppColor(ColorRes.stepTitleDone))
            tvPersonalInfoSubtitle.setTextColor(getAppColor(ColorRes.stepSubtitleDone))
            btnPersonalInfo.text = getString(StringRes.personalInfoDoneAction)
            btnPersonalInfo.backgroundTintList = ColorStateList.valueOf(getAppColor(ColorRes.doneButtonTint))
            btnPersonalInfo.setTextColor(getAppColor(ColorRes.doneButtonText))
            ivPersonalInfoStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(),DrawableRes.icStepCompleted))
        }
    }

    /**
     * Shows policy as the current step, with its button visible and the locked label hidden.
     */
    fun applyPolicyStyle() {
        binding.apply {
            llPolicyStep.setBackgroundResource(DrawableRes.bgStepCurrent)
            tvPolicyTitle.setTextColor(getAppColor(ColorRes.stepTitle))
            tvPolicySubtitle.setTextColor(getAppColor(ColorRes.stepSubtitle))
            btnPolicy.text = getString(StringRes.currentStepAction)
            ivPolicyStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(),DrawableRes.icStepCurrent))
            tvPolicyDescription.setTextColor(getAppColor(ColorRes.stepSubtitle))
            btnPolicy.show()
            tvPolicyLocked.gone()
        }
    }

    /**
     * Locks the policy card by greying every text, hiding its button and showing the locked label.
     */
    fun applyInactiveStyle() {
        binding.apply {
            llPolicyStep.setBackgroundResource(DrawableRes.bgStepLocked)
            tvPolicyTitle.setTextColor(getAppColor(ColorRes.stepLocked))
            tvPolicySubtitle.setTextColor(getAppColor(ColorRes.stepLocked))
            tvPolicyDescription.setTextColor(getAppColor(ColorRes.stepLocked))
            ivPolicyStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(),DrawableRes.icStepLocked))
            btnPolicy.gone()
            tvPolicyLocked.show()
        }
    }

    /**
     * Styles the policy card, not the home card, as completed with the done button tint, and keeps
     * its button visible.
     */
    fun applyHomeStyle() {
        binding.apply {
            llPolicyStep.setBackgroundResource(DrawableRes.bgStepCompleted)
            tvPolicyTitle.setTextColor(getAppColor(ColorRes.stepTitle))
            tvPolicySubtitle.setTextColor(getAppColor(ColorRes.stepSubtitle))
            tvPolicyDescription.setTextColor(getAppColor(ColorRes.stepSubtitle))
            ivPolicyStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(),DrawableRes.icStepCompleted))
            btnPolicy.backgroundTintList = ColorStateList.valueOf(getAppColor(ColorRes.doneButtonTint))
            btnPolicy.setTextColor(getAppColor(ColorRes.doneButtonText))
            btnPolicy.text = getString(StringRes.policyDoneAction)
            btnPolicy.show()
            tvPolicyLocked.gone()
        }
    }

    /**
     * Locks the home card with the same locked colours and icon used for policy, and hides its
     * button.
     */
    fun applyDisabledStyle() {
        binding.apply {
            llHomeStep.setBackgroundResource(DrawableRes.bgStepLocked)
            tvHomeTitle.setTextColor(getAppColor(ColorRes.stepLocked))
            tvHomeSubtitle.setTextColor(getAppColor(ColorRes.stepLocked))
            tvHomeDescription.setTextColor(getAppColor(ColorRes.stepLocked))
            btnHome.hide(true)
            ivHomeStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(),DrawableRes.icStepLocked))
        }
    }

    /**
     * On a successful fetch, only logs the flag's current value. The helpline button itself is
     * updated when callCenterNumber emits, using whatever getBoolean returns at that moment.
     */
    fun observeHelplineFlag() {
        jobs.fetchAndActivate().addOnSuccessListener { isEnabled ->
            getCrashlytics().log("Helpline enabled: " + jobs.getBoolean("IS_REGISTRATION_HELPLINE_ENABLED"))
        }
    }
}
