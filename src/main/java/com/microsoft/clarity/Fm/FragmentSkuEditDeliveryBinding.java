// View binding for layout/fragment_sku_edit_delivery (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout fragment_sku_edit_delivery and keeps fourteen required children. They include a
 * pair of RadioButtons with their RadioGroup, two Spinners and four TextViews; bind fills every
 * field before construction.
 */
public final class FragmentSkuEditDeliveryBinding {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.view.View c;
    public final android.view.View d;
    public final android.widget.RadioButton i;
    public final android.widget.RadioButton j;
    public final android.widget.RadioGroup k;
    /**
     * Field l is a nested LinearLayout found by id fm_l. It is separate from the private root that
     * getRoot returns.
     */
    public final android.widget.LinearLayout l;
    public final android.widget.Spinner m;
    public final android.widget.Spinner n;
    public final android.widget.TextView o;
    public final android.widget.TextView p;
    public final android.widget.TextView q;
    public final android.widget.TextView r;
    public final android.view.View s;

    private FragmentSkuEditDeliveryBinding(LinearLayout rootView, android.view.View b_v, android.view.View c_v, android.view.View d_v, android.widget.RadioButton i_v, android.widget.RadioButton j_v, android.widget.RadioGroup k_v, android.widget.LinearLayout l_v, android.widget.Spinner m_v, android.widget.Spinner n_v, android.widget.TextView o_v, android.widget.TextView p_v, android.widget.TextView q_v, android.widget.TextView r_v, android.view.View s_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
        this.s = s_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSkuEditDeliveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand, because LayoutInflater.inflate with attach
     * set to true returns the parent rather than the new root. parent must be non-null when
     * attachToParent is true.
     */
    public static FragmentSkuEditDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_sku_edit_delivery, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The fourteen lookups run in field order, and id is rewritten before each so the failure path
     * knows which view was absent. The ids use two forms: b, c, d, k and m through s, against
     * fm_i, fm_j and fm_l. So a field's id cannot be derived from its name by one rule.
     */
    public static FragmentSkuEditDeliveryBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            // The RadioButton, RadioGroup and Spinner targets are cast at assignment. The ids
            // fm_i, fm_j, k, m and n must name views of those classes, or a ClassCastException is
            // thrown instead of the missing-view error.
            android.widget.RadioButton i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.RadioButton j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.k;
            android.widget.RadioGroup k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.widget.LinearLayout l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.m;
            android.widget.Spinner m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.n;
            android.widget.Spinner n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.o;
            android.widget.TextView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.p;
            android.widget.TextView p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.q;
            android.widget.TextView q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.r;
            android.widget.TextView r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            id = in.miberel.gandalf.R.id.s;
            android.view.View s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            // This line is reached only when all fourteen lookups returned non-null, and the root
            // cast requires a LinearLayout top element.
            return new FragmentSkuEditDeliveryBinding((LinearLayout) rootView, b_v, c_v, d_v, i_v, j_v, k_v, l_v, m_v, n_v, o_v, p_v, q_v, r_v, s_v);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing q
        // gives a message ending in id/q. It throws Resources.NotFoundException if the root's
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
