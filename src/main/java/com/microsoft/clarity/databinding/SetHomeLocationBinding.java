// View binding for layout/set_home_location (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds set_home_location with eight required children. Four of them (homeLink, homeSkip,
 * loadingIndicator and savedAddressesSection) are typed as plain View, so any view class carrying
 * those ids satisfies bind.
 */
public final class SetHomeLocationBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    /**
     * A plain EditText. Any EditText subclass found under et_home_search passes the cast on
     * assignment.
     */
    public final android.widget.EditText etHomeSearch;
    public final android.view.View homeLink;
    public final android.view.View homeSkip;
    public final android.view.View loadingIndicator;
    /**
     * locationSuggestionsList and savedAddressesList come from two distinct ids. Each field holds
     * its own RecyclerView, and the layout must contain both.
     */
    public final androidx.recyclerview.widget.RecyclerView locationSuggestionsList;
    public final androidx.recyclerview.widget.RecyclerView savedAddressesList;
    /**
     * Typed as View, so callers that need the section's children must cast this view or look them
     * up themselves.
     */
    public final android.view.View savedAddressesSection;

    private SetHomeLocationBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, android.widget.EditText etHomeSearch_v, android.view.View homeLink_v, android.view.View homeSkip_v, android.view.View loadingIndicator_v, androidx.recyclerview.widget.RecyclerView locationSuggestionsList_v, androidx.recyclerview.widget.RecyclerView savedAddressesList_v, android.view.View savedAddressesSection_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.etHomeSearch = etHomeSearch_v;
        this.homeLink = homeLink_v;
        this.homeSkip = homeSkip_v;
        this.loadingIndicator = loadingIndicator_v;
        this.locationSuggestionsList = locationSuggestionsList_v;
        this.savedAddressesList = savedAddressesList_v;
        this.savedAddressesSection = savedAddressesSection_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SetHomeLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflated root is bound whether or not it was attached. The returned binding's getRoot is
     * the same view that was added to parent.
     */
    public static SetHomeLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.set_home_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Eight lookups run in field order, from back_button to saved_addresses_section. The first one
     * that returns null ends the search, and later ids are never checked.
     */
    public static SetHomeLocationBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            // Assigning the generic findViewById result inserts a cast to MaterialButton. A view
            // of another class with back_button throws ClassCastException rather than the
            // missing-view error.
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.et_home_search;
            android.widget.EditText etHomeSearch_v = rootView.findViewById(id);
            if (etHomeSearch_v == null) break missingId;
            id = in.miberel.gandalf.R.id.home_link;
            android.view.View homeLink_v = rootView.findViewById(id);
            if (homeLink_v == null) break missingId;
            id = in.miberel.gandalf.R.id.home_skip;
            android.view.View homeSkip_v = rootView.findViewById(id);
            if (homeSkip_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loading_indicator;
            android.view.View loadingIndicator_v = rootView.findViewById(id);
            if (loadingIndicator_v == null) break missingId;
            id = in.miberel.gandalf.R.id.location_suggestions_list;
            androidx.recyclerview.widget.RecyclerView locationSuggestionsList_v = rootView.findViewById(id);
            if (locationSuggestionsList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.saved_addresses_list;
            androidx.recyclerview.widget.RecyclerView savedAddressesList_v = rootView.findViewById(id);
            if (savedAddressesList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.saved_addresses_section;
            android.view.View savedAddressesSection_v = rootView.findViewById(id);
            if (savedAddressesSection_v == null) break missingId;
            // The root cast to LinearLayout happens here, after every child has been found. A
            // missing child is therefore reported before a wrong root type.
            return new SetHomeLocationBinding((LinearLayout) rootView, backButton_v, etHomeSearch_v, homeLink_v, homeSkip_v, loadingIndicator_v, locationSuggestionsList_v, savedAddressesList_v, savedAddressesSection_v);
        }
        // id still holds the value set just before the failed lookup. For example, if
        // loading_indicator is absent, the message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
