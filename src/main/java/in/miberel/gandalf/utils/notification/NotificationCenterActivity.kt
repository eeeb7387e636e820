/*
 * Shows the notification inbox screen. launch() only starts the activity. onCreate inflates the
 * binding, logs a screen view, attaches the inbox listener and fragment, and then sets up the
 * action bar. The binding is lateinit, so it must be assigned before anything reads it.
 */
package `in`.miberel.gandalf.utils.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.r
import com.microsoft.clarity.Jn.e
import com.moengage.inbox.ui.MoEInboxUiHelper
import com.microsoft.clarity.ko.Hilt_NotificationCenterActivity
import com.microsoft.clarity.ko.InboxClickListener
import analytics.Analytics
import com.moengage.inbox.ui.view.InboxFragment
import `in`.miberel.gandalf.base.BaseFragmentKt

class NotificationCenterActivity : Hilt_NotificationCenterActivity() {
    lateinit var binding: r


    companion object {
        /**
         * Starts the activity from any caller's Context without passing extras.
         */
        fun launch(context: Context) {
            val launchIntent = Intent(context, NotificationCenterActivity::class.java)
            context.startActivity(launchIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = r.c(layoutInflater)
        setContentView(binding.root)
        Analytics.logScreenView(
            "Notification Screen",
            NotificationCenterActivity::class.simpleName,
            true
        )
        // This block is skipped when the activity is recreated with saved state. That way the
        // listener and InboxFragment are set up once per fresh launch, not again on every
        // recreation.
        if (savedInstanceState == null) {
            MoEInboxUiHelper.a().c(InboxClickListener())
            BaseFragmentKt.addFragment(this, InboxFragment())
        }
        binding.c.setTitle(n.A9)
        // The toolbar must be installed before the two supportActionBar calls below, because the
        // second call uses !! and would throw if no action bar were set.
        setSupportActionBar(binding.c)
        supportActionBar?.u(true)
        supportActionBar!!.w(e.c)
    }
}
