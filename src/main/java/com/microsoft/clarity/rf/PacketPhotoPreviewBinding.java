// View binding for layout/rf_c (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout rf_c, which has eight required children: four ImageViews and four plain Views. It
 * exposes the c overloads alongside inflate and bind.
 */
public final class PacketPhotoPreviewBinding {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.widget.ImageView c_3;
    public final android.widget.ImageView d_3;
    public final android.widget.ImageView e;
    public final android.widget.ImageView f;
    public final android.view.View i;
    public final android.view.View j;
    public final android.view.View k;

    /**
     * The parameter order matches the lookup sequence in bind. A view added to the layout needs a
     * field, a parameter, a lookup and an argument.
     */
    private PacketPhotoPreviewBinding(LinearLayout rootView, android.view.View b_3_v, android.widget.ImageView c_3_v, android.widget.ImageView d_3_v, android.widget.ImageView e_v, android.widget.ImageView f_v, android.view.View i_v, android.view.View j_v, android.view.View k_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c_3 = c_3_v;
        this.d_3 = d_3_v;
        this.e = e_v;
        this.f = f_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and leaves the root unattached.
     */
    public static PacketPhotoPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. The separate addView runs only when attachToParent is
     * true, so parent cannot be null then.
     */
    public static PacketPhotoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.rf_c, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Searches fm_b_3, fm_c_3, fm_d_3, fm_e, fm_f, fm_i, fm_j, fm_k in that order. For example, if
     * only fm_i is absent, the five earlier lookups succeed, id is set to fm_i, the lookup returns
     * null and the block breaks. fm_j and fm_k are never tried, and the message names fm_i. The
     * four ImageView lookups throw ClassCastException on a view of another type.
     */
    public static PacketPhotoPreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c_3;
            android.widget.ImageView c_3_v = rootView.findViewById(id);
            if (c_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d_3;
            android.widget.ImageView d_3_v = rootView.findViewById(id);
            if (d_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.ImageView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.ImageView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            // The root must be a LinearLayout for this cast to succeed.
            return new PacketPhotoPreviewBinding((LinearLayout) rootView, b_3_v, c_3_v, d_3_v, e_v, f_v, i_v, j_v, k_v);
        }
        // Only a break leads here, so id always names a missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Forwards to the one-argument inflate.
     */
    public static PacketPhotoPreviewBinding c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Forwards to the three-argument inflate.
     */
    public static PacketPhotoPreviewBinding c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
