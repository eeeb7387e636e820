// View binding for layout/fm_t (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_t layout's single child and also holds a mutable lifecycle owner, which bind never
 * sets.
 */
public final class t {
    private final LinearLayout rootView;
    /**
     * Not final and null until B is called. It is the only field that changes after construction.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final android.view.View B;

    private t(LinearLayout rootView, android.view.View B_v) {
        this.rootView = rootView;
        this.B = B_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static t inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches only on request, so parent may be null only when
     * attachToParent is false.
     */
    public static t inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_t, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The id looked up here is fm__b, with a double underscore, and it fills field B. A missing
     * view ends in the exception below.
     */
    public static t bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            return new t((LinearLayout) rootView, B_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** setLifecycleOwner under the name the screen calls it by. */
    public void B(androidx.lifecycle.LifecycleOwner owner) {
        // Replaces any earlier owner, and null clears it. Within this class the owner is only
        // stored and handed back by getLifecycleOwner.
        this.lifecycleOwner = owner;
    }

    /**
     * Returns null until B has been called.
     */
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
