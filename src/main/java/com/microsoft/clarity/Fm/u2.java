// View binding for layout/fm_u2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds sixteen children of the fm_u2 layout: text views, plain views, two lists and a video
 * player view.
 */
public final class u2 {
    private final LinearLayout rootView;
    public final android.widget.TextView b;
    public final android.view.View c;
    public final android.view.View d;
    public final android.view.View e;
    public final android.view.View g;
    /**
     * h and i are separate RecyclerViews, looked up under fm_h and fm_i.
     */
    public final androidx.recyclerview.widget.RecyclerView h;
    public final androidx.recyclerview.widget.RecyclerView i;
    public final android.view.View j;
    public final android.view.View k;
    public final android.widget.TextView l;
    public final android.view.View o;
    public final android.widget.TextView p;
    public final android.widget.TextView q;
    public final android.view.View r;
    public final android.widget.TextView s;
    /**
     * A YouTubePlayerView from the androidyoutubeplayer library, found under fm_u.
     */
    public final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView u;

    /**
     * Sixteen arguments in lookup order. Several share the View or TextView type, so their order
     * is checked only by position, not by the compiler.
     */
    private u2(LinearLayout rootView, android.widget.TextView b_v, android.view.View c_v, android.view.View d_v, android.view.View e_v, android.view.View g_v, androidx.recyclerview.widget.RecyclerView h_v, androidx.recyclerview.widget.RecyclerView i_v, android.view.View j_v, android.view.View k_v, android.widget.TextView l_v, android.view.View o_v, android.widget.TextView p_v, android.widget.TextView q_v, android.view.View r_v, android.widget.TextView s_v, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView u_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.g = g_v;
        this.h = h_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.o = o_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
        this.s = s_v;
        this.u = u_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static u2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false, then calls addView itself when attachToParent is true.
     */
    public static u2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_u2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Sixteen lookups run in the order b, c, d, e, g, h, i, j, k, l, o, p, q, r, s, u, and the
     * first null ends the block. For example, if fm_b through fm_o exist but fm_p does not, id
     * holds fm_p at the break, whatever happens to fm_q onward.
     */
    public static u2 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.widget.TextView b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.view.View g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            // Both list views must be RecyclerView instances, or the typed assignment throws
            // ClassCastException.
            androidx.recyclerview.widget.RecyclerView h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            androidx.recyclerview.widget.RecyclerView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.widget.TextView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.view.View o_v = rootView.findViewById(id);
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
            id = in.miberel.gandalf.R.id.fm_s;
            android.widget.TextView s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_u;
            // The player view is fetched like any other child. Nothing here registers it with a
            // lifecycle or starts playback.
            com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView u_v = rootView.findViewById(id);
            if (u_v == null) break missingId;
            // Reached only after all sixteen lookups succeed. The LinearLayout cast is the last
            // check.
            return new u2((LinearLayout) rootView, b_v, c_v, d_v, e_v, g_v, h_v, i_v, j_v, k_v, l_v, o_v, p_v, q_v, r_v, s_v, u_v);
        }
        // The name comes from the id at the moment of the break, so it is always the earliest
        // absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A second name for inflate(inflater).
     */
    public static u2 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * A second name for the three-argument inflate.
     */
    public static u2 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
