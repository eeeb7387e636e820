/*
 * Shows an onboarding help dialog pinned to the top-end corner on a transparent window, offering
 * an FAQ page, a phone dialer and a close gesture. The init block inflates and sets the content
 * before it attaches the listeners, so the views exist when handlers are bound. The FAQ action
 * logs an event, dismisses, and opens a web view fragment on the activity the application reports
 * as current. The call action does nothing when no phone number was given.
 */
package `in`.miberel.gandalf.features.supply.faq

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Window
import android.widget.TextView
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.A2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import analytics.Analytics
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.base.FragmentNavigator
import `in`.miberel.gandalf.utils.extensions.getStringRes

class OnBoardingFaqDialog(
    context: Context,
    private val phoneNumber: String?
) : Dialog(context) {

    init {
        val binding = inflateContent()
        binding.bindViews()
    }


    /**
     * Read from remote config on every access rather than cached, so each FAQ click uses the
     * latest activated value.
     */
    private val faqLink: String
        get() = FirebaseRemoteConfig.getInstance().getString("ON_BOARDING_FAQ_LINK")

    private fun A2.bindViews() {
        bindFaqClick()
        bindCallClick()
        bindTitleTouch()
    }

    private fun A2.bindFaqClick() {
        x.setOnClickListener { openFaq() }
    }

    private fun A2.openFaq() {
        Analytics.logEvent("FAQ_SELECTED_ONBOARING")
        dismiss()

        // The fragment goes to whatever activity the application reports as current, not to this
        // dialog's context.
        val activity = RiderApplication.getInstance().getCurrentActivity()
        FragmentNavigator.openFragment(activity, OpenWebViewFragment.newInstance(getStringRes(n.v5), faqLink))
    }

    private fun A2.bindCallClick() {
        w.setOnClickListener { onCallClick() }
    }

    private fun A2.bindTitleTouch() {
        y.setOnTouchListener { _, event -> onCloseTouch(y, event) }
    }

    private fun inflateContent(): A2 {
        // Must run before setContentView, or Android throws, which is why the content is set last.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window?.setGravity(Gravity.TOP or Gravity.END)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = A2.F(LayoutInflater.from(context))
        setContentView(binding.root)

        return binding
    }

    // Click handlers

    // Dismisses the dialog when the touch lands on the title's trailing drawable.
    private fun A2.onCloseTouch(view: TextView, event: MotionEvent): Boolean {
        // Example: with right 500 and totalPaddingRight 60, a press at rawX 440 or more dismisses.
        if (event.action == MotionEvent.ACTION_DOWN && event.rawX >= (view.right - view.totalPaddingRight)) {
            dismiss()
        }
        // Always returns true, so every touch on this view is consumed, including touches that do
        // not dismiss.
        return true
    }

    private fun onCallClick() {
        Analytics.logEvent("CALL_CENTER_OPTED")
        phoneNumber?.let {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is needed.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            dismiss()
            context.startActivity(callIntent)
        }
    }


}
