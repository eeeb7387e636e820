// View binding for layout/qr_with_payments_apps_interface (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.qh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to 25 views of qr_with_payments_apps_interface plus one nested binding,
 * all looked up once in bind. Every field is non-null, because bind throws instead of building an
 * instance when any lookup fails.
 */
public final class QrWithPaymentsAppsInterfaceBinding {
    private final LinearLayout rootView;
    /**
     * Each field matches an id built from its name. Uppercase names take a double underscore (B
     * reads fm__b) and lowercase names a single one (c reads fm_c, h_3 reads fm_h_3).
     */
    public final android.view.View B;
    public final android.view.View C;
    public final android.view.View D;
    public final android.widget.TextView E;
    /**
     * This class sets no adapter or layout manager on F or j; whoever uses the binding must do
     * that before those lists show rows.
     */
    public final androidx.recyclerview.widget.RecyclerView F;
    public final android.view.View c;
    public final android.view.View e;
    public final android.widget.TextView f;
    public final android.widget.TextView h_3;
    public final android.view.View i;
    public final androidx.recyclerview.widget.RecyclerView j;
    public final android.view.View k;
    public final android.view.View l;
    public final android.view.View m;
    public final android.view.View n;
    public final android.view.View p;
    public final android.view.View q;
    public final android.view.View r;
    public final android.widget.TextView s;
    public final android.view.View t;
    public final android.view.View u;
    public final android.view.View v;
    public final android.widget.TextView w;
    public final android.widget.TextView x;
    /**
     * y is not a view but the binding of an included layout, so its two views are reached as y.w
     * and y.x.
     */
    public final com.microsoft.clarity.qh.fYBinding y;
    public final android.widget.ImageView z;

    /**
     * Private, so an instance can only come from bind, directly or through inflate and the F
     * overloads. That is what guarantees every argument was found.
     */
    private QrWithPaymentsAppsInterfaceBinding(LinearLayout rootView, android.view.View B_v, android.view.View C_v, android.view.View D_v, android.widget.TextView E_v, androidx.recyclerview.widget.RecyclerView F_v, android.view.View c_v, android.view.View e_v, android.widget.TextView f_v, android.widget.TextView h_3_v, android.view.View i_v, androidx.recyclerview.widget.RecyclerView j_v, android.view.View k_v, android.view.View l_v, android.view.View m_v, android.view.View n_v, android.view.View p_v, android.view.View q_v, android.view.View r_v, android.widget.TextView s_v, android.view.View t_v, android.view.View u_v, android.view.View v_v, android.widget.TextView w_v, android.widget.TextView x_v, com.microsoft.clarity.qh.fYBinding y_v, android.widget.ImageView z_v) {
        this.rootView = rootView;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.E = E_v;
        this.F = F_v;
        this.c = c_v;
        this.e = e_v;
        this.f = f_v;
        this.h_3 = h_3_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
        this.s = s_v;
        this.t = t_v;
        this.u = u_v;
        this.v = v_v;
        this.w = w_v;
        this.x = x_v;
        this.y = y_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static QrWithPaymentsAppsInterfaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QrWithPaymentsAppsInterfaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root afterwards only when asked. With attachToParent
        // true, a null parent throws NullPointerException at addView.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qr_with_payments_apps_interface, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks the ids up in field order and stops at the first one that is missing. findViewById
     * searches the whole subtree, so a view with the right id anywhere below rootView counts.
     */
    public static QrWithPaymentsAppsInterfaceBinding bind(View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the id
        // that failed, which the error message below names.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            android.view.View C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.view.View D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            // A view with this id but of another class throws ClassCastException on this line, not
            // the missing-id error. The same applies to every typed lookup in this method.
            android.widget.TextView E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__f;
            androidx.recyclerview.widget.RecyclerView F_v = rootView.findViewById(id);
            if (F_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.TextView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.TextView h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            androidx.recyclerview.widget.RecyclerView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.view.View l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.view.View m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.view.View p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.view.View q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            android.view.View r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s;
            android.widget.TextView s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t;
            android.view.View t_v = rootView.findViewById(id);
            if (t_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_u;
            android.view.View u_v = rootView.findViewById(id);
            if (u_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_v;
            android.view.View v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.widget.TextView w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.widget.TextView x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            // The view found under fm_y is the root of the included layout. fYBinding.bind then
            // checks its two children and casts that root to LinearLayout; its own failure throws
            // its own missing-id error naming fm_y_w or fm_y_x.
            View y_ = rootView.findViewById(id);
            if (y_ == null) break missingId;
            com.microsoft.clarity.qh.fYBinding y_v = com.microsoft.clarity.qh.fYBinding.bind(y_);
            // fm_z is checked only after y has bound, so a broken y subtree is reported before a
            // missing fm_z.
            id = in.miberel.gandalf.R.id.fm_z;
            android.widget.ImageView z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // Reached only when all 26 lookups succeed. A rootView that is not a LinearLayout
            // throws ClassCastException here.
            return new QrWithPaymentsAppsInterfaceBinding((LinearLayout) rootView, B_v, C_v, D_v, E_v, F_v, c_v, e_v, f_v, h_3_v, i_v, j_v, k_v, l_v, m_v, n_v, p_v, q_v, r_v, s_v, t_v, u_v, v_v, w_v, x_v, y_v, z_v);
        }
        // Reached only through a break. getResourceName returns the package:type/name form, so a
        // missing fm_k yields a message ending in id/fm_k.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time means no caller ever holds a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * These F overloads only forward to inflate and bind under a second name, so either entry
     * point runs the same checks.
     */
    public static QrWithPaymentsAppsInterfaceBinding F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static QrWithPaymentsAppsInterfaceBinding F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    public static QrWithPaymentsAppsInterfaceBinding F(View rootView) {
        return bind(rootView);
    }
}
