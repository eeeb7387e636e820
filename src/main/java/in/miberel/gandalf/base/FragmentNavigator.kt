package `in`.miberel.gandalf.base

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.utils.extensions.unwrapContext

/**
 * Screen navigation between the fragments of the app's activities, under the names its callers
 * use; the transactions are BaseFragment's.
 */
object FragmentNavigator {

    private fun activityOf(context: Context?): FragmentActivity? = context.unwrapContext() as? FragmentActivity

    /** Shows [fragment] over the current screen (back returns to it). */
    @JvmStatic
    fun openFragment(context: Context?, fragment: Fragment?) =
        BaseFragment.addFragmentToContainer(activityOf(context), fragment)

    @JvmStatic
    fun open(context: Context?, fragment: Fragment?) = openFragment(context, fragment)

    @JvmStatic
    fun showFragment(context: Context?, fragment: Fragment?) = openFragment(context, fragment)

    @JvmStatic
    fun addFragment(context: Context?, fragment: Fragment?) = openFragment(context, fragment)

    @JvmStatic
    fun pushFragment(context: Context?, fragment: Fragment?) = openFragment(context, fragment)

    @JvmStatic
    fun navigateTo(context: Context?, fragment: Fragment?) = openFragment(context, fragment)

    @JvmStatic
    fun navigate(context: Context?, fragment: Fragment?) = openFragment(context, fragment)

    /** Replaces the current screen with [fragment] when a screen is on show. */
    @JvmStatic
    fun replaceFragmentIfAdded(context: Context?, fragment: Fragment?) =
        BaseFragment.replaceWithFragment(context, fragment)

    @JvmStatic
    fun replaceFragment(context: Context?, fragment: Fragment?) = replaceFragmentIfAdded(context, fragment)

    /** Back to the previous screen. */
    @JvmStatic
    fun popBackStack(context: Context?) = BaseFragment.popBackStack(context)

    @JvmStatic
    fun goBack(context: Context?) = popBackStack(context)

    /** Drops every screen stacked over the activity's first one. */
    @JvmStatic
    fun clearBackStack(context: Context?) {
        activityOf(context)?.supportFragmentManager
            ?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Back to the home screen, closing the screens opened over it. */
    @JvmStatic
    fun goToHome(context: Context) {
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    @JvmStatic
    fun navigateToHome(context: Context) = goToHome(context)
}

typealias Navigator = FragmentNavigator
typealias AppNavigator = FragmentNavigator

/** The navigator, for callers that name it as a value. */
val fragmentNavigator: FragmentNavigator get() = FragmentNavigator
