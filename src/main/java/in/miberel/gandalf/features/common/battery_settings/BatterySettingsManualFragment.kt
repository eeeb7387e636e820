/*
 * Shows manual instructions for one battery-settings step picked by navigation arguments. The view
 * model loads that step in getCurrentStep and publishes it through currentSteps. The observer sets
 * the title from the arguments and the instruction text from the data. It also loads the
 * instructionsVideo media with Glide behind a spinning placeholder and shows an action button only
 * when the step's intent can be resolved to an activity. A null value shows a short toast and
 * returns to the previous screen.
 */
package `in`.miberel.gandalf.features.common.battery_settings

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.microsoft.clarity.Fm.V0
import com.microsoft.clarity.Qi.BatterySettingsManualFragmentArgs
import com.microsoft.clarity.ao.FragmentHelpers
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class BatterySettingsManualFragment: Hilt_BatterySettingsManualFragment(0) {

    private var _binding: V0? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and then cleared.
     */
    val binding get() = _binding!!
    private lateinit var navController: NavController

    val args by navArgs<BatterySettingsManualFragmentArgs>()

    val viewModel by lazy {
        ViewModelProvider(this)[BatterySettingsManualViewModel::class.java]
    }

    /** The view model takes the app's database, handed in as to the app's other RoomDb view models. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory(super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = V0.c(inflater, container, false)
        navController = findNavController()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeData()
        Analytics.logEvent("DISABLE_BATTERY_SAVER_MANUAL_SCREEN")
        // The step number from the arguments selects which step's data the view model publishes.
        // The observer is already attached at this point.
        viewModel.getCurrentStep(args.a())
    }

    private fun setupBackButton() {
        binding.b_3.setOnClickListener { navController.popBackStack() }
    }

    private fun observeData() {
        viewModel.currentSteps.observe(viewLifecycleOwner) { it ->
            if(it != null) {
                binding.apply {
                    // The title comes from the navigation arguments rather than from the loaded
                    // step data.
                    f.text = args.b()
                    e.text = it.steps
                    // Plain let, not ?.let, so this block runs whether or not instructionsVideo is
                    // null.
                    it.instructionsVideo.let { videoUrl ->
                        val circularProgressDrawable = CircularProgressDrawable(requireContext())
                        circularProgressDrawable.strokeWidth = 1f
                        circularProgressDrawable.centerRadius = 10f
                        circularProgressDrawable.start()
                        Glide.with(requireContext())
                            .load(videoUrl)
                            .placeholder(circularProgressDrawable)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    // The spinner is stopped in both callbacks so its animation
                                    // ends whether the load succeeds or fails. Returning false
                                    // lets Glide go on to set the result or error drawable on the
                                    // view itself.
                                    circularProgressDrawable.stop()
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    circularProgressDrawable.stop()
                                    return false
                                }
                            })
                            .into(binding.d)
                    }
                    it.ctaIntent?.let { intent ->
                        Intent(intent).also { launchIntent->
                            if (launchIntent.resolveActivity(requireContext().packageManager) != null) {
                                binding.c.visibility = View.VISIBLE
                                binding.c.setOnClickListener {
                                    startActivity(launchIntent)
                                }
                            }else{
                                binding.c.visibility = View.GONE
                            }
                        }
                    } ?: kotlin.run {
                        // A step without ctaIntent also hides the button, so it never keeps the
                        // visibility from a previous value.
                        binding.c.visibility = View.GONE
                    }
                }
            }else{
                // A null step shows a short toast from a string resource and then leaves the
                // screen, so no empty instructions page stays open.
                FragmentHelpers.e(this, getString(com.microsoft.clarity.Em.n.q3), Toast.LENGTH_SHORT)
                navController.popBackStack()
            }
        }
    }
}
