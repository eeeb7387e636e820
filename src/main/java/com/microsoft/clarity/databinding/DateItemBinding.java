// View binding for layout/date_item (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the date item's LinearLayout root and its three required children, a MaterialCardView and
 * two TextViews; only bind constructs it, so none of the fields is null.
 */
public final class DateItemBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.card.MaterialCardView card;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;

    private DateItemBinding(LinearLayout rootView, com.google.android.material.card.MaterialCardView card_v, android.widget.TextView subtitle_v, android.widget.TextView title_v) {
        this.rootView = rootView;
        this.card = card_v;
        this.subtitle = subtitle_v;
        this.title = title_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DateItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the item's own root, then adds it to
     * parent only when asked; attachToParent true with a null parent throws.
     */
    public static DateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.date_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DateItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Field names drop the fm_ prefix of the ids: card comes from fm_card, subtitle from
            // fm_subtitle and title from fm_title, so an error message names the fm_ id, not the
            // field.
            id = in.miberel.gandalf.R.id.fm_card;
            com.google.android.material.card.MaterialCardView card_v = rootView.findViewById(id);
            if (card_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_subtitle;
            android.widget.TextView subtitle_v = rootView.findViewById(id);
            if (subtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_title;
            android.widget.TextView title_v = rootView.findViewById(id);
            if (title_v == null) break missingId;
            return new DateItemBinding((LinearLayout) rootView, card_v, subtitle_v, title_v);
        }
        // id holds the last id tried, so if fm_card and fm_subtitle are found but fm_title is not,
        // the message names fm_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
