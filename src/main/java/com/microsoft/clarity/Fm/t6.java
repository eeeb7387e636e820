// View binding for layout/fm_t6 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds four children of the fm_t6 layout, one of which is wrapped in its own binding.
 */
public final class t6 {
    private final LinearLayout rootView;
    /**
     * A SlideToActView from the slidetoact library, found under fm_b.
     */
    public final com.ncorti.slidetoact.SlideToActView b;
    public final androidx.recyclerview.widget.RecyclerView c;
    public final android.view.View featureFlags;
    /**
     * A nested t6DBinding built from the view under fm_d. Its b and c fields come from lookups
     * inside that view, not inside this root.
     */
    public final com.microsoft.clarity.Fm.t6DBinding d;

    private t6(LinearLayout rootView, com.ncorti.slidetoact.SlideToActView b_v, androidx.recyclerview.widget.RecyclerView c_v, android.view.View featureFlags_v, com.microsoft.clarity.Fm.t6DBinding d_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.featureFlags = featureFlags_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static t6 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent by hand only when attachToParent is true, after inflating with
     * false so layout params are still taken from parent.
     */
    public static t6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_t6, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up fm_b, fm_c, fm_feature_flags and then fm_d. The first absent one is the id named in
     * the exception.
     */
    public static t6 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            com.ncorti.slidetoact.SlideToActView b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            androidx.recyclerview.widget.RecyclerView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_feature_flags;
            android.view.View featureFlags_v = rootView.findViewById(id);
            if (featureFlags_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            View d_ = rootView.findViewById(id);
            if (d_ == null) break missingId;
            // Only the fm_d subtree is passed on. A missing b or c inside it throws from
            // t6DBinding.bind with that inner id.
            com.microsoft.clarity.Fm.t6DBinding d_v = com.microsoft.clarity.Fm.t6DBinding.bind(d_);
            return new t6((LinearLayout) rootView, b_v, c_v, featureFlags_v, d_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates to inflate(inflater).
     */
    public static t6 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Delegates to the three-argument inflate.
     */
    public static t6 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
