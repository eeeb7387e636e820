/*
 * Shows the app settings screen as Compose content inside an inflated view binding and reacts to
 * the option a user picks there. AppSettingsViewModel builds the rows from a dual-SIM flag and the
 * current notification status text. The option callback then opens battery settings, system
 * notification settings, the language dialog, the issue reporter, a SIM picker or the Play in-app
 * update check. The AppUpdateManager is created in onStart, which the lifecycle always runs before
 * onResume. Its install listener is registered in onStart and unregistered in onStop, so a
 * finished download raises an install snackbar only while the fragment is started.
 */
package `in`.miberel.gandalf.features.common.navdrawer.appsettings

import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.RoomDb
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.O0
import com.microsoft.clarity.Gm.ComposeAppTheme
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.X0.M0
import com.microsoft.clarity.ao.FragmentHelpers
import com.miberel.call.phone.CallPhone as g
import com.microsoft.clarity.if_.DefaultSimPicker
import com.microsoft.clarity.pk.LanguageSelectionDialog
import `in`.miberel.gandalf.features.common.help.issues.issue_detail.IssueDetailActivity
import `in`.miberel.gandalf.features.common.home_v3.HomeViewModel
import `in`.miberel.gandalf.utils.extensions.getUpdatePriority
import `in`.miberel.gandalf.utils.extensions.isTimeExpired
import `in`.miberel.gandalf.utils.extensions.popupSnackbarForCompleteUpdate as showUpdateSnackbar

class AppSettingsFragment : Hilt_AppSettingsFragment(0) {

    private val settingsViewModel: AppSettingsViewModel by viewModels()
    /**
     * Needs a factory because the HomeViewModel constructor takes preferences, the application,
     * two database handles and an analytics object; it is scoped to this fragment.
     */
    private val homeViewModel: HomeViewModel by viewModels { viewModelFactory { initializer {
        HomeViewModel(com.microsoft.clarity.ti.RiderPreferences.B(), requireActivity().application, RoomDb.getInstance(), BaseActivity.getDatabase(), com.microsoft.clarity.Mi.EventAnalytics.a_4)
    } } }

    companion object

    private var binding: O0? = null
    /**
     * Read by SettingsScreen as showIssueReporter; the APP_ISSUE option sets it true and the
     * dismiss callback sets it back to false.
     */
    private var issueReporterState = M0.h(false)
    /**
     * Assigned in onStart only if not yet set, so a stop/start cycle reuses the same manager; any
     * access before the first onStart throws UninitializedPropertyAccessException.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * Called on every install state change while registered, but acts only on DOWNLOADED;
     * view?.let skips the snackbar when the fragment has no view.
     */
    private var installStateListener = com.google.android.play.core.install.InstallStateUpdatedListener {
        if (it.installStatus() == InstallStatus.DOWNLOADED) {
            view?.let { view ->
                showUpdateSnackbar(view, FragmentHelpers.a(this), appUpdateManager)
            }
        }
    }

    private fun initComposeView() {
        homeViewModel.getLowFrequencyRiderData()
        // Both conditions must hold for the dual-SIM row; && short-circuits, so the device SIM
        // check is skipped entirely when the remote flag is false.
        val showDualSimOption = FirebaseRemoteConfig.getInstance().getBoolean("DUAL_SIM_FEATURE_ENABLED") &&
                g.instance.hasMultipleSims(requireContext(), requireActivity().packageManager.hasSystemFeature("android.hardware.telephony"))

        binding?.b_3?.setContent {
            ComposeAppTheme.b {
                // The list is built when this content is first composed, using the notification
                // text at that moment; later changes reach the screen only through the view model,
                // as onResume does for the notification subtitle.
                SettingsScreen(
                    heading = getString(n.Bh),
                    backButtonCallback = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    showIssueReporter = issueReporterState.value,
                    dismissIssueReporterBS = { issueReporterState.value = false },
                    list = settingsViewModel.buildSettings(showDualSimOption, getNotificationStatusText()),
                    activity = requireActivity(),
                    callerName = this@AppSettingsFragment::class.simpleName.toString()
                )
            }

        }
    }

