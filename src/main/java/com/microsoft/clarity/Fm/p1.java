// View binding for layout/fm_p1_infinity (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_p1_infinity to fourteen final fields: two RecyclerViews, four ShimmerFrameLayouts, a
 * ViewPager2, a TabLayout, a Toolbar and five plain Views. The layout's file name differs from
 * this class's name. inflate creates the tree and hands the root to bind, which looks each id up
 * in declaration order and either builds the binding or throws naming the first absent id. The c
 * overloads forward to inflate.
 */
public final class p1 {
    /**
     * Typed as LinearLayout because bind casts the inflated root to it.
     */
    private final LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView b_3;
    public final com.facebook.shimmer.ShimmerFrameLayout c;
    public final android.view.View d;
    public final com.facebook.shimmer.ShimmerFrameLayout e;
    public final androidx.viewpager2.widget.ViewPager2 f;
    public final com.facebook.shimmer.ShimmerFrameLayout g_3;
    public final android.view.View h_3;
    public final android.view.View j;
    public final android.view.View k;
    public final com.facebook.shimmer.ShimmerFrameLayout l;
    public final androidx.recyclerview.widget.RecyclerView m;
    public final android.view.View n;
    public final com.google.android.material.tabs.TabLayout q;
    public final androidx.appcompat.widget.Toolbar r;

    /**
     * Private; reached only from bind once all fourteen views are known to be non-null, so the
     * fields need no null checks.
     */
    private p1(LinearLayout rootView, androidx.recyclerview.widget.RecyclerView b_3_v, com.facebook.shimmer.ShimmerFrameLayout c_v, android.view.View d_v, com.facebook.shimmer.ShimmerFrameLayout e_v, androidx.viewpager2.widget.ViewPager2 f_v, com.facebook.shimmer.ShimmerFrameLayout g_3_v, android.view.View h_3_v, android.view.View j_v, android.view.View k_v, com.facebook.shimmer.ShimmerFrameLayout l_v, androidx.recyclerview.widget.RecyclerView m_v, android.view.View n_v, com.google.android.material.tabs.TabLayout q_v, androidx.appcompat.widget.Toolbar r_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.q = q_v;
        this.r = r_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so the root's layout_ attributes have no container to
     * apply to.
     */
    public static p1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static p1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Hard-coded false: the inflater never attaches, and inflate returns the inflated root
        // instead of parent. Attaching is left to addView, which throws NullPointerException when
        // attachToParent is true but parent is null.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_p1_infinity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Accepts any view whose subtree has these ids under a LinearLayout root; nothing here checks
     * which layout it came from.
     */
    public static p1 bind(View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id on the missing view; with fm_e and
        // fm_r both absent, fm_e is reported because it is looked up earlier. The local type also
        // fixes the expected class, and a mismatch throws ClassCastException at that assignment.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            androidx.recyclerview.widget.RecyclerView b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            com.facebook.shimmer.ShimmerFrameLayout c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            com.facebook.shimmer.ShimmerFrameLayout e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            androidx.viewpager2.widget.ViewPager2 f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            com.facebook.shimmer.ShimmerFrameLayout g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.view.View h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            com.facebook.shimmer.ShimmerFrameLayout l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            androidx.recyclerview.widget.RecyclerView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            com.google.android.material.tabs.TabLayout q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            androidx.appcompat.widget.Toolbar r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            // The LinearLayout cast runs only after all lookups pass.
            return new p1((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, f_v, g_3_v, h_3_v, j_v, k_v, l_v, m_v, n_v, q_v, r_v);
        }
        // Reached only by a break; converts the stored id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias of inflate(inflater).
     */
    public static p1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Alias of the three-argument inflate, with the same attach and null-parent behavior.
     */
    public static p1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
