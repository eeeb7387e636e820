/*
 * Lets a user choose, for each backend service, a base URL and an http or https scheme, then saves
 * both through SharedPrefsUtil. When the view is created, the fragment gives six horizontal lists
 * their SchemeListAdapter instances and subscribes them to the view model's option streams. It
 * then applies the Staging, Demo or Production preset chosen from the saved hobbit URL. Picking a
 * URL fills that service's text field and sets its scheme switch, whose listener rewrites and
 * recolors the scheme label. Saving reads every field and label back, writes them to preferences,
 * flags the host activity and goes back.
 */
package `in`.miberel.gandalf.features.common.network_config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import bp.SharedPrefsUtil
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.libraries.base.R
import um.FragmentNetworkConfigBinding

class NetworkConfigureFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the adapter callbacks and the listeners all read it, so none of
     * them may run before the view is inflated.
     */
    lateinit var binding: FragmentNetworkConfigBinding

    /**
     * Created on first use and scoped to this fragment through ViewModelProvider, so the option
     * streams survive configuration changes.
     */
    private val viewModel: NetworkConfigViewModel by lazy {
        ViewModelProvider(this).get(NetworkConfigViewModel::class.java)
    }

    private val hobbitAdapter: SchemeListAdapter =
        SchemeListAdapter { schemeUrl: String ->
            binding.hobbitUrl.setText(schemeUrl)
            binding.hobbitScheme.text = schemeTextFor(schemeUrl)
            // A change in the switch's state fires its listener from setupListeners, which sets
            // the same label text again and colors it; if the state does not change, no listener
            // runs and the label keeps its earlier color.
            binding.hobbitSchemeSwitch.isChecked = schemeUrl.contains("us-east").not()
        }

    /**
     * Same pattern as the hobbit adapter, for the RMS backend views; the saruman, frodo, smaug and
     * erebor adapters below differ only in the views they write.
     */
    private val rmsBackendAdapter: SchemeListAdapter =
        SchemeListAdapter { schemeUrl: String ->
            binding.rmsBackendUrl.setText(schemeUrl)
            binding.rmsBackendScheme.text = schemeTextFor(schemeUrl)
            binding.rmsBackendSchemeSwitch.isChecked = schemeUrl.contains("us-east").not()
        }

    private val sarumanAdapter: SchemeListAdapter =
        SchemeListAdapter { schemeUrl: String ->
            binding.sarumanUrl.setText(schemeUrl)
            binding.sarumanScheme.text = schemeTextFor(schemeUrl)
            binding.sarumanSchemeSwitch.isChecked = schemeUrl.contains("us-east").not()
        }

    private val frodoAdapter: SchemeListAdapter =
        SchemeListAdapter { schemeUrl: String ->
            binding.frodoUrl.setText(schemeUrl)
            binding.frodoScheme.text = schemeTextFor(schemeUrl)
            binding.frodoSchemeSwitch.isChecked = schemeUrl.contains("us-east").not()
        }

    private val smaugAdapter: SchemeListAdapter =
        SchemeListAdapter { schemeUrl: String ->
            binding.smaugUrl.setText(schemeUrl)
            binding.smaugScheme.text = schemeTextFor(schemeUrl)
            binding.smaugSchemeSwitch.isChecked = schemeUrl.contains("us-east").not()
        }

    private val ereborAdapter: SchemeListAdapter =
        SchemeListAdapter { schemeUrl: String ->
            binding.ereborUrl.setText(schemeUrl)
            binding.ereborScheme.text = schemeTextFor(schemeUrl)
            binding.ereborSchemeSwitch.isChecked = schemeUrl.contains("us-east").not()
        }

    /**
     * Read from preferences on first access, which happens in selectInitialConfig, and then cached
     * for this fragment instance, so a later save does not change what the presets receive.
     */
    private val savedHobbitUrl: String by lazy { SharedPrefsUtil.getHobbitUrl(context) }
    private val savedSarumanUrl: String by lazy { SharedPrefsUtil.getSarumanUrl(context) }
    private val savedFrodoUrl: String by lazy { SharedPrefsUtil.getFrodoUrl(context) }
    private val savedSmaugUrl: String by lazy { SharedPrefsUtil.getSmaugUrl(context) }
    private val savedEreborUrl: String by lazy { SharedPrefsUtil.getEreborUrl(context) }
    private val savedRMSBackendURL: String by lazy { SharedPrefsUtil.getRmsBackendUrl(context) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container.
        binding = FragmentNetworkConfigBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout's binding expressions update while this fragment is
        // alive.
        binding.lifecycleOwner = this
        setupViews()
        return binding.root
    }

    private fun setupViews() {
        // Observers and switch listeners are registered before the adapters are attached, and
        // selectInitialConfig runs last, once every list has its adapter and every switch its
        // listener.
        observers()
        setupListeners()
        // Each service's options scroll sideways in their own non-reversed row.
        binding.rmsBackendUrls.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rmsBackendUrls.adapter = rmsBackendAdapter
        binding.hobbitUrls.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.hobbitUrls.adapter = hobbitAdapter
        binding.sarumanUrls.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.sarumanUrls.adapter = sarumanAdapter
        binding.frodoUrls.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.frodoUrls.adapter = frodoAdapter
        binding.smaugUrls.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.smaugUrls.adapter = smaugAdapter
        binding.ereborUrls.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.ereborUrls.adapter = ereborAdapter
        selectInitialConfig()
    }

    private fun setupListeners() {
        // Each preset button pushes the cached saved URLs into the view model again, not the
        // current contents of the text fields.
        binding.globalStaging.setOnClickListener { applyStagingConfig() }
        binding.globalDemo.setOnClickListener { applyDemoConfig() }
        binding.globalProd.setOnClickListener { applyProductionConfig() }
        binding.hobbitSchemeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.hobbitScheme.text = appendSchemeSeparator("https")
                colorSchemeText(binding.hobbitScheme, "https")
            } else {
                binding.hobbitScheme.text = appendSchemeSeparator("http")
                colorSchemeText(binding.hobbitScheme, "http")
            }
        }
        binding.frodoSchemeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.frodoScheme.text = appendSchemeSeparator("https")
                colorSchemeText(binding.frodoScheme, "https")
            } else {
                binding.frodoScheme.text = appendSchemeSeparator("http")
                colorSchemeText(binding.frodoScheme, "http")
            }
        }
        binding.rmsBackendSchemeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.rmsBackendScheme.text = appendSchemeSeparator("https")
                colorSchemeText(binding.rmsBackendScheme, "https")
            } else {
                binding.rmsBackendScheme.text = appendSchemeSeparator("http")
                colorSchemeText(binding.rmsBackendScheme, "http")
            }
        }
        binding.sarumanSchemeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.sarumanScheme.text = appendSchemeSeparator("https")
                colorSchemeText(binding.sarumanScheme, "https")
            } else {
                binding.sarumanScheme.text = appendSchemeSeparator("http")
                colorSchemeText(binding.sarumanScheme, "http")
            }
        }
        binding.smaugSchemeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.smaugScheme.text = appendSchemeSeparator("https")
                colorSchemeText(binding.smaugScheme, "https")
            } else {
                binding.smaugScheme.text = appendSchemeSeparator("http")
                colorSchemeText(binding.smaugScheme, "http")
            }
        }
        binding.ereborSchemeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.ereborScheme.text = appendSchemeSeparator("https")
                colorSchemeText(binding.ereborScheme, "https")
            } else {
                binding.ereborScheme.text = appendSchemeSeparator("http")
                colorSchemeText(binding.ereborScheme, "http")
            }
        }
        // Nothing is written to preferences until this button is pressed, except the config name,
        // which the presets store themselves.
        binding.saveButton.setOnClickListener { saveSettings() }
    }

    private fun observers() {
        // All three option streams of a service call setItems on that service's one adapter; tying
        // them to viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.getHobbitOptions1().observe(viewLifecycleOwner, Observer { hobbitAdapter.setItems(it) })
        viewModel.getHobbitOptions2().observe(viewLifecycleOwner, Observer { hobbitAdapter.setItems(it) })
        viewModel.getHobbitOptions3().observe(viewLifecycleOwner, Observer { hobbitAdapter.setItems(it) })
        viewModel.getSarumanOptions1().observe(viewLifecycleOwner, Observer { sarumanAdapter.setItems(it) })
        viewModel.getSarumanOptions2().observe(viewLifecycleOwner, Observer { sarumanAdapter.setItems(it) })
        viewModel.getSarumanOptions3().observe(viewLifecycleOwner, Observer { sarumanAdapter.setItems(it) })
        viewModel.getFrodoOptions1().observe(viewLifecycleOwner, Observer { frodoAdapter.setItems(it) })
        viewModel.getFrodoOptions2().observe(viewLifecycleOwner, Observer { frodoAdapter.setItems(it) })
        viewModel.getFrodoOptions3().observe(viewLifecycleOwner, Observer { frodoAdapter.setItems(it) })
        viewModel.getRmsBackendOptions1().observe(viewLifecycleOwner, Observer { rmsBackendAdapter.setItems(it) })
        viewModel.getRmsBackendOptions2().observe(viewLifecycleOwner, Observer { rmsBackendAdapter.setItems(it) })
        viewModel.getRmsBackendOptions3().observe(viewLifecycleOwner, Observer { rmsBackendAdapter.setItems(it) })
        viewModel.getSmaugOptions1().observe(viewLifecycleOwner, Observer { smaugAdapter.setItems(it) })
        viewModel.getSmaugOptions2().observe(viewLifecycleOwner, Observer { smaugAdapter.setItems(it) })
        viewModel.getSmaugOptions3().observe(viewLifecycleOwner, Observer { smaugAdapter.setItems(it) })
        viewModel.getEreborOptions1().observe(viewLifecycleOwner, Observer { ereborAdapter.setItems(it) })
        viewModel.getEreborOptions2().observe(viewLifecycleOwner, Observer { ereborAdapter.setItems(it) })
        viewModel.getEreborOptions3().observe(viewLifecycleOwner, Observer { ereborAdapter.setItems(it) })
    }

    /**
     * Writes each URL as typed and each scheme without its separator, then marks the config as
     * changed and leaves the screen; the host activity must be a DevSettingsActivity or null,
     * otherwise the cast throws before the back press.
     */
    private fun saveSettings() {
        SharedPrefsUtil.setHobbitUrl(binding.hobbitUrl.text.toString())
        SharedPrefsUtil.setHobbitScheme(stripScheme(binding.hobbitScheme.text.toString()))
        SharedPrefsUtil.setFrodoUrl(binding.frodoUrl.text.toString())
        SharedPrefsUtil.setFrodoScheme(stripScheme(binding.frodoScheme.text.toString()))
        SharedPrefsUtil.setRmsBackendUrl(binding.rmsBackendUrl.text.toString())
        SharedPrefsUtil.setRmsBackendScheme(stripScheme(binding.rmsBackendScheme.text.toString()))
        SharedPrefsUtil.setSarumanUrl(binding.sarumanUrl.text.toString())
        SharedPrefsUtil.setSarumanScheme(stripScheme(binding.sarumanScheme.text.toString()))
        SharedPrefsUtil.setSmaugUrl(binding.smaugUrl.text.toString())
        SharedPrefsUtil.setSmaugScheme(stripScheme(binding.smaugScheme.text.toString()))
        SharedPrefsUtil.setEreborUrl(binding.ereborUrl.text.toString())
        SharedPrefsUtil.setEreborScheme(stripScheme(binding.ereborScheme.text.toString()))
        (activity as DevSettingsActivity?)?.setIsConfigChanged(true)
        // Runs only after every value is written and the host is flagged, so the previous screen
        // can react to the new config.
        activity?.onBackPressed()
    }

    private fun stripScheme(scheme: String): String {
        return scheme.replace("://", "")
    }

    /**
     * Marks the chosen preset button with the accent color and orange border; it does nothing
     * while the fragment has no context.
     */
    private fun highlightViews(vararg views: TextView) {
        views.forEach {
            context?.let { context ->
                it.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                it.background = ContextCompat.getDrawable(context, R.drawable.rounded_r20_white_bg_orange_border)
            }
        }
    }

    /** The scheme text for a URL picked from a list: "http" for a "us-east" host, else "https". */
    private fun schemeTextFor(url: String) = appendSchemeSeparator(if (url.contains("us-east")) "http" else "https")

    private fun appendSchemeSeparator(scheme: String): String {
        return "$scheme://"
    }

    // Picks the preset that matches the saved hobbit URL
    private fun selectInitialConfig() {
        // Staging is tested before demo, so a URL containing both words picks Staging; any other
        // URL, the empty string included, falls through to Production.
        when {
            savedHobbitUrl.contains("staging") -> {
                applyStagingConfig()
            }
            savedHobbitUrl.contains("demo") -> {
                applyDemoConfig()
            }
            else -> {
                applyProductionConfig()
            }
        }
    }

    /**
     * Hands the saved URLs to the view model's demo setters, highlights only the Demo button and
     * stores the config name.
     */
    private fun applyDemoConfig() {
        viewModel.setDemoHobbitUrl(savedHobbitUrl)
        viewModel.setDemoSarumanUrl(savedSarumanUrl)
        viewModel.setDemoFrodoUrl(savedFrodoUrl)
        viewModel.setDemoSmaugUrl(savedSmaugUrl)
        viewModel.setDemoEreborUrl(savedEreborUrl)
        viewModel.setDemoRmsBackendUrl(savedRMSBackendURL)
        dimViews(binding.globalStaging)
        highlightViews(binding.globalDemo)
        dimViews(binding.globalProd)
        // The name is stored at once, so the call from selectInitialConfig on each view creation
        // also rewrites it, even if the user never saves.
        SharedPrefsUtil.setConfigName("Demo")
    }

    /**
     * Same as applyDemoConfig, but using the production setters and the Production button.
     */
    private fun applyProductionConfig() {
        viewModel.setProductionHobbitUrl(savedHobbitUrl)
        viewModel.setProductionSarumanUrl(savedSarumanUrl)
        viewModel.setProductionFrodoUrl(savedFrodoUrl)
        viewModel.setProductionSmaugUrl(savedSmaugUrl)
        viewModel.setProductionEreborUrl(savedEreborUrl)
        viewModel.setProductionRmsBackendUrl(savedRMSBackendURL)
        dimViews(binding.globalStaging)
        dimViews(binding.globalDemo)
        highlightViews(binding.globalProd)
        SharedPrefsUtil.setConfigName("Production")
    }

    /**
     * Same as applyDemoConfig, but using the staging setters and the Staging button.
     */
    private fun applyStagingConfig() {
        viewModel.setStagingHobbitUrl(savedHobbitUrl)
        viewModel.setStagingSarumanUrl(savedSarumanUrl)
        viewModel.setStagingFrodoUrl(savedFrodoUrl)
        viewModel.setStagingSmaugUrl(savedSmaugUrl)
        viewModel.setStagingEreborUrl(savedEreborUrl)
        viewModel.setStagingRmsBackendUrl(savedRMSBackendURL)
        highlightViews(binding.globalStaging)
        dimViews(binding.globalDemo)
        dimViews(binding.globalProd)
        SharedPrefsUtil.setConfigName("Staging")
    }

    /**
     * Green for "https" and red for "http"; any other string leaves the color as it is, and
     * nothing happens without a context.
     */
    private fun colorSchemeText(view: TextView, scheme: String) {
        if (scheme == "https") {
            context?.let {
                view.setTextColor(ContextCompat.getColor(it, R.color.md_green_500))
            }
        } else if (scheme == "http") {
            context?.let {
                view.setTextColor(ContextCompat.getColor(it, R.color.md_red_500))
            }
        }
    }

    /**
     * The counterpart of highlightViews: grey text and a grey border for the presets that are not
     * chosen, skipped while there is no context.
     */
    private fun dimViews(vararg views: TextView) {
        views.forEach {
            context?.let { context ->
                it.setTextColor(ContextCompat.getColor(context, R.color.md_grey_500))
                it.background = ContextCompat.getDrawable(context, R.drawable.rounded_r20_white_bg_grey_500_border)
            }
        }
    }

}
