// View binding for layout/fixed_store_marker (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds a small marker layout with a text view and an image view. bind fails unless both are
 * present under the root.
 */
public final class FixedStoreMarkerBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView chainName;
    public final android.widget.ImageView storeImage;

    /**
     * Private; bind supplies both views only after checking that neither is null.
     */
    private FixedStoreMarkerBinding(LinearLayout rootView, android.widget.TextView chainName_v, android.widget.ImageView storeImage_v) {
        this.rootView = rootView;
        this.chainName = chainName_v;
        this.storeImage = storeImage_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FixedStoreMarkerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the inflater returns the marker root. It is then added to
     * parent only if attachToParent is true, which requires a non-null parent.
     */
    public static FixedStoreMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fixed_store_marker, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * chain_name is checked before store_image. If both are absent, the message names chain_name.
     */
    public static FixedStoreMarkerBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.chain_name;
            android.widget.TextView chainName_v = rootView.findViewById(id);
            if (chainName_v == null) break missingId;
            id = in.miberel.gandalf.R.id.store_image;
            android.widget.ImageView storeImage_v = rootView.findViewById(id);
            if (storeImage_v == null) break missingId;
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new FixedStoreMarkerBinding((LinearLayout) rootView, chainName_v, storeImage_v);
        }
        // id still holds whichever of the two lookups failed when the block was left by break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
