// View binding for layout/fm_g1_g1_g_3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for fm_g1_g1_g_3 with one required child at the resource ID named id, stored in the
 * public field id beside the LinearLayout root.
 */
public final class g1G_3Binding {
    private final LinearLayout rootView;
    public final android.view.View id;

    /**
     * Only bind calls this constructor, after checking the child for null, so neither stored
     * reference is null.
     */
    private g1G_3Binding(LinearLayout rootView, android.view.View id_v) {
        this.rootView = rootView;
        this.id = id_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static g1G_3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching, then added to parent only when attachToParent is
     * true, which requires a non-null parent.
     */
    public static g1G_3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_g1_g1_g_3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The int local id, the field id, the label missingId and the String missingId can share names
     * because a static method has no instance field in scope and labels use their own namespace.
     */
    public static g1G_3Binding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.id;
            // The child may be of any View class; bind fails only when no view with this ID is
            // under rootView, or with ClassCastException when the root is not a LinearLayout.
            android.view.View id_v = rootView.findViewById(id);
            if (id_v == null) break missingId;
            return new g1G_3Binding((LinearLayout) rootView, id_v);
        }
        // Runs only after the break, naming R.id.id in full in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
