// View binding for layout/fm_s4 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public final class S4 {
    /**
     * Unlike most bindings here, the root is cast to ConstraintLayout, so this layout must have a
     * ConstraintLayout as its root.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.view.View b;
    public final android.widget.TextView d;
    public final android.widget.TextView e;

    private S4(androidx.constraintlayout.widget.ConstraintLayout rootView, android.view.View b_v, android.widget.TextView d_v, android.widget.TextView e_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.d = d_v;
        this.e = e_v;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static S4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then adds to parent only when attachToParent is true. A null parent in
     * that case throws at addView.
     */
    public static S4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_s4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static S4 bind(View rootView) {
        int id;
        // Its ids carry the fm_s4_ prefix, so they do not overlap with fm_b, fm_d or fm_e used by
        // other bindings. The first one not found ends the block.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_s4_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s4_d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s4_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            // All three views were found.
            return new S4((androidx.constraintlayout.widget.ConstraintLayout) rootView, b_v, d_v, e_v);
        }
        // The message names the resource of the id that failed. An unknown id throws
        // Resources.NotFoundException from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
