/*
 * Debug screen whose buttons run maintenance actions. They clear two Room tables and hand two
 * preference keys to PreferenceStore, open the system settings screen, or fetch pickup validator
 * data from the network. onCreate must assign the binding before initToggleState and
 * setupClickListeners, because both read the lateinit binding. Fetched data goes through a
 * Retrofit callback into a PickupValidations ViewModel scoped to this activity.
 */
package `in`.miberel.gandalf.features.common.navdrawer

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.Fj.Hilt_DebugActivity
import com.microsoft.clarity.Fm.k
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.nl.PickupValidations
import com.microsoft.clarity.ti.PreferenceStore
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.enqueueCallback
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.hyperlocal.validator.data.ValidatorData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DebugActivity: Hilt_DebugActivity() {

    /**
     * Lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: k
    private fun setupClickListeners() {
        binding.y.setOnClickListener {
            fetchValidatorData()
        }
        binding.w.setOnClickListener { finish() }
        // Deletes every row from both DAOs on the shared RoomDb instance, then passes the IS_LMA
        // and LMA_STATE keys to PreferenceStore.
        binding.A.setOnClickListener {  RoomDb.getOrCreateInstance().getPlaceAddressDao().deleteAll()
            RoomDb.getOrCreateInstance().getReportingDao().deleteAll()
            PreferenceStore.x("IS_LMA")
            PreferenceStore.x("LMA_STATE")
            CommonUtils.u(this@DebugActivity,"Cleared",1000) }
        binding.B.setOnClickListener {
            PreferenceStore.v("GURUKUL_SELECTED_LANGUAGE", "")
        }
        binding.C.setOnClickListener { }
        binding.z.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
        binding.E.setOnCheckedChangeListener { _, isChecked ->
        }
    }

    private fun initToggleState() {
        VisibilityUtils.a(binding.E, true)
    }

    fun fetchValidatorData() {
        // The call is asynchronous: enqueueCallback delivers the outcome to the callback below
        // instead of returning it here.
        val call = com.microsoft.clarity.Tm.h.a.s().fetchPickupValidations(RiderPreferences.B().w0(),"1337")
        call.enqueueCallback(object : Callback<ValidatorData> {

            override fun onFailure(call: Call<ValidatorData>, t: Throwable) {
                t.printStackTrace()
                CommonUtils.u(this@DebugActivity, "Failed to fetch Validator data", Toast.LENGTH_SHORT)
            }

            override fun onResponse(call: Call<ValidatorData>, response: Response<ValidatorData>) {
                // Non-successful HTTP responses end here silently; only transport-level failures
                // reach onFailure and show a message.
                if(response.isSuccessful){
                    val data = response.body()
                    // A null body, a null list or an empty list leaves the ViewModel unchanged;
                    // for example, a list of size 0 fails the size > 0 check.
                    if(data?.validatorFeatureData != null && data.validatorFeatureData.size > 0)
                        // ViewModelProvider returns the same PickupValidations instance for this
                        // activity on each call, so repeated fetches feed one ViewModel.
                        ViewModelProvider(this@DebugActivity).get(PickupValidations::class.java).n(data)
                }

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // also calls setContentView in the same expression, so binding is set before any later
        // line reads it.
        binding = k.inflate(layoutInflater).also { setContentView(it.root) }
        binding.B(this)
        initToggleState()
        setupClickListeners()
    }


    companion object
}
