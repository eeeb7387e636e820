// View binding for layout/item_issue_ticket_rating_bar (written in the style view binding generates; no data-binding processor runs).
package um;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the three children of the rating bar row. ItemIssueBinding builds one of these from the
 * view under ticket_rating_bar, and inflate can also create one on its own.
 */
public final class ItemIssueTicketRatingBarBinding {
    private final LinearLayout rootView;
    /**
     * All three children are typed as plain View, so any widget class under these ids is accepted,
     * and callers must cast to use anything beyond View methods.
     */
    public final android.view.View rating;
    public final android.view.View setOnRatingBarChangeListener;
    public final android.view.View setVisible;

    private ItemIssueTicketRatingBarBinding(LinearLayout rootView, android.view.View rating_v, android.view.View setOnRatingBarChangeListener_v, android.view.View setVisible_v) {
        this.rootView = rootView;
        this.rating = rating_v;
        this.setOnRatingBarChangeListener = setOnRatingBarChangeListener_v;
        this.setVisible = setVisible_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemIssueTicketRatingBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemIssueTicketRatingBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's root. Attaching is then
        // done by addView, which needs a non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_issue_ticket_rating_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemIssueTicketRatingBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.rating;
            android.view.View rating_v = rootView.findViewById(id);
            if (rating_v == null) break missingId;
            id = in.miberel.gandalf.R.id.set_on_rating_bar_change_listener;
            android.view.View setOnRatingBarChangeListener_v = rootView.findViewById(id);
            if (setOnRatingBarChangeListener_v == null) break missingId;
            id = in.miberel.gandalf.R.id.set_visible;
            android.view.View setVisible_v = rootView.findViewById(id);
            if (setVisible_v == null) break missingId;
            return new ItemIssueTicketRatingBarBinding((LinearLayout) rootView, rating_v, setOnRatingBarChangeListener_v, setVisible_v);
        }
        // Reached only through a break, with id holding the first of rating,
        // set_on_rating_bar_change_listener or set_visible that was absent. The ids after it are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
