/*
 * Hosts the help screen: on creation it shows a help fragment and then, depending on the launching
 * intent's extras, either posts a mobile-number-change message through Freshchat or opens a ticket
 * detail fragment on top. The two message methods differ only in their text. Each opens the
 * Freshchat conversation screen, then sends a message tagged "mobile number change" carrying both
 * numbers. The help fragment is kept in a field so that a later intent delivered to this activity
 * can switch its tab.
 */
package in.miberel.gandalf.features.common.help;

import android.content.Intent;
import android.os.Bundle;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.jj.Hilt_HelpActivity;
import analytics.Analytics;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.common.help.ticket_detail.TicketDetailFrag;

public class HelpActivity extends Hilt_HelpActivity {

    /**
     * Null until onCreate builds it; onNewIntent checks for that before using it.
     */
    public HelpFrag helpFrag;

    /**
     * Only the ticket id is passed; the other factory arguments are null, and the detail fragment
     * replaces whatever is currently shown.
     */
    public final void openTicketDetail(String ticketId) {
        TicketDetailFrag frag = TicketDetailFrag.newInstance(null, null, ticketId, null);
        BaseFragment.replaceFragment(this, frag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Get the view from layout xml
        setContentView(h.r);

        final Intent intent = getIntent();
        intent.getAction();
        intent.getData();

        Analytics.setCurrentScreen("Help from Nav Drawer", getClass());

        // Create the helpFrag
        this.helpFrag = HelpFrag.newInstance(null, -1, "", 1);
        BaseFragment.showFragment(this, helpFrag);
        // The number-change messages were already sent when the activity was first created; the
        // ticket detail is opened again over the help screen shown above.
        if (savedInstanceState == null && intent.hasExtra("mobilenumberchange")) {
            String stringExtra = intent.getStringExtra("old_number");
            String stringExtra2 = intent.getStringExtra("new_number");
            // If either number extra is missing, nothing is sent and no ticket is opened, because
            // the else-if chain has already been taken.
            if (stringExtra != null && stringExtra2 != null) {
                sendVerifiedNumbersMessage(stringExtra, stringExtra2);
            }
        } else if (savedInstanceState == null && intent.hasExtra("mobilenumberchange_notverified")) {
            String stringExtra = intent.getStringExtra("old_number");
            String stringExtra2 = intent.getStringExtra("new_number");
            if (stringExtra != null && stringExtra2 != null) {
                sendUnverifiedNumberMessage(stringExtra, stringExtra2);
            }
        } else if (intent.hasExtra("HelpActivity.ARG_TICKET_ID")) {
            openTicketDetail(intent.getStringExtra("HelpActivity.ARG_TICKET_ID"));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Tab index 1 is the one chosen for the "open_your_tickets" extra; other intents leave the
        // tab as it is.
        if (helpFrag != null && intent.hasExtra("open_your_tickets")) {
            helpFrag.selectTab(1);
        }
    }

    /**
     * Handles the case where the new number is verified but the old one is not; the verified case
     * is in sendVerifiedNumbersMessage.
     */
    public final void sendUnverifiedNumberMessage(final String str, final String str2) {
        Freshchat.showConversations(getApplicationContext());
        FreshchatMessage freshchatMessage = new FreshchatMessage();
        freshchatMessage.setTag("mobile number change");
        freshchatMessage.setMessage("New mobile number has been verified, but old number is not verified.\nOld Number " + str + "\nNew Number " + str2);
        Freshchat.sendMessage(getApplicationContext(), freshchatMessage);
        com.microsoft.clarity.ti.RiderPreferences.B().f1(0L);
    }

    public final void sendVerifiedNumbersMessage(final String str, final String str2) {
        Freshchat.showConversations(getApplicationContext());
        FreshchatMessage freshchatMessage = new FreshchatMessage();
        freshchatMessage.setTag("mobile number change");
        freshchatMessage.setMessage("Old and new mobile numbers have been verified.\nOld Number " + str + "\nNew Number " + str2);
        Freshchat.sendMessage(getApplicationContext(), freshchatMessage);
        com.microsoft.clarity.ti.RiderPreferences.B().f1(0L);
    }
}
