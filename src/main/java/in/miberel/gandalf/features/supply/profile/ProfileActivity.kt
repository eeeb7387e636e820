/*
 * Decides which screen this activity shows at launch from the extras and data of its intent. A
 * profile-link extra or a "/documents" data path goes through handleProfileLink, which compares
 * the link with three string resources to open the documents or the Aadhaar verification fragment.
 * Every other intent falls back to showProfileFragment. The companion start method puts the n.o6
 * link in the intent, so that launch takes the verification route.
 */
package `in`.miberel.gandalf.features.supply.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.t
import androidx.databinding.DataBindingUtil
import com.microsoft.clarity.im.Hilt_ProfileActivity
import analytics.Analytics

import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.supply.profile.aadhaarVerification.AadhaarVerificationFragment
import `in`.miberel.gandalf.features.supply.profile.documents.MyDocumentFragment

class ProfileActivity : Hilt_ProfileActivity() {

    lateinit var binding: t

    fun showProfileFragment() {
        val profileFragment = ProfileFragment.Factory.create()
        // Refresh is set only when OPEN_DOCUMENTS is present and true; a missing extra reads as
        // false.
        if (intent.hasExtra("OPEN_DOCUMENTS") && intent.getBooleanExtra(
                "OPEN_DOCUMENTS",
                false)) {
            profileFragment.setShouldRefresh(true)
        }
        BaseFragment.showFragment(this@ProfileActivity, profileFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so reading it before this assignment throws.
        binding = t.inflate(layoutInflater).also { setContentView(it.root) }
        binding.B(this)

        val intent = intent

        // A "/documents" path without the extra falls back to the n.p6 link, which
        // handleProfileLink maps to the documents fragment.
        if (intent.hasExtra("ARG_PROFILE_LINK") || intent.data?.path == "/documents") {
            handleProfileLink(intent.getStringExtra("ARG_PROFILE_LINK") ?: getString(n.p6))
        } else if (intent.hasExtra("documentType")) {
            showProfileFragment()
        } else if (intent.hasExtra("documentChooseId")) {
            showProfileFragment()
        } else {
            showProfileFragment()
        }

        Analytics.setCurrentScreen("My Profile from Nav Drawer", ProfileActivity::class.java)
    }

    fun handleProfileLink(profileLink: String?) {
        // Both n.p6 and n.n6 open the documents fragment.
        if (getString(n.p6) == profileLink
            || getString(n.n6) == profileLink) {
            val fragment = MyDocumentFragment.newInstance(null)
            BaseFragment.showFragment(this, fragment)
        } else if (getString(n.o6) == profileLink) {
            BaseFragment.showFragment(
                this,
                AadhaarVerificationFragment.newInstance(
                    null,
                    true
                )
            )
        } else {
            // Null or unmatched links land here.
            showProfileFragment()
        }
    }

    companion object {
        // Opens the profile screen directly on the Aadhaar verification link
        fun start(context: Context) {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("ARG_PROFILE_LINK", context.getString(n.o6))
            context.startActivity(intent)
        }
    }

}
