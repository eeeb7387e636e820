/*
 * Builds the host options the network-config screen shows, one list per backend and preset, and
 * publishes each list through its own LiveData. A getter such as getHobbitOptions2 and the
 * matching setter such as setDemoHobbitUrl reach the same LiveData through live(). The screen can
 * therefore observe first, and a later set call fills the list. Each set call rebuilds its list
 * from RetrofitSetup.BACKENDS and the saved URL, replacing the previous value.
 */
package `in`.miberel.gandalf.features.common.network_config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.miberel.network.authentication.enums.DevEnvironments
import com.miberel.network.setup.RetrofitSetup

/**
 * The option lists of the network-config screen: for each backend, one list per preset
 * (1 Staging, 2 Demo, 3 Production). A preset's list holds the hosts the app's calls name for that
 * backend (RetrofitSetup.BACKENDS), under the preset's sub-domain for Staging and Demo, with the
 * saved URL first and selected when it belongs to the preset.
 */
class NetworkConfigViewModel : ViewModel() {
    /**
     * Keyed by backend name plus preset number, e.g. "HOBBIT_URL2". Entries are created on first
     * use and never removed, so a getter and its setter always meet the same LiveData.
     */
    private val options = HashMap<String, MutableLiveData<List<NetworkConfigData>>>()

    /**
     * getOrPut makes the order free: whichever of getter and setter runs first creates the
     * LiveData the other then reuses.
     */
    private fun live(backend: DevEnvironments, preset: Int): MutableLiveData<List<NetworkConfigData>> =
        options.getOrPut("${backend.name}$preset") { MutableLiveData() }

    private fun post(backend: DevEnvironments, preset: Int, savedUrl: String) {
        // preset is 1-based; a value outside 1..3 throws IndexOutOfBoundsException here.
        val name = PRESETS[preset - 1]
        // Production hosts are used bare, while Staging and Demo get a lowercase sub-domain, e.g.
        // host x becomes staging.x or demo.x.
        val prefix = if (preset == 3) "" else name.lowercase() + "."
        // Keeps the BACKENDS entries whose pair's first element is this backend, and prefixes
        // their keys; the list follows the map's iteration order.
        val hosts = RetrofitSetup.BACKENDS.filterValues { it.first == backend }.keys.map { prefix + it }
        // A blank saved URL belongs to no preset. Staging is checked first, so a URL containing
        // both "staging" and "demo" counts only as Staging, and Production takes what contains
        // neither, e.g. demo.x goes to preset 2 and x to preset 3.
        val savedInPreset = savedUrl.isNotBlank() && when (preset) {
            1 -> savedUrl.contains("staging")
            2 -> !savedUrl.contains("staging") && savedUrl.contains("demo")
            else -> !savedUrl.contains("staging") && !savedUrl.contains("demo")
        }
        // The saved URL leads the list and its copy among the generated hosts is removed, so it
        // appears once. When it belongs to another preset it is left out, though a generated host
        // equal to it is still filtered away.
        val urls = (if (savedInPreset) listOf(savedUrl) else emptyList()) + hosts.filter { it != savedUrl }
        // Only the saved URL is marked selected, and only within its own preset; assigning value
        // requires the main thread.
        live(backend, preset).value = urls.map { NetworkConfigData(it, name, savedInPreset && it == savedUrl) }
    }

    fun getHobbitOptions1(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.HOBBIT_URL, 1)
    fun getHobbitOptions2(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.HOBBIT_URL, 2)
    fun getHobbitOptions3(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.HOBBIT_URL, 3)
    fun getSarumanOptions1(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.SARUMAN_URL, 1)
    fun getSarumanOptions2(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.SARUMAN_URL, 2)
    fun getSarumanOptions3(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.SARUMAN_URL, 3)
    fun getFrodoOptions1(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.FRODO_URL, 1)
    fun getFrodoOptions2(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.FRODO_URL, 2)
    fun getFrodoOptions3(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.FRODO_URL, 3)
    fun getRmsBackendOptions1(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.RMS_BACKEND_URL, 1)
    fun getRmsBackendOptions2(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.RMS_BACKEND_URL, 2)
    fun getRmsBackendOptions3(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.RMS_BACKEND_URL, 3)
    fun getSmaugOptions1(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.SMAUG_URL, 1)
    fun getSmaugOptions2(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.SMAUG_URL, 2)
    fun getSmaugOptions3(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.SMAUG_URL, 3)
    fun getEreborOptions1(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.FIGWIT_URL, 1)
    fun getEreborOptions2(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.FIGWIT_URL, 2)
    fun getEreborOptions3(): LiveData<List<NetworkConfigData>> = live(DevEnvironments.FIGWIT_URL, 3)

    fun setStagingHobbitUrl(saved: String) = post(DevEnvironments.HOBBIT_URL, 1, saved)
    fun setStagingSarumanUrl(saved: String) = post(DevEnvironments.SARUMAN_URL, 1, saved)
    fun setStagingFrodoUrl(saved: String) = post(DevEnvironments.FRODO_URL, 1, saved)
    fun setStagingSmaugUrl(saved: String) = post(DevEnvironments.SMAUG_URL, 1, saved)
    fun setStagingEreborUrl(saved: String) = post(DevEnvironments.FIGWIT_URL, 1, saved)
    fun setStagingRmsBackendUrl(saved: String) = post(DevEnvironments.RMS_BACKEND_URL, 1, saved)
    fun setDemoHobbitUrl(saved: String) = post(DevEnvironments.HOBBIT_URL, 2, saved)
    fun setDemoSarumanUrl(saved: String) = post(DevEnvironments.SARUMAN_URL, 2, saved)
    fun setDemoFrodoUrl(saved: String) = post(DevEnvironments.FRODO_URL, 2, saved)
    fun setDemoSmaugUrl(saved: String) = post(DevEnvironments.SMAUG_URL, 2, saved)
    fun setDemoEreborUrl(saved: String) = post(DevEnvironments.FIGWIT_URL, 2, saved)
    fun setDemoRmsBackendUrl(saved: String) = post(DevEnvironments.RMS_BACKEND_URL, 2, saved)
    fun setProductionHobbitUrl(saved: String) = post(DevEnvironments.HOBBIT_URL, 3, saved)
    fun setProductionSarumanUrl(saved: String) = post(DevEnvironments.SARUMAN_URL, 3, saved)
    fun setProductionFrodoUrl(saved: String) = post(DevEnvironments.FRODO_URL, 3, saved)
    fun setProductionSmaugUrl(saved: String) = post(DevEnvironments.SMAUG_URL, 3, saved)
    fun setProductionEreborUrl(saved: String) = post(DevEnvironments.FIGWIT_URL, 3, saved)
    fun setProductionRmsBackendUrl(saved: String) = post(DevEnvironments.RMS_BACKEND_URL, 3, saved)

    companion object {
        // Indexed by preset - 1; the Staging and Demo names, lowercased, are also the sub-domain
        // prefixes.
        private val PRESETS = listOf("Staging", "Demo", "Production")
    }
}
