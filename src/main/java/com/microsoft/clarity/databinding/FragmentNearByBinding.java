// View binding for layout/fragment_near_by (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fragment_near_by: two material buttons, two plain views and one text view. An instance
 * exists only after bind has found all five.
 */
public final class FragmentNearByBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    /**
     * Declared as View, so the layout may use any widget class for empty_view without a cast
     * failure. The same holds for hub_details_header.
     */
    public final android.view.View emptyView;
    public final android.view.View hubDetailsHeader;
    public final android.widget.TextView hubDetailsText;
    public final com.google.android.material.button.MaterialButton navigateButton;

    /**
     * Private and called only from bind, after every lookup has returned a non-null view.
     */
    private FragmentNearByBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, android.view.View emptyView_v, android.view.View hubDetailsHeader_v, android.widget.TextView hubDetailsText_v, com.google.android.material.button.MaterialButton navigateButton_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.emptyView = emptyView_v;
        this.hubDetailsHeader = hubDetailsHeader_v;
        this.hubDetailsText = hubDetailsText_v;
        this.navigateButton = navigateButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNearByBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching. The root carries no XML LayoutParams
        // until added to a container.
        return inflate(inflater, null, false);
    }

    public static FragmentNearByBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching on the next line, not through the inflater, keeps the return value equal to
        // the inflated root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_near_by, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentNearByBinding bind(View rootView) {
        // Updated before each lookup. If back_button is absent, the first check breaks with id
        // still holding R.id.back_button, and the message names it.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.empty_view;
            android.view.View emptyView_v = rootView.findViewById(id);
            if (emptyView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.hub_details_header;
            android.view.View hubDetailsHeader_v = rootView.findViewById(id);
            if (hubDetailsHeader_v == null) break missingId;
            id = in.miberel.gandalf.R.id.hub_details_text;
            android.widget.TextView hubDetailsText_v = rootView.findViewById(id);
            if (hubDetailsText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.navigate_button;
            com.google.android.material.button.MaterialButton navigateButton_v = rootView.findViewById(id);
            if (navigateButton_v == null) break missingId;
            // Needs rootView to be a LinearLayout. Any other root class throws ClassCastException
            // here even though all five ids were found.
            return new FragmentNearByBinding((LinearLayout) rootView, backButton_v, emptyView_v, hubDetailsHeader_v, hubDetailsText_v, navigateButton_v);
        }
        // Turns the stored id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
