package com.miberel.gandalf.ecom.forward.features.otp

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.base.FragmentNavigator
import `in`.miberel.gandalf.features.common.help.HelpActivity
import `in`.miberel.gandalf.utils.extensions.unwrapContext

/*
 * The screen moves FwdOtpFragment (moved from the older e-com copy) makes to the newer e-com screens,
 * which are not BaseFragments: they hand on to FragmentNavigator (FWD).
 */

/** Shows [fragment] in place of the current screen. */
fun replaceFragment(context: Context, fragment: Fragment) = FragmentNavigator.replaceFragment(context, fragment)

/** Shows [fragment] over the current screen (back returns to it). */
fun addFragment(context: Context, fragment: Fragment) = FragmentNavigator.openFragment(context, fragment)

/** Takes [fragment] off its activity's screen. */
fun removeFragment(context: Context, fragment: Fragment) {
    (context.unwrapContext() as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
        ?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
}

/** The help screen (help line and issues). */
fun openHelpline(context: Context?) {
    context?.startActivity(Intent(context, HelpActivity::class.java))
}
