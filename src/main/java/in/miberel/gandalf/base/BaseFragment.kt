/*
 * Shared base for the app's screens: every subclass gets toasts, database and preference access,
 * an activity-scoped ViewModelProvider and analytics screen reporting. Screen views are reported
 * from three points: onAttach when the fragment is visible at attach time, setUserVisibleHint when
 * a pager page becomes visible after attach, and onPageReady for pages that call it. onResume and
 * onClick make the same UiHelpers call, and onDestroy ends with clearCaches. The companion object
 * holds static transaction helpers that unwrap a Context to its host activity and use the
 * container id that BaseActivity reports. They differ in add versus replace, animations,
 * back-stack entries, finishing checks and whether a commit may lose state.
 */
package `in`.miberel.gandalf.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Vn.UiHelpers
import analytics.Analytics
import androidx.appcompat.app.AppCompatActivity
import com.microsoft.clarity.vh.RuntimePermissions
import com.moengage.inapp.MoEInAppHelper

import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.utils.extensions.unwrapContext

/**
 * Implements the refresh and click listener interfaces so a subclass can pass itself as the
 * listener; onRefresh does nothing unless overridden, and an onClick override that skips super
 * loses its UiHelpers call.
 */
abstract class BaseFragment : Fragment, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Built on the first read in getDatabaseHelper and then reused for the fragment's life; lazy's
     * default mode synchronizes that first computation, so concurrent callers see one instance.
     */
    private val databaseHelperLazy: Lazy<SqliteHelper?> = lazy { com.microsoft.clarity.yi.SqliteHelperProvider.b() }
    private var screenName: String? = null
    /**
     * Null until the first getViewModelProvider call, then holds the activity-scoped provider for
     * reuse.
     */
    private var viewModelProvider: ViewModelProvider? = null

    /**
     * With a layout id, Fragment inflates that layout itself, so subclasses using this constructor
     * need not override onCreateView.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
    constructor() : super()

    fun getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Returns whatever activity the application records as current, which need not be this
     * fragment's host; requireBaseActivity gives the host instead.
     */
    fun getCurrentBaseActivity(): BaseActivity =
        RiderApplication.getInstance().getCurrentActivity()

    /**
     * The !! turns a null helper into a NullPointerException here, so callers of getDatabase and
     * getSqliteHelper either receive a non-null SqliteHelper or throw.
     */
    fun getDatabase(): SqliteHelper = getDatabaseHelper()!!

    fun getSqliteHelper(): SqliteHelper = getDatabase()

    /** The app preferences (the app_preferences file). */
    fun getPreferences(): com.microsoft.clarity.ti.PreferenceStore = com.microsoft.clarity.ti.PreferenceStore

    private fun getDatabaseHelper(): SqliteHelper? = databaseHelperLazy.value

    /**
     * All toast helpers read activity at call time, so they belong between attach and detach.
     */
    fun showLongToast(messageRes: Int) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
    }

    fun showLongToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /** A short toast of [messageRes]. */
    fun showT(messageRes: Int) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
    }

    /** An error message: a long toast of [messageRes]. */
    fun showError(messageRes: Int) = showLongToast(messageRes)

    /**
     * Throws IllegalStateException when not attached, and ClassCastException when the host is not
     * a BaseActivity.
     */
    fun requireBaseActivity(): BaseActivity {
        return requireActivity() as BaseActivity
    }

    /**
     * The !! throws when detached; a host without a support action bar makes the title call a
     * no-op through the safe call.
     */
    fun setActionBarTitle(title: String?) {
        (activity as AppCompatActivity?)!!.supportActionBar?.setTitle(title)
    }

    fun setScreenName(screenName: String?) {
        this.screenName = screenName
    }

    fun showShortToast(messageRes: Int) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
    }

    fun showShortToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    fun showSnackbar(message: String?) {
        val view = requireView()
        // requireView throws unless the view exists, so call this between onViewCreated and
        // onDestroyView; message!! rejects a null message before UiHelpers.N is reached.
        UiHelpers.N(view, message!!, Toast.LENGTH_SHORT)
    }

    /**
     * Built from requireActivity(), so ViewModels obtained through it are scoped to the host
     * activity and shared with its other fragments using the same owner; it is created once and
     * then reused.
     */
    fun getViewModelProvider(): ViewModelProvider {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(requireActivity())
        }
        return viewModelProvider!!
    }

    /**
     * userVisibleHint defaults to true, so an ordinary fragment reports here; a pager page hidden
     * at attach time skips this and reports later from setUserVisibleHint.
     */
    override fun onAttach(context: Context) {
        if (userVisibleHint) {
            // The simple class name is reported as the screen name
            val currentFragment =
                javaClass.getCanonicalName().split(
                    "\\.".toRegex()
                ).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            // Example: a class named a.b.WelcomeFragment splits on dots into a last element
            // "WelcomeFragment", which matches case-insensitively.
            try {
                // The one-time event is logged only when PreferenceStore.b returns false for the
                // key; PreferenceStore.q is then given that key with true, so later attaches of
                // the welcome screen skip it.
                if (currentFragment[currentFragment.size - 1].equals(
                        "WelcomeFragment",
                        ignoreCase = true
                    ) && !com.microsoft.clarity.ti.PreferenceStore.b("IS_UNIQUE_WELCOME_FRAGMENT_EVENT_TRIGGERED")
                ) {
                    Analytics.logEvent("UNIQUE_WelcomeFragment")
                    com.microsoft.clarity.ti.PreferenceStore.q("IS_UNIQUE_WELCOME_FRAGMENT_EVENT_TRIGGERED", true)
                }
            } catch (e: Exception) {
                // A failure in the one-time event is recorded to Crashlytics and swallowed, so the
                // screen report below and super.onAttach still run.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            Analytics.setCurrentScreen(currentFragment[currentFragment.size - 1], javaClass)
        }
        super.onAttach(context)
    }

    override fun onClick(v: View) {
        UiHelpers.w(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy on every destroy of any subclass.
        clearCaches()
    }

    fun clearCaches() {
        RuntimePermissions.C()
    }

    /** This page of a pager is the one on show now: reported as viewed; pages that load on show override it. */
    open fun onPageReady() {
        // Uses simpleName directly instead of the canonical-name split used in onAttach and
        // setUserVisibleHint.
        Analytics.setCurrentScreen(javaClass.simpleName, javaClass)
    }

    /**
     * Default for subclasses that register themselves with a SwipeRefreshLayout; without an
     * override a pull triggers no reload.
     */
    override fun onRefresh() {

    }

    override fun onResume() {
        super.onResume()
        UiHelpers.w(activity)
        // Runs on every resume, so coming back from another screen repeats both calls.
        MoEInAppHelper.getInstance().f(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // Asks the host to rebuild its options menu now that this fragment's view exists, so menu
        // items from the new fragment appear.
        activity?.invalidateOptionsMenu()

        // Only a ProfileActivity host takes either branch. Other hosts get just the options-menu
        // refresh.
        // The profile screens are named, not imported: ProfileActivity and MyDocumentFragment are
        // still on build/not-built.txt, and every screen builds on this class.
        if (activity?.javaClass?.name == "in.miberel.gandalf.features.supply.profile.ProfileActivity") {
            // The fragment is looked up from the host rather than taken as this, so the branch
            // follows whatever fragment BaseActivity reports as current.
            val fragment = BaseActivity.getCurrentFragment(activity!!)
            if (fragment?.javaClass?.name == "in.miberel.gandalf.features.supply.profile.documents.MyDocumentFragment") {
                UiHelpers.x(activity)
            } else {
                UiHelpers.O(activity)
            }
        }
    }

    /**
     * Pager hosts using the deprecated visibility hint call this when a page gains or loses
     * visibility; only gaining it is reported.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The context check skips pages not yet attached; those report from onAttach instead,
        // where the hint is then already true.
        if (isVisibleToUser && context != null) {
            val currentFragment =
                javaClass.getCanonicalName().split(
                    "\\.".toRegex()
                ).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            Analytics.setCurrentScreen(currentFragment[currentFragment.size - 1], javaClass)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Each helper resolves the host through unwrapContext and places fragments in
     * BaseActivity.getFragmentContainerId; a cast throws ClassCastException when the unwrapped
     * context is not the expected activity type.
     */
    companion object {
        /** Shows [fragment] in [context]'s activity (the app's fragment navigator). */
        @JvmStatic
        fun showFragment(context: Context?, fragment: Fragment?) = FragmentNavigator.showFragment(context, fragment)

        /**
         * Adds rather than replaces, so the previous fragment stays in the container beneath the
         * new one and back removes only the new fragment.
         */
        @JvmStatic
        fun addFragment(context: Context?, newFragment: BaseFragment) {
            if (context == null) return
            val activity = context.unwrapContext() as BaseActivity
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                com.microsoft.clarity.Em.c.g, com.microsoft.clarity.Em.c.h,
                com.microsoft.clarity.Em.c.i, com.microsoft.clarity.Em.c.j
            )
            transaction.add(BaseActivity.getFragmentContainerId(context), newFragment)
            // The back-stack entry is named after the fragment's class, so it can later be popped
            // by that name.
            transaction.addToBackStack(newFragment.javaClass.name).commit()
        }

        /**
         * Does nothing when BaseActivity reports no current fragment or one not yet added;
         * otherwise replaces it with animation and a back-stack entry, and commit() throws if
         * state has already been saved.
         */
        @JvmStatic
        fun replaceFragmentIfAdded(context: Context?, newFragment: BaseFragment?) {
            val baseActivity = BaseActivity.Companion
            val currentFragment = baseActivity.getCurrentFragment(context)
            if (currentFragment == null || !currentFragment.isAdded) return
            val currentActivity = context?.unwrapContext() as BaseActivity
            val fragmentManager = currentActivity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                com.microsoft.clarity.Em.c.g, com.microsoft.clarity.Em.c.h,
                com.microsoft.clarity.Em.c.i, com.microsoft.clarity.Em.c.j
            )
            transaction.replace(baseActivity.getFragmentContainerId(context), newFragment!!)
            transaction.addToBackStack(null).commit()
        }

        /**
         * Takes a non-null context and never checks for a current fragment;
         * commitAllowingStateLoss lets it run after onSaveInstanceState.
         */
        @JvmStatic
        fun replaceFragment(context: Context, newFragment: BaseFragment?) {
            val activity = context.unwrapContext() as BaseActivity
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                com.microsoft.clarity.Em.c.g, com.microsoft.clarity.Em.c.h,
                com.microsoft.clarity.Em.c.i, com.microsoft.clarity.Em.c.j
            )
            transaction.replace(BaseActivity.getFragmentContainerId(context), newFragment!!)
            transaction.addToBackStack(null).commitAllowingStateLoss()
        }

        /**
         * Like replaceFragmentIfAdded but with no custom animations and a commit that tolerates
         * saved state.
         */
        @JvmStatic
        fun replaceExistingFragment(context: Context?, fragment: BaseFragment?) {
            val baseActivity = BaseActivity.Companion
            val currentFragment = baseActivity.getCurrentFragment(context)
            if (currentFragment == null || !currentFragment.isAdded) return
            val activity = context?.unwrapContext() as BaseActivity
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(baseActivity.getFragmentContainerId(context), fragment!!)
            transaction.addToBackStack(null).commitAllowingStateLoss()
        }

        fun replaceWithFragment(context: Context?, fragment: Fragment?) {
            val baseActivity = BaseActivity.Companion
            val currentFragment = baseActivity.getCurrentFragment(context)
            if (currentFragment == null || !currentFragment.isAdded) return
            // Casts to AppCompatActivity rather than BaseActivity, and accepts any Fragment, not only a
            // BaseFragment.
            val activity = context?.unwrapContext() as AppCompatActivity
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(baseActivity.getFragmentContainerId(context), fragment!!)
            transaction.addToBackStack(null).commitAllowingStateLoss()
        }

        /**
         * The default container is computed from the activity at call time; passing another id
         * places the fragment into a different container of the same activity.
         */
        fun addFragmentToContainer(
            activity: FragmentActivity?,
            fragment: Fragment?,
            container: Int = BaseActivity.getFragmentContainerId(activity)
        ) {
            val fragmentManager = activity?.supportFragmentManager
            val transaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            transaction?.setCustomAnimations(
                com.microsoft.clarity.Em.c.g, com.microsoft.clarity.Em.c.h,
                com.microsoft.clarity.Em.c.i, com.microsoft.clarity.Em.c.j
            )
            // With a null activity each safe call yields null, so no transaction is built and
            // fragment!! is never evaluated.
            transaction?.replace(container, fragment!!)
            transaction?.addToBackStack(null)?.commit()
        }

        /** Back to the previous screen (popBackStack, under the name some screens call). */
        @JvmStatic
        fun goBack(context: Context?) = popBackStack(context)

        /** Opens [fragment] over the current screen (back returns to it). */
        @JvmStatic
        fun openFragment(context: Context?, fragment: Fragment?) = FragmentNavigator.openFragment(context, fragment)

        /** Goes on to the next screen of a flow, [fragment]. */
        @JvmStatic
        fun navigate(context: Context?, fragment: Fragment?) = FragmentNavigator.navigate(context, fragment)

        /**
         * Removes only the topmost entry: with three entries, the one at index 2 is popped and two
         * remain. An empty back stack leaves everything unchanged and does not finish the
         * activity.
         */
        @JvmStatic
        fun popBackStack(context: Context?) {
            val activity = context?.unwrapContext() as AppCompatActivity
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                val entry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
                // 1 pops the entry itself as well (inclusive)
                fragmentManager.popBackStack(entry.id, 1)
            }
        }

        /**
         * Names its entry like addFragment but replaces the container's fragment, and commits
         * allowing state loss, so it may run after the host saved its state.
         */
        @JvmStatic
        fun pushFragment(context: Context?, newFragment: Fragment) {
            if (context == null) return
            val activity = context.unwrapContext() as BaseActivity
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                com.microsoft.clarity.Em.c.g, com.microsoft.clarity.Em.c.h,
                com.microsoft.clarity.Em.c.i, com.microsoft.clarity.Em.c.j
            )
            transaction.replace(BaseActivity.getFragmentContainerId(context), newFragment)
            transaction.addToBackStack(newFragment.javaClass.name).commitAllowingStateLoss()
        }

        /**
         * Clears the whole back stack and shows newFragment as the only screen, with no back-stack
         * entry for it, so back is then handled by the activity.
         */
        @JvmStatic
        fun popAllAndReplace(context: Context?, newFragment: BaseFragment?) {
            if (context == null) return
            val activity = context.unwrapContext() as BaseActivity
            val fragmentManager = activity.supportFragmentManager

            // pop all the back stack
            if (fragmentManager.backStackEntryCount > 0) {
                // Popping the bottom entry inclusively removes it and every entry above it, so a
                // stack of three ends empty; the pop is queued and the replace committed below
                // runs after it in order.
                val entry = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStack(entry.id, 1)
            }

            // add the new fragment
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(BaseActivity.getFragmentContainerId(context), newFragment!!)
            // commit() throws IllegalStateException if the host has already saved its state.
            transaction.commit()
        }

        /**
         * Returns without change when the context is null or the activity is finishing; otherwise
         * behaves like popAllAndReplaceAllowingLoss.
         */
        fun popAllAndReplaceSafely(
            context: Context?,
            newFragment: BaseFragment?
        ) {
            if (context == null) return
            val activity = context.unwrapContext() as BaseActivity
            if (activity.isFinishing) return
            val safeActivity =
                context.unwrapContext() as BaseActivity
            val fragmentManager = safeActivity.supportFragmentManager

            // pop all the back stack
            if (fragmentManager.backStackEntryCount > 0) {
                val entry = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStack(entry.id, 1)
            }

            // add the new fragment
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                com.microsoft.clarity.Em.c.g, com.microsoft.clarity.Em.c.h,
                com.microsoft.clarity.Em.c.i, com.microsoft.clarity.Em.c.j
            )
            transaction.replace(BaseActivity.getFragmentContainerId(context), newFragment!!)
            transaction.commitAllowingStateLoss()
        }

        /**
         * Same as popAllAndReplaceSafely without the custom animations.
         */
        @JvmStatic
        fun popAllAndReplaceNoAnimation(context: Context?, newFragment: BaseFragment?) {
            if (context == null) return
            val activity = context.unwrapContext() as BaseActivity
            if (activity.isFinishing) return
            val activity2 = context.unwrapContext() as BaseActivity
            val fragmentManager = activity2.supportFragmentManager

            // pop all the back stack
            if (fragmentManager.backStackEntryCount > 0) {
                val entry = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStack(entry.id, 1)
            }

            // add the new fragment
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(BaseActivity.getFragmentContainerId(context), newFragment!!)
            transaction.commitAllowingStateLoss()
        }

        @JvmStatic
        fun popAllAndReplaceAllowingLoss(context: Context?, newFragment: BaseFragment?) {
            if (context == null) return
            val activity = context.unwrapContext() as BaseActivity
            val fragmentManager = activity.supportFragmentManager

            // pop all the back stack
            if (fragmentManager.backStackEntryCount > 0) {
                val entry = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStack(entry.id, 1)
            }

            // add the new fragment
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                com.microsoft.clarity.Em.c.g, com.microsoft.clarity.Em.c.h,
                com.microsoft.clarity.Em.c.i, com.microsoft.clarity.Em.c.j
            )
            transaction.replace(BaseActivity.getFragmentContainerId(context), newFragment!!)
            // Differs from popAllAndReplace in the custom animations and in allowing state loss.
            // Unlike the Safely and NoAnimation variants, it does not check isFinishing.
            transaction.commitAllowingStateLoss()
        }

        /**
         * Replaces without adding to the back stack, so the previous fragment is removed and back
         * does not return to it; unlike the popAll helpers, existing entries stay.
         */
        fun replaceFragmentAnimated(context: Context?, newFragment: BaseFragment?) {
            // add the new fragment
            if (context == null) return
            val activity = context.unwrapContext() as BaseActivity
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                com.microsoft.clarity.Em.c.g, com.microsoft.clarity.Em.c.h,
                com.microsoft.clarity.Em.c.i, com.microsoft.clarity.Em.c.j
            )
            transaction.replace(BaseActivity.getFragmentContainerId(context), newFragment!!)
            transaction.commitAllowingStateLoss()
        }
    }
}
