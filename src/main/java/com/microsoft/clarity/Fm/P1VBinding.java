// View binding for layout/fm_p1_p1_v (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Inflates layout fm_p1_p1_v and binds five required children of its LinearLayout root, two
 * TextViews and three plain Views, under the unprefixed IDs b through f. The two inflate overloads
 * lead to bind, which returns a complete binding or throws a NullPointerException for the first
 * missing ID. bind also works on a tree inflated elsewhere.
 */
public final class P1VBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView b;
    public final android.widget.TextView c;
    public final android.view.View d;
    public final android.view.View e;
    public final android.view.View f;

    private P1VBinding(LinearLayout rootView, android.widget.TextView b_v, android.widget.TextView c_v, android.view.View d_v, android.view.View e_v, android.view.View f_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static P1VBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static P1VBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent after inflation, so parent must
        // then be non-null.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_p1_p1_v, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static P1VBinding bind(View rootView) {
        int id;
        // IDs are checked in the order b, c, d, e, f. If d and f are both absent, only d is
        // reported, because the break happens at the first null.
        missingId: {
            id = in.miberel.gandalf.R.id.b;
            android.widget.TextView b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.c;
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            // Reached only when all five views exist; the root must be a LinearLayout.
            return new P1VBinding((LinearLayout) rootView, b_v, c_v, d_v, e_v, f_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
