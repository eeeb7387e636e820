// View binding for layout/item_ticket (written in the style view binding generates; no data-binding processor runs).
package um;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Carries the same ten view fields as ItemIssueBinding, but ticket_rating_bar is held directly as
 * a RatingBar rather than through a nested binding, so this layout needs no inner rating children.
 */
public final class ItemTicketBinding {
    /**
     * Root of item_ticket. The cast in bind requires it to be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final android.widget.TextView faqDesc;
    public final android.widget.ImageView faqIcon;
    public final android.widget.TextView faqTitle;
    public final android.widget.TextView issueTitle;
    public final android.widget.TextView ratingTitle;
    public final androidx.recyclerview.widget.RecyclerView reasonsRv;
    public final com.google.android.material.button.MaterialButton submitTicketBtn;
    public final android.widget.TextView ticketFeedback;
    public final com.google.android.material.button.MaterialButton viewTicketBtn;
    /**
     * Typed as RatingBar, so bind requires the view under ticket_rating_bar to be a RatingBar or a
     * subclass of it.
     */
    public final android.widget.RatingBar ticketRatingBar;

    private ItemTicketBinding(LinearLayout rootView, android.widget.TextView faqDesc_v, android.widget.ImageView faqIcon_v, android.widget.TextView faqTitle_v, android.widget.TextView issueTitle_v, android.widget.TextView ratingTitle_v, androidx.recyclerview.widget.RecyclerView reasonsRv_v, com.google.android.material.button.MaterialButton submitTicketBtn_v, android.widget.TextView ticketFeedback_v, com.google.android.material.button.MaterialButton viewTicketBtn_v, android.widget.RatingBar ticketRatingBar_v) {
        this.rootView = rootView;
        this.faqDesc = faqDesc_v;
        this.faqIcon = faqIcon_v;
        this.faqTitle = faqTitle_v;
        this.issueTitle = issueTitle_v;
        this.ratingTitle = ratingTitle_v;
        this.reasonsRv = reasonsRv_v;
        this.submitTicketBtn = submitTicketBtn_v;
        this.ticketFeedback = ticketFeedback_v;
        this.viewTicketBtn = viewTicketBtn_v;
        this.ticketRatingBar = ticketRatingBar_v;
    }

    /**
     * Returns the same view that bind received, which is the inflated item_ticket root when the
     * binding came from inflate.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, for callers that size or attach the row themselves.
     */
    public static ItemTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView so the return value stays the item root. The parent is
        // still passed so the inflater can create layout params suited to it.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_ticket, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemTicketBinding bind(View rootView) {
        int id;
        // Every lookup writes its id first. A null result breaks out of the block with id left on
        // the failing view, while full success falls through to the constructor.
        missingId: {
            id = in.miberel.gandalf.R.id.faq_desc;
            android.widget.TextView faqDesc_v = rootView.findViewById(id);
            if (faqDesc_v == null) break missingId;
            id = in.miberel.gandalf.R.id.faq_icon;
            android.widget.ImageView faqIcon_v = rootView.findViewById(id);
            if (faqIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.faq_title;
            android.widget.TextView faqTitle_v = rootView.findViewById(id);
            if (faqTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.issue_title;
            android.widget.TextView issueTitle_v = rootView.findViewById(id);
            if (issueTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rating_title;
            android.widget.TextView ratingTitle_v = rootView.findViewById(id);
            if (ratingTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.reasons_rv;
            androidx.recyclerview.widget.RecyclerView reasonsRv_v = rootView.findViewById(id);
            if (reasonsRv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit_ticket_btn;
            com.google.android.material.button.MaterialButton submitTicketBtn_v = rootView.findViewById(id);
            if (submitTicketBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ticket_feedback;
            android.widget.TextView ticketFeedback_v = rootView.findViewById(id);
            if (ticketFeedback_v == null) break missingId;
            id = in.miberel.gandalf.R.id.view_ticket_btn;
            com.google.android.material.button.MaterialButton viewTicketBtn_v = rootView.findViewById(id);
            if (viewTicketBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ticket_rating_bar;
            // A view under this id that exists but is not a RatingBar is not reported as missing.
            // The assignment from the generic findViewById throws ClassCastException instead.
            android.widget.RatingBar ticketRatingBar_v = rootView.findViewById(id);
            if (ticketRatingBar_v == null) break missingId;
            return new ItemTicketBinding((LinearLayout) rootView, faqDesc_v, faqIcon_v, faqTitle_v, issueTitle_v, ratingTitle_v, reasonsRv_v, submitTicketBtn_v, ticketFeedback_v, viewTicketBtn_v, ticketRatingBar_v);
        }
        // Turns the numeric id into its resource name for the message. The exception is an
        // unchecked NullPointerException, so callers need no throws clause.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
