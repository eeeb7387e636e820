// View binding for layout/qf_d_k, the delivery summary (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the root LinearLayout of layout qf_d_k plus four child views looked up by ID. The
 * constructor is private, so instances come only from a(View), directly or through inflate.
 */
public final class FragmentDeliverySummaryBinding {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.view.View d;
    public final android.view.View e;
    public final androidx.recyclerview.widget.RecyclerView f;

    /**
     * Stores references that a has already null-checked, so every public field is non-null once
     * construction finishes.
     */
    private FragmentDeliverySummaryBinding(LinearLayout rootView, android.view.View b_v, android.view.View d_v, android.view.View e_v, androidx.recyclerview.widget.RecyclerView f_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params and the view stays
     * detached. The view is then added by hand when attachToParent is true, which means parent
     * must be non-null in that case. The root then goes through a, so a missing ID makes this call
     * throw as well.
     */
    public static FragmentDeliverySummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_k, parent, false);
        if (attachToParent) parent.addView(root);
        return a(root);
    }

    /**
     * Each step writes its ID into id before searching, so a break leaves id naming the view that
     * was not found. The lookups run in the order fm_b, fm_d, fm_e, fm_f. If fm_d and fm_f are
     * both absent, only fm_d is reported, because the search stops there.
     */
    public static FragmentDeliverySummaryBinding a(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            androidx.recyclerview.widget.RecyclerView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentDeliverySummaryBinding((LinearLayout) rootView, b_v, d_v, e_v, f_v);
        }
        // Reached only through a break. getResourceName turns the int ID into its full resource
        // name so the exception message can identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
