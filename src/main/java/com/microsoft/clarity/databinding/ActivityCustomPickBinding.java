// View binding for layout/activity_custom_pick (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the inflated root, cast to LinearLayout, and its required ProgressBar with id
 * progress_view; only bind calls the private constructor, so progressView is never null.
 */
public final class ActivityCustomPickBinding {
    private final LinearLayout rootView;
    public final android.widget.ProgressBar progressView;

    private ActivityCustomPickBinding(LinearLayout rootView, android.widget.ProgressBar progressView_v) {
        this.rootView = rootView;
        this.progressView = progressView_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCustomPickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached so its own root comes back with parent-derived layout
     * params, then attached by hand when asked; inflate(inflater) passes no parent and never
     * attaches.
     */
    public static ActivityCustomPickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.activity_custom_pick, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityCustomPickBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.progress_view;
            // The assignment casts whatever view has this id, so a view that is not a ProgressBar
            // throws ClassCastException here instead of reaching the null check.
            android.widget.ProgressBar progressView_v = rootView.findViewById(id);
            if (progressView_v == null) break missingId;
            return new ActivityCustomPickBinding((LinearLayout) rootView, progressView_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
