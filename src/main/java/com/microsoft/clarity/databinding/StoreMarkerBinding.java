// View binding for layout/store_marker (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the store_marker root and its marker image; the private constructor leaves inflate and
 * bind as the only ways to build one.
 */
public final class StoreMarkerBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView markerImage;

    private StoreMarkerBinding(LinearLayout rootView, android.widget.ImageView markerImage_v) {
        this.rootView = rootView;
        this.markerImage = markerImage_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static StoreMarkerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so bind gets the layout's own root; attaching is done by hand,
     * and attachToParent true with a null parent fails at addView.
     */
    public static StoreMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.store_marker, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A missing view breaks out of the labeled block with id still naming it, so the exception
     * reports that resource; a root that is not a LinearLayout fails the cast.
     */
    public static StoreMarkerBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.marker_image;
            android.widget.ImageView markerImage_v = rootView.findViewById(id);
            if (markerImage_v == null) break missingId;
            return new StoreMarkerBinding((LinearLayout) rootView, markerImage_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
