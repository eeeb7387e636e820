// View binding for layout/fm_s1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class S1 {
    /**
     * Root view, cast in bind from whatever view is passed in. A root that is not a LinearLayout
     * throws ClassCastException there.
     */
    private final LinearLayout rootView;
    public final android.view.View b;
    /**
     * EditText from fm_c. In U4 the same id is bound as a plain View, so the type here applies
     * only inside this layout.
     */
    public final android.widget.EditText c;
    public final android.widget.EditText d;
    public final android.view.View e;
    public final android.view.View f;
    public final android.view.View g;
    public final androidx.recyclerview.widget.RecyclerView h;
    /**
     * RatingBar from fm_l. Like the other fields, it is non-null for any instance that bind
     * returns.
     */
    public final android.widget.RatingBar l;
    public final android.widget.TextView m;
    public final android.view.View n;
    public final android.widget.TextView o;
    public final android.widget.TextView p;
    public final android.widget.TextView q;
    public final android.view.View r;

    private S1(LinearLayout rootView, android.view.View b_v, android.widget.EditText c_v, android.widget.EditText d_v, android.view.View e_v, android.view.View f_v, android.view.View g_v, androidx.recyclerview.widget.RecyclerView h_v, android.widget.RatingBar l_v, android.widget.TextView m_v, android.view.View n_v, android.widget.TextView o_v, android.widget.TextView p_v, android.widget.TextView q_v, android.view.View r_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
        this.h = h_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are ignored and the view is
     * returned unattached.
     */
    public static S1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to LayoutInflater only for layout params and never lets it attach. The manual
     * addView keeps the returned binding tied to the layout root. attachToParent true with a null
     * parent throws at addView.
     */
    public static S1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_s1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static S1 bind(View rootView) {
        int id;
        // The labeled block gives all fourteen lookups one failure exit. id is assigned before
        // each findViewById, so after break it names the first view that was not found.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            // findViewById is generic and the result is cast to EditText here. A view with id fm_c
            // of another class throws ClassCastException before the null test.
            android.widget.EditText c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.EditText d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.view.View g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            androidx.recyclerview.widget.RecyclerView h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            // A missing fm_l skips the remaining five lookups and goes straight to the exception.
            android.widget.RatingBar l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.widget.TextView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.widget.TextView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.widget.TextView p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.widget.TextView q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            android.view.View r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            // Reached only when every one of the fourteen lookups returned a view.
            return new S1((LinearLayout) rootView, b_v, c_v, d_v, e_v, f_v, g_v, h_v, l_v, m_v, n_v, o_v, p_v, q_v, r_v);
        }
        // Converts the int id into its resource name for the message, e.g. a name ending in
        // "id/fm_r" when the last view is absent. An id not in the resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same binding as inflate(inflater).
     */
    public static S1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Returns the same binding as the three-argument inflate.
     */
    public static S1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
