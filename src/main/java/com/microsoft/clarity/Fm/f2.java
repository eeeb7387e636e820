// View binding for layout/fm_f2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_f2 layout's LinearLayout root. It keeps plain views, TextViews, an ImageView, a
 * TextInputLayout and a ViewPager2, all required, plus two nested bindings, j and k, for included
 * sub-layouts. bind checks each required id in order. The included layouts are wrapped by calling
 * f2JBinding.bind and f2KBinding.bind on the views found by fm_j and fm_k. Only the TabLayout l is
 * optional: the constructor looks it up itself, so l may be null while every other field is
 * non-null. The inflate and c overloads inflate the layout and then bind it.
 */
public final class f2 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View c;
    public final android.view.View d;
    public final android.widget.TextView e;
    public final android.widget.ImageView g_3;
    public final android.view.View h_3;
    public final com.google.android.material.textfield.TextInputLayout m;
    public final android.widget.TextView n;
    public final android.widget.TextView p;
    public final android.view.View q;
    public final android.view.View referralSummaryData;
    public final androidx.viewpager2.widget.ViewPager2 s;
    /**
     * j and k hold bindings rather than views; access children of the included layouts through
     * them, for example j.b_3.
     */
    public final com.microsoft.clarity.Fm.f2JBinding j;
    public final com.microsoft.clarity.Fm.f2KBinding k;
    public final com.google.android.material.tabs.TabLayout l;

    private f2(LinearLayout rootView, android.view.View b_3_v, android.view.View c_v, android.view.View d_v, android.widget.TextView e_v, android.widget.ImageView g_3_v, android.view.View h_3_v, com.google.android.material.textfield.TextInputLayout m_v, android.widget.TextView n_v, android.widget.TextView p_v, android.view.View q_v, android.view.View referralSummaryData_v, androidx.viewpager2.widget.ViewPager2 s_v, com.microsoft.clarity.Fm.f2JBinding j_v, com.microsoft.clarity.Fm.f2KBinding k_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.m = m_v;
        this.n = n_v;
        this.p = p_v;
        this.q = q_v;
        this.referralSummaryData = referralSummaryData_v;
        this.s = s_v;
        this.j = j_v;
        this.k = k_v;
        // l is not checked in bind but fetched here without a null check, so it is null when the
        // layout has no fm_l view; code using it needs a null check, and a view of another class
        // with that id throws ClassCastException.
        this.l = rootView.findViewById(in.miberel.gandalf.R.id.fm_l);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static f2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; otherwise the parent only contributes layout
     * params while inflating.
     */
    public static f2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_f2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Required ids are checked in declaration order, and the first missing one ends the lookup;
     * the exception names it through getResourceName.
     */
    public static f2 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.widget.ImageView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.view.View h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            // The TextInputLayout and ViewPager2 typed here are library widgets; a view of another
            // class under fm_m or fm_s fails the implicit cast with ClassCastException.
            com.google.android.material.textfield.TextInputLayout m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.widget.TextView n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.widget.TextView p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.view.View q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_referral_summary_data;
            android.view.View referralSummaryData_v = rootView.findViewById(id);
            if (referralSummaryData_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s;
            androidx.viewpager2.widget.ViewPager2 s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            // The included root is found by the id fm_j and handed to f2JBinding.bind, which needs
            // it to be a LinearLayout containing a view with id b_3; if that view is missing, the
            // exception comes from the nested bind and names b_3, not fm_j.
            id = in.miberel.gandalf.R.id.fm_j;
            View j_ = rootView.findViewById(id);
            if (j_ == null) break missingId;
            com.microsoft.clarity.Fm.f2JBinding j_v = com.microsoft.clarity.Fm.f2JBinding.bind(j_);
            // f2KBinding.bind performs no child lookups, so only the fm_k view itself must exist
            // and be a LinearLayout.
            id = in.miberel.gandalf.R.id.fm_k;
            View k_ = rootView.findViewById(id);
            if (k_ == null) break missingId;
            com.microsoft.clarity.Fm.f2KBinding k_v = com.microsoft.clarity.Fm.f2KBinding.bind(k_);
            return new f2((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, g_3_v, h_3_v, m_v, n_v, p_v, q_v, referralSummaryData_v, s_v, j_v, k_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The c overloads only forward to inflate.
     */
    public static f2 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static f2 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
