// View binding for layout/qf_d_s (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout qf_d_s, which holds eleven required children, among them a CameraX PreviewView, two
 * ImageViews, two TextViews and an inner LinearLayout. The fields are public final and set once in
 * the private constructor.
 */
public final class FragmentPacketScannerBinding {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.widget.ImageView c_3;
    public final android.view.View d;
    public final android.widget.TextView e;
    public final android.view.View f;
    public final android.view.View g;
    public final android.widget.ImageView i;
    public final androidx.camera.view.PreviewView l;
    public final android.widget.LinearLayout m;
    public final android.widget.TextView o;
    public final android.view.View p;

    /**
     * The argument order follows the lookup order in bind. Adding a view means changing the field,
     * the parameter, the lookup and the constructor call together.
     */
    private FragmentPacketScannerBinding(LinearLayout rootView, android.view.View b_3_v, android.widget.ImageView c_3_v, android.view.View d_v, android.widget.TextView e_v, android.view.View f_v, android.view.View g_v, android.widget.ImageView i_v, androidx.camera.view.PreviewView l_v, android.widget.LinearLayout m_v, android.widget.TextView o_v, android.view.View p_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c_3 = c_3_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
        this.i = i_v;
        this.l = l_v;
        this.m = m_v;
        this.o = o_v;
        this.p = p_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    public static FragmentPacketScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached, and addView is called separately only when attachToParent
     * is true. With a null parent that flag must stay false, or parent.addView throws.
     */
    public static FragmentPacketScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_s, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The IDs are checked in a fixed order: fm_b_3, fm_c_3, fm_d, fm_e, fm_f, fm_g, fm_i, fm_l,
     * fm_m, fm_o, fm_p. Assigning id before each lookup is what lets the code after the block
     * report the right view. For example, if fm_e and fm_o are both absent, the search breaks at
     * fm_e, fm_o is never looked up, and the message names fm_e.
     */
    public static FragmentPacketScannerBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c_3;
            android.widget.ImageView c_3_v = rootView.findViewById(id);
            if (c_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.view.View g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.ImageView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            // The typed assignment checks the view's class. A view under fm_l that is not a
            // PreviewView throws ClassCastException instead of taking the missing-ID path.
            androidx.camera.view.PreviewView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.widget.LinearLayout m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.widget.TextView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.view.View p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            // The root must itself be a LinearLayout, because the cast to it is unchecked until
            // runtime.
            return new FragmentPacketScannerBinding((LinearLayout) rootView, b_3_v, c_3_v, d_v, e_v, f_v, g_v, i_v, l_v, m_v, o_v, p_v);
        }
        // Executed only after a break, with id holding the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Forwards to bind without change.
     */
    public static FragmentPacketScannerBinding a(View rootView) {
        return bind(rootView);
    }
}
