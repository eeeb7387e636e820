// View binding for layout/qf_d_m (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the LinearLayout root of layout qf_d_m together with five children, two of them TextViews
 * and one a RecyclerView. It is built only through bind, which both inflate overloads and a reach.
 */
public final class FragmentHandoverBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView b;
    public final android.view.View c;
    public final android.widget.TextView d;
    public final androidx.recyclerview.widget.RecyclerView e;
    public final android.view.View f;

    /**
     * Every argument comes from bind after its null check, so none of the public fields can hold
     * null.
     */
    private FragmentHandoverBinding(LinearLayout rootView, android.widget.TextView b_v, android.view.View c_v, android.widget.TextView d_v, androidx.recyclerview.widget.RecyclerView e_v, android.view.View f_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The root therefore gets no parent-derived layout params and
     * is returned unattached, ready for the caller to place.
     */
    public static FragmentHandoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; the explicit addView runs only when attachToParent is
     * true, so a null parent is allowed only when that flag is false.
     */
    public static FragmentHandoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_m, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The lookups go fm_b, fm_c, fm_d, fm_e, fm_f, and the first null one ends the block with its
     * ID still in id. findViewById is generic, so a view found under fm_b or fm_d that is not a
     * TextView fails with ClassCastException rather than being reported as missing.
     */
    public static FragmentHandoverBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.widget.TextView b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            androidx.recyclerview.widget.RecyclerView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            return new FragmentHandoverBinding((LinearLayout) rootView, b_v, c_v, d_v, e_v, f_v);
        }
        // Only a break reaches this point. The int ID becomes a readable resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same result and same exceptions as bind; it only forwards.
     */
    public static FragmentHandoverBinding a(View rootView) {
        return bind(rootView);
    }
}