    private fun getNotificationStatusText(): String {
        // Reflects the system-level notification switch for this app; it is reread on every
        // onResume, so returning from the system settings page updates the row.
        val s = when (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            true -> getString(n.fb)
            false -> getString(n.gb)
        }
        return s
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; content is set here, before onViewCreated
        // wires up the option handler.
        binding = O0.c(inflater, container, false)
        initComposeView()
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        settingsViewModel.updateNotificationSubtitle(getNotificationStatusText())
        // Handles two states only. An already downloaded update gets the install snackbar, and a
        // developer-triggered update in progress is resumed with its own priority. Any other state
        // does nothing here.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // The update is already downloaded; offer to install it.
                view?.let { view -> showUpdateSnackbar(view, FragmentHelpers.a(this), appUpdateManager) }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, resume the update.
                val updatePriority = appUpdateInfo.getUpdatePriority()
                startUpdateFlow(updatePriority, appUpdateManager, appUpdateInfo)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!::appUpdateManager.isInitialized) {
            appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        }
        // Paired with the unregister in onStop, so the listener never outlives the started state.
        appUpdateManager.registerListener(installStateListener)
    }

    override fun onStop() {
        super.onStop()
        appUpdateManager.unregisterListener(installStateListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSettingsOptions()
    }

    fun observeSettingsOptions() {
        settingsViewModel.getNavigator().k(
            viewLifecycleOwner
        ) { option ->
            when (option) {
                AppSettingsViewModel.SETTINGSOPTION.BATTERY_SETTINGS -> findNavController().navigate(com.microsoft.clarity.app.NavActions.batterySettings())
                AppSettingsViewModel.SETTINGSOPTION.NOTIFICATIONS -> {
                    // On Android 8 and above the system page reads EXTRA_APP_PACKAGE; older
                    // releases read the app_package and app_uid extras instead. NEW_TASK is added
                    // before launch.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // for Android 8 and above
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                    } else {
                        // below Android 8
                        intent.putExtra("app_package", context?.packageName)
                        intent.putExtra("app_uid", context?.applicationInfo?.uid)
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                AppSettingsViewModel.SETTINGSOPTION.APP_LANGUAGE -> {
                    // Skips the dialog when the fragment is detached, since parentFragmentManager
                    // throws IllegalStateException in that case.
                    if (isAdded) {
                        LanguageSelectionDialog.a(parentFragmentManager, true)
                    }
                }

                AppSettingsViewModel.SETTINGSOPTION.APP_ISSUE -> {
                    // The in-screen reporter sheet appears only when both remote flags are true;
                    // otherwise IssueDetailActivity opens directly.
                    if (FirebaseRemoteConfig.getInstance().getBoolean("ISSUE_REPORTER_ENABLED") && FirebaseRemoteConfig.getInstance().getBoolean("SHOW_ISSUE_REPORTER_IN_SETTINGS")) {
                        issueReporterState.value = true
                    } else {
                        openIssueReporter()
                    }
                }

                AppSettingsViewModel.SETTINGSOPTION.APP_UPDATE -> {
                    checkForAppUpdate()
                }

                AppSettingsViewModel.SETTINGSOPTION.DEFAULT_SIM -> {
                    // After the picker completes, the callback refreshes the SIM subtitle so the
                    // row shows the new default.
                    DefaultSimPicker(
                        requireActivity(),
                        "",
                        com.microsoft.clarity.yh.CallPhoneRationale.a
                    ).f(g.instance.listSimInfo(requireContext())) {
                        settingsViewModel.refreshSimSubtitle()
                    }
                }
            }
        }
    }

    fun openIssueReporter() {
        // Opens the issue detail screen with a category id and the source tag SETTINGS.
        val intent = Intent(context, IssueDetailActivity::class.java)
        if ("release".equals("release", true))
            intent.putExtra("arg_issue_cat_id", 30)
        else intent.putExtra("arg_issue_cat_id", 22)
        intent.putExtra("arg_issue_src", "SETTINGS")
        startActivity(intent)
    }

    fun checkForAppUpdate() {
        appUpdateManager.registerListener(installStateListener)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    val responseJson = com.microsoft.clarity.ti.RiderPreferences.B().g()
                    if (responseJson.containsKey(appUpdateInfo.availableVersionCode().toString())) {
                        val updatePriority = appUpdateInfo.getUpdatePriority()
                        if (updatePriority.isTimeExpired() && updatePriority != -1) {
                            startUpdateFlow(updatePriority, appUpdateManager, appUpdateInfo)
                        } else {
                            FragmentHelpers.f(this@AppSettingsFragment, getString(n.w0))
                        }
                    } else {
                        FragmentHelpers.f(this@AppSettingsFragment, getString(n.w0))
                    }
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    val updatePriority = appUpdateInfo.getUpdatePriority()
                    startUpdateFlow(updatePriority, appUpdateManager, appUpdateInfo)
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                    FragmentHelpers.f(this@AppSettingsFragment, getString(n.w0))
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    FragmentHelpers.f(this@AppSettingsFragment, getString(n.w0))
                }
            }
            .addOnFailureListener {
                FragmentHelpers.f(this@AppSettingsFragment, getString(n.H4))
            }
    }

    fun startUpdateFlow(
        updatePriority: Int,
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo
    ) {
        try {
            // The priority passed in becomes the argument of AppUpdateOptions.newBuilder.
            val updateOptions = AppUpdateOptions.newBuilder(updatePriority).build()
            // The hosting base activity starts the flow with request code 1010, so the result is
            // delivered to that activity rather than to this fragment.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                requireBaseActivity(),
                updateOptions,
                1010
            )
        } catch (e: IntentSender.SendIntentException) {
            // Raised when the update intent cannot be sent; the user sees the same message as a
            // failed update-info request.
            FragmentHelpers.f(this, getString(n.H4))
        }
    }
}
