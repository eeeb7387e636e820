// View binding for layout/fm_y1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding over fm_y1: a root LinearLayout with ten final child fields. Two are RecyclerViews (l
 * and m), one is an EditText and one a TextView; the rest are plain Views.
 */
public final class y1 {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.widget.EditText d;
    public final android.view.View e;
    public final android.view.View f;
    public final android.view.View k;
    /**
     * bind only looks up the two RecyclerViews; nothing in this class gives them an adapter or a
     * layout manager.
     */
    public final androidx.recyclerview.widget.RecyclerView l;
    public final androidx.recyclerview.widget.RecyclerView m;
    public final android.view.View n;
    public final android.view.View o;
    public final android.widget.TextView p;

    /**
     * Private, so only bind constructs it, once all ten views are known to be non-null.
     */
    private y1(LinearLayout rootView, android.view.View b_v, android.widget.EditText d_v, android.view.View e_v, android.view.View f_v, android.view.View k_v, androidx.recyclerview.widget.RecyclerView l_v, androidx.recyclerview.widget.RecyclerView m_v, android.view.View n_v, android.view.View o_v, android.widget.TextView p_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static y1 inflate(LayoutInflater inflater) {
        // The result has no parent, so getRoot() must be added to a view tree before it shows.
        return inflate(inflater, null, false);
    }

    public static y1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false applies the parent's layout params without attaching. The root is
        // added only when attachToParent is true, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_y1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Searches the root's subtree for each id in field order. A view of another class than its
     * field fails the assignment with ClassCastException, not the missing-view error.
     */
    public static y1 bind(View rootView) {
        int id;
        // With fm_l present but fm_m absent, id is fm_m at the break, so the message names fm_m
        // even though the other RecyclerView was found.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.EditText d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            androidx.recyclerview.widget.RecyclerView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            androidx.recyclerview.widget.RecyclerView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.view.View o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.widget.TextView p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            // Reached only after all ten lookups succeed; the cast fails if the root is not a
            // LinearLayout.
            return new y1((LinearLayout) rootView, b_v, d_v, e_v, f_v, k_v, l_v, m_v, n_v, o_v, p_v);
        }
        // Rebuilds the readable id name from the failing int for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static y1 c(LayoutInflater inflater) {
        // Delegates to inflate(inflater); the other c overload mirrors the three-argument inflate.
        return inflate(inflater);
    }

    public static y1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
