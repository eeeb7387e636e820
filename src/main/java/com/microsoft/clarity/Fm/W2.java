// View binding for layout/fm_w2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds four views of one layout, including a SwipeRefreshLayout and a RecyclerView. The private
 * constructor makes bind the only way to build it, and bind succeeds only when all four lookups
 * do.
 */
public final class W2 {
    private final LinearLayout rootView;
    public final android.view.View c;
    /**
     * Comes from fm_e through a generic cast, so a view of another type there fails with
     * ClassCastException in bind.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout e;
    public final android.view.View f;
    /**
     * Filled from the ID fm_rv_issues, the last lookup in bind.
     */
    public final androidx.recyclerview.widget.RecyclerView rvIssues;

    private W2(LinearLayout rootView, android.view.View c_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout e_v, android.view.View f_v, androidx.recyclerview.widget.RecyclerView rvIssues_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.e = e_v;
        this.f = f_v;
        this.rvIssues = rvIssues_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching.
     */
    public static W2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the layout root reaches bind; attaching happens afterwards
     * only on request, and then parent must be non-null.
     */
    public static W2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_w2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static W2 bind(View rootView) {
        int id;
        // Each ID is stored before its lookup. If fm_f is missing, for example, fm_c and fm_e
        // resolve, the block exits, and the exception below names fm_f.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_rv_issues;
            androidx.recyclerview.widget.RecyclerView rvIssues_v = rootView.findViewById(id);
            if (rvIssues_v == null) break missingId;
            // The root must be a LinearLayout for this cast to succeed.
            return new W2((LinearLayout) rootView, c_v, e_v, f_v, rvIssues_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only a null lookup gets here; the message carries the full resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias for inflate(inflater).
     */
    public static W2 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Alias for the three-argument inflate.
     */
    public static W2 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
