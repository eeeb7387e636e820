package com.microsoft.clarity.onboarding

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.base.BaseActivity

/**
 * Base of the sign-in activity. On every resume checkAppState runs; once the app is ready,
 * onAppReady sends a rider who is already signed in on to the main screen.
 */
abstract class BaseAuthActivity : BaseActivity() {

    override fun onResume() {
        super.onResume()
        checkAppState()
    }

    open fun checkAppState() {
        if (isAppReady()) onAppReady()
    }

    /** A signed-in rider (a session and finished onboarding) goes to MainActivity. */
    fun onAppReady() {
        if (com.microsoft.clarity.mo.LoginState.c() && com.microsoft.clarity.ti.PreferenceStore.b("IS_ONBOARDING_COMPLETE")) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /** Shows [message] in a snack bar over [view]. */
    fun showMessage(view: View, message: String?) = com.microsoft.clarity.Vn.UiHelpers.N(view, message, 0)

    /** The screen shown now: the navigation host's current fragment. */
    override fun currentFragment(): Fragment? =
        supportFragmentManager.fragments.firstOrNull { it is NavHostFragment }?.childFragmentManager?.primaryNavigationFragment
            ?: super.currentFragment()
}
