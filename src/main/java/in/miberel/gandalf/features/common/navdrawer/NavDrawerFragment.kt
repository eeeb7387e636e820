/*
 * Drives the navigation drawer: it shows the rider's name, ID, group, photo, joining date and
 * version, a list of menu entries from NavDrawerAdapter, and a back-to-home switch. onViewCreated
 * installs the listeners first, then the observers, then fills the views. Menu taps come back
 * through handleNavItem, which closes the drawer and then navigates or starts an activity. The
 * pending media count flows from NavDrawerViewModel's LiveData into the adapter list. EventBus
 * profile events arrive only between onStart and onStop, and they refresh the list and the photo.
 * The switch never flips on a tap alone: it is put back, a dialog or screen decides, and
 * BackToHomeViewModel's state is mirrored back into it.
 */
package `in`.miberel.gandalf.features.common.navdrawer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.app.NavActions
import com.microsoft.clarity.app.R
import com.microsoft.clarity.databinding.DialogBackToHomeBinding
import com.microsoft.clarity.databinding.DialogConfirmBinding
import com.microsoft.clarity.databinding.DialogInfoBinding
import com.microsoft.clarity.databinding.FragmentNavDrawerBinding
import com.microsoft.clarity.dates.DateFormatter
import com.microsoft.clarity.localization.Localizer
import com.microsoft.clarity.navdrawer.NavDrawerAdapter
import com.microsoft.clarity.navdrawer.ProfilePhotoChangedEvent
import com.microsoft.clarity.navdrawer.ProfileUpdatedEvent
import com.microsoft.clarity.permissions.PermissionRequest
import com.microsoft.clarity.rationale.CameraRationale
import com.microsoft.clarity.store.PreferenceStore
import com.microsoft.clarity.store.UserSession
import com.microsoft.clarity.superking.SuperKingStore
import com.microsoft.clarity.text.TextFormatter
import com.microsoft.clarity.views.show
import com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.features.common.back_to_home.BackToHomeViewModel
import `in`.miberel.gandalf.features.common.gurukul.GurukulActivity
import `in`.miberel.gandalf.features.common.home_v3.models.NavDrawerData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.CashDepositActivity
import `in`.miberel.gandalf.features.supply.profile.ProfileActivity
import `in`.miberel.gandalf.features.supply.referral.ReferAndEarnActivity
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.isSessionValid
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class NavDrawerFragment : Hilt_NavDrawerFragment(0) {
    /**
     * Each item tap hands its icon name to handleNavItem. The adapter is created with the
     * fragment, so it outlives a view recreation and is attached again in setupViews.
     */
    private val adapter = NavDrawerAdapter { iconName -> handleNavItem(iconName) }
    private var _binding: FragmentNavDrawerBinding? = null
    /**
     * Non-null view access that throws if read before onCreateView or after onDestroyView clears
     * _binding, so code that may run after the view is gone must not use it.
     */
    val binding: FragmentNavDrawerBinding
        get() = _binding!!
    /**
     * Created on first access and scoped to this fragment. RoomDbViewModelFactory wraps the
     * default factory, and NavDrawerViewModel takes a RoomDb in its constructor.
     */
    val viewModel: NavDrawerViewModel by lazy {
        ViewModelProvider(this, RoomDbViewModelFactory(defaultViewModelProviderFactory)).get(NavDrawerViewModel::class.java)
    }
    private val backToHomeViewModel: BackToHomeViewModel by lazy {
        getViewModelProvider().get(BackToHomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNavDrawerBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout observe LiveData within this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept while the fragment instance lives
        // on.
        _binding = null
    }

    /**
     * Delivered on the main thread. It resets the list to a zero count, then asks for a fresh
     * count, which arrives later through pendingMediaCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(e: ProfileUpdatedEvent) {
        adapter.submitItems(NavDrawerData.of(0))
        viewModel.loadPendingMediaCount()
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. The REFRESH_DP flag
     * is consumed: the photo is reloaded only when the flag is set, and clearing it makes later
     * photo events skip the reload until it is set again.
     */
    @Subscribe
    fun onMessageEvent(event: ProfilePhotoChangedEvent) {
        viewModel.loadPendingMediaCount()
        if (PreferenceStore.getBoolean("REFRESH_DP", false)) {
            loadProfileImage()
            PreferenceStore.setBoolean("REFRESH_DP", false)
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, hence the check. Paired with
        // onStop, this means events reach the fragment only while it is started.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. Listeners are installed before setupViews sets the switch from
        // preferences, so that setting runs the checked listener. Because the value equals the
        // stored state, the listener only closes the drawer and takes neither branch.
        setClickListeners()
        observeViewModels()
        setupViews()
    }

    private fun setClickListeners() = with(binding) {

        profileCard.setOnClickListener {
            (requireActivity() as MainActivity).drawerLayout.closeDrawer()
            val intent = Intent(requireActivity(), ProfileActivity::class.java)
            startActivity(intent)
        }

        profileButton.setOnClickListener {
            (requireActivity() as MainActivity).drawerLayout.closeDrawer()
            val intent = Intent(context, ProfileActivity::class.java)
            requireActivity().startActivity(intent)
        }

        // The stored IS_BACK_TO_HOME_ACTIVE value is what the tap is compared against. Each branch
        // puts the switch back and leaves the real decision to a dialog or screen.
        backToHomeSwitch.setOnCheckedChangeListener { _, isChecked ->
            val isActive = PreferenceStore.getBoolean("IS_BACK_TO_HOME_ACTIVE")
            // Logs only an attempt to change the state, and it logs the old stored value. For
            // example, tapping on while the stored value is false logs "false".
            if (isChecked != isActive) {
                Analytics.logEventWithValue(
                    "BACK_TO_HOME_TOGGLE_CLICKED",
                    "b2h_active",
                    isActive.toString()
                )
            }
            (requireActivity() as MainActivity).drawerLayout.closeDrawer()
            if (isChecked && !isActive) {
                // Setting it back re-enters this listener with isChecked equal to isActive, so
                // that pass logs nothing and takes neither branch.
                backToHomeSwitch.isChecked = false
                val isSessionInvalid =
                    !this.isSessionValid()
                // With an invalid session only the info dialog appears. Addresses are not loaded
                // and no confirm dialog is offered.
                if (isSessionInvalid) {
                    showBackToHomeInfoDialog()
                    return@setOnCheckedChangeListener
                }
                backToHomeViewModel.loadSavedRecentAddresses()
                showBackToHomeConfirmDialog()

            } else if (!isChecked && isActive) {
                // The switch stays on until turnOffBackToHome changes backToHomeActive, whose
                // observer then sets it.
                backToHomeSwitch.isChecked = true
                showBackToHomeDialog()
            }
        }
    }

    private fun setupViews() {
        //setup back to home view
        updateBackToHomeVisibility()
        restoreBackToHomeToggle()

        //setup recyclerView
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.adapter = adapter
            // Starts with a zero count so the list shows at once. The loadPendingMediaCount call
            // at the end of setupViews replaces it when the query finishes.
            adapter.submitItems(NavDrawerData.of(0))
            show(it)
        }

        binding.apply {
            riderNameText.text = UserSession.get().riderName
            show(riderNameText)
            riderIdText.text =
                "${getString(R.string.rider_id_label)}: ${UserSession.get().riderId}"
            show(riderIdText)

            TextFormatter.applyRiderStyle(riderGroupName)
            // The group label is shown only when the stored value passes isNotNullOrNullString.
            PreferenceStore.getString("GROUP_NAME").takeIf { it.isNotNullOrNullString() }
                ?.let { showGroupName(it) }

            // The extra info rows appear only while SuperKingStore.isActive; nothing in this code
            // hides them again.
            if (SuperKingStore.isActive) {
                show(secondaryInfoOne)
                show(secondaryInfoTwo)
            }

            loadProfileImage()

            versionText.text = SpannedString(SpannableStringBuilder().apply {
                append("Version 22.6.2")
                append("\n")
            })
            privacyPolicyText.text = Localizer.translate("Privacy Policy")
            privacyPolicyText.setOnClickListener {
                (requireActivity() as MainActivity).drawerLayout.closeDrawer()
                findNavController().navigate(
                    NavActions.webPage(
                        "Privacy Policy",
                        "https://www.courier-app.example/privacy-policy",
                        false
                    )
                )
            }

            showJoiningDate()
        }

        viewModel.loadPendingMediaCount()
    }

    private fun observeViewModels(){

        // Null counts are skipped, so the list keeps its previous items. Each non-null count
        // rebuilds the items through NavDrawerData.of.
        viewModel.pendingMediaCount.observe(viewLifecycleOwner) { count ->
            count?.let {
                adapter.submitItems(NavDrawerData.of(it))
            }
        }

        backToHomeViewModel.backToHomeActive.observe(viewLifecycleOwner) { isActive ->
            if (!isAdded) return@observe
            binding.backToHomeSwitch.isChecked = isActive
        }
    }

    fun updateBackToHomeVisibility() {
        // Read from Firebase Remote Config on each call. When the flag is false, the whole
        // back-to-home block is GONE, so it takes no layout space.
        val isEnabled = FirebaseRemoteConfig.getInstance().getBoolean("IS_BACK_TO_HOME_FEATURE_ENABLED")
        binding.backToHomeContainer.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    fun restoreBackToHomeToggle() {
        binding.backToHomeSwitch.isChecked =
            PreferenceStore.getBoolean("IS_BACK_TO_HOME_ACTIVE")
    }

    fun handleNavItem(iconName: String) {
        (requireActivity() as MainActivity).drawerLayout.closeDrawer()
        // Unknown icon names match no branch, so they only close the drawer.
        when (iconName) {

            "MEDIA_SYNC" -> findNavController().navigate(NavActions.mediaSync())

            "INSURANCE" -> findNavController().navigate(NavActions.insurance())

            "APNA_ADDA" -> findNavController().navigate(NavActions.apnaAdda())

            "SFX_LABS" -> {
                val intent = Intent(requireContext(), DebugActivity::class.java)
                requireActivity().startActivity(intent)
            }

            "CASH_DEPOSIT" -> {
                val intent = Intent(requireContext(), CashDepositActivity::class.java)
                requireActivity().startActivity(intent)
            }

            "PAYMENT_TRANSACTIONS" ->
                findNavController().navigate(NavActions.paymentTransactions())

            "EV_RENTAL" -> {
                // The navigation and the analytics event run only as the action given to this
                // camera permission request, which is built with CameraRationale.MESSAGE as its
                // rationale.
                PermissionRequest.Builder(
                    activity as Activity, Manifest.permission.CAMERA,
                    action = {
                        findNavController().navigate(Uri.parse(remoteConfig.r("EV_RENTAL_DEEP_LINK")))
                        Analytics.logEvent("EV_RENTAL_CLICKED")
                    }
                ).withRationale(CameraRationale.MESSAGE)
                    .build()
            }

            "SFX_SUPER_KING" -> {
                val isSuperKingTracked =
                    SuperKingStore.isActive
                val event = HashMap<String, Any>().apply {
                    put("isSuperking", isSuperKingTracked)
                }
                Analytics.logEventWithParams("SUPER_KING_NAV", event)
                // Appends the boolean's text to the configured value, so the link ends in either
                // "true" or "false".
                val deepLink =
                    remoteConfig.r("SUPERKING_DEEPLINK") + isSuperKingTracked
                findNavController().navigate(Uri.parse(deepLink))
            }

            "GURUKUL" -> {
                val intent = Intent(requireContext(), GurukulActivity::class.java)
                requireActivity().startActivity(intent)
            }

            "APP_SETTINGS" ->
                findNavController().navigate(NavActions.appSettings())

            "REFER_EARN" -> {
                Analytics.logEventFlag("REFER_EARN_FROM_NAV", true)
                val intent = Intent(requireContext(), ReferAndEarnActivity::class.java)
                requireActivity().startActivity(intent)
            }

        }
    }

    fun loadProfileImage() {
        val imageUrl = UserSession.get().profileImageUrl
        // A null or blank URL loads the placeholder directly. Otherwise the same placeholder
        // covers both loading and failure.
        if (imageUrl.isNullOrBlank()) {
            Glide.with(requireContext())
                .load(R.drawable.ic_profile_placeholder)
                .into(binding.riderImage)

        } else {
            Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_profile_placeholder)
                .error(R.drawable.ic_profile_placeholder)
                .into(binding.riderImage)
        }
    }

    fun showGroupName(groupName: String) {
        val groupNameParts =
            getString(R.string.group_name_format, groupName.replace("_", " "))
        // The SPANNABLE buffer type is what makes the cast to Spannable below valid.
        binding.riderGroupName.setText(groupNameParts, TextView.BufferType.SPANNABLE)
        show(binding.riderGroupName)
        val groupNameView = binding.riderGroupName.text as Spannable
        val groupNameSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_color))
        // Assumes the formatted string places the name at offset 7. For example, "A_B" becomes "A
        // B" and is colored and bolded over offsets 7 to 10.
        val groupNameStartIndex = 7
        val groupNameEndIndex = 7 + groupName.length
        groupNameView.setSpan(
            groupNameSpan,
            groupNameStartIndex,
            groupNameEndIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        groupNameView.setSpan(
            StyleSpan(Typeface.BOLD),
            groupNameStartIndex,
            groupNameEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun showJoiningDate() {
        // A missing value, or a date that does not match yyyy-MM-dd, leaves the joining date view
        // untouched and hidden by this method.
        val joiningDateString = PreferenceStore.getString("JOINING_DATE", "")
        if (joiningDateString.isEmpty()) return
        val joiningDate = DateFormatter.parse(joiningDateString, "yyyy-MM-dd") ?: return
        val joiningCalendar = Calendar.getInstance()
        joiningCalendar.time = joiningDate

        binding.joiningDateText.text =
            SpannedString(SpannableStringBuilder().apply {
                append(getString(R.string.joined_on_label))
                // Adds the month name in the device locale and the year. For example, "2021-03-15"
                // in an English locale gives " March 2021" after the label.
                append(
                    " ${
                        joiningCalendar.getDisplayName(
                            Calendar.MONTH,
                            Calendar.LONG,
                            Locale.getDefault()
                        )
                    } ${joiningCalendar.get(Calendar.YEAR)}"
                )
            })

        show(binding.joiningDateText)
    }

    fun navigateToBackToHome() {
        (requireActivity() as MainActivity).drawerLayout.closeDrawer()
        findNavController().navigate(NavActions.backToHome())
    }

    fun showBackToHomeDialog() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetTheme)
        val dialogBinding = DialogBackToHomeBinding.inflate(layoutInflater)

        // Cancelable, so back or an outside tap dismisses it without changing the state, and the
        // switch stays on.
        dialog.apply {
            setCancelable(true)
            setContentView(dialogBinding.root)
        }

        dialogBinding.apply {
            icon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_triangle)
            )
            title.setText(getString(R.string.disable_title))
            cancelButton.setText(getString(R.string.cancel))
            confirmButton.setText(getString(R.string.disable))
            cancelButton.setOnClickListener { dialog.dismiss() }
            confirmButton.setOnClickListener {
                // The switch is not touched here; it changes only through backToHomeActive's
                // observer.
                backToHomeViewModel.turnOffBackToHome()
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    fun showBackToHomeInfoDialog() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetTheme)
        val dialogBinding = DialogInfoBinding.inflate(layoutInflater)
        dialogBinding.apply {
            icon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_triangle)
            )
            title.setText(getString(R.string.info_title))
            okButton.setText(getString(R.string.got_it))

        }
        dialog.apply {
            // Not cancelable, so the OK button is the only way to close it.
            setCancelable(false)
            setContentView(dialogBinding.root)
        }
        dialogBinding.okButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun showBackToHomeConfirmDialog() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetTheme)
        val dialogBinding = DialogConfirmBinding.inflate(layoutInflater)
        dialog.apply {
            setCancelable(true)
            setContentView(dialogBinding.root)
        }

        dialogBinding.apply {
            // Confirming leads to the back-to-home screen. Cancelling just dismisses, and the
            // setting stays off.
            okButton.setOnClickListener {
                dialog.dismiss()
                navigateToBackToHome()
            }
            cancelButton.setOnClickListener { dialog.dismiss() }
        }

        dialog.show()
    }
}
