/*
 * Fills a rider profile screen from stored preferences when its view is created, then wires its
 * buttons. onViewCreated writes the stored name, mobile number, rider id, photo label, language,
 * vehicle type and skills into the bound views before setting any listeners. A mobile-number
 * change is checked against the audio-only trip flag and a picked-trip count before it navigates
 * to ChangeMobileFragment. The delete-account button's visibility follows a feature flag. Pressing
 * it opens a Compose dialog whose two callbacks lead to the deletion web view or to HelpActivity.
 */
package `in`.miberel.gandalf.features.supply.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.remember
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vi.RiderDialog
import com.microsoft.clarity.Vn.AppLanguage
import com.microsoft.clarity.X0.M0
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.pk.LanguageSelectionDialog
import com.microsoft.clarity.ti.PreferenceStore
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.base.FragmentNavigator
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.features.common.help.HelpActivity
import `in`.miberel.gandalf.features.supply.faq.OpenWebViewFragment
import `in`.miberel.gandalf.features.supply.profile.mobile_change.ChangeMobileFragment
import `in`.miberel.gandalf.libraries.base.databinding.FragProfilePersonalInfoBinding
import `in`.miberel.gandalf.utils.extensions.featureFlags
import `in`.miberel.gandalf.utils.extensions.getApplication
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.orIfBlank

/**
 * The fragment takes no arguments. newInstance builds it empty, and every displayed value is read
 * again from preferences in each onViewCreated.
 */
class ProfilePersonalInfoFragment : Hilt_ProfilePersonalInfoFragment(h.f1) {

    val binding: FragProfilePersonalInfoBinding by com.microsoft.clarity.Mn.a.a(
        this, FragProfilePersonalInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.tvName.text = RiderPreferences.B().y0()
        binding.tvMobileNumber.text = RiderPreferences.B().w0().toString()
        binding.tvRiderId.text = RiderPreferences.B().z0()

        val profile = RiderPreferences.B().d()
        if (profile.isNotNullOrNullString()) binding.btnChangePhoto.text = profile
        else binding.btnChangePhoto.setText(n.sa)

        binding.tvPreferredLanguage.text = AppLanguage.e(getApplication())

        val defVehicle = getString(n.yk)
        // defVehicle is passed both as the preference default and as the orIfBlank fallback, so a
        // missing key and a blank stored value go through the same fallback.
        val vehicleType = orIfBlank(
            PreferenceStore.m("RIDER_VEHICLE_TYPE", defVehicle),
            defVehicle
        )
        binding.tvVehicleType.text = vehicleType

        val emptySkills = HashSet<String>()
        // emptySkills is both the lookup default and the null fallback, so skills is never null.
        // For example, {"A", "B"} joins to "A, B".
        val skills = PreferenceStore.n("RIDER_SKILLS_LIST", emptySkills) ?: emptySkills
        val skillsList = skills.joinToString(", ")
        // The skills text and its shadow share one branch, so both get a when there is nothing to
        // show and both get d otherwise.
        if (skills.isEmpty() || !skillsList.isNotNullOrNullString()){
            VisibilityUtils.a(binding.tvSkills)
            VisibilityUtils.a(binding.ivSkillShadow)
        } else {
            VisibilityUtils.d(binding.tvSkills)
            VisibilityUtils.d(binding.ivSkillShadow)
            binding.tvSkills.text = skillsList
        }

        // The dialog's ComposeView starts with a here and is switched with d only in the delete
        // button's click listener.
        VisibilityUtils.a(binding.composeViewDeleteAccountDialog)

        // A false flag takes the a path with the extra true argument. A true flag takes d.
        if (!binding.featureFlags.k("ACCOUNT_DELETION_ENABLED")) {
            VisibilityUtils.a(binding.btnDeleteAccount, true)
        } else {
            VisibilityUtils.d(binding.btnDeleteAccount)
        }


        binding.btnChangeMobile.setOnClickListener {
            // This check comes first, so in the audio-only trip flow neither the dialog path nor
            // navigation runs, only the toast.
            if (RiderPreferences.B().isInAudioOnlyTripFlow) {
                showLongToast(n.hf)
            } else {
                val numberOfPickedTrips = RiderPreferences.B().q()
                // Any positive count from q() takes the dialog path. Only zero or a negative count
                // logs the event and navigates to ChangeMobileFragment.
                if (numberOfPickedTrips > 0) {
                    val showConfirmationDialog = RiderDialog(requireContext(), RiderDialogData(getString(n.T), getString(n.T)))
                    showConfirmationDialog.show()
                    com.microsoft.clarity.eo.f.D(context, numberOfPickedTrips)
                    showConfirmationDialog.dismiss()
                } else {
                    analytics.Analytics.logEvent("Change Mobile Number")
                    FragmentNavigator.replaceFragmentIfAdded(
                        requireActivity(),
                        ChangeMobileFragment.newInstance()
                    )
                }
            }
        }
        binding.toolbar.setOnClickListener { LanguageSelectionDialog.a(fragmentManager, true) }
        binding.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.btnDeleteAccount.setOnClickListener {
            VisibilityUtils.d(binding.composeViewDeleteAccountDialog)
            run {
                binding.composeViewDeleteAccountDialog.setContent {
                    // remember keeps one state object across recompositions. The next line sets it
                    // true again on every composition of this content.
                    val showDialog = remember { M0.h(true) }
                    showDialog.value = true
                    com.microsoft.clarity.im.DeleteAccountDialog.b(
                        binding.composeViewDeleteAccountDialog,
                        showDialog,
                        { openAccountDeletionWebView() },
                        { openHelpActivity() }
                    )
                }
            }
        }
    }

    fun openHelpActivity(){
        val intent = Intent(requireContext(), HelpActivity::class.java)
        startActivity(intent)
    }

    companion object {
        fun newInstance(): ProfilePersonalInfoFragment {
            return ProfilePersonalInfoFragment()
        }
    }

    /**
     * The isAdded check comes first because requireActivity throws once the fragment is detached,
     * and this is called from a dialog callback that may run late.
     */
    fun openAccountDeletionWebView() {
        if (isAdded) {
            FragmentNavigator.replaceFragmentIfAdded(
                requireActivity(),
                OpenWebViewFragment.newInstance(
                    getString(n.I3),
                    FirebaseRemoteConfig.getInstance().getString("ACCOUNT_DELETION_WEBURL"),
                    true
                )
            )
        }
    }
}
