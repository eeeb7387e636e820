// View binding for layout/fragment_order_history_custom_date (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps a small layout whose only required child is a card. The order-history binding builds one
 * from its custom_date child, and inflate can also create one on its own.
 */
public final class FragmentOrderHistoryCustomDateBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.card.MaterialCardView card;

    private FragmentOrderHistoryCustomDateBinding(LinearLayout rootView, com.google.android.material.card.MaterialCardView card_v) {
        this.rootView = rootView;
        this.card = card_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderHistoryCustomDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrderHistoryCustomDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_order_history_custom_date, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Expects rootView to be a LinearLayout containing a card. The card lookup runs before the
     * cast, so an absent card is reported even when the root type is also wrong.
     */
    public static FragmentOrderHistoryCustomDateBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.card;
            com.google.android.material.card.MaterialCardView card_v = rootView.findViewById(id);
            if (card_v == null) break missingId;
            return new FragmentOrderHistoryCustomDateBinding((LinearLayout) rootView, card_v);
        }
        // Only the card lookup can break here, so the message always names card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
