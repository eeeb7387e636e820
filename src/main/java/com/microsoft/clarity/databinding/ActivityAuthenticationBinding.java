// View binding for layout/activity_authentication (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the inflated root, cast to LinearLayout, and its one required child, the FrameLayout with
 * id main_container; the private constructor is reached only through bind, so mainContainer is
 * never null.
 */
public final class ActivityAuthenticationBinding {
    private final LinearLayout rootView;
    public final android.widget.FrameLayout mainContainer;

    private ActivityAuthenticationBinding(LinearLayout rootView, android.widget.FrameLayout mainContainer_v) {
        this.rootView = rootView;
        this.mainContainer = mainContainer_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAuthenticationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, with parent
     * used only for layout params, then adds it by hand; attachToParent true with a null parent
     * throws.
     */
    public static ActivityAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.activity_authentication, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityAuthenticationBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.main_container;
            android.widget.FrameLayout mainContainer_v = rootView.findViewById(id);
            // A missing main_container leaves the block with id still set, so the exception names
            // it, for example "<package>:id/main_container".
            if (mainContainer_v == null) break missingId;
            return new ActivityAuthenticationBinding((LinearLayout) rootView, mainContainer_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
