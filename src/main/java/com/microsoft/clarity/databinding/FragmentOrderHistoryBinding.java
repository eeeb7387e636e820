// View binding for layout/fragment_order_history (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentOrderHistoryBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.card.MaterialCardView card;
    public final androidx.recyclerview.widget.RecyclerView dateRecycler;
    public final android.view.View emptyLayout;
    public final android.view.View errorLayout;
    public final android.widget.TextView errorText;
    public final androidx.recyclerview.widget.RecyclerView orderRecycler;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    public final androidx.appcompat.widget.Toolbar toolbar;

    private FragmentOrderHistoryBinding(LinearLayout rootView, com.google.android.material.card.MaterialCardView card_v, androidx.recyclerview.widget.RecyclerView dateRecycler_v, android.view.View emptyLayout_v, android.view.View errorLayout_v, android.widget.TextView errorText_v, androidx.recyclerview.widget.RecyclerView orderRecycler_v, android.widget.TextView subtitle_v, android.widget.TextView title_v, androidx.appcompat.widget.Toolbar toolbar_v) {
        this.rootView = rootView;
        this.card = card_v;
        this.dateRecycler = dateRecycler_v;
        this.emptyLayout = emptyLayout_v;
        this.errorLayout = errorLayout_v;
        this.errorText = errorText_v;
        this.orderRecycler = orderRecycler_v;
        this.subtitle = subtitle_v;
        this.title = title_v;
        this.toolbar = toolbar_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrderHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_order_history, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentOrderHistoryBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.card;
            com.google.android.material.card.MaterialCardView card_v = rootView.findViewById(id);
            if (card_v == null) break missingId;
            id = in.miberel.gandalf.R.id.date_recycler;
            androidx.recyclerview.widget.RecyclerView dateRecycler_v = rootView.findViewById(id);
            if (dateRecycler_v == null) break missingId;
            id = in.miberel.gandalf.R.id.empty_layout;
            android.view.View emptyLayout_v = rootView.findViewById(id);
            if (emptyLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.error_layout;
            android.view.View errorLayout_v = rootView.findViewById(id);
            if (errorLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.error_text;
            android.widget.TextView errorText_v = rootView.findViewById(id);
            if (errorText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.order_recycler;
            androidx.recyclerview.widget.RecyclerView orderRecycler_v = rootView.findViewById(id);
            if (orderRecycler_v == null) break missingId;
            id = in.miberel.gandalf.R.id.subtitle;
            android.widget.TextView subtitle_v = rootView.findViewById(id);
            if (subtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title;
            android.widget.TextView title_v = rootView.findViewById(id);
            if (title_v == null) break missingId;
            id = in.miberel.gandalf.R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar_v = rootView.findViewById(id);
            if (toolbar_v == null) break missingId;
            return new FragmentOrderHistoryBinding((LinearLayout) rootView, card_v, dateRecycler_v, emptyLayout_v, errorLayout_v, errorText_v, orderRecycler_v, subtitle_v, title_v, toolbar_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
