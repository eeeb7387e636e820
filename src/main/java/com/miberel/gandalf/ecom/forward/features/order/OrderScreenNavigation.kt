package com.miberel.gandalf.ecom.forward.features.order

import android.content.Context
import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.base.FragmentNavigator

/*
 * The screen moves ForwardOrderFragment (moved from the older e-com copy) makes; they hand on to
 * FragmentNavigator (FWD).
 */

/** Shows [fragment] over the current screen (back returns to it). */
fun openFragment(context: Context, fragment: Fragment) = FragmentNavigator.openFragment(context, fragment)

/** Back to the previous screen. */
fun popFragment(context: Context) = FragmentNavigator.popBackStack(context)
