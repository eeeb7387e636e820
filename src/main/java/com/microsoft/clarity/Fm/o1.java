// View binding for layout/fm_o1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_o1, whose LinearLayout root holds two plain Views and an ImageView. inflate builds the
 * tree, bind checks the ids fm_b, fm_c and fm_d in that order, and the c overloads forward to
 * inflate.
 */
public final class o1 {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.view.View c;
    public final android.widget.ImageView d;

    private o1(LinearLayout rootView, android.view.View b_v, android.view.View c_v, android.widget.ImageView d_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static o1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static o1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_o1, parent, false);
        // Attaching is done here rather than by the inflater, so inflate returns the root, not
        // parent; true with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static o1 bind(View rootView) {
        int id;
        // A null lookup breaks out with id still set to that view's id, so only the first absent
        // one of the three is reported.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.ImageView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            return new o1((LinearLayout) rootView, b_v, c_v, d_v);
        }
        // Turns that id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias of inflate(inflater).
     */
    public static o1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static o1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
