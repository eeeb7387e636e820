// View binding for layout/qf_a_a_n (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Qf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds layout qf_a_a_n's two views; a builds one from its fm_n view, and inflate makes a
 * standalone one.
 */
public final class aNBinding {
    private final LinearLayout rootView;
    /**
     * Comes from fm_n_w, searched only inside this binding's root.
     */
    public final androidx.viewpager2.widget.ViewPager2 w;
    public final com.google.android.material.tabs.TabLayout y;

    private aNBinding(LinearLayout rootView, androidx.viewpager2.widget.ViewPager2 w_v, com.google.android.material.tabs.TabLayout y_v) {
        this.rootView = rootView;
        this.w = w_v;
        this.y = y_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static aNBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static aNBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned root is the layout's own LinearLayout;
        // attachToParent with a null parent throws in addView.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_a_a_n, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Stops at the first missing ID; the root is cast to LinearLayout, so a root of another type
     * throws ClassCastException on the return.
     */
    public static aNBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_n_w;
            androidx.viewpager2.widget.ViewPager2 w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n_y;
            com.google.android.material.tabs.TabLayout y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            return new aNBinding((LinearLayout) rootView, w_v, y_v);
        }
        // E.g. a missing fm_n_y gives a message ending in id/fm_n_y.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
