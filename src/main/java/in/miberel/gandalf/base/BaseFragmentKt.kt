/*
 * Base class for screens that supplies fragment transaction helpers, lazily created shared
 * objects, view and message helpers, and a map bounds calculation. The companion helpers can be
 * called without an instance: each one does nothing for a null context and casts the unwrapped
 * context to AppCompatActivity. Each instance owns a cancellation token source that onViewCreated
 * replaces and onDestroy cancels. Shared element transitions are set up in onAttach, before any
 * view exists.
 */
package `in`.miberel.gandalf.base

import android.content.Context
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.maps.android.SphericalUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.ti.RiderPreferences

import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.getSimpleClassName
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import org.greenrobot.eventbus.EventBus

abstract class BaseFragmentKt(layoutResource: Int) :
    BaseFragment(layoutResource) {
    /**
     * Starts at 10002, and resetRequestCode restores the same value, so change both together.
     */
    var requestCode = 10002
    /**
     * The first read loads with the fragment's current context, so it must happen while the
     * fragment is attached.
     */
    val layoutAnimation: LayoutAnimationController by lazy {
        AnimationUtils.loadLayoutAnimation(context, com.microsoft.clarity.Em.c.c)
    }
    val appContext: RiderApplication by lazy { RiderApplication.getInstance() }
    /**
     * Holds the default EventBus instance.
     */
    private val sessionManager by lazy { EventBus.getDefault() }
    /**
     * Holds the FirebaseRemoteConfig singleton.
     */
    val jobs by lazy { FirebaseRemoteConfig.getInstance() }

    val imageLoader: RiderPreferences by lazy {
        RiderPreferences.B()
    }

    private val screenName2 by lazy { getSimpleClassName() }

    /**
     * Replaced on each onViewCreated, so read this property when it is needed. A token kept from
     * an earlier view will already be cancelled.
     */
    var cancellationTokenSource = CancellationTokenSource()
    /**
     * Built from the application context, so onAttach can read it safely, and one instance serves
     * as both the enter and the return transition.
     */
    open val sharedElementTransition by lazy {
        TransitionInflater.from(appContext)
            .inflateTransition(android.R.transition.move)
    }

    companion object {
        /** Opens [fragmentKt] over the current screen (addFragment, under the name some screens call). */
        fun openFragment(context: Context?, fragmentKt: Fragment) = addFragment(context, fragmentKt)

        /**
         * Takes its container from BaseActivity.getContainer, while the other helpers use a fixed
         * container id. The four resources fill setCustomAnimations' enter, exit, popEnter and
         * popExit slots in that order.
         */
        fun replaceWithAnimation(context: Context?, fragmentKt: Fragment) {
            if (context != null) {
                val supportFragmentManager: FragmentManager =
                    (context.unwrapContext() as AppCompatActivity).supportFragmentManager
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    com.microsoft.clarity.Em.c.g,
                    com.microsoft.clarity.Em.c.h, com.microsoft.clarity.Em.c.i, com.microsoft.clarity.Em.c.j
                )
                transaction.replace(BaseActivity.getContainer(context), fragmentKt)
                transaction.addToBackStack(null).commit()
            }
        }

        /**
         * Adds on top and keeps the current fragment, with an unnamed back stack entry, so Back
         * removes only the new fragment.
         */
        fun addFragment(context: Context?, fragmentKt: Fragment) {
            if (context != null) {
                val supportFragmentManager: FragmentManager =
                    (context.unwrapContext() as AppCompatActivity).supportFragmentManager
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.add(com.microsoft.clarity.Em.g.bh, fragmentKt)
                transaction.addToBackStack(null).commit()
            }
        }

        // Pops the whole back stack before replacing the fragment
        fun clearBackStackAndReplace(context: Context?, fragmentKt: Fragment) {
            if (context != null) {
                val supportFragmentManager: FragmentManager =
                    (context.unwrapContext() as AppCompatActivity).supportFragmentManager
                // getBackStackEntryAt(0) throws on an empty stack. Popping entry 0 inclusively
                // clears every entry.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack(
                        supportFragmentManager.getBackStackEntryAt(0).id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.replace(com.microsoft.clarity.Em.g.bh, fragmentKt)
                // No back stack entry is added, so the new fragment becomes the root. The commit
                // still goes through after state has been saved.
                transaction.commitAllowingStateLoss()
            }
        }

        /**
         * The old fragment is not kept for Back. commit() throws if state has already been saved.
         */
        fun replaceFragment(context: Context?, fragment: Fragment) {
            if (context != null) {
                val supportFragmentManager: FragmentManager =
                    (context.unwrapContext() as AppCompatActivity).supportFragmentManager
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.replace(com.microsoft.clarity.Em.g.bh, fragment)
                transaction.commit()
            }
        }

        fun replaceAndAddToBackStack(context: Context?, fragment: Fragment) {
            if (context != null) {
                val supportFragmentManager: FragmentManager =
                    (context.unwrapContext() as AppCompatActivity).supportFragmentManager
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                // A fresh fragment has no tag until it is added, so the entry name is usually
                // null.
                transaction.replace(com.microsoft.clarity.Em.g.bh, fragment).addToBackStack(fragment.tag)
                transaction.commit()
            }
        }

        /** The first screen of an activity: clears the back stack and shows [fragment]. */
        fun resetAndReplace(context: Context?, fragment: Fragment) = clearBackStackAndReplace(context, fragment)

        /** BaseFragment's popAllAndReplaceAllowingLoss, for callers that reach it through BaseFragmentKt. */
        fun popAllAndReplaceAllowingLoss(context: Context?, fragment: BaseFragment?) = BaseFragment.popAllAndReplaceAllowingLoss(context, fragment)

        /** These screen helpers, for callers that name them as a value. */
        val fragmentHelper get() = this
    }

    /**
     * Uses system density and truncates the result: 10 at density 2.75 gives 27.5, which becomes
     * 27.
     */
    fun Int.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideViews(vararg views: View) {
        views.forEach { view -> view.visibility = View.GONE }
    }

    fun showViews(vararg views: View) {
        views.forEach { view -> view.visibility = View.VISIBLE }
    }

    /**
     * requireView throws if the view is not created yet or has been destroyed.
     */
    fun showMessageInSnackBar(res: Int, length: Int = 0) {
        UiHelpers.N(this.requireView(), getString(res), length)
    }


    /**
     * A one-argument String call resolves to this overload, because Kotlin prefers a candidate
     * that needs no default values.
     */
    fun showMessageInSnackBar(text: String) {
        showMessageInSnackBar(text, 0)
    }

    fun showMessageInSnackBar(text: String, length: Int = 0) {
        UiHelpers.N(this.requireView(), text, length)
    }

    /**
     * Uses the binding's root, so it does not depend on requireView.
     */
    fun showMessageInSnackBar(text: String, binding: ViewDataBinding) {
        UiHelpers.N(binding.root, text, 0)
    }

    fun showMessageInSnackBar(text: String, binding: androidx.viewbinding.ViewBinding) {
        UiHelpers.N(binding.root, text, 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        sharedElementEnterTransition = sharedElementTransition
        sharedElementReturnTransition = sharedElementTransition
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any task still holding the current token when the fragment goes away.
        cancellationTokenSource.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view, such as one coming back from the back stack, drops work started for
        // the old view and gets a fresh token.
        cancellationTokenSource.cancel()
        cancellationTokenSource = CancellationTokenSource()

    }

    /**
     * canonicalName is null for anonymous or local classes, so that case goes through
     * orNotAvailable.
     */
    fun getActivityName() = requireActivity().javaClass.canonicalName.orNotAvailable()

    open fun onLocationReceived(location: Location) = Unit

    open fun onLocationDisabled() = Unit
    open fun getBoundsAround(latitude: Double, longitude: Double): LatLngBounds? {
        // A zero in either coordinate counts as having no location and yields null.
        if (latitude == 0.0 || longitude == 0.0) {
            return null
        }

        val center = LatLng(latitude, longitude)
        // 50 km at 45° and 225° gives the northeast and southwest corners, each about 35.4 km
        // (50000·cos45°) north or south and east or west of the centre.
        val northEast = SphericalUtil.computeOffset(center, 50000.0, 45.0)
        val southWest = SphericalUtil.computeOffset(center, 50000.0, 225.0)
        return if (southWest.latitude != 0.0) {
            LatLngBounds(southWest, northEast)
        } else {
            null
        }
    }

    open fun resetRequestCode() {
        requestCode = 10002
    }
}
