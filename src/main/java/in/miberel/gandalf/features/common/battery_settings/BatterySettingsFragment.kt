/*
 * Lists battery-optimization steps and sends each tapped step to its handler. Step 1 asks the
 * system to exempt the app from battery optimization, and steps 2 and 3 open a manual-instructions
 * screen. The view model builds the step data in createData and publishes it through
 * optimizationLiveData. This fragment observes that data and fills the adapter with either all
 * steps or only the first. Each step's completion is reported back to the view model, either from
 * the settings result or right after navigating.
 */
package `in`.miberel.gandalf.features.common.battery_settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Fm.U0
import com.microsoft.clarity.Qi.BatteryStepsAdapter
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.features.common.battery_settings.models.OptimizationData

@Instrumented
class BatterySettingsFragment: Hilt_BatterySettingsFragment(0) {

    private var _binding: U0? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is cleared when
     * the view is destroyed.
     */
    val binding get() = _binding!!
    private lateinit var navController: NavController

    val viewModel by lazy {
        ViewModelProvider(this)[BatterySettingsViewModel::class.java]
    }

    /** The view model takes the app's database, handed in as to the app's other RoomDb view models. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory(super.defaultViewModelProviderFactory)

    val adapter by lazy {
        // Taps in the list come back as a step number to handleStep. The adapter is created lazily
        // once per fragment, so it outlives individual views.
        BatteryStepsAdapter(::handleStep)
    }

    // Direct Launcher to capture Step 1 success
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK counts as completion, so a cancelled or dismissed system dialog
                // leaves step one open.
                viewModel.stepOneCompleted()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = U0.c(inflater, container, false)
        navController = findNavController()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment, so it is detached here so the old
        // RecyclerView is not left attached to it after its view is gone.
        binding.c.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
        observeOptimizationData()
        Analytics.logEvent("DISABLE_BATTERY_SAVER_SCREEN")
        viewModel.createData()
    }

    private fun setupRecyclerView() {
        binding.c.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@BatterySettingsFragment.adapter
        }
    }

    private fun setupClickListeners() {
        binding.b_3.setOnClickListener {
            navController.popBackStack()
        }
        // Consumes long presses so they do nothing.
        binding.b_3.setOnLongClickListener { true }
    }

    private fun observeOptimizationData() {
        viewModel.optimizationLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // If OptimizationData reports all steps enabled, every step is shown. Otherwise
                // only the first step is shown, and nothing at all if the list is empty. Null
                // values are ignored.
                if(OptimizationData.isAllStepsEnabled()) adapter.o(it.steps) else if(it.steps.size >= 1) adapter.o(listOf(it.steps[0]))
            }
        }
    }

    fun handleStep(step: Int) {
        when (step) {
            // Step numbers outside 1 to 3 do nothing.
            1 -> requestIgnoreBatteryOptimization()
            2 -> showStep2()
            3 -> showStep3()
        }
    }

    // ----- Step Handlers -----
    fun requestIgnoreBatteryOptimization() {
        Analytics.logEvent("DISABLE_BATTERY_SAVER_STEP1_CLICKED")
        val intent = Intent()
        val packageName = requireContext().packageName
        val pm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager

        // If the app is already exempt, the system request is skipped and step one is marked done
        // straight away.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")
            try {
                settingsLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                // When no activity handles the request, the error is only recorded and step one
                // stays incomplete.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            viewModel.stepOneCompleted()
        }
    }

    fun showStep2() {
        Analytics.logEvent("DISABLE_BATTERY_SAVER_STEP2_CLICKED")
        // Passes the step number and a title to the manual screen.
        navController.navigate(
            BatterySettingsFragmentDirections.actionToManual(2, "Step 2")
        )
        // Step two is marked completed as soon as its manual screen is opened, not when the user
        // finishes it.
        viewModel.stepTwoCompleted()
    }

    fun showStep3() {
        Analytics.logEvent("DISABLE_BATTERY_SAVER_STEP3_CLICKED")
        navController.navigate(
            BatterySettingsFragmentDirections.actionToManual(3, "Step 3")
        )
        // As with step two, step three counts as completed once navigation is triggered.
        viewModel.stepThreeCompleted()
    }
}
