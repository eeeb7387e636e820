/*
 * A base fragment for e-com screens that adds a Compose issue-reporter sheet inside a given
 * ViewGroup, a WhatsApp chat launcher, a wrapped view-model factory and a screen-view report when
 * the fragment becomes visible. Its companion holds navigation helpers that turn any Context into
 * the host AppCompatActivity and change its supportFragmentManager back stack. The cast throws
 * ClassCastException unless the unwrapped context is an AppCompatActivity.
 */
package com.miberel.gandalf.ecom.base.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.g
import kotlin.jvm.internal.Reflection
import com.microsoft.clarity.Vn.UiHelpers
import analytics.Analytics
import com.microsoft.clarity.vh.RuntimePermissions
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.MoEInAppHelper
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import unnamed.IssueReporterSheet

/**
 * The layout resource goes to Fragment's constructor, which inflates it as this fragment's view.
 */
open class EcomBaseFragment(layoutResource: Int) : Fragment(layoutResource) {

    /** The e-com fragment navigator (this class's companion), under the name the seller screens call it by. */
    val navigator get() = FragmentNavigator2

    fun openIssueReporter(
        viewGroup: ViewGroup,
        issueScreen:String,
        identifier: String? = null,
        bitmap: Bitmap? = null,
        issueType: IssueReporterType
    ) {
        // Because of the shared tag, a repeated call replaces the earlier sheet instead of
        // stacking a second one.
        val existingView = viewGroup.findViewWithTag<View>("IssueReporterBs")
        if (existingView != null) {
            viewGroup.removeView(existingView)
        }

        ComposeView(viewGroup.context).apply {
            tag = "IssueReporterBs"
            setContent {
                // The flag lives in this ComposeView's composition and starts true; on dismissal
                // it turns false, so the sheet leaves composition before the view is detached.
                var isOpen by remember { mutableStateOf(true) }
                if (isOpen) {
                    // requireActivity is read during composition, so the fragment must stay
                    // attached while the sheet is shown.
                    IssueReporterSheet(
                        onDismiss = {
                            isOpen = false
                            viewGroup.removeView(this@apply)
                        },
                        title = issueType.title,
                        subtitle = issueType.subtitle,
                        reasons = issueType.reasons,
                        fields = issueType.textFields,
                        enablePhotoUpload = true,
                        enableLocationTracking = true,
                        enableTiming = true,
                        issueScreen = issueScreen,
                        identifierType = identifier,
                        bitmap = bitmap,
                        activity = requireActivity(),
                        onSubmit = { data, uri -> }
                    )
                }
            }
        }.also {
            viewGroup.addView(it)
        }
    }

    fun sendWhatsAppMessage(message: String, number: String) {
        // The number gets the "+91" prefix as is, so "12345" becomes "+9112345".
        val phoneNumber = "+91$number"
        try {
            val url = "https://wa.me/$phoneNumber?text=" + Uri.encode(message)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // Limiting the intent to com.whatsapp makes startActivity throw
            // ActivityNotFoundException when that app is absent, and the catch below handles it.
            intent.setPackage("com.whatsapp")
            // The event is logged before the launch, so it is recorded even when the launch fails.
            Analytics.logEvent("E_WA_OPEN")
            startActivity(intent)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            CoreUtils.m0(requireContext(), "WhatsApp not installed")
        }
    }

    /** View models that take the database get it (RoomDbViewModelFactory); the rest as before. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = RoomDbViewModelFactory(super.defaultViewModelProviderFactory)

    override fun onDestroy() {
        super.onDestroy()
        RuntimePermissions.C()
    }

    override fun onResume() {
        super.onResume()
        UiHelpers.w(activity)
        MoEInAppHelper.getInstance().f(requireContext())
    }

    companion object FragmentNavigator2 {
        fun popTopFragment(context: Context) {
            val baseContext = context.unwrapContext()
            val fragmentManager = (baseContext as AppCompatActivity).supportFragmentManager
            // With 3 entries, the entry at index 2 is popped inclusively, so only the top entry
            // goes; with none, nothing happens.
            if (fragmentManager.backStackEntryCount > 0) {
                val fragmentId = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).id
                fragmentManager.popBackStack(fragmentId, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        fun popPreviousFragment(context: Context) {
            val baseContext = context.unwrapContext()
            val fragmentManager = (baseContext as AppCompatActivity).supportFragmentManager
            // Popping inclusively also removes every entry above the target: with 3 entries, the
            // ones at indexes 1 and 2 go and index 0 stays.
            if (fragmentManager.backStackEntryCount > 1) {
                val fragmentId = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 2).id
                fragmentManager.popBackStack(fragmentId, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        /**
         * Removes the given fragment in its own commit, then asks for the top entry to be popped,
         * which happens asynchronously.
         */
        fun replaceFragment(context: Context, fragment: Fragment) {
            val baseContext = context.unwrapContext()
            val fragmentManager = (baseContext as AppCompatActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
            fragmentManager.popBackStack()
        }

        fun showFragment(context: Context, fragment: Fragment, animationType: Int = 0) {
            val baseContext = context.unwrapContext()
            val fragmentManager = (baseContext as AppCompatActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()

            // Values 1 and 0 pick the animation set, in enter, exit, popEnter, popExit order; any
            // other value adds no custom animations.
            when (animationType) {
                1 -> {
                    val animationResId = com.microsoft.clarity.Em.c.k
                    val popEnterAnim = com.microsoft.clarity.Em.c.f
                    val popExitAnim = com.microsoft.clarity.Em.c.k
                    val enterAnim = com.microsoft.clarity.Em.c.f
                    transaction.setCustomAnimations(animationResId, popEnterAnim, popExitAnim, enterAnim)
                }
                0 -> {
                    transaction.setCustomAnimations(
                        com.microsoft.clarity.Em.c.g,
                        com.microsoft.clarity.Em.c.h,
                        com.microsoft.clarity.Em.c.i,
                        com.microsoft.clarity.Em.c.j,
                    )
                }
            }
            transaction.replace(g.bh, fragment)
            // The entry is named after the fragment's class name, so a pop by that name can target
            // it; the commit does not throw after the activity has saved its state.
            transaction.addToBackStack(fragment.javaClass.name).commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && context != null) {
            // Reports a screen view named after the last segment of the class name
            val className = this::class.java.canonicalName
            // Splitting on literal dots, "a.b.HomeFragment" gives "HomeFragment"; trailing empty
            // pieces are dropped first.
            val splitClassName = className.split("\\."
                .toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            Analytics.logScreenView(
                splitClassName[splitClassName.size - 1],
                Reflection.getOrCreateKotlinClass(javaClass).qualifiedName
            )
        }
    }
}
